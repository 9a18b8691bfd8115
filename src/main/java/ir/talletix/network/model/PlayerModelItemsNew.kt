/*
 * Holds one playable media item that Gson fills from JSON and that Android carries between
 * components as a Parcel. writeToParcel emits every constructor field in one fixed sequence, and
 * the CREATOR reads them back in that same sequence. The two sides must therefore be edited
 * together: a field added, dropped or moved on only one side shifts every later read. Nested tags,
 * subtitle segments and download entries are written and read by their own types' Parcelable code,
 * inside this item's stream.
 */
package ir.talletix.network.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

data class PlayerModelItemsNew(
    @field:SerializedName("tags") var tags: List<PlayerModelTags>? = null,
    @field:SerializedName("SID") var sid: String? = null,
    @field:SerializedName("type") var type: String? = null,
    @field:SerializedName("urlAddress") val urlAddress: String? = null,
    @field:SerializedName("serialName") var serialName: String? = null,
    @field:SerializedName("iteminfo") var itemInfo: String? = null,
    @field:SerializedName("itemid") var itemId: String? = null,
    @field:SerializedName("image-cover") var imageCover: String? = null,
    @field:SerializedName("attDesc") val desc: String? = null,
    @field:SerializedName("name") var name: String? = null,
    @field:SerializedName("duration") var duration: String? = null,
    @field:SerializedName("candownload") var candownload: String? = null,
    @field:SerializedName("playUrl") var playUrl: String? = null,
    @field:SerializedName("VideoplayUrl") var videoPlayUrl: String? = null,
    @field:SerializedName("RtmpUrl") var rtmpUrl: String? = null,
    @field:SerializedName("TSUrl") var tsUrl: String? = null,
    @field:SerializedName("playMode") var playMode: String? = null,
    @field:SerializedName("AdItem") var adItem: String? = null,
    @field:SerializedName("downloadSt") var downloadSt: String? = null,
    @field:SerializedName("FileID") var fileID: String? = null,
    @field:SerializedName("FileKey") var fileKey: String? = null,
    @field:SerializedName("srtLink") var srtLink: String? = null,
    @field:SerializedName("srtDetail") var srtDetail: List<Segment>? = null,
    @field:SerializedName("attach_part") var attach_part: Int = 0,
    @field:SerializedName("download") var download: List<PlayerModelDownload>? = null,
    @field:SerializedName("playPosition") var playPosition: Long? = null,
    @field:SerializedName("playPercent") var playPercent: Float? = null,
    @field:SerializedName("downloadImage") var downloadImage: String? = null,
    @field:SerializedName("downloadPath") var downloadPath: String? = null,
    @field:SerializedName("is_downloaded") var isDownloaded: Boolean? = null,
    @field:SerializedName("is_in_download_progress") var isInDownloadProgress: Boolean? = null,
    @field:SerializedName("playlistName") var playlistName: String? = null,
    @field:SerializedName("item_id") var item_id: String? = null,
    @field:SerializedName("image") var image: String? = null,
    @field:SerializedName("title") var title: String? = null,
    @field:SerializedName("pageId") var pageId: String? = null,
    @field:SerializedName("pageType") var pageType: String? = null,
    @field:SerializedName("skipTime") var skipTime: String? = null,
    @field:SerializedName("ratio") var ratio: String? = null,
    @field:SerializedName("skipText") var skipText: String? = null,
    @field:SerializedName("is_fromPlaylist") var is_fromPlaylist: Boolean = false,
    @field:SerializedName("listen_time_second") var listenTimeSecond: Long = 0,
    @field:SerializedName("diff_listen_second") var diffListenSecond: Long = 0,
    @field:SerializedName("prog") var prog: Int = -1,
    @field:SerializedName("adUrl") var adUrl: String? = null,
    @field:SerializedName("isFromPlaylist") var isFromPlaylist: Boolean = false,
    @field:SerializedName("price") var price: String? = null
) : Parcelable {

    // Nullable lists and boxed values are prefixed with a 0/1 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the property into a local lets the null check smart-cast it, since a var
        // property could otherwise change between the check and its use.
        val tags = this.tags
        if (tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The element count follows the flag so the reader knows how many nested records to
            // read. For two tags the stream holds 1, 2, then both tags' payloads, while null
            // leaves a single 0.
            parcel.writeInt(tags.size)
            for (tag in tags) {
                // Each tag appends its own fields straight into this parcel with no separator, so
                // PlayerModelTags must read back exactly what it writes or every later field here
                // is misread.
                tag.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(sid)
        parcel.writeString(type)
        parcel.writeString(urlAddress)
        parcel.writeString(serialName)
        parcel.writeString(itemInfo)
        parcel.writeString(itemId)
        parcel.writeString(imageCover)
        parcel.writeString(desc)
        parcel.writeString(name)
        parcel.writeString(duration)
        parcel.writeString(candownload)
        parcel.writeString(playUrl)
        parcel.writeString(videoPlayUrl)
        parcel.writeString(rtmpUrl)
        parcel.writeString(tsUrl)
        parcel.writeString(playMode)
        parcel.writeString(adItem)
        parcel.writeString(downloadSt)
        parcel.writeString(fileID)
        parcel.writeString(fileKey)
        parcel.writeString(srtLink)
        val srtDetail = this.srtDetail
        if (srtDetail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(srtDetail.size)
            for (segment in srtDetail) {
                segment.writeToParcel(parcel, flags)
            }
        }
        // attach_part is non-null, so it is written as a bare int with no presence flag.
        parcel.writeInt(attach_part)
        val download = this.download
        if (download == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(download.size)
            for (item in download) {
                item.writeToParcel(parcel, flags)
            }
        }
        // Boxed scalars use the same flag scheme: a null playPosition writes only 0, while 5000
        // writes 1 and then the long 5000.
        val playPosition = this.playPosition
        if (playPosition == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(playPosition)
        }
        val playPercent = this.playPercent
        if (playPercent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(playPercent)
        }
        parcel.writeString(downloadImage)
        parcel.writeString(downloadPath)
        // Nullable Booleans take two ints: null becomes 0, false becomes 1,0 and true becomes 1,1,
        // which keeps null distinct from false after the round trip.
        val isDownloaded = this.isDownloaded
        if (isDownloaded == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDownloaded) 1 else 0)
        }
        val isInDownloadProgress = this.isInDownloadProgress
        if (isInDownloadProgress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isInDownloadProgress) 1 else 0)
        }
        parcel.writeString(playlistName)
        parcel.writeString(item_id)
        parcel.writeString(image)
        parcel.writeString(title)
        parcel.writeString(pageId)
        parcel.writeString(pageType)
        parcel.writeString(skipTime)
        parcel.writeString(ratio)
        parcel.writeString(skipText)
        // The non-null flags are written as a single 1 or 0 with no presence flag. is_fromPlaylist
        // and isFromPlaylist are separate fields, each with its own slot at its own position.
        parcel.writeInt(if (is_fromPlaylist) 1 else 0)
        parcel.writeLong(listenTimeSecond)
        parcel.writeLong(diffListenSecond)
        // prog keeps its -1 default through the round trip because it is written as a plain int.
        parcel.writeInt(prog)
        parcel.writeString(adUrl)
        parcel.writeInt(if (isFromPlaylist) 1 else 0)
        parcel.writeString(price)
    }

    // Returns 0, declaring no file descriptors among the written contents.
    override fun describeContents(): Int {
        return 0
    }

    // Named CREATOR so the Android framework finds it as the class's static creator when
    // unparcelling.
    companion object CREATOR : Parcelable.Creator<PlayerModelItemsNew> {
        override fun createFromParcel(parcel: Parcel): PlayerModelItemsNew {
            val tags: ArrayList<PlayerModelTags>?
            if (parcel.readInt() == 0) {
                tags = null
            } else {
                // Reads the count written after the 1 flag; the list is presized to that count and
                // filled one nested record at a time.
                val size = parcel.readInt()
                tags = ArrayList(size)
                var index = 0
                // Loops exactly size times, and each call consumes one tag's bytes from the
                // parcel's current position.
                while (index != size) {
                    tags.add(PlayerModelTags.CREATOR.createFromParcel(parcel))
                    index++
                }
            }
            val sid = parcel.readString()
            val type = parcel.readString()
            val urlAddress = parcel.readString()
            val serialName = parcel.readString()
            val itemInfo = parcel.readString()
            val itemId = parcel.readString()
            val imageCover = parcel.readString()
            val desc = parcel.readString()
            val name = parcel.readString()
            val duration = parcel.readString()
            val candownload = parcel.readString()
            val playUrl = parcel.readString()
            val videoPlayUrl = parcel.readString()
            val rtmpUrl = parcel.readString()
            val tsUrl = parcel.readString()
            val playMode = parcel.readString()
            val adItem = parcel.readString()
            val downloadSt = parcel.readString()
            val fileID = parcel.readString()
            val fileKey = parcel.readString()
            val srtLink = parcel.readString()
            val srtDetail: ArrayList<Segment>?
            if (parcel.readInt() == 0) {
                srtDetail = null
            } else {
                val size = parcel.readInt()
                srtDetail = ArrayList(size)
                var index = 0
                while (index != size) {
                    srtDetail.add(Segment.CREATOR.createFromParcel(parcel))
                    index++
                }
            }
            // Mirrors the bare int written for attach_part, so there is no flag to consume first.
            val attachPart = parcel.readInt()
            val download: ArrayList<PlayerModelDownload>?
            if (parcel.readInt() == 0) {
                download = null
            } else {
                val size = parcel.readInt()
                download = ArrayList(size)
                var index = 0
                while (index != size) {
                    // The creator for PlayerModelDownload is looked up through kotlinx.parcelize
                    // rather than a direct CREATOR reference. It must still read exactly what
                    // PlayerModelDownload's writeToParcel writes.
                    download.add(parcelableCreator<PlayerModelDownload>().createFromParcel(parcel))
                    index++
                }
            }
            // The flag int is read first, and the value itself is read only when the flag is
            // nonzero, so a null consumes just one int.
            val playPosition = if (parcel.readInt() == 0) null else parcel.readLong()
            val playPercent = if (parcel.readInt() == 0) null else parcel.readFloat()
            val downloadImage = parcel.readString()
            val downloadPath = parcel.readString()
            // A flag of 0 gives null; otherwise the next int decides the value, so 1,0 yields
            // false and 1,1 yields true.
            val isDownloaded = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isInDownloadProgress = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val playlistName = parcel.readString()
            // Restores the item_id field. It is read here, after playlistName, to match its place
            // in the write order, not next to itemId.
            val itemIdAlt = parcel.readString()
            val image = parcel.readString()
            val title = parcel.readString()
            val pageId = parcel.readString()
            val pageType = parcel.readString()
            val skipTime = parcel.readString()
            val ratio = parcel.readString()
            val skipText = parcel.readString()
            // Restores is_fromPlaylist from the first of the two playlist flags; isFromPlaylist is
            // read later, after adUrl.
            val isFromPlaylistLegacy = parcel.readInt() != 0
            val listenTimeSecond = parcel.readLong()
            val diffListenSecond = parcel.readLong()
            val prog = parcel.readInt()
            val adUrl = parcel.readString()
            val isFromPlaylist = parcel.readInt() != 0
            val price = parcel.readString()
            // Arguments are passed by position, so this list must match the constructor's
            // parameter order as well as the parcel order. Swapping itemId and itemIdAlt here, for
            // example, would still compile but would exchange the two values.
            return PlayerModelItemsNew(
                tags, sid, type, urlAddress, serialName, itemInfo, itemId, imageCover, desc, name,
                duration, candownload, playUrl, videoPlayUrl, rtmpUrl, tsUrl, playMode, adItem, downloadSt,
                fileID, fileKey, srtLink, srtDetail, attachPart, download, playPosition, playPercent,
                downloadImage, downloadPath, isDownloaded, isInDownloadProgress, playlistName, itemIdAlt,
                image, title, pageId, pageType, skipTime, ratio, skipText, isFromPlaylistLegacy,
                listenTimeSecond, diffListenSecond, prog, adUrl, isFromPlaylist, price
            )
        }

        /**
         * Returns an array of nulls of the requested length, for the framework to fill.
         */
        override fun newArray(size: Int): Array<PlayerModelItemsNew?> {
            return arrayOfNulls(size)
        }
    }

}
