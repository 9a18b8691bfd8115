/*
 * Draws a per-page listen-time line chart with a tappable legend and a bottom sheet of files, all
 * from flows exposed by ListenTimeViewModel. A playlist emission re-runs an effect that chooses
 * minutes or hours, then pushes one line series per inner list into the chart model producer. The
 * same outer list, in the same order, drives the line colors, the legend rows and the series, so
 * index i means the same dataset everywhere. Tapping a legend row highlights its line for five
 * seconds and opens a sheet listing that dataset's files, each with its listen time summed.
 * Tapping a file asks the view model for details, and the non-null detail that comes back closes
 * the sheet and is handed to onItemClick.
 */
package ir.talletix.ui.listenTime

import android.graphics.Typeface
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.patrykandpatrick.vico.compose.cartesian.CartesianChartHost
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberAxisLabelComponent
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberBottom
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberStart
import com.patrykandpatrick.vico.compose.cartesian.layer.continuous
import com.patrykandpatrick.vico.compose.cartesian.layer.rememberLine
import com.patrykandpatrick.vico.compose.cartesian.layer.rememberLineCartesianLayer
import com.patrykandpatrick.vico.compose.cartesian.rememberCartesianChart
import com.patrykandpatrick.vico.compose.cartesian.rememberVicoZoomState
import com.patrykandpatrick.vico.compose.common.fill
import com.patrykandpatrick.vico.core.cartesian.Zoom
import com.patrykandpatrick.vico.core.cartesian.axis.HorizontalAxis
import com.patrykandpatrick.vico.core.cartesian.axis.VerticalAxis
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModelProducer
import com.patrykandpatrick.vico.core.cartesian.data.CartesianValueFormatter
import com.patrykandpatrick.vico.core.cartesian.data.lineSeries
import com.patrykandpatrick.vico.core.cartesian.layer.LineCartesianLayer
import ir.talletix.R
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.ListenTimeModel
import ir.talletix.ui.general.TextLabel
import ir.talletix.ui.general.TitleText
import ir.talletix.ui.landing.LandingViewModel
import ir.talletix.ui.main.AppViewModelFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max
import kotlin.random.Random

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ListenTime(
    model: LandingViewModel,
    navController: NavController,
    onItemClick: (DetailModel) -> Unit
) {
    // The view model comes from AppViewModelFactory, and the two flows below are read as Compose
    // state so that each emission recomposes this screen and re-keys the effects.
    val viewModel = viewModel<ListenTimeViewModel>(factory = AppViewModelFactory)
    val currentPlaylistData = viewModel.currentPlaylistFlow.collectAsState()
    val detailData = viewModel.baseDetailFlow.collectAsState()
    // Holds the merged per-file entries the bottom sheet lists; it is replaced on every legend
    // click and is empty until the first one.
    val selectedItems = remember { mutableStateOf<List<ListenTimeModel>>(ArrayList()) }
    val showBottomSheet = remember { mutableStateOf(false) }
    val isLongDuration = remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This scope shows and hides the sheet and fills selectedItems; resetScope below is used only
    // for the highlight-reset job, and the code cancels nothing but that job.
    val scope = rememberCoroutineScope()
    val resetScope = rememberCoroutineScope()
    val detailDataValue = detailData.value
    val chartModelProducer = remember {
        CartesianChartModelProducer()
    }

    // Keyed on the detail value, so the effect runs once per new non-null detail; if an equal
    // detail is emitted again, the key does not change and onItemClick is not repeated.
    LaunchedEffect(detailDataValue) {
        val value = detailData.value
        if (value != null) {
            // Hiding runs in its own coroutine, so onItemClick is called right away and does not
            // wait for the sheet to finish animating closed.
            scope.launch {
                sheetState.hide()
                showBottomSheet.value = false
            }
            onItemClick(value)
        }
    }

    // Re-runs whenever the playlist list changes, so the unit flag and the chart data are rebuilt
    // from the newest emission only.
    LaunchedEffect(currentPlaylistData.value) {
        var minDate = 0L
        var maxSize = 0
        isLongDuration.value = false
        currentPlaylistData.value?.forEach {
            maxSize = max(maxSize, it.size)
            it.forEach { entry ->
                if (minDate == 0L || minDate >= (entry.date ?: 0L))
                    minDate = entry.date ?: 0L
                // totalCount is divided by 3600 for hours below, so 36000 is ten hours. One entry
                // above it switches every series, and the axis label, to hours. The flag is set
                // back to false at the start of this effect.
                if ((entry.totalCount ?: 0) > 36000)
                    isLongDuration.value = true
            }
        }

        // An empty or null playlist sends nothing to the producer; the chart is then not composed
        // at all, because of the matching check below.
        if (!currentPlaylistData.value.isNullOrEmpty()) {
            // runTransaction replaces the producer's model with these series, in outer-list order,
            // which is the order the line colors and legend use.
            chartModelProducer.runTransaction {
                // x: date, y: listen time in hours or minutes
                lineSeries {
                    currentPlaylistData.value?.forEach { items ->
                        series(
                            x = items.map { it.date ?: 0L },
                            y = items.map { (it.totalCount ?: 0) / if (isLongDuration.value) 3600f else 60f }
                        )
                    }
                }
            }
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(R.dimen.kt_space_bc),
                    vertical = dimensionResource(R.dimen.kt_space_ba)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TitleText(
                Modifier
                    .weight(1f)
                    .padding(dimensionResource(R.dimen.kt_space_c0)),
                stringResource(R.string.kt_listen_time),
                color = MaterialTheme.colorScheme.primary
            )
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(R.string.kt_back),
                modifier = Modifier
                    .padding(dimensionResource(R.dimen.kt_space_c0))
                    .size(dimensionResource(R.dimen.kt_space_92))
                    .clickable { navController.popBackStack() },
                tint = MaterialTheme.colorScheme.primary
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            // The axis unit label, chart and legend are all composed only when there is at least
            // one dataset.
            if (!currentPlaylistData.value.isNullOrEmpty()) {
                val dateFormatter = remember {
                    // Shows the x value, the entry date, as its whole number with any fraction cut
                    // off; no calendar formatting is applied.
                    CartesianValueFormatter { _, value, _ -> value.toLong().toString() }
                }
                val context = LocalContext.current
                // Index of the highlighted series, or null when no line is highlighted.
                val selectedIndex = remember { mutableStateOf<Int?>(null) }
                // Keeps the pending reset coroutine so the next click can cancel it.
                val resetJob = remember { mutableStateOf<Job?>(null) }
                // The unit text follows the same isLongDuration flag used to scale the y values,
                // so the label and the data always agree.
                TextLabel(
                    Modifier
                        .fillMaxWidth()
                        .height(20.dp)
                        .padding(horizontal = dimensionResource(R.dimen.kt_space_b7))
                        .offset(y = 15.dp),
                    stringResource(if (isLongDuration.value) R.string.kt_hour else R.string.kt_minute),
                    textAlign = TextAlign.Start
                )
                val typeface = remember {
                    // getFont can return null; both axes fall back to Typeface.DEFAULT in that
                    // case.
                    ResourcesCompat.getFont(context, R.font.iraniansans)
                }
                // Remembered per playlist value, so the random fallback colors stay fixed across
                // recompositions, such as highlight changes, and are redrawn only when the data
                // changes.
                val columns: List<Color> = remember(currentPlaylistData.value) {
                    currentPlaylistData.value?.map { dataSet ->
                        val pageId = dataSet.firstOrNull()?.pageId ?: ""
                        val chartColors = arrayOf(
                            "#F26600", "#00AAB5", "#6D00C3", "#DC0567", "#AE832E", "#00AD60", "#3700D6",
                            "#9C6419", "#8D258A", "#21235E", "#8FBB1E", "#21235E", "#21235E", "#44C4E3",
                            "#FF9B02", "#00911A", "#F78F1E", "#003D93", "#198982", "#0088B9", "#808080",
                            "#21235E", "#F1A60C", "#F1A60C", "#21235E", "#8D258A", "#F1A60C", "#F1A60C",
                            "#21235E", "#21235E", "#21235E", "#21235E", "#21235E", "#21235E", "#00A450",
                            "#21235E", "#21235E", "#21235E", "#21235E", "#21235E", "#21235E", "#21235E",
                            "#21235E", "#21235E", "#21235E", "#21235E", "#21235E", "#21235E", "#21235E",
                            "#21235E", "#21235E", "#21235E", "#21235E", "#21235E", "#21235E", "#21235E",
                            "#21235E", "#21235E", "#21235E", "#21235E", "#21235E", "#21235E", "#21235E",
                            "#21235E", "#21235E", "#8D258A", "#9C6419", "#21235E", "#8FBB1E", "#21235E",
                            "#44C4E3", "#FF9B02", "#F1A60C", "#00911A", "#F78F1E", "#003D93", "#198982",
                            "#808080", "#21235E", "#F1A60C", "#0088B9"
                        )
                        val pageIds = arrayOf(
                            "1021", "1022", "1023", "1026", "1024", "1025", "1027", "21",
                            "19", "11", "12", "28", "101", "20", "13", "17", "23", "16", "15", "29", "14", "22",
                            "18", "720", "202", "201", "2001", "2002", "203", "527", "509", "508", "510", "525",
                            "501", "512", "523", "506", "529", "528", "530", "514", "502", "519", "520", "532",
                            "524", "533", "516", "535", "503", "513", "511", "522", "521", "507", "515", "526",
                            "505", "537", "517", "536", "531", "518", "504", "57", "53", "50", "62", "64", "54",
                            "51", "66", "56", "63", "58", "52", "65", "61", "55", "60"
                        )
                        // A color is chosen by position: the page id's index in pageIds picks the
                        // entry at the same index in chartColors, so both arrays must stay aligned
                        // when edited.
                        val index = pageIds.indexOf(pageId)
                        if (index != -1)
                            Color(android.graphics.Color.parseColor(chartColors[index]))
                        else {
                            // Random hue converted from HSL with half saturation and half lightness
                            val hue = Random.nextFloat() * 360f
                            val saturation = 0.5f
                            val lightness = 0.5f
                            val chroma = (1f - abs(2 * lightness - 1f)) * saturation
                            // (hue / 60) % 2 folds the hue into a two-sector cycle; for example,
                            // hue 90 gives 1.5, so secondary is (1 − 0.5) × 0.5 = 0.25, with
                            // chroma 0.5.
                            val secondary = (1f - abs(hue / 60f % 2f - 1f)) * chroma
                            // Continuing the example, match is 0.5 − 0.25 = 0.25, and it is added
                            // to every channel to lift the color to the target lightness.
                            val match = lightness - chroma / 2f
                            // The sector is picked by hue; hue 90 falls under 120 and yields
                            // (0.25, 0.5, 0), which becomes (0.5, 0.75, 0.25) after match is
                            // added.
                            val (red, green, blue) = when {
                                hue < 60f -> Triple(chroma, secondary, 0f)
                                hue < 120f -> Triple(secondary, chroma, 0f)
                                hue < 180f -> Triple(0f, chroma, secondary)
                                hue < 240f -> Triple(0f, secondary, chroma)
                                hue < 300f -> Triple(secondary, 0f, chroma)
                                else -> Triple(chroma, 0f, secondary)
                            }
                            // With saturation and lightness both fixed at 0.5, every channel falls
                            // between 0.25 and 0.75, so the values are valid for Color's float
                            // constructor.
                            Color(red + match, green + match, blue + match)
                        }
                    } ?: emptyList()
                }
                // Zoom.Content starts the chart zoomed to fit all of its data.
                val zoomState = rememberVicoZoomState(zoomEnabled = true, initialZoom = Zoom.Content)

                // The chart is laid out right-to-left whatever the device locale is.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                    CartesianChartHost(
                        chart = rememberCartesianChart(
                            rememberLineCartesianLayer(
                                lineProvider = LineCartesianLayer.LineProvider.series(
                                    columns.mapIndexed { index, color ->
                                        LineCartesianLayer.rememberLine(
                                            fill = LineCartesianLayer.LineFill.single(fill(color)),
                                            stroke = LineCartesianLayer.LineStroke.continuous(if (selectedIndex.value == index) 4.dp else 2.dp)
                                        )
                                    }
                                )
                            ),
                            startAxis = VerticalAxis.rememberStart(
                                label = rememberAxisLabelComponent(typeface = typeface ?: Typeface.DEFAULT)
                            ),
                            bottomAxis = HorizontalAxis.rememberBottom(
                                label = rememberAxisLabelComponent(typeface = typeface ?: Typeface.DEFAULT),
                                valueFormatter = dateFormatter
                            )
                        ),
                        modelProducer = chartModelProducer,
                        zoomState = zoomState
                    )
                }
                // One legend row per dataset, again in right-to-left layout, using the same index
                // as the series and colors.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        currentPlaylistData.value?.forEachIndexed { index, items ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // Each click restarts the five-second reset of the
                                        // highlight.
                                        selectedIndex.value = index
                                        // Cancelling before relaunching stops an older five-second
                                        // timer from clearing a newer selection early.
                                        resetJob.value?.cancel()
                                        resetJob.value = resetScope.launch {
                                            delay(5000)
                                            selectedIndex.value = null
                                        }
                                        // Entries are merged by fileId, and the first entry keeps
                                        // its other fields; for example, two entries for the same
                                        // file with 120 and 300 become one entry with 420.
                                        scope.launch {
                                            // one entry per file with the summed listen time
                                            selectedItems.value = items.groupBy { it.fileId }.map { (_, group) ->
                                                group.first().copy(totalCount = group.sumOf { it.totalCount ?: 0 })
                                            }
                                            // The flag is set before show() so the
                                            // ModalBottomSheet is in the composition when show()
                                            // asks it to animate open; show() suspends until that
                                            // animation ends.
                                            showBottomSheet.value = true
                                            sheetState.show()
                                        }
                                    }
                                    .padding(8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Box(
                                    modifier = Modifier
                                        .size(12.dp)
                                        .background(columns[index], CircleShape)
                                )
                                Text(
                                    text = items.firstOrNull()?.pageId ?: "",
                                    modifier = Modifier.padding(horizontal = 8.dp)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
    // The sheet exists only while the flag is true; dismissing it clears the flag, and a later
    // click sets it again before calling show().
    if (showBottomSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showBottomSheet.value = false },
            modifier = Modifier.fillMaxWidth(),
            sheetState = sheetState
        ) {
            // Each row shows only the fileId; tapping it calls getDetail, and the detail that
            // reaches baseDetailFlow starts the effect near the top, which hides this sheet and
            // calls onItemClick.
            selectedItems.value.forEach { item ->
                Text(
                    text = "${item.fileId}",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { viewModel.getDetail(item) }
                        .padding(16.dp)
                )
            }
        }
    }
}
