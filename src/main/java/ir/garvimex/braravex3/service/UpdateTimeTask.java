/*
 * Reports playback progress once a second. It reads the static player and the fields of a
 * MusicPlayerService, posts a MusicEvent on the EventBus and, for offline tracks, saves the
 * position through saveLastSeek.
 */
package ir.garvimex.braravex3.service;

import ir.garvimex.braravex3.model.MusicEvent;

import org.greenrobot.eventbus.EventBus;

import android.util.Log;

class UpdateTimeTask implements Runnable {

    /**
     * Must be set before run; if it is null, the first use throws and the catch does not repost.
     */
    MusicPlayerService service;


    @Override
    public void run() {

        try {

            int mCurrentPosition = MusicPlayerService.mp.getCurrentPosition();
            // A negative position is reported as 0.
            if (mCurrentPosition < 0) {
                mCurrentPosition = 0;
            }
            boolean isPlaying = MusicPlayerService.isPlaying();

            // offline tracks remember where playback stopped
            if (service.isOffline) {
                service.saveLastSeek(MusicPlayerService.mp.getCurrentPosition(), MusicPlayerService.mp.getDuration());
            }


            EventBus.getDefault().post(new MusicEvent(service.totalDuration, mCurrentPosition, isPlaying, service.currentSongIndex, service.isOffline));

            // Reposting depends on service.mHandler; a failed run still reposts while the service is set.
            service.mHandler.postDelayed(this, 1000);

        } catch (Exception e) {
            Log.e("UpdateTimeTask", "progress update failed", e);
            // Reposts only when both the service and its handler exist; otherwise the ticker ends
            // here.
            if (service != null && service.mHandler != null) {
                service.mHandler.postDelayed(this, 1000);
            }
        }
    }
}
