/*
 * Gson maps the ServerTime, Title and response JSON keys onto nullable fields that stay null when
 * absent.
 */
package ir.talletix.network.model

import com.google.gson.annotations.SerializedName

data class AddCommentResponseModel(
    @SerializedName("ServerTime")
    var serverTime: String? = null,
    @SerializedName("Title")
    var title: String? = null,
    @SerializedName("response")
    var response: String? = null
)
