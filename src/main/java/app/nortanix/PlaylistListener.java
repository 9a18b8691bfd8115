/*
 * When the animation it listens to ends, opens ChannelPage with is_openPlaylist set and an empty
 * pageIdKey, using the host dialog's activity as the Intent's Context.
 */
package app.nortanix;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;

import ir.braravex.ChannelPage;

public class PlaylistListener extends AnimatorListenerAdapter {
    public final VoiceSearchDialog host;

    public PlaylistListener(VoiceSearchDialog host) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Without an attached activity there is no Context for the Intent, so nothing is launched.
        if (host.getActivity() == null)
            return;
        Intent intentPlaylist = new Intent(host.getActivity(), ChannelPage.class);
        intentPlaylist.putExtra("is_openPlaylist", true);
        intentPlaylist.putExtra("pageIdKey", "");
        intentPlaylist.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intentPlaylist.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        host.startActivity(intentPlaylist);
    }
}
