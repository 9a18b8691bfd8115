/*
 * Live feed details that Gson parses and that can travel between Android components as a
 * Parcelable.
 */
package ir.talletix.network.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * url is filled from the JSON field feedAddress.
 */
@Parcelize
data class LiveDetailModel(
    @SerializedName("title") var title: String? = null,
    @SerializedName("feedAddress") var url: String? = null,
    @SerializedName("active") var active: String? = null
) : Parcelable
