/*
 * Builds the program screen in Compose. ProgramDetail collects the program, loading flag and
 * follow state from ProgramDetailViewModel, and the detail and follow result from the shared
 * LandingViewModel. It then shows one of three views: the not-found screen of ProgramHeader, the
 * shimmering ProgramPlaceholder, or ProgramDetailContent above ProgramSections. A subscribe tap
 * sets loading and runs a FollowProgramJob on the IO dispatcher; a LaunchedEffect keyed on
 * followState copies each answer into the loading flag and into followResult, which picks the bell
 * icon and flips the refresh flag. A modal bottom sheet, driven by one shared boolean state, can
 * sit over any of the three views.
 */
package ir.talletix.ui.program

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Headphones
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.NotificationsNone
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.draw.scale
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
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.crossfade
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material3.shimmer
import com.google.accompanist.placeholder.placeholder
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.ProgramHomeModel
import ir.talletix.R
import ir.talletix.ui.general.BodyText
import ir.talletix.ui.general.CaptionText
import ir.talletix.ui.general.HeaderText
import ir.talletix.ui.general.TitleText
import ir.talletix.ui.landing.LandingViewModel
import ir.talletix.ui.main.AppViewModelFactory
import ir.talletix.ui.program.episode.ProgramEpisodes
import ir.talletix.ui.program.staff.ProgramStaff
import ir.talletix.ui.program.wall.ProgramWall
import ir.talletix.utils.conditional
import ir.talletix.utils.formatCount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Screen shown when the program could not be loaded: a back bar, an animation and a message.
 */
@Composable
fun ProgramHeader(navController: NavHostController) {
    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().height(60.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The size sits between two paddings and clickable comes after the inner one, so only
            // the area inside that inner padding reacts to taps, not the outer margin.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(R.string.kt_back),
                modifier = Modifier
                    .padding(dimensionResource(R.dimen.kt_space_ba))
                    .size(dimensionResource(R.dimen.kt_space_92))
                    .padding(dimensionResource(R.dimen.kt_space_bc))
                    .clickable { navController.popBackStack() },
                tint = MaterialTheme.colorScheme.primary
            )
            // weight(1f) gives the title all the row width left beside the back icon.
            HeaderText(
                Modifier.weight(1f),
                stringResource(R.string.kt_program_page),
                4,
                true,
                MaterialTheme.colorScheme.primary
            )
        }
        // weight(1f) gives this column all the height below the 60 dp bar, so Arrangement.Center
        // centres the animation and message in that remaining space rather than on the whole
        // screen.
        Column(
            modifier = Modifier.fillMaxWidth().weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The composition loads asynchronously and is null until ready;
            // animateLottieCompositionAsState then plays it once, its default iteration count, and
            // progress is passed as a lambda so it is read when the animation draws.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.kt_empty_download))
            val progress by animateLottieCompositionAsState(composition)
            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = Modifier.width(250.dp).height(250.dp).scale(1f, 1f)
            )
            // Sits right under the animation in the centred column, with vertical padding as its
            // only spacing.
            HeaderText(
                Modifier.fillMaxWidth().padding(vertical = dimensionResource(R.dimen.kt_space_b8)),
                stringResource(R.string.kt_program_not_found),
                3
            )
        }
    }
}

/**
 * Draws the loaded header: a gradient strip, the cover image beside the title, radio name,
 * schedule line, counters and the subscribe and video buttons, with share and back icons pinned to
 * the top corners. Text and icon colours come from the luminance of LandingViewModel's
 * dominantColor, not from backgroundColor. isLoading swaps the bell for a spinner and isFollowing
 * picks which bell is drawn, while the button's fill and border follow data.isFollowed.
 */
