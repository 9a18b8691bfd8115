/*
 * Carries the app's landing-page settings, which Gson fills from the JSON keys named in each
 * @SerializedName, and lets them be passed inside Android Parcels. writeToParcel writes every
 * string field and the three nullable lists in one fixed sequence. CREATOR.createFromParcel reads
 * them back in exactly that sequence and then calls the primary constructor by position. The two
 * methods share no state, only that order, so adding, removing or moving a field in one without
 * the same change in the other and in the constructor shifts every later read. List items are
 * written and read by their own model's writeToParcel and CREATOR.
 */
package ir.talletix.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a JSON key missing from the response leaves its property
 * null rather than failing. Numeric-looking settings such as intervals, sizes and durations are
 * kept as strings, so readers must parse them. Each key must match the response exactly, including
 * case, as with "FIlterList".
 */
data class LandingPageModel(

    @SerializedName("ServerTime") var serverTime: String? = null,
    @SerializedName("aboutuslink")var aboutuslink:String?=null,
    @SerializedName("voiceActive")var voiceActive:String?=null,
    @SerializedName("userReg")var userReg:String?=null,
    @SerializedName("userData") var userData:String?=null,
    @SerializedName("radioAddress") var radioAddress: String?=null,
    @SerializedName("landingURL") var landingAddress: String? = null,
    @SerializedName("contactUs") var contactUs: String? = null,
    @SerializedName("contactUsUrl") var contactUsUrl: String? = null,
    @SerializedName("Version") var version: String? = null,
    @SerializedName("LastVersion") var lastVersion: String? = null,
    @SerializedName("ForceUpdate") var forceUpdate: String? = null,
    @SerializedName("urlDownload") var urlDownload: String? = null,
    @SerializedName("UpdateMessage") var updateMessage: String? = null,
    @SerializedName("RegID") var regID: String? = null,
    @SerializedName("subscribeList") var subscribeList: String? = null,
    @SerializedName("bookmarkList") var bookmarkList: String? = null,
    @SerializedName("SearchURL") var searchUrl: String? = null,
    @SerializedName("FIlterList") var filterList: List<FilterListModel>? = null,
    @SerializedName("favList") var favList: String? = null,
    @SerializedName("agreementURL") var agreementURL: String? = null,
    @SerializedName("MessageInterval") var messageInterval: String? = null,
    @SerializedName("LiveMetaInterval") var liveMetaInterval: String? = null,
    @SerializedName("MaxUploadSize") var maxUploadSize: String? = null,
    @SerializedName("MaxRecordDuration") var maxRecordDuration: String? = null,
    @SerializedName("sortType") var sortType: String? = null,
    @SerializedName("appTitle") var appTitle: String? = null,
    @SerializedName("appID") var appID: String? = null,
    @SerializedName("shLogo") var shLogo: String? = null,
    @SerializedName("radioBoxTitle") var radioBoxTitle: String? = null,
    @SerializedName("radioBoxMoreTitle") var radioBoxMoreTitle: String? = null,
    @SerializedName("radioBoxMoreUrl") var radioBoxMoreUrl: String? = null,
    @SerializedName("radiotext") var radiotext: String? = null,
    @SerializedName("radiodesc") var radiodesc: String? = null,
    @SerializedName("basetext") var basetext: String? = null,
    @SerializedName("basedesc") var basedesc: String? = null,
    @SerializedName("radioimg") var radioimg: String? = null,
    @SerializedName("baseimg") var baseimg: String? = null,
    @SerializedName("rembox") var rembox: String? = null,
    @SerializedName("intro") var intro: List<IntroResponseModel>? = null,
    @SerializedName("Base") var base: List<MainBaseModel>? = null,

) : Parcelable {

    // Lists are written as a 0/1 presence marker, then the size and the items.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, and readString returns null for it, so null strings survive
        // the round trip without a separate marker.
        parcel.writeString(serverTime)
        parcel.writeString(aboutuslink)
        parcel.writeString(voiceActive)
        parcel.writeString(userReg)
        parcel.writeString(userData)
        parcel.writeString(radioAddress)
        parcel.writeString(landingAddress)
        parcel.writeString(contactUs)
        parcel.writeString(contactUsUrl)
        parcel.writeString(version)
        parcel.writeString(lastVersion)
        parcel.writeString(forceUpdate)
        parcel.writeString(urlDownload)
        parcel.writeString(updateMessage)
        parcel.writeString(regID)
        parcel.writeString(subscribeList)
        parcel.writeString(bookmarkList)
        parcel.writeString(searchUrl)
        // The property is copied into a local val because Kotlin cannot smart-cast a mutable var
        // property to non-null.
        val filterList = this.filterList
        if (filterList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, a list of two filters writes 1, then 2, then each item's own fields. An
            // empty list writes 1 and 0 with no items, and it is read back as an empty list, not
            // null.
            parcel.writeInt(filterList.size)
            for (item in filterList) {
                // Flags are passed on unchanged so nested items see the same write context as this
                // object.
                item.writeToParcel(parcel, flags)
            }
        }
        // favList is written only after the whole filterList block. Its position is what the
        // reader relies on, since no field names are stored.
        parcel.writeString(favList)
        parcel.writeString(agreementURL)
        parcel.writeString(messageInterval)
        parcel.writeString(liveMetaInterval)
        parcel.writeString(maxUploadSize)
        parcel.writeString(maxRecordDuration)
        parcel.writeString(sortType)
        parcel.writeString(appTitle)
        parcel.writeString(appID)
        parcel.writeString(shLogo)
        parcel.writeString(radioBoxTitle)
        parcel.writeString(radioBoxMoreTitle)
        parcel.writeString(radioBoxMoreUrl)
        parcel.writeString(radiotext)
        parcel.writeString(radiodesc)
        parcel.writeString(basetext)
        parcel.writeString(basedesc)
        parcel.writeString(radioimg)
        parcel.writeString(baseimg)
        parcel.writeString(rembox)
        val intro = this.intro
        if (intro == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(intro.size)
            for (item in intro) {
                item.writeToParcel(parcel, flags)
            }
        }
        // base is the last field, so for null the early return after the 0 marker has the same
        // effect as an else branch.
        val base = this.base
        if (base == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(base.size)
        for (item in base) {
            item.writeToParcel(parcel, flags)
        }
    }

    // Returning 0 declares that nothing special, such as a file descriptor, is embedded in the
    // parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR gives the class a static CREATOR field, which Android looks up
    // by that name when it rebuilds the object from a Parcel.
    companion object CREATOR : Parcelable.Creator<LandingPageModel> {
        /**
         * Each read must mirror the matching write in writeToParcel. A single missing or extra
         * read misaligns every field after it.
         */
        override fun createFromParcel(parcel: Parcel): LandingPageModel {
            val serverTime = parcel.readString()
            val aboutuslink = parcel.readString()
            val voiceActive = parcel.readString()
            val userReg = parcel.readString()
            val userData = parcel.readString()
            val radioAddress = parcel.readString()
            val landingAddress = parcel.readString()
            val contactUs = parcel.readString()
            val contactUsUrl = parcel.readString()
            val version = parcel.readString()
            val lastVersion = parcel.readString()
            val forceUpdate = parcel.readString()
            val urlDownload = parcel.readString()
            val updateMessage = parcel.readString()
            val regID = parcel.readString()
            val subscribeList = parcel.readString()
            val bookmarkList = parcel.readString()
            val searchUrl = parcel.readString()
            // The list is declared before the branch so both paths assign it exactly once. A 0
            // marker means null, and any other value is followed by a size and that many items.
            val filterList: ArrayList<FilterListModel>?
            if (parcel.readInt() == 0) {
                filterList = null
            } else {
                val size = parcel.readInt()
                // The ArrayList is given the read size as its initial capacity, so filling it does
                // not need to grow the backing array.
                filterList = ArrayList(size)
                var i = 0
                while (i != size) {
                    // Each item is rebuilt through FilterListModel's own CREATOR, which consumes
                    // exactly the fields that FilterListModel.writeToParcel wrote.
                    filterList.add(FilterListModel.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            // This read comes after the filterList block, matching the write order.
            val favList = parcel.readString()
            val agreementURL = parcel.readString()
            val messageInterval = parcel.readString()
            val liveMetaInterval = parcel.readString()
            val maxUploadSize = parcel.readString()
            val maxRecordDuration = parcel.readString()
            val sortType = parcel.readString()
            val appTitle = parcel.readString()
            val appID = parcel.readString()
            val shLogo = parcel.readString()
            val radioBoxTitle = parcel.readString()
            val radioBoxMoreTitle = parcel.readString()
            val radioBoxMoreUrl = parcel.readString()
            val radiotext = parcel.readString()
            val radiodesc = parcel.readString()
            val basetext = parcel.readString()
            val basedesc = parcel.readString()
            val radioimg = parcel.readString()
            val baseimg = parcel.readString()
            val rembox = parcel.readString()
            // intro uses the same 0/1 marker, size and items layout as filterList, decoded by
            // IntroResponseModel.CREATOR.
            val intro: ArrayList<IntroResponseModel>?
            if (parcel.readInt() == 0) {
                intro = null
            } else {
                val size = parcel.readInt()
                intro = ArrayList(size)
                var i = 0
                while (i != size) {
                    intro.add(IntroResponseModel.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            // base is read last because it was written last. A 0 marker gives null, while 1
            // followed by 0 gives an empty list.
            val base: ArrayList<MainBaseModel>?
            if (parcel.readInt() == 0) {
                base = null
            } else {
                val size = parcel.readInt()
                base = ArrayList(size)
                var i = 0
                while (i != size) {
                    base.add(MainBaseModel.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            // Arguments are positional and must follow the constructor's parameter order exactly.
            // Because the types are mostly String, a swap would still compile but would put values
            // in the wrong properties.
            return LandingPageModel(
                serverTime, aboutuslink, voiceActive, userReg, userData, radioAddress, landingAddress,
                contactUs, contactUsUrl, version, lastVersion, forceUpdate, urlDownload, updateMessage,
                regID, subscribeList, bookmarkList, searchUrl, filterList, favList, agreementURL,
                messageInterval, liveMetaInterval, maxUploadSize, maxRecordDuration, sortType, appTitle,
                appID, shLogo, radioBoxTitle, radioBoxMoreTitle, radioBoxMoreUrl, radiotext, radiodesc,
                basetext, basedesc, radioimg, baseimg, rembox, intro, base
            )
        }

        /**
         * Gives Android a typed array of the requested length, filled with nulls, for unparceling
         * arrays of this model.
         */
        override fun newArray(size: Int): Array<LandingPageModel?> {
            return arrayOfNulls(size)
        }
    }

}
