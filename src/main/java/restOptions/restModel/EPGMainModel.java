/*
 * Wraps the EPGRecords JSON array, which Gson parses into EPGRecordsModel elements.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EPGMainModel implements Serializable {

    @SerializedName("EPGRecords")
    public List<EPGRecordsModel> EPGRecords;
}
