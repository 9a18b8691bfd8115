/*
 * Holds one radio navigation entry filled by Gson and passes it between Android components as a
 * Parcelable. writeToParcel writes the six strings in constructor order, and Creator reads them
 * back in that same order.
 */
package ir.talletix.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RadioNavsModels(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("feedAddress")
    var feedAddress: String? = null,
    @SerializedName("scheduleAddress")
    var scheduleAddress: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("Logo")
    var logo: String? = null,
    @SerializedName("LogoActive")
    var logoActive: String? = null
) : Parcelable{

    /**
     * This write order must match the positional reads in createFromParcel. Reordering either side
     * swaps fields silently rather than failing.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(feedAddress)
        parcel.writeString(scheduleAddress)
        parcel.writeString(type)
        parcel.writeString(logo)
        parcel.writeString(logoActive)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RadioNavsModels> {
        override fun createFromParcel(parcel: Parcel): RadioNavsModels {
            return RadioNavsModels(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns all-null slots for the framework to fill.
         */
        override fun newArray(size: Int): Array<RadioNavsModels?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RadioNavsModels> = Creator()
    }
}
