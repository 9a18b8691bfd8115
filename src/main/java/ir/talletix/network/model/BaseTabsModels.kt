/*
 * Holds one tab's settings from the server. Gson fills each property from the JSON key in its
 * @SerializedName, and @Parcelize lets the object pass inside an Android Bundle or Intent.
 */
package ir.talletix.network.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every value is a nullable string, including ChipsEnabled and TabEnabled, which map onto
 * isChipsActive and isTabActive. Callers must test their text themselves.
 */
@Parcelize
data class BaseTabsModels(

        @SerializedName("ID")
        var id: String? = null,
        @SerializedName("Title")
        var title: String? = null,
        @SerializedName("URLType")
        var urlType: String? = null,
        @SerializedName("FeedAddress")
        var feedAddress: String? = null,
        @SerializedName("ChipsEnabled")
        var isChipsActive: String? = null,
        @SerializedName("TabEnabled")
        var isTabActive: String? = null,
        @SerializedName("tabType")
        var tabType: String? = null,
        @SerializedName("itemId")
        var itemId: String? = null,
        @SerializedName("isUsual")
        var isUsual: String? = null,
        @SerializedName("Infinity")
        var infinity: String? = null
) : Parcelable
