/*
 * Carries one intro entry, made of an image, title, description, type and saveImage, parsed from
 * JSON by Gson and passed between Android components as a Parcelable. writeToParcel and the parcel
 * constructor handle the five strings in the same fixed order, so reordering or adding a field
 * must change both.
 */
package ir.talletix.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class IntroResponseModel(
    @SerializedName("image")

    var image: String? = null,

    @SerializedName("title")

    var title: String? = null,

    @SerializedName("desc")

    var desc: String? = null,

    @SerializedName("type")

    var type: String? = null,

    @SerializedName("saveImage")

    var saveImage: String? = null

) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(type)
        parcel.writeString(saveImage)
    }

    /**
     * Zero means no special objects, such as file descriptors, among the contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IntroResponseModel> {
        override fun createFromParcel(parcel: Parcel): IntroResponseModel {
            return IntroResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<IntroResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
