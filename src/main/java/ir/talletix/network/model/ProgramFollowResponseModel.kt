/*
 * Holds a server reply as four nullable strings (time, response value, message and follow state),
 * each read by Gson from its annotated key.
 */
package ir.talletix.network.model

import com.google.gson.annotations.SerializedName

data class ProgramFollowResponseModel(
	@SerializedName("ServerTime")
	var serverTime: String? = null,
	@SerializedName("responseValue")
	var responseValue: String? = null,
	@SerializedName("responseMsg")
	var responseMsg: String? = null,
	@SerializedName("isFollowed")
	var isFollowed: String? = null
)
