/*
 * Holds a piece of text timed from startMs to endMs and flattens it into a Parcel as two longs
 * then the string; CREATOR reads them back in that same order.
 */
package ir.talletix.network.model

import android.os.Parcel
import android.os.Parcelable

data class Segment(
    val startMs: Long,
    val endMs: Long,
    val text: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(startMs)
        parcel.writeLong(endMs)
        parcel.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Segment> {
        override fun createFromParcel(parcel: Parcel): Segment {
            return Segment(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Segment?> {
            return arrayOfNulls(size)
        }
    }
}
