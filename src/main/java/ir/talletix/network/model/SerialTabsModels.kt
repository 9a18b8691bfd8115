/*
 * Gson model of a tab: title, feed address and type, each null when its JSON key is missing.
 */
package ir.talletix.network.model

import com.google.gson.annotations.SerializedName

data class SerialTabsModels(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("feedAddress")
    var feedAddress: String? = null,
    @SerializedName("type")
    var type: String? = null,
)
