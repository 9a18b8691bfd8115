/*
 * One track, parsed by Gson from server JSON and stored in Realm. It combines the server fields
 * with locally kept download progress, seek positions and playback flags.
 */
package ir.garvimex.braravex3.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Track extends RealmObject {

    @PrimaryKey
    public int key;

    public String name;
    public String url;

    /**
     * The JSON key title fills albumName, not name.
     */
    @SerializedName("title")
    public String albumName;

    public String speed;
    public String duration;
    public boolean isPlaying;

    @SerializedName("candownload")
    public int canDownload;

    public String image;

    public RealmList<Tag> tags;

    /**
     * The download JSON array fills this list of BitRate options.
     */
    @SerializedName("download")
    public RealmList<BitRate> bitRate;

    public int downloadID;
    public String downloadStatus;
    public String downloadBitRate;
    public String downloadBaseName;
    public String dirPath;

    public String downloadDate;
    public int percent;

    public int seekBackward;

    public int seekForward;

    public int lastSeek;

    public String type;

    public int startTime;

    /**
     * Defaults for a new object. downloadID stays -1 and the status stays DOWNLOAD_STATUS_UNKNOWN
     * until the download fields are set.
     */
    public Track() {
        downloadID = -1;
        downloadStatus = "DOWNLOAD_STATUS_UNKNOWN";
        isPlaying = false;
        lastSeek = 0;
        startTime = 0;
    }
}
