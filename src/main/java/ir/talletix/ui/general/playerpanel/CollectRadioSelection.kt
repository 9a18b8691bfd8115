package ir.talletix.ui.general.playerpanel

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.Color
import ir.talletix.network.model.RadioIconsModel
import ir.talletix.ui.general.DragAnchors
import ir.talletix.ui.landing.LandingViewModel
import ir.talletix.ui.main.MainViewModel
import ir.talletix.ui.player.MediaService
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter

/**
 * Collects the selected station index, keeps only indices >= 0
 * and waits for it to settle. When the panel is expanded, it passes the
 * station's color to [landingViewModel], notifies [mediaService]
 * and hands the station to [mainViewModel].
 */
@OptIn(FlowPreview::class)
internal suspend fun collectRadioSelection(
    selectedIndexFlow: State<Int>,
    isCollapsed: Boolean,
    dragState: AnchoredDraggableState<DragAnchors>,
    landingViewModel: LandingViewModel,
    mediaService: MediaService?,
    mainViewModel: MainViewModel,
    stationsState: MutableState<List<RadioIconsModel>>
) {
    // snapshotFlow emits only when the value changes. Index 0 is the first station, so it is kept.
    // debounce passes an index only after it stays unchanged for
    // 400 ms. isCollapsed is fixed for this collector's whole life.
    snapshotFlow { selectedIndexFlow.value }
        .filter { it >= 0 }
        .debounce(400L)
        .collect { safeIndex ->
            if (isCollapsed || dragState.currentValue != DragAnchors.Expanded) return@collect

            // An index past the end of the current stations is ignored.
            val station = stationsState.value.getOrNull(safeIndex) ?: return@collect

            // The color is sent as "r,g,b"
            val rgb = station.color?.split(',')
            // Each part must parse as a plain integer. "10, 20, 30" would throw here. Alpha 220 is
            // about 86% of 255.
            val color = if (rgb != null && rgb.size == 3) {
                Color(
                    red = rgb[0].toInt(),
                    green = rgb[1].toInt(),
                    blue = rgb[2].toInt(),
                    alpha = 220
                )
            } else {
                // A null color or one without exactly three parts falls back to Color.Unspecified (the theme's colours).
                Color.Unspecified
            }
            landingViewModel.setStationColor(color)

            // Without a service the notification is skipped, but the player is still updated.
            mediaService?.showPauseNotification()

            // Missing fields are passed on as empty strings.
            val playUrl = station.playUrl.orEmpty()
            val id = station.id.orEmpty()
            val title = station.title.orEmpty()

            mainViewModel.updateLivePlayer(playUrl, id, title)
        }
}
