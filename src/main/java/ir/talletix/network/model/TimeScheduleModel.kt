/*
 * Holds a Gson-parsed schedule response: program detail text, records from the EPGRecords key, and
 * the server time string.
 */
package ir.talletix.network.model

import com.google.gson.annotations.SerializedName

data class TimeScheduleModel(
    @SerializedName("programDetail")
    var programDetail: String? = null,

    @SerializedName("EPGRecords")
    var records: List<EpgRecordModel>? = null,

    @SerializedName("ServerTime")
    var serverTime: String? = null,

    )
