/*
 * Models one page of containers as Gson parses it. The Containers list holds BaseContainersModel
 * items, each with its own boxes, and SortItems holds BaseFilterItemsModel entries. Paging values
 * and flags such as PageNo, HasContainer and Infinity are strings, so callers parse or compare
 * them as text. The accessors read and write the public fields unchanged.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MBaseDetailsModel implements Serializable {

    /**
     * Null rather than empty when the key is absent, so callers iterating it check for null first.
     */
    @SerializedName("Containers")
    public List<BaseContainersModel> Containers;

    @SerializedName("HasContainer")
    public String HasContainer;

    /**
     * Named Infinity after its JSON key; it is a String and unrelated to Double.POSITIVE_INFINITY.
     */
    @SerializedName("Infinity")
    public String Infinity;

    @SerializedName("PageNo")
    public String PageNo;

    @SerializedName("PageTitle")
    public String PageTitle;

    @SerializedName("ServerTime")
    public String ServerTime;

    @SerializedName("SortItems")
    public List<BaseFilterItemsModel> SortItems;

    public List<BaseContainersModel> getContainers() {
        return Containers;
    }

    public String getHasContainer() {
        return HasContainer;
    }

    public String getInfinity() {
        return Infinity;
    }

    public String getPageNo() {
        return PageNo;
    }

    public String getPageTitle() {
        return PageTitle;
    }

    public String getServerTime() {
        return ServerTime;
    }

    public List<BaseFilterItemsModel> getSortItems() {
        return SortItems;
    }

    public void setContainers(List<BaseContainersModel> containers) {
        Containers = containers;
    }

    public void setHasContainer(String hasContainer) {
        HasContainer = hasContainer;
    }

    public void setInfinity(String infinity) {
        Infinity = infinity;
    }

    public void setPageNo(String pageNo) {
        PageNo = pageNo;
    }

    public void setPageTitle(String pageTitle) {
        PageTitle = pageTitle;
    }

    public void setServerTime(String serverTime) {
        ServerTime = serverTime;
    }

    public void setSortItems(List<BaseFilterItemsModel> sortItems) {
        SortItems = sortItems;
    }
}
