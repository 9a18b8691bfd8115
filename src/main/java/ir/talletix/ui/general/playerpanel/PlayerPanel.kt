/*
 * Draws the player panel as a column the user drags vertically between two anchors. Collapsed,
 * only a bottom row shows the title, play/pause and an arrow; when the panel opens, a section
 * above that row grows to the drag offset. Player state reaches the UI through two listeners
 * registered per ExoPlayer, plus a polling loop for the position. Like/dislike, favorite, download
 * progress and radio stations come from LandingViewModel and MainViewModel flows. For a live item,
 * previous/next scroll a station list whose state goes to collectRadioSelection; a detail later
 * arriving on livePlayer is passed to onPlay.
 */
package ir.talletix.ui.general.playerpanel

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material.icons.rounded.Pause
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.SkipNext
import androidx.compose.material.icons.rounded.SkipPrevious
import androidx.compose.material.icons.rounded.Speed
import androidx.compose.material.icons.rounded.ThumbDown
import androidx.compose.material.icons.rounded.ThumbUp
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import ir.talletix.R
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.FavoriteModel
import ir.talletix.network.model.MainRadioModel
import ir.talletix.network.model.RadioIconsModel
import ir.talletix.ui.general.DragAnchors
import ir.talletix.ui.general.TextLabel
import ir.talletix.ui.landing.LandingViewModel
import ir.talletix.ui.main.AppViewModelFactory
import ir.talletix.ui.main.MainViewModel
import ir.talletix.ui.player.MediaService
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import unnamed.Resource
import unnamed.SearchResult

