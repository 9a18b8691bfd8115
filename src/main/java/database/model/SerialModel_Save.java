/*
 * Describes one followed item so that the same object can be filled from JSON by Gson and stored
 * as a row of the ORMLite table "Follow". Gson maps each field through its @SerializedName key,
 * while ORMLite stores only the fields that also carry @DatabaseField, with column names taken
 * from the string constants declared further down. Every persisted column name equals the JSON key
 * of the same field, so a row and a JSON object share one naming. Fields without @DatabaseField,
 * such as the like and dislike state, serialId and tabs, exist only in memory and in JSON, so they
 * are null on objects read back from the table. Apart from the getters and setters, the class
 * holds no logic.
 */
package database.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

import restOptions.restModel.RadioTabsModel;

/**
 * Implements Serializable so instances can be passed whole through Java serialization. That also
 * requires every field value, including the elements of the tabs list, to be serializable.
 */
@DatabaseTable(tableName = "Follow")
public class SerialModel_Save implements Serializable {
    public Integer itemPosition = 0;
    @SerializedName("abstract")
    @DatabaseField(columnName = ABSTRACT)
    public String abst;
    @DatabaseField(columnName = CHANNEL_ID)
    @SerializedName("channelID")
    public String channelID;

    /**
     * Counts like this one are kept as strings exactly as received. Any arithmetic or sorting
     * needs parsing by the caller, and a non-numeric value is stored without complaint.
     */
    @DatabaseField(columnName = COMMENT_COUNT)
    @SerializedName("commentCnt")
    public String commentCount;
    @DatabaseField(columnName = COMMENT_URL)
    @SerializedName("commentURL")
    public String commentUrl;
    @DatabaseField(columnName = CREATE_SHORTCUT)
    @SerializedName("createShortcut")
    public String createShortcut;
    @DatabaseField(columnName = DESCRIPTION)
    @SerializedName("description")
    public String description;
    @SerializedName("disLikeURL")

    public String disLikeURL;
    @DatabaseField(columnName = DISLIKE_COUNT)
    @SerializedName("disLikeCnt")
    public String dislikeCount;
    @DatabaseField(columnName = DOWNLOAD_COUNT)
    @SerializedName("downloadCount")
    public String downloadCount;
    @DatabaseField(columnName = DURATION)
    @SerializedName("duration")
    public String duration;
    @DatabaseField(columnName = DURATION_NUM)
    @SerializedName("durationNum")
    public String durationNum;
    @DatabaseField(columnName = FILE_SEND_URL)
    @SerializedName("fileSendurl")
    public String fileSendurl;
    @DatabaseField(columnName = FOLLOW_URL)
    @SerializedName("followUrl")
    public String followUrl;
    @DatabaseField(columnName = HOURS_OF_PUBLISH)
    @SerializedName("HourofPublish")
    public String hourofPublish;
    /**
     * Primary key of the Follow table, and it must be non-null when written. ORMLite's create
     * fails for an id that is already stored, while update or createOrUpdate target that existing
     * row instead of adding another.
     */
    @DatabaseField(canBeNull = false, columnName = ID, id = true, unique = true)
    @SerializedName("id")

    public String id;
    @DatabaseField(columnName = IMAGE_URL)
    @SerializedName("imageurl")
    public String imageurl;
    @DatabaseField(columnName = IS_FOLLOWED)
    @SerializedName("isFollowed")
    public String isFollowed;
    @DatabaseField(columnName = IS_LIVE)
    @SerializedName("isLive")
    public String isLive;
    /**
     * The like and dislike state, with likeURl below, is mapped for JSON only and is never written
     * to the Follow table.
     */
    @SerializedName("isdisliked")
    public String isdisliked;
    @SerializedName("isliked")
    public String isliked;
    @DatabaseField(columnName = LIKE_COUNT)
    @SerializedName("likeCnt")
    public String likeCount;
    @SerializedName("likeURl")
    public String likeURl;
    @DatabaseField(columnName = LIVE_URL)
    @SerializedName("liveUrl")
    public String liveUrl;
    @DatabaseField(columnName = NEXT_PROGRAM_START_TIME)
    @SerializedName("nextProgramStartTime")
    public String nextProgramStartTime;
    @DatabaseField(columnName = PLAY_COUNT)
    @SerializedName("playCount")
    public String playCount;
    @DatabaseField(columnName = PUBLISH_DAY)
    @SerializedName("publishDay")
    public String publishDay;
    @DatabaseField(columnName = QUESTION_URL)
    @SerializedName("questionURL")
    public String questionURL;
    @DatabaseField(columnName = RADIO_NAME)
    @SerializedName("radioName")
    public String radioName;
    @DatabaseField(columnName = SERIAL_FIRST_EPISODE)
    @SerializedName("serialFirstEpisode")
    public String serialFirstEpisode;
    /**
     * serialId is JSON-only, so an item loaded from the table has no serialId even if one was set
     * when it was saved.
     */
    @SerializedName("serialId")

