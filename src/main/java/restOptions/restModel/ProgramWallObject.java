/*
 * Gson wrapper for a wall response: an id, the server time text and the list of ProgramWallModel
 * items read from the items key.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProgramWallObject implements Serializable {


    @SerializedName("ServerTime")
    public String serverTime;

    @SerializedName("items")
    public List<ProgramWallModel> items;

    @SerializedName("id")
    public String id;


    // Getter Methods

    public String getId() {
        return id;
    }

    public List<ProgramWallModel> getItems() {
        return items;
    }

    public String getServerTime() {
        return serverTime;
    }

    // Setter Methods

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through getItems.
     */
    public void setItems(List<ProgramWallModel> items) {
        this.items = items;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }
}
