/*
 * Renders the media detail screen with Jetpack Compose. MediaDetail gets two view models scoped to
 * the navigation entry, either reuses a detail model handed over by the previous screen or starts
 * a load, and passes the collected states to MediaDetailContent inside a right-to-left layout.
 * MediaDetailContent stacks a blurred backdrop, a fading banner with titles, a scrolling sheet of
 * sections, an action row, a back icon, an image gallery and a collapsing toolbar in one Box. A
 * shared scroll offset and toolbar height drive the fades, and a dominant color taken from the
 * image tints them. The section composables each read a DetailModel and draw nothing when their
 * data is absent, and several start collapsed behind an arrow that reveals the rest of the list.
 */
package ir.talletix.ui.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import ir.talletix.R
import ir.talletix.database.model.DownloadEntity
import ir.talletix.network.model.DetailModel
import ir.talletix.ui.general.TextLabel
import ir.talletix.ui.general.TimeLabel
import ir.talletix.ui.general.TitleLabel
import ir.talletix.ui.general.responsiveSp
import coil3.gif.AnimatedImageDecoder
import unnamed.AudioIcons
import unnamed.ExpandableText
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavHostController
import ir.talletix.ui.center.DynamicViewModel
import ir.talletix.ui.general.TextTitleMedium
import ir.talletix.ui.general.TextTitleSmall
import ir.talletix.ui.landing.LandingViewModel
import kotlinx.coroutines.flow.update
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.graphics.ExperimentalAnimationGraphicsApi
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.zIndex
import coil3.ImageLoader
import coil3.compose.rememberAsyncImagePainter
import coil3.request.allowHardware
import coil3.request.crossfade
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.shimmer
import com.google.accompanist.placeholder.placeholder
import ir.talletix.network.model.PlayerModelItemsNew
import ir.talletix.network.model.ThemeMode
import ir.talletix.ui.center.component.CenterDetail
import ir.talletix.ui.gallery.ImageGallery
import ir.talletix.ui.general.BodyText
import ir.talletix.ui.general.CaptionText
import ir.talletix.ui.general.LabelText
import ir.talletix.ui.general.SubtitleText
import ir.talletix.ui.general.TitleText
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import android.content.Context
import coil3.compose.AsyncImagePainter
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.navigation.NavController
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import ir.talletix.network.model.PlayerModelTags
import ir.talletix.ui.general.appendTagLink
import ir.talletix.ui.general.scaledSp
import android.annotation.SuppressLint
import ir.talletix.ui.general.PersianText
import ir.talletix.ui.general.PersianTextAdv
import ir.talletix.ui.general.PersianTitleText
import ir.talletix.ui.general.appendLink
import ir.talletix.ui.general.msp
import unnamed.DetailNavigator
import unnamed.RememberColor
import unnamed.UIThemeResolver
import unnamed.downloadCountIcon
import unnamed.playCountIcon

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.rememberScrollState
import androidx.lifecycle.viewmodel.compose.viewModel
import ir.talletix.ui.main.AppViewModelFactory
import java.net.URLEncoder
import android.text.format.DateUtils
import ir.talletix.utils.formatCount
import kotlinx.coroutines.launch
import unnamed.darken
import unnamed.formatSize
import unnamed.lighten
/**
 * Draws the model's audio items as rows, first three only until the arrow below is tapped. Each
 * row takes its download state from downloadInfo, whose first part pairs the running download's
 * progress with its entity and whose second part is the queued entities. The row at currentModel's
 * current position is highlighted. Every callback receives a copy of model whose currentPosition
 * is the tapped row's index. The visible rows are a prefix of items, so that index is also the
 * item's index in the full list.
 */
