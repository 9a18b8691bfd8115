/*
 * Gson data holder for one program entry, with string fields for title, detail, time and day text,
 * codes, identifiers, image address and status. It is both Serializable and Cloneable. clone gives
 * a field-by-field copy whose fields callers can reassign without touching the source. The
 * accessors only read and write the public fields.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProgramModel implements Serializable, Cloneable {

    @SerializedName("title")
    public String title;

    @SerializedName("programDetail")
    public String programDetail;

    @SerializedName("timeStr")
    public String timeStr;

    @SerializedName("dayStr")
    public String dayStr;

    @SerializedName("mmCode")
    public String mmCode;

    @SerializedName("channelID")
    public String channelID;

    @SerializedName("groupID")
    public String groupID;

    @SerializedName("imageUrl")
    public String imageUrl;

    @SerializedName("programStatus")
    public String programStatus;

    /**
     * Because the class implements Cloneable, Object.clone does not throw here and returns a
     * shallow copy. Every field is an immutable String, so setting a field on the copy leaves the
     * original unchanged. Callers must cast the Object result to ProgramModel.
     */
    @Override
    public Object clone() throws CloneNotSupportedException{
        return super.clone();
    }


    // Getter Methods

    public String getChannelID() {
        return channelID;
    }

    public String getDayStr() {
        return dayStr;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMmCode() {
        return mmCode;
    }

    public String getProgramDetail() {
        return programDetail;
    }

    public String getProgramStatus() {
        return programStatus;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getTitle() {
        return title;
    }

    // Setter Methods

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public void setDayStr(String dayStr) {
        this.dayStr = dayStr;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMmCode(String mmCode) {
        this.mmCode = mmCode;
    }

    public void setProgramDetail(String programDetail) {
        this.programDetail = programDetail;
    }

    public void setProgramStatus(String programStatus) {
        this.programStatus = programStatus;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
