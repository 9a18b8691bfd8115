/*
 * Gson data holder for one entry in an episode list: text fields for date parts, descriptions,
 * duration and identifiers, plus three int counters that start at zero. Each JSON key is bound
 * through @SerializedName, so a Java name may differ from its wire key. Serializable lets
 * instances be written with Java object serialization. The getters and setters only read and write
 * the public fields, so code may use either form.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProgramDetailListModel implements Serializable {

    /**
     * Day, month and year arrive as three separate strings rather than one date value; no parsing
     * or range check happens in this class.
     */
    @SerializedName("day")
    public String day;

    @SerializedName("description1")
    public String description1;

    @SerializedName("description2")
    public String description2;

    @SerializedName("duration")
    public String duration;

    @SerializedName("epgid")
    public String epgid;

    @SerializedName("itemid")
    public String itemid;

    /**
     * The JSON key is capitalized as PlayURL; changing this annotation value would leave the field
     * null after parsing.
     */
    @SerializedName("PlayURL")
    public String PlayURL;

    @SerializedName("month")
    public String month;

    @SerializedName("year")
    public String year;

    /**
     * Gson reads this as a JSON number; if the key is absent, the zero from the initializer stays,
     * because Gson runs the implicit no-argument constructor before filling fields.
     */
    @SerializedName("dlCount")
    public int dlCount = 0;

    /**
     * Same zero default as dlCount when the key is missing from the JSON.
     */
    @SerializedName("totalSize")
    public int totalSize = 0;

    /**
     * Also zero until a parsed value or setProgress replaces it.
     */
    @SerializedName("progress")
    public int progress = 0;


    // Getter Methods

    public String getDay() {
        return day;
    }

    public String getDescription1() {
        return description1;
    }

    public String getDescription2() {
        return description2;
    }

    public int getDlCount() {
        return dlCount;
    }

    public String getDuration() {
        return duration;
    }

    public String getEpgid() {
        return epgid;
    }

    public String getItemid() {
        return itemid;
    }

    public String getMonth() {
        return month;
    }

    public String getPlayURL() {
        return PlayURL;
    }

    public int getProgress() {
        return progress;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public String getYear() {
        return year;
    }

    // Setter Methods

    public void setDay(String day) {
        this.day = day;
    }

    public void setDescription1(String description1) {
        this.description1 = description1;
    }

    public void setDescription2(String description2) {
        this.description2 = description2;
    }

    public void setDlCount(int dlCount) {
        this.dlCount = dlCount;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEpgid(String epgid) {
        this.epgid = epgid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setPlayURL(String PlayURL) {
        this.PlayURL = PlayURL;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
