/*
 * Holds one tab entry decoded by Gson from an element of the "tabs" array that MainBaseModel
 * carries. Every value is kept as a String, and the setters and getters only assign or return the
 * matching public field.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MBaseTabsModels implements Serializable  {
    /**
     * Gson matches keys case by case. This class reads "URLType" and "ID", while MainBaseModel
     * reads "UrlType" and "Id", so a payload using the other spelling leaves these fields null.
     */
    @SerializedName("URLType")
    public String URLType;
    @SerializedName("FeedAddress")
    public String FeedAddress;
    @SerializedName("ID")
    public String ID;
    @SerializedName("Infinity")
    public String Infinity;
    @SerializedName("Title")
    public String Title;

    public void setTitle(String title) {
        Title = title;
    }



    public void setURLType(String URLType) {
        this.URLType = URLType;
    }



    public void setFeedAddress(String feedAddress) {
        FeedAddress = feedAddress;
    }



    public void setID(String ID) {
        this.ID = ID;
    }

    public void setInfinity(String infinity) {
        Infinity = infinity;
    }



    public String getTitle() {
        return Title;
    }

    public String getInfinity() {
        return Infinity;
    }

    public String getURLType() {
        return URLType;
    }

    public String getID() {
        return ID;
    }

    public String getFeedAddress() {
        return FeedAddress;
    }
}
