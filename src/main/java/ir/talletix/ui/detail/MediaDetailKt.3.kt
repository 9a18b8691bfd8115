package ir.talletix.ui.detail

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.graphics.ExperimentalAnimationGraphicsApi
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.navigation.NavHostController
import coil3.ImageLoader
import coil3.compose.AsyncImage
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.crossfade
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.shimmer
import com.google.accompanist.placeholder.placeholder
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.PlayerModelItemsNew
import ir.talletix.network.model.ThemeMode
import ir.talletix.ui.center.DynamicViewModel
import ir.talletix.ui.center.component.CenterDetail
import ir.talletix.ui.gallery.ImageGallery
import ir.talletix.ui.general.BodyText
import ir.talletix.ui.general.CaptionText
import ir.talletix.ui.general.LabelText
import ir.talletix.ui.general.SubtitleText
import ir.talletix.ui.general.TitleText
import ir.talletix.ui.landing.LandingViewModel
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import unnamed.formatCount

// Content of the media detail screen: blurred backdrop, banner, titles, play button,
// detail sections, containers, like/comment/share actions, top bar and bottom sheets.
@OptIn(ExperimentalMaterial3Api::class, ExperimentalAnimationGraphicsApi::class)
@Composable
fun MediaDetailContent(
    scope: CoroutineScope,
    scrollState: ScrollState,
    model: LandingViewModel,
    api: State<DetailModel?>,
    detailViewModel: MediaDetailViewModel,
    detailModel: State<DetailModel?>,
    onNavigateDetail: (String) -> Unit,
    playerModel: State<DetailModel?>,
    seekOverrideState: State<Pair<Int, Int>?>,
    navController: NavHostController,
    navigateToTag: (String) -> Unit,
    toClubContent: (String) -> Unit,
    model2: DynamicViewModel
) {
    val context = LocalContext.current
    val resources = LocalResources.current
    val toolbarHeight = remember { mutableStateOf(0.dp) }
    val scrollOffset = remember { mutableStateOf(0) }
    val dominantColor = remember { mutableIntStateOf(Color.White.toArgb()) }
    val isDarkBackground = remember { mutableStateOf(false) }
    val selectedItem = remember { mutableStateOf<PlayerModelItemsNew?>(null) }
    val playerSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Every requested state change is accepted, so neither swipes nor programmatic hides are ever
    // vetoed.
    val gallerySheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { true }
    )
    val showLinkSheet = remember { mutableStateOf(false) }
    val linkUrl = remember { mutableStateOf("") }
    val linkSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // The arithmetic is done in integers before the float subtraction. A 900dp screen gives 900 *
    // 2 / 3 = 600, so the initial offset is 400dp. The state is remembered without a key, so it
    // keeps the first screen height; later values come only from code that receives this state.
    val headerOffset = remember { mutableStateOf((screenHeight * 2 / 3 - 200f).dp) }
    // Unlike the line above, this divides by a float, so an 800dp screen gives 533.33 here where
    // the integer form gives 533. This value is the divisor of the banner alpha below.
    val maxHeaderHeight = remember { mutableStateOf(screenHeight * 2 / 3f) }

    // This runs once while the content stays composed. observeScroll gets the caller's scope, not
    // the coroutineScope remembered below.
    LaunchedEffect(Unit) {
        observeScroll(scope, scrollState, scrollOffset, toolbarHeight)
    }

    val themeMode = model.selectedThemeMode.collectAsState()
    val isSystemDark = isSystemInDarkTheme()
    // Only LIGHT, or SYSTEM with the system in light mode, counts as light. Every other mode is
    // treated as dark.
    val isLightTheme = themeMode.value == ThemeMode.LIGHT ||
        (themeMode.value == ThemeMode.SYSTEM && !isSystemDark)

    val showPlayerSheet = remember { mutableStateOf(false) }
    val galleryIndex = remember { mutableStateOf(0) }
    val showGallery = remember { mutableStateOf(false) }
    val isFirstPlay = remember { mutableStateOf(true) }
    val coroutineScope = rememberCoroutineScope()
    val scrollConnection = remember {
        DetailScrollConnection(scrollState, scrollOffset, maxHeaderHeight, toolbarHeight)
    }

    val image = api.value?.image ?: ""
    val imageLoader = remember { ImageLoader.Builder(context).build() }
    val memoryCacheKey = "img-$image"
    val diskCacheKey = "img-$image"
    // The request is rebuilt only when the image URL changes. Both cache keys derive from that
    // URL, so each URL maps to one memory entry and one disk entry.
    val request = remember(image) {
        ImageRequest.Builder(context)
            .data(image)
            .crossfade(true)
            .allowHardware(false)
            .memoryCacheKey(memoryCacheKey)
            .diskCacheKey(diskCacheKey)
            .listener(DetailImageListener(memoryCacheKey, diskCacheKey))
            .build()
    }
    // One painter feeds both the blurred backdrop and the banner, so the image is requested only
    // once.
    val painter = rememberAsyncImagePainter(request, imageLoader)
    val imageState = painter.state.collectAsState()

    // This restarts on every painter state change, for example loading and then success, so
    // colours are recomputed after the image arrives.
    LaunchedEffect(imageState.value) {
        updateImageColors(context, imageState, model, dominantColor, isDarkBackground)
    }
    LaunchedEffect(seekOverrideState.value) {
        applySeekOverride(api, detailViewModel, model)
    }
    LaunchedEffect(detailModel.value) {
        applyDetailUpdate(detailModel, model, onNavigateDetail, dominantColor, isDarkBackground)
    }
    // currentPosition is listed as a separate key, so the sync also restarts when only the
    // position changes.
    LaunchedEffect(playerModel.value, playerModel.value?.currentPosition) {
        syncPlayerPosition(api, detailViewModel, model, playerModel)
    }
    LaunchedEffect(api.value?.autoPlay) {
        handleAutoPlay(
            context,
            coroutineScope,
            detailViewModel,
            model,
            onNavigateDetail,
            api,
            playerModel,
            dominantColor,
            isDarkBackground,
            playerSheetState,
            selectedItem,
            isFirstPlay,
            showPlayerSheet
        )
    }

    // nestedScroll on the outer Box lets scrollConnection see the scroll deltas of the inner
    // verticalScroll column.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(2131100084))
            .nestedScroll(scrollConnection)
    ) {
        // This is a full-screen backdrop at half opacity. Modifier.blur only takes effect on
        // Android 12 and later; earlier versions draw the image unblurred.
        Image(
            painter = painter,
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .height(screenHeight.dp)
                .align(Alignment.TopCenter)
                .alpha(0.5f)
                .blur(30.dp, 30.dp),
            contentScale = ContentScale.Crop
        )

        // The gradient fades the top 70dp from the dominant colour to transparent, so the floating
        // back icon sits on a tint taken from the image.
        val gradient = Brush.verticalGradient(listOf(Color(dominantColor.intValue), Color.Transparent))
        // This value is read without remember, so the sizes below follow the current
        // configuration. headerOffset and maxHeaderHeight above keep the height from the first
        // composition.
        val screenHeightNow = LocalConfiguration.current.screenHeightDp
        Canvas(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .height(70.dp)
        ) {
            drawRect(gradient)
        }

        val density = LocalDensity.current
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .onGloballyPositioned { updateHeaderOffset(it, density, maxHeaderHeight, headerOffset) }
        ) {
            // With an image list, the banner is replaced by empty space half the screen tall. The
            // ImageGallery overlay later in this Box sits in that space, with 50dp top padding and
            // a height of half the screen minus 70dp.
            if (!api.value?.images.isNullOrEmpty()) {
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height((screenHeightNow / 2).dp)
                )
            } else {
                // The banner cap is taller once the detail has loaded. On a 900dp screen the
                // banner ranges from 300dp to 450dp while loading, and from 300dp to 600dp
                // afterwards.
                val maxBannerHeight = if (api.value == null) {
                    (screenHeightNow / 2).toFloat()
                } else {
                    (screenHeightNow * 2 / 3).toFloat()
                }
                Image(
                    painter = painter,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(30.dp, 50.dp, 30.dp, 15.dp)
                        .fillMaxWidth()
                        .heightIn((screenHeightNow / 3).dp, maxBannerHeight.dp)
                        .alpha(
                            max(
                                (maxHeaderHeight.value - scrollOffset.value) / maxHeaderHeight.value,
                                0f
                            )
                        )
                        .clip(RoundedCornerShape(15.dp))
                        .placeholder(
                            visible = api.value == null,
                            color = MaterialTheme.colorScheme.outline,
                            shape = RoundedCornerShape(20.dp),
                            highlight = PlaceholderHighlight.shimmer()
                        ),
                    contentScale = ContentScale.FillWidth
                )
            }

            val rootitr = api.value?.rootitr
            if (!rootitr.isNullOrEmpty()) {
                Spacer(Modifier.height(dimensionResource(2131165372)))
                SubtitleText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(2131165370)),
                    text = api.value?.rootitr ?: "",
                    maxLines = 3,
                    color = colorResource(2131099693)
                )
            }

            Spacer(Modifier.height(dimensionResource(2131165372)))
            TitleText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(2131165370)),
                text = api.value?.title ?: "",
                maxLines = 3,
                color = colorResource(2131099684)
            )

            val zirtitr = api.value?.zirtitr
            if (!zirtitr.isNullOrEmpty()) {
                Spacer(Modifier.height(dimensionResource(2131165372)))
                SubtitleText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(2131165370)),
                    text = api.value?.zirtitr ?: "",
                    maxLines = 3,
                    color = colorResource(2131099693)
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .animateContentSize(tween(700)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // For a 900dp screen and a 400dp offset, the sheet starts 500dp down and is at least
            // 450dp tall, so its background reaches past the bottom edge. The empty click handler
            // with no indication lets the sheet take taps without showing a ripple.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = headerOffset.value + 100.dp)
                    .heightIn(
                        min = (LocalConfiguration.current.screenHeightDp - headerOffset.value.value - 50f).dp
                    )
                    .background(
                        MaterialTheme.colorScheme.background,
                        RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {},
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Button priority is items first, then videos, then a gallery of two or more
                // images. Otherwise a spacer keeps the same 60dp slot, so the content below does
                // not shift. The -30dp offset is half the button size, which makes the button
                // straddle the sheet's rounded top edge.
                if (!api.value?.items.isNullOrEmpty()) {
                    AsyncImage(
                        model = 2131231146,
                        contentDescription = "",
                        modifier = Modifier
                            .offset(y = (-30).dp)
                            .size(60.dp)
                            .background(Color(dominantColor.intValue), CircleShape)
                            .border(3.dp, colorResource(2131100089), CircleShape)
                            .padding(dimensionResource(2131165370))
                            .clickable {
                                playItems(
                                    api,
                                    dominantColor,
                                    isDarkBackground,
                                    coroutineScope,
                                    onNavigateDetail,
                                    selectedItem,
                                    playerSheetState,
                                    isFirstPlay,
                                    showPlayerSheet
                                )
                            },
                        colorFilter = ColorFilter.tint(if (isDarkBackground.value) Color.White else Color.Black)
                    )
                } else if (!api.value?.videos.isNullOrEmpty()) {
                    AsyncImage(
                        model = 2131231176,
                        contentDescription = "",
                        modifier = Modifier
                            .offset(y = (-30).dp)
                            .size(60.dp)
                            .background(Color(dominantColor.intValue), CircleShape)
                            .border(3.dp, colorResource(2131100089), CircleShape)
                            .padding(dimensionResource(2131165370))
                            .clickable {
                                playVideos(model, onNavigateDetail, detailViewModel, api, dominantColor, isDarkBackground)
                            },
                        colorFilter = ColorFilter.tint(if (isDarkBackground.value) Color.White else Color.Black)
                    )
                } else if (!api.value?.images.isNullOrEmpty() && (api.value?.images?.size ?: 0) > 1) {
                    AsyncImage(
                        model = 2131231113,
                        contentDescription = "",
                        modifier = Modifier
                            .offset(y = (-30).dp)
                            .size(60.dp)
                            .background(Color(dominantColor.intValue), CircleShape)
                            .border(3.dp, colorResource(2131100089), CircleShape)
                            .padding(dimensionResource(2131165370))
                            .clickable {
                                openGallery(coroutineScope, galleryIndex, showGallery, gallerySheetState)
                            },
                        colorFilter = ColorFilter.tint(if (isDarkBackground.value) Color.White else Color.Black)
                    )
                } else {
                    Spacer(
                        Modifier
                            .offset(y = (-30).dp)
                            .size(60.dp)
                    )
                }

                // A shimmer placeholder takes the header's place until the detail arrives.
                if (api.value != null) {
                    DetailHeader(dominantColor.intValue, navController, api.value, isDarkBackground.value)
                } else {
                    DetailPlaceholder()
                }

                val detail = api.value
                if (detail != null) {
                    DetailInfoSection(
                        api.value,
                        navigateToTag,
                        seekOverrideState.value,
                        dominantColor.intValue,
                        playerModel.value,
                        isDarkBackground.value,
                        isLightTheme,
                        toClubContent,
                        { openLinkSheet(coroutineScope, linkUrl, showLinkSheet, linkSheetState, it) },
                        {
                            playItem(
                                coroutineScope,
                                onNavigateDetail,
                                dominantColor,
                                isDarkBackground,
                                selectedItem,
                                playerSheetState,
                                isFirstPlay,
                                showPlayerSheet,
                                it
                            )
                        }
                    )

                    if (!detail.nextItem.isNullOrEmpty()) {
                        NeighborItemCard(
                            dominantColor.intValue,
                            isLightTheme,
                            isDarkBackground.value,
                            stringResource(2131886572),
                            detail.nextItem ?: "",
                            detail.nextItemTitle ?: "",
                            detail.nextItemImageUrl ?: "",
                            navController
                        )
                    }

                    if (!detail.prevItem.isNullOrEmpty()) {
                        NeighborItemCard(
                            dominantColor.intValue,
                            isLightTheme,
                            isDarkBackground.value,
                            stringResource(2131886622),
                            detail.prevItem ?: "",
                            detail.prevItemTitle ?: "",
                            detail.prevItemImageUrl ?: "",
                            navController
                        )
                    }

                    if (!detail.serialItems.isNullOrEmpty()) {
                        SerialItemsBox(
                            dominantColor.intValue,
                            isLightTheme,
                            isDarkBackground.value,
                            detail.serialBoxTitle ?: "",
                            detail.serialItems ?: "",
                            detail.itemId ?: "",
                            navController
                        )
                    }

                    // copy() passes a new shallow instance of the detail; its nested lists are
                    // shared with api.value.
                    RelatedPlaylist(
                        dominantColor.intValue,
                        isLightTheme,
                        api.value?.copy(),
                        isDarkBackground.value,
                        { openRelated(model, onNavigateDetail, dominantColor, isDarkBackground, it) },
                        { onRelatedSelected(detailViewModel, it) }
                    )
                    TagsSection(dominantColor.intValue, isLightTheme, isDarkBackground.value, api.value)
                    MediaInfoSection(dominantColor.intValue, isLightTheme, api.value, isDarkBackground.value, navController)
                    ProgramList(dominantColor.intValue, api.value, navController)
                    RelatedSection(dominantColor.intValue, navController, api.value, isDarkBackground.value)
                }

                // All items of every box of every container, flattened into one list.
                val playlistItems = api.value?.containers?.map { container ->
                    val boxItems = container.boxes?.mapNotNull { it.items } ?: ArrayList()
                    boxItems.flatten()
                }?.flatten()?.toList()

                // mapIndexed is used only to emit one CenterDetail per container, and its result
                // is discarded. Each call gets the container's position and the same flattened
                // item list.
                api.value?.containers?.mapIndexed { index, container ->
                    CenterDetail(
                        index,
                        container,
                        playlistItems ?: emptyList(),
                        ArrayList(),
                        model,
                        model2,
                        navController,
                        context,
                        null,
                        onNavigateDetail,
                        dominantColor.intValue,
                        isDarkBackground.value
                    )
                }

                Spacer(Modifier.height(60.dp))
            }
        }

        // The like, comment and share row is composed only once the detail exists, so the
        // remembered like and dislike states below are seeded from loaded data rather than from
        // null.
        if (api.value != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .padding(top = headerOffset.value + 15.dp)
                    .height(max(40 - scrollOffset.value / 2, 0).dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The state is seeded once from the string flag "1"; any other value, null
                // included, starts as not liked. It is not keyed on api.value, so later model
                // updates do not reset it. After that, changes come through the toggle handlers
                // that receive it.
                val liked = remember { mutableStateOf(api.value?.isLiked == "1") }
                val likeIcon = AnimatedImageVector.animatedVectorResource(2131230999)
                val disliked = remember { mutableStateOf(api.value?.isDisliked == "1") }
                val dislikeIcon = AnimatedImageVector.animatedVectorResource(2131230854)
                val iconColor = if (isDarkBackground.value) {
                    MaterialTheme.colorScheme.background
                } else {
                    MaterialTheme.colorScheme.primary
                }

                // The pill appears when either URL is present, and it then shows both the like and
                // the dislike button.
                if (!api.value?.likeUrl.isNullOrEmpty() || !api.value?.disLikeUrl.isNullOrEmpty()) {
                    // Light theme uses the dominant colour and other themes use white. That colour
                    // is applied at 0.4 alpha for the fill and 0.7 for the border, here and in the
                    // comment and share pills.
                    val background = (if (isLightTheme) Color(dominantColor.intValue) else Color.White)
                        .copy(alpha = 0.4f)
                    val border = BorderStroke(
                        1.dp,
                        (if (isLightTheme) Color(dominantColor.intValue) else Color.White).copy(alpha = 0.7f)
                    )
                    Row(
                        modifier = Modifier
                            .height(40.dp)
                            .background(background, RoundedCornerShape(30.dp))
                            .border(border, RoundedCornerShape(30.dp))
                            .padding(
                                horizontal = dimensionResource(2131165376),
                                vertical = dimensionResource(2131165372)
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            modifier = Modifier
                                .padding(dimensionResource(2131165376))
                                .clickable { toggleLike(detailViewModel, api, liked, disliked) },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = rememberAnimatedVectorPainter(likeIcon, liked.value),
                                contentDescription = "",
                                modifier = Modifier
                                    .width(dimensionResource(2131165332))
                                    .height(dimensionResource(2131165332))
                                    .padding(dimensionResource(2131165372)),
                                tint = if (liked.value) colorResource(2131100001) else iconColor
                            )
                            // A missing or non-numeric count parses to 0 and is hidden. The
                            // comment count below is shown even when it is 0.
                            val likeCount = api.value?.likeCnt?.toLongOrNull() ?: 0L
                            if (likeCount > 0L) {
                                CaptionText(
                                    text = formatCount(api.value?.likeCnt?.toLongOrNull() ?: 0L),
                                    color = iconColor
                                )
                            }
                        }

                        BodyText(text = "|", color = iconColor)

                        Row(
                            modifier = Modifier
                                .padding(dimensionResource(2131165376))
                                .clickable { toggleDislike(detailViewModel, api, liked, disliked) },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = rememberAnimatedVectorPainter(dislikeIcon, disliked.value),
                                contentDescription = "",
                                modifier = Modifier
                                    .width(dimensionResource(2131165332))
                                    .height(dimensionResource(2131165332))
                                    .padding(dimensionResource(2131165372)),
                                tint = if (disliked.value) colorResource(2131100001) else iconColor
                            )
                        }
                    }
                }

                if (!api.value?.commentUrl.isNullOrEmpty()) {
                    Spacer(Modifier.width(dimensionResource(2131165370)))
                    val border = BorderStroke(
                        1.dp,
                        (if (isLightTheme) Color(dominantColor.intValue) else Color.White).copy(alpha = 0.7f)
                    )
                    // clickable comes before padding, so the padded area is part of the tap
                    // target. In the like pill each clickable sits inside its padding instead.
                    Row(
                        modifier = Modifier
                            .height(40.dp)
                            .background(
                                (if (isLightTheme) Color(dominantColor.intValue) else Color.White).copy(alpha = 0.4f),
                                RoundedCornerShape(30.dp)
                            )
                            .border(border, RoundedCornerShape(30.dp))
                            .clickable {
                                openComments(api, dominantColor, isDarkBackground, navController, resources)
                            }
                            .padding(
                                horizontal = dimensionResource(2131165370),
                                vertical = dimensionResource(2131165376)
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(2131231108),
                            contentDescription = "",
                            modifier = Modifier
                                .width(dimensionResource(2131165332))
                                .height(dimensionResource(2131165332))
                                .padding(dimensionResource(2131165372)),
                            tint = iconColor
                        )
                        CaptionText(
                            modifier = Modifier.padding(horizontal = dimensionResource(2131165370)),
                            text = formatCount(api.value?.commentCnt?.toLongOrNull() ?: 0L),
                            color = iconColor
                        )
                    }
                }

                if (!api.value?.shareLink.isNullOrEmpty()) {
                    Spacer(Modifier.width(dimensionResource(2131165370)))
                    val border = BorderStroke(
                        1.dp,
                        (if (isLightTheme) Color(dominantColor.intValue) else Color.White).copy(alpha = 0.7f)
                    )
                    Row(
                        modifier = Modifier
                            .height(40.dp)
                            .background(
                                (if (isLightTheme) Color(dominantColor.intValue) else Color.White).copy(alpha = 0.4f),
                                RoundedCornerShape(30.dp)
                            )
                            .border(border, RoundedCornerShape(30.dp))
                            .clickable { shareDetail(context, resources, api) }
                            .padding(
                                horizontal = dimensionResource(2131165370),
                                vertical = dimensionResource(2131165376)
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.Default.Share,
                            contentDescription = "",
                            modifier = Modifier
                                .width(dimensionResource(2131165332))
                                .height(dimensionResource(2131165332))
                                .padding(dimensionResource(2131165372)),
                            tint = iconColor
                        )
                        CaptionText(
                            modifier = Modifier.padding(horizontal = dimensionResource(2131165370)),
                            text = stringResource(2131886715),
                            color = iconColor
                        )
                    }
                }
            }
        }

        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(2131886196),
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(dimensionResource(2131165376))
                .size(((60f - toolbarHeight.value.value) * 2f / 3f).dp)
                .zIndex(1f)
                .clickable { navController.popBackStack() },
            tint = if (isDarkBackground.value) Color.White else Color.Black
        )

        // The gate works out to scrollOffset below 324. At 323, 180 - 161 = 19, and 19/180 ≈ 0.106
        // passes. At 324, 18/180 = 0.1, which fails the strict comparison. The gallery and its
        // counter badge leave composition at that point, although the alpha below would still be
        // about 0.35.
        if (!api.value?.images.isNullOrEmpty() && max(180 - scrollOffset.value / 2, 0) / 180f > 0.1f) {
            Box(
                modifier = Modifier
                    .padding(top = 50.dp)
                    .fillMaxWidth()
                    .height((screenHeightNow / 2 - 70f).dp)
                    .alpha(max(250 - scrollOffset.value / 2, 0) / 250f)
            ) {
                // The gallery passes the tapped position on to openGalleryAt.
                ImageGallery(api.value?.images ?: ArrayList()) {
                    openGalleryAt(coroutineScope, galleryIndex, showGallery, gallerySheetState, it)
                }
            }

            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.TopEnd)
                    .padding(
                        horizontal = dimensionResource(2131165367),
                        vertical = dimensionResource(2131165376)
                    )
                    .height(((50f - toolbarHeight.value.value) * 2f / 3f).dp)
                    .background(colorResource(2131099689), RoundedCornerShape(20.dp))
                    .padding(dimensionResource(2131165372))
                    .clickable { openGallery(coroutineScope, galleryIndex, showGallery, gallerySheetState) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImage(
                    model = 2131231113,
                    contentDescription = "",
                    modifier = Modifier
                        .size(dimensionResource(2131165332))
                        .padding(dimensionResource(2131165372)),
                    colorFilter = ColorFilter.tint(Color.White)
                )
                LabelText(
                    modifier = Modifier.padding(end = dimensionResource(2131165370)),
                    text = (api.value?.images?.size ?: 0).toString(),
                    color = Color.White
                )
            }
        }

        // The toolbar's height follows toolbarHeight, so it takes no space until that value
        // becomes positive.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(toolbarHeight.value)
                .alpha(toolbarHeight.value.value / 60f)
                .background(Color(dominantColor.intValue)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(2131886196),
                modifier = Modifier
                    .padding(dimensionResource(2131165370))
                    .size(dimensionResource(2131165330))
                    .clickable { navController.popBackStack() },
                tint = if (isDarkBackground.value) Color.White else Color.Black
            )
            BodyText(
                modifier = Modifier.weight(1f),
                text = api.value?.title ?: "",
                isBold = true,
                color = if (isDarkBackground.value) Color.White else Color.Black,
                overflowMode = 1
            )
        }
    }

    // The three sheets sit outside the Box, and each is composed only while its flag is true.
    // Dismissing a sheet clears its flag.
    if (showGallery.value) {
        ModalBottomSheet(
            onDismissRequest = { showGallery.value = false },
            modifier = Modifier.fillMaxSize(),
            sheetState = gallerySheetState
        ) {
            GallerySheetContent(coroutineScope, gallerySheetState, api, galleryIndex, showGallery)
        }
    }

    if (showLinkSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showLinkSheet.value = false },
            modifier = Modifier.fillMaxWidth(),
            sheetState = linkSheetState
        ) {
            LinkSheetContent(linkUrl)
        }
    }

    if (showPlayerSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showPlayerSheet.value = false },
            modifier = Modifier.fillMaxWidth(),
            sheetState = playerSheetState
        ) {
            PlayerSheetContent(
                selectedItem,
                isFirstPlay,
                onNavigateDetail,
                coroutineScope,
                playerSheetState,
                isLightTheme,
                dominantColor,
                isDarkBackground,
                showPlayerSheet
            )
        }
    }
}
