/*
 * Carries one archived program as Gson reads it from JSON, with its text, timing and media link
 * fields all kept as nullable strings.
 */
package ir.talletix.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON leaves it null, and the JSON key
 * for playUrl is the capitalized PlayUrl.
 */
data class TimeArchiveListItemsModel(
    @SerializedName("progName")
    var progName: String? = null,

    @SerializedName("progDesc1")
    var progDesc1: String? = null,

    @SerializedName("progMMCode")
    var progMMCode: String? = null,

    @SerializedName("epgID")
    var epgID: String? = null,

    @SerializedName("progCoverUrl")
    var progCoverUrl: String? = null,

    @SerializedName("progStart")
    var progStart: String? = null,

    @SerializedName("progDuration")
    var progDuration: String? = null,

    @SerializedName("mp4DownloadUrl")
    var mp4DownloadUrl: String? = null,

    @SerializedName("mp3DownloadUrl")
    var mp3DownloadUrl: String? = null,

    @SerializedName("PlayUrl")
    var playUrl: String? = null,

    @SerializedName("programDetail")
    var programDetail: String? = null,
)
