package app.channel;

import android.widget.SeekBar;

import ir.braravex.ChannelPage;

import playBackground.BackAudioService;

/**
 * Maps seek bar progress, read as a percentage of durationMs2, onto a time-shift position and a
 * relative seek for the audio service.
 */
public class TimeShiftSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ChannelPage page;

    public TimeShiftSeekListener(ChannelPage page) {

        this.page = page;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

        // Progress at touch start is kept in screenWidth so the drag distance can be measured when
        // the touch ends.
        page.screenWidth = seekBar.getProgress();
    }

    /**
     * With hasStartTime the result is clamped to [bufferPercent, minHeight]; the upper bound is
     * tested first and wins if the two cross.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        int seek = seekBar.getProgress();

        if (page.hasStartTime) {

            // Keep the seek inside the allowed time-shift range
            int max = page.minHeight;
            // The clamped value is what the bar shows, what the clock shows and what the seek
            // uses.
            if (seek > max) {
                page.binding2.seekBar.setProgress(max);
                page.currentCalendar.setTimeInMillis(page.secondPlayerListener.getTimeInMillis() + (long) ((max / 100.0f) * page.durationMs2));
                page.lastAction = "liveTimeShift";

                // Offset = (end - start) / 100 * durationMs2. With a one-hour durationMs2
                // (3,600,000), dragging 40 to 50 seeks +360,000 ms; dragging back gives a negative
                // value.
                long value2 = (long) (((max - page.screenWidth) / 100.0f) * page.durationMs2);
                page.lastPosition = value2;
                BackAudioService audioService2 = page.audioService;
                if (audioService2 != null) {

                    audioService2.seekRelative(value2);
                } else {
                    // With no service bound, the offset is only stored in lastPosition and no seek
                    // is sent now.
                    page.bindAudioService();
                }
            } else {

                int max2 = page.bufferPercent;
                if (seek < max2) {
                    page.binding2.seekBar.setProgress(max2);
                    page.currentCalendar.setTimeInMillis(page.secondPlayerListener.getTimeInMillis() + (long) ((max2 / 100.0f) * page.durationMs2));
                    page.lastAction = "liveTimeShift";

                    long value2 = (long) (((max2 - page.screenWidth) / 100.0f) * page.durationMs2);
                    page.lastPosition = value2;
                    BackAudioService audioService2 = page.audioService;
                    if (audioService2 != null) {

                        audioService2.seekRelative(value2);
                    } else {
                        page.bindAudioService();

                    }
                } else {
                    page.currentCalendar.setTimeInMillis(page.secondPlayerListener.getTimeInMillis() + (long) ((seek / 100.0f) * page.durationMs2));
                    page.lastAction = "liveTimeShift";

                    long value2 = (long) (((seek - page.screenWidth) / 100.0f) * page.durationMs2);
                    page.lastPosition = value2;
                    BackAudioService audioService2 = page.audioService;
                    if (audioService2 != null) {

                        audioService2.seekRelative(value2);
                    } else {
                        page.bindAudioService();

                    }
                }
            }

            // The time label is refreshed only on the clamped path.
            page.binding2.timeText.setText(page.currentCalendar.h());

        } else {

            // Without a start time, progress is used as is, with no clamping and no label update.
            page.currentCalendar.setTimeInMillis(page.secondPlayerListener.getTimeInMillis() + (long) ((seek / 100.0f) * page.durationMs2));
            long value2 = (long) (((seek - page.screenWidth) / 100.0f) * page.durationMs2);
            page.lastPosition = value2;
            page.lastAction = "liveTimeShift";

            BackAudioService audioService2 = page.audioService;
            if (audioService2 != null) {

                audioService2.seekRelative(value2);
            } else {
                page.bindAudioService();

            }
        }
    }
}
