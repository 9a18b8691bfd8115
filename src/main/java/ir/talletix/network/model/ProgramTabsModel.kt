/*
 * Describes one tab as three nullable strings that Gson reads from the "title", "feedAddress" and
 * "type" keys.
 */
package ir.talletix.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProgramTabsModel(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("feedAddress")
    var feedAddress: String? = null,
    @SerializedName("type")
    var type : String? = null
)
