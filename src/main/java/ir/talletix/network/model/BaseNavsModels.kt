/*
 * Describes one navigation entry with a title, a feed address and two logo images, one of them for
 * the active state, mapped by Gson from capitalized JSON keys. As a Parcelable, it writes its four
 * strings in order and CREATOR reads them back in that order, so the entry can be passed between
 * Android components.
 */
package ir.talletix.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BaseNavsModels(
    @SerializedName("Title")
    var title: String? = null,
    @SerializedName("FeedAddress")
    var feedAddress: String? = null,
    @SerializedName("Logo")
    var logo: String? = null,
    @SerializedName("LogoActive")
    var logoActive: String? = null,
) : Parcelable {

    /**
     * writeString accepts null, so absent values are restored as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(feedAddress)
        parcel.writeString(logo)
        parcel.writeString(logoActive)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseNavsModels> {
        override fun createFromParcel(parcel: Parcel): BaseNavsModels {
            // All four values are strings read positionally into title, feedAddress, logo and
            // logoActive, so reordering either side swaps values without any error.
            return BaseNavsModels(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BaseNavsModels?> {
            return arrayOfNulls(size)
        }
    }
}
