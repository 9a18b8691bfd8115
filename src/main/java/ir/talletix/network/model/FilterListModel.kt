/*
 * Describes one filter: its name, key, multi-select setting and selectable values, filled from
 * JSON by Gson and passed between Android components as a Parcelable. The parcel constructor reads
 * fields in exactly the order writeToParcel writes them.
 */
package ir.talletix.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FilterListModel(

    @SerializedName("itemName")
    var itemName: String? = null,
    @SerializedName("itemkey")
    var itemkey: String? = null,
    @SerializedName("multiselect")
    var multiSelect: String? = null,
    @SerializedName("ItemValues")
    var itemValues: List<ItemValuesModel>? = null

) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // a leading 0 marks a null list, otherwise the size and the items follow
        if (parcel.readInt() == 0) null
        else List(parcel.readInt()) { ItemValuesModel.CREATOR.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemName)
        parcel.writeString(itemkey)
        parcel.writeString(multiSelect)
        // A local copy lets the null check and the loop see the same list, since the property is a
        // var.
        val values = itemValues
        if (values == null) {
            parcel.writeInt(0)
            return
        }
        // A flag of 1, then the size, matches the constructor, which reads the size before
        // building the list.
        parcel.writeInt(1)
        parcel.writeInt(values.size)
        for (value in values) {
            // Each item writes its own strings inline, and the constructor reads them back through
            // ItemValuesModel.CREATOR.
            value.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterListModel> {
        override fun createFromParcel(parcel: Parcel): FilterListModel {
            return FilterListModel(parcel)
        }

        override fun newArray(size: Int): Array<FilterListModel?> {
            return arrayOfNulls(size)
        }
    }
}
