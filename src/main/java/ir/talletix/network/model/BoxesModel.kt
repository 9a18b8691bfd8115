/*
 * Holds one box item read by Gson from JSON, each field filled from the key in its @SerializedName
 * annotation, and lets Android components pass it around as a Parcelable. writeToParcel flattens
 * the fields in declaration order, and Creator.createFromParcel reads them back in the same order
 * straight into the constructor. Because of this, the two sequences must change together whenever
 * a field is added, removed or moved. Nested tags and items are written through their own
 * writeToParcel and rebuilt by their CREATOR objects.
 */
package ir.talletix.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "progress" fills playCount; there is no property named progress.
 */
data class BoxesModel(

        @SerializedName("ItemID") var itemId: String? = null,
        @SerializedName("image") var image: String? = null,
        @SerializedName("image2") var image2: String? = null,
        @SerializedName("coverimage") var coverImage: String? = null,
        @SerializedName("logo") var logo: String? = null,
        @SerializedName("Ratio") var ratio: String? = null,
        @SerializedName("elapsePercent") var elapsePercent: String? = null,
        @SerializedName("color") var color: String? = null,
        @SerializedName("URL") var url: String? = null,
        @SerializedName("playUrl") var playUrl: String? = null,
        @SerializedName("HasVideo") var hasVideo: String? = null,
        @SerializedName("URLType") var urlType: String? = null,
        @SerializedName("title") var title: String? = null,
        @SerializedName("start") var start: String? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("duration") var duration: String? = null,
        @SerializedName("label") var label: String? = null,
        @SerializedName("curve") var curve: String? = null,
        @SerializedName("isFollowed") var isFollowed: String? = null,
        @SerializedName("createShortcut") var createShortcut: String? = null,
        @SerializedName("itemWidthRatio") var itemWidthRatio: String? = null,
        @SerializedName("tags") var tags: List<PlayerModelTags> = ArrayList(),
        @SerializedName("items") var items: List<PlayerModelItemsNew>? = null,
        @SerializedName("fromTotal") var fromTotal: Boolean? = false,
        @SerializedName("dlCount") var dlCount: Int = 0,
        @SerializedName("totalSize") var totalSize: Int = 0,
        @SerializedName("progress") var playCount: Int = 0

) : Parcelable {

    // Each string field gets one writeString call, with nulls included, so for these fields their
    // position alone is the format.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeString(image)
        parcel.writeString(image2)
        parcel.writeString(coverImage)
        parcel.writeString(logo)
        parcel.writeString(ratio)
        parcel.writeString(elapsePercent)
        parcel.writeString(color)
        parcel.writeString(url)
        parcel.writeString(playUrl)
        parcel.writeString(hasVideo)
        parcel.writeString(urlType)
        parcel.writeString(title)
        parcel.writeString(start)
        parcel.writeString(name)
        parcel.writeString(duration)
        parcel.writeString(label)
        parcel.writeString(curve)
        parcel.writeString(isFollowed)
        parcel.writeString(createShortcut)
        parcel.writeString(itemWidthRatio)
        // The local copy fixes which list is both counted and iterated. Tags are never null, so
        // they carry only a count before the elements: for example, two tags write 2 and then each
        // tag's own fields.
        val tags = tags
        parcel.writeInt(tags.size)
        for (tag in tags) {
            tag.writeToParcel(parcel, flags)
        }
        // Nullable values are prefixed with a presence flag
        val items = items
        // A null list writes a single 0, while an empty list writes 1 then 0 and reads back as an
        // empty list. This keeps null and empty distinct across the parcel.
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
        // The local copy lets the nullable var smart-cast to Boolean. True writes 1, 1; false
        // writes 1, 0; null writes only 0.
        val fromTotal = fromTotal
        if (fromTotal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (fromTotal) 1 else 0)
        }
        // The three counters are plain ints with no presence flag, and they must stay last and in
        // this order to match the reader.
        parcel.writeInt(dlCount)
        parcel.writeInt(totalSize)
        parcel.writeInt(playCount)
    }

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BoxesModel> {
        /**
         * Kotlin evaluates the constructor arguments left to right, so each read consumes the
         * parcel in exactly the order writeToParcel wrote it. A single mismatch shifts every later
         * value.
         */
        override fun createFromParcel(parcel: Parcel): BoxesModel {
            return BoxesModel(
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
                    parcel.readString(),
                    parcel.readString(),
                    List(parcel.readInt()) { PlayerModelTags.CREATOR.createFromParcel(parcel) },
                    if (parcel.readInt() == 0) null
                    else List(parcel.readInt()) { PlayerModelItemsNew.CREATOR.createFromParcel(parcel) },
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt())
        }

        /**
         * Builds the typed array of nulls that Android fills when unparcelling arrays of this
         * model.
         */
        override fun newArray(size: Int): Array<BoxesModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoxesModel> = Creator()
    }
}