@Composable
fun AudioListContainer(
    model: DetailModel?,
    onDownload: (DetailModel) -> Unit,
    downloadInfo: Pair<Pair<Int, DownloadEntity>?, List<DownloadEntity>?>?,
    buttonColor: Int,
    currentModel: DetailModel?,
    pressed: Boolean,
    tinted: Boolean,
    onFavoriteClick: (DetailModel) -> Unit,
    onOpenFile: (String) -> Unit,
    onItemClick: (DetailModel) -> Unit,
) {
    // Number of rows composed: 3 while collapsed, and the full item count once the arrow expands
    // the list.
    var visibleCount by remember { mutableIntStateOf(3) }
    var expanded by remember { mutableStateOf(false) }
    // A null model or item list counts as zero items, and then the heading and its divider are not
    // drawn.
    val size = model?.items?.size ?: 0
    if (size > 0) {
        TextLabel(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.kt_space_b7)),
            text = stringResource(R.string.audio_desc),
            bold = true
        )
        // buttonColor is an ARGB int, so it is wrapped in Color for the divider and for the tints
        // below.
        HorizontalDivider(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(R.dimen.kt_space_b7),
                    vertical = dimensionResource(R.dimen.kt_space_ba)
                )
                .fillMaxWidth(),
            thickness = 2.dp,
            color = Color(buttonColor)
        )
    }
    // Items whose download was requested from this list, keyed by their index
    val downloadRequests = remember { SnapshotStateMap<Int, Boolean>() }
    // Reset together with the request map each time downloadInfo changes.
    var downloadPaused by remember { mutableStateOf(false) }
    // Keyed on downloadInfo, so each new download report, compared by equality, drops the spinners
    // shown for taps and leaves every row to the reported progress. It also runs once on first
    // composition, when the map is still empty.
    LaunchedEffect(downloadInfo) {
        downloadRequests.clear()
        downloadPaused = false
    }

    // mapIndexed is used only to compose each row. The list it returns is discarded.
    model?.items?.take(visibleCount)?.mapIndexed { index, item ->
        // -1: not queued, 0: queued, otherwise the running download's progress
        val progress = if (downloadInfo != null) {
            // Worked case: for downloadInfo = ((42, entity k1), [k2, k3]), the row with fileKey k1
            // gets 42, rows k2 and k3 get 0, and any other row gets -1. When the active pair is
            // null, only the queue is checked. A null queue leaves every non-active row at -1.
            val active = downloadInfo.first
            if (item.fileKey == active?.second?.id) {
                active?.first ?: 0
            } else {
                val queued = downloadInfo.second
                if (queued != null) {
                    if (queued.map { it.id }.contains(item.fileKey ?: "")) 0 else -1
                } else {
                    -1
                }
            }
        } else {
            -1
        }
        // The border is transparent for the first 98% of the row's height and then shades to the
        // primary color at 30 to 40% alpha, so only a thin bottom line shows.
        val borderBrush = Brush.verticalGradient(
            0f to Color.Transparent,
            0.98f to MaterialTheme.colorScheme.primary.copy(alpha = 0.3f),
            1f to MaterialTheme.colorScheme.primary.copy(alpha = 0.4f)
        )
        // A row counts as playing when its fileKey equals the fileKey at currentModel's
        // currentPosition. getOrNull returns null for a position outside the list instead of
        // throwing. The playing row gets buttonColor at 0.2 alpha when pressed is set and at 0.8
        // otherwise. Every other row gets the surface color.
        val rowColor =
            if (currentModel?.items?.getOrNull(currentModel.currentPosition)?.fileKey == item.fileKey) {
                if (pressed) Color(buttonColor).copy(alpha = 0.2f) else Color(buttonColor).copy(alpha = 0.8f)
            } else {
                MaterialTheme.colorScheme.surface
            }
        Column(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(R.dimen.kt_space_b8),
                    vertical = dimensionResource(R.dimen.kt_space_ba)
                )
                .fillMaxWidth()
                .border(1.dp, borderBrush, RoundedCornerShape(10.dp))
                .background(rowColor, RoundedCornerShape(10.dp))
                .clip(RoundedCornerShape(10.dp))
                .clickable { model?.let { onItemClick(it.copy(currentPosition = index)) } }
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimensionResource(R.dimen.kt_space_ba),
                        vertical = dimensionResource(R.dimen.kt_space_ba)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Same playing-row test as rowColor. The playing row shows the animated play
                // drawable, and every other row shows the static track icon in a circle.
                if (currentModel?.items?.getOrNull(currentModel.currentPosition)?.fileKey == item.fileKey) {
                    val context = LocalContext.current
                    // remember has no key, so the request is built once for this slot.
                    // AnimatedImageDecoder lets Coil play the drawable's frames rather than show a
                    // single still.
                    val request = remember {
                        ImageRequest.Builder(context)
                            .data(R.drawable.ic_rec_play)
                            .decoderFactory(AnimatedImageDecoder.Factory())
                            .build()
                    }
                    // BlendMode.Modulate multiplies the drawable's colors by the tint, which is
                    // buttonColor passed through lighten(3, …) when pressed is set and darken(3,
                    // …) otherwise.
                    AsyncImage(
                        model = request,
                        contentDescription = "",
                        modifier = Modifier
                            .padding(dimensionResource(R.dimen.kt_space_bc))
                            .size(dimensionResource(R.dimen.kt_space_98))
                            .padding(dimensionResource(R.dimen.kt_space_c0)),
                        colorFilter = ColorFilter.tint(
                            if (pressed) lighten(3, Color(buttonColor)) else darken(3, Color(buttonColor)),
                            BlendMode.Modulate
                        )
                    )
                } else {
                    Icon(
                        AudioIcons.track,
                        contentDescription = "",
                        modifier = Modifier
                            .padding(dimensionResource(R.dimen.kt_space_bc))
                            .size(dimensionResource(R.dimen.kt_space_98))
                            .padding(dimensionResource(R.dimen.kt_space_c0))
                            .border(1.dp, MaterialTheme.colorScheme.onSurface, CircleShape),
                        tint = MaterialTheme.colorScheme.onSurface
                    )
                }
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.kt_space_bd)))
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    // Falls back from title to name, and then to an empty string.
                    TitleLabel(
                        text = item.title ?: item.name ?: ""
                    )
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.kt_space_bc)))
                    if (!item.desc.isNullOrEmpty()) {
                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.kt_space_bc)))
                        val descriptionText = item.desc ?: ""
                        // The description is collapsed to two lines. Its read-more action hands
                        // the description text itself to onOpenFile. The playing row uses
                        // surfaceVariant for textColor, and the other rows use surface.
                        ExpandableText(
                            text = descriptionText,
                            modifier = Modifier.fillMaxWidth(),
                            minimizedMaxLines = 2,
                            textColor = if (currentModel?.items?.getOrNull(currentModel.currentPosition)?.fileKey == item.fileKey) {
                                MaterialTheme.colorScheme.surfaceVariant
                            } else {
                                MaterialTheme.colorScheme.surface
                            },
                            style = MaterialTheme.typography.bodyLarge.copy(
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = responsiveSp(12f),
                                lineHeight = responsiveSp(17f)
                            ),
                            fontColor = MaterialTheme.colorScheme.onSurface,
                            onReadMoreClick = { onOpenFile(item.desc ?: "") }
                        )
                    }
                    // duration is read as milliseconds and divided down to whole seconds for
                    // formatElapsedTime. For "95000" that is 95 s, shown as 01:35. A missing or
                    // non-numeric duration becomes 0 and shows 00:00.
                    val durationMillis = item.duration?.toLongOrNull() ?: 0L

                    TimeLabel(
                        label = DateUtils.formatElapsedTime(durationMillis / 1000L),
                        textColor = MaterialTheme.colorScheme.onSurface
                    )
                }
                // The download column is left out only when candownload is exactly "0". A null or
                // any other value keeps it.
                if (item.candownload != "0") {
                    Column(
                        modifier = Modifier
                            .width(dimensionResource(R.dimen.kt_space_90))
                            .clickable {
                                // An item not yet downloaded is marked as requested, so a spinner
                                // shows before downloadInfo reports on it. onDownload is called
                                // for downloaded items as well.
                                if (item.isDownloaded != true) {
                                    downloadRequests[index] = true
                                }
                                model?.let { onDownload(it.copy(currentPosition = index)) }
                            },
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The label is the first download entry's fileSize, formatted by
                        // formatSize, when it parses to a positive number. Otherwise it is the
                        // plain download string.
                        var formattedDownloadSize = stringResource(R.string.download)
                        val downloadSize =
                            item.download?.firstOrNull()?.fileSize?.toLongOrNull() ?: 0L
                        if (downloadSize > 0L) {
                            formattedDownloadSize = formatSize(
                                item.download?.firstOrNull()?.fileSize?.toLongOrNull() ?: 0L
                            )
                        }

                        // A downloaded item shows the downloaded icon and its size, whatever its
                        // progress value.
                        if (item.isDownloaded == true) {
                            AsyncImage(
                                model = R.drawable.detail_downloaded,
                                contentDescription = "",
                                modifier = Modifier
                                    .width(dimensionResource(R.dimen.kt_space_92))
                                    .height(dimensionResource(R.dimen.kt_space_92))
                                    .padding(dimensionResource(R.dimen.kt_space_bc)),
                                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
                            )
                            TimeLabel(
                                modifier = Modifier.fillMaxWidth(),
                                label = formattedDownloadSize,
                                textAlign = TextAlign.Center
                            )
                        } else {
                            // Progress 0, meaning queued, shows an indeterminate spinner. Progress
                            // 1 to 98 shows a determinate one at progress/100, so 40 gives 0.4. A
                            // value of -1, 99 or more falls through to the icons below.
                            if (progress >= 0 && progress < 99 && !downloadPaused) {
                                if (progress == 0) {
                                    CircularProgressIndicator(
                                        modifier = Modifier
                                            .width(dimensionResource(R.dimen.kt_space_92))
                                            .height(dimensionResource(R.dimen.kt_space_92)),
                                        color = if (pressed) Color(buttonColor) else colorResource(R.color.kt_color_c1),
                                        trackColor = colorResource(R.color.kt_color_5c)
                                    )
                                } else {
                                    CircularProgressIndicator(
                                        progress = { progress.toFloat() / 100 },
                                        modifier = Modifier
                                            .width(dimensionResource(R.dimen.kt_space_92))
                                            .height(dimensionResource(R.dimen.kt_space_92)),
                                        color = if (pressed) Color(buttonColor) else colorResource(R.color.kt_color_c1),
                                        trackColor = colorResource(R.color.kt_color_5c)
                                    )
                                }
                            } else {
                                if (item.isDownloaded == true) {
                                    AsyncImage(
                                        model = R.drawable.detail_downloaded,
                                        contentDescription = "",
                                        modifier = Modifier
                                            .width(dimensionResource(R.dimen.kt_space_94))
                                            .height(dimensionResource(R.dimen.kt_space_94)),
                                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
                                    )
                                    TimeLabel(
                                        modifier = Modifier.fillMaxWidth(),
                                        label = formattedDownloadSize,
                                        textAlign = TextAlign.Center
                                    )
                                } else if (downloadRequests[index] == true) {
                                    // A tapped row with no reported progress keeps spinning until
                                    // the next downloadInfo change clears downloadRequests.
                                    CircularProgressIndicator(
                                        modifier = Modifier
                                            .width(dimensionResource(R.dimen.kt_space_92))
                                            .height(dimensionResource(R.dimen.kt_space_92)),
                                        color = if (pressed) Color(buttonColor) else colorResource(R.color.kt_color_c1),
                                        trackColor = colorResource(R.color.kt_color_5c)
                                    )
                                } else {
                                    // Idle download icon, tinted from buttonColor when tinted is
                                    // set (lightened by 2 if pressed, darkened by 4 if not) and
                                    // gray otherwise.
                                    AsyncImage(
                                        model = R.drawable.detail_download,
                                        contentDescription = "",
                                        modifier = Modifier
                                            .width(dimensionResource(R.dimen.kt_space_92))
                                            .height(dimensionResource(R.dimen.kt_space_92))
                                            .padding(dimensionResource(R.dimen.kt_space_bc)),
                                        colorFilter = ColorFilter.tint(
                                            if (tinted) {
                                                if (pressed) lighten(2, Color(buttonColor)) else darken(4, Color(buttonColor))
                                            } else {
                                                Color.Gray
                                            }
                                        )
                                    )
                                }
                            }

                            // Percentages from 1 to 95 are shown as text. Progress 0, -1 and
                            // anything from 96 up show the size label instead.
                            if (progress in 1..95) {
                                TimeLabel(label = "$progress %", textColor = Color.Black)
                            } else {
                                TimeLabel(
                                    modifier = Modifier.fillMaxWidth(),
                                    label = formattedDownloadSize,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                }
                // The playlist-add icon sends the copied model, with this row's index, to
                // onFavoriteClick.
                AsyncImage(
                    model = R.drawable.detail_playlist_add,
                    contentDescription = "",
                    modifier = Modifier
                        .width(dimensionResource(R.dimen.kt_space_92))
                        .height(dimensionResource(R.dimen.kt_space_92))
                        .padding(dimensionResource(R.dimen.kt_space_bc))
                        .clickable { model?.let { onFavoriteClick(it.copy(currentPosition = index)) } },
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
                )
            }
            // Forces left-to-right here, so TextAlign.End puts the price at the row's right edge
            // even inside the screen's right-to-left layout.
            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Ltr
            ) {
                // The price shows only when pressed or tinted is set. A null price draws an empty
                // label.
                if (pressed || tinted) {
                    TextLabel(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        text = item.price ?: "",
                        textAlign = TextAlign.End,
                        bold = true,
                        color = Color(buttonColor)
                    )
                }
            }
        }
    }
    // The arrow exists only when there are more than three items. It is rotated 180 degrees while
    // the list is expanded.
    if ((model?.items?.size ?: 0) > 3) {
        AsyncImage(
            model = R.drawable.detail_arrow_down,
            contentDescription = "",
            modifier = Modifier
                .padding(vertical = dimensionResource(R.dimen.kt_space_b8))
                .width(dimensionResource(R.dimen.kt_space_92))
                .height(dimensionResource(R.dimen.kt_space_92))
                .rotate(if (expanded) 180f else 0f)
                .clickable {
                    expanded = !expanded
                    // Expanding shows every item (3 if the list has become null). Collapsing goes
                    // back to 3 rows.
                    visibleCount = if (expanded) model?.items?.size ?: 3 else 3
                },
            colorFilter = ColorFilter.tint(
                if (tinted) {
                    // Same tint rule as the idle download icon, applied to the arrow.
                    val color = Color(buttonColor)
                    if (pressed) lighten(2, color) else darken(4, color)
                } else {
                    Color.Gray
                }
            )
        )
    }
}

