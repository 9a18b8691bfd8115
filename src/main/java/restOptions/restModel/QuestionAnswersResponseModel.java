/*
 * Gson data holder for one answer option: id, text, url, thumbnail and an HLS video address. It
 * also carries an isCheck flag alongside the parsed values.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuestionAnswersResponseModel implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("text")
    public String text;

    @SerializedName("url")
    public String url;

    @SerializedName("thumbnail")
    public String thumbnail;

    @SerializedName("hlsVideo")
    public String hlsVideo;

    public boolean isCheck=false;



    // Getter Methods

    public String getHlsVideo() {
        return hlsVideo;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUrl() {
        return url;
    }

    // Setter Methods

    public void setHlsVideo(String hlsVideo) {
        this.hlsVideo = hlsVideo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
