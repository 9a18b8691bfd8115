/*
 * Holds a play URL with its bit rate and file extension, all strings filled by Gson from the keys
 * playUrl, bitRate and extension.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlayerModelUrl implements Serializable {

    @SerializedName("playUrl")
    public String playUrl;
    /**
     * bitRate is text, so a caller comparing rates must parse it first.
     */
    @SerializedName("bitRate")
    public String bitRate;
    @SerializedName("extension")
    public String extension;

    public String getBitRate() {
        return bitRate;
    }

    public String getExtension() {
        return extension;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setBitRate(String bitRate) {
        this.bitRate = bitRate;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
