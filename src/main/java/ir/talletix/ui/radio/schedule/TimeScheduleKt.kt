/*
 * Renders one radio channel's daily program schedule with Jetpack Compose. It shows a header with
 * the chosen Persian date and a calendar icon, a list of programs, and a bottom sheet for picking
 * another day. TimeSchedule reads a starting date from epgChannelID, turns it into a civil M/D/Y
 * string, writes that string into the d parameter of epgID and asks TimeScheduleViewModel for the
 * schedule. The collected scheduleFlow drives the list and its scroll position. Tapping a live or
 * archived program requests play details, which come back through detailFlow, get display fields
 * filled in and go to myRadioDetailCallback. TimeSchedulePlaceholder shows shimmer blocks until a
 * schedule arrives.
 */
package ir.talletix.ui.radio.schedule

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.graphics.ExperimentalAnimationGraphicsApi
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import coil3.compose.AsyncImage
import coil3.compose.SubcomposeAsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.shimmer
import com.google.accompanist.placeholder.placeholder
import io.github.persiancalendar.calendar.CivilDate
import io.github.persiancalendar.calendar.PersianDate
import ir.talletix.R
import ir.talletix.network.model.DetailModel
import ir.talletix.ui.general.DescriptionText
import ir.talletix.ui.general.TextLabel
import ir.talletix.ui.general.TitleText
import ir.talletix.ui.landing.LandingViewModel
import ir.talletix.ui.main.AppViewModelFactory
import unnamed.monthNames as persianMonthNames
import unnamed.normalizeDigits as extractDate
import unnamed.splitDay
import unnamed.splitYear
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import java.net.URLEncoder
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Skeleton shown in place of the list while no schedule has been collected: a shimmering time
 * label and title in a 40 dp row, above an empty card shaped like a program card. isLive only
 * picks the title's text color, white when true and dark gray otherwise. TimeSchedule passes its
 * isDark flag as isLive.
 */
@Composable
fun TimeSchedulePlaceholder(isLive: Boolean, color: Color) {
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .padding(
                horizontal = dimensionResource(R.dimen.kt_space_bf),
                vertical = dimensionResource(R.dimen.kt_space_ba)
            )
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .clip(RoundedCornerShape(dimensionResource(R.dimen.kt_space_b4))),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Empty text inside a fixed-size label gives the shimmer placeholder a block of known
            // size to fill.
            TextLabel(
                modifier = Modifier
                    .height(40.dp)
                    .width(80.dp)
                    .background(Color.White, RoundedCornerShape(dimensionResource(R.dimen.kt_space_b4)))
                    .padding(
                        vertical = dimensionResource(R.dimen.kt_space_c0),
                        horizontal = dimensionResource(R.dimen.kt_space_b7)
                    )
                    .wrapContentHeight()
                    .placeholder(
                        visible = true,
                        shape = RoundedCornerShape(dimensionResource(R.dimen.kt_space_b4)),
                        highlight = PlaceholderHighlight.shimmer(),
                        color = MaterialTheme.colorScheme.outline
                    ),
                text = "",
                textSize = 3
            )
            Spacer(modifier = Modifier.weight(1f))
            val textColor = if (isLive) Color.White else Color.DarkGray
            TitleText(
                modifier = Modifier
                    .height(40.dp)
                    .width(110.dp)
                    .padding(
                        vertical = dimensionResource(R.dimen.kt_space_c0),
                        horizontal = dimensionResource(R.dimen.kt_space_b8)
                    )
                    .wrapContentHeight()
                    .placeholder(
                        visible = true,
                        shape = RoundedCornerShape(dimensionResource(R.dimen.kt_space_b4)),
                        highlight = PlaceholderHighlight.shimmer(),
                        color = MaterialTheme.colorScheme.outline
                    ),
                text = "",
                isBold = true,
                color = textColor
            )
        }
        // An empty card stands where the first program card will be drawn once data arrives.
        Card(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .padding(vertical = dimensionResource(R.dimen.kt_space_c0))
                .fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = colorResource(R.color.kt_color_1b0)),
            shape = RoundedCornerShape(dimensionResource(R.dimen.kt_space_b4)),
            elevation = CardDefaults.cardElevation(defaultElevation = dimensionResource(R.dimen.kt_space_5f))
        ) {}
    }
}

