/*
 * Click handlers and small composables for the media detail page. They start playback, toggle
 * reactions, open comments, share, navigate to other detail or serial pages, and draw the sections
 * for parts, documents, related items, the gallery, rating stars and the resume prompt. The page's
 * colour lives in a MutableIntState and its darkness in a MutableState<Boolean>. Before a
 * DetailModel reaches onPlay, these values are copied onto it. Playback either goes straight to
 * onPlay, or it stores the part in selected and opens the player sheet. PlayerSheetContent then
 * reads selected, calls onPlay and hides the sheet. The sections tint their text through
 * sectionColor.
 */
package ir.talletix.ui.detail

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil3.compose.AsyncImage
import ir.talletix.R
import ir.talletix.database.model.DownloadEntity
import ir.talletix.network.model.BaseContainersBoxModel
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.PlayerModelTags
import ir.talletix.network.model.PlaylistModel
import ir.talletix.ui.download.DownloadService
import ir.talletix.ui.gallery.ResetZoomEffect
import ir.talletix.ui.gallery.TwoFingerWatcher
import ir.talletix.ui.general.BodyText
import ir.talletix.ui.general.CaptionText
import ir.talletix.ui.general.TextLabel
import ir.talletix.ui.general.TitleText
import ir.talletix.ui.landing.LandingViewModel
import ir.talletix.ui.main.AppViewModelFactory
import ir.talletix.ui.main.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.DetailNavigator
import unnamed.darken
import unnamed.lighten
import java.net.URLEncoder

// The pieces MediaDetailContent calls that stand nowhere else in the tree, written from their calls.

/** The header column's height sets where the sheet starts and the height the banner fades over. */
internal fun updateHeaderOffset(
    coordinates: LayoutCoordinates,
    density: Density,
    maxHeaderHeight: MutableState<Float>,
    headerOffset: MutableState<Dp>
) {
    // The height is stored in raw pixels, and the offset in dp after subtracting 100dp. At density
    // 2, a 300 px header is 150dp, so the offset becomes 50dp. A 180 px header is 90dp, so the
    // offset clamps to 0dp.
    maxHeaderHeight.value = coordinates.size.height.toFloat()
    // The sheet is padded by headerOffset + 100dp, so it starts right under the header; a header
    // squeezed under 100dp (the player panel opened over a short screen) leaves it at the top.
    headerOffset.value = (with(density) { coordinates.size.height.toDp() } - 100.dp).coerceAtLeast(0.dp)
}

/** The play button over the sheet: the detail's items play from the chosen one, as auto-play does. */
internal fun playItems(
    api: State<DetailModel?>,
    color: MutableIntState,
    dark: MutableState<Boolean>,
    scope: CoroutineScope,
    onPlay: (DetailModel) -> Unit,
    selected: MutableState<DetailModel?>,
    sheetState: SheetState,
    isCurrent: MutableState<Boolean>,
    visible: MutableState<Boolean>
) {
    // Playback is started in the caller's scope, so the click returns at once. The colour goes in
    // as a lambda, so its value is read when startItemPlayback reads it rather than captured at
    // the click.
    scope.launch { startItemPlayback(api, { color.intValue }, dark, sheetState, onPlay, selected, isCurrent, visible) }
}

/** The play button of a detail with videos only: the first video's detail is fetched, then played. */
internal fun playVideos(
    model: LandingViewModel,
    onPlay: (DetailModel) -> Unit,
    viewModel: MediaDetailViewModel,
    api: State<DetailModel?>,
    color: MutableIntState,
    dark: MutableState<Boolean>
) {
    // Only the first video's address is fetched. A detail with no videos, or a first video without
    // an address, falls back to an empty address.
    viewModel.getVideoDetail(api.value?.videos?.firstOrNull()?.urlAddress ?: "")
}

/**
 * One part tapped: it plays at once, or, when it has a saved position, the player sheet asks
 * whether to go on from there.
 */
