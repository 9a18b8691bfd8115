/*
 * Holds the state of the landing screen and the screens it opens as state flows, each private
 * mutable flow exposed through a read-only view, and updates them from UI calls and repository
 * results. At construction it starts three loads on IO: the init API, the user data and the user's
 * boxes. The init API's answer fills the landing logos, and the radio list is loaded after it.
 * Base pages are paged per address: getBaseDetails starts at most one request per address,
 * handleBaseDetailsResult appends the containers, advances the page number and marks the address
 * exhausted, and getSearchText or a mediaLandingBox call resets the address. Playlist, bookmark,
 * reminder and play-record calls go to the database repository, several through runBlocking so the
 * caller waits for the answer.
 */
package ir.talletix.ui.landing

import android.content.Context
import android.util.Log
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.talletix.R
import ir.talletix.database.model.DownloadEntity
import ir.talletix.network.model.BasePageModel
import ir.talletix.network.model.ContainerModel
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.LandingPageModel
import ir.talletix.network.model.MainBaseModel
import ir.talletix.network.model.MessageDuration
import ir.talletix.network.model.MessageType
import ir.talletix.network.model.PlaylistModel
import ir.talletix.network.model.ProgramModel
import ir.talletix.network.model.RadioIconsModel
import ir.talletix.network.model.ReminderBaseModel
import ir.talletix.network.model.ReminderModel
import ir.talletix.network.model.ThemeMode
import ir.talletix.network.repository.ApiRepository
import ir.talletix.network.repository.ContentRepository
import ir.talletix.network.repository.DatabaseRepositoryImpl
import ir.talletix.network.repository.SettingsRepository
import ir.talletix.ui.audioCommand.QuickCommandExtractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.jvm.internal.Ref
import unnamed.CityRepository
import unnamed.Event
import unnamed.Resource
import unnamed.SearchResult
import unnamed.logItemClick
import unnamed.toEntity

/**
 * Takes its repositories through the constructor; the context supplies the message strings for the
 * playlist warnings.
 */
