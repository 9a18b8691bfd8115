/*
 * Gson data holder for a question's results: an isPercent flag and the legent and qType texts, all
 * as strings, plus a list of KeyValueModel entries parsed from the values array.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ir.talletix.network.model.KeyValueModel;

public class QuestionResultsModel implements Serializable {


    @SerializedName("isPercent")
    public String isPercent;

    @SerializedName("legent")
    public String legent;

    @SerializedName("qType")
    public String qType;

    @SerializedName("values")
    public List<KeyValueModel> values;


    // Getter Methods

    public String getIsPercent() {
        return isPercent;
    }

    public String getLegent() {
        return legent;
    }

    public List<KeyValueModel> getValues() {
        return values;
    }

    /**
     * The getter and setter use the lowercase-q names getqType and setqType. Gson binds the field
     * through its annotation and does not use these accessors.
     */
    public String getqType() {
        return qType;
    }

    // Setter Methods

    public void setIsPercent(String isPercent) {
        this.isPercent = isPercent;
    }

    public void setLegent(String legent) {
        this.legent = legent;
    }

    public void setValues(List<KeyValueModel> values) {
        this.values = values;
    }

    public void setqType(String qType) {
        this.qType = qType;
    }
}
