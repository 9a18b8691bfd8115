/*
 * Gson target for the init response: message intervals, registration id, server time, version and
 * update fields, and a list of Base entries. The nested Init.Base is the wire form of each entry,
 * and it converts to and from the Realm model Base through that class's copy and the constructor
 * here.
 */
package ir.garvimex.braravex3.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Init {

    @SerializedName("LiveMetaInterval")
    public int liveMetaInterval;

    @SerializedName("MessageInterval")
    public int messageInterval;

    @SerializedName("aboutuslink")
    public String aboutUsLink;

    @SerializedName("RegID")
    public String regID;

    @SerializedName("ServerTime")
    public String serverTime;

    @SerializedName("Version")
    public String version;

    @SerializedName("UpdateMessage")
    public String updateMessage;

    @SerializedName("ForceUpdate")
    public String forceUpdate;

    @SerializedName("urlDownload")
    public String urlDownload;

    @SerializedName("Base")
    public List<Base> baseList;


    public static class Base {

        @SerializedName("UrlWebView")
        public String urlWebView;

        @SerializedName("Description")
        public String description;

        @SerializedName("Name")
        public String name;

        /**
         * Gson keeps this default when the JSON has no color key, because the class has a no-arg
         * constructor. The value stays an unparsed comma-separated triple.
         */
        @SerializedName("color")
        public String color = "223,223,223";

        @SerializedName("Force")
        public Boolean force;

        @SerializedName("LogoCover")
        public String logoCover;

        @SerializedName("LogoIcon")
        public String logoIcon;

        /**
         * Stays -1 when the response omits Id.
         */
        @SerializedName("Id")
        public int id = -1;

        public boolean checked = false;

        public Base() {
        }

        /**
         * Reverse of the model Base.copy. The Realm key is not carried over.
         */
        public Base(ir.garvimex.braravex3.model.Base base) {
            this.urlWebView = base.urlWebView;
            this.description = base.description;
            this.name = base.name;
            this.logoCover = base.logoCover;
            this.logoIcon = base.logoIcon;
            this.color = base.color;
            this.force = base.force;
            this.id = base.id;
            this.checked = base.checked;
        }
    }


}
