/*
 * Rebuilds a DetailModel from one stored MainPlayEntity, so a play record can be shown like a
 * fetched detail. Plain fields copy across under the same or near names. List fields stored as
 * JSON strings are parsed back with Gson. The entity's file fields fill a single
 * PlayerModelItemsNew, which becomes the detail's only item.
 */
package ir.talletix.database.dbhelper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ir.talletix.database.model.MainPlayEntity
import ir.talletix.network.model.BaseContainersBoxModel
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.PlayerModelItemsNew
import ir.talletix.network.model.PlayerModelTags

/** A play record back to a detail whose only item is the recorded file. */
object MainPlayEntityMapper {
    /**
     * One Gson instance is shared by every call; Gson holds no per-call state and can be reused
     * across threads.
     */
    private val gson = Gson()

    /**
     * reified T lets the TypeToken keep the element type, so Gson builds a List<PlayerModelTags>
     * instead of a list of maps. An empty string gives null rather than an empty list, and
     * malformed JSON makes Gson throw.
     */
    private inline fun <reified T> list(json: String): List<T>? =
        if (json.isEmpty()) null else gson.fromJson(json, object : TypeToken<List<T>>() {}.type)

    /**
     * currentPosition always starts at 0, while the item's playPosition carries the saved
     * position. chooseItemPos comes from playlistPos, the item's fileKey from fileId, and
     * downloadImage from downloadImagePath. Some names differ only in case, such as dislikeUrl to
     * disLikeUrl.
     */
    fun toDetailModel(e: MainPlayEntity): DetailModel = DetailModel(
        itemId = e.itemId, stationId = e.stationId, shareLink = e.shareLink, nextItem = e.nextItem,
        fromBraravex = e.fromBraravex, qhRate = e.qhRate, qmRate = e.qmRate, disturb = e.disturb, prevItem = e.prevItem,
        serialItems = e.serialItems, serialBoxTitle = e.serialBoxTitle, nextItemTitle = e.nextItemTitle,
        nextItemImageUrl = e.nextItemImageUrl, prevItemTitle = e.prevItemTitle, prevItemImageUrl = e.prevItemImageUrl,
        playlistTitle = e.playlistTitle, playlistName = e.playlistName, playTrack = e.playTrack, startTime = e.startTime,
        tsDuration = e.tsDuration, duration = e.duration, type = e.type, itemType = e.itemType, itemTypeAv = e.itemTypeAv,
        itemTypeCap = e.itemTypeCap, imageCover = e.imageCover, imageThum = e.imageThum, info = e.info,
        imageRatio = e.imageRatio, seekForward = e.seekForward, seekBackward = e.seekBackward, title = e.title,
        image = e.image, likeUrl = e.likeUrl, disLikeUrl = e.dislikeUrl, pageType = e.pageType, pageId = e.pageId,
        channelTitle = e.channelTitle, abst = e.abst, desc = e.desc, viewCnt = e.viewCnt, playCnt = e.playCnt,
        downloadCnt = e.downloadCnt, likeCnt = e.likeCnt, disLikeCnt = e.dislikeCnt, isLiked = e.isLiked,
        isDisliked = e.isDisliked, commentCnt = e.commentCnt, commentUrl = e.commentUrl, autoPlay = e.autoPlay,
        addedTime = e.addedTime, mainTags = list<PlayerModelTags>(e.mainTags), videos = list<PlayerModelItemsNew>(e.videos),
        tags = list<PlayerModelTags>(e.tags), related = list<BaseContainersBoxModel>(e.related),
        relatedBoxTitle = e.relatedBoxTitle, relatedMoreLink = e.relatedMoreLink, relatedMoreURLType = e.relatedMoreURLType,
        relatedMoreTitle = e.relatedMoreTitle, fileSendUrl = e.fileSendUrl, textScroll = e.textScroll,
        averageColor = e.averageColor, isDarkColor = e.isDarkColor, currentPosition = 0, chooseItemPos = e.playlistPos,
        attachPart = e.attachPart, attachPos = e.attachPos,
        items = listOf(
            PlayerModelItemsNew(
                sid = e.sid, name = e.name, duration = e.duration, candownload = e.canDownload, playUrl = e.playUrl,
                adItem = e.adItem, downloadSt = e.downloadSt, fileKey = e.fileId, playPosition = e.playPosition,
                playPercent = e.playPercent, downloadImage = e.downloadImagePath, downloadPath = e.downloadPath,
                isDownloaded = e.isDownloaded, isInDownloadProgress = e.isInDownloadProgress, skipTime = e.skipTime,
                listenTimeSecond = e.listenTimeSecond, diffListenSecond = e.diffListenSecond,
            )
        ),
    )
}
