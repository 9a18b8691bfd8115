/*
 * Holds one on-air program payload that Gson parses from JSON, with each property taking the key
 * named in its SerializedName annotation, and passes it between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must handle the same fields in the same
 * order: the forty String properties first, then the two LiveDetailModel objects, then the banner
 * list. Any mismatch shifts every later value read back. CREATOR is the entry point Android uses
 * to rebuild an instance from a Parcel.
 */
package ir.talletix.network.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so Gson or a caller may leave any of them unset.
 * Every value apart from the two nested models and the banner list is kept as a String.
 */
data class OnAirModel(
    @SerializedName("ServerTime")
    var serverTime: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("chid")
    var chid: String? = null,

    @SerializedName("chTitle")
    var chTitle: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("image")
    var image: String? = null,

    @SerializedName("token")
    var token: String? = null,

    @SerializedName("regid")
    var regid: String? = null,

    @SerializedName("refreshURL")
    var refreshURL: String? = null,

    @SerializedName("desc1")
    var desc1: String? = null,

    @SerializedName("desc2")
    var desc2: String? = null,

    @SerializedName("start")
    var start: String? = null,

    @SerializedName("duration")
    var duration: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("mmcode")
    var mmcode: String? = null,

    @SerializedName("programNotExist")
    var programNotExist: String? = null,

    @SerializedName("programDetail")
    var programDetail: String? = null,

    @SerializedName("content_epg_id")
    var contentEpgId: String? = null,

    @SerializedName("ProgPicURLBig")
    var progPicURLBig: String? = null,

    @SerializedName("PlayURL")
    var playURL: String? = null,

    @SerializedName("autoPlay")
    var autoPlay: String? = null,

    @SerializedName("tsDuration")
    var tsDuration: String? = null,

    @SerializedName("day")
    var day: String? = null,

    @SerializedName("month")
    var month: String? = null,

    @SerializedName("year")
    var year: String? = null,

    @SerializedName("epgid")
    var epgid: String? = null,

    @SerializedName("epgUrl")
    var epgUrl: String? = null,

    @SerializedName("itemid")
    var itemid: String? = null,

    @SerializedName("commentCnt")
    var commentCnt: String? = null,

    @SerializedName("commentURL")
    var commentURL: String? = null,

    @SerializedName("fileSendURL")
    var fileSendURL: String? = null,

    @SerializedName("sendFileTitle")
    var sendFileTitle: String? = null,

    @SerializedName("sendFileButton")
    var sendFileButton: String? = null,

    @SerializedName("onAirFrameExist")
    var onAirFrameExist: String? = null,

    @SerializedName("questionURL")
    var questionURL: String? = null,

    @SerializedName("audioBtn")
    var audioBtn: String? = null,

    @SerializedName("imgBtn")
    var imgBtn: String? = null,

    @SerializedName("fileBtn")
    var fileBtn: String? = null,

    @SerializedName("recordBtn")
    var recordBtn: String? = null,

    @SerializedName("namaURL")
    var namaUrl: LiveDetailModel? = null,

    @SerializedName("tasviriURL")
    var tasviriUrl: LiveDetailModel? = null,

    @SerializedName("banners")
    var banners: List<MainBaseModel>? = null
) : Parcelable {

    // Nullable values are preceded by an int flag: 0 for null, 1 for present.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<LiveDetailModel>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<LiveDetailModel>().createFromParcel(parcel),
        if (parcel.readInt() == 0) {
            // A flag of 0 means banners was null when written, and writeToParcel then stops
            // without writing a size or elements, so nothing more is read.
            null
        } else {
            // The count written ahead of the elements tells how many MainBaseModel records follow,
            // and the list is presized to it. A negative count makes the ArrayList constructor
            // throw before the loop starts.
            val size = parcel.readInt()
            val list = ArrayList<MainBaseModel>(size)
            var index = 0
            // With a size of 3 the loop runs for index 0, 1 and 2, and each pass consumes one
            // MainBaseModel from the parcel in the order the writer stored them.
            while (index != size) {
                list.add(MainBaseModel.CREATOR.createFromParcel(parcel))
                index++
            }
            list
        }
    )

    // Writes in exactly the order the Parcel constructor reads. writeString accepts null for the
    // String properties, so they need no flag of their own.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serverTime)
        parcel.writeString(name)
        parcel.writeString(title)
        parcel.writeString(chid)
        parcel.writeString(chTitle)
        parcel.writeString(description)
        parcel.writeString(image)
        parcel.writeString(token)
        parcel.writeString(regid)
        parcel.writeString(refreshURL)
        parcel.writeString(desc1)
        parcel.writeString(desc2)
        parcel.writeString(start)
        parcel.writeString(duration)
        parcel.writeString(type)
        parcel.writeString(mmcode)
        parcel.writeString(programNotExist)
        parcel.writeString(programDetail)
        parcel.writeString(contentEpgId)
        parcel.writeString(progPicURLBig)
        parcel.writeString(playURL)
        parcel.writeString(autoPlay)
        parcel.writeString(tsDuration)
        parcel.writeString(day)
        parcel.writeString(month)
        parcel.writeString(year)
        parcel.writeString(epgid)
        parcel.writeString(epgUrl)
        parcel.writeString(itemid)
        parcel.writeString(commentCnt)
        parcel.writeString(commentURL)
        parcel.writeString(fileSendURL)
        parcel.writeString(sendFileTitle)
        parcel.writeString(sendFileButton)
        parcel.writeString(onAirFrameExist)
        parcel.writeString(questionURL)
        parcel.writeString(audioBtn)
        parcel.writeString(imgBtn)
        parcel.writeString(fileBtn)
        parcel.writeString(recordBtn)
        // Copied into a local so the null check and the write see the same value, because a
        // mutable var property cannot be smart cast.
        val namaUrl = this.namaUrl
        if (namaUrl == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes the nested model inline with no class name, so the reader must already know
            // its type. The constructor reads it back through LiveDetailModel's creator.
            namaUrl.writeToParcel(parcel, flags)
        }
        val tasviriUrl = this.tasviriUrl
        if (tasviriUrl == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tasviriUrl.writeToParcel(parcel, flags)
        }
        val banners = this.banners
        if (banners == null) {
            parcel.writeInt(0)
            // Returning here leaves the parcel ending at the 0 flag, which matches the reader,
            // since it then builds a null list and reads nothing further.
            return
        }
        parcel.writeInt(1)
        // The size goes before the elements so the reader can presize its list and know when to
        // stop. For two banners the tail is 1, 2, then both records.
        parcel.writeInt(banners.size)
        for (banner in banners) {
            banner.writeToParcel(parcel, flags)
        }
    }

    // Returns 0, declaring no special contents such as file descriptors for this object.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on the class, which is where Android's
         * Parcelable machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OnAirModel> = object : Parcelable.Creator<OnAirModel> {
            override fun createFromParcel(parcel: Parcel) = OnAirModel(parcel)
            // Returns an array of the requested length filled with nulls, used when a typed array
            // of these objects is unparceled.
            override fun newArray(size: Int) = arrayOfNulls<OnAirModel>(size)
        }
    }
}
