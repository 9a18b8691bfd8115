/*
 * Holds a staff response read by Gson: the "ServerTime" string and the "staff" array, exposed as
 * items.
 */
package ir.talletix.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProgramStaffModel(
    @SerializedName("ServerTime")
    var serverTime: String? = "",
    @SerializedName("staff")
    var items: List<ProgramStaffDetailModel> = ArrayList()
)
