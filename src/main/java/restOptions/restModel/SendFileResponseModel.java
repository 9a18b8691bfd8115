/*
 * Gson data holder for a file response: name, size, type, group, progress and error text, plus
 * url, thumbnail_url, delete_url and delete_type. The field names keep the snake_case JSON keys,
 * and the accessors follow them, as in getDelete_url. Size and progress stay strings, so numeric
 * use needs parsing.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendFileResponseModel implements Serializable {

    @SerializedName("delete_type")
    public String delete_type;

    @SerializedName("delete_url")
    public String delete_url;

    /**
     * error is text, not a status code; a caller that checks for failure must test it for null or
     * content itself.
     */
    @SerializedName("error")
    public String error;

    @SerializedName("group")
    public String group;

    @SerializedName("name")
    public String name;

    /**
     * progress and size stay strings. Parse them before doing arithmetic, and handle null when a
     * key is absent.
     */
    @SerializedName("progress")
    public String progress;

    @SerializedName("size")
    public String size;

    @SerializedName("thumbnail_url")
    public String thumbnail_url;

    @SerializedName("type")
    public String type;

    @SerializedName("url")
    public String url;



    // Getter Methods

    public String getDelete_type() {
        return delete_type;
    }

    public String getDelete_url() {
        return delete_url;
    }

    public String getError() {
        return error;
    }

    public String getGroup() {
        return group;
    }

    public String getName() {
        return name;
    }

    public String getProgress() {
        return progress;
    }

    public String getSize() {
        return size;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    // Setter Methods

    public void setDelete_type(String delete_type) {
        this.delete_type = delete_type;
    }

    public void setDelete_url(String delete_url) {
        this.delete_url = delete_url;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
