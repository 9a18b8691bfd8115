/*
 * Holds one video entry that Gson fills from the title, desc and urlAddress keys and that Android
 * passes between components as a Parcelable.
 */
package ir.talletix.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlayerModelVideos(
    @SerializedName("title") var title: String? = null,
    @SerializedName("desc") val desc: String? = null,
    @SerializedName("urlAddress") val urlAddress: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(urlAddress)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayerModelVideos> {
        /**
         * Reads the three strings in the order writeToParcel wrote them, so the positional
         * arguments land on title, desc and urlAddress in that order.
         */
        override fun createFromParcel(parcel: Parcel): PlayerModelVideos = PlayerModelVideos(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<PlayerModelVideos?> = arrayOfNulls(size)
    }
}
