/*
 * Snapshot of playback state: durations, playing flag, current song index and offline flag. All of
 * them are set once in the constructor.
 */
package ir.garvimex.braravex3.model;

public class MusicEvent {
    public int totalDuration;
    public int currentDuration;
    public boolean isPlaying;
    /**
     * Boxed Integer, so unlike the other fields it may hold null.
     */
    public Integer currentSongIndex;
    public boolean isOffline;

    public MusicEvent(int totalDuration, int currentDuration, boolean isPlaying, Integer currentSongIndex, boolean isOffline) {
        this.totalDuration = totalDuration;
        this.currentDuration = currentDuration;
        this.isPlaying = isPlaying;
        this.currentSongIndex = currentSongIndex;
        this.isOffline = isOffline;
    }

}