// This part of the file holds the rating section of the media detail and the
// top-level screen that wires the detail view models to the composition.

/**
 * Rating section: a title text, a divider and one row each for the QH and QM
 * rates. Nothing is drawn when the model has no fromBraravex text, and each rate
 * row is skipped on its own when its rate is missing.
 */
@Composable
fun MediaRatings(
    scaffoldPadding: Int,
    userToggledScaffold: Boolean,
    isVideoFull: Boolean,
    currentModel: DetailModel?,
) {
    // The whole section depends on fromBraravex being non-empty. With it, the title, the divider
    // and each available rate row are drawn.
    if (currentModel != null && !currentModel.fromBraravex.isNullOrEmpty()) {

        val txt =
            currentModel.fromBraravex ?: stringResource(R.string.kt_from_app)

        TextTitleMedium(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = dimensionResource(R.dimen.kt_space_b7),
                    start = dimensionResource(R.dimen.kt_space_b7),
                    end = dimensionResource(R.dimen.kt_space_b7)
                ),
            txt = txt,
            userScrollEnabled = true
        )

        // scaffoldPadding is used as an ARGB color int: it colors this divider and feeds the rate
        // text colors below.
        HorizontalDivider(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(R.dimen.kt_space_b7),
                    vertical = dimensionResource(R.dimen.kt_space_ba)
                )
                .fillMaxWidth(),
            thickness = 2.dp,
            color = Color(scaffoldPadding),
        )

        //----- QH RATE ---- //
        if (currentModel.qhRate != null) {

            Row(
                modifier = Modifier
                    .padding(
                        vertical = dimensionResource(R.dimen.kt_space_c0),
                        horizontal = dimensionResource(R.dimen.kt_space_b7)
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextTitleSmall(
                    modifier = Modifier.weight(1f),
                    txt = stringResource(R.string.kt_rate_quality),
                )

                // The rate is shown as "<rate>/5", so a rate of 4 reads "4/5". With
                // userToggledScaffold set, the color is scaffoldPadding lightened by 2 when
                // isVideoFull and darkened by 4 otherwise. Without it, the text is white.
                TextTitleSmall(
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.kt_space_bc),
                    ),
                    txt = "${currentModel.qhRate}/5",
                    color = if (userToggledScaffold) {
                        if (isVideoFull) {
                            lighten(2, Color(scaffoldPadding))
                        } else {
                            darken(4, Color(scaffoldPadding))
                        }
                    } else {
                        Color.White
                    },
                )

                // Left-to-right so the five stars run from index 1 on the left to 5 on the right,
                // whichever direction the surrounding layout uses.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        LazyEvenlySpacedRow {
                            // One RateIcon per star index 1 to 5. Each receives its own index and
                            // the same qhRate.
                            for (index in 1..5) {
                                item {
                                    RateIcon(
                                        id = android.R.drawable.btn_star_big_off,
                                        contentDescription = "Unknown",
                                        rate = index,
                                        userRate = currentModel.qhRate,
                                        scaffoldPadding = scaffoldPadding,
                                        isFullScreen = userToggledScaffold,
                                        isUserTextCase = false,
                                        isVideoFull = isVideoFull
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        //------   QM RATE ------//
        if (currentModel.qmRate != null) {
            Row(
                modifier = Modifier
                    .padding(
                        vertical = dimensionResource(R.dimen.kt_space_c0),
                        horizontal = dimensionResource(R.dimen.kt_space_b7)
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextTitleSmall(
                    modifier = Modifier.weight(1f),
                    txt = stringResource(R.string.kt_rate_content),
                )

                TextTitleSmall(
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.kt_space_bc)
                    ),
                    txt = "${currentModel.qmRate}/5",
                    color = if (userToggledScaffold) {
                        // Same color rule as the QH rate text, applied to qmRate.
                        val rateColor = Color(scaffoldPadding)
                        if (isVideoFull) lighten(2, rateColor) else darken(4, rateColor)
                    } else {
                        Color.White
                    },
                )

                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        LazyEvenlySpacedRow {
                            for (index in 1..5) {
                                item {
                                    // Same star row as the QH block, with the drawable and
                                    // description passed by position. isUserTextCase is left out,
                                    // so RateIcon's default applies.
                                    RateIcon(
                                        android.R.drawable.btn_star_big_off,
                                        "Unknown",
                                        isFullScreen = userToggledScaffold,
                                        rate = index,
                                        userRate = currentModel.qmRate,
                                        isVideoFull = isVideoFull,
                                        scaffoldPadding = scaffoldPadding,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Entry composable of the detail screen. The four collected flows make any emission from them
 * recompose this function and the content below, while the load itself starts from one of the two
 * effects.
 */
@Composable
fun MediaDetail(
    navController: NavHostController,
    landingViewModel: LandingViewModel,
    onItemClick: (DetailModel) -> Unit,
    onOpenDetail: (String) -> Unit,
    onPlayDetail: (String) -> Unit,
) {

    // Both view models are scoped to the current navigation entry, so they outlive
    // recompositions of this screen.
    val mdVm: MediaDetailViewModel = viewModel(factory = AppViewModelFactory)
    val dVm: DynamicViewModel = viewModel(factory = AppViewModelFactory)

    // detailFlow feeds the content's main model, and landing's downloadState becomes the download
    // report that each audio row reads.
    val detailModel = mdVm.detailFlow.collectAsState()
    val detailLoading = landingViewModel.downloadState.collectAsState()
    val userRate = mdVm.videoDetailFlow.collectAsState()
    val userRateState = landingViewModel.selectedDetailItem.collectAsState()
    // Despite its name, this is a scroll state. MediaDetailContent uses it for the sheet's
    // vertical scroll and resets it when the content is first composed.
    val statumBarColor = rememberScrollState()

    val scope = rememberCoroutineScope()

    // A model handed over by the previous screen is used directly; otherwise the
    // detail is requested for the landing page's current page id and type.
    val loadingModel = navController.previousBackStackEntry
        ?.savedStateHandle
        ?.get<DetailModel>("player_arg")
    // This branch runs in an effect keyed on the handed-over model, so tempModel is rewritten only
    // when that model changes.
    if (loadingModel != null) {
        LaunchedEffect(loadingModel) {
            // A missing page id or type becomes an empty string before the play records are
            // updated. Whatever updatePlayRecords returns becomes the new detailState value.
            val pageId = loadingModel.pageId ?: ""
            val pageType = loadingModel.pageType ?: ""
            mdVm.detailState.update { mdVm.databaseRepository.updatePlayRecords(loadingModel, pageId, pageType) }
        }
    } else {
        LaunchedEffect(Unit) {
            // Keyed on Unit, so the load runs once per entry into composition. The base center and
            // its title are read at that moment, and later changes to them do not start another
            // load.
            DetailLoader(mdVm, landingViewModel.selectedBaseCenter.value, landingViewModel.selectedBaseCenterTitle.value).run()
        }
    }

    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        // Arguments map by position: detailModel becomes api, mdVm becomes detailViewModel,
        // userRate becomes detailModel, onItemClick becomes onNavigateDetail, userRateState
        // becomes playerModel, detailLoading becomes seekOverrideState, onOpenDetail becomes
        // navigateToTag, onPlayDetail becomes toClubContent, and dVm becomes model2.
        MediaDetailContent(
            scope,
            statumBarColor,
            landingViewModel,
            detailModel,
            mdVm,
            userRate,
            onItemClick,
            userRateState,
            detailLoading,
            navController,
            onOpenDetail,
            onPlayDetail,
            dVm
        )
    }
}

/**
 * Reads the state's current value. Called during composition, the read subscribes the caller to
 * later changes of that state.
 */
fun valueOfModel(state: State<DetailModel>): DetailModel = state.value

fun currentModel(state: State<DetailModel>): DetailModel = state.value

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
    onNavigateDetail: (DetailModel) -> Unit,
    playerModel: State<DetailModel?>,
    seekOverrideState: State<Pair<Pair<Int, DownloadEntity>, List<DownloadEntity>?>?>,
    navController: NavHostController,
    navigateToTag: (String) -> Unit,
    toClubContent: (String) -> Unit,
    model2: DynamicViewModel
) {
    val context = LocalContext.current
    val resources = LocalContext.current.resources
    // toolbarHeight and scrollOffset are handed to the scroll tracker and read by the banner fade,
    // the action row, the back icon, the gallery and the toolbar, so their values set the collapse
    // of the whole header.
    val toolbarHeight = remember { mutableStateOf(0.dp) }
    val scrollOffset = remember { mutableStateOf(0) }
    // Starts as white until a color is taken from the loaded image. The gradient, the play button,
    // the toolbar and every section take their color from this value.
    val dominantColor = remember { mutableIntStateOf(Color.White.toArgb()) }
    val isDarkBackground = remember { mutableStateOf(false) }
    // selectedItem, isFirstPlay and showPlayerSheet travel together into the play helpers and the
    // player sheet, which share them.
    val selectedItem = remember { mutableStateOf<DetailModel?>(null) }
    val playerSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val gallerySheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { true }
    )
    val showLinkSheet = remember { mutableStateOf(false) }
    val linkUrl = remember { mutableStateOf("") }
    val linkSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // Starts at two thirds of the screen height minus 200, in dp. The first uses integer division:
    // on an 800 dp screen, 800 * 2 / 3 = 533 and 533 - 200 = 333 dp. maxHeaderHeight uses float
    // division and keeps 533.33.
    val headerOffset = remember { mutableStateOf((screenHeight * 2 / 3 - 200f).dp) }
    val maxHeaderHeight = remember { mutableStateOf(screenHeight * 2 / 3f) }

    // This runs once while the content stays composed: the offset and toolbar start at zero and
    // the column scrolls back to its top.
    LaunchedEffect(Unit) {
        resetProgressAndScroll(scrollOffset, toolbarHeight, scrollState)
    }

    val themeMode = model.themeFlow.collectAsState()
    val isSystemDark = isSystemInDarkTheme()
    // DARK is never light. SYSTEM follows the device setting, so it counts as light only when the
    // system is not in dark theme.
    val isLightTheme = themeMode.value == ThemeMode.LIGHT ||
        (themeMode.value == ThemeMode.SYSTEM && !isSystemDark)

    val showPlayerSheet = remember { mutableStateOf(false) }
    val galleryIndex = remember { mutableStateOf(0) }
    val showGallery = remember { mutableStateOf(false) }
    val isFirstPlay = remember { mutableStateOf(true) }
    val coroutineScope = rememberCoroutineScope()
    // Attached to the Box with nestedScroll, so the inner verticalScroll column reports its scroll
    // deltas to this connection. The connection holds the same offset, header height and toolbar
    // states the layout reads.
    val scrollConnection = remember {
        PlaybackSeekTracker(scrollState, scrollOffset, maxHeaderHeight, toolbarHeight)
    }

    val image = api.value?.image ?: ""
    // A loader remembered for this screen. The request and the painter below go through it.
    val imageLoader = remember { ImageLoader.Builder(context).build() }
    val memoryCacheKey = "img-$image"
    val diskCacheKey = "img-$image"
    // Rebuilt only when the image URL changes. Memory and disk entries share the key "img-<url>".
    // allowHardware(false) makes Coil decode into a software bitmap whose pixels can be read,
    // since the painter's state is handed to loadPaletteFromPainter.
    val request = remember(image) {
        ImageRequest.Builder(context)
            .data(image)
            .crossfade(true)
            .allowHardware(false)
            .memoryCacheKey(memoryCacheKey)
            .diskCacheKey(diskCacheKey)
            .listener(ImageCacheEvictor(memoryCacheKey, diskCacheKey))
            .build()
    }
    // One painter serves both the blurred backdrop and the banner, so the image is loaded once for
    // both.
    val painter = rememberAsyncImagePainter(request, imageLoader)
    val imageState = painter.state.collectAsState()

    // Re-runs on each painter state change, such as loading, success or error, so the palette step
    // sees the image once it arrives.
    LaunchedEffect(imageState.value) {
        loadPaletteFromPainter(context, imageState, model, dominantColor, isDarkBackground)
    }
    // Re-runs whenever the download report changes.
    LaunchedEffect(seekOverrideState.value) {
        updateDetailWithChannel(api, detailViewModel, model)
    }
    LaunchedEffect(detailModel.value) {
        applyDetailPalette(detailModel, model, onNavigateDetail, dominantColor, isDarkBackground)
    }
    // currentPosition is a key of its own next to the player model, so a change of position
    // re-runs the sync.
    LaunchedEffect(playerModel.value, playerModel.value?.currentPosition) {
        syncDetailPosition(api, detailViewModel, model, playerModel)
    }
    // Runs on first composition and whenever autoPlay changes. The dominant color is passed as a
    // lambda, so playMedia reads the value current at the time of use rather than the value at
    // launch.
    LaunchedEffect(api.value?.autoPlay) {
        playMedia(
            context,
            coroutineScope,
            detailViewModel,
            model,
            onNavigateDetail,
            api,
            playerModel,
            { dominantColor.intValue },
            isDarkBackground,
            playerSheetState,
            selectedItem,
            isFirstPlay,
            showPlayerSheet
        )
    }

    // Children are drawn in order, each over the ones before it: backdrop, top gradient, header
    // column, scrolling sheet, action row, back icon, gallery and toolbar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.kt_color_1b4))
            .nestedScroll(scrollConnection)
    ) {
        // Full-screen backdrop of the same image at half alpha with a 30 dp blur. Modifier.blur
        // only takes effect on Android 12 and newer.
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

        // A 70 dp band fading from the dominant color at the top to transparent.
        val gradient = Brush.verticalGradient(listOf(Color(dominantColor.intValue), Color.Transparent))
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
        // Each layout pass reports this column's coordinates to updateHeaderOffset, together with
        // the density and the two header states.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .onGloballyPositioned { updateHeaderOffset(it, density, maxHeaderHeight, headerOffset) }
        ) {
            // With gallery images, a half-screen spacer reserves room for the gallery drawn later
            // in the Box in place of the banner.
            if (!api.value?.images.isNullOrEmpty()) {
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height((screenHeightNow / 2).dp)
                )
            } else {
                // Before the detail arrives, the banner is capped at half the screen height.
                // Afterwards the cap is two thirds. The minimum is always a third.
                val maxBannerHeight = if (api.value == null) {
                    (screenHeightNow / 2).toFloat()
                } else {
                    (screenHeightNow * 2 / 3).toFloat()
                }
                // Alpha is (maxHeaderHeight - scrollOffset) / maxHeaderHeight, floored at 0. With
                // 533.33 and an offset of 200, that gives 0.625. From an offset of 533.33 on, it
                // is 0. A shimmer covers it while api is null.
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

            // The line above the title appears only when rootitr is non-empty. The title below is
            // always drawn, empty when missing.
            val rootitr = api.value?.rootitr
            if (!rootitr.isNullOrEmpty()) {
                Spacer(Modifier.height(dimensionResource(R.dimen.kt_space_bc)))
                SubtitleText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(R.dimen.kt_space_ba)),
                    text = api.value?.rootitr ?: "",
                    maxLines = 3,
                    color = colorResource(R.color.kt_color_2d)
                )
            }

            Spacer(Modifier.height(dimensionResource(R.dimen.kt_space_bc)))
            TitleText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.kt_space_ba)),
                text = api.value?.title ?: "",
                maxLines = 3,
                color = colorResource(R.color.kt_color_24)
            )

            val zirtitr = api.value?.zirtitr
            if (!zirtitr.isNullOrEmpty()) {
                Spacer(Modifier.height(dimensionResource(R.dimen.kt_space_bc)))
                SubtitleText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(R.dimen.kt_space_ba)),
                    text = api.value?.zirtitr ?: "",
                    maxLines = 3,
                    color = colorResource(R.color.kt_color_2d)
                )
            }
        }

        // The scrolling layer. animateContentSize animates its size changes over 700 ms as
        // sections appear.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .animateContentSize(tween(700)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The sheet starts 100 dp below headerOffset. Its minimum height is the screen height
            // minus headerOffset minus 50. On an 800 dp screen with a 333 dp offset, that is 417
            // dp. The empty clickable without indication takes taps on the sheet without a ripple.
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
                // Floating button choice in order: audio items give play, videos give video, more
                // than one image gives the gallery button, and anything else gives a spacer that
                // keeps the same 60 dp slot. The -30 dp offset is half its size, so the button
                // sits on the sheet's top edge.
                if (!api.value?.items.isNullOrEmpty()) {
                    AsyncImage(
                        model = R.drawable.detail_play,
                        contentDescription = "",
                        modifier = Modifier
                            .offset(y = (-30).dp)
                            .size(60.dp)
                            .background(Color(dominantColor.intValue), CircleShape)
                            .border(3.dp, colorResource(R.color.kt_color_1b9), CircleShape)
                            .padding(dimensionResource(R.dimen.kt_space_ba))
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
                        model = R.drawable.detail_video,
                        contentDescription = "",
                        modifier = Modifier
                            .offset(y = (-30).dp)
                            .size(60.dp)
                            .background(Color(dominantColor.intValue), CircleShape)
                            .border(3.dp, colorResource(R.color.kt_color_1b9), CircleShape)
                            .padding(dimensionResource(R.dimen.kt_space_ba))
                            .clickable {
                                playVideos(model, onNavigateDetail, detailViewModel, api, dominantColor, isDarkBackground)
                            },
                        colorFilter = ColorFilter.tint(if (isDarkBackground.value) Color.White else Color.Black)
                    )
                } else if (!api.value?.images.isNullOrEmpty() && (api.value?.images?.size ?: 0) > 1) {
                    AsyncImage(
                        model = R.drawable.detail_gallery,
                        contentDescription = "",
                        modifier = Modifier
                            .offset(y = (-30).dp)
                            .size(60.dp)
                            .background(Color(dominantColor.intValue), CircleShape)
                            .border(3.dp, colorResource(R.color.kt_color_1b9), CircleShape)
                            .padding(dimensionResource(R.dimen.kt_space_ba))
                            .clickable {
                                // The gallery effect is built with the sheet state, index and
                                // visibility and invoked inside a coroutine from this composable's
                                // scope.
                                coroutineScope.launch { ClearCountEffect(gallerySheetState, galleryIndex, showGallery)() }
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

                // The channel header once the detail has arrived, shimmer bars before that.
                // isDarkBackground is passed as dimmed.
                if (api.value != null) {
                    DetailHeader(dominantColor.intValue, navController, api.value, isDarkBackground.value)
                } else {
                    DetailPlaceholder()
                }

                val detail = api.value
                if (detail != null) {
                    // Receives the download report and the player model so that item rows can show
                    // progress and the playing item. Link taps open the link sheet through
                    // ShowTextEffect, and item taps go to playItem.
                    DetailInfoSection(
                        api.value,
                        navigateToTag,
                        seekOverrideState.value,
                        dominantColor.intValue,
                        playerModel.value,
                        isDarkBackground.value,
                        isLightTheme,
                        toClubContent,
                        { coroutineScope.launch { ShowTextEffect(it, linkSheetState, linkUrl, showLinkSheet)() } },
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
                        },
                        model
                    )

                    // Next and previous cards appear only when their item ids are non-empty.
                    // Missing titles and image URLs become empty strings.
                    if (!detail.nextItem.isNullOrEmpty()) {
                        NeighborItemCard(
                            dominantColor.intValue,
                            isLightTheme,
                            isDarkBackground.value,
                            stringResource(R.string.kt_next),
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
                            stringResource(R.string.kt_previous),
                            detail.prevItem ?: "",
                            detail.prevItemTitle ?: "",
                            detail.prevItemImageUrl ?: "",
                            navController
                        )
                    }

                    // The serial box needs serialItems. A missing title or item id becomes an
                    // empty string.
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

                    // Receives a copy of the current model made by the data class copy, not the
                    // state object itself.
                    RelatedPlaylist(
                        dominantColor.intValue,
                        isLightTheme,
                        api.value?.copy(),
                        isDarkBackground.value,
                        { openRelated(model, onNavigateDetail, dominantColor, isDarkBackground, it) },
                        { onRelatedSelected(detailViewModel, it) }
                    )
                    // isLightTheme and isDarkBackground fill TagsSection's isFirst and isSecond
                    // slots, which pick its arrow tint.
                    TagsSection(dominantColor.intValue, isLightTheme, api.value, isDarkBackground.value, DetailNavigator(navigateToTag))
                    MediaInfoSection(dominantColor.intValue, isLightTheme, api.value, isDarkBackground.value, navController)
                    ProgramList(dominantColor.intValue, api.value, navController)
                    RelatedSection(dominantColor.intValue, navController, api.value, isDarkBackground.value)
                }

                // All items of every box of every container, flattened into one list.
                val playlistItems = api.value?.containers?.map { container ->
                    val boxItems = container.boxes?.mapNotNull { it.items } ?: ArrayList()
                    // Boxes whose items are null are dropped by mapNotNull. Boxes with 2, null and
                    // 3 items give 5 entries.
                    boxItems.flatten()
                }?.flatten()?.toList()

                // Each container is composed with its index and the flattened list of every
                // container's items. A null list of containers passes an empty list.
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

                // Adds 60 dp below the last container.
                Spacer(Modifier.height(60.dp))
            }
        }

        // The action row sits 15 dp below headerOffset. Its height is max(40 - scrollOffset / 2,
        // 0) dp with integer division: an offset of 30 gives 25 dp, and from 80 on the row
        // collapses to 0.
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
                // Both flags are seeded from isLiked and isDisliked the first time this row
                // composes. remember has no key, so later changes to those fields do not reset
                // them.
                val liked = remember { mutableStateOf(api.value?.isLiked == "1") }
                val likeIcon = AnimatedImageVector.animatedVectorResource(R.drawable.detail_like)
                val disliked = remember { mutableStateOf(api.value?.isDisliked == "1") }
                val dislikeIcon = AnimatedImageVector.animatedVectorResource(R.drawable.detail_dislike)
                val iconColor = if (isDarkBackground.value) {
                    MaterialTheme.colorScheme.background
                } else {
                    MaterialTheme.colorScheme.primary
                }

                // The like/dislike pill is drawn when either URL is present. In light theme it is
                // filled with the dominant color at 0.4 alpha with a 0.7 border, and in dark theme
                // white is used instead.
                if (!api.value?.likeUrl.isNullOrEmpty() || !api.value?.disLikeUrl.isNullOrEmpty()) {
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
                                horizontal = dimensionResource(R.dimen.kt_space_c0),
                                vertical = dimensionResource(R.dimen.kt_space_bc)
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            modifier = Modifier
                                .padding(dimensionResource(R.dimen.kt_space_c0))
                                .clickable { toggleReaction(detailViewModel, api, liked, disliked, "1") },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                // The served animation-graphics (1.8) needs a newer Compose runtime than the build's (1.7), so
                                // the icon is drawn from the animated vector's still image; the tint marks the choice.
                                painter = rememberVectorPainter(likeIcon.imageVector),
                                contentDescription = "",
                                modifier = Modifier
                                    .width(dimensionResource(R.dimen.kt_space_94))
                                    .height(dimensionResource(R.dimen.kt_space_94))
                                    .padding(dimensionResource(R.dimen.kt_space_bc)),
                                tint = if (liked.value) colorResource(R.color.kt_color_161) else iconColor
                            )
                            // The like count is shown only when it parses to a number above 0.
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
                                .padding(dimensionResource(R.dimen.kt_space_c0))
                                .clickable { toggleReaction(detailViewModel, api, disliked, liked, "2") },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = rememberVectorPainter(dislikeIcon.imageVector),
                                contentDescription = "",
                                modifier = Modifier
                                    .width(dimensionResource(R.dimen.kt_space_94))
                                    .height(dimensionResource(R.dimen.kt_space_94))
                                    .padding(dimensionResource(R.dimen.kt_space_bc)),
                                tint = if (disliked.value) colorResource(R.color.kt_color_161) else iconColor
                            )
                        }
                    }
                }

                // Comment pill, drawn only with a comment URL. Tapping it hands the detail, the
                // colors and the resources to openComments.
                if (!api.value?.commentUrl.isNullOrEmpty()) {
                    Spacer(Modifier.width(dimensionResource(R.dimen.kt_space_ba)))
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
                            .clickable {
                                openComments(api, dominantColor, isDarkBackground, navController, resources)
                            }
                            .padding(
                                horizontal = dimensionResource(R.dimen.kt_space_ba),
                                vertical = dimensionResource(R.dimen.kt_space_c0)
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.detail_comment),
                            contentDescription = "",
                            modifier = Modifier
                                .width(dimensionResource(R.dimen.kt_space_94))
                                .height(dimensionResource(R.dimen.kt_space_94))
                                .padding(dimensionResource(R.dimen.kt_space_bc)),
                            tint = iconColor
                        )
                        // The comment count is shown even when it is 0 or missing, as
                        // formatCount(0).
                        CaptionText(
                            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.kt_space_ba)),
                            text = formatCount(api.value?.commentCnt?.toLongOrNull() ?: 0L),
                            color = iconColor
                        )
                    }
                }

                // Share pill, drawn only with a share link, labelled by a string rather than a
                // count.
                if (!api.value?.shareLink.isNullOrEmpty()) {
                    Spacer(Modifier.width(dimensionResource(R.dimen.kt_space_ba)))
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
                                horizontal = dimensionResource(R.dimen.kt_space_ba),
                                vertical = dimensionResource(R.dimen.kt_space_c0)
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.Default.Share,
                            contentDescription = "",
                            modifier = Modifier
                                .width(dimensionResource(R.dimen.kt_space_94))
                                .height(dimensionResource(R.dimen.kt_space_94))
                                .padding(dimensionResource(R.dimen.kt_space_bc)),
                            tint = iconColor
                        )
                        CaptionText(
                            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.kt_space_ba)),
                            text = stringResource(R.string.kt_share),
                            color = iconColor
                        )
                    }
                }
            }
        }

        // Shrinks as the toolbar grows: (60 - toolbarHeight) * 2/3 dp, so 40 dp with no toolbar
        // and 0 at a 60 dp toolbar. zIndex(1f) draws it above its siblings.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.kt_back),
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(dimensionResource(R.dimen.kt_space_c0))
                .size(((60f - toolbarHeight.value.value) * 2f / 3f).dp)
                .zIndex(1f)
                .clickable { navController.popBackStack() },
            tint = if (isDarkBackground.value) Color.White else Color.Black
        )

        // Shown only while max(180 - scrollOffset / 2, 0) / 180 exceeds 0.1. An offset of 300
        // gives 30/180 ≈ 0.17 and shows it, while 324 gives exactly 0.1 and hides it. Its alpha is
        // (250 - offset / 2) / 250, so 0.4 at an offset of 300.
        if (!api.value?.images.isNullOrEmpty() && max(180 - scrollOffset.value / 2, 0) / 180f > 0.1f) {
            Box(
                modifier = Modifier
                    .padding(top = 50.dp)
                    .fillMaxWidth()
                    .height((screenHeightNow / 2 - 70f).dp)
                    .alpha(max(250 - scrollOffset.value / 2, 0) / 250f)
            ) {
                // The tapped image's index is passed to ShowCountEffect, so the gallery sheet
                // receives that index.
                ImageGallery(api.value?.images ?: ArrayList()) {
                    coroutineScope.launch { ShowCountEffect(it, gallerySheetState, galleryIndex, showGallery)() }
                }
            }

            // Image-count pill in the top end corner, (50 - toolbarHeight) * 2/3 dp tall: about 33
            // dp with no toolbar. Tapping it runs the same gallery effect as the floating gallery
            // button.
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.TopEnd)
                    .padding(
                        horizontal = dimensionResource(R.dimen.kt_space_b7),
                        vertical = dimensionResource(R.dimen.kt_space_c0)
                    )
                    .height(((50f - toolbarHeight.value.value) * 2f / 3f).dp)
                    .background(colorResource(R.color.kt_color_29), RoundedCornerShape(20.dp))
                    .padding(dimensionResource(R.dimen.kt_space_bc))
                    .clickable { coroutineScope.launch { ClearCountEffect(gallerySheetState, galleryIndex, showGallery)() } },
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImage(
                    model = R.drawable.detail_gallery,
                    contentDescription = "",
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.kt_space_94))
                        .padding(dimensionResource(R.dimen.kt_space_bc)),
                    colorFilter = ColorFilter.tint(Color.White)
                )
                LabelText(
                    modifier = Modifier.padding(end = dimensionResource(R.dimen.kt_space_ba)),
                    text = (api.value?.images?.size ?: 0).toString(),
                    color = Color.White
                )
            }
        }

        // Collapsing toolbar. Its height is toolbarHeight and its alpha is toolbarHeight / 60, so
        // a 30 dp toolbar is half transparent.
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
                contentDescription = stringResource(R.string.kt_back),
                modifier = Modifier
                    .padding(dimensionResource(R.dimen.kt_space_ba))
                    .size(dimensionResource(R.dimen.kt_space_92))
                    .clickable { navController.popBackStack() },
                tint = if (isDarkBackground.value) Color.White else Color.Black
            )
            BodyText(
                modifier = Modifier.weight(1f),
                text = api.value?.title ?: "",
                isBold = true,
                color = if (isDarkBackground.value) Color.White else Color.Black,
                overflowMode = TextOverflow.Clip
            )
        }
    }

    // The three sheets sit outside the Box and are composed only while their flags are true.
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
            // The player sheet shares the same play state objects with the play helpers, so
            // choices made in the sheet reach the next playback.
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

