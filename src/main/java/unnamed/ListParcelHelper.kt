package unnamed

import android.os.Parcel

/** Writes the header of a parcelled list: a presence flag, then the item count. */
object ListParcelHelper {
    fun writeListHeader(parcel: Parcel, present: Int, list: List<*>): Iterator<*> {
        parcel.writeInt(present)
        parcel.writeInt(list.size)
        return list.iterator()
    }
}
