/*
 * Runs once a second on the service handler to count listening time, report the play position,
 * save counters and poll the live program. On each tick where the active player is playing, it
 * increments three counters and broadcasts the position and duration. It then saves the counters
 * when the total is a multiple of 60. In live mode it refetches the current program after a set
 * number of ticks. Each run posts service.progressUpdater again after 1000 ms, from both the
 * normal and the exception path.
 */
package app.overlay;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.config.UserPreferences;

import playBackground.BackAudioService;

public class PlaySecondTimer implements Runnable {
    public final BackAudioService service;
    /**
     * Gap between current-program fetches in milliseconds, turned into whole seconds by integer
     * division: 30000 gives 30.
     */
    public final long saveIntervalMillis;

    public PlaySecondTimer(BackAudioService service, long saveIntervalMillis) {
        this.service = service;
        this.saveIntervalMillis = saveIntervalMillis;
    }

    @Override
    public void run() {
        try {
            // The counters advance only on ticks where the active player is playing, so paused
            // time is not counted.
            if (service.usingLocalFile) {
                if (service.mediaPlayer.isPlaying()) {
                    service.savedTotalSeconds++;
                    service.tickCount++;
                    service.savedPageSeconds++;

                    long duration = service.mediaPlayer.getDuration();
                    long position = service.mediaPlayer.getCurrentPosition();

                    service.broadcastPosition(position, duration, service.isLive);
                }
            } else if (service.exoPlayer != null && service.exoPlayer.getPlayWhenReady()) {
                service.savedTotalSeconds++;
                service.tickCount++;
                service.savedPageSeconds++;
                long duration = service.exoPlayer.getDuration();
                long position = service.exoPlayer.getCurrentPosition();
                // Wrap the position when it runs past the reported duration
                if (duration < position) position = position % duration;
                service.broadcastPosition(position, duration, service.isLive);
            }

            // This check runs on every tick, even while paused, so while the total rests on a
            // multiple of 60 (0 included) both values are written again each second.
            if (service.savedTotalSeconds % 60 == 0) {
                UserPreferences.setLongValue("savePlaySecond", service.savedTotalSeconds);
                UserPreferences.setLongValue("savePlaySecond" + service.playlist.getPageId(), service.savedPageSeconds);
            }

            if (service.isLive) {
                // priority counts ticks in live mode whatever the play state: with 30000 ms the
                // check needs priority 31, and since the reset to 0 is followed by the increment
                // to 1, the next fetch comes 31 ticks later.
                if (service.priority > saveIntervalMillis / 1000L) {
                    service.priority = 0;
                    BackAudioService.fetchCurrentProgram(service);
                }
                service.priority++;
            }

            // The next tick is posted here, or in the catch block when an exception occurs above.
            service.handler.postDelayed(service.progressUpdater, 1000);
        } catch (Exception e) {
            // Failures are reported but not rethrown. The post above was skipped, so the next tick
            // is posted here.
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            service.handler.postDelayed(service.progressUpdater, 1000);
        }
    }
}
