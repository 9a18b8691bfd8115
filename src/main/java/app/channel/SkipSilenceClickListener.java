/*
 * Click handler that flips page.isActive and passes it as the skip-silence setting. It goes to the
 * page's own playback when hasStream is true, or otherwise to the ExoPlayer inside the audio
 * service.
 */
package app.channel;

import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;

import ir.braravex.ChannelPage;

public class SkipSilenceClickListener implements View.OnClickListener {

    public final ChannelPage page;

    public SkipSilenceClickListener(ChannelPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // Flipped before branching, so the flag changes even when nothing is applied because the
        // service is unbound.
        page.isActive=!page.isActive;
        if(page.hasStream) {
            page.applyPlaybackParameters(page.playPercent,page.lastPageCount,page.isActive);
        } else {
            page.lastAction = "jumpSilence";
            if(page.audioService!=null){
                SimpleExoPlayer player = page.audioService.exoPlayer;
                if(player!=null) {
                    page.audioService.skipSilence=page.isActive;
                    player.setSkipSilenceEnabled(page.isActive);
                }
            } else {
                page.bindAudioService();
            }
        }
    }

}
