/*
 * Stores one received message as a row of the Message table and converts between that row and the
 * network model MessageDetailResponseModel. createDatabaseRow fills this object from a model and
 * stamps it with the time of saving; the static reverseDatabaseRow builds a new model from a
 * stored row, carrying that stamp back. Each field is bound by one constant to both its ORMLite
 * column and its Gson JSON key.
 */
package database.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import restOptions.restModel.MessageDetailResponseModel;

@DatabaseTable(tableName = "Message")
public class MessageItem_Save implements Serializable {

    /**
     * Every constant doubles as column name and JSON key, so renaming one changes both the schema
     * and the JSON it reads.
     */
    public static final String ID = "id";
    public static final String MAIN_STATION_ID = "mainStationID";
    public static final String RESERVE_URL = "reserveUrl";
    public static final String MESSAGE_TYPE = "messageType";
    public static final String DESCRIPTION = "description";
    public static final String IMG_URL = "imgUrl";
    public static final String TITLE = "title";
    public static final String TITLE2 = "title2";
    public static final String DATE = "date";
    public static final String URL = "url";
    public static final String ADDED_TIME = "addedTime";


    /**
     * ORMLite needs this no-argument constructor to create an object for each row it reads.
     */
    public MessageItem_Save() {
    }

    /**
     * Copies all eleven persisted fields onto a fresh model, addedTime included, and leaves the
     * row untouched; a null row throws NullPointerException at the first getter.
     */
    public static MessageDetailResponseModel reverseDatabaseRow(MessageItem_Save messageItemSave) {
        MessageDetailResponseModel message = new MessageDetailResponseModel();

        message.setDate(messageItemSave.getDate());
        message.setId(messageItemSave.getId());
        message.setDescription(messageItemSave.getDescription());
        message.setImgUrl(messageItemSave.getImgUrl());
        message.setTitle(messageItemSave.getTitle());
        message.setTitle2(messageItemSave.getTitle2());
        message.setMainStationID(messageItemSave.getMainStationId());
        message.setUrl(messageItemSave.getUrl());
        message.setMessageType(messageItemSave.getMessageType());
        message.setAddedTime(messageItemSave.getAddedTime());
        message.setReserveUrl(messageItemSave.getReserveUrl());
        return message;
    }


    /**
     * Taken from the message's own id rather than generated, so it must be non-null and unique;
     * saving the same message twice targets the same key.
     */
    @SerializedName(ID)
    @DatabaseField(columnName = ID,unique = true,canBeNull = false,id = true)
    public String id;


    @SerializedName(MAIN_STATION_ID)
    @DatabaseField(columnName = MAIN_STATION_ID)
    public String mainStationId;


    @SerializedName(MESSAGE_TYPE)
    @DatabaseField(columnName = MESSAGE_TYPE)
    public String messageType;

    @SerializedName(RESERVE_URL)
    @DatabaseField(columnName = RESERVE_URL)
    public String reserveUrl;


    @SerializedName(DESCRIPTION)
    @DatabaseField(columnName = DESCRIPTION)
    public String description;


    @SerializedName(IMG_URL)
    @DatabaseField(columnName = IMG_URL)
    public String imgUrl;


    @SerializedName(TITLE)
    @DatabaseField(columnName = TITLE)
    public String title;

    @SerializedName(TITLE2)
    @DatabaseField(columnName = TITLE2)
    public String title2;


    /**
     * Kept as the text the message carries; nothing here parses or checks it.
     */
    @SerializedName(DATE)
    @DatabaseField(columnName = DATE)
    public String date;


    @SerializedName(URL)
    @DatabaseField(columnName = URL)
    public String url;


    /**
     * Boxed so a row can hold null; createDatabaseRow fills it with System.currentTimeMillis(), so
     * two messages saved one second apart differ by about 1000.
     */
    @SerializedName(ADDED_TIME)
    @DatabaseField(columnName = ADDED_TIME)
    public Long addedTime;


    public Long getAddedTime() {
        return addedTime;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMainStationId() {
        return mainStationId;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getReserveUrl() {
        return reserveUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle2() {
        return title2;
    }

    public String getUrl() {
        return url;
    }

    public void setAddedTime(Long addedTime) {
        this.addedTime = addedTime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMainStationId(String mainStationId) {
        this.mainStationId = mainStationId;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setReserveUrl(String reserveUrl) {
        this.reserveUrl = reserveUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Overwrites ten content fields from the message, then sets addedTime to the current time
     * instead of copying it; calling it again on the same object replaces every field and
     * refreshes the timestamp. A message that went through reverseDatabaseRow and comes back here
     * loses its old timestamp.
     */
    public void createDatabaseRow(MessageDetailResponseModel message) {


        setId(message.getId());
        setDate(message.getDate());
        setDescription(message.getDescription());
        setImgUrl(message.getImgUrl());
        setMainStationId(message.getMainStationID());
        setMessageType(message.getMessageType());
        setTitle(message.getTitle());
        setTitle2(message.getTitle2());
        setUrl(message.getUrl());
        setReserveUrl(message.getReserveUrl());
        setAddedTime(System.currentTimeMillis());
    }
}
