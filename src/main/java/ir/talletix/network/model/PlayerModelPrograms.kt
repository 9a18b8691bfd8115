/*
 * Holds one program entry that Gson fills from JSON using the SerializedName keys and that Android
 * passes between components as a Parcelable. All four fields are nullable strings, so a missing
 * key stays null.
 */
package ir.talletix.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlayerModelPrograms(
    @SerializedName("title") var title: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("radio") val radio: String? = null,
    @SerializedName("mmcode") val mmcode: String? = null
) : Parcelable {

    /**
     * The write order is the parcel format: createFromParcel reads positionally into constructor
     * order, so any reordering here must be mirrored there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeString(radio)
        parcel.writeString(mmcode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayerModelPrograms> {
        override fun createFromParcel(parcel: Parcel): PlayerModelPrograms = PlayerModelPrograms(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<PlayerModelPrograms?> = arrayOfNulls(size)
    }
}
