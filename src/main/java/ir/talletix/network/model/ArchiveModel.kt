/*
 * Gson model for an archive response: a channel id, a caption, date and time strings, neighbouring
 * time strings, a play URL and the programs list.
 */
package ir.talletix.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so keys missing from the JSON leave that field
 * null.
 */
data class ArchiveModel(
    @SerializedName("channelID")
    var channelID: String? = null,
    @SerializedName("caption")
    var caption: String? = null,
    @SerializedName("dateStr")
    var dateStr: String? = null,
    @SerializedName("timeStr")
    var timeStr: String? = null,
    @SerializedName("nextTime")
    var nextTime: String? = null,
    @SerializedName("preTime")
    var preTime: String? = null,
    @SerializedName("PlayUrlByTime")
    var playUrlByTime: String? = null,
    @SerializedName("programs")
    var programs: List<TimeArchiveListItemsModel>? = null
)
