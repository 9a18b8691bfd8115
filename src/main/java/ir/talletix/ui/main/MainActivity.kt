package ir.talletix.ui.main

import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.MainBaseModel
import ir.talletix.network.model.MainRadioModel
import ir.talletix.network.model.MessageType
import ir.talletix.network.model.RadioIconsModel
import ir.talletix.network.model.ThemeMode
import ir.talletix.ui.center.BaseMainScreen
import ir.talletix.ui.center.CenterScreen
import ir.talletix.ui.center.SearchScreen
import ir.talletix.ui.detail.detailRoute
import ir.talletix.ui.download.DownloadService
import ir.talletix.ui.general.playerpanel.PlayerPanel
import ir.talletix.ui.history.HistoryScreen
import ir.talletix.ui.landing.LandingMain
import ir.talletix.ui.landing.LandingViewModel
import ir.talletix.ui.library.LibraryScreen
import ir.talletix.ui.main.component.BottomBar
import ir.talletix.ui.playlist.Playlist
import ir.talletix.ui.radio.comment.Comment
import ir.talletix.ui.player.MediaService
import ir.talletix.ui.program.ProgramDetail
import ir.talletix.ui.radio.RadioCenterScreen
import ir.talletix.ui.radio.schedule.TimeSchedule
import ir.talletix.ui.radio.timeArchive.TimeArchive
import java.net.URLEncoder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.Resource
import unnamed.SearchResult
import unnamed.ServiceUtils

/**
 * The Kotlin app's one activity: the theme, the navigation host over the app's routes and the
 * player panel bound to MediaService.
 */
class MainActivity : ComponentActivity() {

    val landingViewModel: LandingViewModel by viewModels { AppViewModelFactory }
    val mainViewModel: MainViewModel by viewModels { AppViewModelFactory }
    var currentDetail: DetailModel? = null
    var downloadService: DownloadService? = null
    /** A spoken radio or base with the rest of its phrase, set from the voice sheet's intent; RadioCenterAction and CenterScreenAction act on them. */
    val radioSearchState = mutableStateOf<SearchResult<Pair<RadioIconsModel?, String>>?>(null)
    val baseSearchState = mutableStateOf<SearchResult<Pair<MainBaseModel?, String>>?>(null)
    /** The connection of the latest play request, made by onPlay below. */
    lateinit var serviceConnection: ServiceConnection
    /** Re-attaches to a MediaService that is still playing when the activity comes back. */
    lateinit var returnServiceConnection: ServiceConnection

    fun vm(): LandingViewModel = landingViewModel

