/*
 * Holds one radio item read from JSON by Gson, where each key is mapped through SerializedName,
 * and lets that item pass between Android components as a Parcelable. A Parcel stores no field
 * names, so writeToParcel and the private Parcel constructor must handle fields in the same order
 * and with the same encoding. CREATOR is the entry point Android uses to rebuild an instance from
 * a Parcel. Nested lists rely on each element's own writeToParcel and on its type's CREATOR, so
 * those types must keep their own reads and writes in step too. itemPosition and isScale have no
 * SerializedName annotation but are still parceled.
 */
package ir.talletix.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including
 * itemPosition and isScale, so two items that differ only in those two values are not equal.
 */
data class RadioIconsModel(

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("typeTitle")
    var typeTitle: String? = null,

    @SerializedName("currentmmcode")
    var currentmmcode: String? = null,

    @SerializedName("logo")
    var logo: String? = null,

    @SerializedName("flag")
    var flag: String? = null,

    @SerializedName("SearchURL")
    var searchUrl: String? = null,

    @SerializedName("FIlterList")
    var filterList: List<FilterListModel>? = null,

    @SerializedName("radioChooseCnt")
    var radioChooseCnt: String? = null,

    @SerializedName("start")
    var start: String? = null,

    @SerializedName("duration")
    var duration: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("PlayURL")
    var playUrl: String? = null,

    @SerializedName("color")
    var color: String? = null,

    @SerializedName("HasVideo")
    var hasVideo: String? = null,

    @SerializedName("moto")
    var moto: String? = null,

    @SerializedName("apiAddress")
    var apiAddress: String? = null,

    @SerializedName("coverimage")
    var coverimage: String? = null,

    @SerializedName("elapsePercent")
    var elapsePercent: String? = null,

    @SerializedName("followUrl")
    var followUrl: String? = null,

    @SerializedName("isFollowed")
    var isFollowed: String? = null,

    @SerializedName("freq")
    var freq: String? = null,

    @SerializedName("createShortcut")
    var createShortcut: String? = null,

    @SerializedName("tabs")
    var tabs: List<RadioTabsModel>? = null,

    @SerializedName("navs")
    var navs: List<RadioNavsModels>? = null,

    var itemPosition: Int = 0,
    var isScale: Boolean = false

) : Parcelable {

    // The constructor first calls the no-argument constructor, which exists because every property
    // has a default, and then overwrites each property in the order writeToParcel wrote it. A new
    // field needs a read here at the matching position, or every later read shifts.
    private constructor(`in`: Parcel) : this() {
        id = `in`.readString()
        title = `in`.readString()
        type = `in`.readString()
        typeTitle = `in`.readString()
        currentmmcode = `in`.readString()
        logo = `in`.readString()
        flag = `in`.readString()
        searchUrl = `in`.readString()
        // Lists are stored as a presence flag, then the size, then each item
        filterList = if (`in`.readInt() == 0) {
            null
        } else {
            // The list is sized up front. For a size of 3, the loop calls FilterListModel.CREATOR
            // three times, and each call must use exactly the bytes that item's writeToParcel
            // produced.
            val size = `in`.readInt()
            val list = ArrayList<FilterListModel>(size)
            for (i in 0 until size) {
                list.add(FilterListModel.CREATOR.createFromParcel(`in`))
            }
            list
        }
        radioChooseCnt = `in`.readString()
        start = `in`.readString()
        duration = `in`.readString()
        name = `in`.readString()
        playUrl = `in`.readString()
        color = `in`.readString()
        hasVideo = `in`.readString()
        moto = `in`.readString()
        apiAddress = `in`.readString()
        coverimage = `in`.readString()
        elapsePercent = `in`.readString()
        followUrl = `in`.readString()
        isFollowed = `in`.readString()
        freq = `in`.readString()
        createShortcut = `in`.readString()
        tabs = if (`in`.readInt() == 0) {
            null
        } else {
            val size = `in`.readInt()
            val list = ArrayList<RadioTabsModel>(size)
            for (i in 0 until size) {
                list.add(RadioTabsModel.CREATOR.createFromParcel(`in`))
            }
            list
        }
        navs = if (`in`.readInt() == 0) {
            null
        } else {
            val size = `in`.readInt()
            val list = ArrayList<RadioNavsModels>(size)
            for (i in 0 until size) {
                list.add(RadioNavsModels.CREATOR.createFromParcel(`in`))
            }
            list
        }
        itemPosition = `in`.readInt()
        // The boolean is read as an int, and any non-zero value counts as true.
        isScale = `in`.readInt() != 0
    }

    // Returns 0 because no file descriptors are written into the Parcel.
    override fun describeContents(): Int {
        return 0
    }

    // writeString also encodes null, so a null id comes back as null and not as an empty string.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(type)
        dest.writeString(typeTitle)
        dest.writeString(currentmmcode)
        dest.writeString(logo)
        dest.writeString(flag)
        dest.writeString(searchUrl)
        // The list is copied into a local so the null check can smart-cast, which is not possible
        // on the mutable property. A null list writes only 0, while an empty list writes 1 and
        // then 0, so null and empty stay distinct after reading.
        val filters = filterList
        if (filters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(filters.size)
            for (item in filters) {
                item.writeToParcel(dest, flags)
            }
        }
        dest.writeString(radioChooseCnt)
        dest.writeString(start)
        dest.writeString(duration)
        dest.writeString(name)
        dest.writeString(playUrl)
        dest.writeString(color)
        dest.writeString(hasVideo)
        dest.writeString(moto)
        dest.writeString(apiAddress)
        dest.writeString(coverimage)
        dest.writeString(elapsePercent)
        dest.writeString(followUrl)
        dest.writeString(isFollowed)
        dest.writeString(freq)
        dest.writeString(createShortcut)
        val tabList = tabs
        if (tabList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tabList.size)
            for (item in tabList) {
                item.writeToParcel(dest, flags)
            }
        }
        val navList = navs
        if (navList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(navList.size)
            for (item in navList) {
                item.writeToParcel(dest, flags)
            }
        }
        // These two values go last so they match the tail of the Parcel constructor; true is
        // written as 1 and false as 0.
        dest.writeInt(itemPosition)
        dest.writeInt((if (isScale) 1 else 0))
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for it when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RadioIconsModel> = object : Parcelable.Creator<RadioIconsModel> {
            override fun createFromParcel(`in`: Parcel): RadioIconsModel {
                return RadioIconsModel(`in`)
            }

            // The framework calls this to allocate arrays of this type, and every entry starts as
            // null.
            override fun newArray(size: Int): Array<RadioIconsModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
