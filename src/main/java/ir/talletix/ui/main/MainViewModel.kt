/*
 * Keeps the main screen's shared state and runs its remote calls, local writes and a one-time
 * import of an older SQLite file, each in a coroutine on viewModelScope. Remote methods collect a
 * repository flow of Resource values and publish only Success data into private MutableStateFlows
 * that are exposed read-only. Loading and Error are ignored, so a failed call leaves the last
 * value in place. Construction bumps a stored run counter and then keeps mirroring the stored
 * playlist items for the ViewModel's lifetime. checkDatabaseExist reads the History, Playlist and
 * Reminder tables of a given file, copies the rows into the repository's stores and marks the
 * import done so later calls skip it.
 */
package ir.talletix.ui.main

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.talletix.database.model.MainPlayEntity
import ir.talletix.database.model.DownloadEntity
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.FavoriteModel
import ir.talletix.network.model.PlaylistModel
import ir.talletix.network.model.QuestionResultMainModel
import ir.talletix.network.model.ReminderModel
import ir.talletix.network.repository.ApiRepository
import ir.talletix.network.repository.DatabaseRepositoryImpl
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.CityRepository
import unnamed.Resource
import unnamed.SearchResult
import unnamed.toEntity

/**
 * All three dependencies must be usable as soon as the instance exists, because the init block
 * starts reading settings and the playlist source during construction.
 */
