/*
 * Wraps a single string from the JSON key item; elements of this type fill the SortItems list of
 * MBaseDetailsModel.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseFilterItemsModel implements Serializable {

    @SerializedName("item")
    public String item;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
