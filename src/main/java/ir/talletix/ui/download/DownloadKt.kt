/*
 * Renders a downloads screen in Jetpack Compose: filter tabs above a list of downloaded groups, a
 * floating toolbar, and three modal bottom sheets. Download reads most of its data from
 * DownloadViewModel and LandingViewModel flows, while sheet visibility, the chosen serial and the
 * display mode live in remembered local state. Tapping a card flips those flags, and the sheets
 * chain into one another: the playlist sheet opens the serial sheet, which navigates to the
 * serial's page, and the detail sheet starts binding DownloadService through a remembered
 * ServiceConnection that passes the service to LandingViewModel. DetailItem, SerialItem, FilterTab
 * and EmptyDownload are the stateless pieces Download composes.
 */
package ir.talletix.ui.download

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import ir.talletix.R
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.SerialModel
import ir.talletix.ui.general.CaptionText
import ir.talletix.ui.general.LabelText
import ir.talletix.ui.landing.LandingViewModel
import ir.talletix.ui.main.AppViewModelFactory
import kotlinx.coroutines.launch

/**
 * Download section of the application.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Download(
    title: String,
    landingViewModel: LandingViewModel,
    navController: NavController,
    onItemClick: (String) -> Unit,
    onPlayClick: (String) -> Unit
) {
    // viewModel() scopes the instance to the nearest ViewModelStoreOwner, so the same
    // DownloadViewModel and its flows survive recomposition; AppViewModelFactory builds it on
    // first request.
    val downloadViewModel: DownloadViewModel = viewModel(factory = AppViewModelFactory)
    //region:states
    val downloaded by downloadViewModel.downloadedItemsFlow.collectAsState()
    // groups feeds the list and also keys the LaunchedEffect below, so each new list value re-runs
    // the in-progress check.
    val groups by downloadViewModel.groups.collectAsState()
    val selectedDownloadId by downloadViewModel.selectedPageStateFlow.collectAsState()
    // filterType comes from sortStateFlow; it picks the highlighted tab and decides whether the
    // display mode icon is shown.
    val filterType by downloadViewModel.sortStateFlow.collectAsState()
    // isLoading picks the sort icon's drawable and is negated when that icon is tapped.
    val isLoading by downloadViewModel.loadingStateFlow.collectAsState()
    // progress is shown only as the text of the detail sheet's tab.
    val progress by downloadViewModel.progressStateFlow.collectAsState()
    val pageType by downloadViewModel.pageTypeStateFlow.collectAsState()

    // selectedDetailItem is read here only to choose the toolbar's vertical padding.
    val selectedDetailItem by landingViewModel.selectedDetailItem.collectAsState()

    // Download service
    var downloadServiceInstance: DownloadService? = null
    //endregion

    //region:UI
    val playlistSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Each sheet keeps its own state because the tap handlers await hide() on that particular
    // sheet before clearing its flag; skipPartiallyExpanded makes each sheet open straight to full
    // height.
    val serialSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val detailSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    //endregion

    var showSerialTabs by remember { mutableStateOf(false) }
    // The MutableState object is kept as well as delegated, so showDetailSheet and
    // detailSheetShown read and write the same value, and BindServiceAfterDelay, which receives
    // the object, can close the detail sheet through it.
    val detailSheetShown = remember { mutableStateOf(false) }
    var showDetailSheet by detailSheetShown
    var showPlaylistSheet by remember { mutableStateOf(false) }
    // Set only by a SerialItem tap in the list; the playlist and serial sheets render no content
    // while it is null.
    var selectedSerialModel by remember { mutableStateOf<SerialModel?>(null) }
    // This scope is cancelled when Download leaves the composition, and with it any pending sheet
    // hide, service update or bind launched in it.
    val coroutineScope = rememberCoroutineScope()

    //region:effects
    LaunchedEffect(groups) {
        // Runs on entering composition and again whenever groups changes to an unequal value; a
        // run still active when the key changes is cancelled first.
        downloadViewModel.checkDownloadInProgressExist()
    }
    //endregion

    val context = LocalContext.current
    // Keyed on context, so one connection object is reused across recompositions; its callbacks
    // capture the coroutineScope and landingViewModel of the composition that created it.
    val connection = remember(context) {
        object : ServiceConnection {
            // Called when the connection with the service is established
            override fun onServiceConnected(className: ComponentName, service: IBinder) {
                // The service runs in our own process, so its binder gives direct access to it.
                downloadServiceInstance = (service as DownloadService.LocalBinder).getService()
                onServiceConnected(downloadServiceInstance, landingViewModel)
                // updateDownloadService is called directly on disconnect, so launching it here
                // only moves the call into coroutineScope; if that scope is already cancelled,
                // this update does not run.
                coroutineScope.launch {
                    landingViewModel.updateDownloadService(downloadServiceInstance, null)
                }
            }

            // Called when the connection with the service disconnects
            override fun onServiceDisconnected(className: ComponentName) {
                // Clearing both the local reference and the view model's copy leaves nothing
                // pointing at a service that has gone away.
                downloadServiceInstance = null
                landingViewModel.updateDownloadService(null, null)
            }
        }
    }
    // Cycles 0, 1, 2 and back to 0 on each tap of the mode icon; it is remembered locally, resets
    // when Download leaves composition, and here only chooses which icon is drawn.
    var displayMode by remember { mutableIntStateOf(0) }

    // The toolbar Row is a later child, so it draws over the list and stays pinned to the
    // BottomStart corner while the list scrolls beneath it.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Only the tabs and list are forced right-to-left; the toolbar and the sheets use the
        // surrounding layout direction, which is what BottomStart resolves against.
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Rtl
        ) {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                // The filter tabs list the downloads per item (1) or per serial (2).
                LazyRow {
                    // Each tab sends its value to stateChangeAction and is highlighted when
                    // sortStateFlow reports that value back; any other value highlights neither
                    // tab and hides the mode icon.
                    item { FilterTab(selected = filterType == 1, text = stringResource(R.string.kt_download_tab_all), onClick = { downloadViewModel.stateChangeAction(1) }) }
                    item { FilterTab(selected = filterType == 2, text = stringResource(R.string.kt_download_tab_serials), onClick = { downloadViewModel.stateChangeAction(2) }) }
                }
                // With no groups the tabs stay visible above the empty-state animation instead of
                // the list.
                if (groups.isEmpty()) {
                    EmptyDownload()
                } else {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // Items matching neither model type render nothing; a SerialModel tap
                        // records that serial before opening the playlist sheet.
                        items(groups) { item ->
                            when (item) {
                                is DetailModel -> DetailItem(
                                    model = item,
                                    onClick = { showDetailSheet = true },
                                    onMoreClick = { showSerialTabs = true }
                                )

                                is SerialModel -> SerialItem(
                                    model = item,
                                    onClick = {
                                        selectedSerialModel = item
                                        showPlaylistSheet = true
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }

        // Floating toolbar; sits higher while no detail item is selected
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(
                    horizontal = dimensionResource(R.dimen.kt_space_b7),
                    vertical = if (selectedDetailItem == null) dimensionResource(R.dimen.kt_space_b8) else 70.dp
                )
                .shadow(dimensionResource(R.dimen.kt_space_5f), RoundedCornerShape(25.dp))
                .background(MaterialTheme.colorScheme.background, RoundedCornerShape(25.dp))
                .padding(
                    start = dimensionResource(R.dimen.kt_space_ba),
                    end = dimensionResource(R.dimen.kt_space_ba),
                    top = dimensionResource(R.dimen.kt_space_bd)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // For example, starting at 0, three taps give (0+1)%3 = 1, (1+1)%3 = 2 and (2+1)%3 =
            // 0, returning to the kt_download_mode_list icon.
            if (filterType == 1) {
                val modePainter = when (displayMode) {
                    0 -> painterResource(R.drawable.kt_download_mode_list)
                    1 -> painterResource(R.drawable.kt_download_mode_group)
                    else -> painterResource(R.drawable.kt_download_mode_grid)
                }
                Icon(
                    painter = modePainter,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(dimensionResource(R.dimen.kt_space_c0))
                        .size(dimensionResource(R.dimen.kt_space_94))
                        .clickable { displayMode = (displayMode + 1) % 3 },
                    tint = MaterialTheme.colorScheme.secondary
                )
            }
            // With isLoading true this shows kt_download_sort_new and a tap calls
            // toggleDownloads(false); with false it shows kt_download_sort_old and passes true.
            Icon(
                painter = painterResource(if (isLoading) R.drawable.kt_download_sort_new else R.drawable.kt_download_sort_old),
                contentDescription = "",
                modifier = Modifier
                    .padding(dimensionResource(R.dimen.kt_space_c0))
                    .size(dimensionResource(R.dimen.kt_space_94))
                    .clickable { downloadViewModel.toggleDownloads(!isLoading) },
                tint = MaterialTheme.colorScheme.secondary
            )
        }
    }

    //region:ModalSheets
    if (showPlaylistSheet) {
        // A swipe or outside tap clears showPlaylistSheet, which removes the sheet from
        // composition.
        ModalBottomSheet(
            onDismissRequest = { showPlaylistSheet = false },
            modifier = Modifier.fillMaxWidth(),
            sheetState = playlistSheetState
        ) {
            selectedSerialModel?.let { serial ->
                SerialItem(
                    model = serial,
                    onClick = {
                        coroutineScope.launch { playlistSheetState.hide() }.invokeOnCompletion {
                            // invokeOnCompletion runs whether the hide animation finishes or is
                            // cancelled, so the playlist flag is cleared and the serial flag set
                            // only after the hide has ended.
                            showPlaylistSheet = false
                            showSerialTabs = true
                        }
                    }
                )
            }
        }
    }

    // Opened from a DetailItem title tap or from the playlist sheet; both read
    // selectedSerialModel, so a title tap before any serial was chosen shows an empty sheet.
    if (showSerialTabs) {
        ModalBottomSheet(
            onDismissRequest = { showSerialTabs = false },
            modifier = Modifier.fillMaxWidth(),
            sheetState = serialSheetState
        ) {
            // Closing here clears showSerialTabs and opens the serial's page; selectedSerialModel
            // stays set for the next time a sheet opens.
            selectedSerialModel?.let { serial ->
                SerialItem(
                    model = serial,
                    onClick = {
                        coroutineScope.launch { serialSheetState.hide() }.invokeOnCompletion {
                            showSerialTabs = false
                            // NavigateToSerial yields something that is invoked at once, after the
                            // hide has ended.
                            NavigateToSerial(serial, navController)()
                        }
                    }
                )
            }
        }
    }

    // Opened by a tap on a DetailItem card outside its title.
    if (showDetailSheet) {
        ModalBottomSheet(
            onDismissRequest = { showDetailSheet = false },
            modifier = Modifier.fillMaxWidth(),
            sheetState = detailSheetState
        ) {
            // Shows the current progress value as text; tapping it binds the page to a running
            // download service, then hides the sheet before removing it.
            FilterTab(
                selected = false,
                text = progress.toString(),
                onClick = {
                    coroutineScope.launch {
                        // connection and detailSheetShown are the same objects held above, so the
                        // helper reaches the callbacks that store the service and can close this
                        // sheet through the shared state.
                        BindServiceAfterDelay(context, Intent(context, DownloadService::class.java), connection, detailSheetState, detailSheetShown)()
                    }
                }
            )
        }
    }
    //endregion
}

/**
 * Declared on LazyItemScope, so it can only be called from lazy list item content such as
 * Download's LazyColumn.
 */
