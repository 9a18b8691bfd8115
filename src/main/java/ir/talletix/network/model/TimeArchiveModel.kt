/*
 * Describes one channel's archive for a single date, as parsed by Gson, with its time entries held
 * as a list.
 */
package ir.talletix.network.model

import com.google.gson.annotations.SerializedName

/**
 * items stays null, not empty, when the JSON omits it.
 */
data class TimeArchiveModel(
    @SerializedName("chid")
    var chid: String? = null,

    @SerializedName("channelName")
    var channelName: String? = null,

    @SerializedName("dateStr")
    var dateStr: String? = null,

    @SerializedName("dateParam")
    var dateParam: String? = null,

    @SerializedName("items")
    var items: List<TimeArchiveItemsModel>? = null,
)