@Composable
fun ProgramDetailContent(
    data: ProgramHomeModel?,
    painter: AsyncImagePainter,
    navController: NavHostController,
    detailViewModel: ProgramDetailViewModel,
    isLoading: Boolean,
    viewModel: LandingViewModel,
    backgroundColor: Int,
    accentColor: Int,
    isFollowing: Boolean,
    onSubscribeClick: () -> Unit
) {
    // Only checked for null, by the tap handler on the radio name below.
    val currentRadio by viewModel.selectedRadioChannelState.collectAsState()
    val context = LocalContext.current
    val dominantColor by viewModel.dominantColor.collectAsState()
    // Light content on dark artwork colours, dark content otherwise
    val isDark = ColorUtils.calculateLuminance((dominantColor ?: Color.DarkGray).toArgb()) < 0.5
    // calculateLuminance returns a linear value from 0 to 1, so the 0.5 cut sits high: the
    // DarkGray fallback gives about 0.06 and even a mid grey such as 0x808080 gives about 0.22, so
    // both get white content, while pure white gives 1.0 and black content.
    val contentColor = if (isDark) Color.White else Color.Black

    // The shimmer shows only while data is null; ProgramDetail only calls this with a non-null
    // program, so there it stays off. zIndex(100f) draws this box above its siblings in the
    // parent.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .placeholder(
                visible = data == null,
                color = MaterialTheme.colorScheme.outline,
                shape = RoundedCornerShape(0.dp),
                highlight = PlaceholderHighlight.shimmer()
            )
            .zIndex(100f)
    ) {
        // Canvas is the first child of the box, so the 70 dp strip fading from backgroundColor to
        // transparent lies behind the share and back icons drawn later at the top.
        val gradient = Brush.verticalGradient(listOf(Color(backgroundColor), Color.Transparent))
        Canvas(modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth().height(70.dp)) {
            drawRect(brush = gradient)
        }
        // Under the Rtl provider in ProgramDetail, start is the right edge, so the 40 dp start
        // padding is on the right, and the 45 dp top padding keeps the row below the corner icons.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(start = 40.dp, top = 45.dp, end = dimensionResource(R.dimen.kt_space_ba)),
            verticalAlignment = Alignment.Top
        ) {
            // With a fixed 95 dp width and ContentScale.FillWidth, the drawn height follows the
            // image's aspect ratio; the clip rounds its corners.
            Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier
                    .width(95.dp)
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.kt_space_b2))),
                contentScale = ContentScale.FillWidth
            )
            // This is the only weighted child in the row, so it takes all the width left after the
            // 95 dp image, whatever the weight value.
            Column(modifier = Modifier.weight(2f).padding(bottom = dimensionResource(R.dimen.kt_space_ba))) {
                TitleText(
                    Modifier.fillMaxWidth().padding(
                        start = dimensionResource(R.dimen.kt_space_b8),
                        top = dimensionResource(R.dimen.kt_space_bc),
                        bottom = dimensionResource(R.dimen.kt_space_c0)
                    ),
                    data?.programName ?: "",
                    textSize = 4,
                    color = contentColor
                )
                // A null radio name becomes an empty string, so the format string still receives
                // its argument.
                val radioName = data?.radioName ?: ""
                BodyText(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = dimensionResource(R.dimen.kt_space_b8), bottom = dimensionResource(R.dimen.kt_space_c0))
                        .clickable {
                            // With no radio channel selected the tap does nothing; with one
                            // selected it leaves this screen through the back stack.
                            if (currentRadio != null) navController.popBackStack()
                        },
                    stringResource(R.string.kt_radio_name_format, radioName),
                    color = contentColor.copy(alpha = 0.7f)
                )
                CaptionText(
                    Modifier.fillMaxWidth().padding(
                        horizontal = dimensionResource(R.dimen.kt_space_b8),
                        vertical = dimensionResource(R.dimen.kt_space_bc)
                    ),
                    "${data?.publishDay} ${data?.hourOfPublish} ${data?.duration}",
                    color = contentColor
                )
                Row(
                    modifier = Modifier.fillMaxWidth().padding(
                        horizontal = dimensionResource(R.dimen.kt_space_ba),
                        vertical = dimensionResource(R.dimen.kt_space_bc)
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Counts arrive as strings: "1200" parses to 1200 and is shown through
                    // formatCount, while null, "abc" or "-5" give 0 or less and the icon and
                    // number are left out.
                    val likeCount = data?.likeCnt?.toLongOrNull() ?: 0L
                    if (likeCount > 0L) {
                        Icon(
                            imageVector = Icons.Filled.Favorite,
                            contentDescription = "",
                            modifier = Modifier
                                .size(dimensionResource(R.dimen.kt_space_93))
                                .padding(dimensionResource(R.dimen.kt_space_bc)),
                            tint = contentColor
                        )
                        BodyText(
                            Modifier.padding(horizontal = dimensionResource(R.dimen.kt_space_bc)),
                            formatCount(likeCount),
                            color = contentColor
                        )
                        // Spacers follow only the like and play groups; the download group is last
                        // in the row and has none.
                        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.kt_space_ba)))
                    }
                    // Same parse and hide rule as the like count.
                    val playCount = data?.playCount?.toLongOrNull() ?: 0L
                    if (playCount > 0L) {
                        Icon(
                            imageVector = Icons.Filled.Headphones,
                            contentDescription = "",
                            modifier = Modifier
                                .size(dimensionResource(R.dimen.kt_space_93))
                                .padding(dimensionResource(R.dimen.kt_space_bc)),
                            tint = contentColor
                        )
                        BodyText(
                            Modifier.padding(horizontal = dimensionResource(R.dimen.kt_space_bc)),
                            formatCount(playCount),
                            color = contentColor
                        )
                        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.kt_space_ba)))
                    }
                    // Same parse and hide rule as the like count.
                    val downloadCount = data?.downloadCount?.toLongOrNull() ?: 0L
                    if (downloadCount > 0L) {
                        Icon(
                            imageVector = Icons.Filled.Download,
                            contentDescription = "",
                            modifier = Modifier
                                .size(dimensionResource(R.dimen.kt_space_93))
                                .padding(dimensionResource(R.dimen.kt_space_bc)),
                            tint = contentColor
                        )
                        BodyText(
                            Modifier.padding(horizontal = dimensionResource(R.dimen.kt_space_bc)),
                            formatCount(downloadCount),
                            color = contentColor
                        )
                    }
                }
                // SpaceBetween pushes the subscribe and video buttons to opposite ends when both
                // are present.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = dimensionResource(R.dimen.kt_space_ba)),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Subscribe button
                    if (!data?.subscribeUrl.isNullOrEmpty()) {
                        // Each button hands conditional the other button's presence together with
                        // a wrapContentWidth block, so its modifier depends on whether both
                        // buttons share the row.
                        val hasVideo = !data?.videoUrl.isNullOrEmpty()
                        // Only the exact string "1" counts as followed; null or any other value
                        // gives a transparent fill and a border in contentColor, while "1" fills
                        // and borders the button in accentColor.
                        val followed = data?.isFollowed == "1"
                        val buttonPadding = dimensionResource(R.dimen.kt_space_bc)
                        Button(
                            onClick = { onSubscribeClick() },
                            modifier = Modifier.conditional(hasVideo, { wrapContentWidth() }, null),
                            enabled = true,
                            shape = RoundedCornerShape(40.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = if (followed) Color(accentColor) else Color.Transparent
                            ),
                            elevation = null,
                            border = BorderStroke(1.dp, if (followed) Color(accentColor) else contentColor),
                            contentPadding = PaddingValues(horizontal = buttonPadding, vertical = buttonPadding)
                        ) {
                            // While loading, a spinner of the same size as the counter icons
                            // replaces the bell, and the button stays enabled.
                            if (isLoading) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(dimensionResource(R.dimen.kt_space_93)),
                                    color = contentColor
                                )
                            } else {
                                // The bell reflects isFollowing, which ProgramDetail takes from
                                // followResult, not from data.isFollowed.
                                Icon(
                                    imageVector = if (isFollowing) Icons.Filled.Notifications else Icons.Filled.NotificationsNone,
                                    contentDescription = "",
                                    tint = if (isDark) Color.White else contentColor
                                )
                            }
                        }
                        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.kt_space_ba)))
                    }

                    // Video button
                    if (!data?.videoUrl.isNullOrEmpty()) {
                        val hasSubscribe = !data?.subscribeUrl.isNullOrEmpty()
                        val buttonPadding = dimensionResource(R.dimen.kt_space_bc)
                        // Shown only when videoUrl is non-empty; its fill comes from a colour
                        // resource and its border from accentColor.
                        Button(
                            onClick = {
                                data?.videoUrl?.let { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
                            },
                            modifier = Modifier.conditional(hasSubscribe, { wrapContentWidth() }, null),
                            enabled = true,
                            shape = RoundedCornerShape(40.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.kt_color_1b0)),
                            elevation = null,
                            border = BorderStroke(1.dp, Color(accentColor)),
                            contentPadding = PaddingValues(horizontal = buttonPadding, vertical = buttonPadding)
                        ) {
                            // White on dark artwork, otherwise the theme colour passed in as
                            // backgroundColor.
                            Icon(
                                imageVector = Icons.Filled.Videocam,
                                contentDescription = "",
                                tint = if (isDark) Color.White else Color(backgroundColor)
                            )
                        }
                    }
                }
            }
        }
        // Aligned TopEnd, which under the Rtl provider is the left corner, opposite the back icon.
        Icon(
            imageVector = Icons.Filled.Share,
            contentDescription = "",
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.kt_space_b7), vertical = dimensionResource(R.dimen.kt_space_c0))
                .size(dimensionResource(R.dimen.kt_space_92))
                .padding(dimensionResource(R.dimen.kt_space_bc))
                .align(Alignment.TopEnd)
                .clickable {
                    // A plain-text ACTION_SEND carrying only the program name, or empty text when
                    // the name is null; the chooser has no title.
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, data?.programName ?: "")
                    }
                    context.startActivity(Intent.createChooser(shareIntent, null))
                },
            tint = contentColor
        )
        // TopStart is the right corner under Rtl, and the AutoMirrored arrow flips to point that
        // way. clickable comes before align here, so it covers the padded box.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.kt_back),
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.kt_space_b7), vertical = dimensionResource(R.dimen.kt_space_c0))
                .size(dimensionResource(R.dimen.kt_space_92))
                .padding(dimensionResource(R.dimen.kt_space_bc))
                .clickable { navController.popBackStack() }
                .align(Alignment.TopStart),
            tint = contentColor
        )
    }
}

