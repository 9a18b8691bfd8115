/*
 * Holds one playable media item decoded by Gson. It carries a URL, text fields, counts, seek
 * steps, a progress flag, and nested lists for download variants (PlayerModelDownload) and for
 * tags and mainTags (PlayerModelTags). Gson fills the public fields through the annotated keys, so
 * a missing key leaves a field null, except playPosition, which has an initializer. The setters
 * and getters only assign or return the same fields. download, tags and mainTags have no
 * accessors, so code uses those fields directly.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PlayerModelItems implements Serializable {

    @SerializedName("url")
    public String url;

    @SerializedName("info")
    public String info;

    @SerializedName("image")
    public String image;

    /**
     * The count fields likeCnt, disLikeCnt, viewCnt and commentCnt are strings. Changing a count
     * locally means parsing, adjusting and formatting it back: for example, "41" parses to 41,
     * becomes 42, and is stored as "42".
     */
    @SerializedName("likeCnt")
    public String likeCnt;
    @SerializedName("disLikeCnt")
    public String disLikeCnt;

    /**
     * is_inProgress is a boxed Boolean, so it is null when the key is missing. Using it directly
     * in a condition would unbox null and throw a NullPointerException.
     */
    @SerializedName("is_inProgress")
    public Boolean is_inProgress;

    @SerializedName("fileSendURL")
    public String fileSendURL;
    /**
     * Each element is one PlayerModelDownload variant. The list is null when the key is absent and
     * empty for an empty JSON array.
     */
    @SerializedName("download")
    public List<PlayerModelDownload> download;

    /**
     * candownload is a string, not a Boolean. Boolean.parseBoolean returns true only for "true" in
     * any letter case, and returns false for any other text and for null.
     */
    @SerializedName("candownload")
    public String candownload;

    @SerializedName("name")
    public String name;

    @SerializedName("duration")
    public String duration;

    @SerializedName("title")
    public String title;

    @SerializedName("viewCnt")
    public String viewCnt;

    @SerializedName("channelTitle")
    public String channelTitle;

    @SerializedName("commentCnt")
    public String commentCnt;

    /**
     * tags and mainTags come from separate keys and are both decoded as PlayerModelTags lists.
     * Nothing here merges them or removes duplicates.
     */
    @SerializedName("tags")
    public List<PlayerModelTags> tags;

    @SerializedName("mainTags")
    public List<PlayerModelTags> mainTags;

    /**
     * "abstract" is a Java keyword, so the field is named abst and the annotation keeps the
     * payload key.
     */
    @SerializedName("abstract")
    public String abst;

    /**
     * seekForward and seekBackward are strings. A player using them as step sizes has to parse
     * them and handle null or non-numeric values.
     */
    @SerializedName("seekForward")
    public String seekForward;

    @SerializedName("seekBackward")
    public String seekBackward;
    @SerializedName("desc")
    public String desc;
    @SerializedName("pageType")
    public String pageType;
    /**
     * When the key is absent, the initializer leaves playPosition at 0. Because the field is a
     * boxed Long, an explicit JSON null replaces it with null.
     */
    @SerializedName("playPosition")
    public Long playPosition = 0L;

    /**
     * setPlayPosition accepts null as well, so getPlayPosition can return null even though the
     * field starts at 0.
     */
    public void setPlayPosition(Long playPosition) {
        this.playPosition = playPosition;
    }

    public Long getPlayPosition() {
        return playPosition;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setCommentCnt(String commentCnt) {
        this.commentCnt = commentCnt;
    }

    public void setViewCnt(String viewCnt) {
        this.viewCnt = viewCnt;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public String getLikeCnt() {
        return likeCnt;
    }

    public void setIs_inProgress(Boolean is_inProgress) {
        this.is_inProgress = is_inProgress;
    }

    public Boolean getIs_inProgress() {
        return is_inProgress;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }


    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public String getDuration() {
        return duration;
    }


    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setSeekBackward(String seekBackward) {
        this.seekBackward = seekBackward;
    }

    public void setSeekForward(String seekForward) {
        this.seekForward = seekForward;
    }

    public String getSeekBackward() {
        return seekBackward;
    }

    public String getSeekForward() {
        return seekForward;
    }

    public String getAbst() {
        return abst;
    }

    public String getViewCnt() {
        return viewCnt;
    }


    public void setAbst(String abst) {
        this.abst = abst;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setCandownload(String candownload) {
        this.candownload = candownload;
    }

    public void setDisLikeCnt(String disLikeCnt) {
        this.disLikeCnt = disLikeCnt;
    }

    public void setFileSendURL(String fileSendURL) {
        this.fileSendURL = fileSendURL;
    }

    public void setLikeCnt(String likeCnt) {
        this.likeCnt = likeCnt;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public String getCandownload() {
        return candownload;
    }

    public String getCommentCnt() {
        return commentCnt;
    }

    public String getDisLikeCnt() {
        return disLikeCnt;
    }

    public String getFileSendURL() {
        return fileSendURL;
    }


}
