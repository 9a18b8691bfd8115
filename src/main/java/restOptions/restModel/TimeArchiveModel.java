/*
 * Gson-mapped, serializable archive index for one channel and date: channel name and id, a display
 * date string, a date parameter string and a list of TimeArchiveItemsModel entries.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TimeArchiveModel implements Serializable {
    @SerializedName("channelName")
    public String channelName;
    @SerializedName("dateStr")
    public String dateStr;
    @SerializedName("dateParam")
    public String dateParam;
    /**
     * items has no accessor and is read through the public field; it is null when the reply lacks
     * the key.
     */
    @SerializedName("items")
    public List<TimeArchiveItemsModel> items;
    @SerializedName("chid")
    public String chid;

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setDateParam(String dateParam) {
        this.dateParam = dateParam;
    }

    public void setChid(String chid) {
        this.chid = chid;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getDateStr() {
        return dateStr;
    }

    public String getDateParam() {
        return dateParam;
    }

    public String getChid() {
        return chid;
    }
}