@Composable
fun DetailPlaceholder() {
    // The first bar is 25 dp tall with the larger kt_space_b7 vertical padding. The other three
    // are 20 dp with kt_space_ba.
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // The bars always draw their shimmer shape over an empty text, staggered 120, 140, 110
        // and 150 wide.
        listOf(120f to 25f, 140f to 20f, 110f to 20f, 150f to 20f).forEachIndexed { index, (width, height) ->
            BodyText(
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(R.dimen.kt_space_b7),
                        vertical = dimensionResource(if (index == 0) R.dimen.kt_space_b7 else R.dimen.kt_space_ba)
                    )
                    .width(width.dp)
                    .height(height.dp)
                    .placeholder(
                        visible = true,
                        color = MaterialTheme.colorScheme.outline,
                        shape = RoundedCornerShape(20.dp),
                        highlight = PlaceholderHighlight.shimmer()
                    ),
                text = ""
            )
        }
    }
}

@Composable
fun DetailHeader(color: Int, controller: NavController, model: DetailModel?, dimmed: Boolean) {
    // The header names the item's channel; its card holds the info text and the abstract. The
    // detail names no route for the card, so its click value is empty and a tap goes nowhere.
    val title = model?.channelTitle ?: ""
    val clickValue = ""
    TitleText(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(R.dimen.kt_space_b7),
                top = dimensionResource(R.dimen.kt_space_b7),
                end = dimensionResource(R.dimen.kt_space_b7)
            ),
        text = title,
        bold = true
    )
    // MediaDetailContent passes isDarkBackground as dimmed. The divider is then the color
    // lightened by 2, and otherwise darkened by 4.
    HorizontalDivider(
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.kt_space_b7), vertical = dimensionResource(R.dimen.kt_space_ba))
            .fillMaxWidth(),
        thickness = 2.dp,
        color = if (dimmed) lighten(2, Color(color)) else darken(4, Color(color))
    )
    Card(
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.kt_space_b7), vertical = dimensionResource(R.dimen.kt_space_ba))
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(10.dp))
            .clickable { if (clickValue.isNotEmpty()) controller.navigate(clickValue) },
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = dimensionResource(R.dimen.kt_space_60))
    ) {
        // The info text and the abstract are each drawn, as empty text when missing.
        CaptionText(modifier = Modifier.padding(dimensionResource(R.dimen.kt_space_ba)), text = model?.info ?: "")
        BodyText(modifier = Modifier.padding(dimensionResource(R.dimen.kt_space_ba)), text = model?.abst ?: "")
    }
}

