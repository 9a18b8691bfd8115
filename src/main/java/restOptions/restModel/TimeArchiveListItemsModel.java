/*
 * Gson-mapped, serializable record for one program in a timed archive list: EPG id, cover URL,
 * description, duration, code, detail, start, play URL and MP3 and MP4 download URLs, all kept as
 * strings. Each field's JSON key comes from @SerializedName, so renaming a Java field leaves the
 * wire format unchanged, while editing an annotation changes it.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape; adding
 * or removing members changes it, and forms saved earlier no longer deserialize.
 */
public class TimeArchiveListItemsModel implements Serializable {
    @SerializedName("epgID")
    public String epgID;
    @SerializedName("progCoverUrl")
    public String progCoverUrl;
    @SerializedName("progDesc1")
    public String progDesc1;
    /**
     * Duration and start time stay raw strings; nothing here parses or checks their format.
     */
    @SerializedName("progDuration")
    public String progDuration;
    @SerializedName("progMMCode")
    public String progMMCode;
    @SerializedName("progName")
    public String progName;
    @SerializedName("programDetail")
    public String programDetail;
    @SerializedName("progStart")
    public String progStart;
    /**
     * Gson matches keys case-sensitively, so the uppercase "PlayUrl" must appear exactly so in the
     * JSON or the field stays null.
     */
    @SerializedName("PlayUrl")
    public String PlayUrl;
    /**
     * The download URLs are null whenever their keys are missing from the reply.
     */
    @SerializedName("mp3DownloadUrl")
    public String mp3DownloadUrl;
    @SerializedName("mp4DownloadUrl")
    public String mp4DownloadUrl;

    public void setEpgID(String epgID) {
        this.epgID = epgID;
    }

    public void setProgCoverUrl(String progCoverUrl) {
        this.progCoverUrl = progCoverUrl;
    }

    public void setProgDesc1(String progDesc1) {
        this.progDesc1 = progDesc1;
    }

    public void setProgDuration(String progDuration) {
        this.progDuration = progDuration;
    }

    public void setProgName(String progName) {
        this.progName = progName;
    }

    public void setProgMMCode(String progMMCode) {
        this.progMMCode = progMMCode;
    }

    public void setProgramDetail(String programDetail) {
        this.programDetail = programDetail;
    }

    public void setProgStart(String progStart) {
        this.progStart = progStart;
    }

    public String getEpgID() {
        return epgID;
    }

    public String getProgCoverUrl() {
        return progCoverUrl;
    }

    public String getProgDesc1() {
        return progDesc1;
    }

    public String getProgName() {
        return progName;
    }

    public String getProgDuration() {
        return progDuration;
    }

    public String getProgMMCode() {
        return progMMCode;
    }

    public String getProgramDetail() {
        return programDetail;
    }

    public String getProgStart() {
        return progStart;
    }

    public String getPlayUrl() {
        return PlayUrl;
    }

    public void setPlayUrl(String playUrl) {
        PlayUrl = playUrl;
    }

    public String getMp3DownloadUrl() {
        return mp3DownloadUrl;
    }

    public void setMp3DownloadUrl(String mp3DownloadUrl) {
        this.mp3DownloadUrl = mp3DownloadUrl;
    }

    public String getMp4DownloadUrl() {
        return mp4DownloadUrl;
    }

    public void setMp4DownloadUrl(String mp4DownloadUrl) {
        this.mp4DownloadUrl = mp4DownloadUrl;
    }
}
