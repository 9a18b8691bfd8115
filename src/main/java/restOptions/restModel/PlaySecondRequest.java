/*
 * Wraps a list of PlaySecondDetailRequest entries under the single JSON key "items". setItems
 * stores the given list reference without copying it.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PlaySecondRequest implements Serializable {

    @SerializedName("items")
    public List<PlaySecondDetailRequest> items;

    public void setItems(List<PlaySecondDetailRequest> items) {
        this.items = items;
    }


    public List<PlaySecondDetailRequest> getItems() {
        return items;
    }

}