internal fun playItem(
    scope: CoroutineScope,
    onPlay: (DetailModel) -> Unit,
    color: MutableIntState,
    dark: MutableState<Boolean>,
    selected: MutableState<DetailModel?>,
    sheetState: SheetState,
    isCurrent: MutableState<Boolean>,
    visible: MutableState<Boolean>,
    item: DetailModel
) {
    // The page's colour and darkness travel on the item itself, so the player can use them. An
    // itemTypeAv of "1" marks a video. Any other value, including null, is treated as audio.
    item.averageColor = color.intValue
    item.isDarkColor = dark.value
    item.isAudio = item.itemTypeAv != "1"
    // The saved position is read from the part at currentPosition. A missing list, an out-of-range
    // index or a null position all count as 0. For example, currentPosition 5 with 3 parts plays
    // at once.
    val savedPos = item.items?.getOrNull(item.currentPosition)?.playPosition ?: 0L
    // A zero or negative position means there is nothing to resume, so onPlay is called directly
    // and no sheet opens.
    if (savedPos <= 0L) {
        onPlay(item)
    } else {
        // selected must be set before the sheet shows, because PlayerSheetContent draws nothing
        // while selected is null.
        selected.value = item
        scope.launch { ShowFlagEffect(sheetState, visible, isCurrent)() }
    }
}

/** A related part opened from the attached playlist plays with the page's colours. */
internal fun openRelated(
    model: LandingViewModel,
    onPlay: (DetailModel) -> Unit,
    color: MutableIntState,
    dark: MutableState<Boolean>,
    item: DetailModel
) {
    // The colour, darkness and audio flag are stamped here the same way as in playItem.
    item.averageColor = color.intValue
    item.isDarkColor = dark.value
    item.isAudio = item.itemTypeAv != "1"
    // When the item names no channel, the owning page falls back to the currently selected base.
    // The page title falls back to that base's title in the same way.
    item.pageId = item.channelID ?: model.selectedBaseCenter.value
    item.pageType = item.chTitle ?: model.selectedBaseCenterTitle.value
    onPlay(item)
}

/** An attached video's detail is fetched; MediaDetailContent plays it when it arrives. */
internal fun onRelatedSelected(viewModel: MediaDetailViewModel, url: String) = viewModel.getVideoDetail(url)

/**
 * The like and dislike buttons: the pressed one flips and clears the other; the choice (its type when
 * on, "0" when off) goes to the server, whose counts replace the detail's.
 */
internal fun toggleReaction(
    viewModel: MediaDetailViewModel,
    api: State<DetailModel?>,
    pressed: MutableState<Boolean>,
    other: MutableState<Boolean>,
    onType: String
) {
    // The pressed button flips first, and then the other is cleared, so like and dislike are never
    // both on after a press. For example, with like on and dislike pressed, dislike becomes true,
    // like becomes false, and dislike's onType is sent.
    pressed.value = !pressed.value
    if (pressed.value) other.value = false
    val type = if (pressed.value) onType else "0"
    // The request runs in the view model's scope, so it is not tied to the composable. A detail
    // with no item id sends an empty id.
    viewModel.viewModelScope.launch { FavoriteSetter(viewModel, api.value?.itemId ?: "", type).run() }
}

/** The comment pill opens the item's comments on the comment route, as CommentComponent builds it. */
internal fun openComments(
    api: State<DetailModel?>,
    color: MutableIntState,
    dark: MutableState<Boolean>,
    navController: NavController,
    resources: Resources
) {
    // Without a loaded detail, the tap does nothing.
    val detail = api.value ?: return
    // Each placeholder is replaced by its value. The addresses and the image are URL-encoded so
    // their slashes stay inside one segment. The title goes through Uri.encode, which writes
    // spaces as %20 rather than +. The count and chId go in raw, with the count defaulting to "0",
    // and sort is always -1.
    navController.navigate(
        "comment/{itemId}/{url}/{sendFileUrl}/{image}/{count}/{chId}/{sort}/{title}"
            .replace("{url}", URLEncoder.encode(detail.commentUrl ?: "", "UTF-8"))
            .replace("{itemId}", URLEncoder.encode(detail.itemId ?: "", "UTF-8"))
            .replace("{image}", URLEncoder.encode(detail.image ?: "", "UTF-8"))
            .replace("{count}", detail.commentCnt ?: "0")
            .replace("{sendFileUrl}", URLEncoder.encode(detail.fileSendUrl ?: "", "UTF-8"))
            .replace("{chId}", detail.chId ?: "")
            .replace("{title}", Uri.encode(detail.title ?: ""))
            .replace("{sort}", "-1")
    )
}

