/*
 * Describes one followed program as a row of the Follow table, carrying the program's names,
 * schedule times, media and action URLs, counters and status flags, all as strings. Each persisted
 * field is tied by one constant to both its ORMLite column and its Gson JSON key, so an object
 * parsed from JSON can be saved as is. Two fields stay outside the table: the tabs list, read only
 * from JSON, and itemPosition, an in-memory value. Every field but itemPosition also has a plain
 * getter and setter that do no conversion or checks.
 */
package database.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

import restOptions.restModel.RadioTabsModel;

/**
 * Every column except the key uses ORMLite's default nullability, so a partly filled object is
 * saved with nulls in the missing columns.
 */
@DatabaseTable(tableName = "Follow")
public class ProgramFollow_Save implements Serializable {

    /**
     * The strings are used verbatim as column names and case-sensitive JSON keys, so their
     * irregular casing, such as imageurl, servertime and fileSendurl, must match the JSON exactly.
     */
    public static final String ID = "id";
    public static final String TYPE = "type";
    public static final String PROGRAM_NAME = "programName";
    public static final String RADIO_NAME = "radioName";
    public static final String NEXT_PROGRAM_START_TIME = "nextProgramStartTime";
    public static final String ABSTRACT = "abstract";
    public static final String DESCRIPTION = "description";
    public static final String DURATION = "duration";
    public static final String DURATION_NUM = "durationNum";
    public static final String QUESTION_URL = "questionURL";
    public static final String LIVE_URL = "liveUrl";
    public static final String START_DATE_TIME = "startDateTime";
    public static final String IMAGE_URL = "imageurl";
    public static final String SERVER_TIME = "servertime";
    public static final String FOLLOW_URL = "followUrl";
    public static final String FILE_SEND_URL = "fileSendurl";
    public static final String COMMENT_URL = "commentUrl";
    public static final String COMMENT_COUNT = "commentCount";
    /**
     * Starts with a capital letter, unlike the field hourofPublish; JSON must spell the key
     * HourofPublish to fill the field.
     */
    public static final String HOURS_OF_PUBLISH = "HourofPublish";
    public static final String CHANNEL_ID = "channelID";
    public static final String LIKE_COUNT = "likeCount";
    public static final String DISLIKE_COUNT = "dislikeCount";
    public static final String IS_FOLLOWED = "isFollowed";
    public static final String IS_LIVE = "isLive";
    public static final String DOWNLOAD_COUNT = "downloadCount";
    public static final String PLAY_COUNT = "playCount";
    public static final String CREATE_SHORTCUT = "createShortcut";
    public static final String PUBLISH_DAY = "publishDay";








    /**
     * The caller sets this string key; it must be non-null and unique, and it is not generated.
     */
    @SerializedName(ID)
    @DatabaseField(columnName = ID,id = true,canBeNull = false,unique = true)
    public String id;

    /**
     * type is a free string; this class attaches no meaning to its values.
     */
    @SerializedName(TYPE)
    @DatabaseField(columnName = TYPE)
    public String type;

    @SerializedName(PROGRAM_NAME)
    @DatabaseField(columnName = PROGRAM_NAME)
    public String programName;

    @SerializedName(RADIO_NAME)
    @DatabaseField(columnName = RADIO_NAME)
    public String radioName;

    @SerializedName(NEXT_PROGRAM_START_TIME)
    @DatabaseField(columnName = NEXT_PROGRAM_START_TIME)
    public String nextProgramStartTime;

    /**
     * Stored and parsed under the name abstract, which Java reserves as a keyword, while the field
     * itself is abst.
     */
    @SerializedName(ABSTRACT)
    @DatabaseField(columnName = ABSTRACT)
    public String abst;

    @SerializedName(DESCRIPTION)
    @DatabaseField(columnName = DESCRIPTION)
    public String description;

    /**
     * duration and durationNum are two independent strings; nothing here derives one from the
     * other or checks that they agree.
     */
    @SerializedName(DURATION)
    @DatabaseField(columnName = DURATION)
    public String duration;

    @SerializedName(DURATION_NUM)
    @DatabaseField(columnName = DURATION_NUM)
    public String durationNum;

    @SerializedName(QUESTION_URL)
    @DatabaseField(columnName = QUESTION_URL)
    public String questionURL;

    @SerializedName(LIVE_URL)
    @DatabaseField(columnName = LIVE_URL)
    public String liveUrl;

    /**
     * startDateTime, nextProgramStartTime and servertime stay as unparsed strings; no time
     * arithmetic happens in this class.
     */
    @SerializedName(START_DATE_TIME)
    @DatabaseField(columnName = START_DATE_TIME)
    public String startDateTime;

    @SerializedName(IMAGE_URL)
    @DatabaseField(columnName = IMAGE_URL)
    public String imageurl;

