/*
 * Gson data holder pairing a TimeArchivePart string with a timeStr string; the capitalized field
 * name matches its JSON key exactly. The accessors only read and write the public fields.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TimeArchiveItemsModel implements Serializable {

    @SerializedName("TimeArchivePart")
    public String TimeArchivePart;

    @SerializedName("timeStr")
    public String timeStr;


    // Getter Methods

    public String getTimeArchivePart() {
        return TimeArchivePart;
    }

    public String getTimeStr() {
        return timeStr;
    }

    // Setter Methods

    public void setTimeArchivePart(String TimeArchivePart) {
        this.TimeArchivePart = TimeArchivePart;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }
}
