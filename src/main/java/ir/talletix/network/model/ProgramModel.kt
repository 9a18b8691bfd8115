/*
 * Describes one program entry with its ids, title, image, day and time text, status and detail,
 * each read by Gson from the matching key.
 */
package ir.talletix.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON leaves its property null.
 */
data class ProgramModel(

    @SerializedName("groupID") var groupID: String? = null,
    @SerializedName("mmCode") var mmCode: String? = null,
    @SerializedName("channelID") var channelID: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("imageUrl") var imageUrl: String? = null,
    @SerializedName("dayStr") var dayStr: String? = null,
    @SerializedName("timeStr") var timeStr: String? = null,
    @SerializedName("programStatus") var programStatus: String? = null,
    @SerializedName("programDetail") var programDetail: String? = null

)
