/*
 * Holds one tag from the tags or mainTags lists of PlayerModelNew; Gson fills its five string
 * fields from the matching JSON keys, and the getters and setters read and write the same fields.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlayerModelTags implements Serializable {
    /**
     * clickable and isMultipleTags stay strings, not booleans, so callers compare their text, and
     * a missing key leaves null.
     */
    @SerializedName("clickable")
    public String clickable;
    @SerializedName("isMultipleTags")
    public String isMultipleTags;
    @SerializedName("taglink")
    public String taglink;
    @SerializedName("tagname")
    public String tagname;
    @SerializedName("tagvalue")
    public String tagvalue;

    public String getClickable() {
        return clickable;
    }

    public String getIsMultipleTags() {
        return isMultipleTags;
    }

    public String getTaglink() {
        return taglink;
    }

    public String getTagname() {
        return tagname;
    }

    public String getTagvalue() {
        return tagvalue;
    }

    public void setClickable(String clickable) {
        this.clickable = clickable;
    }

    public void setIsMultipleTags(String isMultipleTags) {
        this.isMultipleTags = isMultipleTags;
    }

    public void setTaglink(String taglink) {
        this.taglink = taglink;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public void setTagvalue(String tagvalue) {
        this.tagvalue = tagvalue;
    }
}
