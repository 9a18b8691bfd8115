/*
 * Carries one program episode's details as parsed by Gson. The date parts and the duration are
 * kept as strings, and a nested DetailModel is read from the mediaDetail key.
 */
package ir.talletix.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson starts from
 * these defaults. dlCount, totalSize and progress therefore read 0 when their keys are absent, but
 * an explicit JSON null still sets them to null.
 */
data class ProgramEpisodeDetailModel(
    @SerializedName("day")
        var day: String? = null,
    @SerializedName("month")
        var month: String? = null,
    @SerializedName("year")
        var year: String? = null,
    @SerializedName("description1")
        var description1: String? = null,
    @SerializedName("description2")
        var description2: String? = null,
    @SerializedName("epgid")
        var epgid: String? = null,
    @SerializedName("PlayURL")
        var PlayURL: String? = null,
    @SerializedName("itemid")
        var itemid: String? = null,
    @SerializedName("duration")
        var duration: String? = null,
    @SerializedName("dlCount")
        var dlCount: Int? = 0,
    @SerializedName("totalSize")
        var totalSize: Int? = 0,
    @SerializedName("progress")
        var progress: Int? = 0,
    @SerializedName("mediaDetail")
        var mediaDetail: DetailModel? = null,
)
