/*
 * Holds one EPG record as Gson parses it: a program name, descriptions, image and status as
 * strings, with start and duration as primitive longs. Gson reads those two as numbers and also
 * accepts numeric strings, while a non-numeric value makes parsing fail. The accessors read and
 * write the public fields with no conversion.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EPGRecordsModel implements Serializable {

    /**
     * Because it is a primitive long, an absent key leaves 0 instead of null, and no unit
     * conversion happens here.
     */
    @SerializedName("duration")
    public long duration;
    @SerializedName("epgDesc")
    public String epgDesc;

    @SerializedName("epgid")
    public String epgid;

    /**
     * Also a primitive long that defaults to 0, so a record with no start key cannot be told apart
     * from one whose start is 0.
     */
    @SerializedName("start")
    public long start;

    @SerializedName("image")
    public String image;

    @SerializedName("status")
    public String status;

    @SerializedName("programDetail")
    public String programDetail;

    @SerializedName("programdesc1")
    public String programdesc1;

    @SerializedName("programdesc2")
    public String programdesc2;

    @SerializedName("programname")
    public String programname;

    public long getDuration() {
        return duration;
    }

    public String getEpgDesc() {
        return epgDesc;
    }

    public String getEpgid() {
        return epgid;
    }

    public String getImage() {
        return image;
    }

    public String getProgramDetail() {
        return programDetail;
    }

    public String getProgramdesc1() {
        return programdesc1;
    }

    public String getProgramdesc2() {
        return programdesc2;
    }

    public String getProgramname() {
        return programname;
    }

    public long getStart() {
        return start;
    }

    public String getStatus() {
        return status;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEpgDesc(String epgDesc) {
        this.epgDesc = epgDesc;
    }

    public void setEpgid(String epgid) {
        this.epgid = epgid;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setProgramDetail(String programDetail) {
        this.programDetail = programDetail;
    }

    public void setProgramdesc1(String programdesc1) {
        this.programdesc1 = programdesc1;
    }

    public void setProgramdesc2(String programdesc2) {
        this.programdesc2 = programdesc2;
    }

    public void setProgramname(String programname) {
        this.programname = programname;
    }

    /**
     * Takes a primitive, so null can never be set here.
     */
    public void setStart(long start) {
        this.start = start;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
