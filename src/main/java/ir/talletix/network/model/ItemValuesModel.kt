/*
 * Holds one selectable filter value, an ID and a name, parsed by Gson and parcelled as two strings
 * in a fixed order.
 */
package ir.talletix.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ItemValuesModel(

    @SerializedName("ItemID")
    var itemID: String? = null,
    @SerializedName("ItemValues")
    var itemName: String? = null

) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()) {
    }

    /**
     * FilterListModel calls this for each item, so these two writes must stay in step with the
     * constructor's reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemID)
        parcel.writeString(itemName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemValuesModel> {
        override fun createFromParcel(parcel: Parcel): ItemValuesModel {
            return ItemValuesModel(parcel)
        }

        override fun newArray(size: Int): Array<ItemValuesModel?> {
            return arrayOfNulls(size)
        }
    }
}
