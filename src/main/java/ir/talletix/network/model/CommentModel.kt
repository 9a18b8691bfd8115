/*
 * Wraps one page of comments: server time, title, page number, sort data and a list of
 * CommentDetailModel items.
 */
package ir.talletix.network.model

import com.google.gson.annotations.SerializedName

/**
 * items starts as an empty mutable list, not null.
 */
data class CommentModel(
    @SerializedName("ServerTime")
    var serverTime: String? = null,

    @SerializedName("Title")
    var title: String? = null,

    @SerializedName("PageNo")
    var page: Int? = null,

    @SerializedName("Sortobject")
    var sortList: SortModel? = null,

    @SerializedName("items")
    var items: MutableList<CommentDetailModel> = mutableListOf()
)
