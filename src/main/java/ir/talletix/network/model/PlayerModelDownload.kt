/*
 * Download details for one player file, parsed by Gson, with size and bit rate kept as strings.
 */
package ir.talletix.network.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only downloadUrl is var, so it alone can be reassigned.
 */
@Parcelize
data class PlayerModelDownload(
    @SerializedName("downloadUrl")
    var downloadUrl: String? = null,
    @SerializedName("fileSize")
    val fileSize: String? = null,
    @SerializedName("bitRate")
    val bitRate: String? = null,
    @SerializedName("extension")
    val extension: String? = null
) : Parcelable
