/*
 * Describes one comment entry as Gson reads it from JSON, with its sort data in a nested
 * SortModel.
 */
package ir.talletix.network.model

import com.google.gson.annotations.SerializedName

/**
 * Several JSON keys differ from the property names: UserName, Avatar, fileurl and InsertedDate
 * fill username, image, fileUrl and date. The isAdmin and isMine flags are strings, not booleans.
 */
data class CommentDetailModel(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("text")
    var text: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("intType")
    var intType: String? = null,

    @SerializedName("UserName")
    var username: String? = null,

    @SerializedName("Status")
    var status: String? = null,

    @SerializedName("isAdmin")
    var isAdmin: String? = null,

    @SerializedName("isMine")
    var isMine: String? = null,

    @SerializedName("Avatar")
    var image: String? = null,

    @SerializedName("fileurl")
    var fileUrl: String? = null,

    @SerializedName("InsertedDate")
    var date: String? = null,

    @SerializedName("sortList")
    var sortList: SortModel? = null
)
