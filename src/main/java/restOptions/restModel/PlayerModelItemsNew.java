/*
 * Carries one playable entry of the items list in PlayerModelNew: file identifiers, stream
 * addresses, download state and playback progress. Gson fills the public fields by matching each
 * JSON key named in @SerializedName, and writes them back under the same keys. The getters and
 * setters read and write those same fields, so code may use either route and sees one state.
 * Serializable lets an entry pass through Java object serialization inside a PlayerModelNew.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PlayerModelItemsNew implements Serializable {
    /**
     * Field names follow the JSON keys here, capitals included, so the accessors become getFileID
     * and setFileID.
     */
    @SerializedName("FileID")
    public String FileID;
    @SerializedName("FileKey")
    public String FileKey;
    /**
     * Null when the JSON has no download key, so code that loops over it must check for null
     * rather than expect an empty list.
     */
    @SerializedName("download")
    public List<PlayerModelDownload> download;
    /**
     * A primitive int, so it reads 0 when the key is missing, while the String and boxed fields
     * stay null.
     */
    @SerializedName("attach_part")
    public int attach_part;
    /**
     * Kept as raw string text; nothing here turns it into a boolean, so callers compare its text.
     */
    @SerializedName("candownload")
    public String candownload;
    @SerializedName("title")
    public String title;
    @SerializedName("image")
    public String image;
    @SerializedName("downloadImage")
    public String downloadImage;
    @SerializedName("item_id")
    public String item_id;
    @SerializedName("name")
    public String name;
    /**
     * Stored as text and never parsed here; a caller that needs a number must parse it, and a
     * non-numeric value fails at that parse call.
     */
    @SerializedName("duration")
    public String duration;
    /**
     * The fields drop the capitals of the keys RtmpUrl and TSUrl; because the annotation holds the
     * wire name, a field can be renamed without touching the JSON, but changing the annotation
     * breaks the mapping.
     */
    @SerializedName("RtmpUrl")
    public String rtmpUrl;
    @SerializedName("TSUrl")
    public String tsUrl;
    @SerializedName("pageId")
    public String pageId;
    @SerializedName("pageType")
    public String pageType;
    @SerializedName("playUrl")
    public String playUrl;
    /**
     * Boxed Boolean with no default, so null when the key is absent; unboxing it in an if or a
     * boolean assignment then throws NullPointerException.
     */
    @SerializedName("is_downloaded")
    public Boolean is_downloaded;
    @SerializedName("is_in_download_progress")
    public Boolean is_in_download_progress;
    @SerializedName("downloadPath")
    public String downloadPath;
    /**
     * Boxed like the flags above, so a null position or percent stays distinct from a real 0, and
     * unboxing a null throws.
     */
    @SerializedName("playPosition")
    public Long playPosition;
    @SerializedName("playPercent")
    public Float playPercent;
    @SerializedName("playMode")
    public String playMode;
    @SerializedName("playlistName")
    public String playlistName;
    /**
     * The initializer runs in the implicit no-arg constructor, which Gson uses, so the value stays
     * false when the JSON has no is_fromPlaylist key.
     */
    @SerializedName("is_fromPlaylist")
    public Boolean is_fromPlaylist = false;
    /**
     * Both counters start at 0 in the same way, so unlike playPosition they read 0, not null, when
     * their keys are absent.
     */
    @SerializedName("listen_time_second")
    public Integer listenTimeSecond = 0;
    @SerializedName("diff_listen_second")
    public Integer diffListenSecond = 0;
    /**
     * Starts at -1, not the 0 an absent int would give, so an entry whose JSON lacks prog can be
     * told apart from one with prog 0.
     */
    @SerializedName("prog")
    public int prog = -1;
    @SerializedName("downloadSt")
    public String downloadSt;
    public int itemPosition = 0;

    public int getAttach_part() {
        return attach_part;
    }

    public String getCandownload() {
        return candownload;
    }

    public Integer getDiffListenSecond() {
        return diffListenSecond;
    }

    /**
     * Returns the stored list itself, so changes made through it change this entry.
     */
    public List<PlayerModelDownload> getDownload() {
        return download;
    }

    public String getDownloadImage() {
        return downloadImage;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public String getDownloadSt() {
        return downloadSt;
    }

    public String getDuration() {
        return duration;
    }

    public String getFileID() {
        return FileID;
    }

    public String getFileKey() {
        return FileKey;
    }

    public String getImage() {
        return image;
    }

    public Boolean getIs_downloaded() {
        return is_downloaded;
    }

    public Boolean getIs_fromPlaylist() {
        return is_fromPlaylist;
    }

    public Boolean getIs_in_download_progress() {
        return is_in_download_progress;
    }

    public String getItem_id() {
        return item_id;
    }

    public Integer getListenTimeSecond() {
        return listenTimeSecond;
    }

    public String getName() {
        return name;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPageType() {
        return pageType;
    }

    public String getPlayMode() {
        return playMode;
    }

    public Float getPlayPercent() {
        return playPercent;
    }

    public Long getPlayPosition() {
        return playPosition;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getPlaylistName() {
        return playlistName;
    }

    /**
     * Returns -1 until the JSON or setProg supplies another value.
     */
    public int getProg() {
        return prog;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTsUrl() {
        return tsUrl;
    }

    public void setAttach_part(int attach_part) {
        this.attach_part = attach_part;
    }

    public void setCandownload(String candownload) {
        this.candownload = candownload;
    }

    public void setDiffListenSecond(Integer diffListenSecond) {
        this.diffListenSecond = diffListenSecond;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show
     * here.
     */
    public void setDownload(List<PlayerModelDownload> download) {
        this.download = download;
    }

    public void setDownloadImage(String downloadImage) {
        this.downloadImage = downloadImage;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public void setDownloadSt(String downloadSt) {
        this.downloadSt = downloadSt;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFileID(String FileID) {
        this.FileID = FileID;
    }

    public void setFileKey(String FileKey) {
        this.FileKey = FileKey;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_downloaded(Boolean is_downloaded) {
        this.is_downloaded = is_downloaded;
    }

    /**
     * Accepts null, which replaces the false default; getIs_fromPlaylist then returns null.
     */
    public void setIs_fromPlaylist(Boolean is_fromPlaylist) {
        this.is_fromPlaylist = is_fromPlaylist;
    }

    public void setIs_in_download_progress(Boolean is_in_download_progress) {
        this.is_in_download_progress = is_in_download_progress;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    /**
     * Null may be stored over the 0 default, after which unboxing the getter's result throws.
     */
    public void setListenTimeSecond(Integer listenTimeSecond) {
        this.listenTimeSecond = listenTimeSecond;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setPlayMode(String playMode) {
        this.playMode = playMode;
    }

    public void setPlayPercent(Float playPercent) {
        this.playPercent = playPercent;
    }

    public void setPlayPosition(Long playPosition) {
        this.playPosition = playPosition;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPlaylistName(String playlistName) {
        this.playlistName = playlistName;
    }

    /**
     * No range check: any int, including further negatives, is stored.
     */
    public void setProg(int prog) {
        this.prog = prog;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTsUrl(String tsUrl) {
        this.tsUrl = tsUrl;
    }
}