@Composable
fun ProgramList(color: Int, model: DetailModel?, controller: NavController) {
    // A null program list draws nothing at all. An empty list still draws the heading and divider.
    val programs = model?.programs ?: return
    TitleText(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(R.dimen.kt_space_b7),
                top = dimensionResource(R.dimen.kt_space_b7),
                end = dimensionResource(R.dimen.kt_space_b7)
            ),
        text = stringResource(R.string.kt_programs),
        bold = true
    )
    HorizontalDivider(
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.kt_space_b7), vertical = dimensionResource(R.dimen.kt_space_ba))
            .fillMaxWidth(),
        thickness = 2.dp,
        color = Color(color)
    )
    val resources = LocalContext.current.resources
    Column(modifier = Modifier.fillMaxWidth()) {
        // Each program is a clickable row (image, then a text column) with a divider below it.
        for (program in programs) {
            Column(modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(R.dimen.kt_space_ba), vertical = dimensionResource(R.dimen.kt_space_bc))
                        .clickable {
                            // The string resource is URL-encoded with UTF-8 before it goes into
                            // the route, so characters such as '/' become escapes and cannot split
                            // the route's segments. A null mmcode leaves the id segment empty.
                            val url = URLEncoder.encode(resources.getString(R.string.program_detail), "UTF-8")
                            controller.navigate(
                                "ProgramScreen/{url}/{id}".replace("{url}", url).replace("{id}", program.mmcode ?: "")
                            )
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With weights 2 and 3 the image takes 2/5 of the row, at 16:9.
                    AsyncImage(
                        model = program.image,
                        contentDescription = "",
                        modifier = Modifier
                            .weight(2f)
                            .aspectRatio(1.7777778f)
                            .clip(RoundedCornerShape(dimensionResource(R.dimen.kt_space_b3))),
                        contentScale = ContentScale.Crop
                    )
                    Column(
                        modifier = Modifier
                            .weight(3f)
                            .padding(horizontal = dimensionResource(R.dimen.kt_space_ba)),
                        verticalArrangement = Arrangement.Center
                    ) {
                        // The title is followed by the radio name in the muted onSurfaceVariant
                        // color. Either one is empty when missing.
                        TitleText(modifier = Modifier.fillMaxWidth(), text = program.title ?: "")
                        Spacer(Modifier.height(dimensionResource(R.dimen.kt_space_ba)))
                        BodyText(modifier = Modifier.fillMaxWidth(), text = program.radio ?: "", color = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                }
                HorizontalDivider(
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(R.dimen.kt_space_b7), vertical = dimensionResource(R.dimen.kt_space_c0))
                        .fillMaxWidth(),
                    thickness = 2.dp,
                    color = colorResource(R.color.kt_color_75)
                )
            }
        }
    }
}

