/*
 * Holds the like and dislike state Gson reads from a response: two counts and two flags, plus
 * Accepted, ServerTime and Title. All seven fields are strings, so counts must be parsed before
 * arithmetic and flags compared as text.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FavoritesResponseModel implements Serializable {

    /**
     * A count stored as text; Integer.parseInt throws NumberFormatException on a null or
     * non-numeric value.
     */
    @SerializedName("disLikeCnt")
    public String disLikeCnt;

    /**
     * Read independently of isliked; this class does not relate the two.
     */
    @SerializedName("isdisliked")
    public String isdisliked;

    @SerializedName("isliked")
    public String isliked;

    @SerializedName("likeCnt")
    public String likeCnt;

    /**
     * Bound to the capitalised key Accepted, which Gson matches case-sensitively.
     */
    @SerializedName("Accepted")
    public String Accepted;

    @SerializedName("ServerTime")
    public String ServerTime;

    @SerializedName("Title")
    public String Title;

    public String getAccepted() {
        return Accepted;
    }

    public String getDisLikeCnt() {
        return disLikeCnt;
    }

    public String getIsdisliked() {
        return isdisliked;
    }

    public String getIsliked() {
        return isliked;
    }

    public String getLikeCnt() {
        return likeCnt;
    }

    public String getServerTime() {
        return ServerTime;
    }

    public String getTitle() {
        return Title;
    }

    public void setAccepted(String accepted) {
        Accepted = accepted;
    }

    public void setDisLikeCnt(String disLikeCnt) {
        this.disLikeCnt = disLikeCnt;
    }

    public void setIsdisliked(String isdisliked) {
        this.isdisliked = isdisliked;
    }

    public void setIsliked(String isliked) {
        this.isliked = isliked;
    }

    public void setLikeCnt(String likeCnt) {
        this.likeCnt = likeCnt;
    }

    public void setServerTime(String serverTime) {
        ServerTime = serverTime;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