/** The share pill hands the item's title and share link to the system's share sheet. */
internal fun shareDetail(context: Context, resources: Resources, api: State<DetailModel?>) {
    // Without a loaded detail, nothing is shared. A missing title or link becomes an empty line in
    // the shared text.
    val detail = api.value ?: return
    val send = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, "${detail.title ?: ""}\n${detail.shareLink ?: ""}")
    // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when context is not an Activity.
    context.startActivity(Intent.createChooser(send, resources.getString(R.string.kt_share)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * The detail's text sections: its counts, tags and text, its parts (audio rows with play,
 * download and add-to-playlist), its videos and its ratings.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DetailInfoSection(
    detail: DetailModel?,
    navigateToTag: (String) -> Unit,
    downloadInfo: Pair<Pair<Int, DownloadEntity>, List<DownloadEntity>?>?,
    color: Int,
    playerModel: DetailModel?,
    isDark: Boolean,
    isLightTheme: Boolean,
    toClubContent: (String) -> Unit,
    openLink: (String) -> Unit,
    playItem: (DetailModel) -> Unit,
    model: LandingViewModel,
) {
    val context = LocalContext.current
    // The MainViewModel comes from the app's factory through viewModel(), scoped to the current
    // ViewModelStoreOwner.
    val mainViewModel: MainViewModel = viewModel(factory = AppViewModelFactory)
    // The part whose add-to-playlist sheet is open
    val playlistItem = remember { mutableStateOf<DetailModel?>(null) }
    // Tag taps reach navigateToTag through the DetailNavigator that wraps it.
    MediaDetailInfo(detail, color, isLightTheme, DetailNavigator(navigateToTag))
    AudioListContainer(
        detail,
        { item ->
            mainViewModel.downloadItemClick(item, item.currentPosition)
            // The part is first handed to the view model at its currentPosition. Then
            // DownloadService is started, and it receives a new start command if it is already
            // running.
            context.startService(Intent(context, DownloadService::class.java))
        },
        downloadInfo,
        color,
        playerModel,
        isDark,
        isLightTheme,
        { playlistItem.value = it },
        openLink,
        playItem
    )
    // A video row reports only its title. The first video with that title supplies the address
    // handed to toClubContent. If no title matches, or the match has no address, nothing happens.
    VideoListSection(color, isLightTheme, detail, isDark, playItem) { title ->
        detail?.videos?.firstOrNull { it.title == title }?.urlAddress?.let(toClubContent)
    }
    MediaRatings(color, isLightTheme, isDark, detail)

    // The sheet exists only while a part is chosen. Dismissing it, or finishing inside it, sets
    // playlistItem back to null, which removes the sheet.
    val item = playlistItem.value
    if (item != null) {
        ModalBottomSheet(
            onDismissRequest = { playlistItem.value = null },
            modifier = Modifier.fillMaxWidth(),
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ) {
            // Both paths inside the sheet call onDone, which clears playlistItem and so closes the
            // sheet.
            AddToPlaylistContent(model, item) { playlistItem.value = null }
        }
    }
}

/** The user's playlists, each adding the part to itself, and a field that makes a new one with it. */
@Composable
private fun AddToPlaylistContent(model: LandingViewModel, item: DetailModel, onDone: () -> Unit) {
    // Playlists are requested once each time the sheet is composed. The list below redraws as
    // playlistModels emits.
    LaunchedEffect(Unit) { model.getAllPlaylistItem() }
    val playlists = model.playlistModels.collectAsState()
    val name = remember { mutableStateOf("") }
    // The duration is parsed from the part at currentPosition. A missing part or a non-numeric
    // duration gives 0.
    val duration = item.items?.getOrNull(item.currentPosition)?.duration?.toIntOrNull() ?: 0
    Column(modifier = Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.kt_space_b7))) {
        TitleText(text = stringResource(R.string.detail_add_to_playlist), bold = true)
        // Only entries whose isTitle is true are offered as playlists.
        playlists.value.filter { it.isTitle == true }.forEach { playlist ->
            TextLabel(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Choosing a playlist adds the part with its duration and closes the sheet
                        // at once.
                        model.addToExistingPlaylist(playlist, item, duration)
                        onDone()
                    }
                    .padding(vertical = dimensionResource(R.dimen.kt_space_ba)),
                text = playlist.title ?: ""
            )
        }
        OutlinedTextField(
            value = name.value,
            onValueChange = { name.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { TextLabel(text = stringResource(R.string.detail_new_playlist)) }
        )
        // A blank name does nothing. Otherwise, addNewPlaylist must report success in first. Only
        // then is the part added to a PlaylistModel built from the same title, and the sheet
        // closes. On failure the sheet stays open.
        TextButton(onClick = {
            if (name.value.isNotBlank() && model.addNewPlaylist(name.value).first) {
                model.addToExistingPlaylist(PlaylistModel(title = name.value, isTitle = true), item, duration)
                onDone()
            }
        }) {
            TextLabel(text = stringResource(R.string.detail_save_playlist))
        }
    }
}

