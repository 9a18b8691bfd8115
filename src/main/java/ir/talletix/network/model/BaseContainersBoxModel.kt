/*
 * Holds one item of a container box as parsed from JSON by Gson, where each SerializedName
 * annotation maps a JSON key onto a field. It also implements Parcelable so the item can be passed
 * between Android components. writeToParcel emits the fields in a fixed order and
 * CREATOR.createFromParcel reads them back in exactly that order. Any field added or moved must
 * change both methods at the same position, or every later value is read into the wrong field.
 */
package ir.talletix.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Flags and measures such as isGif, hasvideo, duration and ratio are kept as nullable strings
 * exactly as received, while only the three counters are Int, defaulting to 0; itemId defaults to
 * an empty string rather than null.
 */
data class BaseContainersBoxModel(
    @SerializedName("ItemID")
    var itemId: String? = "",
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("isGif")
    var isGif: String? = null,
    @SerializedName("URL")
    var URL: String? = null,
    @SerializedName("urlType")
    var urlType: String? = null,
    @SerializedName("color")
    var color: String? = null,
    @SerializedName("ContentType")
    var ContentType: String? = null,
    @SerializedName("playURL")
    var playURL: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("hasvideo")
    var hasvideo: String? = null,
    @SerializedName("duration")
    var duration: String? = null,
    @SerializedName("ratio")
    var ratio: String? = null,
    @SerializedName("coverimage")
    var coverimage: String? = null,
    @SerializedName("elapsePercent")
    var elapsePercent: String? = null,
    @SerializedName("isCircle")
    var isCircle: String? = null,
    @SerializedName("curve")
    var curve: String? = null,
    @SerializedName("tags")
    var tags: List<PlayerModelTags>? = null,
    @SerializedName("dlCount")
    var dlCount: Int = 0,
    @SerializedName("totalSize")
    var totalSize: Int = 0,
    @SerializedName("progress")
    var progress: Int = 0,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeString(image)
        parcel.writeString(isGif)
        parcel.writeString(URL)
        parcel.writeString(urlType)
        parcel.writeString(color)
        parcel.writeString(ContentType)
        parcel.writeString(playURL)
        parcel.writeString(title)
        parcel.writeString(hasvideo)
        parcel.writeString(duration)
        parcel.writeString(ratio)
        parcel.writeString(coverimage)
        parcel.writeString(elapsePercent)
        parcel.writeString(isCircle)
        parcel.writeString(curve)
        // Tags: a presence flag, then the size and each item
        val tags = this.tags
        // A null list writes only flag 0 and comes back null, whereas an empty list writes 1 then
        // size 0 and comes back as an empty list.
        if (tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tags.size)
            for (tag in tags) {
                // Each tag writes its fields inline into the same parcel, so PlayerModelTags must
                // read back exactly what it writes or the three counters below are misread.
                tag.writeToParcel(parcel, flags)
            }
        }
        // The counters follow the variable-length tag block, so the reader can only reach them
        // after consuming every tag.
        parcel.writeInt(dlCount)
        parcel.writeInt(totalSize)
        parcel.writeInt(progress)
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseContainersBoxModel> {
        /**
         * The sixteen strings are read in the same order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel): BaseContainersBoxModel {
            val itemId = parcel.readString()
            val image = parcel.readString()
            val isGif = parcel.readString()
            val url = parcel.readString()
            val urlType = parcel.readString()
            val color = parcel.readString()
            val contentType = parcel.readString()
            val playURL = parcel.readString()
            val title = parcel.readString()
            val hasvideo = parcel.readString()
            val duration = parcel.readString()
            val ratio = parcel.readString()
            val coverimage = parcel.readString()
            val elapsePercent = parcel.readString()
            val isCircle = parcel.readString()
            val curve = parcel.readString()
            val tags: ArrayList<PlayerModelTags>?
            if (parcel.readInt() == 0) {
                tags = null
            } else {
                // For example, flag 1 then size 2 makes the loop call PlayerModelTags.CREATOR
                // twice before the counters are read.
                val size = parcel.readInt()
                tags = ArrayList(size)
                var i = 0
                while (i != size) {
                    tags.add(PlayerModelTags.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            val dlCount = parcel.readInt()
            val totalSize = parcel.readInt()
            val progress = parcel.readInt()
            // Arguments are positional, so their order must match the primary constructor's
            // parameter order.
            return BaseContainersBoxModel(
                itemId, image, isGif, url, urlType, color, contentType, playURL, title, hasvideo,
                duration, ratio, coverimage, elapsePercent, isCircle, curve, tags,
                dlCount, totalSize, progress
            )
        }

        /**
         * Returns a null-filled array used when Parcelable arrays are unpacked.
         */
        override fun newArray(size: Int): Array<BaseContainersBoxModel?> {
            return arrayOfNulls(size)
        }
    }
}
