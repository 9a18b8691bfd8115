/*
 * Holds a wall response read by Gson: the server time, an id, and the Parcelable wall items under
 * the "items" key.
 */
package ir.talletix.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProgramWallModel(
    @SerializedName("ServerTime")
    var serverTime: String? = "",
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("items")
    var items: List<ProgramWallDetailModel> = arrayListOf()
)
