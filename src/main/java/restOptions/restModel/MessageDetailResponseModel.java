/*
 * Holds one message decoded by Gson from an element of MessageResponseModel's "messages" array. It
 * carries a title, a second title, a description, an image link, two URLs, a station id and a type
 * as strings, plus a numeric addedTime. The accessors and Gson both work on the same public
 * fields.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageDetailResponseModel implements Serializable {

    /**
     * Date is kept as text. It sits alongside the numeric addedTime, but they come from separate
     * keys and nothing here keeps them consistent.
     */
    @SerializedName("Date")
    public String Date;
    @SerializedName("Title")
    public String Title;
    @SerializedName("id")
    public String id;

    @SerializedName("MainStationID")
    public String MainStationID;
    @SerializedName("MessageType")
    public String MessageType;
    /**
     * addedTime is the only numeric value in this class. As a boxed Long it is null when the key
     * is missing, so unboxing it into a long without a check throws a NullPointerException.
     */
    @SerializedName("addedTime")
    public Long addedTime;
    @SerializedName("Description")
    public String Description;
    /**
     * The key "img-url" is not a legal Java identifier, so the annotation is what maps it onto
     * imgUrl. Renaming the field is fine, but the annotation value must stay as the payload spells
     * it.
     */
    @SerializedName("img-url")
    public String imgUrl;
    @SerializedName("Title2")
    public String Title2;
    @SerializedName("url")
    public String url;
    @SerializedName("reserveUrl")
    public String reserveUrl;


    public String getTitle2() {
        return Title2;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle2(String title2) {
        Title2 = title2;
    }

    public void setAddedTime(Long addedTime) {
        this.addedTime = addedTime;
    }



    public Long getAddedTime() {
        return addedTime;
    }



    public void setReserveUrl(String reserveUrl) {
        this.reserveUrl = reserveUrl;
    }
    public String getReserveUrl() {
        return reserveUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitle(String title) {
        Title = title;
    }


    public void setDate(String date) {
        Date = date;
    }

    public String getTitle() {
        return Title;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMainStationID(String mainStationID) {
        MainStationID = mainStationID;
    }

    public void setMessageType(String messageType) {
        MessageType = messageType;
    }



    public String getDate() {
        return Date;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getDescription() {
        return Description;
    }

    public String getMainStationID() {
        return MainStationID;
    }

    public String getMessageType() {
        return MessageType;
    }


}
