/*
 * Describes one page's settings as sent by the server. Gson fills each property from the JSON key
 * named in its @SerializedName, and @Parcelize lets the object travel inside an Android Bundle or
 * Intent.
 */
package ir.talletix.network.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property is a var with a default, so Kotlin also generates a no-argument constructor. The
 * flags arrive as nullable strings, and the Sortobject key maps onto sortList. Only containers is
 * non-null; it starts as an empty ArrayList.
 */
@Parcelize
data class BasePageModel(
        @SerializedName("ServerTime")
        var serverTime: String? = null,
        @SerializedName("PageTitle")
        var pageTitle: String? = null,
        @SerializedName("HasContainer")
        var hasContainer: String? = null,
        @SerializedName("containerInfinity")
        var containerInfinity: String? = null,
        @SerializedName("BaseName")
        var baseName: String? = null,
        @SerializedName("BaseId")
        var baseId: String? = null,
        @SerializedName("Infinity")
        var infinity: String? = null,
        @SerializedName("SearchBox")
        var searchBox: SearchBoxModel? = null,
        @SerializedName("FilterEnable")
        var filterEnable: String? = null,
        @SerializedName("DownloadEnable")
        var downloadEnable: String? = null,
        @SerializedName("Sortobject")
        var sortList: SortModel? = null,
        @SerializedName("FilterList")
        var filterList: List<FilterListModel>? = null,
        @SerializedName("Containers")
        var containers: List<ContainerModel> = ArrayList()
) : Parcelable
