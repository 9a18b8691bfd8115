/*
 * Holds a comment request body as nullable strings that Gson maps to JSON keys of the same names.
 */
package ir.talletix.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so any key missing from the JSON stays null.
 */
data class CommentBodyModel(
    @SerializedName("itemId")
    var itemId: String? = null,

    @SerializedName("chId")
    var chId: String? = null,

    @SerializedName("image")
    var image: String? = null,

    @SerializedName("commentUrl")
    var commentUrl: String? = null,

    @SerializedName("sendFileUrl")
    var sendFileUrl: String? = null,

    @SerializedName("title")
    var title: String? = null
)