/**
 * Program screen. It shows the skeleton or the error screen while the program is null, and the
 * content once it arrives, all laid out right to left. The subscribe button follows or unfollows
 * the program; a follow of a program that offers a shortcut opens a bottom sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProgramDetail(
    navController: NavHostController,
    viewModel: LandingViewModel,
    onPlay: (DetailModel) -> Unit
) {
    // Obtained through viewModel() with the app's factory, so it is scoped to the current
    // LocalViewModelStoreOwner and keeps its state across recompositions.
    val detailViewModel: ProgramDetailViewModel = viewModel(factory = AppViewModelFactory)
    val program by detailViewModel.program.collectAsState()
    val loading by detailViewModel.loading.collectAsState()
    // Read only as the key of the refresh effect below.
    val detail by viewModel.programDetail.collectAsState()
    val followResult by viewModel.followResult.collectAsState()
    // Only matters while program is null: true shows the not-found screen and false shows the
    // skeleton. If detail is null on first composition, the effect below flips it to true at once,
    // so a still-null program shows the not-found screen; each later non-null followResult flips
    // it again.
    var refreshToggle by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Kept as a state object, not only a delegate, so it can be passed to applyFollowResponse and
    // the sheet helpers; showSheet reads and writes the same state.
    val sheetShown = remember { mutableStateOf(false) }
    var showSheet by sheetShown
    // skipPartiallyExpanded opens the sheet fully, with no half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    var imageState by remember { mutableStateOf<AsyncImagePainter.State?>(null) }

    // Rebuilt on each recomposition from the current program's image URL. allowHardware(false)
    // keeps the decoded bitmap in ordinary memory, so its pixels can be read on the CPU.
    val request = ImageRequest.Builder(LocalContext.current)
        .data(program?.imageUrl ?: "")
        .crossfade(true)
        .allowHardware(false)
        .build()
    // The same painter is passed to ProgramDetailContent, so the header shows whatever this
    // request loads.
    val painter = rememberAsyncImagePainter(model = request, onState = { imageState = it })
    val painterState by painter.state.collectAsState()
    val painterInput by painter.input.collectAsState()

    // Flip the refresh flag when the detail is missing or a follow result arrives
    LaunchedEffect(detail) {
        if (detail == null) {
            refreshToggle = !refreshToggle
        }
    }

    LaunchedEffect(followResult) {
        if (followResult != null) {
            refreshToggle = !refreshToggle
        }
    }

    // As on the serial page: a follow answer goes onto the program and ends the spinner, and a
    // followed program that offers a shortcut opens the sheet.
    val followState = detailViewModel.followState.collectAsState()
    // Keyed on the answer itself, so it reruns for each new answer and returns at once for null.
    // It passes a fresh loading state set to true and a state wrapping the current program to
    // applyFollowResponse, then copies whatever value that state holds afterwards into the view
    // model's loading flag.
    LaunchedEffect(followState.value) {
        val response = followState.value ?: return@LaunchedEffect
        val followLoading = mutableStateOf(true)
        applyFollowResponse(scope, followState, mutableStateOf(program), followLoading, sheetState, sheetShown)
        detailViewModel.loading.value = followLoading.value
        // Writing a non-null value here also triggers the followResult effect above, which flips
        // refreshToggle, and sets the bell to followed only for "1".
        viewModel.followResult.value = response.isFollowed == "1"
    }

    // Forces right-to-left layout for the whole screen whatever the device locale, so every start,
    // end and AutoMirrored icon below follows it.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        val currentProgram = program
        when {
            // Order matters: the refresh check must come first, since a null program with the flag
            // false falls through to the skeleton.
            currentProgram == null && refreshToggle -> ProgramHeader(navController)
            currentProgram == null -> ProgramPlaceholder()
            else -> Column(modifier = Modifier.fillMaxSize()) {
                // The header fills the height it is given, so it is given its own height.
                Box(modifier = Modifier.height(IntrinsicSize.Min)) {
                    ProgramDetailContent(
                        data = currentProgram,
                        painter = painter,
                        navController = navController,
                        detailViewModel = detailViewModel,
                        isLoading = loading == true,
                        viewModel = viewModel,
                        backgroundColor = MaterialTheme.colorScheme.primary.toArgb(),
                        accentColor = MaterialTheme.colorScheme.secondary.toArgb(),
                        isFollowing = followResult == true,
                        onSubscribeClick = {
                            detailViewModel.loading.value = true
                            detailViewModel.viewModelScope.launch(Dispatchers.IO) {
                                // Runs in viewModelScope on the IO dispatcher, so the job keeps
                                // going if this screen leaves composition. It gets the program id,
                                // or an empty string when the id is null, and whether the program
                                // was followed when the button was tapped.
                                FollowProgramJob(detailViewModel, currentProgram.id ?: "", currentProgram.isFollowed == "1").run()
                            }
                        }
                    )
                }
                // Composed below the header box, so the tabs start where the header's measured
                // height ends.
                ProgramSections(currentProgram, navController, detailViewModel, onPlay)
            }
        }
        // Composed after the when block and still inside the Rtl provider, so the sheet can appear
        // over any of the three views.
        if (showSheet) {
            // invokeOnCompletion runs whether the hide animation finishes or is cancelled, so
            // showSheet is cleared either way and the sheet cannot remain composed after a
            // dismiss.
            ModalBottomSheet(
                onDismissRequest = {
                    scope.launch { sheetState.hide() }.invokeOnCompletion { showSheet = false }
                },
                sheetState = sheetState
            ) {
                // Both buttons hand the sheet state and the shared flag to a helper in a
                // coroutine, because hiding a sheet is a suspending animation.
                Button(onClick = { scope.launch { hideSheetFirst(sheetState, sheetShown) } }) { BodyText(text = stringResource(R.string.follow_sheet_ok)) }
                Button(onClick = { scope.launch { hideSheetSecond(sheetState, sheetShown) } }) { BodyText(text = stringResource(R.string.follow_sheet_close)) }
            }
        }
    }
}

/**
 * The program's sections, one page for each of its tabs under a tab row: episodes (type "1"),
 * wall (type "2") and staff (type "4"); a page of another type stays empty. A new program goes
 * back to the first tab.
 */