/** The player sheet: the chosen part has a saved position; go on from it, or play from the start. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PlayerSheetContent(
    selected: MutableState<DetailModel?>,
    isCurrent: MutableState<Boolean>,
    onPlay: (DetailModel) -> Unit,
    scope: CoroutineScope,
    sheetState: SheetState,
    isLightTheme: Boolean,
    color: MutableIntState,
    dark: MutableState<Boolean>,
    visible: MutableState<Boolean>
) {
    val resources = LocalContext.current.resources
    val positionText = remember { mutableStateOf<String?>(null) }
    // The position text is recomputed each time the chosen part changes.
    LaunchedEffect(selected.value) { updatePlayPositionText(selected, isCurrent, positionText, resources) }
    // Nothing is drawn until a part is chosen.
    val detail = selected.value ?: return
    // isCurrent decides which part the sheet is about: the one already at currentPosition, or the
    // one at chooseItemPos. For example, with currentPosition 2, chooseItemPos 4 and isCurrent
    // false, the sheet names and plays part 4.
    val index = if (isCurrent.value) detail.currentPosition else detail.chooseItemPos
    Column(modifier = Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.kt_space_b7))) {
        // The heading falls back from the part's title to the detail's title, then to an empty
        // string.
        TitleText(text = detail.items?.getOrNull(index)?.title ?: detail.title ?: "", bold = true)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Continue leaves the part's saved playPosition in place, so the player resumes there.
            // Both buttons write the index into currentPosition before onPlay, so the player
            // starts on that part, and then hide the sheet.
            TextButton(onClick = {
                detail.currentPosition = index
                onPlay(detail)
                scope.launch { HideFlagEffect(sheetState, visible)() }
            }) {
                TextLabel(text = stringResource(R.string.detail_continue_from, positionText.value ?: ""))
            }
            // From start sets the part's saved position to zero on the part itself. The player
            // then starts at 0, and a later playItem finds no position to resume.
            TextButton(onClick = {
                detail.currentPosition = index
                detail.items?.getOrNull(index)?.playPosition = 0L
                onPlay(detail)
                scope.launch { HideFlagEffect(sheetState, visible)() }
            }) {
                TextLabel(text = stringResource(R.string.detail_from_start))
            }
        }
    }
}

/** The full text of a part's description, opened from its "read more". */
@Composable
internal fun LinkSheetContent(text: MutableState<String>) {
    // The text scrolls within the sheet, so a long description is not cut off.
    BodyText(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(dimensionResource(R.dimen.kt_space_b7)),
        text = text.value
    )
}

