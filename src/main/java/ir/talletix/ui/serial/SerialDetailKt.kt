/*
 * Builds a right-to-left detail screen for a serial: a header with cover, title, base name,
 * publish info, counts and follow and video buttons, then two tabs over a pager, a bottom sheet,
 * and a shimmer skeleton for loading. SerialDetail gets SerialDetailViewModel, collects its flows
 * for the current serial, click actions and follow results, and extracts two colours from the
 * cover with Palette. It passes those colours to SerialDetailHeader as plain ARGB ints and also
 * publishes the main one to LandingViewModel. The header reads that value back from
 * channelImageFlow to pick its text colour, so the header text only adapts once the cover has been
 * decoded.
 */
package ir.talletix.ui.serial

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.palette.graphics.Palette
import coil3.asDrawable
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material3.shimmer
import com.google.accompanist.placeholder.placeholder
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.SerialModel
import ir.talletix.R
import ir.talletix.ui.general.TextLabel
import ir.talletix.ui.landing.LandingViewModel
import ir.talletix.ui.main.AppViewModelFactory
import kotlinx.coroutines.launch
import unnamed.Navigator
import ir.talletix.utils.conditional
import unnamed.darken
import ir.talletix.utils.formatCount
import unnamed.lighten

/**
 * Draws the header for one serial, or a shimmer block while item is null. averageColor and
 * currentPlaylist are ARGB ints from the cover. inLater says whether currentPlaylist is dark, and
 * snackbarHostState is the Navigator used for back and for opening the base. Follow and video
 * clicks go to mainViewModel. Follow also calls setAppbarTitle first, so the caller can mark the
 * request as pending before it is sent.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SerialDetailHeader(
    item: SerialModel?,
    painter: AsyncImagePainter,
    snackbarHostState: Navigator,
    mainViewModel: SerialDetailViewModel,
    lightStatusBar: Boolean,
    landingViewModel: LandingViewModel,
    averageColor: Int,
    currentPlaylist: Int,
    inLater: Boolean,
    setAppbarTitle: () -> Unit
) {
    // Until a channel colour is published, the dark grey fallback sends the luminance test below
    // the threshold, so text starts white.
    val channelImage = landingViewModel.channelImageFlow.collectAsState()
    // Light text on dark channel colour, dark text otherwise
    val darkColor = ColorUtils.calculateLuminance((channelImage.value ?: Color.DarkGray).toArgb()) < 0.5
    // Every label, icon tint and the unfollowed border derive from this one colour, so they all
    // flip together when the channel colour changes.
    val textColor = if (darkColor) Color.White else Color.Black
    // The shimmer placeholder covers the whole header only while item is null. zIndex 100 draws
    // this Box above its siblings in the parent Column.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .placeholder(
                visible = item == null,
                color = MaterialTheme.colorScheme.outline,
                shape = RoundedCornerShape(0.dp),
                highlight = PlaceholderHighlight.shimmer()
            )
            .zIndex(100f)
    ) {
        // The gradient runs from averageColor at the top to transparent over 70dp. Before
        // extraction, averageColor is 0, and Color(0) is fully transparent, so no band shows.
        val brush = Brush.verticalGradient(listOf(Color(averageColor), Color.Transparent))
        Canvas(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .height(70.dp)
        ) {
            drawRect(brush = brush)
        }
        // The 40dp start padding keeps the cover clear of the back arrow, which is aligned to
        // TopStart in the same Box. Both use "start", so they stay on the same side under RTL.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(start = 40.dp, top = 45.dp, end = dimensionResource(R.dimen.kt_space_ba))
        ) {
            // The width is fixed at 90dp. FillWidth scales the cover so its height follows the
            // image's aspect ratio, up to 120dp: a cover not loaded (offline) has no size and would
            // take the whole height.
            Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier
                    .width(90.dp)
                    .heightIn(max = 120.dp)
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.kt_space_b2))),
                contentScale = ContentScale.FillWidth
            )
            // This is the only weighted child in the Row, so it takes all the width left after the
            // 90dp cover.
            Column(
                modifier = Modifier
                    .weight(2f)
                    .padding(bottom = dimensionResource(R.dimen.kt_space_ba))
            ) {
                // The title scrolls with a marquee when it overflows. A null item yields an empty
                // string, not "null".
                TextLabel.Title(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(R.dimen.kt_space_b8),
                            top = dimensionResource(R.dimen.kt_space_bc),
                            bottom = dimensionResource(R.dimen.kt_space_c0)
                        )
                        .basicMarquee(),
                    text = item?.getSerialName().orEmpty(),
                    maxLines = 4,
                    color = textColor,
                    minLines = 1
                )
                // Tapping the base line hands the current item and the navigator to
                // LandingViewModel.openBase. The label is built from a format string with the base
                // name filled in.
                TextLabel.Body(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = dimensionResource(R.dimen.kt_space_b8), bottom = dimensionResource(R.dimen.kt_space_c0))
                        .clickable { landingViewModel.openBase(item, snackbarHostState) },
                    text = stringResource(R.string.kt_radio_name_format, item?.getBaseName().orEmpty()),
                    maxLines = 4,
                    color = textColor.copy(alpha = 0.7f)
                )
                // Joins publish day, hour and duration with single spaces into one caption line.
                TextLabel.Caption(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(R.dimen.kt_space_b8), vertical = dimensionResource(R.dimen.kt_space_bc)),
                    text = "${item?.getPublishDay()} ${item?.getHourOfPublish()} ${item?.getDuration()}",
                    maxLines = 4,
                    color = textColor
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(R.dimen.kt_space_ba), vertical = dimensionResource(R.dimen.kt_space_bc)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The count is a string. A missing or non-numeric value parses to 0, and the
                    // like icon and number are then left out. For example, "1200" parses to 1200,
                    // which is above 0, so the pair is shown and the number goes through
                    // formatCount.
                    if ((item?.getLikeCnt()?.toLongOrNull() ?: 0L) > 0L) {
                        Icon(
                            imageVector = Icons.Filled.Favorite,
                            contentDescription = "",
                            modifier = Modifier
                                .size(dimensionResource(R.dimen.kt_space_93))
                                .padding(dimensionResource(R.dimen.kt_space_bc)),
                            tint = textColor
                        )
                        TextLabel.Body(
                            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.kt_space_bc)),
                            text = formatCount(item?.getLikeCnt()?.toLongOrNull() ?: 0L),
                            color = textColor
                        )
                        // A trailing gap separates this group from the next one. The download
                        // group, which comes last, has none.
                        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.kt_space_ba)))
                    }
                    // Same rule as likes: the play group appears only for a positive parsed play
                    // count.
                    if ((item?.getPlayCount()?.toLongOrNull() ?: 0L) > 0L) {
                        Icon(
                            imageVector = Icons.Filled.PlayArrow,
                            contentDescription = "",
                            modifier = Modifier
                                .size(dimensionResource(R.dimen.kt_space_93))
                                .padding(dimensionResource(R.dimen.kt_space_bc)),
                            tint = textColor
                        )
                        TextLabel.Body(
                            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.kt_space_bc)),
                            text = formatCount(item?.getPlayCount()?.toLongOrNull() ?: 0L),
                            color = textColor
                        )
                        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.kt_space_ba)))
                    }
                    // Same rule again for the download count. Any of the three groups can be
                    // absent on its own.
                    if ((item?.getDownloadCount()?.toLongOrNull() ?: 0L) > 0L) {
                        Icon(
                            imageVector = Icons.Filled.Download,
                            contentDescription = "",
                            modifier = Modifier
                                .size(dimensionResource(R.dimen.kt_space_93))
                                .padding(dimensionResource(R.dimen.kt_space_bc)),
                            tint = textColor
                        )
                        TextLabel.Body(
                            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.kt_space_bc)),
                            text = formatCount(item?.getDownloadCount()?.toLongOrNull() ?: 0L),
                            color = textColor
                        )
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(R.dimen.kt_space_ba)),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The follow button exists only for a non-empty subscribe URL. hasVideo ties
                    // weight(1f) to the video button also being present, so the two buttons can
                    // split the row.
                    if (item?.getSubscribeUrl()?.isNotEmpty() == true) {
                        val hasVideo = !item?.getVideoUrl().isNullOrEmpty()
                        // The followed state is the string "1". Any other value, including null,
                        // renders as not followed: a transparent fill with an Add icon.
                        Button(
                            onClick = {
                                setAppbarTitle()
                                mainViewModel.follow(item)
                            },
                            modifier = Modifier.conditional(hasVideo, { weight(1f) }, null),
                            enabled = true,
                            shape = RoundedCornerShape(40.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = if (item.isFollowed() == "1") Color(currentPlaylist) else Color.Transparent
                            ),
                            elevation = null,
                            border = BorderStroke(
                                1.dp,
                                if (item.isFollowed() == "1") {
                                    // A followed button is filled with currentPlaylist. Its border
                                    // calls lighten when that fill is dark (inLater) and darken
                                    // when it is light, passing 3 in both cases.
                                    if (inLater) lighten(3, Color(currentPlaylist)) else darken(3, Color(currentPlaylist))
                                } else {
                                    // An unfollowed button has no fill, so its outline uses the
                                    // header text colour to stay visible against the gradient.
                                    textColor
                                }
                            ),
                            contentPadding = PaddingValues(
                                dimensionResource(R.dimen.kt_space_bc),
                                dimensionResource(R.dimen.kt_space_bc),
                                dimensionResource(R.dimen.kt_space_bc),
                                dimensionResource(R.dimen.kt_space_bc)
                            )
                        ) {
                            // A check marks a followed serial and a plus an unfollowed one. The
                            // icon is the button's only content.
                            Icon(
                                imageVector = if (item.isFollowed() == "1") Icons.Filled.Check else Icons.Filled.Add,
                                contentDescription = "",
                                tint = when {
                                    // An unfollowed button has a transparent fill, so its icon
                                    // follows the header's text colour. A followed one is white on
                                    // a dark fill (inLater) and black otherwise.
                                    item.isFollowed() != "1" -> if (darkColor) Color.White else Color.Black
                                    inLater -> Color.White
                                    else -> Color.Black
                                }
                            )
                        }
                        // The gap before the video button is added only when the follow button was
                        // drawn.
                        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.kt_space_ba)))
                    }
                    // The video button mirrors the follow button. It shows only for a non-empty
                    // video URL, and hasSubscribe ties its weight to the follow button being
                    // present.
                    if (item?.getVideoUrl()?.isNotEmpty() == true) {
                        val hasSubscribe = !item?.getSubscribeUrl().isNullOrEmpty()
                        // Playback is delegated entirely to SerialDetailViewModel.playVideo with
                        // the current item.
                        Button(
                            onClick = { mainViewModel.playVideo(item) },
                            modifier = Modifier.conditional(hasSubscribe, { weight(1f) }, null),
                            enabled = true,
                            shape = RoundedCornerShape(40.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.kt_color_1b0)),
                            elevation = null,
                            border = BorderStroke(1.dp, Color(currentPlaylist)),
                            contentPadding = PaddingValues(
                                dimensionResource(R.dimen.kt_space_bc),
                                dimensionResource(R.dimen.kt_space_bc),
                                dimensionResource(R.dimen.kt_space_bc),
                                dimensionResource(R.dimen.kt_space_bc)
                            )
                        ) {
                            // On a dark header the play icon is white. On a light one it takes the
                            // cover's dominant colour.
                            Icon(
                                imageVector = Icons.Filled.PlayArrow,
                                contentDescription = "",
                                tint = if (darkColor) Color.White else Color(averageColor)
                            )
                        }
                    }
                }
            }
        }
        // Declared last in the Box, so it draws over the cover row. Tapping it pops the
        // navigator's back stack.
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = stringResource(R.string.kt_back),
            modifier = Modifier
                .padding(dimensionResource(R.dimen.kt_space_c0))
                .size(dimensionResource(R.dimen.kt_space_92))
                .clickable { snackbarHostState.popBackStack() }
                .align(Alignment.TopStart),
            tint = textColor
        )
    }
}

/**
 * Hosts the detail screen. setCurrentItem receives each DetailModel to open, both from view-model
 * click actions and from taps on downloaded parts. pagerState is the Navigator passed down for
 * back and base navigation. All local UI state is remembered here and reset only by the effects
 * below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SerialDetail(
    pagerState: Navigator,
    viewModel: LandingViewModel,
    setCurrentItem: (DetailModel) -> Unit
) {
    // Throws IllegalStateException with this message when no ViewModelStoreOwner is in
    // composition. A SerialDetailViewModel cannot be created without one.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // Fetched from the owner's store through AppViewModelFactory, so recompositions reuse the same
    // instance.
    val mainViewModel: SerialDetailViewModel = viewModel(viewModelStoreOwner, factory = AppViewModelFactory)
    // clickMainAction holds the DetailModel to open, currentPlaylistFlow the serial being shown,
    // and createReminder the result of a follow request. Each is read as Compose state and drives
    // the effects below.
    val clickMainAction = mainViewModel.clickMainAction.collectAsState()
    val refreshMainScreen = mainViewModel.currentPlaylistFlow.collectAsState()
    val createReminder = mainViewModel.createReminder.collectAsState()
    // Forces RTL for the whole screen, so "start" is the right edge and tab 0 sits on the right.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // averageColor holds the cover's dominant colour and secondColor its dark muted colour.
        // Both stay 0 until a cover bitmap is decoded. The two flags record whether each colour is
        // dark.
        val averageColor = remember { mutableIntStateOf(0) }
        val secondColor = remember { mutableIntStateOf(0) }
        var darkColor by remember { mutableStateOf(false) }
        var darkSecondColor by remember { mutableStateOf(false) }
        var followLoading by remember { mutableStateOf(false) }
        // showSheet controls whether the ModalBottomSheet is in composition at all.
        var showSheet by remember { mutableStateOf(false) }
        var showScrollTop by remember { mutableStateOf(false) }
        // selectedTab and tabPagerState are kept in step in both directions: tab clicks scroll the
        // pager, and pager swipes update the tab.
        val selectedTab = remember { mutableIntStateOf(0) }
        // The pager has exactly two pages, matching the two Tab entries.
        val tabPagerState = rememberPagerState { 2 }
        val sheetState = rememberModalBottomSheetState()
        // The painter is keyed by the cover URL, so a new serial loads a new image. A null serial
        // gives a null URL.
        val painter = rememberAsyncImagePainter(refreshMainScreen.value?.getImageUrl())
        // Collected so that the colour-extraction effect reruns each time the painter gets a new
        // request.
        val painterInput = painter.input.collectAsState()

        // When a click action arrives, the emitted DetailModel is stamped with the current cover
        // colour, a dark flag, position 0 and isAudio false, then forwarded. The same object being
        // set again does not re-run this, because the key is unchanged.
        LaunchedEffect(clickMainAction.value) {
            val value = clickMainAction.value
            if (value != null) {
                value.averageColor = averageColor.intValue
                value.isDarkColor = darkColor
                value.currentPosition = 0
                value.isAudio = false
                setCurrentItem(value)
            }
        }

        // Handles a follow result. It copies the followed flag onto the shown serial and clears
        // the pending flag. When the serial is now followed ("1") and requests a shortcut ("1"),
        // it opens the bottom sheet.
        LaunchedEffect(createReminder.value) {
            val value = createReminder.value
            if (value != null) {
                refreshMainScreen.value?.setFollowed(value.isFollowed())
                followLoading = false
                if (value.isFollowed() == "1" && refreshMainScreen.value?.getCreateShortcut() == "1") {
                    scope.launch {
                        sheetState.show()
                        showSheet = true
                    }
                }
            }
        }

        // Keeps the tab highlight on the page the user swiped to.
        LaunchedEffect(tabPagerState.currentPage) {
            selectedTab.intValue = tabPagerState.currentPage
        }

        // A new serial returns the screen to the first tab. When tab 0 is already selected, as on
        // first composition, nothing happens.
        LaunchedEffect(refreshMainScreen.value) {
            if (selectedTab.intValue != 0) {
                selectedTab.intValue = 0
                scope.launch { tabPagerState.animateScrollToPage(selectedTab.intValue) }
            }
        }

        // Derive the header colours from the loaded cover image
        LaunchedEffect(painterInput.value) {
            // The painter's own request is executed through its image loader to get the decoded
            // image. This coroutine belongs to the effect, so a newer request cancels it.
            launch {
                val result = painterInput.value.imageLoader.execute(painterInput.value.request)
                val image = result.image
                val drawable = image?.asDrawable(context.resources)
                // The bitmap takes the image's own width and height. When the load yields no
                // image, the bitmap is null and the previous colours are kept.
                val bitmap = drawable?.toBitmap(image!!.width, image.height)
                if (bitmap != null) {
                    // The dominant swatch gives the main colour. When Palette finds none, light
                    // grey is used.
                    averageColor.intValue =
                        Palette.Builder(bitmap).generate().dominantSwatch?.rgb ?: android.graphics.Color.LTGRAY
                    // The dark muted colour becomes the followed button's fill and the video
                    // border, with light grey as the default.
                    secondColor.intValue =
                        Palette.Builder(bitmap).generate().getDarkMutedColor(android.graphics.Color.LTGRAY)
                    // Below 0.6 luminance counts as dark. For example, black (0.0) is dark and
                    // white (1.0) is not. The header's own text test uses 0.5 instead.
                    darkColor = ColorUtils.calculateLuminance(averageColor.intValue) < 0.6
                    // This result reaches the header as inLater, which picks the followed icon
                    // tint and whether its border is lightened or darkened.
                    darkSecondColor = ColorUtils.calculateLuminance(secondColor.intValue) < 0.6
                    // Publishing the colour lets the header's channelImageFlow pick its text
                    // colour from the cover.
                    viewModel.setChannelImage(Color(averageColor.intValue))
                }
            }
        }

        // Stacks the header, the tab row and the tab pages vertically.
        Column(modifier = Modifier.fillMaxSize()) {
            // The dark muted colour is passed as currentPlaylist and its darkness as inLater.
            // setAppbarTitle only marks a follow request as pending.
            SerialDetailHeader(
                item = refreshMainScreen.value,
                painter = painter,
                snackbarHostState = pagerState,
                mainViewModel = mainViewModel,
                lightStatusBar = darkColor,
                landingViewModel = viewModel,
                averageColor = averageColor.intValue,
                currentPlaylist = secondColor.intValue,
                inLater = darkSecondColor,
                setAppbarTitle = { followLoading = true }
            )
            // Tab titles come from the serial's tabs list by index. getOrNull gives an empty title
            // instead of an exception when fewer than two tabs exist.
            TabRow(selectedTabIndex = selectedTab.intValue) {
                Tab(
                    selected = selectedTab.intValue == 0,
                    onClick = {
                        selectedTab.intValue = 0
                        scope.launch { tabPagerState.animateScrollToPage(selectedTab.intValue) }
                    },
                    text = { TextLabel.Body(text = refreshMainScreen.value?.tabs?.getOrNull(0)?.title.orEmpty()) }
                )
                Tab(
                    selected = selectedTab.intValue == 1,
                    onClick = {
                        selectedTab.intValue = 1
                        scope.launch { tabPagerState.animateScrollToPage(selectedTab.intValue) }
                    },
                    text = { TextLabel.Body(text = refreshMainScreen.value?.tabs?.getOrNull(1)?.title.orEmpty()) }
                )
            }
            // Each page remembers its own list state, so scroll positions are kept per page.
            HorizontalPager(state = tabPagerState) { page ->
                val listState = rememberLazyListState()
                // All three branches do the same thing: showScrollTop turns on once a page is
                // scrolled past its first item and off when back at the top.
                when (page) {
                    0 -> LaunchedEffect(listState.firstVisibleItemIndex) {
                        showScrollTop = listState.firstVisibleItemIndex > 0
                    }
                    1 -> LaunchedEffect(listState.firstVisibleItemIndex) {
                        showScrollTop = listState.firstVisibleItemIndex > 0
                    }
                    else -> LaunchedEffect(listState.firstVisibleItemIndex) {
                        showScrollTop = listState.firstVisibleItemIndex > 0
                    }
                }
                // Only a tab of type "-1" gets rows. For any other tab type, or a null serial, the
                // list is empty.
                LazyColumn(state = listState) {
                    // The downloaded tab (type "-1") lists the parts stored on the device; a tap plays the part.
                    if (refreshMainScreen.value?.tabs?.getOrNull(page)?.type == "-1") {
                        // Each row shows the name of the part's first item, or nothing if it has
                        // none. A tap passes the part to setCurrentItem as-is, without the colour
                        // stamping done for click actions.
                        items(refreshMainScreen.value?.downloadedItems.orEmpty()) { part ->
                            TextLabel.Body(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { setCurrentItem(part) }
                                    .padding(dimensionResource(R.dimen.kt_space_ba)),
                                text = part.items?.firstOrNull()?.name.orEmpty()
                            )
                        }
                    }
                }
            }
        }

        // The sheet exists in composition only while showSheet is true. Swiping it away clears the
        // flag through onDismissRequest.
        if (showSheet) {
            ModalBottomSheet(
                onDismissRequest = { showSheet = false },
                sheetState = sheetState
            ) {
                // Waits for the hide animation before removing the sheet, so it slides out rather
                // than vanishing.
                Button(
                    onClick = {
                        scope.launch {
                            sheetState.hide()
                            showSheet = false
                        }
                    }
                ) { TextLabel(text = stringResource(R.string.follow_sheet_ok)) }
                // Behaves exactly like the first button: it hides the sheet, then clears the flag.
                Button(
                    onClick = {
                        scope.launch {
                            sheetState.hide()
                            showSheet = false
                        }
                    }
                ) { TextLabel(text = stringResource(R.string.follow_sheet_close)) }
            }
        }
    }
}

/**
 * A static shimmer skeleton shaped like the header: a square cover, title and subtitle bars, three
 * count bars, and a strip where the tabs go. It takes no parameters and holds no state.
 */
