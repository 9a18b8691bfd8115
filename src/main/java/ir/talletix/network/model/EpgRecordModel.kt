/*
 * Holds one program guide entry as Gson reads it from JSON, keeping every value, including start
 * and duration, as a nullable string.
 */
package ir.talletix.network.model

import com.google.gson.annotations.SerializedName

/**
 * JSON keys differ from property names only in case, so "programname" fills programName and
 * "epgid" fills epgId; absent keys stay null.
 */
data class EpgRecordModel(
       @SerializedName("epgid") var epgId: String? = null,
       @SerializedName("mmcode") var mmcode: String? = null,
       @SerializedName("programNotExist") var programNotExist: String? = null,
       @SerializedName("start") var start: String? = null,
       @SerializedName("duration") var duration: String? = null,
       @SerializedName("programname") var programName: String? = null,
       @SerializedName("programdesc1") var programDesc1: String? = null,
       @SerializedName("programdesc2") var programDesc2: String? = null,
       @SerializedName("status") var status: String? = null,
       @SerializedName("epgDesc") var epgDesc: String? = null,
       @SerializedName("programDetail") var programDetail: String? = null,
       @SerializedName("image") var image: String? = null
)
