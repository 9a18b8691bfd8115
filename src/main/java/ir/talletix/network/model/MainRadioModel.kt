/*
 * Gson-parsed lists of RadioIconsModel for channels and webs; each stays null when absent.
 */
package ir.talletix.network.model

import com.google.gson.annotations.SerializedName

data class MainRadioModel(
    @SerializedName("channels") var channels: List<RadioIconsModel>? = null,
    @SerializedName("webs") var webs: List<RadioIconsModel>? = null
)