@Composable
fun RelatedSection(color: Int, controller: NavController, model: DetailModel?, dimmed: Boolean) {
    // A null related list returns before anything is drawn. The heading uses relatedBoxTitle, and
    // the related string when that title is null.
    val related = model?.related ?: return
    TitleText(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(R.dimen.kt_space_b7),
                top = dimensionResource(R.dimen.kt_space_b7),
                end = dimensionResource(R.dimen.kt_space_b7)
            ),
        text = model.relatedBoxTitle ?: stringResource(R.string.kt_related),
        bold = true
    )
    HorizontalDivider(
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.kt_space_b7), vertical = dimensionResource(R.dimen.kt_space_ba))
            .fillMaxWidth(),
        thickness = 2.dp,
        color = Color(color)
    )
    // The related boxes are listed, and tapping a box hands it with the controller to
    // openRelatedBox.
    ContainerBoxList(related) { box -> openRelatedBox(controller, box) }
}

/**
 * These helpers only read or write a snapshot state. A read during composition subscribes the
 * reader, and a write recomposes those readers.
 */
fun readToggle(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun readFlag(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun readVisible(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun writeVisible(state: MutableState<Boolean>, visible: Boolean) {
    state.value = visible
}

fun readEnabled(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun readPainter(state: MutableState<AsyncImagePainter.State?>): AsyncImagePainter.State? {
    return state.value
}

fun readCount(state: MutableIntState): Int {
    return state.intValue
}

/**
 * One bordered card with the title in the given color, bold when either flag is set. A tap
 * navigates to subtitle followed by link, so "a/" and "b" give "a/b".
 */
@Composable
private fun DetailBanner(colorRes: Int, isFirst: Boolean, isSecond: Boolean, title: String, subtitle: String, link: String, hx: DetailNavigator) {
    Card(
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.kt_space_b7), vertical = dimensionResource(R.dimen.kt_space_ba))
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(10.dp))
            .border(2.dp, Color(colorRes), RoundedCornerShape(10.dp))
            .clickable { hx.navigate(subtitle + link) },
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = dimensionResource(R.dimen.kt_space_60))
    ) {
        TextLabel(text = title, isBold = isFirst || isSecond, color = Color(colorRes))
    }
}

