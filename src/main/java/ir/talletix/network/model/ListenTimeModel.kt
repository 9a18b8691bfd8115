/*
 * Holds one listening-time record parsed by Gson: item title, media and page ids, a timestamp with
 * day, month and year parts, counts and a live flag, each nullable and null when absent.
 */
package ir.talletix.network.model

import com.google.gson.annotations.SerializedName

/**
 * dateStr has no SerializedName, so Gson matches it by its own name.
 */
data class ListenTimeModel(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("desc") var desc: String? = null,
    @SerializedName("image") var image: String? = null,
    @SerializedName("fileId") var fileId: String? = null,
    @SerializedName("fileItemId") var fileItemId: String? = null,
    @SerializedName("pageId") var pageId: String? = null,
    @SerializedName("pageType") var pageType: String? = null,
    @SerializedName("date") var date: Long? = null,
    @SerializedName("count") var count: Long? = null,
    @SerializedName("day") var day: Int? = null,
    @SerializedName("month") var month: Int? = null,
    @SerializedName("year") var year: Int? = null,
    @SerializedName("totalCount") var totalCount: Int? = null,
    @SerializedName("isLive") var isLive: Boolean? = null,
    var dateStr: String? = null
)
