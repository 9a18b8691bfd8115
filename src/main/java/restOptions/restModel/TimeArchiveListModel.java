/*
 * Gson-mapped, serializable page of a timed archive: date and time strings, a caption, the channel
 * id, a time-based play URL, the previous and next time values and the list of programs shown for
 * that time.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TimeArchiveListModel implements Serializable {
    @SerializedName("dateStr")
    public String dateStr;
    @SerializedName("caption")
    public String caption;
    @SerializedName("nextTime")
    public String nextTime;
    @SerializedName("channelID")
    public String channelID;
    /**
     * programs has no getter or setter and is read through the public field; Gson leaves it null
     * when the key is missing and keeps the JSON order.
     */
    @SerializedName("programs")
    public List<TimeArchiveListItemsModel> programs;
    /**
     * The key starts with an uppercase letter and must match the JSON exactly, since Gson compares
     * keys case-sensitively.
     */
    @SerializedName("PlayUrlByTime")
    public String PlayUrlByTime;
    @SerializedName("preTime")
    public String preTime;
    @SerializedName("timeStr")
    public String timeStr;

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setNextTime(String nextTime) {
        this.nextTime = nextTime;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public void setPlayUrlByTime(String playUrlByTime) {
        PlayUrlByTime = playUrlByTime;
    }

    public void setPreTime(String preTime) {
        this.preTime = preTime;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getDateStr() {
        return dateStr;
    }

    public String getCaption() {
        return caption;
    }

    public String getNextTime() {
        return nextTime;
    }

    public String getChannelID() {
        return channelID;
    }

    public String getPlayUrlByTime() {
        return PlayUrlByTime;
    }

    public String getPreTime() {
        return preTime;
    }

    public String getTimeStr() {
        return timeStr;
    }

}
