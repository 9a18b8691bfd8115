package ir.talletix.network.model

import com.google.gson.annotations.SerializedName

/** Answer to sign-up, verification and profile requests; status -1 carries an error msg. */
data class UserResponseModel(
    @SerializedName("status") var status: Int? = null,
    @SerializedName("msg") var msg: String? = null,
    @SerializedName("token") var token: String? = null,
    @SerializedName("phoneNumber") var phoneNumber: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("avatar") var avatar: String? = null,
)
