/*
 * Gson model pairing an avatar's numeric id, read from the key avatarid, with its icon string.
 */
package ir.talletix.network.model

import com.google.gson.annotations.SerializedName

data class AvatarModel(

    @SerializedName(value = "avatarid")
    var avatarId: Int? = null,
    @SerializedName(value = "avatarIcon")
    var avatarIcon: String? = null
)
