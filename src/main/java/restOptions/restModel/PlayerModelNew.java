/*
 * Holds one player response: metadata and counters, share and reaction URLs, live and seek
 * settings, and nested lists of items, images, videos, tags, programs and related boxes. Gson
 * builds it from JSON through the @SerializedName keys, so several fields carry Java-legal names
 * for keys that are not legal identifiers. The public fields and the getter and setter pairs touch
 * the same state. clone makes a shallow copy, so a copy shares every list and nested object with
 * its source.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PlayerModelNew implements Serializable, Cloneable {

    /**
     * Time values arrive as strings and are never parsed here, so their format is whatever the
     * JSON sends.
     */
    @SerializedName("ServerTime")
    public String serverTime;
    @SerializedName("ShareLink")
    public String shareLink;
    @SerializedName("StartTime")
    public String startTime;
    /**
     * Null when the key is absent; Gson builds each element from one entry of the JSON array.
     */
    @SerializedName("related")
    public List<BaseContainersBoxModel> related;
    @SerializedName("relatedBoxTitle")
    public String relatedBoxTitle;
    @SerializedName("audioUrlAdd")
    public String audioUrlAdd;
    @SerializedName("gotoAudio")
    public String gotoAudio;
    @SerializedName("PlaylistTitle")
    public String playlistTitle;
    @SerializedName("PlayTrack")
    public String playTrack;
    @SerializedName("StationId")
    public String stationId;
    @SerializedName("type")
    public String type;
    /**
     * Hyphens are not allowed in Java names, so the keys image-cover and image-Thum map to
     * underscore fields; item-TypeCap, item-Type and item-TypeAv below follow the same pattern.
     */
    @SerializedName("image-cover")
    public String image_cover;
    @SerializedName("image-Thum")
    public String image_Thum;
    /**
     * Keeps the capital S of its key, so its setter assigns it without this.
     */
    @SerializedName("SeekTime")
    public String SeekTime;
    /**
     * Images and videos share PlayerModelVideos as element type, so both arrays are read with its
     * title, desc and urlAddress keys.
     */
    @SerializedName("images")
    public List<PlayerModelVideos> images;
    @SerializedName("videos")
    public List<PlayerModelVideos> videos;
    /**
     * Counts arrive as strings; callers needing arithmetic must parse them, and a non-numeric
     * value makes Integer.parseInt throw NumberFormatException.
     */
    @SerializedName("viewCnt")
    public String viewCnt;
    /**
     * abstract is a Java keyword, so the field is named abst and the annotation maps the key.
     */
    @SerializedName("abstract")
    public String abst;
    @SerializedName("duration")
    public String duration;
    @SerializedName("item-TypeCap")
    public String item_TypeCap;
    /**
     * Two lists of one element type read from separate keys; either can be null on its own.
     */
    @SerializedName("tags")
    public List<PlayerModelTags> tags;
    @SerializedName("mainTags")
    public List<PlayerModelTags> mainTags;
    @SerializedName("item-Type")
    public String item_Type;
    /**
     * Kept as a string, so any test of it is a text comparison in the caller.
     */
    @SerializedName("ishls")
    public String ishls;
    /**
     * Null when the key is absent, like every list field here.
     */
    @SerializedName("programs")
    public List<PlayerModelPrograms> programs;
    @SerializedName("imageRatio")
    public String imageRatio;
    /**
     * Gson builds each element through its no-arg constructor, so the PlayerModelItemsNew defaults
     * (prog -1, counters 0, is_fromPlaylist false) apply to every entry.
     */
    @SerializedName("items")
    public List<PlayerModelItemsNew> items;
    @SerializedName("item-TypeAv")
    public String item_TypeAv;
    @SerializedName("title")
    public String title;
    @SerializedName("desc")
    public String desc;
    @SerializedName("downloadCnt")
    public String downloadCnt;
    @SerializedName("image")
    public String image;
    @SerializedName("info")
    public String info;
    @SerializedName("itemid")
    public String itemid;
    @SerializedName("ratio")
    public String ratio;
    @SerializedName("playCnt")
    public String playCnt;
    @SerializedName("likeCnt")
    public String likeCnt;
    @SerializedName("disLikeCnt")
    public String disLikeCnt;
    @SerializedName("commentCnt")
    public String commentCnt;
    /**
     * All of these URLs are plain strings; nothing here checks their form.
     */
    @SerializedName("fileSendURL")
    public String fileSendURL;
    @SerializedName("commentURL")
    public String commentURL;
    @SerializedName("disLikeURL")
    public String disLikeURL;
    /**
     * The key is spelled likeURl and the field, getter and setter keep that spelling; Gson matches
     * keys case-sensitively, so the annotation must match the JSON exactly.
     */
    @SerializedName("likeURl")
    public String likeURl;
    @SerializedName("questionURL")
    public String questionURL;
    @SerializedName("textScroll")
    public String textScroll;
    @SerializedName("channelTitle")
    public String channelTitle;
    @SerializedName("liveUrl")
    public String liveUrl;
    @SerializedName("chId")
    public String chId;
    /**
     * Kept as strings rather than booleans, so callers compare text.
     */
    @SerializedName("isliked")
    public String isliked;
    @SerializedName("isdisliked")
    public String isdisliked;
    @SerializedName("pageId")
    public String pageId;
    @SerializedName("pageType")
    public String pageType;
    @SerializedName("tsDuration")
    public String tsDuration;
    /**
     * A primitive int, so 0 when the key is absent and never null, unlike chooseItemPos below.
     */
    @SerializedName("tabPos")
    public int tabPos;
    /**
     * Seek steps arrive as strings, as SeekTime does, and nothing here converts them.
     */
    @SerializedName("seekBackward")
    public String seekBackward;
    @SerializedName("seekForward")
    public String seekForward;
    /**
     * A boxed Long, null when absent, unlike the string-typed time fields above.
     */
    @SerializedName("added_time")
    public Long addedTime;
    @SerializedName("autoPlay")
    public String autoPlay;
    /**
     * These boxed download-state fields stay null until the JSON or a setter supplies a value;
     * unboxing any of them while null throws NullPointerException.
     */
    @SerializedName("is_InDlProg")
    public Boolean is_InDlProg;
    @SerializedName("is_inProgress")
    public Boolean is_inProgress;
    @SerializedName("dlProgress")
    public Integer dlProgress;
    @SerializedName("chooseItemPos")
    public Integer chooseItemPos;
    /**
     * Not annotated, so Gson reads and writes it under the key itemPosition; it is a boxed Integer
     * starting at 0, whereas the field of the same name in PlayerModelItemsNew is a primitive int.
     */
    public Integer itemPosition = 0;

    public String getAbst() {
        return abst;
    }

    public Long getAddedTime() {
        return addedTime;
    }

    public String getAudioUrlAdd() {
        return audioUrlAdd;
    }

    public String getAutoPlay() {
        return autoPlay;
    }

    public String getChId() {
        return chId;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public Integer getChooseItemPos() {
        return chooseItemPos;
    }

    public String getCommentCnt() {
        return commentCnt;
    }

    public String getCommentURL() {
        return commentURL;
    }

    public String getDesc() {
        return desc;
    }

    public String getDisLikeCnt() {
        return disLikeCnt;
    }

    public String getDisLikeURL() {
        return disLikeURL;
    }

    public Integer getDlProgress() {
        return dlProgress;
    }

    public String getDownloadCnt() {
        return downloadCnt;
    }

    public String getDuration() {
        return duration;
    }

    public String getFileSendURL() {
        return fileSendURL;
    }

    public String getGotoAudio() {
        return gotoAudio;
    }

    public String getImage() {
        return image;
    }

    public String getImageRatio() {
        return imageRatio;
    }

    public String getImage_Thum() {
        return image_Thum;
    }

    public String getImage_cover() {
        return image_cover;
    }

    public List<PlayerModelVideos> getImages() {
        return images;
    }

    public String getInfo() {
        return info;
    }

    public Boolean getIs_InDlProg() {
        return is_InDlProg;
    }

    public Boolean getIs_inProgress() {
        return is_inProgress;
    }

    public String getIsdisliked() {
        return isdisliked;
    }

    public String getIshls() {
        return ishls;
    }

    public String getIsliked() {
        return isliked;
    }

    public String getItemid() {
        return itemid;
    }

    /**
     * Returns the stored list itself, or null if the key was absent; edits through it change this
     * object and any clone.
     */
    public List<PlayerModelItemsNew> getItems() {
        return items;
    }

    public String getItem_Type() {
        return item_Type;
    }

    public String getItem_TypeAv() {
        return item_TypeAv;
    }

    public String getItem_TypeCap() {
        return item_TypeCap;
    }

    public String getLikeCnt() {
        return likeCnt;
    }

    public String getLikeURl() {
        return likeURl;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public List<PlayerModelTags> getMainTags() {
        return mainTags;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPageType() {
        return pageType;
    }

    public String getPlayCnt() {
        return playCnt;
    }

    public String getPlayTrack() {
        return playTrack;
    }

    public String getPlaylistTitle() {
        return playlistTitle;
    }

    public String getQuestionURL() {
        return questionURL;
    }

    public String getRatio() {
        return ratio;
    }

    public List<BaseContainersBoxModel> getRelated() {
        return related;
    }

    public String getRelatedBoxTitle() {
        return relatedBoxTitle;
    }

    public String getSeekBackward() {
        return seekBackward;
    }

    public String getSeekForward() {
        return seekForward;
    }

    public String getSeekTime() {
        return SeekTime;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStationId() {
        return stationId;
    }

    /**
     * Returns 0 when tabPos was never supplied.
     */
    public int getTabPos() {
        return tabPos;
    }

    public List<PlayerModelTags> getTags() {
        return tags;
    }

    public String getTextScroll() {
        return textScroll;
    }

    public String getTitle() {
        return title;
    }

    public String getTsDuration() {
        return tsDuration;
    }

    public String getType() {
        return type;
    }

    public String getViewCnt() {
        return viewCnt;
    }

    public void setAbst(String abst) {
        this.abst = abst;
    }

    public void setAddedTime(Long addedTime) {
        this.addedTime = addedTime;
    }

    public void setAudioUrlAdd(String audioUrlAdd) {
        this.audioUrlAdd = audioUrlAdd;
    }

    public void setAutoPlay(String autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setChId(String chId) {
        this.chId = chId;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public void setChooseItemPos(Integer chooseItemPos) {
        this.chooseItemPos = chooseItemPos;
    }

    public void setCommentCnt(String commentCnt) {
        this.commentCnt = commentCnt;
    }

    public void setCommentURL(String commentURL) {
        this.commentURL = commentURL;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDisLikeCnt(String disLikeCnt) {
        this.disLikeCnt = disLikeCnt;
    }

    public void setDisLikeURL(String disLikeURL) {
        this.disLikeURL = disLikeURL;
    }

    public void setDlProgress(Integer dlProgress) {
        this.dlProgress = dlProgress;
    }

    public void setDownloadCnt(String downloadCnt) {
        this.downloadCnt = downloadCnt;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFileSendURL(String fileSendURL) {
        this.fileSendURL = fileSendURL;
    }

    public void setGotoAudio(String gotoAudio) {
        this.gotoAudio = gotoAudio;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageRatio(String imageRatio) {
        this.imageRatio = imageRatio;
    }

    public void setImage_Thum(String image_Thum) {
        this.image_Thum = image_Thum;
    }

    public void setImage_cover(String image_cover) {
        this.image_cover = image_cover;
    }

    public void setImages(List<PlayerModelVideos> images) {
        this.images = images;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIs_InDlProg(Boolean is_InDlProg) {
        this.is_InDlProg = is_InDlProg;
    }

    public void setIs_inProgress(Boolean is_inProgress) {
        this.is_inProgress = is_inProgress;
    }

    public void setIsdisliked(String isdisliked) {
        this.isdisliked = isdisliked;
    }

    public void setIshls(String ishls) {
        this.ishls = ishls;
    }

    public void setIsliked(String isliked) {
        this.isliked = isliked;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show here.
     */
    public void setItems(List<PlayerModelItemsNew> items) {
        this.items = items;
    }

    public void setItem_Type(String item_Type) {
        this.item_Type = item_Type;
    }

    public void setItem_TypeAv(String item_TypeAv) {
        this.item_TypeAv = item_TypeAv;
    }

    public void setItem_TypeCap(String item_TypeCap) {
        this.item_TypeCap = item_TypeCap;
    }

    public void setLikeCnt(String likeCnt) {
        this.likeCnt = likeCnt;
    }

    public void setLikeURl(String likeURl) {
        this.likeURl = likeURl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setMainTags(List<PlayerModelTags> mainTags) {
        this.mainTags = mainTags;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setPlayCnt(String playCnt) {
        this.playCnt = playCnt;
    }

    public void setPlayTrack(String playTrack) {
        this.playTrack = playTrack;
    }

    public void setPlaylistTitle(String playlistTitle) {
        this.playlistTitle = playlistTitle;
    }

    public void setQuestionURL(String questionURL) {
        this.questionURL = questionURL;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setRelated(List<BaseContainersBoxModel> related) {
        this.related = related;
    }

    public void setRelatedBoxTitle(String relatedBoxTitle) {
        this.relatedBoxTitle = relatedBoxTitle;
    }

    public void setSeekBackward(String seekBackward) {
        this.seekBackward = seekBackward;
    }

    public void setSeekForward(String seekForward) {
        this.seekForward = seekForward;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment reaches the
     * field.
     */
    public void setSeekTime(String seekTime) {
        SeekTime = seekTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    /**
     * No range check is made.
     */
    public void setTabPos(int tabPos) {
        this.tabPos = tabPos;
    }

    public void setTags(List<PlayerModelTags> tags) {
        this.tags = tags;
    }

    public void setTextScroll(String textScroll) {
        this.textScroll = textScroll;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTsDuration(String tsDuration) {
        this.tsDuration = tsDuration;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setViewCnt(String viewCnt) {
        this.viewCnt = viewCnt;
    }

    /**
     * Object.clone copies each field value, so the copy's lists, such as items and tags, are the
     * same list objects as the original's, and adding to one shows in both. Because the class
     * implements Cloneable, super.clone does not throw here, though callers must still handle the
     * checked exception and cast the result back to PlayerModelNew.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
