package unnamed

import android.os.Parcel
import android.os.Parcelable

/** Reads one list item from a parcel and returns the next index to fill. */
object ParcelListReader {
    fun <T> readItem(creator: Parcelable.Creator<T>, source: Parcel, list: MutableList<T>, index: Int, step: Int): Int {
        list.add(creator.createFromParcel(source))
        return index + step
    }
}
