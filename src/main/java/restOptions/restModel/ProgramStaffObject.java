/*
 * Gson data holder pairing the ServerTime string with a list of ProgramStaffModel entries read
 * from the staff key.
 */
package restOptions.restModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProgramStaffObject implements Serializable {


    @SerializedName("ServerTime")
    public String serverTime;

    @SerializedName("staff")
    public List<ProgramStaffModel> staff;


  }
