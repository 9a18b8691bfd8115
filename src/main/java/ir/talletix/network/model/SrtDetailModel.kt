/*
 * Holds one subtitle cue, its start, end and text as strings from JSON, and parcels them as three
 * strings that are read back in the same order.
 */
package ir.talletix.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SrtDetailModel(
    @SerializedName(value = "start")
    var start: String? = null,
    @SerializedName(value = "end")
    val end: String? = null,
    @SerializedName(value = "text")
    val text: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nulls pass through writeString and readString unchanged, so no presence flag is needed;
        // SrtMainModel relies on this fixed three-string layout per segment.
        parcel.writeString(start)
        parcel.writeString(end)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SrtDetailModel> {
        override fun createFromParcel(parcel: Parcel): SrtDetailModel {
            return SrtDetailModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SrtDetailModel?> {
            return arrayOfNulls(size)
        }
    }


}
