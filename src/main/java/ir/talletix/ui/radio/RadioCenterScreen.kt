/*
 * Shows one radio channel as a row of tabs over a horizontal pager, with each page drawn by the
 * component its tab type selects. The channel is LandingViewModel's selected channel, or else a
 * match from its radio list, and the pager's page count follows that channel's tabs. pageIndex
 * holds the tab last chosen: tab taps set it, and the helpers for scrolling, back and logging
 * receive it. LiveTab loads the on-air title and the live detail through LandingViewModel's
 * repositories.
 */
package ir.talletix.ui.radio

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.MainRadioModel
import ir.talletix.network.model.OnAirModel
import ir.talletix.network.model.RadioIconsModel
import ir.talletix.ui.center.ContainerList
import ir.talletix.ui.center.component.adapter.container.ImageBraraVex
import ir.talletix.ui.landing.LandingViewModel
import ir.talletix.ui.radio.program.ProgramList
import ir.talletix.ui.radio.schedule.TimeSchedule
import ir.talletix.ui.radio.timeArchive.TimeArchive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.Resource

/**
 * The route "RadioCenterScreen/{id}/{type}": the chosen radio (else the radio of that id in the
 * radio list) with its tabs. Type "program", or programs a spoken phrase picked, open the programs tab.
 */
@Composable
fun RadioCenterScreen(id: String, type: String, navController: NavHostController, model: LandingViewModel, onPlay: (DetailModel) -> Unit) {
    val selected by model.selectedRadioChannelState.collectAsState()
    val radios by model.radios.collectAsState()
    val radio = remember { mutableStateOf<RadioIconsModel?>(null) }
    // Recomputed whenever either flow emits. A selected channel wins; otherwise the first channel
    // whose id matches is used, but only once radios is a Resource.Success holding a
    // MainRadioModel. Loading, an error or no match leave radio null, and then no tabs are shown.
    LaunchedEffect(selected, radios) {
        radio.value = selected ?: ((radios as? Resource.Success<*>)?.data as? MainRadioModel)?.channels?.firstOrNull { it.id == id }
    }
    val tabs = radio.value?.tabs.orEmpty()
    // The page-count lambda reads tabs on each call, so when the radio arrives later the pager
    // grows from zero pages to its tab count.
    val pagerState = rememberPagerState { tabs.size }
    // The index of the tab last chosen. BackHandler is enabled only while it is not zero.
    val pageIndex = remember { mutableIntStateOf(0) }
    val scope = rememberCoroutineScope()
    // The programs a spoken phrase picked (LandingViewModel.loadPrograms) open the programs tab and show there.
    val found by model.programList.collectAsState()
    // Re-runs when the radio or the found programs change. While found is non-null the target type
    // is "program"; otherwise it is the route's type.
    LaunchedEffect(radio.value, found) { scrollToProgramTab(if (found != null) "program" else type, radio, scope, pagerState, pageIndex) }
    // Each new current page is handed, with the radio and pageIndex, to the logging helper.
    LaunchedEffect(pagerState.currentPage) { logRadioTabSelected(pagerState, radio, pageIndex) }
    // Back goes to the first tab before it leaves the radio.
    BackHandler(pageIndex.intValue != 0) { resetPageIndex(scope, pageIndex, pagerState) }
    // The radio's colour as the bottom bar passes it to the schedule and archive: "r,g,b" at alpha 220.
    val rgb = radio.value?.color?.split(',')
    // A colour of "12,34,56" becomes Color(12, 34, 56, 220). A missing colour, or one with other
    // than three parts, falls back to red. Luminance below 0.5 is then passed on as the
    // dark-colour flag.
    val color = if (rgb != null && rgb.size == 3) Color(rgb[0].toInt(), rgb[1].toInt(), rgb[2].toInt(), 220) else Color.Red
    Column(Modifier.fillMaxSize()) {
        // With no tabs, no tab row is drawn.
        if (tabs.isNotEmpty()) ScrollableTabRow(selectedTabIndex = pagerState.currentPage) {
            // A tab tap sets pageIndex first and then asks the helper to scroll the pager there.
            tabs.forEachIndexed { index, tab ->
                Tab(pagerState.currentPage == index, onClick = {
                    pageIndex.intValue = index
                    scope.launch { scrollToCurrentPage(pagerState, pageIndex) }
                }, text = { Text(tab.title ?: "") })
            }
        }
        // Each page picks its content by the tab's type string: "1" is live, "2" the schedule, "3"
        // the program list with the found programs, and "4" the archive using both feed and
        // schedule addresses. Any other type, including null, falls back to ContainerList.
        HorizontalPager(pagerState, Modifier.weight(1f)) { page ->
            val tab = tabs[page]
            val title = tab.title ?: ""
            when (tab.type) {
                "1" -> LiveTab(radio.value, tab.feedAddress, model, onPlay)
                "2" -> TimeSchedule(tab.feedAddress ?: "", title, "", color, color.luminance() < 0.5f, model, navController, onPlay)
                "3" -> ProgramList(tab.feedAddress ?: "", title, 0L, false, onPlay, navController, found)
                "4" -> TimeArchive(tab.feedAddress ?: "", tab.scheduleAddress ?: "", title, "", color,
                    color.luminance() < 0.5f, model, navController, onPlay)
                else -> ContainerList(tab.feedAddress, model, navController)
            }
        }
    }
}

/** The radio's programme on air, from the live tab's feed, and its live detail, loaded from its play address; a tap plays it. */
@Composable
private fun LiveTab(radio: RadioIconsModel?, onAirUrl: String?, model: LandingViewModel, onPlay: (DetailModel) -> Unit) {
    val live = remember { mutableStateOf<DetailModel?>(null) }
    val onAir = remember { mutableStateOf<OnAirModel?>(null) }
    LaunchedEffect(onAirUrl) {
        // A null url skips the load. Only Success emissions are kept, so loading or error
        // emissions leave the last title in place; collectLatest drops unfinished handling when a
        // newer emission arrives.
        model.mediaRepository.getOnAir(onAirUrl ?: return@LaunchedEffect).collectLatest { if (it is Resource.Success) onAir.value = it.data }
    }
    LaunchedEffect(radio?.playUrl) {
        // The same pattern applies to the radio's play address, restarting when that address
        // changes. The detail fetched here is what a tap hands to onPlay.
        model.infoRepository.fetchMediaDetail(radio?.playUrl ?: return@LaunchedEffect).collectLatest {
            if (it is Resource.Success) live.value = it.data
        }
    }
    Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        ImageBraraVex(radio?.coverimage, Modifier.size(160.dp), ContentScale.Crop)
        Text(radio?.title ?: "", Modifier.padding(8.dp))
        // The on-air line appears only once a title has loaded.
        onAir.value?.title?.let { Text(it, Modifier.padding(8.dp)) }
        // The playable title is shown only after the live detail has arrived, so a tap before then
        // does nothing.
        live.value?.let { detail ->
            Text(detail.title ?: "", Modifier.clickable { onPlay(detail) }.padding(8.dp))
        }
    }
}
