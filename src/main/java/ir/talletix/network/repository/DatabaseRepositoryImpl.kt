/*
 * Implements the app's database repository over the play, listen-time and playlist helpers, and
 * joins stored rows with models that come from the network. Play records are keyed by file key or
 * item id: reads look up stored details and copy their progress and download fields onto incoming
 * models, and writes upsert entities built with toEntity. Listen-time rows carry a
 * Persian-calendar day, month and year and are grouped by them. Playlists and bookmarks share one
 * playlist table. Each list has one title row (isTitle, holding count and image) and one row per
 * file, all sharing the list's title.
 */
package ir.talletix.network.repository

import ir.talletix.database.dbhelper.AllPlayDownloadedFlow
import ir.talletix.database.dbhelper.ListenHelper
import ir.talletix.database.dbhelper.ListenTimeHelper
import ir.talletix.database.dbhelper.MediaFileHelper
import ir.talletix.database.dbhelper.PlayDatabaseHelper
import ir.talletix.database.dbhelper.PlayRecordHelper
import ir.talletix.database.dbhelper.PlayRecordsFlow
import ir.talletix.database.dbhelper.DownloadHelper
import ir.talletix.database.dbhelper.PlaylistHelperImpl
import ir.talletix.database.dbhelper.ReminderHelperImpl
import ir.talletix.network.datasource.DetailDataSourceImpl
import ir.talletix.database.model.ListenTimeEntity
import ir.talletix.network.model.BoxesModel
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.ListenTimeModel
import ir.talletix.network.model.PlaylistModel
import ir.talletix.network.model.ProgramEpisodeDetailModel

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import saman.zamani.persiandate.PersianDate

import unnamed.DatabaseRepository
import unnamed.PreferencesStore
import unnamed.toEntity

