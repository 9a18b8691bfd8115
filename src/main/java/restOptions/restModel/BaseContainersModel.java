/*
 * Models one container of boxes as Gson parses it. Display settings and a title travel with the
 * boxes list, and the More fields group a link, its title and its URL type. Values such as
 * isHorizontal, itemWidthRatio and Ratio are strings, so any numeric or boolean use needs parsing
 * by the caller. Each getter and setter reads or writes the matching public field directly.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BaseContainersModel implements Serializable {

    @SerializedName("MoreLink")
    public String MoreLink;

    /**
     * Gson parses each element as a BaseContainersBoxModel; when the key is absent the list stays
     * null rather than empty.
     */
    @SerializedName("boxes")
    public List<BaseContainersBoxModel> boxes;

    @SerializedName("MoreTitle")
    public String MoreTitle;
    @SerializedName("MoreURLType")
    public String MoreURLType;
    /**
     * Bound to the capitalised JSON key Ratio, which is distinct from the lowercase ratio key used
     * on each box.
     */
    @SerializedName("Ratio")
    public String Ratio;
    @SerializedName("Title")
    public String Title;
    @SerializedName("Type")
    public String Type;

    @SerializedName("isHorizontal")
    public String isHorizontal;
    @SerializedName("itemWidthRatio")
    public String itemWidthRatio;


    public List<BaseContainersBoxModel> getBoxes() {
        return boxes;
    }

    public String getIsHorizontal() {
        return isHorizontal;
    }

    public String getItemWidthRatio() {
        return itemWidthRatio;
    }

    public String getMoreLink() {
        return MoreLink;
    }

    public String getMoreTitle() {
        return MoreTitle;
    }

    public String getMoreURLType() {
        return MoreURLType;
    }

    public String getRatio() {
        return Ratio;
    }

    public String getTitle() {
        return Title;
    }

    public String getType() {
        return Type;
    }

    public void setBoxes(List<BaseContainersBoxModel> boxes) {
        this.boxes = boxes;
    }

    public void setIsHorizontal(String isHorizontal) {
        this.isHorizontal = isHorizontal;
    }

    public void setItemWidthRatio(String itemWidthRatio) {
        this.itemWidthRatio = itemWidthRatio;
    }

    public void setMoreLink(String moreLink) {
        MoreLink = moreLink;
    }

    public void setMoreTitle(String moreTitle) {
        MoreTitle = moreTitle;
    }

    public void setMoreURLType(String moreURLType) {
        MoreURLType = moreURLType;
    }

    public void setRatio(String ratio) {
        Ratio = ratio;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setType(String type) {
        Type = type;
    }
}
