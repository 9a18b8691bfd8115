/*
 * Holds one radio group, its type, title and channel list, filled by Gson from matching JSON keys.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RadioTypeModel implements Serializable {
    @SerializedName("type")
    public String type;

    @SerializedName("title")
    public String title;

    /**
     * Each channel entry is a RadioIconsModel.
     */
    @SerializedName("channels")
    public List<RadioIconsModel> channels;

}
