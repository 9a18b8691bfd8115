/*
 * Holds one tag as five nullable strings that Gson fills from the JSON keys named in the
 * annotations. The clickable and multiple-tags flags stay as raw strings, not booleans. The tag
 * writes and reads itself through an Android Parcel.
 */
package ir.talletix.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class BaseTagsModel(
    @field:SerializedName("tagname")
    var tagName: String? = null,

    @field:SerializedName("tagvalue")
    var tagValue: String? = null,

    @field:SerializedName("taglink")
    var tagLink: String? = null,

    @field:SerializedName("clickable")
    var clickable: String? = null,

    @field:SerializedName("isMultipleTags")
    var isMultipleTags: String? = null
) : Parcelable {

    /**
     * Writes the fields in constructor order. createFromParcel reads them back by position, with
     * no keys, so reordering either side shifts values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tagName)
        parcel.writeString(tagValue)
        parcel.writeString(tagLink)
        parcel.writeString(clickable)
        parcel.writeString(isMultipleTags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable machinery can find it. newArray returns a null-filled array
     * of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<BaseTagsModel> {
        override fun createFromParcel(parcel: Parcel): BaseTagsModel {
            return BaseTagsModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BaseTagsModel?> {
            return arrayOfNulls(size)
        }
    }

}