@Composable
fun ProgramSections(
    program: ProgramHomeModel,
    navController: NavHostController,
    detailViewModel: ProgramDetailViewModel,
    onPlay: (DetailModel) -> Unit
) {
    // A null tab list is treated as empty, so pageCount below can read its size.
    val tabs = program.tabs.orEmpty()
    val programId = program.id ?: ""
    val scope = rememberCoroutineScope()
    // Starts at 0 and is remembered, so a recomposition keeps the chosen tab; only the programId
    // effect resets it.
    val selectedTab = remember { mutableIntStateOf(0) }
    // The page count lambda reads tabs.size, so the pager follows the current list.
    val pagerState = rememberPagerState { tabs.size }
    val scrolled = remember { mutableStateOf(false) }
    // The wall page gets the theme primary colour as its average colour, plus a dark flag from the
    // same 0.5 luminance cut used in the header.
    val averageColor = MaterialTheme.colorScheme.primary.toArgb()

    // Reruns each time the pager's current page changes, so a swipe updates selectedTab through
    // syncPagerPosition.
    LaunchedEffect(pagerState.currentPage) { pagerState.syncPagerPosition(selectedTab) }
    // Runs on first composition and again whenever the program id changes.
    LaunchedEffect(programId) { resetPagerIndex(pagerState, selectedTab) }

    // The effects are set up before this return, so they still run for a program without tabs; the
    // return also keeps coerceIn from getting 0 and -1, which it rejects.
    if (tabs.isEmpty()) return
    // coerceIn keeps the indicator on an existing tab: a selectedTab of 3 with two tabs draws the
    // indicator on tab 1.
    TabRow(selectedTabIndex = selectedTab.intValue.coerceIn(0, tabs.size - 1)) {
        // A tap sets selectedTab first and then scrolls the pager, so the indicator moves before
        // the page animation ends.
        tabs.forEachIndexed { index, tab ->
            Tab(
                selected = selectedTab.intValue == index,
                onClick = {
                    selectedTab.intValue = index
                    scope.launch { scrollPagerToSelectedPage(pagerState, selectedTab) }
                },
                text = { BodyText(text = tab.title.orEmpty()) }
            )
        }
    }
    // Each page remembers its own list state, which its content and its scroll effect share.
    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
        val listState = rememberLazyListState()
        // The page index, not the tab type, picks the scroll helper; pages 3 and above all use the
        // fourth, and every page writes into the one scrolled state.
        when (page) {
            0 -> LaunchedEffect(listState.firstVisibleItemIndex) { setScrolledFlagFirst(listState, scrolled) }
            1 -> LaunchedEffect(listState.firstVisibleItemIndex) { setScrolledFlagSecond(listState, scrolled) }
            2 -> LaunchedEffect(listState.firstVisibleItemIndex) { setScrolledFlagThird(listState, scrolled) }
            else -> LaunchedEffect(listState.firstVisibleItemIndex) { setScrolledFlagFourth(listState, scrolled) }
        }
        // page is always below pageCount, which is tabs.size, so this index stays in range.
        val tab = tabs[page]
        // Tabs are matched on their type string; any other type, "3" included, gets an empty list
        // bound to the page's list state. The staff page is also told its index and whether it is
        // the page now shown.
        when (tab.type) {
            "1" -> ProgramEpisodes(programId, tab.feedAddress.orEmpty(), listState, onPlay)
            "2" -> ProgramWall(programId, listState, detailViewModel, averageColor, ColorUtils.calculateLuminance(averageColor) < 0.5, onPlay)
            "4" -> ProgramStaff(programId, navController, onPlay, page, pagerState.currentPage == page, tab.title.orEmpty(), "")
            else -> LazyColumn(state = listState) {}
        }
    }
}

