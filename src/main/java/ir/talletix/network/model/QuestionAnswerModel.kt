/*
 * Holds one answer entry read from JSON through Gson; every field is an optional string, so an
 * absent or null JSON value leaves it null.
 */
package ir.talletix.network.model

import com.google.gson.annotations.SerializedName

data class QuestionAnswerModel(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("thumbnail")
    var thumbnail: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("hlsVideo")
    var hlsVideo: String? = null,
    @SerializedName("text")
    var text: String? = null
)