@Composable
fun LazyItemScope.DetailItem(
    model: DetailModel,
    onClick: () -> Unit,
    onMoreClick: () -> Unit
) {
    // The caption carries its own clickable inside the card's, so a tap on the title goes to
    // onMoreClick and a tap elsewhere on the card goes to onClick.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.kt_space_bd))
            .clickable { onClick() },
        shape = RoundedCornerShape(dimensionResource(R.dimen.kt_space_c0)),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = dimensionResource(R.dimen.kt_space_60))
    ) {
        // A null title shows as empty text.
        CaptionText(
            Modifier
                .fillMaxWidth()
                .clickable { onMoreClick() },
            model.title.orEmpty(),
            TextAlign.Center
        )
    }
}

/**
 * Stateless pill used for the filter tabs and for the detail sheet's progress text; only true
 * counts as selected, so null draws like false.
 */
@Composable
fun FilterTab(
    selected: Boolean?,
    text: String,
    onClick: () -> Unit
) {
    // Modifier order matters: the first padding is a margin outside the background and border, and
    // clickable follows the inner padding, so only the area inside both paddings reacts to taps.
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .wrapContentWidth()
            .padding(horizontal = dimensionResource(R.dimen.kt_space_bc), vertical = dimensionResource(R.dimen.kt_space_bc))
            .background(
                if (selected == true) colorResource(R.color.kt_download_tab_selected) else colorResource(R.color.kt_download_tab),
                RoundedCornerShape(dimensionResource(R.dimen.kt_space_b6))
            )
            .border(
                1.dp,
                if (selected == true) colorResource(R.color.kt_download_tab_selected) else MaterialTheme.colorScheme.outline,
                RoundedCornerShape(dimensionResource(R.dimen.kt_space_b6))
            )
            .padding(horizontal = dimensionResource(R.dimen.kt_space_c0), vertical = dimensionResource(R.dimen.kt_space_bc))
            .clickable { onClick() }
    ) {
        // Selected tabs invert the colors, with background-colored text on the selected fill, and
        // secondary text otherwise.
        val textColor = if (selected == true) {
            MaterialTheme.colorScheme.background
        } else {
            MaterialTheme.colorScheme.secondary
        }
        // maxLines = 1 keeps every tab one line high in the LazyRow.
        LabelText(
            Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(dimensionResource(R.dimen.kt_space_c0)),
            text,
            TextAlign.Center,
            color = textColor,
            maxLines = 1
        )
    }
}

/**
 * Shown by Download in place of the list when groups is empty.
 */
@Composable
fun EmptyDownload() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // composition is null until the raw resource has loaded, and LottieAnimation draws nothing
        // until then.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.kt_empty_download))
        // With the library's default single iteration the animation plays once and then holds its
        // last frame.
        val animationProgress by animateLottieCompositionAsState(composition)
        LottieAnimation(
            composition = composition,
            progress = { animationProgress },
            modifier = Modifier
                .width(250.dp)
                .height(250.dp)
                .scale(1f)
        )
        CaptionText(
            Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(R.dimen.kt_space_b8)),
            stringResource(R.string.kt_download_empty),
            TextAlign.Center
        )
    }
}

/**
 * Used both in the list and inside the playlist and serial sheets; the whole card is one tap
 * target and a null serialName shows as empty text.
 */
@Composable
private fun SerialItem(
    model: SerialModel,
    onClick: () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.kt_space_bd))
            .clickable { onClick() },
        shape = RoundedCornerShape(dimensionResource(R.dimen.kt_space_c0)),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = dimensionResource(R.dimen.kt_space_60))
    ) {
        CaptionText(
            Modifier.fillMaxWidth(),
            model.serialName.orEmpty(),
            TextAlign.Center
        )
    }
}
