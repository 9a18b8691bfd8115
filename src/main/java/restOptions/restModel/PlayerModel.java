/*
 * Describes a playable collection decoded by Gson. It carries a type, a playlist title, cover and
 * thumbnail images, several type strings, start and server times, and the list of PlayerModelItems
 * under "items". Every scalar value stays a String, and a missing key leaves its field null. The
 * setters and getters only assign or return the public fields, which Gson also fills directly by
 * reflection.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PlayerModel implements Serializable {

    @SerializedName("type")
    public String type;
    /**
     * items has no getter or setter, so code reads the public field. It is null when the key is
     * missing, so it needs a check before iteration.
     */
    @SerializedName("items")
    public List<PlayerModelItems> items;
    @SerializedName("PlaylistTitle")
    public String playlistTitle;
    @SerializedName("PlayTrack")
    public String playTrack;
    /**
     * Keys such as "item-Type", "image-cover" and "image-Thum" contain hyphens, which Java
     * identifiers cannot, so these annotations are needed. Their mixed case must also match the
     * payload exactly.
     */
    @SerializedName("item-Type")
    public String item_Type;
    @SerializedName("image-cover")
    public String image_cover;
    @SerializedName("image-Thum")
    public String image_Thum;
    @SerializedName("item-TypeCap")
    public String item_TypeCap;
    @SerializedName("item-TypeAv")
    public String item_TypeAv;
    /**
     * startTime and serverTime are raw strings. Computing the time between them requires parsing
     * both in whatever format the server sends.
     */
    @SerializedName("StartTime")
    public String startTime;
    @SerializedName("ServerTime")
    public String serverTime;

    public void setType(String type) {
        this.type = type;
    }

    public void setImage_Thum(String image_Thum) {
        this.image_Thum = image_Thum;
    }

    public void setItem_TypeAv(String item_TypeAv) {
        this.item_TypeAv = item_TypeAv;
    }

    public void setItem_TypeCap(String item_TypeCap) {
        this.item_TypeCap = item_TypeCap;
    }

    public void setImage_cover(String image_cover) {
        this.image_cover = image_cover;
    }

    public void setItem_Type(String item_Type) {
        this.item_Type = item_Type;
    }

    public void setPlaylistTitle(String playlistTitle) {
        this.playlistTitle = playlistTitle;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setPlayTrack(String playTrack) {
        this.playTrack = playTrack;
    }


    public String getImage_Thum() {
        return image_Thum;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getImage_cover() {
        return image_cover;
    }


    public String getItem_TypeCap() {
        return item_TypeCap;
    }

    public String getItem_Type() {
        return item_Type;
    }

    public String getPlaylistTitle() {
        return playlistTitle;
    }

    public String getItem_TypeAv() {
        return item_TypeAv;
    }

    public String getPlayTrack() {
        return playTrack;
    }

    public String getType() {
        return type;
    }


}