    public String serialId;
    @DatabaseField(columnName = SERIAL_NAME)
    @SerializedName("serialName")
    public String serialName;
    @DatabaseField(columnName = SERVER_TIME)
    @SerializedName("servertime")
    public String servertime;
    @DatabaseField(columnName = START_DATE_TIME)
    @SerializedName("startDateTime")
    public String startDateTime;
    /**
     * Nested list that Gson builds from the JSON array. ORMLite has no column for it, so it is
     * null on objects read from the table.
     */
    @SerializedName("tabs")
    public List<RadioTabsModel> tabs;
    @DatabaseField(columnName = TYPE)
    @SerializedName("type")
    public String type;
    @DatabaseField(columnName = VIDEO_URL)
    @SerializedName("videoUrl")
    public String videoUrl;

    /**
     * ORMLite creates objects by reflection through this no-argument constructor before filling
     * the columns, so it has to remain even though it is empty.
     */
    public SerialModel_Save() {
    }

    public static final String CHANNEL_ID = "channelID";
    public static final String ID = "id";
    public static final String IMAGE_URL = "imageurl";
    public static final String SERIAL_NAME = "serialName";
    public static final String TYPE = "type";
    public static final String DESCRIPTION = "description";
    public static final String CREATE_SHORTCUT = "createShortcut";
    public static final String COMMENT_COUNT = "commentCnt";
    public static final String PUBLISH_DAY = "publishDay";
    public static final String LIVE_URL = "liveUrl";
    public static final String IS_LIVE = "isLive";
    public static final String IS_FOLLOWED = "isFollowed";
    public static final String NEXT_PROGRAM_START_TIME = "nextProgramStartTime";
    public static final String START_DATE_TIME = "startDateTime";
    public static final String FOLLOW_URL = "followUrl";
    public static final String COMMENT_URL = "commentURL";
    public static final String FILE_SEND_URL = "fileSendurl";
    public static final String VIDEO_URL = "videoUrl";
    public static final String DURATION = "duration";
    public static final String DOWNLOAD_COUNT = "downloadCount";
    public static final String PLAY_COUNT = "playCount";
    public static final String LIKE_COUNT = "likeCnt";
    public static final String DURATION_NUM = "durationNum";
    public static final String ABSTRACT = "abstract";
    public static final String DISLIKE_COUNT = "disLikeCnt";
    public static final String QUESTION_URL = "questionURL";
    /**
     * Unlike the other keys, this one begins with a capital letter; it matches the JSON key of
     * hourofPublish exactly.
     */
    public static final String HOURS_OF_PUBLISH = "HourofPublish";
    public static final String SERIAL_FIRST_EPISODE = "serialFirstEpisode";
    public static final String SERVER_TIME = "servertime";
    public static final String RADIO_NAME = "radioName";

    /**
     * The accessors return the stored references unchanged. The fields are also public, so direct
     * reads and getter calls always see the same value.
     */
    public String getAbst() {
        return this.abst;
    }

    public String getChannelID() {
        return this.channelID;
    }

    public String getCommentCount() {
        return this.commentCount;
    }

    public String getCommentUrl() {
        return this.commentUrl;
    }

