package ir.garvimex.braravex3.service;

import ir.garvimex.braravex3.model.MusicEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Mirrors the service's inner ticker; service must be assigned before run, or the exception stops
 * the loop.
 */
class UpdateTimeTask implements Runnable {

    MusicPlayerService service;


    @Override
    public void run() {

        try {

            int mCurrentPosition = MusicPlayerService.mp.getCurrentPosition();
            if (mCurrentPosition < 0) {
                mCurrentPosition = 0;
            }
            boolean isPlaying = MusicPlayerService.isPlaying();

            // offline tracks remember where playback stopped
            if (service.isOffline) {
                service.saveLastSeek(MusicPlayerService.mp.getCurrentPosition(), MusicPlayerService.mp.getDuration());
            }


            EventBus.getDefault().post(new MusicEvent(service.totalDuration, mCurrentPosition, isPlaying, service.currentSongIndex, service.isOffline));

            // Reposting depends on service.mHandler, so the ticker stops if run throws.
            service.mHandler.postDelayed(this, 1000);

        } catch (Exception e) {
        }
    }
}
