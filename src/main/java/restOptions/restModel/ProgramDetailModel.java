/*
 * Gson data holder for a program's details and its episodes, with each object of the episodes
 * array parsed into a ProgramDetailListModel. All other keys map to plain strings. The accessors
 * only read and write the public fields.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProgramDetailModel implements Serializable {


    /**
     * If the JSON has no programName key, the initializer keeps this field at an empty string
     * instead of null.
     */
    @SerializedName("programName")
    public String programName="";

    /**
     * abstract is a Java keyword, so the field is named abst and the annotation maps it back to
     * the JSON key abstract.
     */
    @SerializedName("abstract")
    public String abst;

    @SerializedName("duration")
    public String duration;

    @SerializedName("description")
    public String description;

    @SerializedName("HourofPublish")
    public String HourofPublish;

    @SerializedName("publishDay")
    public String publishDay;

    @SerializedName("imageurl")
    public String imageurl;


    /**
     * No getter or setter exists for this list; callers use the public field, which stays null
     * when the key is absent.
     */
    @SerializedName("episodes")
    public List<ProgramDetailListModel> episodes;


    // Getter Methods

    public String getAbst() {
        return abst;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public String getHourofPublish() {
        return HourofPublish;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getProgramName() {
        return programName;
    }

    public String getPublishDay() {
        return publishDay;
    }

    // Setter Methods

    public void setAbst(String abst) {
        this.abst = abst;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setHourofPublish(String HourofPublish) {
        this.HourofPublish = HourofPublish;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setPublishDay(String publishDay) {
        this.publishDay = publishDay;
    }
}
