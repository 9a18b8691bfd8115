/*
 * Holds a province read by Gson: its name and a nullable map of sub-cities with string keys.
 */
package ir.talletix.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Province(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("subCities")
    val subCities: Map<String, City>? = null
)
