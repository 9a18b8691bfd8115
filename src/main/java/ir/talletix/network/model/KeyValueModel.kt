/*
 * A key/value pair Gson maps from JSON; absent fields stay null.
 */
package ir.talletix.network.model

import com.google.gson.annotations.SerializedName

data class KeyValueModel(
    @SerializedName("key") var key: String? = null,
    @SerializedName("value") var value: String? = null
)
