/*
 * Holds a place name with its latitude and longitude, read from the JSON keys lat and long. Each
 * value may be null.
 */
package ir.talletix.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CityCenter(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("lat")
    val lat: Double? = null,

    @SerializedName("long")
    val long: Double? = null
)
