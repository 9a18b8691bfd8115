/*
 * Holds one entry of the programs list in PlayerModelNew: four strings that Gson fills from the
 * keys mmcode, image, radio and title, readable through the public fields or the accessor pairs.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlayerModelPrograms implements Serializable {
    /**
     * Any key missing from the JSON leaves its field null.
     */
    @SerializedName("mmcode")
    public String mmcode;
    @SerializedName("image")
    public String image;
    @SerializedName("radio")
    public String radio;
    @SerializedName("title")
    public String title;

    public String getImage() {
        return image;
    }

    public String getMmcode() {
        return mmcode;
    }

    public String getRadio() {
        return radio;
    }

    public String getTitle() {
        return title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMmcode(String mmcode) {
        this.mmcode = mmcode;
    }

    public void setRadio(String radio) {
        this.radio = radio;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
