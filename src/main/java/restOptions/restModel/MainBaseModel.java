/*
 * Holds one entry of the JSON array "Base" that MainPageModels decodes, and can nest its own
 * "tabs" array of MBaseTabsModels. Gson fills the public fields by reflection through the
 * @SerializedName keys, not through the setters, so a key missing from the payload leaves its
 * field null. Every payload value is kept as a String, including ones whose names suggest sizes or
 * colours, so any parsing is left to the caller. The accessors read and write the same public
 * fields as Gson, so both routes see one state.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MainBaseModel implements Serializable {

    @SerializedName("Description")
    public String Description;

    @SerializedName("LogoBackground")
    public String LogoBackground;

    /**
     * "style", "horizontal" and "headerTitle" start lower-case while most other keys start
     * upper-case. Each annotation value must match the payload key exactly.
     */
    @SerializedName("style")
    public String style;
    @SerializedName("horizontal")
    public String horizontal;
    /**
     * The Java name itemId differs from its key "ItemID". The separate key "Id" feeds the field
     * Id, so the two identifiers arrive independently and nothing here links them.
     */
    @SerializedName("ItemID")
    public String itemId;
    @SerializedName("Force")
    public String Force;
    @SerializedName("headerTitle")
    public String headerTitle;

    @SerializedName("LogoTitle")
    public String LogoTitle;

    @SerializedName("Color")
    public String Color;

    @SerializedName("LogoSize")
    public String LogoSize;

    @SerializedName("LogoShortcut")
    public String LogoShortcut;

    @SerializedName("Id")
    public String Id;
    @SerializedName("UrlType")
    public String UrlType;
    @SerializedName("LogoBox")
    public String LogoBox;

    @SerializedName("LogoSizeH")
    public String logoSizeH;

    @SerializedName("LogoImage")
    public String LogoImage;

    @SerializedName("UrlAddress")
    public String UrlAddress;

    /**
     * This field has no getter or setter, so code uses it directly. It is null when the key is
     * absent and an empty list when the payload sends an empty array, so iterating over it needs a
     * null check first.
     */
    @SerializedName("tabs")
    public List<MBaseTabsModels> tabs;
    /**
     * This field has no annotation, so under Gson's default naming it is read and written under
     * the key "itemPosition". When the payload lacks that key, the initializer leaves it at 0.
     */
    public int itemPosition=0;


    public String getForce() {
        return Force;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public String getHorizontal() {
        return horizontal;
    }

    public String getItemId() {
        return itemId;
    }

    public String getStyle() {
        return style;
    }
    public String getLogoSizeH() {
        return logoSizeH;
    }

    public void setForce(String force) {
        Force = force;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setHorizontal(String horizontal) {
        this.horizontal = horizontal;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setLogoSizeH(String logoSizeH) {
        this.logoSizeH = logoSizeH;
    }

    public void setStyle(String style) {
        this.style = style;
    }
    public void setDescription(String description) {
        Description = description;
    }

    public void setLogoBackground(String logoBackground) {
        LogoBackground = logoBackground;
    }

    public void setLogoTitle(String logoTitle) {
        LogoTitle = logoTitle;
    }

    public void setColor(String color) {
        Color = color;
    }

    public void setLogoSize(String logoSize) {
        LogoSize = logoSize;
    }

    public void setLogoShortcut(String logoShortcut) {
        LogoShortcut = logoShortcut;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setUrlType(String urlType) {
        UrlType = urlType;
    }

    public void setLogoBox(String logoBox) {
        LogoBox = logoBox;
    }

    public void setLogoImage(String logoImage) {
        LogoImage = logoImage;
    }

    public void setUrlAddress(String urlAddress) {
        UrlAddress = urlAddress;
    }


    public String getDescription() {
        return Description;
    }

    public String getColor() {
        return Color;
    }

    public String getLogoBackground() {
        return LogoBackground;
    }

    public String getId() {
        return Id;
    }

    public String getLogoImage() {
        return LogoImage;
    }

    public String getLogoShortcut() {
        return LogoShortcut;
    }

    public String getLogoSize() {
        return LogoSize;
    }

    public String getLogoTitle() {
        return LogoTitle;
    }

    public String getUrlAddress() {
        return UrlAddress;
    }

    public String getUrlType() {
        return UrlType;
    }

    public String getLogoBox() {
        return LogoBox;
    }


}
