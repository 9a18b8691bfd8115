package app.channel;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import ir.braravex.ChannelPage;

import playBackground.BackAudioService;

public class SpeedSeekListener implements OnSeekChangeListener {

    public final ChannelPage page;

    public SpeedSeekListener(ChannelPage page) {
        this.page = page;
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        if(seekParams.fromUser){
            int position = seekParams.thumbPosition;
            float speed;
            // tick position to playback speed
            switch (position) {
                case 0:
                    speed = 0.6F;
                    break;
                case 1:
                    speed = 0.8F;
                    break;
                case 2:
                    speed = 1.0F;
                    break;
                case 3:
                    speed = 1.2F;
                    break;
                case 4:
                    speed = 1.4F;
                    break;
                case 5:
                    speed = 1.6F;
                    break;
                case 6:
                    speed = 2.0F;
                    break;
                default:
                    return;
            }
            page.playPercent = speed;
            page.speedIndex = position;
            if (page.hasStream) {
                page.applyPlayback(speed, page.lastPageCount, page.isActive);
                return;
            }
            page.lastAction = "speedChange";
            BackAudioService service = page.audioService;
            if (service != null) {
                service.setPlaybackSpeed(speed);
                return;
            }
            page.bindAudioService();
        }
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

    }

}
