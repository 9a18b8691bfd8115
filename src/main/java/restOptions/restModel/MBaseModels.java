/*
 * Holds a station response from Gson: a station id and title, the server time, and a list of tabs
 * parsed as MBaseTabsModels. The accessors read and write the public fields directly.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MBaseModels implements Serializable {

    @SerializedName("StationID")
    public String StationID;

    @SerializedName("StationTitle")
    public String StationTitle;

    /**
     * Gson parses each array entry as an MBaseTabsModels; the list stays null if the Tabs key is
     * absent.
     */
    @SerializedName("Tabs")
    public List<MBaseTabsModels> Tabs;

    @SerializedName("ServerTime")
    public String ServerTime;

    public String getServerTime() {
        return ServerTime;
    }

    public String getStationID() {
        return StationID;
    }

    public String getStationTitle() {
        return StationTitle;
    }

    public List<MBaseTabsModels> getTabs() {
        return Tabs;
    }

    public void setServerTime(String serverTime) {
        ServerTime = serverTime;
    }

    public void setStationID(String stationID) {
        StationID = stationID;
    }

    public void setStationTitle(String stationTitle) {
        StationTitle = stationTitle;
    }

    public void setTabs(List<MBaseTabsModels> tabs) {
        Tabs = tabs;
    }
}
