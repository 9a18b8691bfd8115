/*
 * Toggle callback that switches the audio service's stream mode to match the toggle and records
 * the choice in page.lastAction.
 */
package app.channel;

import app.callback.BooleanCallback;

import ir.braravex.ChannelPage;

public class LessDelayListener implements BooleanCallback {

    public final ChannelPage page;

    public LessDelayListener(ChannelPage page) {
        this.page = page;
    }

    @Override
    public void onToggle(Boolean status) {
        if(page.audioService!=null) {
            if(status){
                page.lastAction = "lessDelayActive";
                page.audioService.switchStreamMode(true);

            } else {
                page.audioService.switchStreamMode(false);
                page.lastAction = "lessDelayDeActive";
            }
        } else {
            // With no service, the page only starts binding; this toggle is neither applied nor
            // recorded.
            page.bindAudioService();
        }
    }

}
