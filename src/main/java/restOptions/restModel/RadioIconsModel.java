/*
 * Gson data holder for one channel entry: display texts, logo and cover image addresses, timing
 * values, counters, flags, an API address and a nested list of tabs parsed into RadioTabsModel.
 * Every parsed value is a String, even those named like counts or percentages, so conversions
 * happen in callers. itemPosition and isScale have no @SerializedName, start at 0 and false, and
 * have no accessors. Getters and setters cover each annotated string field but not tabs.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RadioIconsModel implements Serializable {

    @SerializedName("name")
    public String name;

    /**
     * The JSON key is HasVideo with a capital H while the field is lower-case; only the annotation
     * links them.
     */
    @SerializedName("HasVideo")
    public String hasVideo;

    @SerializedName("logo")
    public String logo;

    @SerializedName("start")
    public String start;

    @SerializedName("duration")
    public String duration;

    @SerializedName("currentmmcode")
    public String currentmmcode;

    @SerializedName("title")
    public String title;

    @SerializedName("moto")
    public String moto;

    /**
     * This count is kept as text, not as a number.
     */
    @SerializedName("radioChooseCnt")
    public String radioChooseCnt;

    /**
     * Also text: a caller that needs a number must parse it and handle null or non-numeric values.
     */
    @SerializedName("elapsePercent")
    public String elapsePercent;

    @SerializedName("apiAddress")
    public String  apiAddress;

    @SerializedName("type")
    public String type;

    @SerializedName("color")
    public String color;

    @SerializedName("coverimage")
    public String coverimage;

    @SerializedName("id")
    public String id;

    @SerializedName("flag")
    public String flag;

    @SerializedName("freq")
    public String freq;

    @SerializedName("createShortcut")
    public String createShortcut;

    @SerializedName("isFollowed")
    public String isFollowed;


    @SerializedName("followUrl")
    public String followUrl;

    /**
     * Each object in the tabs array becomes a RadioTabsModel. There is no accessor, so callers use
     * this public field, which is null when the key is absent.
     */
    @SerializedName("tabs")
    public List<RadioTabsModel> tabs;


    /**
     * This is a boxed Integer rather than an int. It starts at 0 but can hold null, and unboxing
     * null in arithmetic or in a comparison with an int throws NullPointerException.
     */
    public Integer itemPosition=0;

    public boolean isScale=false;

    // Getter Methods

    public String getApiAddress() {
        return apiAddress;
    }

    public String getColor() {
        return color;
    }

    public String getCoverimage() {
        return coverimage;
    }

    public String getCreateShortcut() {
        return createShortcut;
    }

    public String getCurrentmmcode() {
        return currentmmcode;
    }

    public String getDuration() {
        return duration;
    }

    public String getElapsePercent() {
        return elapsePercent;
    }

    public String getFlag() {
        return flag;
    }

    public String getFollowUrl() {
        return followUrl;
    }

    public String getFreq() {
        return freq;
    }

    public String getHasVideo() {
        return hasVideo;
    }

    public String getId() {
        return id;
    }

    public String getIsFollowed() {
        return isFollowed;
    }

    public String getLogo() {
        return logo;
    }

    public String getMoto() {
        return moto;
    }

    public String getName() {
        return name;
    }

    public String getRadioChooseCnt() {
        return radioChooseCnt;
    }

    public String getStart() {
        return start;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    // Setter Methods

    public void setApiAddress(String apiAddress) {
        this.apiAddress = apiAddress;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCoverimage(String coverimage) {
        this.coverimage = coverimage;
    }

    public void setCreateShortcut(String createShortcut) {
        this.createShortcut = createShortcut;
    }

    public void setCurrentmmcode(String currentmmcode) {
        this.currentmmcode = currentmmcode;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setElapsePercent(String elapsePercent) {
        this.elapsePercent = elapsePercent;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setFollowUrl(String followUrl) {
        this.followUrl = followUrl;
    }

    public void setFreq(String freq) {
        this.freq = freq;
    }

    public void setHasVideo(String hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsFollowed(String isFollowed) {
        this.isFollowed = isFollowed;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMoto(String moto) {
        this.moto = moto;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRadioChooseCnt(String radioChooseCnt) {
        this.radioChooseCnt = radioChooseCnt;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }


}
