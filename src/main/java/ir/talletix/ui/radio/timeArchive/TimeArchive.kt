/*
 * Shows one day of a channel's programme archive as two side-by-side lists, right to left: record
 * start times, and the records themselves. A date comes from the pageType text or from a
 * bottom-sheet picker. It is kept as a Persian date (currentDay) and a civil date (currentDate); a
 * change to the civil text (dayText) rewrites the "&d=" parameter of channel_id and asks
 * TimeScheduleViewModel for the archive. Keyed effects react to the view model's flows: a new
 * schedule scrolls both lists to the live record, and a new detail closes any open sheet and
 * passes the detail up through onDetail. Scrolling the record list also scrolls the time list.
 */
package ir.talletix.ui.radio.timeArchive

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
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
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.shimmer
import com.google.accompanist.placeholder.placeholder
import io.github.persiancalendar.calendar.CivilDate
import io.github.persiancalendar.calendar.PersianDate
import ir.talletix.R
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.EpgRecordModel
import ir.talletix.ui.general.BodyText
import ir.talletix.ui.general.TitleText
import ir.talletix.ui.landing.LandingViewModel
import ir.talletix.ui.main.AppViewModelFactory
import ir.talletix.ui.radio.schedule.TimeScheduleViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import unnamed.PickerState
import unnamed.monthNames
import unnamed.normalizeDigits
import unnamed.splitDay
import unnamed.splitYear
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.math.max
import kotlin.math.min

/**
 * Draws the shimmering skeleton for the loading state: a fixed-size block, an empty card that
 * takes the remaining row width, and a second fixed-size block. The text is empty, so only the
 * placeholder shapes are visible; visible only picks the second block's text colour.
 */
@Composable
fun PlaceholderHeader(visible: Boolean, width: Color) {
    Column(
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(R.dimen.kt_space_b6),
                vertical = dimensionResource(R.dimen.kt_space_ba)
            )
            .fillMaxWidth()
    ) {
        // Clipping the row to rounded corners keeps the card's elevation shadow and the shimmer
        // inside the same rounded outline.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(dimensionResource(R.dimen.kt_space_b4))),
            verticalAlignment = Alignment.CenterVertically
        ) {
            BodyText(
                modifier = Modifier
                    .height(35.dp)
                    .width(60.dp)
                    .background(Color.White, RoundedCornerShape(dimensionResource(R.dimen.kt_space_b4)))
                    .padding(
                        vertical = dimensionResource(R.dimen.kt_space_bc),
                        horizontal = dimensionResource(R.dimen.kt_space_bd)
                    )
                    .wrapContentHeight()
                    .placeholder(
                        visible = true,
                        color = MaterialTheme.colorScheme.outline,
                        shape = RoundedCornerShape(dimensionResource(R.dimen.kt_space_b2)),
                        highlight = PlaceholderHighlight.shimmer()
                    ),
                text = "",
                maxLines = 3
            )
            // weight(1f) makes this empty card absorb all the width the two fixed-width blocks
            // leave, so the skeleton spans the full row.
            Card(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.kt_space_bd))
                    .background(MaterialTheme.colorScheme.background)
                    .padding(vertical = dimensionResource(R.dimen.kt_space_bc))
                    .weight(1f),
                shape = RoundedCornerShape(dimensionResource(R.dimen.kt_space_b3)),
                colors = CardDefaults.cardColors(containerColor = colorResource(R.color.kt_color_1b0)),
                elevation = CardDefaults.cardElevation(defaultElevation = dimensionResource(R.dimen.kt_space_5f))
            ) {
            }
            TitleText(
                modifier = Modifier
                    .height(40.dp)
                    .width(65.dp)
                    .padding(
                        vertical = dimensionResource(R.dimen.kt_space_c0),
                        horizontal = dimensionResource(R.dimen.kt_space_b8)
                    )
                    .wrapContentHeight()
                    .placeholder(
                        visible = true,
                        color = MaterialTheme.colorScheme.outline,
                        shape = RoundedCornerShape(dimensionResource(R.dimen.kt_space_b2)),
                        highlight = PlaceholderHighlight.shimmer()
                    ),
                text = "",
                bold = true,
                color = if (visible) Color.White else Color.Black
            )
        }
    }
}

