/*
 * Holds one radio tab's title, feed and schedule addresses and type. Gson fills it from JSON
 * through the serialized names, and it is passed between Android components as a Parcelable built
 * by Creator.
 */
package ir.talletix.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RadioTabsModel(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("feedAddress")
    var feedAddress: String? = null,
    @SerializedName("scheduleAddress")
    var scheduleAddress: String? = null,
    @SerializedName("type")
    var type: String? = null,
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for it when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RadioTabsModel> = Creator()
    }

    class Creator : Parcelable.Creator<RadioTabsModel> {
        override fun createFromParcel(source: Parcel): RadioTabsModel {
            // The four strings are read back in the order writeToParcel writes them, so reordering
            // either side alone swaps the fields.
            return RadioTabsModel(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<RadioTabsModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(feedAddress)
        dest.writeString(scheduleAddress)
        dest.writeString(type)
    }
}
