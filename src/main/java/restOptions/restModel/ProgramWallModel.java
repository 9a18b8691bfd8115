/*
 * Gson data holder for one item in a wall list, parsed from keys with mixed capitalization such as
 * ItemID, URL, ItemType and DownloadCnt. Every value is kept as a String, including counts and the
 * video flag. Callers must therefore parse numbers and flags themselves and handle null when a key
 * is absent. The accessors only read and write the public fields.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProgramWallModel implements Serializable {


    @SerializedName("title")
    public String title;

    @SerializedName("image")
    public String image;

    /**
     * The wire key starts with a capital letter while the field does not; only the annotation
     * links them.
     */
    @SerializedName("ItemID")
    public String itemID;

    @SerializedName("URL")
    public String URL;

    @SerializedName("ItemType")
    public String itemType;

    /**
     * hasvideo holds its flag as text; this class does no boolean conversion.
     */
    @SerializedName("hasvideo")
    public String hasvideo;

    @SerializedName("tag1")
    public String tag1;

    @SerializedName("tag2")
    public String tag2;

    /**
     * View and download counts stay as text. Integer.parseInt throws NumberFormatException on null
     * or non-numeric text, so check the value before converting it.
     */
    @SerializedName("viewCnt")
    public String viewCnt;

    @SerializedName("DownloadCnt")
    public String downloadCnt;

    /**
     * The field is named abst because abstract is a reserved word in Java; the annotation maps it
     * to the JSON key abstract.
     */
    @SerializedName("abstract")
    public String abst;

    @SerializedName("duration")
    public String duration;


    // Getter Methods

    public String getAbst() {
        return abst;
    }

    public String getDownloadCnt() {
        return downloadCnt;
    }

    public String getDuration() {
        return duration;
    }

    public String getHasvideo() {
        return hasvideo;
    }

    public String getImage() {
        return image;
    }

    public String getItemID() {
        return itemID;
    }

    public String getItemType() {
        return itemType;
    }

    public String getTag1() {
        return tag1;
    }

    public String getTag2() {
        return tag2;
    }

    public String getTitle() {
        return title;
    }

    public String getURL() {
        return URL;
    }

    public String getViewCnt() {
        return viewCnt;
    }

    // Setter Methods

    public void setAbst(String abst) {
        this.abst = abst;
    }

    public void setDownloadCnt(String downloadCnt) {
        this.downloadCnt = downloadCnt;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setHasvideo(String hasvideo) {
        this.hasvideo = hasvideo;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setTag1(String tag1) {
        this.tag1 = tag1;
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public void setViewCnt(String viewCnt) {
        this.viewCnt = viewCnt;
    }
}
