/*
 * Gson maps the JSON keys avatarIcon and avatarid onto this avatar entry, which also carries an
 * itemPosition int.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AvatarResponseModel implements Serializable
{

    @SerializedName("avatarIcon")
    public String avatarIcon;
    @SerializedName("avatarid")
    public Integer avatarid;

    /**
     * Has no annotation, so Gson binds it under its own name; it stays 0 when the JSON lacks that
     * key.
     */
    public int itemPosition = 0;

    public String getAvatarIcon() {
        return avatarIcon;
    }

    public Integer getAvatarid() {
        return avatarid;
    }

    public void setAvatarIcon(String avatarIcon) {
        this.avatarIcon = avatarIcon;
    }

    public void setAvatarid(Integer avatarid) {
        this.avatarid = avatarid;
    }
}
