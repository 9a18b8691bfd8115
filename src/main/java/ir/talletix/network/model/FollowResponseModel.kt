/*
 * Holds the server's reply to a follow action: time, response value, message and follow state, all
 * as nullable strings.
 */
package ir.talletix.network.model

import com.google.gson.annotations.SerializedName

data class FollowResponseModel(
    @SerializedName("ServerTime")
    var serverTime: String? = null,
    @SerializedName("responseValue")
    var responseValue: String? = null,
    @SerializedName("responseMsg")
    var responseMsg: String? = null,
    @SerializedName("isFollowed")
    var isFollowed: String? = null
)
