/*
 * Gson wrapper holding two lists of RadioIconsModel, parsed from the channels and webs arrays.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RadioModels implements Serializable
{
    @SerializedName("channels")
    public List<RadioIconsModel> channels;

    @SerializedName("webs")
    public List<RadioIconsModel> webs;

}
