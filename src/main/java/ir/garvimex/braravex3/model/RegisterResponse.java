/*
 * Gson target for a registration reply that holds only the regid string.
 */
package ir.garvimex.braravex3.model;

import com.google.gson.annotations.SerializedName;

public class RegisterResponse {

    @SerializedName("regid")
    public String regid;
}
