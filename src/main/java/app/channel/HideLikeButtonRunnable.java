/*
 * Runnable that resets the page's like button to unliked, hides it and starts a fade-out animation
 * on it, doing nothing when the button is null.
 */
package app.channel;

import android.view.View;
import android.view.animation.AnimationUtils;

import ir.braravex.ChannelPage;

public class HideLikeButtonRunnable implements Runnable {

    public final ChannelPage page;

    public HideLikeButtonRunnable(ChannelPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        if (page.binding2.likeButton != null) {
            page.binding2.likeButton.setLiked(false);
            page.binding2.likeButton.setVisibility(View.GONE);
            page.binding2.likeButton.startAnimation(AnimationUtils.loadAnimation(page, android.R.anim.fade_out));
        }
    }

}
