/*
 * Wraps a comment list response from Gson: a response string, the server time, a title and the
 * list of comment entries.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommentResponseModel implements Serializable {

    @SerializedName("Response")
    public String Response;

    /**
     * No getter or setter touches this list, so it is reached only through the public field; it is
     * null when the key is absent.
     */
    @SerializedName("items")
    public List<CommentDetailResponseModel> items;

    @SerializedName("ServerTime")
    public String ServerTime;

    @SerializedName("Title")
    public String Title;

    public String getResponse() {
        return Response;
    }

    public String getServerTime() {
        return ServerTime;
    }

    public String getTitle() {
        return Title;
    }

    public void setResponse(String response) {
        Response = response;
    }

    public void setServerTime(String serverTime) {
        ServerTime = serverTime;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
