/*
 * Models the top-level JSON object that Gson decodes into app-wide settings. It combines many flat
 * string values with two lists: "intro", whose elements are IntroResponseModel, and "Base", whose
 * elements are MainBaseModel, each of which may nest its own MBaseTabsModels tabs. A single decode
 * therefore builds the whole tree of base entries and tabs. Gson assigns the public fields by
 * reflection using the annotated keys, so a missing key leaves its field null. The accessors below
 * work on those same fields.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ir.talletix.network.model.IntroResponseModel;

public class MainPageModels implements Serializable {

    @SerializedName("UpdateMessage")
    public String UpdateMessage;
    /**
     * Values such as this interval are stored as text. A caller that needs a number must parse it,
     * for example with Integer.parseInt, and must handle null when the key is absent as well as a
     * NumberFormatException for an empty or non-numeric string.
     */
    @SerializedName("LiveMetaInterval")
    public String LiveMetaInterval;
    @SerializedName("shLogo")
    public String shLogo;
    @SerializedName("radioimg")
    public String radioimg;
    @SerializedName("urlDownload")
    public String urlDownload;
    @SerializedName("radiotext")
    public String radiotext;
    /**
     * Version and LastVersion are both plain strings. Comparing them with String.compareTo orders
     * them by characters, so "10" sorts before "9"; a numeric comparison needs parsing first.
     */
    @SerializedName("Version")
    public String Version;
    @SerializedName("ForceUpdate")
    public String ForceUpdate;
    /**
     * Each element is decoded with IntroResponseModel's own field mapping. The list stays null
     * when the key "intro" is absent.
     */
    @SerializedName("intro")
    public List<IntroResponseModel> intro;

    @SerializedName("MessageInterval")
    public String MessageInterval;
    @SerializedName("MaxRecordDuration")
    public String MaxRecordDuration;
    @SerializedName("radiodesc")
    public String radiodesc;
    @SerializedName("agreementURL")
    public String agreementURL;

    @SerializedName("aboutuslink")
    public String aboutuslink;
    @SerializedName("basedesc")
    public String basedesc;
    @SerializedName("sortType")
    public String sortType;

    @SerializedName("RegID")
    public String RegID;

    @SerializedName("basetext")
    public String basetext;
    @SerializedName("appTitle")
    public String appTitle;

    @SerializedName("MaxUploadSize")
    public String MaxUploadSize;


    @SerializedName("LastVersion")
    public String LastVersion;

    /**
     * Each element is a MainBaseModel, and each of those may carry its own "tabs" list. This field
     * is null when the key "Base" is missing.
     */
    @SerializedName("Base")
    public List<MainBaseModel> Base;

    @SerializedName("radioBoxTitle")
    public String radioBoxTitle;
    @SerializedName("baseimg")
    public String baseimg;
    /**
     * ServerTime is kept verbatim as sent. No conversion to a date or time type happens here, so
     * its format is whatever the payload uses.
     */
    @SerializedName("ServerTime")
    public String ServerTime;
    @SerializedName("rembox")
    public String rembox;

    @SerializedName("appID")
    public String appID;



    /**
     * None of the setters and getters below validates or converts anything, so null and empty
     * strings pass through unchanged.
     */
    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }


    public void setUpdateMessage(String updateMessage) {
        UpdateMessage = updateMessage;
    }

    public void setLiveMetaInterval(String liveMetaInterval) {
        LiveMetaInterval = liveMetaInterval;
    }

    public void setShLogo(String shLogo) {
        this.shLogo = shLogo;
    }

    public void setRadioimg(String radioimg) {
        this.radioimg = radioimg;
    }

    public void setUrlDownload(String urlDownload) {
        this.urlDownload = urlDownload;
    }

    public void setRadiotext(String radiotext) {
        this.radiotext = radiotext;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public void setForceUpdate(String forceUpdate) {
        ForceUpdate = forceUpdate;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show up
     * through getIntro.
     */
    public void setIntro(List<IntroResponseModel> intro) {
        this.intro = intro;
    }

    public void setMessageInterval(String messageInterval) {
        MessageInterval = messageInterval;
    }

    public void setMaxRecordDuration(String maxRecordDuration) {
        MaxRecordDuration = maxRecordDuration;
    }

    public void setRadiodesc(String radiodesc) {
        this.radiodesc = radiodesc;
    }

    public void setAgreementURL(String agreementURL) {
        this.agreementURL = agreementURL;
    }

    public void setAboutuslink(String aboutuslink) {
        this.aboutuslink = aboutuslink;
    }

    public void setBasedesc(String basedesc) {
        this.basedesc = basedesc;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    /**
     * The parameter is spelled regId, but it is assigned to the field RegID, which Gson reads
     * under the key "RegID".
     */
    public void setRegID(String regId) {
        this.RegID = regId;
    }

    public void setBasetext(String basetext) {
        this.basetext = basetext;
    }

    public void setMaxUploadSize(String maxUploadSize) {
        this.MaxUploadSize = maxUploadSize;
    }



    public void setLastVersion(String lastVersion) {
        LastVersion = lastVersion;
    }

    public void setRadioBoxTitle(String radioBoxTitle) {
        this.radioBoxTitle = radioBoxTitle;
    }

    public void setBaseimg(String baseimg) {
        this.baseimg = baseimg;
    }

    public void setServerTime(String serverTime) {
        this.ServerTime = serverTime;
    }

    public void setRembox(String rembox) {
        this.rembox = rembox;
    }


    public String getAppID() {
        return appID;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public String getUpdateMessage() {
        return UpdateMessage;
    }

    public String getLiveMetaInterval() {
        return LiveMetaInterval;
    }

    public String getShLogo() {
        return shLogo;
    }

    public String getRadioimg() {
        return radioimg;
    }

    public String getUrlDownload() {
        return urlDownload;
    }

    public String getRadiotext() {
        return radiotext;
    }

    public String getVersion() {
        return Version;
    }

    public String getForceUpdate() {
        return ForceUpdate;
    }

    public List<IntroResponseModel> getIntro() {
        return intro;
    }

    public String getMessageInterval() {
        return MessageInterval;
    }

    public String getMaxRecordDuration() {
        return MaxRecordDuration;
    }

    public String getRadiodesc() {
        return radiodesc;
    }

    public String getAgreementURL() {
        return agreementURL;
    }

    public String getAboutuslink() {
        return aboutuslink;
    }

    public String getBasedesc() {
        return basedesc;
    }

    public String getSortType() {
        return sortType;
    }

    public String getRegID() {
        return RegID;
    }

    public String getBasetext() {
        return basetext;
    }

    public String getMaxUploadSize() {
        return MaxUploadSize;
    }



    public String getLastVersion() {
        return LastVersion;
    }

    public String getRadioBoxTitle() {
        return radioBoxTitle;
    }

    public String getBaseimg() {
        return baseimg;
    }

    public String getServerTime() {
        return ServerTime;
    }

    public String getRembox() {
        return rembox;
    }
}
