/*
 * Gson data holder for one tab: a feed address, a title and a type, all plain strings read from
 * same-named JSON keys. The accessors only read and write the public fields.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RadioTabsModel implements Serializable {

    @SerializedName("feedAddress")
    public String feedAddress;

    @SerializedName("title")
    public String  title;

    @SerializedName("type")
    public String type;




    // Getter Methods

    public String getFeedAddress() {
        return feedAddress;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }




    // Setter Methods

    public void setFeedAddress(String feedAddress) {
        this.feedAddress = feedAddress;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