class LandingViewModel constructor(
    internal val contentRepository: ContentRepository,
    internal val mediaRepository: SettingsRepository,
    internal val infoRepository: ApiRepository,
    internal val preferences: CityRepository,
    internal val databaseRepository: DatabaseRepositoryImpl,
    internal val context: Context
) : ViewModel() {

    /**
     * The running search call; searchText and searchDeactive each cancel it before starting their
     * own, so an older call cannot write after a newer one.
     */
    private var searchJob: Job? = null
    /**
     * A child of the view model's job, used only by the init-API load started in init;
     * openBaseCenter cancels it, which stops that load and the radio load chained after it. Once
     * cancelled it stays cancelled.
     */
    private val job: Job = Job(viewModelScope.coroutineContext[Job])

    val radioListFlow = MutableStateFlow<List<Any>>(ArrayList())
    private val baseCenterDataFlow = MutableStateFlow<BasePageModel?>(null)
    private val programDetailFlow = MutableStateFlow<Any?>(null)
    private val radioChannelFlow = MutableStateFlow<Any?>(null)
    private val livePlayFlow = MutableStateFlow<Any?>(null)
    private val audioCommandStateFlow = MutableStateFlow<Event<QuickCommandExtractor.QuickAction>?>(null)
    internal val playlistModelFlow = MutableStateFlow<List<PlaylistModel>>(ArrayList())
    private val playListFlow = MutableStateFlow<PlaylistModel?>(null)
    private val mediaDetailFlow = MutableStateFlow<List<ContainerModel>>(ArrayList())
    private val selectedBaseCenterStateFlow = MutableStateFlow<MainBaseModel?>(null)
    private val statusListFlow = MutableStateFlow<List<String>>(emptyList())
    private val selectedBaseCenterTitleFlow = MutableStateFlow("")
    private val selectedBaseCenterFlow = MutableStateFlow("")
    val selectedMediaDetailFlow = MutableStateFlow("")
    val selectedRadioChannelFlow = MutableStateFlow("")
    val baseCenterFlow = MutableStateFlow("")
    private val selectedRadioChannelStateFlow = MutableStateFlow<RadioIconsModel?>(null)
    private val srtLinkFlow = MutableStateFlow<Any?>(null)
    private val questionFlow = MutableStateFlow<Any?>(null)
    val question = questionFlow.asStateFlow()
    private val searchResultFlow = MutableStateFlow<Any?>(null)
    val searchResult = searchResultFlow.asStateFlow()

    init {
        MutableStateFlow<Any?>(null)
    }

    val srtLink = srtLinkFlow.asStateFlow()
    private val selectedProgramDetailStateFlow = MutableStateFlow<SearchResult<Long>?>(null)
    val selectedProgramDetailState = selectedProgramDetailStateFlow.asStateFlow()
    private val orientationFlow = MutableStateFlow(false)
    val orientation = orientationFlow.asStateFlow()
    /**
     * The message the screen shows, with its type and duration; null means no message, and
     * clearMessage sets it back to null.
     */
    internal val messageFlow = MutableStateFlow<Triple<String, MessageType, MessageDuration>?>(null)
    val message = messageFlow.asStateFlow()
    private val bookmarkStateFlow = MutableStateFlow<Any?>(null)
    val bookmarkState = bookmarkStateFlow.asStateFlow()
    /**
     * Starts collecting the preference only when first read and keeps collecting while the view
     * model lives; false is shown until the first value arrives.
     */
    val kidsLockState = preferences.getKidsLockStateFlow().stateIn(viewModelScope, SharingStarted.Lazily, false)
    private val initApiFlow = MutableStateFlow<Any?>(null)
    val initApi = initApiFlow.asStateFlow()

    /**
     * The starting value is read with runBlocking, so building the view model blocks the calling
     * thread until the theme preference emits once; after that the flow follows every change.
     */
    val themeFlow = preferences.getThemeStateFlow().stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        runBlocking { preferences.getThemeStateFlow().first() }
    )
    /**
     * Reads the theme once at construction and keeps that value; it does not follow later
     * preference changes.
     */
    val firstThemeFlow = MutableStateFlow(runBlocking { preferences.getThemeStateFlow().first() })

    private val userApiFlow = MutableStateFlow<Any?>(null)
    val userApi = userApiFlow.asStateFlow()
    /**
     * The download in focus as (Int, entity), paired with a download list that may be null; the
     * whole value is null when no download is set.
     */
    private val downloadStateFlow = MutableStateFlow<Pair<Pair<Int, DownloadEntity>, List<DownloadEntity>?>?>(null)
    val downloadState = downloadStateFlow.asStateFlow()
    private val userConfigFlow = MutableStateFlow<Any?>(null)
    val userConfig = userConfigFlow.asStateFlow()
    /**
     * Set by searchText, and may be null when that call passes null.
     */
    val baseCenterFlowFlow = MutableStateFlow<String?>(null)
    private val reminderModelFlow = MutableStateFlow<Event<ReminderBaseModel>?>(null)
    val reminderModel = reminderModelFlow.asStateFlow()
    private val mediaDetailResultFlow = MutableStateFlow<Any?>(null)
    val mediaDetailResult = mediaDetailResultFlow.asStateFlow()
    private val radiosFlow = MutableStateFlow<Any?>(null)
    val radios = radiosFlow.asStateFlow()
    private val addToPlaylistResultFlow = MutableStateFlow<Any?>(null)
    val addToPlaylistResult = addToPlaylistResultFlow.asStateFlow()
    private val deletePlaylistResultFlow = MutableStateFlow<Any?>(null)
    val deletePlaylistResult = deletePlaylistResultFlow.asStateFlow()
    /**
     * Reset to 0 at once whenever setBaseBox or onRadioClick chooses a base or a radio.
     */
    private val getLandingListFlow = MutableStateFlow(0)
    val landingListState = getLandingListFlow.asStateFlow()
    private val updatePlaylistResultFlow = MutableStateFlow<Any?>(null)
    val updatePlaylistResult = updatePlaylistResultFlow.asStateFlow()

    val playlistModels = playlistModelFlow.asStateFlow()
    val baseCenterData = baseCenterDataFlow.asStateFlow()
    val programDetail = programDetailFlow.asStateFlow()
    val radioChannel = radioChannelFlow.asStateFlow()
    val livePlay = livePlayFlow.asStateFlow()
    val audioCommandState = audioCommandStateFlow.asStateFlow()
    val playList = playListFlow.asStateFlow()
    val selectedBaseCenter = selectedBaseCenterFlow.asStateFlow()
    val selectedBaseCenterTitle = selectedBaseCenterTitleFlow.asStateFlow()
    val mediaDetail = mediaDetailFlow.asStateFlow()
    val selectedBaseCenterState = selectedBaseCenterStateFlow.asStateFlow()
    val statusList = statusListFlow.asStateFlow()
    val selectedRadioChannelState = selectedRadioChannelStateFlow.asStateFlow()

    private val liveChannelFlow = MutableStateFlow<Any?>(null)
    val liveChannel = liveChannelFlow.asStateFlow()
    /** The programs a spoken phrase picked (loadPrograms); the radio centre shows them on its programs tab. */
    private val programListFlow = MutableStateFlow<List<ProgramModel>?>(null)
    val programList = programListFlow.asStateFlow()
    private val scheduleFlow = MutableStateFlow<Any?>(null)
    val schedule = scheduleFlow.asStateFlow()
    /** The base pages shown as logos on the landing screen, from the init API's Base list. */
    private val landingItemsFlow = MutableStateFlow(ArrayList<MainBaseModel>())
    val landingItems = landingItemsFlow.asStateFlow()
    /** Set when the init API fails, so the landing screen stops its spinner and shows a message. */
    private val errorEventFlow = MutableStateFlow<SearchResult<String>?>(null)
    val errorEvent = errorEventFlow.asStateFlow()
    /** The current theme's background colour, as the landing screen last drew it. */
    val backgroundColor = MutableStateFlow(Color.Unspecified)

    /**
     * Like kidsLockState, these start collecting on first read and show null or "" until the
     * stored value arrives.
     */
    val userInfoState = preferences.getUserInfoFlow().stateIn(viewModelScope, SharingStarted.Lazily, null)
    val userIdState = preferences.getUserIdFlow().stateIn(viewModelScope, SharingStarted.Lazily, "")
    val userNameState = preferences.getUserNameFlow().stateIn(viewModelScope, SharingStarted.Lazily, "")
    val userPhoneState = preferences.getUserPhoneFlow().stateIn(viewModelScope, SharingStarted.Lazily, "")

    /**
     * The three loads run in parallel; only the init-API load is tied to job, so openBaseCenter
     * can stop it without stopping the two user loads.
     */
    init {
        viewModelScope.launch(Dispatchers.IO + job) {
            getLandingItems()
        }
        viewModelScope.launch(Dispatchers.IO) {
            userApiLoader()
        }
        viewModelScope.launch(Dispatchers.IO) {
            userBoxesLoader()
        }
    }

    private val commentFlow = MutableStateFlow<Any?>(null)
    val comment = commentFlow.asStateFlow()
    /**
     * Per address, true while its page request is loading.
     */
    val baseCenterItemStateFlow = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    /**
     * Per address, the page number the next request asks for; a missing entry means page 1.
     */
    val baseCenterItemFlows = MutableStateFlow<Map<String, Int>>(emptyMap())
    /**
     * Per address, true once no more pages are to be fetched.
     */
    val baseCenterItemFailureFlow = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    val searchTextListener = MutableStateFlow("")
    /**
     * The address whose last request failed; getBaseDetails clears it at the start of each call.
     */
    private val baseDetailsErrorFlow = MutableStateFlow<String?>(null)
    val baseDetailsError: StateFlow<String?> = baseDetailsErrorFlow
    /**
     * Per address, the containers gathered over all pages so far, in the order the pages arrived.
     */
    private val baseCenterLandingItemsFlow = MutableStateFlow<Map<String, List<ContainerModel>>>(LinkedHashMap())
    val baseCenterLandingItems = baseCenterLandingItemsFlow.asStateFlow()
    /**
     * Per address, the last non-null page model received, read for its infinity flag.
     */
    private val baseCenterLandingItemStatusFlow = MutableStateFlow<Map<String, BasePageModel>>(LinkedHashMap())
    val baseCenterLandingItemStatus = baseCenterLandingItemStatusFlow.asStateFlow()
    /**
     * The request in flight per address. getBaseDetails and the IO result handler both touch it,
     * so every access is synchronized on the map itself.
     */
    private val baseCenterJobMap = LinkedHashMap<String, Job>()

    fun setSearchText(text: String) {
        searchTextListener.value = text
    }

    /**
     * Selects a base and clears any radio selection, while onRadioClick does the reverse, so these
     * two calls leave at most one of the two selected.
     */
    fun setBaseBox(baseCenterModel: MainBaseModel?) {
        getLandingListFlow.value = 0
        viewModelScope.launch(Dispatchers.IO) {
            selectedBaseCenterFlow.value = baseCenterModel?.id ?: ""
            selectedBaseCenterTitleFlow.value = baseCenterModel?.logoTitle ?: ""
            selectedRadioChannelStateFlow.value = null
            selectedBaseCenterStateFlow.value = baseCenterModel
        }
        // The click is logged with the id, falling back to the title, and the title, falling back
        // to the id; a model with a null id and the title News logs (News, News).
        logItemClick(baseCenterModel?.id ?: baseCenterModel?.logoTitle ?: "", baseCenterModel?.logoTitle ?: baseCenterModel?.id ?: "")
    }

    fun setProgramDetail(value: Long) {
        selectedProgramDetailStateFlow.value = SearchResult(value)
    }

    /**
     * Always sets the search text; only when boolean is true does it also set baseCenterFlow to
     * the same question.
     */
    fun onQuestionClick(question: String, boolean: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            searchTextListener.value = question
            if (boolean) {
                baseCenterFlow.value = question
            }
        }
    }

    /**
     * Mirrors setBaseBox for a radio. programList is cleared at once so programs picked for an
     * earlier radio do not show, and the media detail title and the base selection are cleared on
     * IO.
     */
    fun onRadioClick(radioIconsModel: RadioIconsModel?) {
        getLandingListFlow.value = 0
        programListFlow.value = null
        viewModelScope.launch(Dispatchers.IO) {
            selectedBaseCenterFlow.value = radioIconsModel?.id ?: ""
            selectedBaseCenterTitleFlow.value = radioIconsModel?.title ?: ""
            selectedMediaDetailFlow.value = ""
            selectedBaseCenterStateFlow.value = null
            selectedRadioChannelStateFlow.value = radioIconsModel
        }
        logItemClick(radioIconsModel?.id ?: radioIconsModel?.title ?: "", radioIconsModel?.title ?: radioIconsModel?.id ?: "")
    }

    /**
     * time is in milliseconds, and null takes the current time. Each call posts a new Event
     * holding the reminder.
     */
    fun setReminder(name: String, hour: String, min: String, day: String, fileId: String, time: Long?, note: String) {
        val currentTime = time ?: System.currentTimeMillis()
        reminderModelFlow.value = Event(ReminderBaseModel(fileId, hour, min, day, note, currentTime, name))
    }

    /**
     * Cancels job first, which stops the start-up init-API load if it is still running, then sets
     * the selected base id and title on IO.
     */
    fun openBaseCenter(id: String, model: String) {
        job.cancel()
        viewModelScope.launch(Dispatchers.IO) {
            selectedBaseCenterFlow.value = id
            selectedBaseCenterTitleFlow.value = model
        }
    }

    // Serial page: the colour taken from the serial's cover, and the link to its base page.
    private val channelImageState = MutableStateFlow<Color?>(null)
    val channelImageFlow = channelImageState.asStateFlow()

    fun setChannelImage(color: Color) {
        channelImageState.value = color
    }

    // Download page: the detail playing in the panel, and the download service the page is bound to.
    val selectedDetailItem = MutableStateFlow<DetailModel?>(null)
    var downloadService: ir.talletix.ui.download.DownloadService? = null
        private set

    /**
     * Stores the bound service, or null when unbound, and sets the download state with no list; a
     * null state clears it.
     */
    fun updateDownloadService(service: ir.talletix.ui.download.DownloadService?, state: Pair<Int, DownloadEntity>?) {
        downloadService = service
        setDownloadState(state, null)
    }

    /** Opens the base page the serial belongs to, as a base link from a reminder does. */
    fun openBase(item: ir.talletix.network.model.SerialModel?, navigator: androidx.navigation.NavController) {
        // Does nothing for a null item or a serial without channelId; a null baseName gives an
        // empty title.
        val id = item?.channelId ?: return
        openBaseCenter(id, item.baseName ?: "")
        // The id replaces {id} in the route, so id 42 gives CenterScreen/42.
        navigator.navigate("CenterScreen/{id}".replace("{id}", id))
    }

    /** The programs at url (a radio's programs feed) whose titles hold filter, the words RadioCenterAction heard. */
    fun loadPrograms(url: String, filter: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Every Success replaces the list, while Loading and Error leave it unchanged. The
            // match is case-sensitive and a null title never matches: the filter news keeps
            // Morning news but not News hour.
            mediaRepository.getPrograms(url).collect { result ->
                if (result is Resource.Success) programListFlow.value = result.data.filterIsInstance<ProgramModel>().filter { it.title?.contains(filter) == true }
            }
        }
    }

    /**
     * Runs on the main dispatcher, while openRadioChannel and openBaseCenter set the same two
     * flows on IO.
     */
    fun openProgramDetail(id: String, model: String) {
        viewModelScope.launch {
            selectedBaseCenterFlow.value = id
            selectedBaseCenterTitleFlow.value = model
        }
    }

    fun openRadioChannel(id: String, model: String) {
        viewModelScope.launch(Dispatchers.IO) {
            selectedBaseCenterFlow.value = id
            selectedBaseCenterTitleFlow.value = model
        }
    }

    /**
     * Resets paging for url: it drops the gathered containers, sets the next page to 1 and clears
     * the exhausted flag, so the next getBaseDetails for url fetches page 1 again.
     */
    fun getSearchText(url: String) {
        baseCenterLandingItemsFlow.update { it - url }
        baseCenterItemFlows.update { it + (url to 1) }
        baseCenterItemFailureFlow.update { it + (url to false) }
    }

    fun saveOrientationState(checked: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            orientationFlow.value = checked
        }
    }

    /**
     * Only writes the preference; themeFlow picks up the change from the preference flow.
     */
    fun saveThemeState(themeMode: ThemeMode) {
        viewModelScope.launch(Dispatchers.IO) {
            preferences.saveThemeState(themeMode)
        }
    }

    /**
     * Cancels any pending search call, resets paging for the search text used as an address, then
     * sets the search text; a null text becomes "".
     */
    fun searchDeactive(searchText: String?, title: String?) {
        searchJob?.cancel()
        getSearchText(searchText ?: "")
        searchJob = viewModelScope.launch {
            searchTextListener.value = searchText ?: ""
        }
    }

    /**
     * Cancels any pending search call and passes the text, null included, to baseCenterFlowFlow.
     */
    fun searchText(searchText: String?, title: String?) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            baseCenterFlowFlow.value = searchText
        }
    }

    /**
     * A null item gives null whatever the list is; otherwise the value is the pair (item, list),
     * and the list may be null.
     */
    fun setDownloadState(downloadItem: Pair<Int, DownloadEntity>?, downloadList: List<DownloadEntity>?) {
        downloadStateFlow.value = downloadItem?.let { Pair(it, downloadList) }
    }

    fun showMessage(message: String, type: MessageType) {
        // Always uses the MEDIUM duration.
        messageFlow.value = Triple(message, type, MessageDuration.MEDIUM)
    }

    /**
     * Blocks the calling thread until the database returns the updated model; a null pageId or
     * pageType is passed as "".
     */
    fun updatePlayRecords(detailModel: DetailModel): DetailModel {
        return runBlocking {
            databaseRepository.updatePlayRecords(detailModel, detailModel.pageId ?: "", detailModel.pageType ?: "")
        }
    }

    fun updatePlaylistName(playlistName: String, key: String) {
        viewModelScope.launch {
            databaseRepository.updatePlaylistName(playlistName, key)
        }
    }

    /**
     * Checks and inserts with two separate blocking calls. A new name gives (true, the id the
     * insert returns); an existing name gives (false, 0) and posts the exists warning. Adding Road
     * twice returns (true, id) and then (false, 0).
     */
    fun addNewPlaylist(name: String): Pair<Boolean, Long> {
        val isPlaylistExist = runBlocking { databaseRepository.isPlaylistExist(name) }
        return if (!isPlaylistExist) {
            val id = runBlocking { databaseRepository.addNewPlaylist(name) }
            Pair(true, id)
        } else {
            messageFlow.value = Triple(context.getString(R.string.landing_playlistExists), MessageType.WARNING, MessageDuration.MEDIUM)
            Pair(false, 0L)
        }
    }

    /**
     * The part checked is items[currentPosition]; a position outside the list gives the check a
     * null key, and a null playlist title is checked as "".
     */
    fun addToExistingPlaylist(playlist: PlaylistModel, detailModel: DetailModel, duration: Int) {
        viewModelScope.launch {
            // A part already in this playlist is refused with a message, not added twice.
            if (databaseRepository.mediaFileHelper.isInPlaylist(playlist.title.orEmpty(), detailModel.items?.getOrNull(detailModel.currentPosition)?.fileKey))
                messageFlow.value = Triple(context.getString(R.string.playlist_already_in), MessageType.ERROR, MessageDuration.MEDIUM)
            else databaseRepository.addToPlaylist(playlist, detailModel, duration)
        }
    }

    fun bookmarkItem(id: String, title: String, isbookMark: Boolean, isPlaylist: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            databaseRepository.bookmark(id, title, isbookMark, isPlaylist)
        }
    }

    fun clearMessage() {
        messageFlow.value = null
    }

    /**
     * Wraps each action in a new Event before publishing it.
     */
    fun clickMainAction(action: QuickCommandExtractor.QuickAction) {
        viewModelScope.launch {
            audioCommandStateFlow.value = Event(action)
        }
    }

    /**
     * Blocks until the insert finishes and returns the Long the DAO gives back for it.
     */
    fun createReminder(reminderModel: ReminderModel): Long {
        return runBlocking {
            databaseRepository.reminderHelper.reminderDao.insert(reminderModel.toEntity())
        }
    }

    fun deletePlaylist(playlistModel: PlaylistModel) {
        viewModelScope.launch {
            databaseRepository.deletePlaylist(playlistModel)
        }
    }

    fun deletePlaylistItem(playlistModel: PlaylistModel) {
        viewModelScope.launch {
            databaseRepository.deletePlaylistItem(playlistModel)
        }
    }

    /**
     * Delete and update use the entity form of the model, as createReminder does.
     */
    fun deleteReminder(reminderModel: ReminderModel) {
        viewModelScope.launch(Dispatchers.IO) {
            databaseRepository.reminderHelper.reminderDao.delete(reminderModel.toEntity())
        }
    }

    fun editReminder(reminderModel: ReminderModel) {
        viewModelScope.launch(Dispatchers.IO) {
            databaseRepository.reminderHelper.reminderDao.update(reminderModel.toEntity())
        }
    }

    /**
     * collectLatest cancels a getAllPlaylistItemBody call that is still running when a newer
     * playlist list arrives.
     */
    fun getAllPlaylistItem() {
        viewModelScope.launch {
            databaseRepository.playlistHelper.getAllPlaylistItem().collectLatest { playlist ->
                getAllPlaylistItemBody(this@LandingViewModel, playlist)
            }
        }
    }

    /**
     * Loads the next page of the base page at address, or decides there is nothing more to load. A
     * mediaLandingBox call first resets the address, as getSearchText does. With
     * mediaLandingContainerStatus true and containers already held for the address, no request is
     * made, and the address is marked exhausted when the held result is empty or its page model
     * lacks infinity. Otherwise a request for the current page starts on IO unless one for the
     * address is still active.
     */
    fun getBaseDetails(address: String, mediaLandingContainerStatus: Boolean, mediaLandingBox: Boolean = false, infinity: String? = null, active: Boolean? = false) {
        Log.d("LandingTT", "address=$address")
        baseDetailsErrorFlow.value = null
        if (mediaLandingBox) {
            baseCenterLandingItemsFlow.update { it - address }
            baseCenterItemFlows.update { it + (address to 1) }
            baseCenterItemFailureFlow.update { it + (address to false) }
        }
        // Read after the reset above, so a mediaLandingBox call never takes the cached branch.
        val localState = baseCenterLandingItemsFlow.value
        if (mediaLandingContainerStatus && localState.containsKey(address)) {
            // The held result counts as empty when it has no containers, or one container with
            // null or empty boxes.
            var isFullView = false
            if (localState[address].isNullOrEmpty()) {
                isFullView = true
            } else if (localState[address]?.size == 1) {
                if (localState[address]?.get(0)?.boxes.isNullOrEmpty()) {
                    isFullView = true
                }
            }
            // infinity is on when it is true in any letter case, or 1; a missing status or a null
            // infinity counts as off. TRUE keeps paging, while 0 stops it.
            val noInfinity = baseCenterLandingItemStatusFlow.value[address]?.infinity?.lowercase() != "true" &&
                    baseCenterLandingItemStatusFlow.value[address]?.infinity != "1"
            if (isFullView || noInfinity) {
                baseCenterItemFailureFlow.update { it + (address to true) }
            }
        } else {
            // The check and the insert happen under one lock, so two calls for the same address
            // start only one request. A finished job stays in the map until its result handler
            // removes it, and isActive false lets a new request replace it.
            synchronized(baseCenterJobMap) {
                if (baseCenterJobMap[address] != null && baseCenterJobMap[address]?.isActive == true) {
                    return
                }
                baseCenterJobMap[address] = viewModelScope.launch(Dispatchers.IO) {
                    // The page number comes from baseCenterItemFlows, and is 1 when the address
                    // has no entry yet.
                    contentRepository.getBaseDetails(address, infinity, baseCenterItemFlows.value[address] ?: 1).collect { result ->
                        handleBaseDetailsResult(address, result)
                    }
                }
            }
        }
    }

    /**
     * Loading sets the address's loading flag. Error clears the flag, records the address as
     * failed and frees it for a new request. Success does the paging bookkeeping below, then
     * clears the flag and frees the address.
     */
    fun handleBaseDetailsResult(address: String, result: Resource<BasePageModel>) {
        when (result) {
            is Resource.Loading -> {
                baseCenterItemStateFlow.update { it + (address to true) }
            }
            is Resource.Error -> {
                baseCenterItemStateFlow.update { it + (address to false) }
                baseDetailsErrorFlow.value = address
                synchronized(baseCenterJobMap) { baseCenterJobMap.remove(address) }
            }
            is Resource.Success -> {
                val page = result.data
                val pageContainers = page?.containers
                // A page with no containers, or with one container whose boxes list is empty, has
                // nothing behind it. A null page is not counted here, but its null infinity still
                // stops paging below.
                val isEmptyPage = page != null && (pageContainers.isNullOrEmpty() ||
                        (pageContainers.size == 1 && pageContainers[0].boxes?.size == 0))
                val noInfinity = page?.infinity?.lowercase() != "true" && page?.infinity != "1"
                // No further pages to load for this address
                if (isEmptyPage || noInfinity) {
                    baseCenterItemFailureFlow.update { it + (address to true) }
                }
                if (page != null) {
                    // Only a non-null page replaces the stored status, so a null page leaves the
                    // previous page's infinity in place.
                    baseCenterLandingItemStatusFlow.update { it + (address to page) }
                }
                // Advances the next page number even when the page was empty: from no entry (1) to
                // 2, then 3, and so on.
                baseCenterItemFlows.update { it + (address to ((it[address] ?: 1) + 1)) }
                val containers = page?.containers ?: emptyList()
                if (containers.isEmpty() || (containers.size == 1 && containers[0].boxes.isNullOrEmpty())) {
                    // With nothing to add, an address seen before keeps its gathered containers,
                    // and a new address gets an empty list, which makes containsKey true for the
                    // cached branch of getBaseDetails.
                    baseCenterLandingItemsFlow.update { if (!it.containsKey(address)) it + (address to emptyList()) else it }
                } else {
                    // The copies get the page's baseId and baseName, falling back to the selected
                    // base's id and title, and the page's own containers are left unchanged.
                    val newContainers = containers.map { container ->
                        val copied = container.copy()
                        copied.baseId = page?.baseId ?: selectedBaseCenterFlow.value
                        copied.baseName = page?.baseName ?: selectedBaseCenterTitleFlow.value
                        copied
                    }
                    // New containers go after those from earlier pages, so 3 held plus 2 new gives
                    // 5.
                    baseCenterLandingItemsFlow.update { it + (address to (it[address] ?: emptyList()) + newContainers) }
                }
                // Cleared only after the containers are stored.
                baseCenterItemStateFlow.update { it + (address to false) }
                synchronized(baseCenterJobMap) { baseCenterJobMap.remove(address) }
            }
        }
    }

    /**
     * Blocks until both links are read; a missing or failed value (getOrNull gives null) falls
     * back to the matching default in the companion object.
     */
    fun getContactLink(): Pair<String, String> {
        val link = runBlocking {
            val commentLink = preferences.getCommentListLink().getOrNull() ?: DEFAULT_COMMENT_LINK
            val sendLink = preferences.getSendCommentLink().getOrNull() ?: DEFAULT_SEND_LINK
            Pair(commentLink, sendLink)
        }
        return link
    }

    /**
     * collectLatest returns only when the init-API flow completes, so getRadios runs after it; a
     * newer emission cancels the body still handling an older one.
     */
    suspend fun getLandingItems() {
        contentRepository.getInitApi().collectLatest {
            // Every emission is stored, Loading and Error included, and getLandingAddress reads
            // it.
            initApiFlow.value = it
            when (it) {
                is Resource.Success -> {
                    saveLandingPageBody(this, it, Ref.ObjectRef<String>().apply { element = "" })
                    // A null data or base list gives an empty logo list.
                    landingItemsFlow.value = ArrayList(it.data?.base.orEmpty())
                }
                is Resource.Error -> errorEventFlow.value = SearchResult(it.toString())
                else -> {}
            }
        }
        getRadios { }
    }

    fun setBackgroundColor(color: Color) {
        backgroundColor.value = color
    }

    /** The landing page's address from the init API; "" until the init API has answered. */
    fun getLandingAddress(): String = (initApiFlow.value as? Resource.Success<*>)?.let { (it.data as LandingPageModel).landingAddress } ?: ""

    fun getLivePlay(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            selectedBaseCenterFlow.value = id
        }
    }

    fun getMediaDetail(title: String) {
        viewModelScope.launch(Dispatchers.IO) {
            selectedMediaDetailFlow.value = title
        }
    }

    /**
     * Stores each emission, Loading and Error included, and calls callback after each one;
     * suspends until the radio flow completes.
     */
    suspend fun getRadios(callback: () -> Unit) {
        mediaRepository.getRadios().collectLatest {
            radiosFlow.value = it
            callback()
        }
    }

    fun getSrtLink(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            selectedBaseCenterFlow.value = id
        }
    }

    /**
     * An unset or failed preference counts as active; any stored value other than 1 means off.
     */
    fun getVoiceActive(): Boolean {
        val active = runBlocking { preferences.getVoiceActive().getOrNull() ?: DEFAULT_ACTIVE }
        return active == "1"
    }

    // What the program page reads: the colour taken from the program's artwork and the
    // result of the follow request (true once the program is followed).
    private val dominantColorFlow = MutableStateFlow<Color?>(null)
    val dominantColor = dominantColorFlow.asStateFlow()
    val followResult = MutableStateFlow<Boolean?>(null)

    fun updateDominantColor(color: Color) {
        dominantColorFlow.value = color
    }
    // Bottom bar: the tab the view model selects (progressFlow, 2 the search tab, as a
    // spoken base's search sets it), and the bar's colours; Unspecified leaves the theme's colours.
    val progressFlow = MutableStateFlow(0)
    val selectedTabIndex = progressFlow.asStateFlow()
    /** Spoken words that SearchScreen takes as its search text (CenterScreenAction). */
    val searchFlow = MutableStateFlow<SearchResult<String>?>(null)
    /**
     * Only read-only views of these two flows are kept, so both hold Unspecified for the view
     * model's whole life.
     */
    val selectedChipColor = MutableStateFlow(Color.Unspecified).asStateFlow()
    val strokes = MutableStateFlow(Strokes(Color.Unspecified)).asStateFlow()
    /** The user's boxes from the user-data answer (userBoxesLoader). */
    val userBoxes = MutableStateFlow<List<ir.talletix.network.model.BoxesModel>>(emptyList())
    // Player panel: the colour of the station chosen in the panel's station list.
    private val stationColorFlow = MutableStateFlow(Color.Unspecified)
    val stationColor = stationColorFlow.asStateFlow()

    fun setStationColor(color: Color) {
        stationColorFlow.value = color
    }

    /**
     * Fallbacks for getContactLink and getVoiceActive; DEFAULT_ACTIVE set to 1 turns voice on when
     * nothing is stored.
     */
    companion object {
        private const val DEFAULT_COMMENT_LINK = "http://api.radio.example/interactions/listcomments/"
        private const val DEFAULT_SEND_LINK = "http://api.radio.example/interactions/sendcomment/?ch=2051"
        private const val DEFAULT_ACTIVE = "1"
    }
}

/** Line colours of the bars. */
data class Strokes(val divideColor: Color)