@Composable
private fun TagValue(tags: PlayerModelTags, hx: DetailNavigator, context: Context, onNavigate: () -> Unit) {
    // Only a clickable value of exactly "1" makes the value a link. A tap first calls onNavigate
    // and then navigates to tagLink. Any other value draws plain text. Both cases cap the text at
    // four lines.
    if (tags.clickable == "1") {
        TextLabel(
            modifier = Modifier.clickable {
                onNavigate()
                hx.navigate(tags.tagLink.toString())
            },
            text = tags.tagValue.toString(),
            maxLines = 4,
            color = MaterialTheme.colorScheme.primary
        )
    } else {
        TextLabel(text = tags.tagValue.toString(), maxLines = 4)
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TagRow(tags: PlayerModelTags, hx: DetailNavigator, context: Context, onNavigate: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.kt_space_b7), vertical = dimensionResource(R.dimen.kt_space_c0))
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The tag name and " : " come first, and the value part after it is chosen below.
            TextLabel(text = "${tags.tagName} : ")
            val subtags = tags.subtags
            when {
                !subtags.isNullOrEmpty() -> {
                    // A single sub tag is drawn inline. Two or more wrap in a FlowRow with 2 dp
                    // gaps, each sub tag linked only when it has a link.
                    if (subtags.size == 1) {
                        val sub = subtags[0]
                        // A single sub tag replaces the tag's value and link; it is clickable only when it has a link
                        TagValue(
                            tags.copy(
                                tagValue = sub.tagvalue,
                                tagLink = sub.taglink,
                                clickable = if (sub.taglink.isNullOrEmpty()) "0" else "1"
                            ),
                            hx, context, onNavigate
                        )
                    } else {
                        FlowRow(
                            modifier = Modifier.padding(vertical = dimensionResource(R.dimen.kt_space_b8)).fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(2.dp),
                            verticalArrangement = Arrangement.spacedBy(2.dp)
                        ) {
                            tags.subtags?.forEach { sub ->
                                TagValue(
                                    tags.copy(
                                        tagValue = sub.tagvalue,
                                        tagLink = sub.taglink,
                                        clickable = if (sub.taglink.isNullOrEmpty()) "0" else "1"
                                    ),
                                    hx, context, onNavigate
                                )
                            }
                        }
                    }
                }
                // This branch needs isMultipleTags "1" and at least two comma-separated values. A
                // single value falls to the plain tag value below.
                tags.isMultipleTags == "1" && (tags.tagValue?.split(",")?.size ?: 0) > 1 -> {
                    // Each comma separated value becomes its own link
                    val annotated = buildAnnotatedString {
                        tags.tagValue?.split(",")?.forEach { value ->
                            withStyle(
                                SpanStyle(
                                    color = MaterialTheme.colorScheme.primary,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = FontFamily(Font(R.font.yekan_font, FontWeight.Bold))
                                )
                            ) {
                                // Each link target is tagLink followed by "t=" and the value. With
                                // tagLink "x?" and value "a", that is "x?t=a". A separator is
                                // appended after every value, the last one included.
                                appendTagLink(this, value, "${tags.tagLink}t=$value")
                            }
                            append("\u060c ")
                        }
                    }
                    val style = MaterialTheme.typography.bodyMedium.copy(
                        fontSize = scaledSp(13.0f),
                        lineHeight = scaledSp(19.0f)
                    )
                    // The click handler reads the string annotations at the tapped offset. Only
                    // text that appendTagLink annotated leads anywhere. Taps on separators find
                    // nothing and do nothing.
                    ClickableText(
                        text = annotated,
                        style = style,
                        onClick = { offset ->
                            annotated.getStringAnnotations(offset, offset).firstOrNull()?.let { annotation ->
                                onNavigate()
                                hx.navigate(annotation.item)
                            }
                        }
                    )
                }
                else -> {
                    TagValue(tags, hx, context, onNavigate)
                }
            }
        }
        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.kt_space_b7), vertical = dimensionResource(R.dimen.kt_space_ba))
                .fillMaxWidth(),
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.outlineVariant
        )
    }
}

/**
 * Lists the item's tags, five at first, under a heading and a divider in the given color. Each row
 * is a TagRow with an empty onNavigate.
 */
@Composable
private fun TagsSection(colorRes: Int, isFirst: Boolean, item: DetailModel?, isSecond: Boolean, hx: DetailNavigator) {
    val tags = item?.tags
    val count = tags?.size ?: 0
    if (count > 0) {
        // Number of tags shown while the list is collapsed
        val visibleCount = remember { mutableIntStateOf(5) }
        var expanded by remember { mutableStateOf(false) }
        val title = stringResource(R.string.kt_tags)
        TitleLabel(
            modifier = Modifier.fillMaxWidth().padding(
                start = dimensionResource(R.dimen.kt_space_b7),
                top = dimensionResource(R.dimen.kt_space_b7),
                end = dimensionResource(R.dimen.kt_space_b7)
            ),
            text = title,
            isBold = true
        )
        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.kt_space_b7), vertical = dimensionResource(R.dimen.kt_space_ba))
                .fillMaxWidth(),
            thickness = 2.dp,
            color = Color(colorRes)
        )
        val context = LocalContext.current
        item?.tags?.take(visibleCount.intValue)?.forEach { tag ->
            TagRow(tag, hx, context) {}
        }
        // The arrow appears only with more than five tags. With isFirst it is tinted from
        // colorRes, lightened by 2 when isSecond and darkened by 4 otherwise. Without isFirst it
        // is white.
        if ((item?.tags?.size ?: 0) > 5) {
            val tint = if (isFirst) {
                val color = Color(colorRes)
                if (isSecond) lighten(2, color) else darken(4, color)
            } else {
                Color.White
            }
            // Toggle between the collapsed and the full tag list
            AsyncImage(
                model = R.drawable.detail_arrow_down,
                contentDescription = "",
                modifier = Modifier
                    .padding(vertical = dimensionResource(R.dimen.kt_space_b8))
                    .width(dimensionResource(R.dimen.kt_space_92))
                    .height(dimensionResource(R.dimen.kt_space_92))
                    .rotate(if (expanded) 180.0f else 0.0f)
                    .clickable {
                        expanded = !expanded
                        // Expanding shows every tag (0 if the list has become null), and
                        // collapsing shows five.
                        visibleCount.intValue = if (expanded) item?.tags?.size ?: 0 else 5
                    },
                colorFilter = ColorFilter.tint(tint)
            )
        }
    }
}

/**
 * Shows the play and download counts side by side, then one row per main tag, then the abstract
 * and description joined as one text.
 */
