/*
 * Gives the serial page getter-style reads of SerialModel and builds page models from the local
 * database. getSerialModel turns the row found by id into a SerialModel through toSerialModel.
 * getDownloadedItems scans every play row, keeps the downloaded ones, maps them to DetailModel and
 * keeps those whose first item carries the serial id.
 */
package ir.talletix.ui.serial

import ir.talletix.database.dbhelper.MainPlayEntityMapper
import ir.talletix.database.dbhelper.PlayDatabaseHelper
import ir.talletix.database.dbhelper.PlayRecordHelper
import ir.talletix.database.model.SerialEntity
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.SerialModel
import ir.talletix.network.model.SerialTabsModels
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

// The serial page's reads of a serial, in the accessor form its code calls.
fun SerialModel.getSerialName() = serialName
fun SerialModel.getBaseName() = baseName
fun SerialModel.getPublishDay() = publishDay
fun SerialModel.getHourOfPublish() = hourOfPublish
fun SerialModel.getDuration() = duration
fun SerialModel.getLikeCnt() = likeCnt
fun SerialModel.getPlayCount() = playCount
fun SerialModel.getDownloadCount() = downloadCount
fun SerialModel.getSubscribeUrl() = subscribeUrl
fun SerialModel.getVideoUrl() = videoUrl
fun SerialModel.getImageUrl() = imageUrl
fun SerialModel.getCreateShortcut() = createShortcut
fun SerialModel.isFollowed() = isFollowed
/**
 * Writes into the receiver itself, so every holder of this SerialModel sees the new follow state.
 */
fun SerialModel.setFollowed(value: String?) { isFollowed = value }
/**
 * Shares its name with the SerialModel reader; Kotlin picks this one by receiver type and reads
 * the follow response's own field.
 */
fun ir.talletix.network.model.FollowResponseModel.isFollowed() = isFollowed

/** The stored serials' table. */
val PlayRecordHelper.playRecordDao get() = serialDao

/** The stored serial with this id, as the page shows it. */
fun PlayRecordHelper.getSerialModel(id: String): SerialModel? = getSerialById(id)?.toSerialModel()

/**
 * Copies the stored row field by field, though some names differ (name to serialName, image to
 * imageUrl). tabs is stored as JSON text and parsed back with Gson; if parsing throws, tabs
 * becomes null, so one bad row still yields a model.
 */
fun SerialEntity.toSerialModel() = SerialModel(
    id = id, channelId = channelId, serialName = name, imageUrl = image, videoUrl = videoUrl, abst = abst,
    playCount = playCount, downloadCount = downloadCount, isFollowed = isFollowed, followUrl = followUrl,
    subscribeUrl = subscribeUrl, createShortcut = createShortcut, likeCnt = likeCnt, likeUrl = likeUrl,
    dislikeCnt = dislikeCnt, dislikeUrl = dislikeUrl, isliked = isLiked, isdisliked = isDisliked,
    commentCnt = commentCnt, commentURL = commentUrl, fileSendUrl = fileSendUrl, serialId = serialId,
    serialAddress = serialAddress, shareLink = shareLink,
    tabs = runCatching { Gson().fromJson<MutableList<SerialTabsModels>>(tabs, object : TypeToken<MutableList<SerialTabsModels>>() {}.type) }.getOrNull()
)

/** The downloaded episodes of the serial with this id. */
fun PlayDatabaseHelper.getDownloadedItems(serialId: String): List<DetailModel> =
    playDao.getAll().filter { it.isDownloaded }.map { MainPlayEntityMapper.toDetailModel(it) }
        .filter { it.items?.firstOrNull()?.sid == serialId }
