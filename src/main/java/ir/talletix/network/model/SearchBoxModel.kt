/*
 * Carries the three nullable strings of a search box setting, which Gson reads from JSON and
 * Android components pass to each other as a Parcelable.
 */
package ir.talletix.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SearchBoxModel(

    @SerializedName("enable") var enable: String? = null,
    @SerializedName("parName") var parName: String? = null,
    @SerializedName("sUrl") var sUrl: String? = null

) : Parcelable {

    /**
     * Writes the fields in the order enable, parName, sUrl. createFromParcel reads them back by
     * position in that same order, so the two methods must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(enable)
        parcel.writeString(parName)
        parcel.writeString(sUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchBoxModel> {
        override fun createFromParcel(parcel: Parcel): SearchBoxModel {
            return SearchBoxModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SearchBoxModel?> {
            return arrayOfNulls(size)
        }
    }
}
