/*
 * Same fields as MusicEvent, but a distinct event type, so the two can be told apart. All fields
 * are set once in the constructor.
 */
package ir.garvimex.braravex3.model;

public class StopEvent {
    public int totalDuration;
    public int currentDuration;
    public boolean isPlaying;
    /**
     * Boxed, so it may hold null.
     */
    public Integer currentSongIndex;
    public boolean isOffline;

    public StopEvent(int totalDuration, int currentDuration, boolean isPlaying, Integer currentSongIndex, boolean isOffline) {
        this.totalDuration = totalDuration;
        this.currentDuration = currentDuration;
        this.isPlaying = isPlaying;
        this.currentSongIndex = currentSongIndex;
        this.isOffline = isOffline;
    }

}
