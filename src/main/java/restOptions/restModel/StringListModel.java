/*
 * Gson wrapper for a string list under stList, plus an int position field that starts at zero.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StringListModel implements Serializable
{
    @SerializedName("stList")
    public List<String> stList;

    public int itemPosition=0;
}
