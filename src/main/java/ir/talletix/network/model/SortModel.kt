/*
 * Carries a sort option parsed by Gson, its name and the list under the JSON key ItemValues, and
 * passes it between Android components as a Parcel. writeToParcel and CREATOR must keep the same
 * field order. Each list item is written by its own writeToParcel and read back by
 * ItemValuesModel.CREATOR, so that class's layout sets the rest of the bytes.
 */
package ir.talletix.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SortModel(
    @SerializedName(value = "itemName")
    var itemName: String? = null,
    @SerializedName(value = "ItemValues")
    var itemValues: List<ItemValuesModel>? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemName)
        val values = itemValues
        // 0 marks a null list; otherwise 1, the size and the items follow
        if (values == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(values.size)
        for (item in values) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SortModel> {
        override fun createFromParcel(parcel: Parcel): SortModel {
            val itemName = parcel.readString()
            val itemValues: ArrayList<ItemValuesModel>?
            if (parcel.readInt() == 0) {
                itemValues = null
            } else {
                val size = parcel.readInt()
                itemValues = ArrayList(size)
                repeat(size) {
                    itemValues.add(ItemValuesModel.CREATOR.createFromParcel(parcel))
                }
            }
            return SortModel(itemName, itemValues)
        }

        override fun newArray(size: Int): Array<SortModel?> {
            return arrayOfNulls(size)
        }
    }

}
