/*
 * Holds the two strings Gson reads from a contact response, ResponseCode and ServerTime, exposed
 * both as public fields and through pass-through accessors.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContactUsResponseModel implements Serializable {

    /**
     * Kept as text, so callers compare it as a string.
     */
    @SerializedName("ResponseCode")
    public String ResponseCode;
    @SerializedName("ServerTime")
    public String ServerTime;

    public String getResponseCode() {
        return ResponseCode;
    }

    public String getServerTime() {
        return ServerTime;
    }

    public void setResponseCode(String responseCode) {
        ResponseCode = responseCode;
    }

    public void setServerTime(String serverTime) {
        ServerTime = serverTime;
    }
}
