/*
 * Builds the calendar screen from a Hilt-provided CalendarViewModel. Today, the selected day, the
 * month offset, provinces, location, city name and day events are collected as state, and they
 * feed an event search field, the month pager, prayer times and two bottom sheets. User actions
 * flow back through view model calls such as selectDay, changeCalendar and the city selector.
 * Local effects recompute prayer times when the location or the selected day changes, and they
 * reset the month offset when the selected day moves. Each bottom sheet is driven by a local flag
 * paired with its own sheet state.
 */
package ir.talletix.ui.calendar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.talletix.network.model.CalendarEventModel
import ir.talletix.network.model.Province
import ir.talletix.ui.calendar.calendarpager.CalendarPager
import ir.talletix.ui.calendar.calendarpager.rememberCalendarPagerState
import ir.talletix.ui.landing.LandingViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.Coordinates
import unnamed.DateUtils
import unnamed.MoonView
import unnamed.SunView
import unnamed.TimeStamp

/**
 * The landing model is used only to set the top bar colour; all other data comes from the screen's
 * own view model.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CalendarComponent(
    navController: NavController,
    model: LandingViewModel,
) {
    val backgroundColor = MaterialTheme.colorScheme.background
    // Both keys are constant, so the colour is pushed once when the screen enters composition.
    DisposableEffect(Unit, null) {
        model.setTopBarColor(backgroundColor)
        onDispose { }
    }
    val context = LocalContext.current
    val vm: CalendarViewModel = hiltViewModel()
    val focusManager = LocalFocusManager.current
    val pagerState = rememberCalendarPagerState()
    val monthOffset by vm.monthOffset.collectAsState()
    val today by vm.today.collectAsState()
    val selectedDay by vm.selectedDay.collectAsState()
    // Falls back to SHAMSI when no calendar is enabled; the same fallback is repeated below so
    // every date on this screen is read in one calendar.
    val calendar = enabledCalendars.getOrNull(0) ?: Calendar.SHAMSI
    val todayDate = today.toDate(calendar)
    // The pager's month comes from today's year and month shifted by monthOffset, not from
    // selectedDay, so the pager follows whatever offset the view model holds.
    val monthDate = calendar.shiftMonth(todayDate.year, todayDate.month, monthOffset)

    var showCitySheet by remember { mutableStateOf(false) }
    var showCalendarSheet by remember { mutableStateOf(false) }
    val citySheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val calendarType by vm.calendarType.collectAsState()
    val scope = rememberCoroutineScope()
    var searchQuery by remember { mutableStateOf("") }
    // Holds an index into filteredProvinces, not into provinces, so the same number can point to a
    // different province once the city filter changes.
    var selectedProvinceIndex by remember { mutableStateOf(0) }
    var searchResults by remember { mutableStateOf(emptyList<CalendarEventModel>()) }
    val provinces by vm.provinces.collectAsState()
    val location by vm.location.collectAsState()
    var showCityResults by remember { mutableStateOf(false) }
    // Null until a location is known, and the astronomical overview is not drawn while it is null.
    var prayTimes by remember { mutableStateOf<Coordinates?>(null) }
    val calendarSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val cityName by vm.cityName.collectAsState()
    val dayEvents by vm.dayEvents.collectAsState()

    // Runs when the location changes, using the selected day converted to Gregorian; a second
    // effect keyed on selectedDay covers day changes.
    LaunchedEffect(location) {
        prayTimes = location?.let { calculatePrayTimes(it, selectedDay.toGregorian()) }
    }

    val focusRequester = remember { FocusRequester() }

    // Keyed on the formatted selected date and its year, so it re-runs whenever the selected day
    // moves. The offset is set to the months between today and that day, which makes the pager
    // jump to the month of a day picked in the date sheet.
    LaunchedEffect(
        DateUtils.format(selectedDay.toDate(enabledCalendars.getOrNull(0) ?: Calendar.SHAMSI)),
        selectedDay.toDate(enabledCalendars.getOrNull(0) ?: Calendar.SHAMSI).year,
    ) {
        vm.monthOffsetState.value =
            (enabledCalendars.getOrNull(0) ?: Calendar.SHAMSI).monthsBetween(today, selectedDay)
    }

    // The whole screen scrolls vertically, and its children are laid out right to left whatever
    // the device's layout direction.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            Column {
                LaunchedEffect(Unit) {
                    // Puts focus in the search field once, when the screen first composes.
                    focusRequester.requestFocus()
                }
                // Waits for the user to stop typing before filtering the events
                LaunchedEffect(searchQuery) {
                    // Queries under three characters clear the results at once without waiting:
                    // "ab" empties the list, while "abc" is filtered after the pause.
                    if (searchQuery.isEmpty() || searchQuery.length < 3) {
                        searchResults = emptyList()
                        return@LaunchedEffect
                    }
                    // Typing again within 500 ms changes the key, which cancels this coroutine, so
                    // only the last query is filtered.
                    delay(500L)
                    // Matches by case-sensitive substring on the title; events with a null title
                    // never match.
                    searchResults = calendarEvents.filter { event ->
                        event.title?.contains(searchQuery) == true
                    }
                }
                OutlinedTextField(
                    value = searchQuery,
                    onValueChange = { searchQuery = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester),
                )
                searchResults.forEach { event ->
                    Text(text = event.title.orEmpty())
                }
                TextButton(
                    onClick = {
                        scope.launch {
                            calendarSheetState.show()
                            showCalendarSheet = true
                        }
                    },
                ) {
                    Text(text = calendarType.name)
                }
            }

            // A tap here only calls selectDay, and the shown month then follows through the offset
            // effect above.
            CalendarPager(
                navController = navController,
                context = context,
                state = pagerState,
                monthDate = monthDate,
                selectedDay = selectedDay,
                onDaySelect = { vm.selectDay(it) },
            )

            // Repeats the location effect's computation for a new selected day, using the location
            // already held.
            LaunchedEffect(selectedDay) {
                prayTimes = location?.let { calculatePrayTimes(it, selectedDay.toGregorian()) }
            }
            prayTimes?.let { times ->
                AstronomicalOverview(
                    vm = vm,
                    coordinates = times,
                    today = today,
                    expanded = true,
                    onSelect = { vm.selectDay(it) },
                )
            }

            // Lists the selected day's events as collected from the view model, using an empty
            // string for a missing title.
            dayEvents.forEach { event ->
                Text(text = event.title.orEmpty())
            }

            TextButton(
                onClick = {
                    scope.launch {
                        // The flag is set before show, so the sheet is part of the composition
                        // when it is expanded.
                        showCitySheet = true
                        citySheetState.show()
                    }
                },
            ) {
                Text(text = cityName)
            }

            if (showCitySheet) {
                ModalBottomSheet(
                    onDismissRequest = {
                        scope.launch {
                            // Hides with animation first and clears the flag only afterwards, so
                            // the sheet leaves the composition once it has closed.
                            citySheetState.hide()
                            showCitySheet = false
                        }
                    },
                    sheetState = citySheetState,
                ) {
                    // The query and filtered list are remembered inside the sheet, so they reset
                    // each time the sheet is opened.
                    var cityQuery by remember { mutableStateOf("") }
                    var filteredProvinces by remember { mutableStateOf(emptyList<Province>()) }
                    // Restarts from the full province list whenever the view model emits a new
                    // one, without reapplying the current query.
                    LaunchedEffect(provinces) {
                        filteredProvinces = provinces
                    }
                    // Keeps only the provinces that have a city matching the query
                    LaunchedEffect(cityQuery) {
                        // A province is kept when at least one sub-city name contains the query; a
                        // null or empty subCities map drops it. With the empty starting query,
                        // every non-null name matches, so only provinces with no named city are
                        // removed.
                        filteredProvinces = provinces.filter { province ->
                            !province.subCities
                                ?.filter { (_, city) -> city.name?.contains(cityQuery) == true }
                                .isNullOrEmpty()
                        }
                    }
                    // Typing sets the flag true on every change, and this effect turns it off
                    // again for queries under two characters: "a" hides the list, while "ab" keeps
                    // it.
                    LaunchedEffect(cityQuery) {
                        if (cityQuery.length < 2) {
                            showCityResults = false
                        }
                    }
                    OutlinedTextField(
                        value = cityQuery,
                        onValueChange = {
                            cityQuery = it
                            showCityResults = true
                        },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // Every sub-city of each kept province is listed, not only the ones whose name
                    // matched the query.
                    if (showCityResults) {
                        filteredProvinces.forEachIndexed { index, province ->
                            province.subCities?.values?.forEach { city ->
                                TextButton(
                                    onClick = {
                                        selectedProvinceIndex = index
                                        scope.launch {
                                            // The city takes the coordinates of its first centre.
                                            city.cities?.values?.firstOrNull()?.let {
                                                // A missing latitude or longitude becomes 0.0, and
                                                // the value built from the view model, city name and
                                                // coordinates is invoked at once.
                                                CitySelector(vm, city.name.orEmpty(), it.lat ?: 0.0, it.long ?: 0.0)()
                                            }
                                            showCitySheet = false
                                            citySheetState.hide()
                                        }
                                    },
                                ) {
                                    Text(text = city.name.orEmpty())
                                }
                            }
                        }
                    }
                }
            }

            if (showCalendarSheet) {
                ModalBottomSheet(
                    onDismissRequest = { showCalendarSheet = false },
                    sheetState = calendarSheetState,
                ) {
                    // The close button hides the sheet before clearing the flag. Calendar changes
                    // and picked days go straight to the view model, and the offset effect then
                    // moves the pager.
                    DatePickerSheet(
                        calendarType = calendarType,
                        selectedDay = selectedDay,
                        onClose = {
                            scope.launch {
                                calendarSheetState.hide()
                                showCalendarSheet = false
                            }
                        },
                        onCalendarChange = vm::changeCalendar,
                        onDaySelect = vm::selectDay,
                    )
                }
            }
        }
    }
}

/**
 * Shows a sun view, a horizontal row of prayer times taken from coordinates and, once the shared
 * flag is set, a moon view. Tapping the moon view reports the current selected day.
 */
