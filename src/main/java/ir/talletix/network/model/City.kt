/*
 * Pairs a name with a map from string keys to CityCenter entries. Either may be null after
 * parsing.
 */
package ir.talletix.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Suppress("unused")
@Keep
data class City(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("cities")
    val cities: Map<String, CityCenter>? = null
)
