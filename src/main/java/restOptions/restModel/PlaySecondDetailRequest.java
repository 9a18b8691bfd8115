/*
 * Holds one entry of PlaySecondRequest's "items" array. It carries itemId, attId and duration as
 * strings, under keys spelled like the fields.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlaySecondDetailRequest implements Serializable {

    @SerializedName("itemId")
    public String itemId;

    @SerializedName("attId")
    public String attId;

    public void setAttId(String attId) {
        this.attId = attId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * This field is declared after the setters. Its place in the class does not affect the JSON
     * key, which comes from the annotation.
     */
    @SerializedName("duration")
    public String duration;

    public String getAttId() {
        return attId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getDuration() {
        return duration;
    }


}