/** The detail's images, full size from the chosen one; each page zooms with two fingers. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun GallerySheetContent(
    scope: CoroutineScope,
    sheetState: SheetState,
    api: State<DetailModel?>,
    index: MutableState<Int>,
    visible: MutableState<Boolean>
) {
    // A detail without images gives a pager with no pages.
    val images = api.value?.images ?: emptyList()
    // The pager opens on the tapped image. index is read only when the pager state is first
    // created.
    val pagerState = rememberPagerState(index.value) { images.size }
    // One zoom and one offset serve every page rather than one pair per page, so they must be
    // reset whenever the page changes.
    val zoomState = remember { mutableStateOf(1f) }
    val offset = remember { mutableStateOf(Offset.Zero) }
    val twoFingers = remember { mutableStateOf(false) }
    val oneFinger = remember { mutableStateOf(false) }
    // Each new page starts unzoomed.
    LaunchedEffect(pagerState.currentPage) { ResetZoomEffect(zoomState, offset)() }
    Box(modifier = Modifier.fillMaxSize()) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            // Paging stops while two fingers zoom the page.
            userScrollEnabled = !twoFingers.value
        ) { page ->
            val watcher = remember { TwoFingerWatcher(twoFingers, oneFinger) }
            AsyncImage(
                model = images[page].image,
                contentDescription = images[page].title ?: "",
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(Unit) { with(watcher) { invoke() } }
                    .pointerInput(Unit) {
                        // The zoom is multiplied by each gesture step and clamped to between 1 and
                        // 4. For example, 3.0 times 1.5 gives 4.5, which is kept at 4. Panning
                        // moves the image only while it is zoomed. Back at 1, the offset snaps to
                        // zero, which recentres the image.
                        detectTransformGestures { _, pan, gestureZoom, _ ->
                            zoomState.value = (zoomState.value * gestureZoom).coerceIn(1f, 4f)
                            offset.value = if (zoomState.value > 1f) offset.value + pan else Offset.Zero
                        }
                    }
                    .graphicsLayer {
                        // Scaling and moving happen in the draw layer, so the page's layout size
                        // does not change.
                        scaleX = zoomState.value
                        scaleY = zoomState.value
                        translationX = offset.value.x
                        translationY = offset.value.y
                    },
                contentScale = ContentScale.Fit
            )
        }
        // The back button sits over the pager at the top start corner. It hides the sheet through
        // hideBottomSheet, passing the visible flag.
        TextButton(
            modifier = Modifier.align(Alignment.TopStart),
            onClick = { scope.launch { hideBottomSheet(sheetState, visible) } }
        ) {
            TextLabel(text = stringResource(R.string.kt_back))
        }
    }
}

/** The next or previous item: a card with its image and title that opens its detail. */
@Composable
internal fun NeighborItemCard(
    color: Int,
    isLightTheme: Boolean,
    isDark: Boolean,
    label: String,
    url: String,
    title: String,
    image: String,
    navController: NavController
) {
    // The whole card is tappable. The URL is encoded so that it fits the single {url} argument of
    // the detail route.
    Card(
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.kt_space_b7), vertical = dimensionResource(R.dimen.kt_space_ba))
            .fillMaxWidth()
            .clickable { navController.navigate("DetailScreen/" + URLEncoder.encode(url, "UTF-8")) },
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = dimensionResource(R.dimen.kt_space_60))
    ) {
        Row(modifier = Modifier.padding(dimensionResource(R.dimen.kt_space_ba)), verticalAlignment = Alignment.CenterVertically) {
            // A 100dp-wide thumbnail, cropped to the same 16:9 frame as the rows.
            AsyncImage(
                model = image,
                contentDescription = "",
                modifier = Modifier
                    .width(100.dp)
                    .aspectRatio(1.7777778f)
                    .clip(RoundedCornerShape(10.dp)),
                contentScale = ContentScale.Crop
            )
            Column(modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.kt_space_ba))) {
                // The label, such as next or previous, is tinted with the section colour, and the
                // title is drawn bold.
                CaptionText(text = label, color = sectionColor(color, isLightTheme, isDark))
                TextLabel(text = title, bold = true)
            }
        }
    }
}

