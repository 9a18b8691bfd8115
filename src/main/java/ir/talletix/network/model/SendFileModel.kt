/*
 * Maps one file entry of a JSON reply through Gson, with every field a nullable String that stays
 * null when its key is absent.
 */
package ir.talletix.network.model

import com.google.gson.annotations.SerializedName

data class SendFileModel(
    @SerializedName("group") val group: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("size") val size: String? = null,
    @SerializedName("progress") val progress: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("thumbnail_url") val thumbnail_url: String? = null,
    @SerializedName("delete_url") val delete_url: String? = null,
    @SerializedName("delete_type") val delete_type: String? = null,
    @SerializedName("error") val error: String? = null,
)
