/*
 * Holds the like and dislike counts and flags for one item, filled from JSON by Gson through the
 * serialized names.
 */
package ir.talletix.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String, so counts and flags arrive as text and stay null when a key is
 * absent.
 */
data class FavoriteModel(
    @SerializedName("ServerTime")
    var serverTime: String? = null,
    @SerializedName("itemId")
    var itemId: String? = null,
    @SerializedName("likeCnt")
    var likeCnt: String? = null,
    @SerializedName("disLikeCnt")
    var disLikeCnt: String? = null,
    @SerializedName("isliked")
    var isliked: String? = null,
    @SerializedName("isdisliked")
    var isdisliked: String? = null
)
