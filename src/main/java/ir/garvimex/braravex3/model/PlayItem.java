/*
 * Gson target for a playlist: which track to play, start time, type and the Track list.
 */
package ir.garvimex.braravex3.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlayItem {

    @SerializedName("PlayTrack")
    public int playTrack;

    @SerializedName("StartTime")
    public int startTime;

    public String type;

    public List<Track> items;


}
