package ir.talletix.network.model

import com.google.gson.annotations.SerializedName

/** Answer to a registration: the id later requests carry. */
data class UserRegModel(
    @SerializedName(value = "regID", alternate = ["RegID"]) var regID: String? = null,
)