class DatabaseRepositoryImpl(
    val playDatabase: PlayDatabaseHelper,
    val playRecordHelper: PlayRecordHelper,
    val downloadHelper: DownloadHelper,
    val listenHelper: ListenHelper,
    override val dataStore: PreferencesStore,
    val mediaFileHelper: MediaFileHelper,
    val listenTimeHelper: ListenTimeHelper,
    val reminderHelper: ReminderHelperImpl,
    val playlistHelper: PlaylistHelperImpl,
    val detailSource: DetailDataSourceImpl,
) : DatabaseRepository {

    override suspend fun createMediaDetailFromPlaylist(
        list: ArrayList<PlaylistModel>,
        position: Int
    ): DetailModel {
        // Null file ids become empty strings, so they only match stored details whose first item
        // has an empty or null file key.
        val fileIds = list.map { it.fileId ?: "" }
        // Each stored detail is keyed by its first item's file key. If two details share a key,
        // associateBy keeps the last one.
        val detailsByFileKey = playDatabase.getDetailsByFileKeys(fileIds)
            .associateBy { it.items?.firstOrNull()?.fileKey ?: "" }
        // keep the playlist order
        val details = fileIds.mapNotNull { detailsByFileKey[it] }
        // first() needs at least one playlist file to have a stored detail; with none it throws.
        val first = details.first()
        // Each detail's first item is relabelled from its playlist row as "fileTitle - fileDesc"
        // and flagged isFromPlaylist. insertPlayRecords later relies on that flag to shorten the
        // name. The items are mutated in place, so the returned detail shares them with the loaded
        // details.
        val items = details.mapIndexed { _, detail ->
            val item = detail.items?.first()!!
            val playlistItem = list.firstOrNull { it.fileId == item.fileKey }
            item.name = "${playlistItem?.fileTitle} - ${playlistItem?.fileDesc}"
            item.isFromPlaylist = true
            item
        }
        // The first detail supplies every other field. Its title is replaced by a fixed prefix
        // plus the first playlist row's title, and position becomes the item to start from.
        return first.copy(
            title = " \u0644\u06cc\u0633\u062a \u067e\u062e\u0634 ${list.first().title}",
            items = items,
            currentPosition = position
        )
    }

    override suspend fun getAllListens(): List<ListenTimeModel> {
        val records = listenTimeHelper.getAll()
        // Rows are grouped by their calendar day, month and year. Each group's descriptive fields
        // come from its first row. Only totalCount is summed, with nulls counted as 0; for example
        // 3, null and 5 give 8.
        val grouped = records.groupBy { Triple(it.day, it.month, it.year) }.map { (day, items) ->
            ListenTimeModel(
                title = items.first().title,
                desc = items.first().desc,
                pageType = items.first().pageType,
                pageId = items.first().pageId,
                image = items.first().image,
                date = items.first().date,
                count = items.first().count,
                fileItemId = items.first().fileItemId,
                fileId = items.first().fileId,
                day = day.first,
                month = day.second,
                year = day.third,
                isLive = items.first().isLive,
                totalCount = items.sumOf { it.totalCount ?: 0 }
            )
        }
        return grouped
    }

    override fun getPlayDownloadedFlow(downloaded: Boolean): AllPlayDownloadedFlow {
        // When downloaded is true the DAO's getDownloadedFlow is used, otherwise
        // getAllDownloadedFlow. The DAO is passed along with the flow.
        return AllPlayDownloadedFlow(
            if (downloaded) playDatabase.playDao.getDownloadedFlow() else playDatabase.playDao.getAllDownloadedFlow(),
            playDatabase.playDao
        )
    }

    override suspend fun getListenTimeFromDateAndPageId(): List<List<ListenTimeModel>> {
        // One getByDate query runs per distinct date, so the outer list has one inner list per
        // date, in the order getDistinctDate returns them.
        val dates = listenTimeHelper.dao.getDistinctDate()
        val dateGroup = dates.map { date ->
            listenTimeHelper.getByDate(date)
        }
        return dateGroup
    }

    override fun getPlayRecordsFlow(downloaded: Boolean): PlayRecordsFlow {
        // Same choice as getPlayDownloadedFlow, between getRecordsFlow and getAllRecordsFlow.
        return PlayRecordsFlow(
            if (downloaded) playDatabase.playDao.getRecordsFlow() else playDatabase.playDao.getAllRecordsFlow(),
            playDatabase.playDao
        )
    }

    override suspend fun insertPlayRecordFromDownload(
        fileId: String,
        downloadPath: String,
        downloadImage: String,
    ) {
        // Nothing is written when the file has no stored detail.
        val item: DetailModel = playDatabase.getDetailByFileKey(fileKey = fileId) ?: return
        // The first item is marked downloaded with its local paths and is no longer in progress.
        // Position is reset to 0 so the record points at that item.
        item.currentPosition = 0
        item.items?.getOrNull(0)?.let {
            it.downloadPath = downloadPath
            it.downloadImage = downloadImage
            it.isDownloaded = true
            it.isInDownloadProgress = false
        }
        playDatabase.playDao.upsert(
            item.toEntity()
        )
    }

    override fun insertPlayRecords(model: DetailModel) {
        // Runs on an IO coroutine and returns at once, so callers cannot wait for the rows to be
        // written.
        CoroutineScope(Dispatchers.IO).launch {
            model.items?.mapIndexed { i, itemModel ->
                val fileName = itemModel.fileKey
                // Each item's stored record supplies its download state, so re-inserting a detail
                // does not lose download paths already saved.
                val cItem = playDatabase.getDetailByFileKey(fileName.orEmpty())
                // playlist items are named "title - desc"; keep only the last part of longer names
                val name =
                    if (itemModel.isFromPlaylist && (itemModel.name?.split(" - ")?.size ?: 0) > 2) itemModel.name?.split(
                        " - "
                    )?.lastOrNull() ?: itemModel.name else itemModel.name

                itemModel.copy(
                    name = name,
                    downloadPath = cItem?.items?.getOrNull(0)?.downloadPath,
                    downloadImage = cItem?.items?.getOrNull(0)?.downloadImage,
                    isDownloaded = cItem?.items?.getOrNull(0)?.isDownloaded == true,
                    isInDownloadProgress = cItem?.items?.getOrNull(0)?.isInDownloadProgress == true,
                )
            }.orEmpty().let { items ->
                model.items?.mapIndexed { index, _ ->
                    model.copy(
                        items = items,
                        currentPosition = index,
                        attachPart = index
                    )
                }.orEmpty().takeIf { it.isNotEmpty() }?.let {
                    // One copy of the detail is written per item index, each with the full merged
                    // item list and with currentPosition and attachPart set to that index. A
                    // detail with 3 items gives 3 rows.
                    playDatabase.playDao.insertAll(it.map { i -> i.toEntity() }.toList())
                }
            }
        }
    }

    override suspend fun insertListenTime(model: DetailModel, seconds: Long) {
        // Zero or negative durations are not recorded.
        if (seconds > 0) {
            // PersianDate supplies the day, month and year as Persian-calendar fields (shDay,
            // shMonth, shYear). getAllListens groups on these three values.
            val date = PersianDate()

            val mRecord = ListenTimeModel(
                title = model.title,
                desc = model.desc,
                pageId = model.pageId,
                pageType = model.pageType,
                image = model.image,
                date = System.currentTimeMillis(),
                count = seconds,
                fileItemId = model.itemId,
                fileId = model.items?.getOrNull(model.currentPosition)?.fileKey,
                isLive = model.type == "live",
                day = date.shDay, month = date.shMonth, year = date.shYear
            )
            // Null fields fall back to empty strings, zeros or false, and the id falls back to 0.
            listenTimeHelper.dao.insert(
                ListenTimeEntity(
                    mRecord.id ?: 0,
                    mRecord.title ?: "",
                    mRecord.desc ?: "",
                    mRecord.image ?: "",
                    mRecord.fileItemId ?: "",
                    mRecord.fileId ?: "",
                    mRecord.pageId ?: "",
                    mRecord.pageType ?: "",
                    mRecord.date ?: 0L,
                    mRecord.count ?: 0L,
                    mRecord.isLive ?: false,
                    mRecord.day ?: 1,
                    mRecord.month ?: 1,
                    // Persian calendar year
                    mRecord.year ?: 1404,
                    mRecord.totalCount ?: 0
                )
            )
        }
    }

    override fun updatePlayEpisodeItems(list: List<ProgramEpisodeDetailModel>) =
        (runBlocking(EmptyCoroutineContext) {
            val episodes = ArrayList<ProgramEpisodeDetailModel>()
            list.forEach { episode: ProgramEpisodeDetailModel ->
                val detailModel = playDatabase.getDetailByItemId(
                    episode.itemid.orEmpty()
                )
                var downloadedCount = 0
                // A missing detail counts as 1 item. An empty item list makes percentPerItem infinite, but
                // nothing is then added, so progress stays 0.
                val totalItem = detailModel?.items?.size ?: 1

                // Each stored item gets an equal share of 100. For example, with 4 items the share
                // is 25, and playPercent values 1.0 and 0.5 on two of them give 37.5, which is
                // stored as progress 37.
                val percentPerItem: Float = 100F / totalItem
                var totalPercent = 0.0f
                detailModel?.items?.forEach { cItem ->
                    cItem.playPercent?.let {
                        val itemShare = it * percentPerItem
                        totalPercent += itemShare
                    }
                }
                // The counts, progress and mediaDetail are only set when a stored detail exists;
                // otherwise the episode is added unchanged.
                detailModel?.let { dModel ->
                    detailModel.items?.forEach { i ->
                        i.downloadPath?.takeIf { it.isNotEmpty() }?.let { downloadedCount++ }
                    }
                    episode.dlCount = downloadedCount
                    episode.totalSize = totalItem
                    episode.progress = totalPercent.toInt()
                    episode.mediaDetail = detailModel
                }
                episodes.add(episode)
            }
            episodes
        })

    override fun updatePlayRecords(
        detail: DetailModel,
        pageId: String,
        pageType: String
    ) = (runBlocking(
        EmptyCoroutineContext
    ) {
            // The mapIndexed result is discarded. The items are changed in place and the mutated
            // detail is returned.
            detail.items?.mapIndexed { i, item ->
                val res =
                    playDatabase.getDetailByFileKey(
                        item.fileKey
                            ?: ""
                    )
                // pageId and pageType are set on each pass, so the given values end up on the
                // detail even when no item is found.
                detail.pageId = pageId
                detail.pageType = pageType
                res?.let {
                    // Detail-level positions come from the stored detail of each matched item, so
                    // the last matched item's values are the ones kept.
                    detail.chooseItemPos = res.chooseItemPos
                    detail.attachPos = res.attachPos ?: 0
                    detail.attachPart = res.attachPart ?: 0

                    // A stored detail's first item carries this file's progress and download
                    // state.
                    item.playPercent = res.items?.getOrNull(0)?.playPercent
                    item.playPosition = res.items?.getOrNull(0)?.playPosition
                    item.downloadImage = res.items?.getOrNull(0)?.downloadImage
                    item.downloadSt = res.items?.getOrNull(
                        0
                    )?.downloadSt
                    item.downloadPath = res.items?.getOrNull(
                        0
                    )?.downloadPath
                    item.isDownloaded = res.items?.getOrNull(0)?.isDownloaded
                    item.isInDownloadProgress = res.items?.getOrNull(
                        0
                    )?.isInDownloadProgress
                    item
                } ?: run {

                    // With no stored record, the detail is upserted with attachPart set to this index. When
                    // several items are missing, it is written once per missing item, and the last
                    // write holds the highest missing index.
                    detail.attachPart = i
                    detail.chooseItemPos = detail.chooseItemPos
                    detail.currentPosition = detail.currentPosition
                    detail.attachPos = detail.attachPos ?: 0
                    // Because the detail already carries the pageId and pageType set above, the
                    // upserted row includes them.
                    playDatabase.playDao.upsert(detail.toEntity())
                    item
                }


            }
            detail
        })

    fun updatePlayDownloadFromContainerBoxItems(boxes: ArrayList<BoxesModel>): ArrayList<BoxesModel> {
        return (runBlocking(EmptyCoroutineContext) {
            // One query loads the stored details for all box item ids. Each box then filters that
            // list by its own itemId.
            val res = playDatabase.getDetailsByItemIds(ids = boxes.map { it.itemId.orEmpty() })
            boxes.map { box ->

                val stored = res.filter { detail ->
                    detail.itemId == box.itemId
                }
                // Counts come from each stored detail's first item. For example, 3 details for a
                // box, one downloaded and two with playPercent above 0, give dlCount 1, totalSize
                // 3 and playCount 2.
                box.dlCount = stored.filter { detail ->
                    detail.items?.firstOrNull()?.isDownloaded == true
                }.size
                box.totalSize = stored.size
                box.playCount = stored.filter { detail ->
                    (detail.items?.firstOrNull()?.playPercent ?: 0f) > 0f
                }.size
                box

            }.toCollection(ArrayList())
        })
    }

    /** Stores the detail's current item as a play record, keeping what was recorded for it before. */
    suspend fun insertDetail(model: DetailModel) {
        // getAll is scanned for a row with the same id. When one exists, its listen time and
        // download fields survive the upsert.
        val entity = model.toEntity()
        playDatabase.playDao.getAll().firstOrNull { it.id == entity.id }?.let {
            entity.listenTimeSecond = it.listenTimeSecond
            entity.isDownloaded = it.isDownloaded
            entity.downloadPath = it.downloadPath
            entity.downloadImagePath = it.downloadImagePath
        }
        playDatabase.playDao.upsert(entity)
    }

    /** Records the current item's play position and adds the seconds listened since the last record. */
    suspend fun updatePlayRecord(model: DetailModel, currentSecond: Long) {
        val entity = model.toEntity()
        // With no stored row, the new entity itself is upserted, starting from its own
        // listenTimeSecond.
        val stored = playDatabase.playDao.getAll().firstOrNull { it.id == entity.id } ?: entity
        stored.playPosition = entity.playPosition
        stored.playPercent = entity.playPercent
        // diffListenSecond holds only the latest amount, while listenTimeSecond accumulates it.
        // For example, a stored 120 plus 30 becomes 150.
        stored.diffListenSecond = currentSecond
        stored.listenTimeSecond += currentSecond
        stored.addedTime = System.currentTimeMillis()
        playDatabase.playDao.upsert(stored)
    }

    /** Adds the item (a playlist when isPlaylist) to the bookmark list, or removes it, kept as playlist rows. */
    suspend fun bookmark(id: String, title: String, isBookmark: Boolean, isPlaylist: Boolean) {
        // Bookmarks are rows of the playlist named BOOKMARKS, matched by file id.
        val rows = playlistHelper.getAll().filter { it.title == BOOKMARKS && it.fileId == id }
        // Removing deletes every matching row. Adding inserts only when none exists, so repeated
        // bookmarking does not create duplicates.
        if (!isBookmark) playlistHelper.playlistDao.deleteByKeys(rows.map { it.id.toString() })
        else if (rows.isEmpty()) playlistHelper.playlistDao.insert(
            PlaylistModel(title = BOOKMARKS, fileId = id, fileTitle = title, isTitle = isPlaylist).toEntity()
        )
    }

    suspend fun isPlaylistExist(name: String): Boolean = mediaFileHelper.isPlaylistExist(name)

    /** Creates an empty playlist and returns its id. */
    suspend fun addNewPlaylist(name: String): Long =
        playlistHelper.playlistDao.insert(PlaylistModel(title = name, count = 0, isTitle = true).toEntity())

    /** Adds the detail's current item to the playlist and keeps its detail for playing from the list. */
    suspend fun addToPlaylist(playlist: PlaylistModel, detailModel: DetailModel, duration: Int) {
        // A null item leaves the file fields null or, for the image, falling back to the detail's
        // image.
        val item = detailModel.items?.getOrNull(detailModel.currentPosition)
        // Storing the detail first lets createMediaDetailFromPlaylist later find it by this file
        // key.
        insertDetail(detailModel)
        playlistHelper.playlistDao.insert(
            PlaylistModel(
                title = playlist.title, image = detailModel.image, fileTitle = detailModel.title,
                fileDesc = item?.name, fileImage = item?.image ?: detailModel.image, fileDuration = duration.toString(),
                fileId = item?.fileKey, centerName = detailModel.channelTitle, isTitle = false,
            ).toEntity()
        )
        // The list's title row tracks how many files it holds and takes the latest added file's
        // image. Nothing changes when no title row exists.
        playlistHelper.getAll().firstOrNull { it.isTitle && it.title == playlist.title }?.let {
            it.count++
            it.image = detailModel.image.orEmpty()
            playlistHelper.playlistDao.update(it)
        }
    }

    suspend fun updatePlaylistName(playlistName: String, key: String) {
        // Renaming rewrites the title on every row of the list, the title row and the file rows
        // alike, since membership is matched by title.
        playlistHelper.getAll().filter { it.title == key }.forEach {
            it.title = playlistName
            playlistHelper.playlistDao.update(it)
        }
    }

    suspend fun deletePlaylist(playlistModel: PlaylistModel) = deletePlaylistBytitle(playlistModel.title.orEmpty())

    suspend fun deletePlaylistBytitle(title: String) {
        // Deletes the title row and all file rows of the list.
        playlistHelper.playlistDao.deleteByKeys(playlistHelper.getAll().filter { it.title == title }.map { it.id.toString() })
    }

    /** Removes one file from its playlist and lowers the playlist's count. */
    suspend fun deletePlaylistItem(playlistModel: PlaylistModel) {
        // Only this row is removed. Other rows of the list with the same file id stay.
        playlistHelper.playlistDao.deleteByKeys(listOf(playlistModel.id.toString()))
        playlistHelper.getAll().firstOrNull { it.isTitle && it.title == playlistModel.title }?.let {
            // The count is kept at 0 or above, so removing from a list already at 0 leaves it at
            // 0.
            it.count = (it.count - 1).coerceAtLeast(0)
            playlistHelper.playlistDao.update(it)
        }
    }

    companion object {
        /**
         * Title of the playlist that bookmark uses to store bookmarked items.
         */
        const val BOOKMARKS = "bookmarkList"
    }
}
