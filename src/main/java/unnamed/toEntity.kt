/*
 * Mappers from network models to database entities that turn nullable fields into defaults (mostly
 * empty strings, zero and false, with the current time for added and dated fields) and store list
 * fields as Gson JSON text.
 */
package unnamed

import com.google.gson.Gson
import ir.talletix.database.model.MainPlayEntity
import ir.talletix.database.model.PlaylistEntity
import ir.talletix.database.model.ReminderEntity
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.PlaylistModel
import ir.talletix.network.model.ReminderModel

/**
 * One Gson instance shared by every json call in this file.
 */
private val gson = Gson()

/**
 * A null list is stored as an empty string, not the JSON text null; an empty list becomes [].
 */
private fun json(list: List<*>?): String = if (list == null) "" else gson.toJson(list)

/** The play record of the detail's current item, keyed by that item's file key. */
fun DetailModel.toEntity(): MainPlayEntity {
    // getOrNull yields null when items is null or currentPosition is out of range, e.g. three
    // items and position 5; every item-based field below then takes its default.
    val item = items?.getOrNull(currentPosition)
    // Empty when there is no current item or it has no fileKey.
    val fileId = item?.fileKey.orEmpty()
    // The entity id is the file key, or itemId when that key is empty, so a detail without a
    // current item is still keyed; duration prefers the item's own value and falls back to the
    // detail's.
    return MainPlayEntity(
        id = fileId.ifEmpty { itemId.orEmpty() }, fileId = fileId, playlistName = playlistName.orEmpty(),
        attachPos = attachPos ?: 0, attachPart = attachPart ?: 0, itemId = itemId.orEmpty(),
        playlistTitle = playlistTitle.orEmpty(), playTrack = playTrack.orEmpty(), startTime = startTime.orEmpty(),
        type = type.orEmpty(), addedTime = addedTime ?: System.currentTimeMillis(), playlistPos = chooseItemPos,
        itemType = itemType.orEmpty(), itemTypeAv = itemTypeAv.orEmpty(), itemTypeCap = itemTypeCap.orEmpty(),
        imageThum = imageThum.orEmpty(), info = info.orEmpty(), seekForward = seekForward.orEmpty(),
        seekBackward = seekBackward.orEmpty(), title = title.orEmpty(), stationId = stationId.orEmpty(),
        shareLink = shareLink.orEmpty(), image = image.orEmpty(), pageType = pageType.orEmpty(), pageId = pageId.orEmpty(),
        channelTitle = channelTitle.orEmpty(), tags = json(tags), playPosition = item?.playPosition ?: 0L,
        playPercent = item?.playPercent ?: 0f, averageColor = averageColor, isDarkColor = isDarkColor,
        abst = abst.orEmpty(), desc = desc.orEmpty(), viewCnt = viewCnt.orEmpty(), likeCnt = likeCnt.orEmpty(),
        likeUrl = likeUrl.orEmpty(), dislikeUrl = disLikeUrl.orEmpty(), dislikeCnt = disLikeCnt.orEmpty(),
        commentCnt = commentCnt.orEmpty(), commentUrl = commentUrl.orEmpty(), fileSendUrl = fileSendUrl.orEmpty(),
        mainTags = json(mainTags), name = item?.name.orEmpty(), textScroll = textScroll.orEmpty(),
        duration = item?.duration ?: duration.orEmpty(), canDownload = item?.candownload.orEmpty(),
        playUrl = item?.playUrl.orEmpty(), downloadSt = item?.downloadSt.orEmpty(),
        isInDownloadProgress = item?.isInDownloadProgress == true, isDownloaded = item?.isDownloaded == true,
        downloadPath = item?.downloadPath.orEmpty(), downloadImagePath = item?.downloadImage.orEmpty(),
        listenTimeSecond = item?.listenTimeSecond ?: 0L, diffListenSecond = item?.diffListenSecond ?: 0L,
        autoPlay = autoPlay.orEmpty(), imageCover = imageCover.orEmpty(), playCnt = playCnt.orEmpty(),
        downloadCnt = downloadCnt.orEmpty(), relatedBoxTitle = relatedBoxTitle.orEmpty(),
        fromBraravex = fromBraravex.orEmpty(), qhRate = qhRate.orEmpty(), qmRate = qmRate.orEmpty(),
        disturb = disturb.orEmpty(), imageRatio = imageRatio.orEmpty(), related = json(related),
        relatedMoreLink = relatedMoreLink.orEmpty(), relatedMoreURLType = relatedMoreURLType.orEmpty(),
        relatedMoreTitle = relatedMoreTitle.orEmpty(), sid = item?.sid.orEmpty(), skipTime = item?.skipTime.orEmpty(),
        adItem = item?.adItem.orEmpty(), nextItem = nextItem.orEmpty(), nextItemTitle = nextItemTitle.orEmpty(),
        nextItemImageUrl = nextItemImageUrl.orEmpty(), prevItem = prevItem.orEmpty(), prevItemTitle = prevItemTitle.orEmpty(),
        prevItemImageUrl = prevItemImageUrl.orEmpty(), serialBoxTitle = serialBoxTitle.orEmpty(),
        serialItems = serialItems.orEmpty(), isLiked = isLiked.orEmpty(), isDisliked = isDisliked.orEmpty(),
        videos = json(videos), tsDuration = tsDuration.orEmpty(),
    )
}

/**
 * Positional PlaylistEntity arguments in constructor order; a missing date becomes the time of
 * mapping and a missing isTitle becomes false.
 */
fun PlaylistModel.toEntity() = PlaylistEntity(
    id ?: 0, title.orEmpty(), image.orEmpty(), date ?: System.currentTimeMillis(), count ?: 0, fileTitle.orEmpty(),
    fileDesc.orEmpty(), fileImage.orEmpty(), fileImageSave.orEmpty(), fileDuration.orEmpty(), fileId.orEmpty(),
    centerName.orEmpty(), isTitle ?: false,
)

/**
 * Missing times become 0 and missing flags false, except isActive, which defaults to true, and
 * addedTime, which defaults to the time of mapping.
 */
fun ReminderModel.toEntity() = ReminderEntity(
    id ?: 0, title.orEmpty(), content.orEmpty(), radioId.orEmpty(), programId.orEmpty(), remindType.orEmpty(),
    notifType.orEmpty(), preRemind ?: 0L, remindDate ?: 0L, remindTimeSet ?: false, periodicLastDoneRemind ?: 0L,
    weeklyPeriodicEnable ?: false, weeklyPeriodicDate.orEmpty(), addedTime ?: System.currentTimeMillis(),
    isActive ?: true, isDone ?: false, isCustom ?: false, reminderLogo.orEmpty(), autoPlay ?: false,
    checkWifi ?: false, checkData ?: false, reminderUrl.orEmpty(),
)