@SuppressLint("SuspiciousIndentation")
@Composable
fun MediaDetailInfo(
    tagsRow: DetailModel?,
    themeIndex: Int,
    themeProfile: Boolean,
    navigator:DetailNavigator
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .offset(y = (-20).dp)
        , horizontalArrangement = Arrangement.Center
        , verticalAlignment = Alignment.CenterVertically
    ) {
        // A count of "-1" hides its icon and number, and so does any value that does not parse to
        // a number above 0.
        if (tagsRow?.playCnt!="-1") {
            val topc=tagsRow?.playCnt?.toIntOrNull()?:0
            if (topc >0) {
                Icon(
                    imageVector = playCountIcon,
                    contentDescription = "", modifier = Modifier
                        .size(dimensionResource(R.dimen.kt_space_94))
                        .padding(dimensionResource(R.dimen.kt_space_bc)),
                    tint = UIThemeResolver.current.primaryIconColor

                )
                val playTxt=tagsRow?.playCnt?.toLongOrNull()?:0L
                PersianTextAdv(
                    text = formatCount(playTxt),
                    modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.kt_space_bc)),
                    color = UIThemeResolver.current.primaryIconColor
                )
            }
        }

        Spacer(modifier = Modifier
            .width(dimensionResource(R.dimen.kt_space_b8)))
        // The download count follows the same rule as the play count, behind an 8-step spacer.
        if (tagsRow?.downloadCnt!="-1") {
            val topc=tagsRow?.downloadCnt?.toIntOrNull()?:0
            if (topc >0) {
                Icon(
                    imageVector = downloadCountIcon,
                    contentDescription = "", modifier = Modifier
                        .size(dimensionResource(R.dimen.kt_space_94))
                        .padding(dimensionResource(R.dimen.kt_space_bc)),
                    tint = UIThemeResolver.current.primaryIconColor

                )
                PersianTextAdv(
                    text = formatCount(
                        tagsRow?.downloadCnt?.toLongOrNull() ?: 0L
                    ),
                     modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.kt_space_bc)),
                    color = UIThemeResolver.current.primaryIconColor
                )
            }
        }
    }
    val tagRows = tagsRow?.mainTags
    if (tagRows != null) {
        // Tapping anywhere on a tag row hands that tag to navigator.openTag.
        tagRows.forEach { data ->
            Row(modifier = Modifier
                .padding(
                    horizontal = dimensionResource(R.dimen.kt_space_b6),
                    vertical = dimensionResource(R.dimen.kt_space_bc)
                )
                .clickable(onClick = {
                    navigator.openTag(data)
                })) {
                PersianTextAdv(text = "${data?.tagName ?: ""} : ",
                    color=UIThemeResolver.current.primaryTextColor,
                    )
                if(data?.isMultipleTags=="1")
                {
                    // Number of comma-separated values. Only more than one turns the tag into
                    // separate links.
                    val themes=data?.tagValue?.split(",")?.size?:0
                    if(themes>1)
                    {
                        // Each comma-separated value becomes a link annotation
                        val enc=buildAnnotatedString {
                            // A null tagValue returns from the builder and leaves the text empty.
                            // The size check above already needs at least two values.
                            for(dat in data?.tagValue?.split(",")?:return@buildAnnotatedString)
                            {
                                withStyle(style = SpanStyle(color =UIThemeResolver.current.linkColor,
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = FontFamily(
                                        Font(R.font.yekan_font, FontWeight.Normal)
                                    )
                                )
                                ) {
                                    // Each value links to tagLink + "t=" + value, the same target
                                    // rule as TagRow, in the theme's link color with a normal
                                    // weight.
                                    appendLink(dat, data.tagLink+"t="+dat)
                                }
                                append("، ")
                            }

                        }
                        // A tap looks up the annotation under the tapped character and hands its
                        // target, with the context, to navigator.navigate.
                        ClickableText(text = enc, style = MaterialTheme.typography.bodyMedium.copy(
                            fontSize = 13f.msp, lineHeight = 19f.msp
                        ), onClick = {

                            enc.getStringAnnotations(start = it,end=it).firstOrNull()?.let {startk->
                                navigator.navigate(context,startk.item)
                            }

                        })


                    }
                    else
                    TagValue(data,navigator, context = context, onClick = {} )
                }
                else{
                    TagValue(data,navigator, context = context, onClick = {} )
                }
            }
        }

    }
    // A null abst or desc becomes an empty string here.
    val strAbs=tagsRow?.abst.orEmpty()+"\n"+tagsRow?.desc.orEmpty()
    // With abst "A" and a null desc, the joined "A\n" trims to "A". Two nulls give an empty text.
    val txtAbstSt=
        strAbs.trim()
    // The text color is RememberColor(themeIndex) when themeProfile is set, and the theme's
    // primary icon color otherwise.
    PersianText(
        txtAbstSt,
        Modifier
            .padding(
                horizontal = dimensionResource(R.dimen.kt_space_b6),
                vertical = dimensionResource(R.dimen.kt_space_b7)
            )
            .fillMaxWidth(),
        8,
        0L,
        MaterialTheme.typography.bodyLarge.copy(fontSize = 13f.msp, lineHeight = 19f.msp),
        if(themeProfile) RememberColor(themeIndex) else UIThemeResolver.current.primaryIconColor,
    )
}


/**
 * Lists the titles of the model's videos as cards, three at first. A tap on a card hands its
 * title, or an empty string, to onTitleClick.
 */
@SuppressLint("ProduceStateDoesNotAssignValue")
@Composable
fun VideoListSection(themeIndex: Int,themeProfile: Boolean,data: DetailModel?,
                     hasProfileFile:Boolean,
                     onVideoClick: (DetailModel) -> Unit ,onTitleClick:(String)->Unit) {

    // Rows shown: 3 while collapsed, all videos while expanded.
    var showVideos by remember { mutableIntStateOf(3) }

    var showAllVideos by remember { mutableStateOf(false) }
    // Elvis binds tighter than '>', so this reads (size ?: 0) > 0. A null model or video list
    // draws nothing.
    if(data?.videos?.size?:0>0)
    {

        PersianTitleText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(R.dimen.kt_space_b7),
                    top = dimensionResource(R.dimen.kt_space_b7),
                    end = dimensionResource(R.dimen.kt_space_b7)
                ),
            text = stringResource(R.string.other_workc),
            bold = true
        )

        HorizontalDivider(modifier =  Modifier
            .padding(
                horizontal = dimensionResource(R.dimen.kt_space_b7),
                vertical = dimensionResource(R.dimen.kt_space_ba)
            )
            .fillMaxWidth(),thickness = 2.dp , color = RememberColor(themeIndex))

                // Each card shows one video's title. It uses RememberColor(themeIndex) when
                // hasProfileFile is set and the primary text color otherwise.
                data?.videos?.take(showVideos)?.forEach { item ->
                    Card(

                        colors = CardDefaults.cardColors(
                            containerColor = UIThemeResolver.current.cardBackground,
                        ),
                        elevation =  CardDefaults.cardElevation(
                            defaultElevation =  dimensionResource(R.dimen.kt_space_60)
                        ),
                        modifier = Modifier
                            .padding(
                                horizontal = dimensionResource(R.dimen.kt_space_b7),
                                vertical = dimensionResource(R.dimen.kt_space_ba)
                            )
                            .fillMaxWidth()
                            .background(UIThemeResolver.current.cardBackground, RoundedCornerShape(10.dp))
                            .clickable(onClick = { onTitleClick(item.title ?: "")})
                    ) {
                        Row (modifier=Modifier
                            .fillMaxWidth()
                            .padding(all = 10.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)){

                        PersianTextAdv(
                            text =  item.title.toString(),
                            color = if (hasProfileFile) RememberColor(themeIndex) else UIThemeResolver.current.primaryTextColor
                        )
                    }
                    }
                }
        if(data?.videos?.size?:0 > 3)
        {
            // With themeProfile, the arrow is the theme color lightened by 2 when hasProfileFile
            // is set and darkened by 4 otherwise. Without it, the arrow is white.
            val arrowTint = if (themeProfile) {
                val themeColor = RememberColor(themeIndex)
                if (hasProfileFile) lighten(2, themeColor) else darken(4, themeColor)
            } else Color.White
            // The arrow appears with more than three videos. A tap flips between all videos and
            // the first three and turns the arrow by 180 degrees.
            AsyncImage(
                model = R.drawable.ic_keyboard_arrow_down_black_24dp,
                contentDescription = "",
                modifier = Modifier
                    .padding(vertical = dimensionResource(R.dimen.kt_space_b8))
                    .width(dimensionResource(R.dimen.kt_space_92))
                    .height(dimensionResource(R.dimen.kt_space_92))
                    .rotate(degrees = if(showAllVideos) 180f else 0f)
                    .clickable(onClick = {
                        showAllVideos = !showAllVideos
                        showVideos = if (showAllVideos) data?.videos?.size ?: 0 else 3
                    })
                    ,
                colorFilter = ColorFilter.tint(arrowTint),
            )
        }


    }
}