class MainViewModel(
    private val settings: CityRepository,
    private val remoteRepository: ApiRepository,
    private val databaseRepository: DatabaseRepositoryImpl
) : ViewModel() {
    /**
     * Starts null and holds the last successful favorite response; a later Success replaces it.
     */
    private val _favoriteFlow = MutableStateFlow<FavoriteModel?>(null)
    val favoriteFlow: StateFlow<FavoriteModel?> = _favoriteFlow.asStateFlow()

    /**
     * A MutableSharedFlow with default settings has no replay and no buffer, so a route emitted
     * while nothing collects is dropped, and emit waits until every active collector has taken it.
     */
    val _mainSharedFlow = MutableSharedFlow<String>()
    val mainSharedFlow: SharedFlow<String> = _mainSharedFlow.asSharedFlow()

    /**
     * Replaced as a whole each time the stored playlist item flow emits; the empty list is the
     * value until the first emission.
     */
    private val _playlistItemsState = MutableStateFlow<List<PlaylistModel>>(arrayListOf())
    val playlistItemsState: StateFlow<List<PlaylistModel>> = _playlistItemsState.asStateFlow()

    /**
     * Becomes true after a comment is posted successfully and is not set back to false anywhere in
     * this class.
     */
    private val _addAttachComment = MutableStateFlow(false)

    /**
     * Holds the detail fetched by updateLivePlayer, or null when the server answered with no data.
     */
    private val _livePlayer = MutableStateFlow<DetailModel?>(null)
    val livePlayer: StateFlow<DetailModel?> = _livePlayer.asStateFlow()

    /**
     * Holds the latest vote result returned after voteItem.
     */
    private val _questionFlow = MutableStateFlow<QuestionResultMainModel?>(null)
    val questionFlow: StateFlow<QuestionResultMainModel?> = _questionFlow.asStateFlow()

    /**
     * Stays null until the run-count check in init sets it. A StateFlow gives its current value to
     * each new collector but does not re-emit an equal value.
     */
    private val _insertDatabaseFlow = MutableStateFlow<SearchResult<Boolean>?>(null)
    val insertDatabaseFlow: StateFlow<SearchResult<Boolean>?> = _insertDatabaseFlow.asStateFlow()

    init {
        // The counter work must come before collectLatest, because collecting the playlist flow
        // suspends this coroutine for as long as that flow stays active.
        viewModelScope.launch {
            // A failed or missing read counts as zero, so the first run stores 1.
            val mainCount = settings.getAppRunCount().getOrNull() ?: 0

            val newCount = mainCount + 1
            settings.setAppRunCount(newCount)

            // The check uses the value read before the increment. Example: the sixth construction
            // reads 5, stores 6 and sets the flag; the seventh reads 6 and does not.
            if (mainCount == 5) {
                _insertDatabaseFlow.update { SearchResult(true) }
            }

            // collectLatest cancels the handling of an older list when a newer one arrives; here
            // each handling is only a value swap.
            databaseRepository.mediaFileHelper.getAllPlaylistItem().collectLatest {
                _playlistItemsState.update { _ -> it }
            }
        }
    }

    /**
     * Only favoriteId and favoriteType reach the server. The coroutine runs on Dispatchers.IO and
     * ends when the repository flow completes.
     */
    fun setFavoriteMedia(title: String, favoriteId: String, favoriteType: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val req = remoteRepository.setFavorite(favoriteId, favoriteType)
            req.collectLatest {
                when (it) {
                    is Resource.Success -> {
                        // FavoriteModel has no title field, so the request's title is not kept. A
                        // success with null data sets the flow back to null.
                        _favoriteFlow.update { _ -> it.data }
                    }

                    is Resource.Loading -> {

                    }

                    is Resource.Error -> {

                    }
                }
            }
        }
    }

    /**
     * The title is the key passed to getLiveDetail; image and type only shape the stored result.
     */
    fun updateLivePlayer(title: String, image: String?, type: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val req = remoteRepository.getLiveDetail(title)
            req.collectLatest {
                when (it) {
                    is Resource.Success -> {
                        if (it.data != null) {
                            // The page type and image are overridden only when both are given. If
                            // either is null, the server's values are kept for both. DetailModel
                            // has no fileKey or durationMs, so the title and duration stay as sent.
                            val item = if (image != null && type != null) {
                                it.data.copy(pageType = type, image = image)
                            } else {
                                it.data
                            }
                            _livePlayer.update { item }
                        } else {
                            // A success without data clears the player instead of keeping the
                            // previous item.
                            _livePlayer.update { null }
                        }
                    }

                    is Resource.Loading -> {

                    }

                    is Resource.Error -> {

                    }
                }
            }
        }
    }

    /**
     * Errors and loading states leave _addAttachComment unchanged; only a Success sets it.
     */
    fun addComment(fileKey: String, code: String, messageText: String, pageType: String) {
        viewModelScope.launch {
            remoteRepository.addComment(
                fileKey,
                code,
                messageText,
                pageType
            ).collectLatest {
                when (it) {
                    is Resource.Success -> {
                        _addAttachComment.value = true
                    }

                    is Resource.Loading -> {

                    }

                    is Resource.Error -> {

                    }
                }
            }
        }
    }

    /**
     * Does nothing once the import flag is set. The flag is written only after all three inserts
     * return, so a missing file or any exception caught by the outer try leaves it unset and a
     * later call tries again.
     */
    fun checkDatabaseExist(file: File) {
        viewModelScope.launch {
            // Only an explicit true skips the import; a failed read or false both let it proceed.
            val isExist = settings.isDatabaseChecked().getOrNull() == true
            if (isExist) return@launch

            try {
                // listHistory collects Reminder rows, while the History table fills entities.
                val listHistory = mutableListOf<ReminderModel>()
                val listPlaylist = mutableListOf<PlaylistModel>()
                val entities = mutableListOf<MainPlayEntity>()

                if (!file.exists()) return@launch

                // Open source database
                val db = SQLiteDatabase.openDatabase(
                    file.path,
                    null,
                    SQLiteDatabase.OPEN_READONLY
                )

                // db.use closes the source database after the three queries, even when one throws.
                // A failure in the History query is not caught inside and aborts the whole import
                // through the outer catch. The Playlist and Reminder queries each have their own
                // catch, so a missing table there just leaves that list short or empty.
                db.use {
                    // Query history table
                    it.rawQuery("SELECT * FROM History", null).use { cursorMainItem ->
                        while (cursorMainItem.moveToNext()) {
                            // Each History row becomes one MainPlayEntity. A column that is
                            // missing from the file or holds NULL becomes an empty string, 0 or
                            // the given default, so older files with fewer columns still load.
                            // Text flags count as true only when they are exactly "1", and listen
                            // times that don't parse as a whole number become 0.
                            entities.add(
                                MainPlayEntity(
                                    id = cursorMainItem.getStringFromCursor("attach_id"),
                                    fileId = cursorMainItem.getStringFromCursor("file_id"),
                                    playlistName = cursorMainItem.getStringFromCursor("playlist_name"),
                                    attachPos = cursorMainItem.getIntFromCursor("attach_pos"),
                                    attachPart = cursorMainItem.getIntFromCursor("attach_part"),
                                    itemId = cursorMainItem.getStringFromCursor("itemid"),
                                    playlistTitle = cursorMainItem.getStringFromCursor("PlaylistTitle"),
                                    playTrack = cursorMainItem.getStringFromCursor("PlayTrack"),
                                    startTime = cursorMainItem.getStringFromCursor("StartTime"),
                                    type = cursorMainItem.getStringFromCursor("type"),
                                    addedTime = cursorMainItem.getLongFromCursor("added_time", 0L),
                                    playlistPos = cursorMainItem.getIntFromCursor("playlist_pos"),

                                    itemType = cursorMainItem.getStringFromCursor("item-Type"),
                                    itemTypeAv = cursorMainItem.getStringFromCursor("item-TypeAv"),
                                    itemTypeCap = cursorMainItem.getStringFromCursor("item-TypeCap"),
                                    imageThum = cursorMainItem.getStringFromCursor("image-Thum"),

                                    info = cursorMainItem.getStringFromCursor("info"),
                                    seekForward = cursorMainItem.getStringFromCursor("seekForward"),
                                    seekBackward = cursorMainItem.getStringFromCursor("seekBackward"),
                                    title = cursorMainItem.getStringFromCursor("title"),
                                    stationId = cursorMainItem.getStringFromCursor("stationId"),
                                    shareLink = cursorMainItem.getStringFromCursor("shareLink"),
                                    image = cursorMainItem.getStringFromCursor("image"),
                                    pageType = cursorMainItem.getStringFromCursor("page_type"),
                                    pageId = cursorMainItem.getStringFromCursor("page_id"),
                                    channelTitle = cursorMainItem.getStringFromCursor("channel_title"),
                                    tags = cursorMainItem.getStringFromCursor("tags"),

                                    playPosition = cursorMainItem.getLongFromCursor(
                                        "playPosition",
                                        0L
                                    ),
                                    playPercent = run {
                                        // Read inline because there is no float helper; the same
                                        // missing-or-null rule applies, with 0f as the fallback.
                                        val col = cursorMainItem.getColumnIndex("playPercent")
                                        if (col != -1 && !cursorMainItem.isNull(col)) {
                                            cursorMainItem.getFloat(col)
                                        } else 0f
                                    },

                                    //extend data
                                    abst = cursorMainItem.getStringFromCursor("abstract"),
                                    desc = cursorMainItem.getStringFromCursor("desc"),
                                    viewCnt = cursorMainItem.getStringFromCursor("viewCnt"),
                                    likeCnt = cursorMainItem.getStringFromCursor("likeCnt"),
                                    likeUrl = cursorMainItem.getStringFromCursor("likeUrl"),
                                    dislikeUrl = cursorMainItem.getStringFromCursor("dislikeUrl"),
                                    dislikeCnt = cursorMainItem.getStringFromCursor("dislikeCnt"),
                                    commentCnt = cursorMainItem.getStringFromCursor("commentCnt"),
                                    commentUrl = cursorMainItem.getStringFromCursor("commentURL"),
                                    fileSendUrl = cursorMainItem.getStringFromCursor("fileSendURL"),
                                    mainTags = cursorMainItem.getStringFromCursor("mainTags"),
                                    name = cursorMainItem.getStringFromCursor("name"),
                                    textScroll = cursorMainItem.getStringFromCursor("textScroll"),

                                    //download data
                                    duration = cursorMainItem.getStringFromCursor("duration"),
                                    canDownload = cursorMainItem.getStringFromCursor("candownload"),
                                    playUrl = cursorMainItem.getStringFromCursor("playUrl"),
                                    downloadSt = cursorMainItem.getStringFromCursor("downloadSt"),

                                    isInDownloadProgress = cursorMainItem.getStringFromCursor("is_in_download_progress") == "1",
                                    isDownloaded = cursorMainItem.getStringFromCursor("is_downloaded") == "1",
                                    downloadPath = cursorMainItem.getStringFromCursor("download_path"),
                                    downloadImagePath = cursorMainItem.getStringFromCursor("download_image_path"),

                                    //play data
                                    listenTimeSecond = cursorMainItem.getStringFromCursor("listen_time_second").toLongOrNull() ?: 0L,
                                    diffListenSecond = cursorMainItem.getStringFromCursor("diff_listen_second").toLongOrNull() ?: 0L,
                                    // The old History table has none of the newer columns.
                                    averageColor = null, autoPlay = "", imageCover = "", playCnt = "", downloadCnt = "",
                                    relatedBoxTitle = "", fromBraravex = "", qhRate = "", qmRate = "", disturb = "",
                                    imageRatio = "", related = "", relatedMoreLink = "", relatedMoreURLType = "",
                                    relatedMoreTitle = "", sid = "", skipTime = "", adItem = "", nextItem = "",
                                    nextItemTitle = "", nextItemImageUrl = "", prevItem = "", prevItemTitle = "",
                                    prevItemImageUrl = "", serialBoxTitle = "", serialItems = "", isLiked = "",
                                    isDisliked = "", videos = "", tsDuration = "",
                                )
                            )
                        }
                    }

                    // Query playlist table
                    try {
                        it.rawQuery("SELECT * FROM Playlist", null).use { cursor ->
                            while (cursor.moveToNext()) {
                                val plTitle = cursor.getStringFromCursor("plTitle")
                                val fileTitle = cursor.getStringFromCursor("fileTitle")
                                val fileId = cursor.getStringFromCursor("fileId")
                                val fileDesc = cursor.getStringFromCursor("fileDesc")
                                val fileDuration = cursor.getStringFromCursor("fileDuration")
                                val fileImgSave = cursor.getStringFromCursor("fileImgSave")
                                val fileImgUrl = cursor.getStringFromCursor("fileImgUrl")
                                val centerName = cursor.getStringFromCursor("centerName")
                                // Unlike History, a missing or null added_time here falls back to
                                // the time of the import, not to 0.
                                val addedTime = cursor.getLongFromCursor("added_time", System.currentTimeMillis())
                                val plImgUrl = cursor.getStringFromCursor("plImgUrl")
                                val playlistItems = cursor.getIntFromCursor("pl_item_count")
                                // The id is read as text and parsed later; "12" gives 12, but an
                                // empty or non-numeric value gives 0.
                                val id = cursor.getStringFromCursor("id")
                                val isTitle = cursor.getStringFromCursor("isTitle")
                                // isTitle is true only for the text "1".
                                listPlaylist.add(
                                    PlaylistModel(
                                        id = id.toIntOrNull() ?: 0,
                                        title = plTitle,
                                        image = plImgUrl,
                                        date = addedTime,
                                        count = playlistItems,
                                        fileTitle = fileTitle,
                                        fileDesc = fileDesc,
                                        fileImage = fileImgUrl,
                                        fileImageSave = fileImgSave,
                                        fileDuration = fileDuration,
                                        fileId = fileId,
                                        centerName = centerName,
                                        isTitle = isTitle == "1"
                                    )
                                )
                            }
                        }
                    } catch (e: Exception) {
                        // A failed Playlist query is printed and skipped; rows added before the
                        // failure stay in listPlaylist and are still inserted.
                        e.printStackTrace()
                    }

                    // Query reminder table
                    try {
                        it.rawQuery("SELECT * FROM Reminder", null).use { cursor ->
                            while (cursor.moveToNext()) {
                                // Reminder ids are read as integers directly, so a missing or null
                                // id becomes 0.
                                val id = cursor.getIntFromCursor("id")
                                val title = cursor.getStringFromCursor("title")
                                val content = cursor.getStringFromCursor("content")
                                val radioId = cursor.getStringFromCursor("radioId")
                                val programId = cursor.getStringFromCursor("programId")
                                val remindType = cursor.getStringFromCursor("remindType")
                                val notifType = cursor.getStringFromCursor("notifType")
                                val preRemind = cursor.getLongFromCursor("preRemind")
                                val remindDate = cursor.getLongFromCursor("remindDate")
                                val remindTimeSet = cursor.getStringFromCursor("remindTimeSet")
                                val periodicLastDoneRemind = cursor.getLongFromCursor("periodicLastDoneRemind")
                                val weeklyPeriodicEnable = cursor.getStringFromCursor("weeklyPeriodicEnable")
                                val weeklyPeriodicDate = cursor.getStringFromCursor("weeklyPeriodicDate")
                                // As with Playlist, a missing addedTime takes the current time;
                                // the other time columns default to 0.
                                val addedTime = cursor.getLongFromCursor("addedTime", System.currentTimeMillis())
                                val isActive = cursor.getStringFromCursor("is_active")
                                val isDone = cursor.getStringFromCursor("is_done")
                                val isCustom = cursor.getStringFromCursor("isCustom")
                                val reminderLogo = cursor.getStringFromCursor("reminderLogo")
                                val autoPlay = cursor.getStringFromCursor("autoPlay")
                                val checkWifi = cursor.getStringFromCursor("checkWifi")
                                val checkData = cursor.getStringFromCursor("checkData")
                                val reminderUrl = cursor.getStringFromCursor("reminderUrl")
                                // Each text flag becomes a Boolean by comparing it with "1", so
                                // "0", "true" or an empty value all give false.
                                listHistory.add(
                                    ReminderModel(
                                        id = id,
                                        title = title,
                                        content = content,
                                        radioId = radioId,
                                        programId = programId,
                                        remindType = remindType,
                                        notifType = notifType,
                                        preRemind = preRemind,
                                        remindDate = remindDate,
                                        remindTimeSet = remindTimeSet == "1",
                                        periodicLastDoneRemind = periodicLastDoneRemind,
                                        weeklyPeriodicEnable = weeklyPeriodicEnable == "1",
                                        weeklyPeriodicDate = weeklyPeriodicDate,
                                        addedTime = addedTime,
                                        isActive = isActive == "1",
                                        isDone = isDone == "1",
                                        isCustom = isCustom == "1",
                                        reminderLogo = reminderLogo,
                                        autoPlay = autoPlay == "1",
                                        checkWifi = checkWifi == "1",
                                        checkData = checkData == "1",
                                        reminderUrl = reminderUrl
                                    )
                                )
                            }
                        }
                    } catch (e: Exception) {
                        // As with Playlist, rows read before the failure are kept and the import
                        // carries on to the inserts.
                        e.printStackTrace()
                    }
                }
                // Insert everything into destination database
                databaseRepository.playDatabase.playDao.insertAll(entities)
                // The inserts run in this order, and an exception in any of them skips the later
                // ones and the flag, so the whole import runs again on the next call. Empty lists
                // are still inserted and still count as a finished import.
                databaseRepository.playlistHelper.playlistDao.insertAll(listPlaylist.map { it.toEntity() })
                databaseRepository.reminderHelper.reminderDao.insertAll(listHistory.map { it.toEntity() })
                // Written last, so a true value means all three inserts returned.
                settings.setDatabaseChecked(true)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Private extensions on Cursor, used only by the import in checkDatabaseExist.
     */
    companion object {
        // Cursor readers that fall back to a default when the column is missing or null

        private fun Cursor.getStringFromCursor(columnName: String): String {
            val columnIndex = getColumnIndex(columnName)
            // getColumnIndex returns -1 for an unknown column. The extra ?: "" covers a null from
            // getString, so the result is never null.
            return if (columnIndex != -1 && !isNull(columnIndex)) getString(columnIndex)
                ?: "" else ""
        }

        private fun Cursor.getIntFromCursor(columnName: String): Int {
            val columnIndex = getColumnIndex(columnName)
            // Integer reads take no default argument; 0 is used for a missing or null column.
            return if (columnIndex != -1 && !isNull(columnIndex)) getInt(columnIndex) else 0
        }

        private fun Cursor.getLongFromCursor(
            columnName: String,
            defaultValue: Long = 0L
        ): Long {
            val columnIndex = getColumnIndex(columnName)
            // Callers pass System.currentTimeMillis() for added times and rely on 0L for the other
            // columns.
            return if (columnIndex != -1 && !isNull(columnIndex)) getLong(columnIndex) else defaultValue
        }
    }

    /**
     * Nothing is written when detailModel is null or position is not below the item count.
     * Example: with 3 items, position 3 writes nothing, while position 2 writes the third item.
     */
    fun downloadItemClick(detailModel: DetailModel?, position: Int) {
        viewModelScope.launch {
            val itemsCount = detailModel?.items?.size ?: 0
            if (itemsCount > position && detailModel != null) {
                // The name prefers the item's title over its name, and the image prefers the
                // item's over the detail's. URL, extension and size come only from the item's
                // first download entry, and any missing value becomes an empty string. The entry
                // starts at progress 0 and not downloaded, and count records how many items the
                // detail has.
                databaseRepository.downloadHelper.insert(
                    DownloadEntity(
                        id = detailModel.items?.getOrNull(position)?.fileKey ?: "",
                        title = detailModel.title ?: "",
                        image = detailModel.items?.getOrNull(position)?.image ?: detailModel.image ?: "",
                        pageType = detailModel.pageType ?: "",
                        pageId = detailModel.pageId ?: "",
                        name = detailModel.items?.getOrNull(position)?.title
                            ?: detailModel.items?.getOrNull(position)?.name ?: "",
                        downloadUrl = detailModel.items?.getOrNull(position)?.download?.getOrNull(0)?.downloadUrl
                            ?: "",
                        downloadExt = detailModel.items?.getOrNull(position)?.download?.getOrNull(0)?.extension
                            ?: "",
                        downloadSize = detailModel.items?.getOrNull(position)?.download?.getOrNull(0)?.fileSize
                            ?: "",
                        addedTime = System.currentTimeMillis(),
                        progress = 0,
                        isInDownloadProgress = false,
                        isDownloaded = false,
                        downloadPath = "",
                        downloadImagePath = "",
                        count = detailModel.items?.size ?: 0
                    )
                )
                // Runs after the download insert in the same coroutine, so the detail is stored
                // only when that insert returns without throwing.
                databaseRepository.insertDetail(detailModel)
            }
        }
    }

    fun navigateTo(route: String) {
        viewModelScope.launch {
            // Each call launches its own coroutine, so a suspended emit does not block the caller.
            _mainSharedFlow.emit(route)
        }
    }

    fun voteItem(fileId: String, itemKey: String, questions: Map<Int, Boolean>) {
        viewModelScope.launch {
            // Only options marked true are sent, joined by commas in the map's own iteration
            // order. Example: {1=true, 2=false, 4=true} gives "1,4", and an empty or all-false map
            // sends an empty string.
            val optionSelected = questions.filter { it.value }.keys.joinToString(separator = ",")
            remoteRepository.voteQuestion(fileId, itemKey, optionSelected).collectLatest {
                when (it) {
                    is Resource.Success -> {
                        // A Success with null data clears the previous result.
                        _questionFlow.update { _ -> it.data }
                    }

                    is Resource.Loading -> {

                    }

                    is Resource.Error -> {

                    }
                }
            }
        }
    }
}
