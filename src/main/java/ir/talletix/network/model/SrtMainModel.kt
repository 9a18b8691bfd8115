/*
 * Holds a subtitle track, its duration string and its list of SrtDetailModel segments, as read by
 * Gson, and parcels it for passing between Android components. Segments are written inline with
 * SrtDetailModel.writeToParcel and read back with its CREATOR, so the layouts in both files must
 * stay in step.
 */
package ir.talletix.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SrtMainModel(
    @SerializedName(value = "duration")
    var duration: String? = null,
    @SerializedName(value = "segments")
    val segments: List<SrtDetailModel>? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(duration)
        val values = segments
        // 0 marks a null list; otherwise 1, the size and the items follow
        if (values == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        // For two segments the parcel holds the duration, 1, 2, then six strings, three per
        // segment; a null list holds only the duration and 0.
        parcel.writeInt(values.size)
        for (item in values) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SrtMainModel> {
        override fun createFromParcel(parcel: Parcel): SrtMainModel {
            val duration = parcel.readString()
            val segments: ArrayList<SrtDetailModel>?
            if (parcel.readInt() == 0) {
                segments = null
            } else {
                val size = parcel.readInt()
                segments = ArrayList(size)
                repeat(size) {
                    segments.add(SrtDetailModel.CREATOR.createFromParcel(parcel))
                }
            }
            return SrtMainModel(duration, segments)
        }

        override fun newArray(size: Int): Array<SrtMainModel?> {
            return arrayOfNulls(size)
        }
    }


}
