/*
 * Fills playback fields on the held DetailModel in place and passes it to onReady, doing nothing
 * when the state holds null.
 */
package ir.talletix.ui.center.component.adapter.container

import androidx.compose.runtime.MutableState
import ir.talletix.network.model.DetailModel
import ir.talletix.ui.landing.LandingViewModel
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

private fun prepareLiveDetail(
    itemState: MutableState<DetailModel?>,
    avgColor: Int?,
    isDark: Boolean?,
    landingViewModel: LandingViewModel,
    onReady: (DetailModel) -> Unit,
) {
    val enriched = itemState.value?.apply {
        // A null average color becomes 0, which is fully transparent black.
        averageColor = Color(avgColor ?: 0).toArgb()
        isDarkColor = isDark
        currentPosition = 0
        // Any itemTypeAv other than "1", null included, marks the item as audio.
        isAudio = itemTypeAv != "1"
        isLive = type == "live"
        // Missing channel id or title fall back to the landing view model's selected base center.
        pageId = channelID ?: landingViewModel.selectedBaseCenter.value
        pageType = chTitle ?: landingViewModel.selectedBaseCenterTitle.value
    } ?: return
    onReady(enriched)
}
