/*
 * Defines a screen-section record that Gson fills from JSON keys and that can also be passed
 * through an Android Parcel. Most layout settings arrive as strings. Nested data comes as lists of
 * boxes, player items and filters, plus single live, search-box and sort objects. writeToParcel
 * and the private Parcel constructor walk the same fields in the same order, so both must be
 * edited together. Nullable nested values are preceded by an int marker, 0 for null, so the reader
 * knows whether to read anything more for that field.
 */
package ir.talletix.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import unnamed.ListParcelHelper
import unnamed.ParcelListReader

/**
 * Defaults such as fontSize "14" or ellipsis "fix" apply only when the object is built through
 * this constructor without those arguments. Rebuilding from a Parcel passes every value
 * explicitly, so a null that was written stays null. The last five properties have no
 * SerializedName, so Gson matches them by their Kotlin names.
 */
data class ContainerModel(
    @SerializedName("Title")
    var title: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("Type")
    var type: String? = null,

    @SerializedName("TypePrior")
    var typePrior: String? = null,

    @SerializedName("MoreTitle")
    var moreTitle: String? = null,

    @SerializedName("MoreLink")
    var moreLink: String? = null,

    @SerializedName("queryResult")
    var queryResult: String? = null,

    @SerializedName("fontSize")
    var fontSize: String? = "14",

    @SerializedName("align")
    var align: String? = "default",

    @SerializedName("blur")
    var blur: String? = "1",

    @SerializedName("lineCount")
    var lineCount: String? = "1",

    @SerializedName("bgColor")
    var bgColor: String? = null,

    @SerializedName("topMargin")
    var topMargin: String? = null,

    @SerializedName("bottomMargin")
    var bottomMargin: String? = null,

    @SerializedName("bannerColor")
    var bannerColor: String? = null,

    @SerializedName("bgImage")
    var bgImage: String? = null,

    @SerializedName("rowNum")
    var rowNum: String? = null,

    @SerializedName("colNum")
    var colNum: String? = null,

    @SerializedName("firstImage")
    var firstImage: String? = null,

    @SerializedName("imageType")
    var imageType: String? = null,

    @SerializedName("ellipsis")
    var ellipsis: String? = "fix",

    @SerializedName("MoreURLType")
    var moreUrlType: String? = null,

    @SerializedName("BaseName")
    var baseName: String? = null,

    @SerializedName("BaseId")
    var baseId: String? = null,

    @SerializedName("Ratio")
    var ratio: String? = null,

    @SerializedName("changeParams")
    var changeParams: Int = 0,

    @SerializedName("rowURL")
    var rowURL: String? = null,

    @SerializedName("realTime")
    var realTime: String? = null,

    @SerializedName("realTimeInterval")
    var realTimeInterval: String? = null,

    @SerializedName("Static")
    var static: String? = null,

    @SerializedName("rowID")
    var rowID: String? = null,

    @SerializedName("contentTitleMotion")
    var contentTitleMotion: String? = null,

    @SerializedName("contentNoTitle")
    var contentNoTitle: String? = null,

    @SerializedName("contentHasBorder")
    var contentHasBorder: String? = null,

    @SerializedName("isHorizontal")
    var isHorizontal: String? = null,

    @SerializedName("itemWidthRatio")
    var itemWidthRatio: String? = null,

    @SerializedName("itemHeightRatio")
    var itemHeightRatio: String? = null,

    @SerializedName("delay")
    var delay: String? = null,

    @SerializedName("boxes")
    var boxes: List<BoxesModel>? = ArrayList(),

    @SerializedName("liveDetail")
    var liveDetail: OnAirModel? = null,

    @SerializedName("total_items")
    var totalItems: List<PlayerModelItemsNew>? = emptyList(),

    var filterEnable: String? = null,
    var downloadEnable: String? = null,
    var searchBox: SearchBoxModel? = null,
    var sortList: SortModel? = null,
    var filterList : List<FilterListModel>? = null
) : Parcelable {
    // CREATOR delegates to the private Parcel constructor, which is the only place the read order
    // is defined.
    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is how the Android Parcelable
         * machinery finds it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ContainerModel> =
            object : Parcelable.Creator<ContainerModel> {
                override fun createFromParcel(source: Parcel): ContainerModel {
                    return ContainerModel(
                        source = source
                    )
                }

                // Returns an array of the requested size with every slot null, for callers that
                // unparcel typed arrays.
                override fun newArray(size: Int): Array<ContainerModel?> {
                    return arrayOfNulls<ContainerModel?>(size)
                }
            }
    }

    // Returns 0, meaning none of the content needs special marshalling flags such as file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }
    // The write order here is the wire format. Each line must stay in step with the matching named
    // argument in the Parcel constructor, or every later field is read from the wrong position.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(type)
        parcel.writeString(typePrior)
        parcel.writeString(moreTitle)
        parcel.writeString(moreLink)
        parcel.writeString(queryResult)
        parcel.writeString(fontSize)
        parcel.writeString(align)
        parcel.writeString(blur)
        parcel.writeString(lineCount)
        parcel.writeString(bgColor)
        parcel.writeString(topMargin)
        parcel.writeString(bottomMargin)
        parcel.writeString(bannerColor)
        parcel.writeString(bgImage)
        parcel.writeString(rowNum)
        parcel.writeString(colNum)
        parcel.writeString(firstImage)
        parcel.writeString(imageType)
        parcel.writeString(ellipsis)
        parcel.writeString(moreUrlType)
        parcel.writeString(baseName)
        parcel.writeString(baseId)
        parcel.writeString(ratio)
        // changeParams is the only non-null primitive, so it is written with writeInt and read
        // back with readInt rather than as a string.
        parcel.writeInt(changeParams)
        parcel.writeString(rowURL)
        parcel.writeString(realTime)
        parcel.writeString(realTimeInterval)
        parcel.writeString(static)
        parcel.writeString(rowID)
        parcel.writeString(contentTitleMotion)
        parcel.writeString(contentNoTitle)
        parcel.writeString(contentHasBorder)
        parcel.writeString(isHorizontal)
        parcel.writeString(itemWidthRatio)
        parcel.writeString(itemHeightRatio)
        parcel.writeString(delay)
        // A null list is written as a single 0. The reader then sees 0 and moves straight on to
        // the liveDetail marker without reading a count.
        if (boxes == null) {
            parcel.writeInt(0)
        } else {
            // The constructor expects a non-zero marker followed by an element count before the
            // items, so the header written here must match that layout. Each element then writes
            // itself in turn through the returned iterator.
            val iterator = ListParcelHelper.writeListHeader(
                parcel, 1, boxes!!
            )
            while (iterator.hasNext()) {
                (iterator.next() as BoxesModel).writeToParcel(
                    parcel, flags
                )
            }
        }
        // Single nested objects use a 1 or 0 marker. A 1 is followed by the object's own fields,
        // which the reader hands to OnAirModel.CREATOR.
        if (liveDetail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            (liveDetail!!).writeToParcel(
                parcel, flags
            )
        }
        // Same marker-and-count scheme as boxes. An empty totalItems list is still written with a
        // header, so it comes back as an empty list rather than null.
        if (totalItems == null) {
            parcel.writeInt(0)
        } else {
            val iterator = ListParcelHelper.writeListHeader(
                parcel, 1, totalItems!!
            )
            while (iterator.hasNext()) {
                (iterator.next() as PlayerModelItemsNew).writeToParcel(
                    parcel, flags
                )
            }
        }
        // These two flags sit between the player items and the search box on the wire and are read
        // back in that same position.
        parcel.writeString(filterEnable)
        parcel.writeString(downloadEnable)
        if (searchBox == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            (searchBox!!).writeToParcel(
                parcel, flags
            )
        }
        if (sortList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            (sortList!!).writeToParcel(
                parcel, flags
            )
        }
        // filterList is the last field, so a null value ends the write with just its 0 marker and
        // an early return.
        if (filterList == null) {
            parcel.writeInt(0)
            return
        }
        val iterator = ListParcelHelper.writeListHeader(
            parcel, 1, filterList!!
        )
        while (iterator.hasNext()) {
            (iterator.next() as FilterListModel).writeToParcel(parcel, flags)
        }
    }

    // Reads fields in exactly the order writeToParcel wrote them. Kotlin evaluates the named
    // arguments top to bottom, so their order in this list is what consumes the Parcel, not the
    // order of the properties.
    private constructor(source: Parcel) : this(
        title = source.readString(),
        description = source.readString(),
        type = source.readString(),
        typePrior = source.readString(),
        moreTitle = source.readString(),
        moreLink = source.readString(),
        queryResult = source.readString(),
        fontSize = source.readString(),
        align = source.readString(),
        blur = source.readString(),
        lineCount = source.readString(),
        bgColor = source.readString(),
        topMargin = source.readString(),
        bottomMargin = source.readString(),
        bannerColor = source.readString(),
        bgImage = source.readString(),
        rowNum = source.readString(),
        colNum = source.readString(),
        firstImage = source.readString(),
        imageType = source.readString(),
        ellipsis = source.readString(),
        moreUrlType = source.readString(),
        baseName = source.readString(),
        baseId = source.readString(),
        ratio = source.readString(),
        changeParams = source.readInt(),
        rowURL = source.readString(),
        realTime = source.readString(),
        realTimeInterval = source.readString(),
        static = source.readString(),
        rowID = source.readString(),
        contentTitleMotion = source.readString(),
        contentNoTitle = source.readString(),
        contentHasBorder = source.readString(),
        isHorizontal = source.readString(),
        itemWidthRatio = source.readString(),
        itemHeightRatio = source.readString(),
        delay = source.readString(),
        boxes = if (source.readInt() == 0) null else source.readInt().let { count ->
            ArrayList<BoxesModel>(count).apply {
                // Reading begins at index 0 into a list pre-sized to count. A count of 0 skips the
                // loop and yields an empty, non-null list.
                var index = 0
                // The loop continues until readItem returns an index equal to count, with one
                // BoxesModel read from the Parcel on each step.
                while (index != count) {
                    index = ParcelListReader.readItem(
                        BoxesModel.CREATOR, source, this, index, 1
                    )
                }
            }
        },
        liveDetail = if (source.readInt() == 0) null else OnAirModel.CREATOR.createFromParcel(source),
        totalItems = if (source.readInt() == 0) null else source.readInt().let { count ->
            ArrayList<PlayerModelItemsNew>(count).apply {
                // Same index-driven read as boxes, using PlayerModelItemsNew.CREATOR to rebuild
                // each player item.
                var index = 0
                while (index != count) {
                    index = ParcelListReader.readItem(
                        PlayerModelItemsNew.CREATOR, source, this, index, 1
                    )
                }
            }
        },
        filterEnable = source.readString(),
        downloadEnable = source.readString(),
        searchBox = if (source.readInt() == 0) null else SearchBoxModel.CREATOR.createFromParcel(
            source
        ),
        sortList = if (source.readInt() == 0) null else SortModel.CREATOR.createFromParcel(source),
        filterList = if (source.readInt() == 0) null else source.readInt().let { count ->
            ArrayList<FilterListModel>(count).apply {
                // Same index-driven read for the final list. After this the Parcel position is
                // just past everything this object wrote.
                var index = 0
                while (index != count) {
                    index = ParcelListReader.readItem(
                        FilterListModel.CREATOR, source, this, index, 1
                    )
                }
            }
        }
    ) {
    }

}
