/*
 * Carries one wall item read by Gson from JSON keys such as "ItemID", "abstract" and
 * "DownloadCnt", and is Parcelable so it can travel in a Bundle or Intent. All twelve fields are
 * nullable strings, including the counts and the video flag. writeToParcel writes the twelve
 * strings in constructor order, and createFromParcel passes twelve reads back into the constructor
 * by position, so the two must keep the same order.
 */
package ir.talletix.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProgramWallDetailModel(

    @SerializedName("ItemID")
    var itemID: String? = null,

    @SerializedName("image")
    var image: String? = null,

    @SerializedName("URL")
    var url: String? = null,

    @SerializedName("ItemType")
    var itemType: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("abstract")
    var abst: String? = null,

    @SerializedName("tag1")
    var tag1: String? = null,

    @SerializedName("tag2")
    var tag2: String? = null,

    @SerializedName("duration")
    var duration: String? = null,

    @SerializedName("hasvideo")
    var hasvideo: String? = null,

    @SerializedName("viewCnt")
    var viewCnt: String? = null,

    @SerializedName("DownloadCnt")
    var downloadCnt: String? = null
) : Parcelable {

    /**
     * If a property is added, removed or reordered, createFromParcel must change the same way, or
     * each later field lands in the wrong slot; flags is not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemID)
        parcel.writeString(image)
        parcel.writeString(url)
        parcel.writeString(itemType)
        parcel.writeString(title)
        parcel.writeString(abst)
        parcel.writeString(tag1)
        parcel.writeString(tag2)
        parcel.writeString(duration)
        parcel.writeString(hasvideo)
        parcel.writeString(viewCnt)
        parcel.writeString(downloadCnt)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The name CREATOR lets Android's Parcelable machinery find it as the class's static creator
     * field.
     */
    companion object CREATOR : Parcelable.Creator<ProgramWallDetailModel> {
        override fun createFromParcel(parcel: Parcel): ProgramWallDetailModel {
            // Fields are read in the same order writeToParcel writes them
            return ProgramWallDetailModel(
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
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as the Creator contract
         * expects.
         */
        override fun newArray(size: Int): Array<ProgramWallDetailModel?> {
            return arrayOfNulls(size)
        }
    }
}
