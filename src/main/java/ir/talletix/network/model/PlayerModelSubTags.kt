/*
 * Holds one sub-tag pair that Gson fills from the tagvalue and taglink keys. PlayerModelTags nests
 * these by calling writeToParcel and CREATOR.createFromParcel directly.
 */
package ir.talletix.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlayerModelSubTags(
    @SerializedName("tagvalue") var tagvalue: String? = null,
    @SerializedName("taglink") val taglink: String? = null
) : Parcelable {

    /**
     * Exactly two strings must go out in this order, because PlayerModelTags reads its elements
     * back to back with no separators.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tagvalue)
        parcel.writeString(taglink)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PlayerModelSubTags> {
        override fun createFromParcel(parcel: Parcel) = PlayerModelSubTags(
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<PlayerModelSubTags>(size)
    }
}
