/*
 * Backs a downloads screen by reading downloaded records from the repository. It narrows them to
 * one page when the saved "id" names a known page, then turns them into either per-item details or
 * per-serial models, together with a formatted total file size. The init collector and
 * getAllPlayDownloaded both write the raw and filtered lists, then pass the filtered list to
 * calculateWebRecords (mode 1) or calculateGroups (mode 2); groups picks between the results these
 * publish. onSortStateChange keeps a single getAllPlayDownloaded collection alive through sortJob,
 * while the remaining methods delete or update single downloads and mirror the in-progress list.
 */
package ir.talletix.ui.download

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.talletix.database.model.DownloadEntity
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.SerialModel
import ir.talletix.network.repository.DatabaseRepositoryImpl
import ir.talletix.ui.serial.getSerialModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.formatSize
import unnamed.toEntity

class DownloadViewModel(
    private val repository: DatabaseRepositoryImpl,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * checkNotNull throws at construction when the saved state has no "id" entry; an empty id is
     * accepted and means no page filter applies.
     */
    private val itemId: String = checkNotNull(savedStateHandle["id"])

    private val _groupState = MutableStateFlow<List<DetailModel>?>(null)
    val groupStateFlow = _groupState.asStateFlow()

    private val _recordState = MutableStateFlow<List<SerialModel>?>(null)
    val recordStateFlow = _recordState.asStateFlow()

    private val _webRecordsState = MutableStateFlow<List<DetailModel>?>(null)
    private val _downloadedItemsState = MutableStateFlow<List<DetailModel>?>(null)
    val downloadedItemsFlow = _downloadedItemsState.asStateFlow()

    /**
     * Sort mode: 1 lists per item through calculateWebRecords, 2 per serial through
     * calculateGroups; it starts at 1.
     */
    private val _sortState = MutableStateFlow(1)
    val sortStateFlow = _sortState.asStateFlow()

    /**
     * Holds the last flag passed to toggleDownloads, which deleteDownloadItem reuses when it
     * reloads.
     */
    private val _loadingState = MutableStateFlow(true)
    val loadingStateFlow = _loadingState.asStateFlow()

    private val _progressState = MutableStateFlow<List<DownloadEntity>>(mutableListOf())
    val progressStateFlow = _progressState.asStateFlow()

    /**
     * Despite its name, this carries the formatted total download size written by both calculate
     * methods.
     */
    private val _selectedPageState = MutableStateFlow("")
    val selectedPageStateFlow = _selectedPageState.asStateFlow()

    /**
     * Maps pageId to pageType text, filled once from the first emission that has any page ids.
     */
    private val _pageTypeState = MutableStateFlow<Map<String, String?>>(mutableMapOf())
    val pageTypeStateFlow = _pageTypeState.asStateFlow()

    /**
     * Maps pageId to a checked flag; once non-empty, getAllPlayDownloaded keeps only pages marked
     * true.
     */
    private val _checkedState = MutableStateFlow<Map<String, Boolean?>>(mutableMapOf())
    val checkedStateFlow = _checkedState.asStateFlow()

    /**
     * True while a reload or recalculation is pending; each calculate method clears it when it
     * finishes.
     */
    private val _busyState = MutableStateFlow(true)

    /** What the page lists: the downloads per item in mode 1, per serial in mode 2. */
    val groups: StateFlow<List<Any>> = combine(_sortState, _groupState, _recordState) { sort, details, serials ->
        (if (sort == 2) serials else details).orEmpty()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** Lists the downloads again, newest first when sort is true, and keeps that choice. */
    fun toggleDownloads(sort: Boolean) {
        _loadingState.update { sort }
        onSortStateChange(sort)
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs for the ViewModel's lifetime; collectLatest drops work on an older list when a
            // newer one arrives.
            repository.getPlayDownloadedFlow(true).collectLatest {
                // Only records with a non-empty pageId enter the map, and for a repeated pageId
                // toMap keeps the last record's type.
                val mapPage = it.mapNotNull { item ->
                    item.pageId.takeIf { id -> !id.isNullOrEmpty() }?.to(item.pageType.toString())
                }.toMap()
                // Written only while empty, so later emissions never replace it, and an emission
                // without page ids leaves it for the next one to fill.
                if (_pageTypeState.value.isEmpty()) {
                    _pageTypeState.update { mapPage }
                }

                // Filters to the current page only when itemId is a known page id. For example, id
                // "p1" with records on pages p1, p1 and p2 keeps the two p1 records, while an
                // unknown id keeps all three.
                val filterItemId = it.filter {
                    if (itemId.isNotEmpty() && mapPage[itemId] != null)
                        it.pageId == itemId
                    else true
                }
                if (filterItemId.isNotEmpty()) {
                    // Marks the current page as checked, so the filter in getAllPlayDownloaded
                    // keeps showing it on later reloads.
                    _checkedState.update { checked ->
                        val tempDisabled: MutableMap<String, Boolean?> = checked.toMutableMap()
                        if (mapPage[itemId] != null) {
                            tempDisabled[itemId] = true
                        }
                        tempDisabled
                    }
                }
                // The raw list is always kept; only the list passed below drives the calculations.
                _webRecordsState.update { _ -> it }
                // When itemId maps to no page type, or to an empty one, the whole list is used in
                // the current sort mode.
                if (mapPage[itemId].isNullOrEmpty()) {
                    _downloadedItemsState.update { _ -> it }
                    if (_sortState.value == 2) calculateGroups(it) else calculateWebRecords(it)
                } else {
                    _downloadedItemsState.update { filterItemId }
                    if (_sortState.value == 2) calculateGroups(filterItemId) else calculateWebRecords(filterItemId)
                }
            }
        }
    }

    /**
     * Groups by the serial id of each record's first item; records without one fall into a single
     * null group, looked up with an empty id.
     */
    private suspend fun calculateGroups(items: List<DetailModel>) {
        if (items.isNotEmpty()) {
            val records = mutableListOf<SerialModel>()
            var totalSize = 0L
            items.groupBy {
                it.items?.firstOrNull()?.sid
            }.forEach { (mId, detailItems) ->
                repository.playRecordHelper.getSerialModel(mId.orEmpty())?.let {
                    records.add(it)
                }
                // Only groups that have a serial id add to the total.
                if (!mId.isNullOrEmpty()) {
                    detailItems.forEachIndexed { _, mDetailItem ->
                        mDetailItem.items?.getOrNull(0)?.let { mResultItem ->
                            if ((mResultItem.download?.size ?: 0) > 0) {
                                // Adds the first download's fileSize of the first item, and a size
                                // that does not parse as a Long counts as 0. For example, sizes
                                // "100" and "250" in serial s1 give totalSize 350, which
                                // formatSize then renders.
                                totalSize += mResultItem.download?.getOrNull(0)?.fileSize?.toLongOrNull() ?: 0L
                            }
                        }
                    }
                }
            }
            _selectedPageState.update { formatSize(totalSize) }
            _recordState.update { records }
        } else {
            _selectedPageState.update { formatSize(0L) }
            _recordState.update { emptyList() }
        }
        _busyState.update { false }
    }

    /**
     * Like calculateGroups, this always publishes results, so an empty list yields an empty
     * group list and a zero total.
     */
    private suspend fun calculateWebRecords(items: List<DetailModel>) {
        val records = mutableListOf<DetailModel>()
        var totalSize = 0L
        // Only items without a serial id are grouped per item here
        items.filter { it.items?.firstOrNull()?.sid.isNullOrEmpty() }
            .groupBy {
                // Records with a null itemId form one group, looked up with an empty id.
                it.itemId
            }.forEach { (mId, detailItems) ->
                repository.playDatabase.getDetailByItemId(mId.orEmpty())?.let {
                    records.add(it)
                }
                detailItems.forEachIndexed { _, mDetailItem ->
                    mDetailItem.items?.getOrNull(0)?.let { mResultItem ->
                        if ((mResultItem.download?.size ?: 0) > 0) {
                            totalSize += mResultItem.download?.getOrNull(0)?.fileSize?.toLongOrNull() ?: 0L
                        }
                    }
                }
            }
        _selectedPageState.update { formatSize(totalSize) }
        _groupState.update { records }
        _busyState.update { false }
    }

    /**
     * Does not return on its own: collectLatest keeps collecting until the coroutine is cancelled,
     * which is why it runs inside sortJob.
     */
    suspend fun getAllPlayDownloaded(sort: Boolean) {
        _busyState.update { true }
        repository.getPlayDownloadedFlow(sort).collectLatest { records ->
            _webRecordsState.update { records }
            // Keep only checked pages once any page has been checked
            _downloadedItemsState.update {
                // Reads _checkedState at each emission, so the page checked in init applies here;
                // with nothing checked, every record passes.
                _webRecordsState.value?.filter {
                    if (_checkedState.value.isNotEmpty()) _checkedState.value[it.pageId] == true else true
                }
            }
            stateChangeAction(sortStateFlow.value)
        }
    }

    /**
     * Sets the mode, then recomputes from the current filtered list on IO. A mode other than 1 or
     * 2 changes the mode but starts no calculation, so busy stays true and groups shows the detail
     * list.
     */
    fun stateChangeAction(mType: Int) {
        _busyState.update { true }
        _sortState.update { mType }
        viewModelScope.launch(Dispatchers.IO) {
            val downloadedItems = _downloadedItemsState.value ?: emptyList()
            when (mType) {
                1 -> calculateWebRecords(downloadedItems)
                2 -> calculateGroups(downloadedItems)
            }
        }
    }

    fun deleteDownloadItem(item: DetailModel?) {
        viewModelScope.launch(Dispatchers.IO) {
            // runCatching swallows errors from the file deletion, so the record is still updated
            // below.
            runCatching {
                // Both files come from the entry at currentPosition, the same entry that is reset
                // below.
                val file = File(item?.items?.getOrNull(item.currentPosition)?.downloadPath ?: "")
                val imageFile = File(item?.items?.getOrNull(item.currentPosition)?.downloadImage ?: "")
                if (file.exists()) {
                    file.delete()
                }
                if (imageFile.exists()) {
                    imageFile.delete()
                }
            }
            // Inside this lambda "repository" is the item list, not the class field.
            item?.items?.let { repository ->
                repository.getOrNull(item.currentPosition)
            }?.let { findItem ->
                findItem.isDownloaded = false
                findItem.downloadPath = ""
                findItem.downloadImage = ""
            }
            item?.let {
                repository.playDatabase.playDao.updateRecord(it.toEntity())
            }
            // Restarts the reload with the flag last stored by toggleDownloads.
            onSortStateChange(_loadingState.value)
        }
    }

    fun deleteDownloadProgressItem(item: DownloadEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.dataStore.deleteProgress(item)
        }
    }

    fun updateDownloadItem(item: DownloadEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            // Mutates the given entity in place before saving, so the caller's object also carries
            // the new time and canceled flag.
            item.apply {
                addedTime = System.currentTimeMillis()
                canceled = false
            }
            repository.dataStore.updateProgress(item)
        }
    }

    /**
     * Holds the running getAllPlayDownloaded collection; onSortStateChange cancels it before
     * starting another.
     */
    private var sortJob: Job? = null

    fun onSortStateChange(sort: Boolean) {
        sortJob?.cancel()
        sortJob = viewModelScope.launch(Dispatchers.IO) {
            getAllPlayDownloaded(sort)
        }
    }

    fun checkDownloadInProgressExist() {
        // Each call starts another collector that copies every progress list into
        // progressStateFlow until viewModelScope ends.
        viewModelScope.launch(Dispatchers.IO) {
            repository.dataStore.progressFlow().collectLatest { downloads ->
                _progressState.update { downloads.toMutableList() }
            }
        }
    }
}
