/*
 * Writes and reads versioned fields in an Android Parcel, where each field starts with a two-int
 * header: its total size in bytes with the header included, then its id. setOutputField writes a
 * header with a zero size slot, and closeField fills that slot once the field's data is written,
 * using positionMap to find it. readField walks the headers from readOffset, jumping by each
 * stored size, until it reaches the requested id. createSubParcel starts a nested instance at the
 * current position that shares the method and class caches.
 */
package parcel.impl;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;
import androidx.versionedparcelable.VersionedParcel;

import d.b.a.a.TextBuilder;

import java.lang.reflect.Method;

public class ParcelVersionedParcel extends VersionedParcel {
    /**
     * Offset where reading stops; once readOffset reaches it, readField answers from the last
     * header it read.
     */
    public final int parcelEnd;
    public final int parcelStart;
    public final Parcel parcel;
    public final String prefix;
    /**
     * Id of the field most recently reached by readField; -1 before any header is read.
     */
    public int currentFieldId;
    /**
     * Id of the field being written; it is -1 until setOutputField runs, so closeField does
     * nothing before the first field.
     */
    public int currentFieldStart;
    /**
     * Parcel offset of the next header readField will read.
     */
    public int readOffset;
    /**
     * Maps each written field id to the parcel position of its size slot.
     */
    public final SparseIntArray positionMap;

    public ParcelVersionedParcel(Parcel parcel) {
        // Covers the parcel from its current data position to its data size, with an empty prefix
        // and new caches.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(),
                new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public ParcelVersionedParcel(Parcel parcel,
                                 int offset,
                                 int parcelEnd,
                                 String sb, ArrayMap<String, Method> arrayMap,
                                 ArrayMap<String, Method> arrayMap2,
                                 ArrayMap<String, Class> arrayMap3) {
        super(arrayMap, arrayMap2, arrayMap3);
        this.positionMap = new SparseIntArray();
        this.currentFieldStart = -1;
        this.readOffset = 0;
        this.currentFieldId = -1;
        this.parcel = parcel;
        this.parcelStart = offset;
        this.parcelEnd = parcelEnd;
        this.readOffset = this.parcelStart;
        this.prefix = sb;
    }

    // Writes the size of the field just finished into its header slot.
    @Override
    public void closeField() {
        // If the size slot is at 100 and writing has reached 140, 40 is written at 100 and the
        // position returns to 140 so later writes continue after the field.
        int i = this.currentFieldStart;
        if (i >= 0) {
            int i2 = this.positionMap.get(i);
            int dataPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(i2);
            this.parcel.writeInt(dataPosition - i2);
            this.parcel.setDataPosition(dataPosition);
        }
    }

    @Override
    public VersionedParcel createSubParcel() {
        Parcel parcel = this.parcel;
        // The sub-parcel's end is parcelEnd while nothing has been read yet, and the current
        // readOffset otherwise.
        return new ParcelVersionedParcel(parcel, parcel.dataPosition(),
                this.readOffset == this.parcelStart ? this.parcelEnd : this.readOffset,
                TextBuilder.appendWithIndent(new StringBuilder(), this.prefix, "  "),
                this.mReadCache, this.mWriteCache, this.mParcelizerCache);
    }

    // Skips over field headers until the requested field id is reached or passed.
    @Override
    public boolean readField(int i) {
        while (true) {
            int i2 = this.readOffset;
            if (i2 < this.parcelEnd) {
                int i3 = this.currentFieldId;
                if (i3 == i) {
                    break;
                } else if (String.valueOf(i3).compareTo(String.valueOf(i)) <= 0) {
                    this.parcel.setDataPosition(this.readOffset);
                    int readInt = this.parcel.readInt();
                    this.currentFieldId = this.parcel.readInt();
                    this.readOffset += readInt;
                } else {
                    // A current id past the request means the field is absent here; readOffset is
                    // left unchanged.
                    return false;
                }
            } else {
                return this.currentFieldId == i;
            }
        }
        return true;
    }

    // Starts a new field: a size placeholder followed by the field id.
    @Override
    public void setOutputField(int i) {
        // The previous field's size must be filled in before the new header is written.
        closeField();
        this.currentFieldStart = i;
        // The position is recorded before the placeholder is written, so it points at the size
        // slot that closeField later overwrites.
        this.positionMap.put(this.currentFieldStart, this.parcel.dataPosition());
        this.parcel.writeInt(0);
        this.parcel.writeInt(this.currentFieldStart);
    }
}
