/*
 * Holds one downloadable variant of a media item, taken from an element of the "download" array in
 * PlayerModelItems. The bit rate, URL, extension and file size all stay strings, and the setters
 * and getters only assign or return them.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlayerModelDownload implements Serializable{

    @SerializedName("bitRate")
    public String bitRate;
    @SerializedName("downloadUrl")
    public String downloadUrl;
    @SerializedName("extension")
    public String extension;
    /**
     * fileSize is text, so sorting variants by size needs parsing first. As plain strings, "900"
     * compares greater than "1200".
     */
    @SerializedName("fileSize")
    public String fileSize;

    public void setBitRate(String bitRate) {
        this.bitRate = bitRate;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getBitRate() {
        return bitRate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getExtension() {
        return extension;
    }

    public String getFileSize() {
        return fileSize;
    }
}