/**
 * TimeArchive shares state across its own effects and sheets and has no other outputs: onDetail
 * receives a decorated DetailModel whenever the view model publishes a detail. width is converted
 * to ARGB and stored as the detail's average colour. darkColor is copied to the detail and also
 * picks the skeleton's text colour.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimeArchive(channel_id: String, title: String, date: String, pageType: String, width: Color, darkColor: Boolean, model: LandingViewModel, scrollState: NavHostController, onDetail: (DetailModel) -> Unit) {
    val calendar = Calendar.getInstance()
    // Calendar.MONTH counts from zero, so one is added to get the 1-based month CivilDate expects;
    // today is the device's local date.
    val today = CivilDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
    val viewModel: TimeScheduleViewModel = viewModel(factory = AppViewModelFactory)
    val scheduleState by viewModel.scheduleFlow.collectAsState()
    val detailState by viewModel.detailFlow.collectAsState()
    val timeArchiveState by viewModel.timeArchiveFlow.collectAsState()
    val archiveState by viewModel.archiveFlow.collectAsState()
    var showDayPicker by remember { mutableStateOf(false) }
    var searchText by remember { mutableStateOf("") }
    var dayText by remember { mutableStateOf("") }
    var dayVisible by remember { mutableStateOf(true) }
    // As on the schedule page, the skeleton stands until the schedule has come.
    val loadingVisible = scheduleState == null
    val dateSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val detailSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    var showDatePicker by remember { mutableStateOf(false) }
    var showDetailSheet by remember { mutableStateOf(false) }
    var selectedRecord by remember { mutableStateOf<EpgRecordModel?>(null) }
    val scope = rememberCoroutineScope()
    val initialDay = remember { mutableStateOf(PersianDate(today)) }
    var currentDay by remember { mutableStateOf(PersianDate(today)) }
    var currentDate by remember { mutableStateOf(CivilDate(today)) }
    var liveIndex by remember { mutableStateOf(0) }
    var liveTimeIndex by remember { mutableStateOf(0) }
    var scrollOffset by remember { mutableIntStateOf(0) }
    val scheduleListState = rememberLazyListState()
    val infiniteListState = rememberLazyListState()
    LaunchedEffect(loadingVisible) {
        if (!loadingVisible) {
            scheduleListState.scrollToItem(0, 0)
            infiniteListState.scrollToItem(0, 0)
        }
    }
    // Mirrors the vertical scroll of the schedule list onto the time list
    val syncScrollConnection = remember {
        // Returning Offset.Zero consumes nothing, so the schedule list still scrolls by the full
        // drag. The time list is moved by the negated delta, which is the direction the schedule
        // list itself moves. Each drag event starts its own coroutine.
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                scope.launch {
                    infiniteListState.scrollBy(-available.y)
                }
                return Offset.Zero
            }
        }
    }
    // Keyed on archiveState but acts on the current detailState, so a detail is re-decorated and
    // re-sent whenever the archive changes. An itemTypeAv other than "1", including null, counts
    // as audio.
    LaunchedEffect(archiveState) {
        detailState?.let {
            it.averageColor = width.toArgb()
            it.isDarkColor = darkColor
            it.currentPosition = 0
            it.isAudio = it.itemTypeAv != "1"
            it.isLive = it.type == "live"
            onDetail(it)
        }
    }
    // Runs when channel_id changes. With a non-empty pageType, the digits are normalized and the
    // text is split into year, day and month parts. With an empty pageType, currentDay stays at
    // today.
    LaunchedEffect(channel_id) {
        if (pageType.length > 0) {
            val yearAndRest = splitYear(normalizeDigits(pageType))
            val dayAndMonth = splitDay(yearAndRest.second)
            val monthText = dayAndMonth.second
            var month = 0
            // Every month name found in the month text overwrites month, so the last matching
            // index wins. If nothing matches, month stays 0, the same index the picker's confirm
            // step rejects.
            monthNames.forEachIndexed { index, name ->
                if (monthText.contains(name)) {
                    month = index
                }
            }
            // A missing or non-numeric year falls back to 1404, and a missing day to 0.
            val year = yearAndRest.first?.toIntOrNull() ?: 1404
            val day = dayAndMonth.first?.toIntOrNull() ?: 0
            currentDay = PersianDate(year, month, day)
            // The civil date is derived through the Julian day number, so the two date states
            // always name the same day.
            currentDate = CivilDate(currentDay.toJdn())
        }
        // searchText shows the Persian date as year/month/day. dayText shows the civil date as
        // month/day/year, and setting it starts the archive request in the effect keyed on
        // dayText.
        searchText = "${currentDay.year}/${currentDay.month}/${currentDay.dayOfMonth}"
        dayText = "${currentDate.month}/${currentDate.dayOfMonth}/${currentDate.year}"
    }
    val density = LocalDensity.current
    LaunchedEffect(scheduleState) {
        // A day without a live record leaves liveIndex at 0, so no old day's row is scrolled to.
        liveIndex = 0
        if ((scheduleState?.records?.size ?: 0) > 0) {
            // shortest becomes the smallest whole-minute duration between 1 and 29, or stays 30 if
            // no record is that short. For durations of 600, 3600, 1800 and 900 (taken as
            // seconds), it ends as 10.
            var shortest = 30
            scheduleState?.records?.forEach { record ->
                val minutes = (record.duration?.toIntOrNull() ?: 0) / 60
                if (minutes in 1 until 30) {
                    shortest = min(minutes, shortest)
                }
            }
            // skipped counts records longer than shortest, including the current one, since the
            // check runs before the live test. elapsed sums the minutes of the records before the
            // current one.
            var skipped = 0
            var elapsed = 0
            scheduleState?.records?.forEachIndexed { index, record ->
                val minutes = (record.duration?.toIntOrNull() ?: 0) / 60
                if (minutes > 30 || minutes > shortest) {
                    skipped++
                }
                // With the durations above and the last record live: skipped reaches 3 and elapsed
                // is 100. That gives liveIndex 3 + 3 = 6 and liveTimeIndex 100 / 30 = 3.
                if (record.status == "live") {
                    liveIndex = index + skipped
                    liveTimeIndex = elapsed / 30
                    val start = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                    // start is parsed as epoch milliseconds and read in GMT; a null start is read
                    // as 0.
                    start.time = Date((record.start ?: "0").toLong())
                    // Minutes past the half hour, divided by shortest, give the number of 55 dp
                    // steps, but only when the quotient exceeds 1. A start at minute 55 gives 25 /
                    // 10 = 2, so 110 dp. Minute 45 gives 15 / 10 = 1, so 0.
                    scrollOffset = if (max(start.get(Calendar.MINUTE) - 30, 0) / shortest > 1) {
                        max(start.get(Calendar.MINUTE) - 30, 0) / shortest * 55
                    } else {
                        0
                    }
                }
                elapsed += minutes
            }
        }
        // A live record at list position 0 leaves liveIndex 0 and is not scrolled to. The schedule
        // list stops one item before the live row. The dp offset is converted to pixels because
        // scrollToItem takes pixels.
        if (liveIndex > 0 && dayVisible) {
            scheduleListState.animateScrollToItem(max(liveIndex - 1, 0))
            infiniteListState.scrollToItem(max(liveTimeIndex, 0), with(density) { scrollOffset.dp.toPx() }.toInt())
        }
    }
    // Keyed on detailState: any change first hides the detail sheet. A non-null detail then closes
    // the day picker and fills the display fields before calling onDetail. When the detail has no
    // channel ID or title, the landing model's selected centre and title are used instead.
    LaunchedEffect(detailState) {
        scope.launch {
            detailSheetState.hide()
            showDetailSheet = false
        }
        detailState?.let {
            showDayPicker = false
            it.averageColor = width.toArgb()
            it.isDarkColor = darkColor
            it.currentPosition = 0
            it.isAudio = it.itemTypeAv != "1"
            it.isLive = it.type == "live"
            it.pageId = it.channelID ?: model.selectedBaseCenter.value
            it.pageType = it.chTitle ?: model.selectedBaseCenterTitle.value
            onDetail(it)
        }
    }
    // Runs when dayText or channel_id changes, and only once dayText has been set.
    LaunchedEffect(dayText, channel_id) {
        if (dayText.length > 0) {
            // Splitting on "&d=" and dropping trailing empty parts makes a channel_id ending in
            // "&d=" act as if it had no date.
            val parts = channel_id.split(Regex("&d=")).dropLastWhile { it.isEmpty() }.toTypedArray()
            val url = if (parts.size > 1) {
                val params = parts[1].split(Regex("&")).dropLastWhile { it.isEmpty() }.toTypedArray()
                // With a date present, the first "&" piece (the old date value) is replaced and
                // the rest is kept. For example, "x?c=5&d=1/2/2024&p=3" becomes "x?c=5&d=" +
                // dayText + "&p=3". Without "&d=", the date is appended.
                if (params.size > 1) {
                    parts[0] + "&d=" + dayText + "&" + params.drop(1).joinToString("&")
                } else {
                    parts[0] + "&d=" + dayText
                }
            } else {
                parts[0] + "&d=" + dayText
            }
            viewModel.getTimeArchive(title, url)
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // Right-to-left layout places the first child of each row on the right, so the date text
        // and the time list sit on the right side.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            Column(modifier = Modifier.fillMaxSize()) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = searchText,
                        modifier = Modifier
                            .weight(1f)
                            .clickable {
                                // The flag is set first so the sheet is composed before show()
                                // animates it open.
                                showDatePicker = true
                                scope.launch {
                                    dateSheetState.show()
                                }
                            }
                    )
                    // Tapping the civil date repeats the scroll to the live record, under the same
                    // conditions as the schedule effect.
                    Text(
                        text = dayText,
                        modifier = Modifier.clickable {
                            scope.launch {
                                if (liveIndex > 0 && dayVisible) {
                                    scheduleListState.animateScrollToItem(max(liveIndex - 1, 0))
                                    infiniteListState.scrollToItem(max(liveTimeIndex, 0), with(density) { scrollOffset.dp.toPx() }.toInt())
                                }
                            }
                        }
                    )
                }
                if (loadingVisible) {
                    PlaceholderHeader(visible = darkColor, width = width)
                } else {
                    // Both lists use the same records, so each time row lines up with its record.
                    // Only the record list takes drags through the nested-scroll connection, and
                    // the time list follows it.
                    Row(modifier = Modifier.fillMaxSize()) {
                        LazyColumn(state = infiniteListState) {
                            items(scheduleState?.records.orEmpty()) { record ->
                                Text(text = record.start ?: "")
                            }
                        }
                        LazyColumn(
                            state = scheduleListState,
                            modifier = Modifier
                                .weight(1f)
                                .nestedScroll(syncScrollConnection)
                        ) {
                            items(scheduleState?.records.orEmpty()) { record ->
                                Text(
                                    text = record.duration ?: "",
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable {
                                            /**
                                             * The record is set before the sheet opens, so the
                                             * sheet never shows a stale record. A past or live
                                             * record's detail is asked for as on the schedule
                                             * page; its arrival hides the sheet and plays it.
                                             */
                                            if (record.status == "live" || record.status == "archived") {
                                                viewModel.getPlayDetail(record.epgDesc ?: "")
                                            }
                                            scope.launch {
                                                selectedRecord = record
                                                showDetailSheet = true
                                                detailSheetState.show()
                                            }
                                        }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
    // The detail sheet shows the record picked in the record list. Its start text pulses between
    // full and half opacity every two seconds. The loop stops when the sheet leaves composition,
    // because LaunchedEffect cancels it then.
    if (showDetailSheet) {
        ModalBottomSheet(
            onDismissRequest = { showDetailSheet = false },
            modifier = Modifier.fillMaxWidth(),
            sheetState = detailSheetState
        ) {
            var blink by remember { mutableStateOf(false) }
            LaunchedEffect(Unit) {
                while (true) {
                    delay(2000)
                    blink = !blink
                }
            }
            Text(
                text = selectedRecord?.start ?: "",
                modifier = Modifier.alpha(if (blink) 1f else 0.5f)
            )
            // Tapping the duration animates the sheet closed before the flag removes it from
            // composition.
            Text(
                text = selectedRecord?.duration ?: "",
                modifier = Modifier.clickable {
                    scope.launch {
                        detailSheetState.hide()
                        showDetailSheet = false
                    }
                }
            )
        }
    }
    // The date picker changes only the month and day. The year stays the year of currentDay.
    if (showDatePicker) {
        ModalBottomSheet(
            onDismissRequest = { showDatePicker = false },
            modifier = Modifier.fillMaxWidth(),
            sheetState = dateSheetState
        ) {
            val monthPickerState = remember { PickerState() }
            // Months of the year that have 31 days
            val longMonths = remember { ArrayList(monthNames.slice(1..6)) }
            // days is rebuilt from the selected month through snapshotFlow. Months in longMonths
            // get 31 entries, all others 30. distinctUntilChanged skips rebuilding when the same
            // month is tapped again.
            var days by remember { mutableStateOf<List<String>>(emptyList()) }
            var selectedDay by remember { mutableIntStateOf(0) }
            LaunchedEffect(Unit) {
                snapshotFlow { monthPickerState.selectedItem }
                    .distinctUntilChanged()
                    .collect { month ->
                        days = if (longMonths.contains(month)) {
                            (1..31).map { it.toString() }
                        } else {
                            (1..30).map { it.toString() }
                        }
                    }
            }
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                // Tapping a month name writes it to the picker state, and the collector above then
                // updates the day row.
                items(monthNames.toList()) { name ->
                    Text(
                        text = name,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { monthPickerState.selectedItem = name }
                    )
                }
            }
            LazyRow(modifier = Modifier.fillMaxWidth()) {
                items(days) { day ->
                    Text(text = day, modifier = Modifier.clickable { selectedDay = day.toInt() })
                }
            }
            Text(
                text = searchText,
                modifier = Modifier.clickable {
                    // The month number is the name's index in monthNames. A month at index 0 or
                    // not found (-1), or no day tapped yet, leaves the date unchanged, but the
                    // sheet still closes.
                    val month = monthNames.indexOf(monthPickerState.selectedItem)
                    if (month > 0 && selectedDay > 0) {
                        currentDay = PersianDate(currentDay.year, month, selectedDay)
                        currentDate = CivilDate(currentDay.toJdn())
                        searchText = "${currentDay.year}/${currentDay.month}/${currentDay.dayOfMonth}"
                        // Changing dayText triggers the archive request for the new day in the
                        // effect keyed on dayText.
                        dayText = "${currentDate.month}/${currentDate.dayOfMonth}/${currentDate.year}"
                    }
                    scope.launch {
                        showDatePicker = false
                        dateSheetState.hide()
                    }
                }
            )
        }
    }
}
