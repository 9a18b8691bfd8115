/*
 * Carries the details of the current program as Gson parses them, each field mapped one-to-one
 * from the JSON key named in its annotation. Apart from banners, which Gson fills with
 * MainBaseModel elements, every field is a String, including times, durations, date parts and the
 * flags ending in Btn. Callers therefore parse or compare that text themselves. The getters and
 * setters do nothing but read and write the matching public field, and a field stays null whenever
 * the response omits its key. Nothing here validates, converts or relates one field to another.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CurrentProgramResponseModel implements Serializable {

    /**
     * One of several Btn strings; its value is stored as sent, with no conversion to boolean.
     */
    @SerializedName("audioBtn")
    public String audioBtn;

    /**
     * Gson builds one MainBaseModel per array element; a response without banners leaves this
     * null, not an empty list.
     */
    @SerializedName("banners")
    public List<MainBaseModel> banners;

    @SerializedName("chid")
    public String chid;

    @SerializedName("commnetURL")
    public String commnetURL;

    /**
     * Bound to the underscore key content_epg_id, separate from the epgid field below; nothing
     * here ties the two together.
     */
    @SerializedName("content_epg_id")
    public String content_epg_id;

    /**
     * Day, month and year arrive as three separate strings and are never combined into a date
     * here.
     */
    @SerializedName("day")
    public String day;

    @SerializedName("desc1")
    public String desc1;

    @SerializedName("desc2")
    public String desc2;

    @SerializedName("description")
    public String description;

    /**
     * Unlike the long fields of EPGRecordsModel, duration, start and tsDuration are strings here,
     * so arithmetic needs a parse that can fail on bad input.
     */
    @SerializedName("duration")
    public String duration;

    @SerializedName("epgid")
    public String epgid;

    @SerializedName("fileBtn")
    public String fileBtn;

    @SerializedName("fileSendURL")
    public String fileSendURL;

    @SerializedName("image")
    public String image;

    @SerializedName("imgBtn")
    public String imgBtn;

    @SerializedName("itemid")
    public String itemid;

    @SerializedName("mmcode")
    public String mmcode;

    @SerializedName("month")
    public String month;

    @SerializedName("name")
    public String name;

    @SerializedName("onAirFrameExist")
    public String onAirFrameExist;

    /**
     * Uses the capitalised key PlayURL; Gson matches keys case-sensitively, so a lowercase playURL
     * key would not fill it.
     */
    @SerializedName("PlayURL")
    public String PlayURL;

    /**
     * The key ProgPicURL-big contains a hyphen, which a Java identifier cannot hold, so the
     * annotation maps it onto this field name.
     */
    @SerializedName("ProgPicURL-big")
    public String ProgPicURL;

    @SerializedName("programDetail")
    public String programDetail;

    @SerializedName("questionURL")
    public String questionURL;

    /**
     * Like audioBtn, fileBtn and imgBtn, it holds the raw text sent under its key.
     */
    @SerializedName("recordBtn")
    public String recordBtn;

    @SerializedName("regid")
    public String regid;

    /**
     * sendFileButton and sendFileTitle are separate keys from fileBtn and fileSendURL; each maps
     * only to its own field.
     */
    @SerializedName("sendFileButton")
    public String sendFileButton;

    @SerializedName("sendFileTitle")
    public String sendFileTitle;

    /**
     * The same ServerTime key appears on the other response models, and here too it is kept as an
     * unparsed string.
     */
    @SerializedName("ServerTime")
    public String ServerTime;

    @SerializedName("start")
    public String start;

    @SerializedName("title")
    public String title;

    /**
     * Copied from the token key with no processing.
     */
    @SerializedName("token")
    public String token;

    @SerializedName("tsDuration")
    public String tsDuration;

    @SerializedName("type")
    public String type;

    @SerializedName("year")
    public String year;

    public String getAudioBtn() {
        return audioBtn;
    }

    public List<MainBaseModel> getBanners() {
        return banners;
    }

    public String getChid() {
        return chid;
    }

    public String getCommnetURL() {
        return commnetURL;
    }

    public String getContent_epg_id() {
        return content_epg_id;
    }

    public String getDay() {
        return day;
    }

    public String getDesc1() {
        return desc1;
    }

    public String getDesc2() {
        return desc2;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public String getEpgid() {
        return epgid;
    }

    public String getFileBtn() {
        return fileBtn;
    }

    public String getFileSendURL() {
        return fileSendURL;
    }

    public String getImage() {
        return image;
    }

    public String getImgBtn() {
        return imgBtn;
    }

    public String getItemid() {
        return itemid;
    }

    public String getMmcode() {
        return mmcode;
    }

    public String getMonth() {
        return month;
    }

    public String getName() {
        return name;
    }

    public String getOnAirFrameExist() {
        return onAirFrameExist;
    }

    public String getPlayURL() {
        return PlayURL;
    }

    public String getProgPicURL() {
        return ProgPicURL;
    }

    public String getProgramDetail() {
        return programDetail;
    }

    public String getQuestionURL() {
        return questionURL;
    }

    public String getRecordBtn() {
        return recordBtn;
    }

    public String getRegid() {
        return regid;
    }

    public String getSendFileButton() {
        return sendFileButton;
    }

    public String getSendFileTitle() {
        return sendFileTitle;
    }

    public String getServerTime() {
        return ServerTime;
    }

    public String getStart() {
        return start;
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }

    public String getTsDuration() {
        return tsDuration;
    }

    public String getType() {
        return type;
    }

    public String getYear() {
        return year;
    }

    public void setAudioBtn(String audioBtn) {
        this.audioBtn = audioBtn;
    }

    public void setBanners(List<MainBaseModel> banners) {
        this.banners = banners;
    }

    public void setChid(String chid) {
        this.chid = chid;
    }

    public void setCommnetURL(String commnetURL) {
        this.commnetURL = commnetURL;
    }

    public void setContent_epg_id(String content_epg_id) {
        this.content_epg_id = content_epg_id;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEpgid(String epgid) {
        this.epgid = epgid;
    }

    public void setFileBtn(String fileBtn) {
        this.fileBtn = fileBtn;
    }

    public void setFileSendURL(String fileSendURL) {
        this.fileSendURL = fileSendURL;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImgBtn(String imgBtn) {
        this.imgBtn = imgBtn;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public void setMmcode(String mmcode) {
        this.mmcode = mmcode;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnAirFrameExist(String onAirFrameExist) {
        this.onAirFrameExist = onAirFrameExist;
    }

    /**
     * Writes the capitalised PlayURL field; the parameter name differs from it only in case.
     */
    public void setPlayURL(String playURL) {
        PlayURL = playURL;
    }

    /**
     * Sets the field bound to the hyphenated key, so if Gson serializes this object the value is
     * written back under ProgPicURL-big.
     */
    public void setProgPicURL(String progPicURL) {
        ProgPicURL = progPicURL;
    }

    public void setProgramDetail(String programDetail) {
        this.programDetail = programDetail;
    }

    public void setQuestionURL(String questionURL) {
        this.questionURL = questionURL;
    }

    public void setRecordBtn(String recordBtn) {
        this.recordBtn = recordBtn;
    }

    public void setRegid(String regid) {
        this.regid = regid;
    }

    public void setSendFileButton(String sendFileButton) {
        this.sendFileButton = sendFileButton;
    }

    public void setSendFileTitle(String sendFileTitle) {
        this.sendFileTitle = sendFileTitle;
    }

    public void setServerTime(String serverTime) {
        ServerTime = serverTime;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTsDuration(String tsDuration) {
        this.tsDuration = tsDuration;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Stores the year as text with no range or format check.
     */
    public void setYear(String year) {
        this.year = year;
    }
}