    fun viewModel(): LandingViewModel = landingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Java app's OrmLite database (Orm_Helper's DATABASE.db): its history, playlists and reminders are copied once.
        mainViewModel.checkDatabaseExist(getDatabasePath("DATABASE.db"))
        setContent {
            val theme by landingViewModel.themeFlow.collectAsState()
            val dark = theme == ThemeMode.DARK || (theme == ThemeMode.SYSTEM && isSystemInDarkTheme())
            MaterialTheme(colorScheme = if (dark) darkColorScheme() else lightColorScheme()) {
                Surface(Modifier.fillMaxSize()) {
                    MainContent()
                }
            }
        }
    }

    @Composable
    private fun MainContent() {
        val navController = rememberNavController()
        val scope = rememberCoroutineScope()
        val serviceState = remember { mutableStateOf<MediaService?>(null) }
        val playerState = remember { mutableStateOf<ExoPlayer?>(null) }
        val detailState = remember { mutableStateOf<DetailModel?>(null) }
        val mediaItemsState = remember { mutableStateOf<List<MediaItem>?>(null) }
        val callbackState = remember { mutableStateOf<((Boolean) -> Unit)?>(null) }
        val dragX = remember { mutableFloatStateOf(0f) }
        val dragY = remember { mutableFloatStateOf(0f) }
        val indexState = remember { mutableStateOf<Int?>(null) }
        val flagState = remember { mutableStateOf<Boolean?>(null) }
        val floatState = remember { mutableStateOf<Float?>(null) }
        val intentOpened = rememberSaveable { mutableStateOf(false) }
        val pageId = landingViewModel.selectedBaseCenter.collectAsState()
        val pageType = landingViewModel.selectedBaseCenterTitle.collectAsState()
        val onPlay: (DetailModel) -> Unit = { model ->
            detailState.value = model
            serviceConnection = PlaybackServiceConnection(
                model, this, serviceState, mediaItemsState, pageId, pageType, playerState, detailState,
                dragX, dragY, indexState, flagState, floatState
            )
            scope.launch {
                preparePlaybackQueue(model, scope, this@MainActivity, detailState, mediaItemsState, callbackState, serviceState, playerState)
            }
        }
        // The download page sits above the player panel while a detail plays.
        LaunchedEffect(detailState.value) { landingViewModel.selectedDetailItem.value = detailState.value }
        LaunchedEffect(Unit) {
            returnServiceConnection = MediaServiceConnection(
                this@MainActivity, serviceState, playerState, detailState, dragX, dragY, indexState, flagState, floatState
            )
            if (ServiceUtils.isServiceRunning(this@MainActivity, MediaService::class.java)) {
                bindReturnService(this@MainActivity, Intent(this@MainActivity, MediaService::class.java))
            }
            // Set once the intent has been acted on, so a recreation while it waits for the landing's data acts on it again.
            if (!intentOpened.value) {
                openFromIntent(navController)
                intentOpened.value = true
            }
        }
        // Routes the main view model asks for.
        LaunchedEffect(Unit) { BookmarkCollector(this@MainActivity, navController).run() }
        // Voice quick-actions: open a screen or drive the player.
        val command by landingViewModel.audioCommandState.collectAsState()
        val quickAction = remember { mutableStateOf<SearchResult<*>?>(null) }
        LaunchedEffect(command) {
            command?.getContentIfNotHandled()?.let {
                quickAction.value = SearchResult(it)
                handleQuickAction(quickAction, navController, scope, this@MainActivity, serviceState, playerState)
            }
        }
        // A spoken base: its centre, then the search for the rest of the phrase. Each action runs once, for the
        // value its effect was started with: openFromIntent may set the state before the effect of the empty state runs.
        val baseSearch = baseSearchState.value
        LaunchedEffect(baseSearch) { if (baseSearch != null) CenterScreenAction(baseSearchState, scope, this@MainActivity, navController)() }
        // A spoken radio with the rest of its phrase: its centre, then its schedule, archive or programs.
        val radioSearch = radioSearchState.value
        LaunchedEffect(radioSearch) { if (radioSearch != null) RadioCenterAction(radioSearchState, scope, this@MainActivity, navController)() }
        val route = navController.currentBackStackEntryAsState().value?.destination?.route
        // The view model's message shows for its duration, coloured by its type.
        val newMessage by landingViewModel.message.collectAsState()
        val message = remember { mutableStateOf(newMessage) }
        val messageVisible = remember { mutableStateOf(false) }
        val messageColor = remember { mutableStateOf(androidx.compose.ui.graphics.Color.DarkGray) }
        LaunchedEffect(newMessage) {
            message.value = newMessage
            updateMessageColor(0xFFFFA000, message, messageColor)
            launchTimedMessage(scope, message, this@MainActivity, messageVisible)
        }
        Column(Modifier.fillMaxSize()) {
            Box(Modifier.weight(1f)) {
                AppNavHost(navController, onPlay)
            }
            if (messageVisible.value) message.value?.let { Snackbar(containerColor = messageColor.value) { Text(it.first) } }
            PlayerPanel(detailState.value, playerState.value, serviceState.value, onPlay) { callbackState.value = it }
            // The landing screen comes before a base is chosen; the bar serves the screens after it.
            if (route != null && route != "LandingScreen") BottomBar(navController, landingViewModel, 0f)
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun AppNavHost(navController: NavHostController, onPlay: (DetailModel) -> Unit) {
        NavHost(navController = navController, startDestination = "LandingScreen") {
            // The serial page, the downloads and the playlists
            composable("DownloadScreen/{id}") {
                ir.talletix.ui.download.Download("", landingViewModel, navController, {}, {})
            }
            composable("SerialScreen/{url}/{id}") {
                ir.talletix.ui.serial.SerialDetail(navController, landingViewModel, onPlay)
            }
            composable("PlaylistScreen") {
                @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
                ir.talletix.ui.playlist.Playlist(landingViewModel, {}, onPlay)
            }
            composable("LandingScreen") {
                LandingMain(
                    navController,
                    landingViewModel,
                    onDetail = { it?.let(onPlay) },
                    onMessage = { vm().showMessage(it.first + "\n" + it.second, MessageType.WARNING) }
                )
            }
            // The program page, a radio's daily schedule and its time archive
            composable("ProgramScreen/{url}/{id}") {
                ProgramDetail(navController, landingViewModel, onPlay)
            }
            composable("TimeSchedule/{url}/{title}/{color}/{extra}") { entry ->
                val args = entry.arguments!!
                val color = Color(args.getString("color")!!.toInt())
                TimeSchedule(args.getString("url")!!, args.getString("title")!!, args.getString("extra")!!, color,
                    color.luminance() < 0.5f, landingViewModel, navController, onPlay)
            }
            composable("TimeArchive/{url}/{scheduleUrl}/{title}/{color}/{extra}") { entry ->
                val args = entry.arguments!!
                val color = Color(args.getString("color")!!.toInt())
                TimeArchive(args.getString("url")!!, args.getString("scheduleUrl")!!, args.getString("title")!!,
                    args.getString("extra")!!, color, color.luminance() < 0.5f, landingViewModel, navController, onPlay)
            }
            composable("PlaylistScreen") { Playlist(landingViewModel, {}, onPlay) }
            composable("comment/{itemId}/{url}/{sendFileUrl}/{image}/{count}/{chId}/{sort}/{title}") { Comment(navController, landingViewModel) }
            // The item detail route
            detailRoute(navController, landingViewModel, onPlay)
            // The screens the bottom bar, the landing and the voice commands open
            composable("CenterScreen/{id}") { CenterScreen(it.arguments?.getString("id") ?: "", navController, landingViewModel) }
            composable("RadioCenterScreen/{id}/{type}") {
                RadioCenterScreen(it.arguments?.getString("id") ?: "", it.arguments?.getString("type") ?: "", navController, landingViewModel, onPlay)
            }
            composable("LibraryScreen/{id}") { LibraryScreen(it.arguments?.getString("id") ?: "", navController, landingViewModel, onPlay) }
            composable("SearchScreen/{url}") { SearchScreen(it.arguments?.getString("url") ?: "", navController, landingViewModel) }
            composable("BaseMainScreen/{url}/{title}") {
                BaseMainScreen(it.arguments?.getString("url") ?: "", it.arguments?.getString("title") ?: "", navController, landingViewModel)
            }
            composable("HistoryScreen/{id}") { HistoryScreen(it.arguments?.getString("id") ?: "", landingViewModel, onPlay) }
        }
    }

    /** Opens the screen named by the intent's open_type, as reminders and voice commands set it. */
    private suspend fun openFromIntent(navController: NavHostController) {
        // A voice command the sheet hands on: the quick-action handler acts on it.
        androidx.core.content.IntentCompat.getParcelableExtra(intent, "quick_action", ir.talletix.ui.audioCommand.QuickCommandExtractor.QuickAction::class.java)?.let(landingViewModel::clickMainAction)
        val param = intent.getStringExtra("open_param") ?: return
        val extra = intent.getStringExtra("open_param_extra") ?: ""
        val url = URLEncoder.encode(param, "UTF-8")
        when (intent.getStringExtra("open_type")) {
            "base_open_type" -> {
                landingViewModel.openBaseCenter(param, extra)
                navController.navigate("CenterScreen/{id}".replace("{id}", param))
            }
            "live_reminder_open_type" -> navController.navigate("DetailScreen/{url}".replace("{url}", url))
            "program_reminder_open_type" ->
                navController.navigate("ProgramScreen/{url}/{id}".replace("{url}", url).replace("{id}", extra))
            // A radio or base the voice sheet heard, with the rest of its phrase, once the landing has loaded it.
            "radio_voice_type" -> radioSearchState.value = SearchResult(((landingViewModel.radios.first { it is Resource.Success<*> }
                as Resource.Success<*>).data as MainRadioModel).channels?.firstOrNull { it.id == param } to extra)
            "base_voice_type" -> baseSearchState.value = SearchResult(landingViewModel.landingItems.first { it.isNotEmpty() }.firstOrNull { it.id == param } to extra)
        }
    }

    companion object {
        const val defaultIndex = 0

        fun setVisibleState(state: MutableState<Boolean>, visible: Boolean) {
            state.value = visible
        }

        /** Puts the player panel's drag position and selection back to their starting values. */
        fun resetDragState(
            dragX: MutableFloatState,
            dragY: MutableFloatState,
            index: MutableState<Int?>,
            flag: MutableState<Boolean?>,
            fraction: MutableState<Float?>
        ) {
            dragX.floatValue = 0f
            dragY.floatValue = 0f
            index.value = null
            flag.value = null
            fraction.value = null
        }
    }
}
