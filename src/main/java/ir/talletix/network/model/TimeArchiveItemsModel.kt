/*
 * Holds one Gson-parsed time entry: its time string and archive part string.
 */
package ir.talletix.network.model

import com.google.gson.annotations.SerializedName

data class TimeArchiveItemsModel(
    @SerializedName("timeStr")
    var timeStr: String? = null,

    @SerializedName("TimeArchivePart")
    var timeArchivePart: String? = null,
)