/**
 * Screen body for one channel's schedule, driven by remembered state. selectedPersianDate and
 * mStartupDate hold the chosen day in Persian and civil form. selectedDate and channelDesc are
 * their string forms for the header and the query, and mustCal decides whether the date sheet is
 * composed. Three keyed effects run in a chain: the epgID effect sets channelDesc, the channelDesc
 * effect fetches the schedule, and the scheduleData effect scrolls to the live item.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalAnimationGraphicsApi::class)
@Composable
fun TimeSchedule(
    epgID: String,
    detailID: String,
    epgChannelID: String,
    color: Color,
    isDark: Boolean,
    shareModel: LandingViewModel,
    navController: NavHostController,
    myRadioDetailCallback: (DetailModel) -> Unit,
) {
    // Calendar.MONTH is zero-based, so 1 is added to get the 1 to 12 month that CivilDate takes.
    // today is computed on every recomposition, but only the first one seeds the remembered dates
    // below.
    val calendar = Calendar.getInstance()
    val today = CivilDate(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH) + 1,
        calendar.get(Calendar.DAY_OF_MONTH)
    )
    // The view model belongs to the current ViewModelStoreOwner, so it and its flows outlive
    // recomposition. scheduleData and detailData are nullable, and the code treats null as "not
    // loaded yet".
    val viewModel: TimeScheduleViewModel = viewModel(factory = AppViewModelFactory)
    val scheduleData by viewModel.scheduleFlow.collectAsState()
    val detailData by viewModel.detailFlow.collectAsState()
    // Both strings start empty, so the header title stays blank until the epgID effect fills them.
    var selectedDate by remember { mutableStateOf("") }
    var channelDesc by remember { mutableStateOf("") }
    // Gates the automatic scroll in the scheduleData effect; it starts true, and the date sheet's
    // confirm button sets it to true again.
    var isKeepScroll by remember { mutableStateOf(true) }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // True while the date sheet should be composed. The calendar icon sets it before showing the
    // sheet, and dismissing or confirming the sheet clears it.
    var mustCal by remember { mutableStateOf(false) }

    val scope = rememberCoroutineScope()
    var currentPersianDate by remember { mutableStateOf(PersianDate(today)) }
    var selectedPersianDate by remember { mutableStateOf(PersianDate(today)) }
    var mStartupDate by remember { mutableStateOf(CivilDate(today)) }
    // Index of the row to scroll to, recomputed by the scheduleData effect from the records.
    var tempIndex by remember { mutableStateOf(0) }
    // Remembered here so the scheduleData effect can scroll the same LazyColumn that is drawn
    // below.
    val mListState = rememberLazyListState()

    // Runs once per epgID. When epgChannelID is present, its date replaces today's; both string
    // forms are then written in every case. Setting channelDesc is what starts the fetch effect,
    // which skips an empty channelDesc.
    LaunchedEffect(epgID) {
        // The channel id carries the date: year, then day and the Persian month name
        if (epgChannelID.isNotEmpty()) {
            // extractDate is applied before splitting. splitYear yields the year and the rest, and
            // splitDay splits that rest into the day and the text holding the month name. Year and
            // day can each come back null.
            val (year, rest) = splitYear(extractDate(epgChannelID))
            val (day, monthText) = splitDay(rest)
            // The month becomes the index of a matching entry in persianMonthNames. If monthText
            // contains several names, the last index checked wins; with no match the month stays
            // 0. The date sheet uses the same index convention, through persianMonthNames[month]
            // and indexOf(selectedMonth).
            var month = 0
            persianMonthNames.forEachIndexed { index, name ->
                if (monthText.contains(name)) month = index
            }
            // A missing or non-numeric year falls back to 1404, and a missing or non-numeric day
            // falls back to 0. mStartupDate is the same day converted into the civil calendar
            // through its Julian day number.
            selectedPersianDate = PersianDate(year?.toIntOrNull() ?: 1404, month, day?.toIntOrNull() ?: 0)
            mStartupDate = CivilDate(selectedPersianDate.toJdn())
        }
        // selectedDate is Persian year/month/day for the header, while channelDesc is civil
        // month/day/year, the form written into the d query parameter. Neither pads its numbers.
        selectedDate = "${selectedPersianDate.year}/${selectedPersianDate.month}/${selectedPersianDate.dayOfMonth}"
        channelDesc = "${mStartupDate.month}/${mStartupDate.dayOfMonth}/${mStartupDate.year}"
    }

    LaunchedEffect(scheduleData) {
        // Picks the index of the last record whose status is "live". If none is live, tempIndex
        // is 0.
        tempIndex = 0
        // The size check and the null-safe calls mean a null schedule or null records leave
        // tempIndex at 0.
        if ((scheduleData?.records?.size ?: 0) > 0) {
            scheduleData?.records?.forEachIndexed { index, record ->
                if (record.status == "live") tempIndex = index
            }
        }
        // Index 0 scrolls the list back to the top, once a schedule has come.
        if (scheduleData != null && isKeepScroll)
            // scrollToItem suspends inside this effect. A newer scheduleData cancels the running
            // effect and starts it again with the new list.
            mListState.scrollToItem(tempIndex)
    }

    // Runs for each new non-null detailData. The model is changed in place with the screen's
    // color, its darkness, a position of 0 and derived flags, then handed to
    // myRadioDetailCallback, so the receiver already sees those fields set. Example: itemTypeAv
    // "1" gives isAudio false; any other value, null included, gives true. A type of "live" sets
    // isLive.
    LaunchedEffect(detailData) {
        detailData?.let {
            it.averageColor = color.toArgb()
            it.isDarkColor = isDark
            it.currentPosition = 0
            it.isAudio = it.itemTypeAv != "1"
            it.isLive = it.type == "live"
            // When the record has no channelID or chTitle, the page id and page type come from the
            // current values held by the shared LandingViewModel.
            it.pageId = it.channelID ?: shareModel.selectedBaseCenter.value
            it.pageType = it.chTitle ?: shareModel.selectedBaseCenterTitle.value
            myRadioDetailCallback.invoke(it)
        }
    }

    // Keyed on both channelDesc and epgID, so either a new date from the sheet or a new epgID
    // refetches. The empty check holds the fetch back until the epgID effect has filled
    // channelDesc.
    LaunchedEffect(channelDesc, epgID) {
        // Put the chosen date into the d parameter of the archive query
        if (channelDesc.isNotEmpty()) {
            // Example: "p?x=1&d=old&y=2&z=3" becomes "p?x=1&d=M/D/Y&y=2&z=3". Every parameter
            // after d is carried over. If epgID has no "&d=", the parameter is appended instead. A
            // trailing empty value, as in "p&d=", is dropped, so it is also treated as an append.
            val parts = epgID.split(Regex("&d=")).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Only parts[0] and parts[1] are read. For "a&d=b&d=c" the result is "a&d=M/D/Y", and
            // the text after the second "&d=" is not kept. "&d=" contains no regex metacharacters,
            // so the split matches the literal text.
            val fixedDetailID = if (parts.size > 1) {
                // rest splits the old d value and whatever follows it at each "&". Element 0, the
                // old date, is replaced, and the others are joined back with "&". For "p&d=x&y=2",
                // rest is ["x","y=2"], giving "p&d=M/D/Y&y=2".
                val rest = parts[1].split(Regex("&")).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (rest.size > 1) parts[0] + "&d=" + channelDesc + "&" + rest.drop(1).joinToString("&")
                else parts[0] + "&d=" + channelDesc
            } else {
                parts[0] + "&d=" + channelDesc
            }
            // The result arrives later through scheduleFlow, which recomposes the list and reruns
            // the scroll effect.
            viewModel.getTimeSchedule(fixedDetailID)
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // The whole screen is laid out right to left, so Row children start from the right edge:
        // the date title sits on the right and the calendar icon on the left.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            Column(modifier = Modifier.fillMaxSize()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TitleText(text = selectedDate, isBold = true)
                    Spacer(modifier = Modifier.weight(1f))
                    Icon(
                        imageVector = Icons.Filled.DateRange,
                        contentDescription = "",
                        modifier = Modifier.clickable {
                            // Setting mustCal brings the ModalBottomSheet into composition. show()
                            // is launched in the remembered scope because it suspends while it
                            // animates.
                            mustCal = true
                            scope.launch { sheetState.show() }
                        }
                    )
                }
                // Copied into a local val so the smart cast to non-null holds in the else branch;
                // a delegated property like scheduleData cannot be smart cast.
                val schedule = scheduleData
                if (schedule == null) {
                    TimeSchedulePlaceholder(isLive = isDark, color = color)
                } else {
                    LazyColumn(
                        state = mListState,
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // records may be null; orEmpty() then gives an empty list and no rows are
                        // drawn.
                        items(schedule.records.orEmpty()) { model ->
                            val startCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                            // start and serverTime are strings of epoch milliseconds, and a null
                            // value is read as 0. isStarted compares the two instants, so the GMT
                            // zone set on both calendars does not change its result.
                            startCalendar.time = Date((model.start ?: "0").toLong())
                            val serverCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                            serverCalendar.time = Date((schedule.serverTime ?: "0").toLong())
                            val isStarted = startCalendar.time < serverCalendar.time
                            // Programs with status "pending" that have not started by server time
                            // are drawn at 0.7 alpha, with a grayscale image and no status icon. A
                            // pending program whose start has already passed looks like any other
                            // row.
                            Column(
                                modifier = Modifier
                                    .padding(
                                        end = dimensionResource(R.dimen.kt_space_bf),
                                        top = dimensionResource(R.dimen.kt_space_ba),
                                        bottom = dimensionResource(R.dimen.kt_space_ba),
                                        start = 9.dp
                                    )
                                    .alpha(if (model.status == "pending" && !isStarted) 0.7f else 1f)
                                    .fillMaxWidth()
                            ) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(40.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Box(
                                        modifier = Modifier.size(35.dp),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // The live row shows the animated indicator, in the
                                        // channel color on dark screens and the tertiary color
                                        // otherwise. Every other status shows a 13 dp tertiary
                                        // dot. The fixed 35 dp box keeps the same width either
                                        // way.
                                        if (model.status == "live") {
                                            LiveIndicator(
                                                size = 30.dp,
                                                color = if (isDark) color else MaterialTheme.colorScheme.tertiary
                                            )
                                        } else {
                                            Spacer(
                                                modifier = Modifier
                                                    .size(13.dp)
                                                    .clip(CircleShape)
                                                    .background(MaterialTheme.colorScheme.tertiary)
                                            )
                                        }
                                    }
                                    val timeCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                                    timeCalendar.time = Date((model.start ?: "0").toLong())
                                    val format = DecimalFormat("00")
                                    // Hours and minutes are read in GMT and padded to two digits
                                    // by DecimalFormat("00"). Example: a start of "3600000" is one
                                    // hour after the epoch and shows "01:00"; a start of "300000"
                                    // shows "00:05".
                                    val time = format.format(timeCalendar.get(Calendar.HOUR_OF_DAY)) + ":" +
                                            format.format(timeCalendar.get(Calendar.MINUTE))
                                    TextLabel(
                                        modifier = Modifier
                                            .padding(vertical = dimensionResource(R.dimen.kt_space_c0))
                                            .wrapContentHeight(),
                                        text = time,
                                        textSize = 3
                                    )
                                    Spacer(modifier = Modifier.weight(1f))
                                    val context = LocalContext.current
                                    // The program link and its arrow appear only when mmcode is
                                    // set, and both navigate to the same ProgramScreen route.
                                    if (!model.mmcode.isNullOrEmpty()) {
                                        TitleText(
                                            text = stringResource(R.string.kt_program_link),
                                            color = MaterialTheme.colorScheme.secondary,
                                            modifier = Modifier
                                                .height(40.dp)
                                                .padding(
                                                    vertical = dimensionResource(R.dimen.kt_space_c0),
                                                    horizontal = dimensionResource(R.dimen.kt_space_bd)
                                                )
                                                .wrapContentHeight()
                                                .clickable {
                                                    // The program_detail string is URL-encoded so
                                                    // characters such as "/" cannot split the route into
                                                    // extra segments; mmcode is inserted unchanged.
                                                    val url = URLEncoder.encode(context.getString(R.string.program_detail), "UTF-8")
                                                    navController.navigate(
                                                        "ProgramScreen/{url}/{id}"
                                                            .replace("{url}", url)
                                                            .replace("{id}", model.mmcode ?: "")
                                                    )
                                                }
                                        )
                                        Icon(
                                            imageVector = Icons.Filled.KeyboardArrowLeft,
                                            contentDescription = "",
                                            modifier = Modifier
                                                .size(dimensionResource(R.dimen.kt_space_92))
                                                .padding(dimensionResource(R.dimen.kt_space_bd))
                                                .clickable {
                                                    val url = URLEncoder.encode(context.getString(R.string.program_detail), "UTF-8")
                                                    navController.navigate(
                                                        "ProgramScreen/{url}/{id}"
                                                            .replace("{url}", url)
                                                            .replace("{id}", model.mmcode ?: "")
                                                    )
                                                },
                                            tint = MaterialTheme.colorScheme.secondary
                                        )
                                    }
                                }
                                // Cards of live programs take the channel color, rebuilt from its
                                // ARGB channels with alpha forced to 255. Example: 0x80FF8800
                                // gives red 0xFF, green 0x88, blue 0x00 and an opaque fill; other
                                // statuses use the surface color.
                                Card(
                                    modifier = Modifier
                                        .padding(
                                            start = dimensionResource(R.dimen.kt_space_be),
                                            end = dimensionResource(R.dimen.kt_space_c0),
                                            top = dimensionResource(R.dimen.kt_space_c0),
                                            bottom = dimensionResource(R.dimen.kt_space_c0)
                                        )
                                        .alpha(if (model.status == "pending" && !isStarted) 0.8f else 1f)
                                        .fillMaxWidth(),
                                    colors = CardDefaults.cardColors(
                                        containerColor = if (model.status == "live") Color(
                                            red = color.toArgb() shr 16 and 0xff,
                                            green = color.toArgb() shr 8 and 0xff,
                                            blue = color.toArgb() and 0xff,
                                            alpha = 255
                                        ) else MaterialTheme.colorScheme.surface
                                    ),
                                    shape = RoundedCornerShape(dimensionResource(R.dimen.kt_space_b4)),
                                    elevation = CardDefaults.cardElevation(
                                        defaultElevation = dimensionResource(R.dimen.kt_space_60)
                                    ),
                                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
                                    onClick = {
                                        if (model.status == "live" || model.status == "archived") {
                                            // Only live and archived programs react to a tap. The
                                            // answer comes back through detailFlow to the
                                            // detailData effect, which forwards it to
                                            // myRadioDetailCallback. A null epgDesc is sent as an
                                            // empty string.
                                            viewModel.getPlayDetail(model.epgDesc ?: "")
                                        }
                                    }
                                ) {
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(dimensionResource(R.dimen.kt_space_b8))
                                    ) {
                                        // 110 dp wide with a 3:2 aspect ratio, so the image area
                                        // is about 73 dp tall.
                                        Box(
                                            modifier = Modifier
                                                .width(110.dp)
                                                .aspectRatio(1.5f)
                                        ) {
                                            // Grayscale for programs that have not started yet
                                            val grayScale = ColorMatrix().apply { setToSaturation(0f) }
                                            // While the image loads, a shimmering box fills the
                                            // frame; on error a plain outline-colored box does, so
                                            // the frame keeps its size in both cases.
                                            SubcomposeAsyncImage(
                                                model = ImageRequest.Builder(LocalContext.current)
                                                    .data(model.image)
                                                    .crossfade(500)
                                                    .build(),
                                                contentDescription = null,
                                                modifier = Modifier
                                                    .fillMaxSize()
                                                    .clip(RoundedCornerShape(dimensionResource(R.dimen.kt_space_b3))),
                                                loading = {
                                                    Box(
                                                        modifier = Modifier
                                                            .fillMaxSize()
                                                            .placeholder(
                                                                visible = true,
                                                                color = MaterialTheme.colorScheme.outline,
                                                                highlight = PlaceholderHighlight.shimmer()
                                                            )
                                                    )
                                                },
                                                error = {
                                                    Box(
                                                        modifier = Modifier
                                                            .fillMaxSize()
                                                            .background(MaterialTheme.colorScheme.outline)
                                                    )
                                                },
                                                colorFilter = if (model.status == "pending" && !isStarted)
                                                    ColorFilter.colorMatrix(grayScale) else null
                                            )
                                        }
                                        // The text column takes the width left over after the
                                        // image. Title, duration and descriptions turn white on a
                                        // live card when isDark is set and otherwise use theme
                                        // colors.
                                        Column(modifier = Modifier.weight(1f)) {
                                            TitleText(
                                                text = model.programName ?: "",
                                                color = if (model.status == "live" && isDark) Color.White
                                                else MaterialTheme.colorScheme.primary,
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .padding(
                                                        vertical = dimensionResource(R.dimen.kt_space_c0),
                                                        horizontal = dimensionResource(R.dimen.kt_space_ba)
                                                    ),
                                                textSize = 5,
                                                isBold = true,
                                                maxLines = 2
                                            )
                                            Row(verticalAlignment = Alignment.CenterVertically) {
                                                // duration is divided by 60 with integer division,
                                                // so "150" shows 2, and a null or non-numeric value
                                                // shows 0. The localized minute label follows the
                                                // number.
                                                val duration = "${(model.duration?.toIntOrNull() ?: 0) / 60} " +
                                                        stringResource(R.string.kt_minute)
                                                TitleText(
                                                    text = duration,
                                                    color = if (model.status == "live" && isDark) Color.White
                                                    else MaterialTheme.colorScheme.primary,
                                                    modifier = Modifier
                                                        .weight(1f)
                                                        .padding(
                                                            vertical = dimensionResource(R.dimen.kt_space_c0),
                                                            horizontal = dimensionResource(R.dimen.kt_space_ba)
                                                        ),
                                                    textSize = 6,
                                                    maxLines = 2
                                                )
                                                // The status icon is hidden for pending programs
                                                // that have not started. Live programs get the
                                                // blinking vector, and every other row gets the
                                                // image scheduleStatusIcon chooses from the status
                                                // and isStarted.
                                                if (!(model.status == "pending" && !isStarted)) {
                                                    if (model.status == "live") {
                                                        var atEnd by remember { mutableStateOf(false) }
                                                        // The vector's animation (its fill fading in over 300 ms) is run on the
                                                        // drawn image: animation-graphics' own animated painter is built for a
                                                        // newer Compose runtime than the app's and fails with NoSuchMethodError.
                                                        val fade by animateFloatAsState(if (atEnd) 1f else 0f, tween(300), label = "live")
                                                        val painter = rememberVectorPainter(AnimatedImageVector.animatedVectorResource(R.drawable.kt_schedule_live).imageVector)
                                                        // atEnd flips every 2 seconds for as long as this
                                                        // row stays composed. Each flip animates the alpha
                                                        // toward 0 or 1, so the icon fades in and out on a 4
                                                        // second cycle. When the row leaves composition, the
                                                        // loop is cancelled.
                                                        LaunchedEffect(Unit) {
                                                            while (true) {
                                                                delay(2000)
                                                                atEnd = !atEnd
                                                            }
                                                        }
                                                        // The surrounding screen forces right to left, so
                                                        // this image is drawn under left-to-right direction
                                                        // instead.
                                                        CompositionLocalProvider(
                                                            LocalLayoutDirection provides LayoutDirection.Ltr
                                                        ) {
                                                            Image(painter = painter, contentDescription = "", alpha = fade)
                                                        }
                                                    } else {
                                                        AsyncImage(
                                                            model = scheduleStatusIcon(model.status, isStarted),
                                                            contentDescription = "",
                                                            modifier = Modifier
                                                                .size(35.dp)
                                                                .background(colorResource(R.color.kt_color_28), CircleShape)
                                                                .border(2.dp, colorResource(R.color.kt_color_5c), CircleShape)
                                                                .padding(dimensionResource(R.dimen.kt_space_c0))
                                                                .clip(CircleShape)
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The description block is drawn only if at least one
                                    // description has text after trimming. Each line inside checks
                                    // its own field again, so a blank description is left out.
                                    if (!model.programDesc1?.trim().isNullOrEmpty() ||
                                        !model.programDesc2?.trim().isNullOrEmpty()
                                    ) {
                                        Column(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(
                                                    top = dimensionResource(R.dimen.kt_space_c0),
                                                    bottom = dimensionResource(R.dimen.kt_space_b8),
                                                    start = dimensionResource(R.dimen.kt_space_b8),
                                                    end = dimensionResource(R.dimen.kt_space_b8)
                                                )
                                        ) {
                                            if (!model.programDesc1?.trim().isNullOrEmpty()) {
                                                DescriptionText(
                                                    text = (model.programDesc1 ?: "").trim(),
                                                    textSize = 4,
                                                    color = if (model.status == "live" && isDark) Color.White
                                                    else MaterialTheme.colorScheme.secondary
                                                )
                                            }
                                            if (!model.programDesc2?.trim().isNullOrEmpty()) {
                                                DescriptionText(
                                                    text = (model.programDesc2 ?: "").trim(),
                                                    textSize = 4,
                                                    color = if (model.status == "live" && isDark) Color.White
                                                    else MaterialTheme.colorScheme.secondary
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
        }
    }
    // The sheet is composed only while mustCal is true. Dismissing it by swipe or outside tap
    // clears the flag without changing the date.
    if (mustCal) {
        ModalBottomSheet(
            onDismissRequest = { mustCal = false },
            modifier = Modifier.fillMaxWidth(),
            sheetState = sheetState
        ) {
            // The initial picks come from the current selection: the month as its name from
            // persianMonthNames and the day as a string. remember keeps them while the sheet stays
            // open, and each new opening starts again from selectedPersianDate.
            var selectedMonth by remember { mutableStateOf(persianMonthNames[selectedPersianDate.month]) }
            var selectedDay by remember { mutableStateOf(selectedPersianDate.dayOfMonth.toString()) }
            var days by remember { mutableStateOf<List<String>>(emptyList()) }
            // Entries 1 to 6 of persianMonthNames; the month row below also skips entry 0 through
            // drop(1).
            val longMonths = remember { ArrayList(persianMonthNames.slice(1..6)) }
            // Months in the list have 31 days, the others 30
            LaunchedEffect(Unit) {
                // snapshotFlow turns selectedMonth into a flow, and distinctUntilChanged ignores a
                // tap on the month already picked. Collection starts with the current value, so
                // days is filled as soon as the sheet opens.
                snapshotFlow { selectedMonth }.distinctUntilChanged().collect { month ->
                    days = if (longMonths.contains(month)) {
                        (1..31).map { it.toString() }
                    } else {
                        (1..30).map { it.toString() }
                    }
                }
            }
            LazyRow {
                items(persianMonthNames.drop(1)) { month ->
                    Text(
                        text = month,
                        modifier = Modifier
                            .clickable { selectedMonth = month }
                            .padding(8.dp)
                    )
                }
            }
            LazyRow {
                items(days) { day ->
                    Text(
                        text = day,
                        modifier = Modifier
                            .clickable { selectedDay = day }
                            .padding(8.dp)
                    )
                }
            }
            // Confirming rebuilds the date from the picked month and day within the current
            // Persian year; a day that is not a number falls back to 1. Updating channelDesc
            // reruns the fetch effect, and the new schedule then reruns the scroll effect.
            Button(
                onClick = {
                    selectedPersianDate = PersianDate(
                        selectedPersianDate.year,
                        persianMonthNames.indexOf(selectedMonth),
                        selectedDay.toIntOrNull() ?: 1
                    )
                    mStartupDate = CivilDate(selectedPersianDate.toJdn())
                    selectedDate = "${selectedPersianDate.year}/${selectedPersianDate.month}/${selectedPersianDate.dayOfMonth}"
                    channelDesc = "${mStartupDate.month}/${mStartupDate.dayOfMonth}/${mStartupDate.year}"
                    isKeepScroll = true
                    scope.launch {
                        mustCal = false
                        sheetState.hide()
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
            ) {
                // The label previews the pending choice, day then month name, before it is
                // applied.
                Text(text = "$selectedDay $selectedMonth")
            }
        }
    }
}
