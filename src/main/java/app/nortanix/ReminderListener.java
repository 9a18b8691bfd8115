/*
 * When the animation it listens to ends, opens ChannelPage with is_openReminder set and an empty
 * pageIdKey, unless the host dialog has no activity.
 */
package app.nortanix;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;

import ir.braravex.ChannelPage;

public class ReminderListener extends AnimatorListenerAdapter {
    public final VoiceSearchDialog host;

    public ReminderListener(VoiceSearchDialog host) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (host.getActivity() == null)
            return;
        Intent intentRemind = new Intent(host.getActivity(), ChannelPage.class);
        intentRemind.putExtra("is_openReminder", true);
        intentRemind.putExtra("pageIdKey", "");
        // setFlags replaces every flag, so it must come before addFlags; reversed, the task flags
        // would be lost.
        intentRemind.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intentRemind.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        host.startActivity(intentRemind);
    }
}
