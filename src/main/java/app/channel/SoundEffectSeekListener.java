package app.channel;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import ir.braravex.ChannelPage;

import playBackground.BackAudioService;

public class SoundEffectSeekListener implements OnSeekChangeListener {

    public final ChannelPage page;
    public SoundEffectSeekListener(ChannelPage page) {
        this.page = page;
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        if(seekParams.fromUser){
            int effect = seekParams.thumbPosition;
            switch (effect) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    page.lastPageCount = effect;
                    if (page.hasStream) {
                        page.applyPlayback(page.playPercent, effect, page.isActive);
                        break;
                    }
                    page.lastAction = "soundEffect";
                    BackAudioService service = page.audioService;
                    if (service != null) {
                        service.applySoundEffect(effect);
                        break;
                    }
                    page.bindAudioService();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

    }
}
