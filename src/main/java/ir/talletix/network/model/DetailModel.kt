/*
 * Holds the detail payload for a single item as Gson maps it from JSON keys, and carries that same
 * state between Android components as a Parcelable. Most fields are nullable Strings copied
 * straight from the response. A few are Ints, Longs, Booleans or lists of other model types.
 * writeToParcel flattens every property into one fixed sequence, and the CREATOR companion
 * rebuilds a new instance by reading that sequence back into locals and passing them positionally
 * to the constructor. Nullable non-String values and lists are preceded by an Int presence flag so
 * that null survives the round trip. Write order, read order and constructor parameter order must
 * therefore change together.
 */
package ir.talletix.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DetailModel(
        @SerializedName("itemid")
        var itemId: String? = null,
        @SerializedName("ServerTime")
        var serverTime: String? = null,
        @SerializedName("channelID")
        var channelID: String? = null,
        @SerializedName("chTitle")
        var chTitle: String? = null,
        @SerializedName("StationId")
        var stationId: String? = null,
        @SerializedName("ShareLink")
        var shareLink: String? = null,
        @SerializedName("nextItem")
        var nextItem: String? = null,
        @SerializedName("fromBraravex")
        var fromBraravex: String? = null,
        @SerializedName("qhRate")
        var qhRate: String? = null,
        @SerializedName("qmRate")
        var qmRate: String? = null,
        @SerializedName("disturb")
        var disturb: String? = null,
        @SerializedName("rootitr")
        var rootitr: String? = null,
        @SerializedName("zirtitr")
        var zirtitr: String? = null,
        @SerializedName("prevItem")
        var prevItem: String? = null,
        @SerializedName("serialItems")
        var serialItems: String? = null,
        @SerializedName("serialBoxTitle")
        var serialBoxTitle : String? = null,
        @SerializedName("nextItemTitle")
        var nextItemTitle: String? = null,
        @SerializedName("nextItemImageUrl")
        var nextItemImageUrl :String? = null,
        @SerializedName("prevItemTitle")
        var prevItemTitle: String? = null,
        @SerializedName("prevItemImageUrl")
        var prevItemImageUrl : String? = null,
        @SerializedName("PlaylistTitle")
        var playlistTitle: String? = null,
        @SerializedName("playlistName")
        var playlistName: String? = null,
        @SerializedName("PlayTrack")
        var playTrack: String? = null,
        @SerializedName("StartTime")
        var startTime: String? = null,
        @SerializedName("tsDuration")
        var tsDuration: String? = null,
        @SerializedName("duration")
        var duration: String? = null,
        @SerializedName("SeekTime")
        var seekTime: String? = null,
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("ishls")
        var ishls: String? = null,
        @SerializedName("item-Type")
        var itemType: String? = null,
        @SerializedName("item-TypeAv")
        var itemTypeAv: String? = null,
        @SerializedName("radioVideoLive")
        var radioVideoLive : String? = null,
        @SerializedName("item-TypeCap")
        var itemTypeCap: String? = null,
        @SerializedName("image-cover")
        var imageCover: String? = null,
        @SerializedName("image-Thum")
        var imageThum: String? = null,
        @SerializedName("info")
        var info: String? = null,
        @SerializedName("imageRatio")
        var imageRatio: String? = null,
        @SerializedName("ratio")
        var ratio: String? = null,
        @SerializedName("gotoAudio")
        var gotoAudio: String? = null,
        @SerializedName("audioUrlAdd")
        var audioUrlAdd: String? = null,
        @SerializedName("tabPos")
        var tabPos: Int = 0,
        @SerializedName("seekForward")
        var seekForward: String? = null,
        @SerializedName("seekBackward")
        var seekBackward: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("image")
        var image : String? = null,
        @SerializedName("liveUrl")
        var liveUrl : String? = null,
        @SerializedName("likeURl")
        var likeUrl : String? = null,
        @SerializedName("disLikeURL")
        var disLikeUrl : String? = null,
        @SerializedName("is_inProgress")
        var isInProgress : Boolean? = null,
        @SerializedName("pageType")
        var pageType : String? = null,
        @SerializedName("pageId")
        var pageId : String? = null,
        @SerializedName("channelTitle")
        var channelTitle : String? = null,
        @SerializedName("abstract")
        var abst : String? = null,
        @SerializedName("desc")
        var desc: String? = null,
        @SerializedName("chId")
        var chId: String? = null,
        @SerializedName("viewCnt")
        var viewCnt: String? = null,
        @SerializedName("questionURL")
        var questionURL: String? = null,
        @SerializedName("playCnt")
        var playCnt: String? = null,
        @SerializedName("downloadCnt")
        var downloadCnt: String? = null,
        @SerializedName("likeCnt")
        var likeCnt: String? = null,
        @SerializedName("disLikeCnt")
        var disLikeCnt: String? = null,
        @SerializedName("isliked")
        var isLiked: String? = null,
        @SerializedName("isdisliked")
        var isDisliked: String? = null,
        @SerializedName("commentCnt")
        var commentCnt: String? = null,
        @SerializedName("commentURL")
        var commentUrl: String? = null,
        @SerializedName("autoPlay")
        var autoPlay: String? = null,
        @SerializedName("added_time")
        var addedTime: Long? = null,
        @SerializedName("mainTags")
        var mainTags :List<PlayerModelTags>? = null,
        @SerializedName("images")
        var images :List<PlayerModelItemsNew>? = null,
        @SerializedName("docs")
        var docs : List<PlayerModelItemsNew>? = null,
        @SerializedName("videos")
        var videos: List<PlayerModelItemsNew>? = null,
        @SerializedName("tags")
        var tags : List<PlayerModelTags>? = null,
        @SerializedName("programs")
        var programs :List<PlayerModelPrograms>? = null,
        @SerializedName("items")
        var items : List<PlayerModelItemsNew>? = null,
        @SerializedName("attaches")
        var attaches :List<PlayerModelItemsNew>? = null,
        @SerializedName("related")
        var related : List<BaseContainersBoxModel>? = null,
        @SerializedName("Containers")
        var containers: List<ContainerModel>? = null,
        @SerializedName("dlProgress")
        var dlProgress: Int? = null,
        @SerializedName("relatedBoxTitle")
        var relatedBoxTitle :String? = null,
        @SerializedName("relatedMoreLink")
        var relatedMoreLink: String? = null,
        @SerializedName("relatedMoreURLType")
        var relatedMoreURLType : String? = null,
        @SerializedName("relatedMoreTitle")
        var relatedMoreTitle : String? = null,
        @SerializedName("is_InDlProg")
        var isInDlProg: Boolean? = null,
        @SerializedName("fileSendURL")
        var fileSendUrl: String? = null,
        @SerializedName("textScroll")
        var textScroll: String? = null,
        @SerializedName("averageColor")
        var averageColor: Int? = null,
        @SerializedName("isDarkColor")
        var isDarkColor: Boolean? = null,
        @SerializedName("currentPosition")
        var currentPosition: Int = 0,
        @SerializedName("chooseItemPos")
        var chooseItemPos: Int = 0,
        @SerializedName("attachPart")
        var attachPart: Int? = 0,
        @SerializedName("attachPos")
        var attachPos: Int? = 0,
        @SerializedName("isAudio")
        var isAudio: Boolean = true,
        @SerializedName("isLive")
        var isLive: Boolean = false,
        @SerializedName("added_text")
        var addedText: String? = null,
        @SerializedName("liveDiff")
        var liveDiff: Long? = null
): Parcelable {
    // Returns 0, so no special-contents flag such as a file descriptor is reported for this
    // object.
    override fun describeContents()= 0
    // Writes the properties in the same order they are declared in the constructor. Strings go
    // through writeString, which encodes null itself, so they need no presence flag. Nullable
    // Ints, Longs and Booleans, and the lists, each get a leading 0 or 1 flag. The flags argument
    // is passed on unchanged to each nested element's writeToParcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeString(serverTime)
        parcel.writeString(channelID)
        parcel.writeString(chTitle)
        parcel.writeString(stationId)
        parcel.writeString(shareLink)
        parcel.writeString(nextItem)
        parcel.writeString(fromBraravex)
        parcel.writeString(qhRate)
        parcel.writeString(qmRate)
        parcel.writeString(disturb)
        parcel.writeString(rootitr)
        parcel.writeString(zirtitr)
        parcel.writeString(prevItem)
        parcel.writeString(serialItems)
        parcel.writeString(serialBoxTitle)
        parcel.writeString(nextItemTitle)
        parcel.writeString(nextItemImageUrl)
        parcel.writeString(prevItemTitle)
        parcel.writeString(prevItemImageUrl)
        parcel.writeString(playlistTitle)
        parcel.writeString(playlistName)
        parcel.writeString(playTrack)
        parcel.writeString(startTime)
        parcel.writeString(tsDuration)
        parcel.writeString(duration)
        parcel.writeString(seekTime)
        parcel.writeString(type)
        parcel.writeString(ishls)
        parcel.writeString(itemType)
        parcel.writeString(itemTypeAv)
        parcel.writeString(radioVideoLive)
        parcel.writeString(itemTypeCap)
        parcel.writeString(imageCover)
        parcel.writeString(imageThum)
        parcel.writeString(info)
        parcel.writeString(imageRatio)
        parcel.writeString(ratio)
        parcel.writeString(gotoAudio)
        parcel.writeString(audioUrlAdd)
        // tabPos is a non-null Int, so it is written bare with no presence flag, and the reader
        // takes it back with a single readInt.
        parcel.writeInt(tabPos)
        parcel.writeString(seekForward)
        parcel.writeString(seekBackward)
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeString(liveUrl)
        parcel.writeString(likeUrl)
        parcel.writeString(disLikeUrl)
        // A three-state Boolean takes one or two Ints: null writes [0], true writes [1, 1], false
        // writes [1, 0].
        if (isInProgress == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isInProgress!!) 1 else 0)
        }
        parcel.writeString(pageType)
        parcel.writeString(pageId)
        parcel.writeString(channelTitle)
        parcel.writeString(abst)
        parcel.writeString(desc)
        parcel.writeString(chId)
        parcel.writeString(viewCnt)
        parcel.writeString(questionURL)
        parcel.writeString(playCnt)
        parcel.writeString(downloadCnt)
        parcel.writeString(likeCnt)
        parcel.writeString(disLikeCnt)
        parcel.writeString(isLiked)
        parcel.writeString(isDisliked)
        parcel.writeString(commentCnt)
        parcel.writeString(commentUrl)
        parcel.writeString(autoPlay)
        // addedTime is a Long, so after the flag the value is written with writeLong. The reader
        // must use readLong here, or every later value would be read from the wrong offset.
        if (addedTime == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(addedTime!!)
        }
        // lists: presence flag, size, then each element's own parcel form
        if (mainTags == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(mainTags!!.size)
            // Example: two tags write 1, 2, then all of the first tag's fields, then all of the
            // second's. An empty list writes 1, 0 and nothing more, so it comes back as an empty
            // list rather than null. Each element type's writeToParcel must stay in step with its
            // own CREATOR, which createFromParcel uses to read the elements back.
            for (tag in mainTags!!) tag.writeToParcel(parcel, flags)
        }
        if (images == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(images!!.size)
            // images, docs, videos, items and attaches all hold PlayerModelItemsNew and are
            // written one after another. The reader depends on this exact list order, not just on
            // the element type.
            for (item in images!!) item.writeToParcel(parcel, flags)
        }
        if (docs == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(docs!!.size)
            for (item in docs!!) item.writeToParcel(parcel, flags)
        }
        if (videos == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(videos!!.size)
            for (item in videos!!) item.writeToParcel(parcel, flags)
        }
        if (tags == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(tags!!.size)
            for (tag in tags!!) tag.writeToParcel(parcel, flags)
        }
        if (programs == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(programs!!.size)
            for (program in programs!!) program.writeToParcel(parcel, flags)
        }
        if (items == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(items!!.size)
            for (item in items!!) item.writeToParcel(parcel, flags)
        }
        if (attaches == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(attaches!!.size)
            for (item in attaches!!) item.writeToParcel(parcel, flags)
        }
        if (related == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(related!!.size)
            // Related boxes are written through BaseContainersBoxModel's writeToParcel and read
            // back through BaseContainersBoxModel.CREATOR.
            for (box in related!!) box.writeToParcel(parcel, flags)
        }
        if (containers == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(containers!!.size)
            // containers is the last list in the stream. The dlProgress flag that follows must be
            // read right after its final element.
            for (container in containers!!) container.writeToParcel(parcel, flags)
        }
        // The flag keeps a missing progress, written as [0], apart from a real progress of zero,
        // written as [1, 0].
        if (dlProgress == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(dlProgress!!)
        }
        parcel.writeString(relatedBoxTitle)
        parcel.writeString(relatedMoreLink)
        parcel.writeString(relatedMoreURLType)
        parcel.writeString(relatedMoreTitle)
        if (isInDlProg == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // Same three-state encoding as isInProgress: [0], [1, 1] or [1, 0].
            parcel.writeInt(if (isInDlProg!!) 1 else 0)
        }
        parcel.writeString(fileSendUrl)
        parcel.writeString(textScroll)
        if (averageColor == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // averageColor is a plain Int once present, so any packed colour value, negative ones
            // included, passes through writeInt unchanged.
            parcel.writeInt(averageColor!!)
        }
        if (isDarkColor == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDarkColor!!) 1 else 0)
        }
        // currentPosition and chooseItemPos are non-null Ints and are written bare, one Int each.
        parcel.writeInt(currentPosition)
        parcel.writeInt(chooseItemPos)
        // attachPart defaults to 0 but is typed Int?, so it still carries a flag. A default
        // instance writes [1, 0], and only an explicit null writes [0].
        if (attachPart == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(attachPart!!)
        }
        if (attachPos == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(attachPos!!)
        }
        // isAudio and isLive are non-null and written as a single 1 or 0 with no flag. isAudio
        // defaults to true, so a default instance writes 1 here.
        parcel.writeInt(if (isAudio) 1 else 0)
        parcel.writeInt(if (isLive) 1 else 0)
        parcel.writeString(addedText)
        // liveDiff is the final value in the stream. A property appended after it needs its write
        // placed after this block and its read placed after the liveDiff read.
        if (liveDiff == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(liveDiff!!)
        }
    }
    // Naming the companion object CREATOR makes Kotlin expose it as the static CREATOR field that
    // Android looks up to rebuild Parcelable instances.
    companion object CREATOR : Parcelable.Creator<DetailModel> {
        /**
         * Reads every value into a local in the writer's exact order, then builds one instance at
         * the end. A parcel carries no field names, so one read out of place shifts every later
         * value into the wrong property.
         */
        override fun createFromParcel(parcel: Parcel): DetailModel {
            // Each readString returns null where writeString was given null, so the nullable
            // String properties round-trip without flags.
            val itemId = parcel.readString()
            val serverTime = parcel.readString()
            val channelID = parcel.readString()
            val chTitle = parcel.readString()
            val stationId = parcel.readString()
            val shareLink = parcel.readString()
            val nextItem = parcel.readString()
            val fromBraravex = parcel.readString()
            val qhRate = parcel.readString()
            val qmRate = parcel.readString()
            val disturb = parcel.readString()
            val rootitr = parcel.readString()
            val zirtitr = parcel.readString()
            val prevItem = parcel.readString()
            val serialItems = parcel.readString()
            val serialBoxTitle = parcel.readString()
            val nextItemTitle = parcel.readString()
            val nextItemImageUrl = parcel.readString()
            val prevItemTitle = parcel.readString()
            val prevItemImageUrl = parcel.readString()
            val playlistTitle = parcel.readString()
            val playlistName = parcel.readString()
            val playTrack = parcel.readString()
            val startTime = parcel.readString()
            val tsDuration = parcel.readString()
            val duration = parcel.readString()
            val seekTime = parcel.readString()
            val type = parcel.readString()
            val ishls = parcel.readString()
            val itemType = parcel.readString()
            val itemTypeAv = parcel.readString()
            val radioVideoLive = parcel.readString()
            val itemTypeCap = parcel.readString()
            val imageCover = parcel.readString()
            val imageThum = parcel.readString()
            val info = parcel.readString()
            val imageRatio = parcel.readString()
            val ratio = parcel.readString()
            val gotoAudio = parcel.readString()
            val audioUrlAdd = parcel.readString()
            // Matches the bare writeInt of tabPos: one read and no flag.
            val tabPos = parcel.readInt()
            val seekForward = parcel.readString()
            val seekBackward = parcel.readString()
            val title = parcel.readString()
            val image = parcel.readString()
            val liveUrl = parcel.readString()
            val likeUrl = parcel.readString()
            val disLikeUrl = parcel.readString()
            var isInProgress: Boolean? = null
            // The flag is read first, and only a non-zero flag consumes a second Int. For example,
            // [1, 0] gives false, while [0] leaves null and the next read already belongs to
            // pageType.
            if (parcel.readInt() != 0) isInProgress = parcel.readInt() != 0
            val pageType = parcel.readString()
            val pageId = parcel.readString()
            val channelTitle = parcel.readString()
            val abst = parcel.readString()
            val desc = parcel.readString()
            val chId = parcel.readString()
            val viewCnt = parcel.readString()
            val questionURL = parcel.readString()
            val playCnt = parcel.readString()
            val downloadCnt = parcel.readString()
            val likeCnt = parcel.readString()
            val disLikeCnt = parcel.readString()
            val isLiked = parcel.readString()
            val isDisliked = parcel.readString()
            val commentCnt = parcel.readString()
            val commentUrl = parcel.readString()
            val autoPlay = parcel.readString()
            var addedTime: Long? = null
            // readLong mirrors writeLong. Reading addedTime with readInt would misalign everything
            // after it.
            if (parcel.readInt() != 0) addedTime = parcel.readLong()
            var mainTags: ArrayList<PlayerModelTags>? = null
            // Each list block reads the flag, then the count, then that many elements through the
            // element type's CREATOR. The result is always an ArrayList, whatever List
            // implementation was written.
            if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                // The ArrayList is presized to count. A count of 0 yields an empty list, not null,
                // which keeps empty and missing lists distinct.
                mainTags = ArrayList(count)
                for (index in 0 until count) mainTags.add(PlayerModelTags.CREATOR.createFromParcel(parcel))
            }
            var images: ArrayList<PlayerModelItemsNew>? = null
            if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                images = ArrayList(count)
                for (index in 0 until count) images.add(PlayerModelItemsNew.CREATOR.createFromParcel(parcel))
            }
            var docs: ArrayList<PlayerModelItemsNew>? = null
            if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                docs = ArrayList(count)
                for (index in 0 until count) docs.add(PlayerModelItemsNew.CREATOR.createFromParcel(parcel))
            }
            var videos: ArrayList<PlayerModelItemsNew>? = null
            if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                videos = ArrayList(count)
                for (index in 0 until count) videos.add(PlayerModelItemsNew.CREATOR.createFromParcel(parcel))
            }
            var tags: ArrayList<PlayerModelTags>? = null
            if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                tags = ArrayList(count)
                for (index in 0 until count) tags.add(PlayerModelTags.CREATOR.createFromParcel(parcel))
            }
            var programs: ArrayList<PlayerModelPrograms>? = null
            if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                programs = ArrayList(count)
                // Program elements are rebuilt through PlayerModelPrograms.CREATOR, matching the
                // program.writeToParcel calls in the writer.
                for (index in 0 until count) programs.add(PlayerModelPrograms.CREATOR.createFromParcel(parcel))
            }
            var items: ArrayList<PlayerModelItemsNew>? = null
            if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                items = ArrayList(count)
                for (index in 0 until count) items.add(PlayerModelItemsNew.CREATOR.createFromParcel(parcel))
            }
            var attaches: ArrayList<PlayerModelItemsNew>? = null
            if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                attaches = ArrayList(count)
                for (index in 0 until count) attaches.add(PlayerModelItemsNew.CREATOR.createFromParcel(parcel))
            }
            var related: ArrayList<BaseContainersBoxModel>? = null
            if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                related = ArrayList(count)
                // Related boxes are rebuilt through BaseContainersBoxModel.CREATOR, so each
                // element comes back as that type.
                for (index in 0 until count) related.add(BaseContainersBoxModel.CREATOR.createFromParcel(parcel))
            }
            var containers: ArrayList<ContainerModel>? = null
            if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                containers = ArrayList(count)
                // containers is the last list read. After it the stream continues with the
                // dlProgress flag.
                for (index in 0 until count) containers.add(ContainerModel.CREATOR.createFromParcel(parcel))
            }
            var dlProgress: Int? = null
            // A flag of 0 leaves dlProgress null. Otherwise the next Int is the progress, with 0
            // as a valid value.
            if (parcel.readInt() != 0) dlProgress = parcel.readInt()
            val relatedBoxTitle = parcel.readString()
            val relatedMoreLink = parcel.readString()
            val relatedMoreURLType = parcel.readString()
            val relatedMoreTitle = parcel.readString()
            var isInDlProg: Boolean? = null
            // isInDlProg uses the same flag-then-value decoding as isInProgress.
            if (parcel.readInt() != 0) isInDlProg = parcel.readInt() != 0
            val fileSendUrl = parcel.readString()
            val textScroll = parcel.readString()
            var averageColor: Int? = null
            // averageColor is read back as the raw Int the writer stored, with no conversion.
            if (parcel.readInt() != 0) averageColor = parcel.readInt()
            var isDarkColor: Boolean? = null
            // isDarkColor uses the same three-state decoding: no second read on [0], and true only
            // when the second Int is non-zero.
            if (parcel.readInt() != 0) isDarkColor = parcel.readInt() != 0
            // These two positions are non-null in the writer, so they are read bare with no flag.
            val currentPosition = parcel.readInt()
            val chooseItemPos = parcel.readInt()
            var attachPart: Int? = null
            // When the flag is 0, attachPart becomes null even though the constructor default is
            // 0, because the value is passed explicitly below. attachPos behaves the same way.
            if (parcel.readInt() != 0) attachPart = parcel.readInt()
            var attachPos: Int? = null
            if (parcel.readInt() != 0) attachPos = parcel.readInt()
            // A non-zero Int is taken as true; the writer only ever emits 1 or 0 for these two.
            val isAudio = parcel.readInt() != 0
            val isLive = parcel.readInt() != 0
            val addedText = parcel.readString()
            var liveDiff: Long? = null
            // This is the last read and mirrors the final writeLong of liveDiff.
            if (parcel.readInt() != 0) liveDiff = parcel.readLong()
            // The arguments are positional and must follow the constructor's declaration order
            // exactly. Many neighbours share the type String?, so swapping two would still compile
            // but would quietly put each value in the other property.
            return DetailModel(
                itemId, serverTime, channelID, chTitle, stationId, shareLink, nextItem, fromBraravex,
                qhRate, qmRate, disturb, rootitr, zirtitr, prevItem, serialItems, serialBoxTitle,
                nextItemTitle, nextItemImageUrl, prevItemTitle, prevItemImageUrl, playlistTitle,
                playlistName, playTrack, startTime, tsDuration, duration, seekTime, type, ishls,
                itemType, itemTypeAv, radioVideoLive, itemTypeCap, imageCover, imageThum, info,
                imageRatio, ratio, gotoAudio, audioUrlAdd, tabPos, seekForward, seekBackward, title,
                image, liveUrl, likeUrl, disLikeUrl, isInProgress, pageType, pageId, channelTitle,
                abst, desc, chId, viewCnt, questionURL, playCnt, downloadCnt, likeCnt, disLikeCnt,
                isLiked, isDisliked, commentCnt, commentUrl, autoPlay, addedTime, mainTags, images,
                docs, videos, tags, programs, items, attaches, related, containers, dlProgress,
                relatedBoxTitle, relatedMoreLink, relatedMoreURLType, relatedMoreTitle, isInDlProg,
                fileSendUrl, textScroll, averageColor, isDarkColor, currentPosition, chooseItemPos, attachPart, attachPos,
                isAudio, isLive, addedText, liveDiff
            )
        }
        /**
         * Supplies a typed array of the requested size filled with nulls, as the
         * Parcelable.Creator contract requires for reading arrays of this type.
         */
        override fun newArray(size: Int): Array<DetailModel?> {
            return arrayOfNulls(size)
        }

    }
}
