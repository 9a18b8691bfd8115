/*
 * Holds one playlist entry that Gson maps to and from JSON, with each property bound to the key
 * named in its SerializedName annotation. Every property is a nullable var that defaults to null,
 * so callers must null-check each one before use.
 */
package ir.talletix.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Gson can build
 * from it and set only the keys present, leaving any absent property null.
 */
data class PlaylistModel(
    @SerializedName("id")
        var id: Int? = null,
    @SerializedName("title")
        var title: String? = null,
    @SerializedName("image")
        var image: String? = null,
    @SerializedName("date")
        var date: Long? = null,
    @SerializedName("count")
        var count: Int? = null,
    @SerializedName("fileTitle")
        var fileTitle: String? = null,
    @SerializedName("fileDesc")
        var fileDesc: String? = null,
    @SerializedName("fileImage")
        var fileImage: String? = null,
    @SerializedName("fileImageSave")
        var fileImageSave: String? = null,
    @SerializedName("fileDuration")
        var fileDuration: String? = null,
    @SerializedName("fileId")
        var fileId: String? = null,
    @SerializedName("centerName")
        var centerName: String? = null,
    @SerializedName("isTitle")
        var isTitle: Boolean? = null,
)