    public String getCreateShortcut() {
        return this.createShortcut;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDisLikeURL() {
        return this.disLikeURL;
    }

    public String getDislikeCount() {
        return this.dislikeCount;
    }

    public String getDownloadCount() {
        return this.downloadCount;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getDurationNum() {
        return this.durationNum;
    }

    public String getFileSendurl() {
        return this.fileSendurl;
    }

    public String getFollowUrl() {
        return this.followUrl;
    }

    public String getHourofPublish() {
        return this.hourofPublish;
    }

    public String getId() {
        return this.id;
    }

    public String getImageurl() {
        return this.imageurl;
    }

    public String getIsFollowed() {
        return this.isFollowed;
    }

    public String getIsLive() {
        return this.isLive;
    }

    public String getIsdisliked() {
        return this.isdisliked;
    }

    public String getIsliked() {
        return this.isliked;
    }

    public String getLikeCount() {
        return this.likeCount;
    }

    public String getLikeURl() {
        return this.likeURl;
    }

    public String getLiveUrl() {
        return this.liveUrl;
    }

    public String getNextProgramStartTime() {
        return this.nextProgramStartTime;
    }

    public String getPlayCount() {
        return this.playCount;
    }

    public String getPublishDay() {
        return this.publishDay;
    }

    public String getQuestionURL() {
        return this.questionURL;
    }

    public String getRadioName() {
        return this.radioName;
    }

    public String getSerialFirstEpisode() {
        return this.serialFirstEpisode;
    }

    public String getSerialId() {
        return this.serialId;
    }

    public String getSerialName() {
        return this.serialName;
    }

    public String getServertime() {
        return this.servertime;
    }

    public String getStartDateTime() {
        return this.startDateTime;
    }

    /**
     * Returns the list object held by the model itself, so a caller's changes to it show up in
     * this instance.
     */
    public List<RadioTabsModel> getTabs() {
        return this.tabs;
    }

    public String getType() {
        return this.type;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    /**
     * The setters assign without validation or copying and accept null. A null id, however, fails
     * when the object is written, because the id column is declared non-null.
     */
    public void setAbst(String abst) {
        this.abst = abst;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentUrl(String commentUrl) {
        this.commentUrl = commentUrl;
    }

    public void setCreateShortcut(String createShortcut) {
        this.createShortcut = createShortcut;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisLikeURL(String disLikeURL) {
        this.disLikeURL = disLikeURL;
    }

    public void setDislikeCount(String dislikeCount) {
        this.dislikeCount = dislikeCount;
    }

    public void setDownloadCount(String downloadCount) {
        this.downloadCount = downloadCount;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDurationNum(String durationNum) {
        this.durationNum = durationNum;
    }

    public void setFileSendurl(String fileSendurl) {
        this.fileSendurl = fileSendurl;
    }

    public void setFollowUrl(String followUrl) {
        this.followUrl = followUrl;
    }

    public void setHourofPublish(String hourofPublish) {
        this.hourofPublish = hourofPublish;
    }

    /**
     * Changing the id after the object is stored makes later updates target the row with the new
     * id rather than renaming the existing row.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setIsFollowed(String isFollowed) {
        this.isFollowed = isFollowed;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public void setIsdisliked(String isdisliked) {
        this.isdisliked = isdisliked;
    }

    public void setIsliked(String isliked) {
        this.isliked = isliked;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setLikeURl(String likeURl) {
        this.likeURl = likeURl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setNextProgramStartTime(String nextProgramStartTime) {
        this.nextProgramStartTime = nextProgramStartTime;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }

    public void setPublishDay(String publishDay) {
        this.publishDay = publishDay;
    }

    public void setQuestionURL(String questionURL) {
        this.questionURL = questionURL;
    }

    public void setRadioName(String radioName) {
        this.radioName = radioName;
    }

    public void setSerialFirstEpisode(String serialFirstEpisode) {
        this.serialFirstEpisode = serialFirstEpisode;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public void setSerialName(String serialName) {
        this.serialName = serialName;
    }

    public void setServertime(String servertime) {
        this.servertime = servertime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    /**
     * Keeps the caller's list reference. Since it is not persisted, it lasts only as long as this
     * instance or its JSON form.
     */
    public void setTabs(List<RadioTabsModel> tabs) {
        this.tabs = tabs;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