/**
 * The player panel. Collapsed: the playing detail's title and part with play/pause bound to the
 * MediaService's player. Dragged up (or opened by its arrow) it also shows the part's position
 * with a seek slider, previous/next (the detail's parts, or for a radio its station list), the
 * speed sheet, the like and dislike chips and the download progress of the playing file. Shows
 * nothing until a detail plays.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun PlayerPanel(
    detail: DetailModel?,
    player: ExoPlayer?,
    mediaService: MediaService? = null,
    onPlay: (DetailModel) -> Unit = {},
    onDrag: ((Boolean) -> Unit) -> Unit = {}
) {
    // This return comes before any remember or effect. So nothing is composed, no listener is
    // added, and the state remembered below is not kept while the detail or the player is null.
    if (detail == null || player == null) return
    // Both view models come from the nearest ViewModelStoreOwner, so other screens under the same
    // owner share these instances and their flows.
    val landingViewModel: LandingViewModel = viewModel(factory = AppViewModelFactory)
    val mainViewModel: MainViewModel = viewModel(factory = AppViewModelFactory)
    val context = LocalContext.current
    val density = LocalDensity.current
    val scope = rememberCoroutineScope()
    // Built once and kept across recompositions. The density is read only here, so the 360 dp open
    // height is fixed at the density the panel first saw. At density 2.75 the Expanded anchor is
    // -990 px. A release past half the distance (495 px) settles there, and a fling faster than
    // 125 dp (about 344 px) per second moves to the next anchor regardless of distance.
    val dragState = remember {
        val openHeight = with(density) { 360.dp.toPx() }
        AnchoredDraggableState(
            initialValue = DragAnchors.Collapsed,
            anchors = DraggableAnchors {
                DragAnchors.Collapsed at 0f
                // Expanded sits at a negative offset because dragging up makes the offset smaller;
                // the open section's height below is -offset.
                DragAnchors.Expanded at -openHeight
            },
            positionalThreshold = { it / 2 },
            velocityThreshold = { with(density) { 125.dp.toPx() } },
            snapAnimationSpec = tween(200, easing = FastOutSlowInEasing),
            decayAnimationSpec = exponentialDecay()
        )
    }
    // currentValue changes only once a drag or animation settles, so mid-drag this still reads the
    // anchor the panel left.
    val expanded = dragState.currentValue == DragAnchors.Expanded
    // Video items open the panel through the callback handed on here (preparePlaybackQueue).
    LaunchedEffect(dragState) { DragCallbackRegistration(onDrag, scope, dragState)() }
    // Enabled only while expanded, so back then collapses the panel; while collapsed, back goes to
    // the other handlers.
    BackHandler(expanded) { scope.launch { DragCollapse(dragState)() } }

    // Shows pause while the player is set to play, as media3's own play/pause buttons do.
    val showPlay = remember(player) { mutableStateOf(Util.shouldShowPlayButton(player)) }
    // Seeded from the player and then kept by the listener below. It picks the part name in the
    // bottom row and keys the download progress.
    val playIndex = remember(player) { mutableIntStateOf(player.currentMediaItemIndex) }
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            // onEvents runs after each batch of player changes of any kind, so both values are
            // recomputed from the player each time instead of being tracked per event.
            override fun onEvents(player: Player, events: Player.Events) {
                showPlay.value = Util.shouldShowPlayButton(player)
                playIndex.intValue = player.currentMediaItemIndex
            }
        }
        player.addListener(listener)
        // Runs when the player changes or the panel leaves composition; the remember(player) keys
        // then give the new player fresh states.
        onDispose { player.removeListener(listener) }
    }
    // The playing, buffering and error flags and the duration, as PlayerEventListener reports them.
    val playing = remember(player) { mutableStateOf(player.isPlaying) }
    val buffering = remember(player) { mutableStateOf(false) }
    val error = remember(player) { mutableStateOf(false) }
    // ExoPlayer's duration is negative while unknown. Clamping it to 0 disables the slider and the
    // fraction below until a real length arrives.
    val durationMs = remember(player) { mutableLongStateOf(player.duration.coerceAtLeast(0L)) }
    val positionMs = remember(player) { mutableLongStateOf(player.currentPosition) }
    // Each callback is held in a MutableState, and PlayerEventListener receives these states, not
    // bare lambdas.
    val durationCallback = remember(player) { mutableStateOf<(Long) -> Unit>({ durationMs.longValue = it.coerceAtLeast(0L) }) }
    val playingCallback = remember(player) { mutableStateOf<(Boolean) -> Unit>({ playing.value = it }) }
    val bufferingCallback = remember(player) { mutableStateOf<(Boolean) -> Unit>({ buffering.value = it }) }
    val errorCallback = remember(player) { mutableStateOf<(Boolean) -> Unit>({ error.value = it }) }
    DisposableEffect(player) {
        val listener = PlayerEventListener({}, durationCallback, playingCallback, bufferingCallback, errorCallback, player)
        player.addListener(listener)
        // The effect block must end in a DisposableEffectResult; PlayerListenerRemover fills that
        // role and is run on disposal.
        PlayerListenerRemover(player, listener)
    }
    // The position shows only while the panel is open, so it is read only then.
    LaunchedEffect(player, playing.value, expanded) {
        // The effect restarts, cancelling the old loop, whenever playing or expanded changes.
        // Position and duration are therefore polled every 500 ms only while both are true; a
        // paused or collapsed panel keeps the last values read.
        while (playing.value && expanded) {
            positionMs.longValue = player.currentPosition
            durationMs.longValue = player.duration.coerceAtLeast(0L)
            delay(500)
        }
    }
    // Null except while the thumb is held. It then holds the 0..1 fraction the user drags to, so
    // the 500 ms poll cannot move the thumb under the finger.
    val sliderPosition = remember(player) { mutableStateOf<Float?>(null) }

    // The download progress of the playing part's file.
    val download = landingViewModel.downloadState.collectAsState()
    // Keyed by detail, so a new detail starts again from 0.
    val downloadProgress = remember(detail) { mutableIntStateOf(0) }
    // Reruns when the download state, the detail or the playing part changes.
    LaunchedEffect(download.value, detail, playIndex.intValue) {
        updateDownloadProgress(download.value?.first, detail, playIndex.intValue, downloadProgress)
    }

    // Like and dislike: the panel's copy of the detail takes the counts the server answers with.
    val detailModel = remember { mutableStateOf<DetailModel?>(null) }
    // liked and disliked are set by a chip tap, so the chip shows selected before detailModel
    // reports it; ChipsLikeSync is rerun each time detailModel changes.
    val liked = remember { mutableStateOf(false) }
    val disliked = remember { mutableStateOf(false) }
    val favorite = remember { mutableStateOf<FavoriteModel?>(null) }
    LaunchedEffect(detail) { ChipsDetailSync(detail, detailModel)() }
    LaunchedEffect(detailModel.value) { ChipsLikeSync(detailModel, liked, disliked)() }
    LaunchedEffect(detail) {
        // Collection lasts until the detail changes and the effect restarts. Each favorite value
        // is stored first, so ChipsFavoriteSync sees it.
        mainViewModel.favoriteFlow.collect {
            favorite.value = it
            ChipsFavoriteSync(favorite, detailModel, detail)()
        }
    }

    // The speed sheet.
    val sheetState = rememberModalBottomSheetState()
    val sheetVisible = remember { mutableStateOf(false) }
    // Only ReaderSettingType.SPEED gives the sheet any content.
    val settingType = remember { mutableStateOf<ReaderSettingType?>(null) }

    // A radio's station list: the group that holds the playing station, stepped by previous/next.
    val isLive = detail.isLive || detail.type == "live"
    val radios = landingViewModel.radios.collectAsState()
    // Each pair is a group label and the stations listed under it.
    val radioGroups = remember { mutableStateOf<List<Pair<String, List<RadioIconsModel>>>>(emptyList()) }
    val stations = remember { mutableStateOf<List<RadioIconsModel>>(emptyList()) }
    val groupIndex = remember { mutableIntStateOf(0) }
    val selectedGroup = remember { mutableStateOf<SearchResult<*>?>(null) }
    val stationListState = rememberLazyListState()
    // Each station fills the row's width, so the first visible index is the station in view; after
    // paging right twice it is 2.
    val selectedStation = remember { derivedStateOf { stationListState.firstVisibleItemIndex } }
    // These effects exist only while the detail is live; when it stops being live, they are
    // cancelled.
    if (isLive) {
        LaunchedEffect(radios.value, detail) {
            // Anything but a successful load that holds a MainRadioModel leaves the groups as they
            // were.
            val model = (radios.value as? Resource.Success<*>)?.data as? MainRadioModel ?: return@LaunchedEffect
            // A null list drops its group. With channels only, there is one group, and the group
            // buttons below stay hidden.
            radioGroups.value = listOfNotNull(
                model.channels?.let { context.getString(R.string.panel_channels) to it },
                model.webs?.let { context.getString(R.string.panel_webs) to it }
            )
            syncDetailStation(radioGroups, detail, groupIndex, stations)
            radioIconCycle(detail.copy(isLive = true), stations.value, radioGroups.value, stationListState, stations)
        }
        LaunchedEffect(selectedGroup.value) { syncSelectedStation(selectedGroup, groupIndex, radioGroups, stations) }
        LaunchedEffect(Unit) {
            // Started once while the detail stays live and not restarted, so it is handed the
            // states themselves and reads their later values.
            collectRadioSelection(selectedStation, false, dragState, landingViewModel, mediaService, mainViewModel, stations)
        }
    }
    // The station chosen above comes back from the server as a live detail, which then plays.
    LaunchedEffect(Unit) {
        // drop(1) ignores the first value this collector receives. A null value is skipped, and
        // each later detail gets isLive from its type before going to onPlay.
        mainViewModel.livePlayer.drop(1).collect { model ->
            model?.let {
                it.isLive = it.type == "live"
                onPlay(it)
            }
        }
    }
    val stationColor = landingViewModel.stationColor.collectAsState()

    // The whole column, open section included, takes the vertical drag; a live item tints it with
    // the station color.
    Column(
        Modifier
            .fillMaxWidth()
            .background(if (isLive) stationColor.value else Color.Unspecified)
            .anchoredDraggable(dragState, Orientation.Vertical)
    ) {
        // The offset is NaN until the state has a position, which counts as closed. At density 3,
        // an offset of -120 px gives a 40 dp tall section, clipped while dragging.
        val open = dragState.offset.let { !it.isNaN() && it < 0f }
        if (open) Column(
            Modifier
                .fillMaxWidth()
                .height(with(density) { (-dragState.offset).toDp() })
                .clipToBounds()
                .padding(horizontal = 8.dp)
        ) {
            IconButton(onClick = { scope.launch { animateCollapsedFromTop(dragState) } }) {
                Icon(Icons.Rounded.KeyboardArrowDown, stringResource(R.string.panel_collapse))
            }
            if (error.value) Text(stringResource(R.string.panel_playerError))
            if (buffering.value) LinearProgressIndicator(Modifier.fillMaxWidth())
            // The part's position; letting go of the slider seeks the player there.
            val duration = durationMs.longValue
            // The slider shows position / duration: 90 000 of 360 000 ms is 0.25. Releasing at 0.5
            // seeks to 180 000 ms and sets the shown position at once instead of waiting for the
            // next poll. Without a mediaService, the player itself seeks.
            Slider(
                value = sliderPosition.value ?: if (duration > 0) positionMs.longValue.toFloat() / duration else 0f,
                onValueChange = { sliderPosition.value = it },
                onValueChangeFinished = {
                    val target = ((sliderPosition.value ?: 0f) * duration).toLong()
                    mediaService?.seekToPosition(target) ?: player.seekTo(target)
                    positionMs.longValue = target
                    sliderPosition.value = null
                },
                enabled = duration > 0
            )
            // Minutes and zero-padded seconds: 125 000 ms shows 2:05. Minutes do not wrap into
            // hours, so 3 725 000 ms shows 62:05.
            Text("%d:%02d / %d:%02d".format(positionMs.longValue / 60000, positionMs.longValue / 1000 % 60, duration / 60000, duration / 1000 % 60))
            if (isLive) {
                // The group buttons appear only when both channels and webs are present.
                if (radioGroups.value.size > 1) Row {
                    radioGroups.value.forEachIndexed { index, group ->
                        TextButton(onClick = { selectedGroup.value = SearchResult(index) }) { Text(group.first) }
                    }
                }
                // Shares stationListState with previous/next and with selectedStation, so
                // scrolling by hand or by button changes the station in view alike.
                LazyRow(state = stationListState) {
                    items(stations.value) { station ->
                        Text(station.title.orEmpty(), Modifier.fillParentMaxWidth().padding(8.dp))
                    }
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A live item scrolls the station list. Otherwise the player steps back one media
                // item, which media3 leaves unchanged when there is none, and then restartPlayback
                // is called. Without a mediaService, nothing happens.
                IconButton(onClick = {
                    if (isLive) scope.launch { radioScrollPrevious(stationListState) }
                    else mediaService?.let {
                        it.player.seekToPreviousMediaItem()
                        it.restartPlayback()
                    }
                }) { Icon(Icons.Rounded.SkipPrevious, stringResource(R.string.kt_previous)) }
                // A live item scrolls the list forward; otherwise the step is left to
                // mediaService.resumePlayback.
                IconButton(onClick = {
                    if (isLive) scope.launch { radioScrollNext(stationListState) }
                    else mediaService?.resumePlayback()
                }) { Icon(Icons.Rounded.SkipNext, stringResource(R.string.kt_next)) }
                IconButton(onClick = { scope.launch { openSpeedSettingSheet(sheetState, settingType, sheetVisible) } }) {
                    Icon(Icons.Rounded.Speed, stringResource(R.string.panel_speed))
                }
            }
            Row {
                // Selected when tapped here or when the server copy reports "1". A like request
                // sends "1" and a dislike request sends "2".
                FilterChip(
                    selected = liked.value || detailModel.value?.isLiked == "1",
                    onClick = {
                        liked.value = true
                        mainViewModel.setFavoriteMedia(detail.title.orEmpty(), detail.itemId.orEmpty(), "1")
                    },
                    label = { Text(detailModel.value?.likeCnt.orEmpty()) },
                    leadingIcon = { Icon(Icons.Rounded.ThumbUp, stringResource(R.string.panel_like)) }
                )
                FilterChip(
                    selected = disliked.value || detailModel.value?.isDisliked == "1",
                    onClick = {
                        disliked.value = true
                        mainViewModel.setFavoriteMedia(detail.title.orEmpty(), detail.itemId.orEmpty(), "2")
                    },
                    label = { Text(detailModel.value?.disLikeCnt.orEmpty()) },
                    leadingIcon = { Icon(Icons.Rounded.ThumbDown, stringResource(R.string.panel_dislike)) }
                )
            }
            // The progress is 0..100, scaled to 0..1; the bar stays hidden at 0.
            if (downloadProgress.intValue > 0) {
                LinearProgressIndicator(progress = { downloadProgress.intValue / 100f }, modifier = Modifier.fillMaxWidth())
            }
        }
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The title and the playing part's name, such as "Title - Part 3"; with no part at
            // that index, the title alone shows.
            TextLabel(
                modifier = Modifier.weight(1f),
                text = listOfNotNull(detail.title, detail.items?.getOrNull(playIndex.intValue)?.name).joinToString(" - "),
                maxLines = 1,
                bold = true
            )
            // media3 plays or pauses by the same rule as shouldShowPlayButton, so the action
            // matches the icon beside it.
            IconButton(onClick = { Util.handlePlayPauseButtonAction(player) }) {
                Icon(
                    if (showPlay.value) Icons.Rounded.PlayArrow else Icons.Rounded.Pause,
                    contentDescription = if (showPlay.value) "play" else "pause"
                )
            }
            // Toggles by the settled anchor, so a tap mid-drag acts on the anchor the panel left.
            IconButton(onClick = { scope.launch { if (expanded) collapsePlayer(dragState) else expandPlayer(dragState) } }) {
                Icon(
                    if (expanded) Icons.Rounded.KeyboardArrowDown else Icons.Rounded.KeyboardArrowUp,
                    stringResource(if (expanded) R.string.panel_collapse else R.string.panel_expand)
                )
            }
        }
    }

    // The sheet is composed only while sheetVisible is true; a swipe or outside tap goes through
    // hideSheetOnDismiss.
    if (sheetVisible.value) ModalBottomSheet(
        onDismissRequest = { scope.launch { hideSheetOnDismiss(sheetState, sheetVisible) } },
        sheetState = sheetState
    ) {
        if (settingType.value == ReaderSettingType.SPEED) {
            // Each button sets the player's speed and hides the sheet. Labels use Float's text
            // form, so 1f shows "1.0x" and 1.25f shows "1.25x".
            listOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f).forEach { speed ->
                TextButton(onClick = {
                    player.setPlaybackSpeed(speed)
                    scope.launch { hideSheet(sheetState, sheetVisible) }
                }) { Text("${speed}x") }
            }
        }
    }
}
