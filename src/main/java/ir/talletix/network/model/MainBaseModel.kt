/*
 * Holds one item from the server response: Gson fills the nullable string fields and the nested
 * lists from JSON keys named in SerializedName, and the object can be passed through an Android
 * Parcel. The Parcel constructor must read fields in exactly the order writeToParcel writes them.
 * Lists go through the companion helpers writeList and applyList, which share one layout of
 * presence flag, count, then items. The list field holds more MainBaseModel items, so nested items
 * are rebuilt through this same class.
 */
package ir.talletix.network.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName value must match the JSON key exactly, including its case, as with
 * "FIlterList" and "Id". If a key is absent from the JSON, that field stays null.
 */
data class MainBaseModel(

        @field:SerializedName("Id")
        var id: String? = null,

        @field:SerializedName("LogoTitle")
        var logoTitle: String? = null,

        @field:SerializedName("LogoImage")
        var logoImage: String? = null,

        @field:SerializedName("logoImageDark")
        var logoImageDark: String? = null,

        @field:SerializedName("LogoBackground")
        var logoBackground: String? = null,

        @field:SerializedName("background")
        var background: String? = null,

        @field:SerializedName("LogoShortcut")
        var logoShortcut: String? = null,

        @field:SerializedName("LogoSize")
        var logoSize: String? = null,

        @field:SerializedName("LogoSizeH")
        var logoSizeH: String? = null,

        @field:SerializedName("LogoBox")
        var logoBox: String? = null,

        @field:SerializedName("UrlType")
        var urlType: String? = null,

        @field:SerializedName("UrlAddress")
        var urlAddress: String? = null,

        @field:SerializedName("ItemID")
        var itemId: String? = null,

        @field:SerializedName("Color")
        var color: String? = null,

        @field:SerializedName("Force")
        var force: String? = null,

        @field:SerializedName("Description")
        var description: String? = null,

        @field:SerializedName("horizontal")
        var horizontal: String? = null,

        @field:SerializedName("style")
        var style: String? = null,

        @field:SerializedName("headerTitle")
        var headerTitle: String? = null,

        @field:SerializedName("tabs")
        var tabs: List<BaseTabsModels>? = null,

        @field:SerializedName("followUrl")
        var followUrl: String? = null,

        @field:SerializedName("isFollowed")
        var isFollowed: String? = null,

        @field:SerializedName("createShortcut")
        var createShortcut: String? = null,

        @field:SerializedName("SearchURL")
        var searchUrl: String? = null,

        @field:SerializedName("FIlterList")
        var filterList: List<FilterListModel>? = null,

        @field:SerializedName("navs")
        var navs: List<BaseNavsModels>? = null,

        @field:SerializedName("list")
        var list: List<MainBaseModel>? = null,

        var itemPosition: Int = 0

) : Parcelable {
    // Values are read positionally, so this sequence must mirror writeToParcel; one misplaced read
    // shifts every later field. The tabs list gets its creator from parcelableCreator, while the
    // other lists use the CREATOR fields of their types.
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            applyList(parcel, parcelableCreator<BaseTabsModels>()),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            applyList(parcel, FilterListModel.CREATOR),
            applyList(parcel, BaseNavsModels.CREATOR),
            applyList(parcel, CREATOR),
            parcel.readInt())

    // Write order is the wire format: strings first, then tabs, four more strings, then three
    // lists and the int.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(logoTitle)
        parcel.writeString(logoImage)
        parcel.writeString(logoImageDark)
        parcel.writeString(logoBackground)
        parcel.writeString(background)
        parcel.writeString(logoShortcut)
        parcel.writeString(logoSize)
        parcel.writeString(logoSizeH)
        parcel.writeString(logoBox)
        parcel.writeString(urlType)
        parcel.writeString(urlAddress)
        parcel.writeString(itemId)
        parcel.writeString(color)
        parcel.writeString(force)
        parcel.writeString(description)
        parcel.writeString(horizontal)
        parcel.writeString(style)
        parcel.writeString(headerTitle)
        // tabs sits between headerTitle and followUrl, matching the read position of applyList for
        // BaseTabsModels in the constructor.
        writeList(parcel, tabs, flags)
        parcel.writeString(followUrl)
        parcel.writeString(isFollowed)
        parcel.writeString(createShortcut)
        parcel.writeString(searchUrl)
        writeList(parcel, filterList, flags)
        writeList(parcel, navs, flags)
        writeList(parcel, list, flags)
        // itemPosition has no SerializedName and is written last, so the constructor's final
        // readInt restores it.
        parcel.writeInt(itemPosition)
    }

    // Zero means the parcel carries no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android looks for a
         * Parcelable creator.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<MainBaseModel> {
            override fun createFromParcel(parcel: Parcel): MainBaseModel {
                return MainBaseModel(parcel)
            }

            // Slots start as null and are filled by the caller.
            override fun newArray(size: Int): Array<MainBaseModel?> {
                return arrayOfNulls(size)
            }
        }

        // Lists are stored as a presence flag (0 = null), then the size, then each item.
        private fun <T> applyList(parcel: Parcel, creator: Parcelable.Creator<T>): ArrayList<T>? {
            // Any nonzero flag counts as present, though writeList only writes 1.
            if (parcel.readInt() == 0) {
                return null
            }
            // For a written list [a, b], the parcel holds 1, 2, then the data of a and of b, and
            // this returns a list of two. An empty list is stored as 1, 0 and comes back empty,
            // not null.
            val size = parcel.readInt()
            val items = ArrayList<T>(size)
            var index = 0
            // Each createFromParcel call consumes exactly one item's data, so the loop stops after
            // size items.
            while (index != size) {
                items.add(creator.createFromParcel(parcel))
                index++
            }
            return items
        }

        /**
         * Taking List<Parcelable>? lets every list field pass here, because List is covariant.
         */
        private fun writeList(parcel: Parcel, items: List<Parcelable>?, flags: Int) {
            if (items == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(items.size)
                // Items are written inline with no type tag, so the read side must supply the
                // matching creator for each list.
                for (item in items) {
                    item.writeToParcel(parcel, flags)
                }
            }
        }
    }
}