@Composable
fun SerialDetailPlaceholder() {
    Column(modifier = Modifier.fillMaxSize()) {
        // The row is fixed at 150dp, so the skeleton keeps its height while no content exists.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(150.dp)
                .padding(start = dimensionResource(R.dimen.kt_space_ba), end = dimensionResource(R.dimen.kt_space_ba)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 120dp square stands in for the cover. It is clipped and shimmered with the same
            // corner radius.
            Spacer(
                modifier = Modifier
                    .width(120.dp)
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.kt_space_b2)))
                    .placeholder(
                        visible = true,
                        color = MaterialTheme.colorScheme.outline,
                        shape = RoundedCornerShape(dimensionResource(R.dimen.kt_space_b2)),
                        highlight = PlaceholderHighlight.shimmer()
                    )
            )
            Column(
                modifier = Modifier
                    .weight(2f)
                    .padding(
                        start = dimensionResource(R.dimen.kt_space_ba),
                        end = dimensionResource(R.dimen.kt_space_ba),
                        bottom = dimensionResource(R.dimen.kt_space_ba)
                    )
            ) {
                // A 30dp bar stands in for the title.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(30.dp)
                        .placeholder(
                            visible = true,
                            color = MaterialTheme.colorScheme.outline,
                            shape = RoundedCornerShape(dimensionResource(R.dimen.kt_space_b2)),
                            highlight = PlaceholderHighlight.shimmer()
                        )
                )
                // A thinner 12dp bar stands in for the base-name line.
                Spacer(
                    modifier = Modifier
                        .padding(vertical = dimensionResource(R.dimen.kt_space_ba))
                        .fillMaxWidth()
                        .height(12.dp)
                        .placeholder(
                            visible = true,
                            color = MaterialTheme.colorScheme.outline,
                            shape = RoundedCornerShape(dimensionResource(R.dimen.kt_space_b2)),
                            highlight = PlaceholderHighlight.shimmer()
                        )
                )
                // Three equal-weight bars with 10dp gaps stand in for the like, play and download
                // groups.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(R.dimen.kt_space_ba), vertical = dimensionResource(R.dimen.kt_space_bc)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                            .height(15.dp)
                            .placeholder(
                                visible = true,
                                color = MaterialTheme.colorScheme.outline,
                                shape = RoundedCornerShape(dimensionResource(R.dimen.kt_space_b2)),
                                highlight = PlaceholderHighlight.shimmer()
                            )
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                            .height(15.dp)
                            .placeholder(
                                visible = true,
                                color = MaterialTheme.colorScheme.outline,
                                shape = RoundedCornerShape(dimensionResource(R.dimen.kt_space_b2)),
                                highlight = PlaceholderHighlight.shimmer()
                            )
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                            .height(15.dp)
                            .placeholder(
                                visible = true,
                                color = MaterialTheme.colorScheme.outline,
                                shape = RoundedCornerShape(dimensionResource(R.dimen.kt_space_b2)),
                                highlight = PlaceholderHighlight.shimmer()
                            )
                    )
                }
            }
        }
        // A 45dp strip with only its top corners rounded stands in for the tab row under the
        // header.
        Spacer(
            modifier = Modifier
                .padding(vertical = dimensionResource(R.dimen.kt_space_ba))
                .fillMaxWidth()
                .height(45.dp)
                .placeholder(
                    visible = true,
                    color = MaterialTheme.colorScheme.outline,
                    shape = RoundedCornerShape(
                        topStart = dimensionResource(R.dimen.kt_space_b2),
                        topEnd = dimensionResource(R.dimen.kt_space_b2)
                    ),
                    highlight = PlaceholderHighlight.shimmer()
                )
        )
    }
}
