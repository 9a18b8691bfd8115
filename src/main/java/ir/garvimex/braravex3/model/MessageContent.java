/*
 * One message, parsed by Gson and kept in Realm, with a local read flag that has no
 * SerializedName.
 */
package ir.garvimex.braravex3.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MessageContent extends RealmObject {

    /**
     * Realm primary key, kept apart from the server id field below.
     */
    @PrimaryKey
    public int key;

    @SerializedName("Date")
    public String date;

    @SerializedName("Description")
    public String description;

    @SerializedName("Title")
    public String title;

    @SerializedName("url")
    public String url;

    @SerializedName("id")
    public int id;

    /**
     * The JSON key contains a hyphen, so it needs this explicit name.
     */
    @SerializedName("img-url")
    public String imageUrl;

    @SerializedName("MessageType")
    public int messageType;

    @SerializedName("MainStationID")
    public int baseId;

    public boolean isRead;

    public MessageContent() {
    }
}
