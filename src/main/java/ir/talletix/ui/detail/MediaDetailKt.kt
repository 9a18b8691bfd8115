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
import unnamed.AnimatedDecoder
import unnamed.AudioIcons
import unnamed.ColorTools
import unnamed.DateUtils
import unnamed.ExpandableText

/**
 * This lists the model's audio items as rows. Each row carries play, download and favorite
 * actions, and every callback receives a copy of the model with currentPosition set to that row.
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
    // The list starts collapsed to the first 3 items.
    var visibleCount by remember { mutableIntStateOf(3) }
    var expanded by remember { mutableStateOf(false) }
    // With no model or no items, the heading and divider are skipped and nothing below is drawn.
    val size = model?.items?.size ?: 0
    if (size > 0) {
        TextLabel(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(2131165367)),
            title = stringResource(R.string.audio_desc),
            bold = true
        )
        HorizontalDivider(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(2131165367),
                    vertical = dimensionResource(2131165370)
                )
                .fillMaxWidth(),
            thickness = 2.dp,
            color = Color(buttonColor)
        )
    }
    // Items whose download was requested from this list, keyed by their index
    val downloadRequests = remember { SnapshotStateMap<Int, Boolean>() }
    var downloadPaused by remember { mutableStateOf(false) }
    // Keyed on downloadInfo, so each new download update clears the taps recorded in
    // downloadRequests and the pause flag. A spinner started by a tap lasts only until the next
    // update arrives.
    LaunchedEffect(downloadInfo) {
        downloadRequests.clear()
        downloadPaused = false
    }

    model?.items?.take(visibleCount)?.mapIndexed { index, item ->
        // -1: not queued, 0: queued, otherwise the running download's progress
        val progress = if (downloadInfo != null) {
            val active = downloadInfo.first
            // The item's fileKey is matched against the active entity's id. If the active pair has
            // no progress number, the row counts as queued (0).
            if (item.fileKey == active?.second?.id) {
                active?.first ?: 0
            } else {
                val queued = downloadInfo.second
                if (queued != null) {
                    // A null fileKey is looked up as "", so it matches only a queued entity whose
                    // id is "".
                    if (queued.map { it.id }.contains(item.fileKey ?: "")) 0 else -1
                } else {
                    -1
                }
            }
        } else {
            -1
        }
        // The border is transparent at the top and fades into a faint primary-colored edge at the
        // bottom.
        val borderBrush = Brush.verticalGradient(
            0f to Color.Transparent,
            0.98f to MaterialTheme.colorScheme.primary.copy(alpha = 0.3f),
            1f to MaterialTheme.colorScheme.primary.copy(alpha = 0.4f)
        )
        // A row is highlighted when its fileKey equals the fileKey at
        // currentModel.currentPosition. getOrNull gives null for an out-of-range position, so then
        // only an item with a null fileKey matches. When pressed is true, the highlight alpha
        // drops from 0.8 to 0.2.
        val rowColor =
            if (currentModel?.items?.getOrNull(currentModel.currentPosition)?.fileKey == item.fileKey) {
                if (pressed) Color(buttonColor).copy(alpha = 0.2f) else Color(buttonColor).copy(alpha = 0.8f)
            } else {
                MaterialTheme.colorScheme.surface
            }
        Column(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(2131165368),
                    vertical = dimensionResource(2131165370)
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
                        horizontal = dimensionResource(2131165370),
                        vertical = dimensionResource(2131165370)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (currentModel?.items?.getOrNull(currentModel.currentPosition)?.fileKey == item.fileKey) {
                    val context = LocalContext.current
                    // The request is remembered without keys, so it is built once while this row
                    // stays the current one.
                    val request = remember {
                        ImageRequest.Builder(context)
                            .data(R.drawable.ic_rec_play)
                            .decoderFactory(AnimatedDecoder.Factory())
                            .build()
                    }
                    AsyncImage(
                        model = request,
                        contentDescription = "",
                        modifier = Modifier
                            .padding(dimensionResource(2131165372))
                            .size(dimensionResource(2131165336))
                            .padding(dimensionResource(2131165376)),
                        colorFilter = ColorFilter.tint(
                            if (pressed) ColorTools.lighten(3, Color(buttonColor)) else ColorTools.darken(3, Color(buttonColor)),
                            BlendMode.Modulate
                        )
                    )
                } else {
                    Icon(
                        AudioIcons.track,
                        contentDescription = "",
                        modifier = Modifier
                            .padding(dimensionResource(2131165372))
                            .size(dimensionResource(2131165336))
                            .padding(dimensionResource(2131165376))
                            .border(1.dp, MaterialTheme.colorScheme.onSurface, CircleShape),
                        tint = MaterialTheme.colorScheme.onSurface
                    )
                }
                Spacer(modifier = Modifier.width(dimensionResource(2131165373)))
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    TitleLabel(
                        text = item.title ?: item.name ?: ""
                    )
                    Spacer(modifier = Modifier.height(dimensionResource(2131165372)))
                    // Description text is drawn only when the item has a non-empty description.
                    // Read more passes that text to onOpenFile.
                    if (!item.desc.isNullOrEmpty()) {
                        Spacer(modifier = Modifier.height(dimensionResource(2131165372)))
                        val descriptionText = item.desc ?: ""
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
                    // The duration is parsed as milliseconds and passed on as whole seconds, so
                    // "61500" becomes 61. A missing or non-numeric duration becomes 0.
                    val durationMillis = item.duration?.toLongOrNull() ?: 0L

                    TimeLabel(
                        label = DateUtils.formatElapsedTime(durationMillis / 1000L),
                        textColor = MaterialTheme.colorScheme.onSurface
                    )
                }
                // Any value other than "0" shows the download column, including null.
                if (item.candownload != "0") {
                    Column(
                        modifier = Modifier
                            .width(dimensionResource(2131165328))
                            .clickable {
                                // A row is marked as requested only when it is not yet downloaded.
                                // onDownload is called either way, with the model repositioned to
                                // this row.
                                if (item.isDownloaded != true) {
                                    downloadRequests[index] = true
                                }
                                model?.let { onDownload(it.copy(currentPosition = index)) }
                            },
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The label falls back to the download string when the first file's size
                        // is missing, not numeric, or not above zero. Otherwise the byte count is
                        // formatted, for example "1048576".
                        var formattedDownloadSize = stringResource(R.string.download)
                        val downloadSize =
                            item.download?.firstOrNull()?.fileSize?.toLongOrNull() ?: 0L
                        if (downloadSize > 0L) {
                            formattedDownloadSize = DateUtils.formatSize(
                                item.download?.firstOrNull()?.fileSize?.toLongOrNull() ?: 0L
                            )
                        }

                        if (item.isDownloaded == true) {
                            AsyncImage(
                                model = 2131230985,
                                contentDescription = "",
                                modifier = Modifier
                                    .width(dimensionResource(2131165330))
                                    .height(dimensionResource(2131165330))
                                    .padding(dimensionResource(2131165372)),
                                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
                            )
                            TimeLabel(
                                modifier = Modifier.fillMaxWidth(),
                                label = formattedDownloadSize,
                                textAlign = TextAlign.Center
                            )
                        } else {
                            // Only progress 0 through 98 shows the ring. At 0 it spins with no
                            // fixed value. From 1 to 98 it fills to progress / 100, so 40 gives
                            // 0.4. A value of -1, or 99 and above, falls through to the icons
                            // below.
                            if (progress >= 0 && progress < 99 && !downloadPaused) {
                                if (progress == 0) {
                                    CircularProgressIndicator(
                                        modifier = Modifier
                                            .width(dimensionResource(2131165330))
                                            .height(dimensionResource(2131165330)),
                                        color = if (pressed) Color(buttonColor) else colorResource(2131099841),
                                        trackColor = colorResource(2131099740)
                                    )
                                } else {
                                    CircularProgressIndicator(
                                        progress = { progress.toFloat() / 100 },
                                        modifier = Modifier
                                            .width(dimensionResource(2131165330))
                                            .height(dimensionResource(2131165330)),
                                        color = if (pressed) Color(buttonColor) else colorResource(2131099841),
                                        trackColor = colorResource(2131099740)
                                    )
                                }
                            } else {
                                if (item.isDownloaded == true) {
                                    AsyncImage(
                                        model = 2131230985,
                                        contentDescription = "",
                                        modifier = Modifier
                                            .width(dimensionResource(2131165332))
                                            .height(dimensionResource(2131165332)),
                                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
                                    )
                                    TimeLabel(
                                        modifier = Modifier.fillMaxWidth(),
                                        label = formattedDownloadSize,
                                        textAlign = TextAlign.Center
                                    )
                                } else if (downloadRequests[index] == true) {
                                    CircularProgressIndicator(
                                        modifier = Modifier
                                            .width(dimensionResource(2131165330))
                                            .height(dimensionResource(2131165330)),
                                        color = if (pressed) Color(buttonColor) else colorResource(2131099841),
                                        trackColor = colorResource(2131099740)
                                    )
                                } else {
                                    AsyncImage(
                                        model = 2131230959,
                                        contentDescription = "",
                                        modifier = Modifier
                                            .width(dimensionResource(2131165330))
                                            .height(dimensionResource(2131165330))
                                            .padding(dimensionResource(2131165372)),
                                        colorFilter = ColorFilter.tint(
                                            if (tinted) {
                                                if (pressed) ColorTools.lighten(2, Color(buttonColor)) else ColorTools.darken(4, Color(buttonColor))
                                            } else {
                                                Color.Gray
                                            }
                                        )
                                    )
                                }
                            }

                            // The percent text covers only 1 to 95. At 96 to 98 the ring is still
                            // filling, but the size label shows instead of the percent.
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
                AsyncImage(
                    model = 2131230941,
                    contentDescription = "",
                    modifier = Modifier
                        .width(dimensionResource(2131165330))
                        .height(dimensionResource(2131165330))
                        .padding(dimensionResource(2131165372))
                        .clickable { model?.let { onFavoriteClick(it.copy(currentPosition = index)) } },
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
                )
            }
            // Layout is forced left to right, so TextAlign.End always puts the price on the right
            // edge, whatever the app's layout direction.
            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Ltr
            ) {
                // The price appears only when pressed or tinted is set. A missing price shows as
                // an empty label.
                if (pressed || tinted) {
                    TextLabel(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        title = item.price ?: "",
                        textAlign = TextAlign.End,
                        bold = true,
                        color = Color(buttonColor)
                    )
                }
            }
        }
    }
    // The toggle appears only when there are more than 3 items. It is rotated 180 degrees while
    // expanded.
    if ((model?.items?.size ?: 0) > 3) {
        AsyncImage(
            model = 2131230944,
            contentDescription = "",
            modifier = Modifier
                .padding(vertical = dimensionResource(2131165368))
                .width(dimensionResource(2131165330))
                .height(dimensionResource(2131165330))
                .rotate(if (expanded) 180f else 0f)
                .clickable {
                    expanded = !expanded
                    // Expanding shows every item, or 3 if the model is null. Collapsing always
                    // returns to the first 3.
                    visibleCount = if (expanded) model?.items?.size ?: 3 else 3
                },
            colorFilter = ColorFilter.tint(
                if (tinted) {
                    val color = Color(buttonColor)
                    if (pressed) ColorTools.lighten(2, color) else ColorTools.darken(4, color)
                } else {
                    Color.Gray
                }
            )
        )
    }
}
