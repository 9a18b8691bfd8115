/*
 * Holds a tag with optional nested sub-tags, filled by Gson from JSON and passed between Android
 * components as a Parcelable. writeToParcel emits four strings, then the sub-tag block, then two
 * strings, and createFromParcel must consume the same sequence, or every later read lands on the
 * wrong field.
 */
package ir.talletix.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlayerModelTags(
    @SerializedName("tagname") var tagName: String? = null,
    @SerializedName("tagvalue") val tagValue: String? = null,
    @SerializedName("taglink") val tagLink: String? = null,
    @SerializedName("tagtype") val tagtype: String? = null,
    @SerializedName("subtags") val subtags: List<PlayerModelSubTags>? = null,
    @SerializedName("clickable") val clickable: String? = null,
    @SerializedName("isMultipleTags") val isMultipleTags: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tagName)
        parcel.writeString(tagValue)
        parcel.writeString(tagLink)
        parcel.writeString(tagtype)
        // Null marker (0 = null, 1 = present), then size and the elements without per-item markers
        val subtags = subtags
        // An empty list still writes marker 1 and size 0, so the reader rebuilds an empty list
        // rather than null. For example, two sub-tags write 1, then 2, then four strings.
        if (subtags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subtags.size)
            for (subtag in subtags) {
                // Each element writes its own two strings inline, which is why the reader calls
                // PlayerModelSubTags.CREATOR once per element.
                subtag.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(clickable)
        parcel.writeString(isMultipleTags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PlayerModelTags> {
        override fun createFromParcel(parcel: Parcel): PlayerModelTags {
            val tagName = parcel.readString()
            val tagValue = parcel.readString()
            val tagLink = parcel.readString()
            val tagtype = parcel.readString()
            val subtags: ArrayList<PlayerModelSubTags>?
            if (parcel.readInt() == 0) {
                subtags = null
            } else {
                val size = parcel.readInt()
                subtags = ArrayList(size)
                var index = 0
                // This loop reads exactly size elements, consuming in turn the strings that each
                // PlayerModelSubTags.writeToParcel wrote.
                while (index != size) {
                    subtags.add(PlayerModelSubTags.CREATOR.createFromParcel(parcel))
                    index++
                }
            }
            val clickable = parcel.readString()
            val isMultipleTags = parcel.readString()
            return PlayerModelTags(tagName, tagValue, tagLink, tagtype, subtags, clickable, isMultipleTags)
        }

        override fun newArray(size: Int) = arrayOfNulls<PlayerModelTags>(size)
    }
}