/** The serial the item belongs to: its box title, opening the serial's page. */
@Composable
internal fun SerialItemsBox(
    color: Int,
    isLightTheme: Boolean,
    isDark: Boolean,
    title: String,
    url: String,
    itemId: String,
    navController: NavController
) {
    Card(
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.kt_space_b7), vertical = dimensionResource(R.dimen.kt_space_ba))
            .fillMaxWidth()
            .clickable {
                // The address is URL-encoded, and the item id is inserted into the serial route as
                // it is.
                navController.navigate(
                    "SerialScreen/{url}/{id}".replace("{url}", URLEncoder.encode(url, "UTF-8")).replace("{id}", itemId)
                )
            },
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
    ) {
        TextLabel(
            modifier = Modifier.padding(dimensionResource(R.dimen.kt_space_ba)),
            text = title,
            bold = true,
            color = sectionColor(color, isLightTheme, isDark)
        )
    }
}

/**
 * The parts attached to the item, under the playlist's title: a part with its own detail address
 * is fetched (onSelect), another plays from the attached list (onOpen).
 */
@Composable
internal fun RelatedPlaylist(
    color: Int,
    isLightTheme: Boolean,
    detail: DetailModel?,
    isDark: Boolean,
    onOpen: (DetailModel) -> Unit,
    onSelect: (String) -> Unit
) {
    val attaches = detail?.attaches
    // A missing detail or an empty attached list draws nothing, not even the title.
    if (detail == null || attaches.isNullOrEmpty()) return
    SectionTitle(detail.playlistTitle ?: "", color)
    attaches.forEachIndexed { index, attach ->
        TextLabel(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // An attachment with its own address is fetched through onSelect. One without
                    // an address plays from the attached list. It plays as a copy of the detail
                    // whose items are the attachments and whose current and attach positions are
                    // the tapped index. For example, tapping the third attachment gives
                    // currentPosition 2.
                    val url = attach.urlAddress
                    if (!url.isNullOrEmpty()) onSelect(url)
                    else onOpen(detail.copy(items = attaches, currentPosition = index, attachPos = index))
                }
                .padding(horizontal = dimensionResource(R.dimen.kt_space_b7), vertical = dimensionResource(R.dimen.kt_space_ba)),
            text = attach.title ?: attach.name ?: "",
            color = sectionColor(color, isLightTheme, isDark)
        )
    }
}

/** The item's documents: each opens its own detail. */
@Composable
internal fun MediaInfoSection(
    color: Int,
    isLightTheme: Boolean,
    detail: DetailModel?,
    isDark: Boolean,
    navController: NavController
) {
    val docs = detail?.docs
    // A missing or empty document list draws nothing, not even the title.
    if (docs.isNullOrEmpty()) return
    SectionTitle(stringResource(R.string.detail_documents), color)
    docs.forEach { doc ->
        TextLabel(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // A document without an address ignores taps.
                    doc.urlAddress?.let { navController.navigate("DetailScreen/" + URLEncoder.encode(it, "UTF-8")) }
                }
                .padding(horizontal = dimensionResource(R.dimen.kt_space_b7), vertical = dimensionResource(R.dimen.kt_space_ba)),
            text = doc.title ?: doc.name ?: "",
            color = sectionColor(color, isLightTheme, isDark)
        )
    }
}

/** The boxes of a list (image and title) in one row; a tap hands the box on. */
@Composable
fun ContainerBoxList(list: List<BaseContainersBoxModel>, onItemClick: (BaseContainersBoxModel) -> Unit) {
    // Each box is 140dp wide, with a cropped 16:9 image and a title of at most two lines.
    LazyRow(modifier = Modifier.fillMaxWidth()) {
        items(list) { box ->
            Column(
                modifier = Modifier
                    .padding(dimensionResource(R.dimen.kt_space_ba))
                    .width(140.dp)
                    .clickable { onItemClick(box) }
            ) {
                AsyncImage(
                    model = box.image,
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.7777778f)
                        .clip(RoundedCornerShape(10.dp)),
                    contentScale = ContentScale.Crop
                )
                TextLabel(text = box.title ?: "", maxLines = 2)
            }
        }
    }
}

