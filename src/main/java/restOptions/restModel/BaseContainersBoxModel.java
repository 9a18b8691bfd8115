/*
 * Describes one box inside a container. Gson fills each annotated field from the JSON key named in
 * its annotation, almost all of them as strings, and parses tags into a list of PlayerModelTags.
 * The getters and setters only read and write the public fields, so either route gives the same
 * value. Flags such as hasvideo and isGif arrive as text rather than booleans, so callers compare
 * their string values.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BaseContainersBoxModel implements Serializable {

    @SerializedName("ContentType")
    public String ContentType;
    @SerializedName("duration")
    public String duration;
    @SerializedName("hasvideo")
    public String hasvideo;
    @SerializedName("image")
    public String image;
    @SerializedName("isGif")
    public String isGif;
    /**
     * Starts as an empty string, so a response without the ItemID key leaves it non-null; an
     * explicit JSON null still replaces it.
     */
    @SerializedName("ItemID")
    public String ItemID = "";
    @SerializedName("playURL")
    public String playURL;
    @SerializedName("ratio")
    public String ratio;
    /**
     * Java serialization of a box also writes this list, so its elements must be serializable too.
     */
    @SerializedName("tags")
    public List<PlayerModelTags> tags;
    @SerializedName("title")
    public String title;
    @SerializedName("URL")
    public String URL;
    @SerializedName("URLType")
    public String URLType;

    /**
     * Has no annotation, so Gson binds it under the key itemPosition; the default 0 stays when
     * that key is absent.
     */
    public Integer itemPosition = 0;

    public String getContentType() {
        return ContentType;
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

    public String getIsGif() {
        return isGif;
    }

    public String getItemID() {
        return ItemID;
    }

    public String getPlayURL() {
        return playURL;
    }

    public String getRatio() {
        return ratio;
    }

    public List<PlayerModelTags> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public String getURL() {
        return URL;
    }

    public String getURLType() {
        return URLType;
    }

    public void setContentType(String contentType) {
        ContentType = contentType;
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

    public void setIsGif(String isGif) {
        this.isGif = isGif;
    }

    public void setItemID(String itemID) {
        ItemID = itemID;
    }

    public void setPlayURL(String playURL) {
        this.playURL = playURL;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setTags(List<PlayerModelTags> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public void setURLType(String URLType) {
        this.URLType = URLType;
    }
}