    @SerializedName(SERVER_TIME)
    @DatabaseField(columnName = SERVER_TIME)
    public String servertime;

    /**
     * followUrl, fileSendurl, commentUrl, questionURL and liveUrl are kept as received; this class
     * never builds or validates them.
     */
    @SerializedName(FOLLOW_URL)
    @DatabaseField(columnName = FOLLOW_URL)
    public String followUrl;

    @SerializedName(FILE_SEND_URL)
    @DatabaseField(columnName = FILE_SEND_URL)
    public String fileSendurl;

    @SerializedName(COMMENT_URL)
    @DatabaseField(columnName = COMMENT_URL)
    public String commentUrl;

    /**
     * Counts such as this one, likeCount, dislikeCount, downloadCount and playCount are text, so
     * callers parse them before arithmetic, and ordering by these columns in SQL compares text,
     * putting 10 before 9.
     */
    @SerializedName(COMMENT_COUNT)
    @DatabaseField(columnName = COMMENT_COUNT)
    public String commentCount;

    @SerializedName(HOURS_OF_PUBLISH)
    @DatabaseField(columnName = HOURS_OF_PUBLISH)
    public String hourofPublish;

    /**
     * channelID is only stored; the class does not relate it to any other table.
     */
    @SerializedName(CHANNEL_ID)
    @DatabaseField(columnName = CHANNEL_ID)
    public String channelID;

    @SerializedName(LIKE_COUNT)
    @DatabaseField(columnName = LIKE_COUNT)
    public String likeCount;

    @SerializedName(DISLIKE_COUNT)
    @DatabaseField(columnName = DISLIKE_COUNT)
    public String dislikeCount;


    /**
     * Flags here and in isLive and createShortcut are strings, so tests must compare text; their
     * exact values come from whatever fills the object.
     */
    @SerializedName(IS_FOLLOWED)
    @DatabaseField(columnName = IS_FOLLOWED)
    public String isFollowed;

    @SerializedName(IS_LIVE)
    @DatabaseField(columnName = IS_LIVE)
    public String isLive;

    @SerializedName(DOWNLOAD_COUNT)
    @DatabaseField(columnName = DOWNLOAD_COUNT)
    public String downloadCount;

    @SerializedName(PLAY_COUNT)
    @DatabaseField(columnName = PLAY_COUNT)
    public String playCount;

    @SerializedName(CREATE_SHORTCUT)
    @DatabaseField(columnName = CREATE_SHORTCUT)
    public String createShortcut;

    @SerializedName(PUBLISH_DAY)
    @DatabaseField(columnName = PUBLISH_DAY)
    public String publishDay;

    /**
     * Filled only by Gson under the key tabs; having no DatabaseField, it is never stored, so an
     * object loaded from the table has tabs null.
     */
    @SerializedName("tabs")
    public List<RadioTabsModel> tabs;



    /**
     * Neither a column nor reached through an accessor: code reads and writes it directly, every
     * new object starts at 0, and ORMLite never stores it, though Gson still writes it under
     * itemPosition.
     */
    public Integer itemPosition = 0;


    /**
     * Getters return fields as stored, with no conversion or defaulting; a column never saved
     * reads back null.
     */
    public String getAbst() {
        return abst;
    }

    public String getChannelID() {
        return channelID;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getCommentUrl() {
        return commentUrl;
    }

    public String getCreateShortcut() {
        return createShortcut;
    }

    public String getDescription() {
        return description;
    }

    public String getDislikeCount() {
        return dislikeCount;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public String getDuration() {
        return duration;
    }

    public String getDurationNum() {
        return durationNum;
    }

    public String getFileSendurl() {
        return fileSendurl;
    }

    public String getFollowUrl() {
        return followUrl;
    }

    public String getHourofPublish() {
        return hourofPublish;
    }

    public String getId() {
        return id;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getIsFollowed() {
        return isFollowed;
    }

    public String getIsLive() {
        return isLive;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getNextProgramStartTime() {
        return nextProgramStartTime;
    }

    public String getPlayCount() {
        return playCount;
    }

    public String getProgramName() {
        return programName;
    }

    public String getPublishDay() {
        return publishDay;
    }

    public String getQuestionURL() {
        return questionURL;
    }

    public String getRadioName() {
        return radioName;
    }

    public String getServertime() {
        return servertime;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    /**
     * Returns the list itself, so changes the caller makes show up in this object.
     */
    public List<RadioTabsModel> getTabs() {
        return tabs;
    }

    public String getType() {
        return type;
    }

    /**
     * Setters store values as given, null included, without trimming or checks.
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

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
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

    public void setProgramName(String programName) {
        this.programName = programName;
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

    public void setServertime(String servertime) {
        this.servertime = servertime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public void setTabs(List<RadioTabsModel> tabs) {
        this.tabs = tabs;
    }

    public void setType(String type) {
        this.type = type;
    }
}