/** A related box opens its item's detail. */
internal fun openRelatedBox(controller: NavController, box: BaseContainersBoxModel) {
    // A box whose URL is null or empty ignores the tap.
    val url = box.URL
    if (!url.isNullOrEmpty()) controller.navigate("DetailScreen/" + URLEncoder.encode(url, "UTF-8"))
}

/** The rating rows' star row: evenly spaced items. */
@Composable
fun LazyEvenlySpacedRow(content: LazyListScope.() -> Unit) {
    // SpaceEvenly spreads the stars across the row only when they take less room than the row
    // offers.
    LazyRow(horizontalArrangement = Arrangement.SpaceEvenly, content = content)
}

/** One star of a rating row: filled in the page's colour up to the rate. */
@Composable
fun RateIcon(
    id: Int,
    contentDescription: String,
    rate: Int,
    userRate: String?,
    scaffoldPadding: Int,
    isFullScreen: Boolean,
    isUserTextCase: Boolean = false,
    isVideoFull: Boolean,
) {
    // A star is filled when its rank is at or below the user's rate. A missing or non-numeric rate
    // counts as 0, so every star from 1 up stays grey. For example, with userRate "3", stars 1 to
    // 3 are filled and stars 4 and 5 are grey.
    val filled = rate <= (userRate?.toIntOrNull() ?: 0)
    // The filled tint comes from sectionColor, given scaffoldPadding, isFullScreen and isVideoFull
    // in the order colour, light theme, dark page.
    Icon(
        painter = painterResource(id),
        contentDescription = contentDescription,
        modifier = Modifier.size(dimensionResource(R.dimen.kt_space_94)).padding(dimensionResource(R.dimen.kt_space_bc)),
        tint = if (!filled) Color.Gray else sectionColor(scaffoldPadding, isFullScreen, isVideoFull)
    )
}

/** A tag's value, as the other TagValue, for MediaDetailInfo's tag rows. */
@Composable
fun TagValue(tags: PlayerModelTags?, navigator: DetailNavigator, context: Context, onClick: () -> Unit) {
    // Only a tag whose clickable is "1" becomes a link. Its onClick runs before the navigator
    // opens tagLink.
    if (tags?.clickable == "1") {
        TextLabel(
            modifier = Modifier.clickable {
                onClick()
                navigator.navigate(context, tags.tagLink.toString())
            },
            text = tags.tagValue.toString(),
            maxLines = 4,
            color = MaterialTheme.colorScheme.primary
        )
    } else {
        // Any other tag shows as plain text in the default colour, up to four lines.
        TextLabel(text = tags?.tagValue.toString(), maxLines = 4)
    }
}

/**
 * A section heading is a bold title padded on three sides, underlined by a 2dp divider. The
 * divider uses the raw page colour, not the adjusted section colour.
 */
@Composable
private fun SectionTitle(text: String, color: Int) {
    TitleText(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = dimensionResource(R.dimen.kt_space_b7), top = dimensionResource(R.dimen.kt_space_b7), end = dimensionResource(R.dimen.kt_space_b7)),
        text = text,
        bold = true
    )
    HorizontalDivider(
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.kt_space_b7), vertical = dimensionResource(R.dimen.kt_space_ba))
            .fillMaxWidth(),
        thickness = 2.dp,
        color = Color(color)
    )
}

// The page's colour as the sections use it: lightened on a dark page, darkened on a light one,
// white outside the light theme.
private fun sectionColor(color: Int, isLightTheme: Boolean, isDark: Boolean): Color =
    if (isLightTheme) (if (isDark) lighten(2, Color(color)) else darken(4, Color(color))) else Color.White