@Composable
fun AstronomicalOverview(
    vm: CalendarViewModel,
    coordinates: Coordinates,
    today: TimeStamp,
    expanded: Boolean,
    onSelect: (TimeStamp) -> Unit,
) {
    val selectedDay by vm.selectedDay.collectAsState()
    val overviewShown by vm.isOverviewShown.collectAsState()

    // The flag lives in the view model, so after the first visit the moon view appears straight
    // away on later compositions.
    LaunchedEffect(Unit) {
        vm.isOverviewShown.value = true
    }

    // The container is fixed at 120 dp whatever its content; with expanded passed as true it is
    // visible from the start.
    AnimatedVisibility(
        visible = expanded,
        modifier = Modifier.height(120.dp),
        label = "heading",
    ) {
        Column {
            AndroidView(
                factory = ::SunView,
                modifier = Modifier.fillMaxWidth(),
            )
            LazyRow {
                // Draws one card per PrayTime entry in declaration order, copied into an ArrayList
                // for items.
                items(ArrayList(PrayTime.entries)) { time ->
                    PrayerTimeRow(time, coordinates)
                }
            }
            if (overviewShown) {
                AndroidView(
                    factory = ::MoonView,
                    modifier = Modifier.clickable { onSelect(selectedDay) },
                )
            }
        }
    }
}
