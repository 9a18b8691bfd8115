/*
 * Holds a follow response parsed by Gson: a follow flag, a message, a value and the server time,
 * all as strings with pass-through accessors.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FollowResponseModel implements Serializable {

    /**
     * Stored as text rather than a boolean, so checks compare its string value; it is null when
     * the key is missing.
     */
    @SerializedName("isFollowed")
    public String isFollowed;

    @SerializedName("responseMsg")
    public String responseMsg;

    /**
     * Kept apart from responseMsg; the class does not relate the two.
     */
    @SerializedName("responseValue")
    public String responseValue;

    @SerializedName("ServerTime")
    public String ServerTime;

    public String getIsFollowed() {
        return isFollowed;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getResponseValue() {
        return responseValue;
    }

    public String getServerTime() {
        return ServerTime;
    }

    public void setIsFollowed(String isFollowed) {
        this.isFollowed = isFollowed;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public void setResponseValue(String responseValue) {
        this.responseValue = responseValue;
    }

    public void setServerTime(String serverTime) {
        ServerTime = serverTime;
    }
}