/**
 * Shimmering skeleton of the program header shown while the content loads.
 */
@Composable
fun ProgramPlaceholder() {
    // Shown while the program is still null: a 150 dp row with a square cover and three text bars,
    // then a wide bar below.
    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(150.dp)
                .padding(start = dimensionResource(R.dimen.kt_space_ba), end = dimensionResource(R.dimen.kt_space_ba)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // width(120) with aspectRatio(1f) makes a 120 by 120 square; the clip and the
            // placeholder use the same rounded shape so the shimmer keeps the corners.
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
            // The only weighted child, so it fills the width left beside the square.
            Column(
                modifier = Modifier
                    .weight(2f)
                    .padding(
                        start = dimensionResource(R.dimen.kt_space_ba),
                        end = dimensionResource(R.dimen.kt_space_ba),
                        bottom = dimensionResource(R.dimen.kt_space_ba)
                    )
            ) {
                // Stands in for the title, full width and 30 dp high.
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
                // A thinner 12 dp bar stands in for the radio line, with vertical padding around
                // it.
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
                // Three equally weighted 15 dp bars split the width left after the two 10 dp gaps,
                // one for each counter.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(
                        horizontal = dimensionResource(R.dimen.kt_space_ba),
                        vertical = dimensionResource(R.dimen.kt_space_bc)
                    ),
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
        // Full-width 45 dp bar under the header row; only its top corners are rounded.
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
