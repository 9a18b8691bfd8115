/*
 * Holds a title, description and URL address that Gson reads for each element of both the images
 * and videos lists of PlayerModelNew.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlayerModelVideos implements Serializable {

    /**
     * Unannotated, so Gson maps it under the key itemPosition; it keeps 0 when that key is absent.
     */
    public int itemPosition = 0;
    @SerializedName("title")
    public String title;
    @SerializedName("desc")
    public String desc;
    @SerializedName("urlAddress")
    public String urlAddress;

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public String getUrlAddress() {
        return urlAddress;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrlAddress(String urlAddress) {
        this.urlAddress = urlAddress;
    }
}
