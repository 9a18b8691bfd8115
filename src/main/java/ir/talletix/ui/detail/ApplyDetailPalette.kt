/*
 * Fills the current detail item with the extracted palette color, the loading flag, a reset
 * playback position and resolved page info, then passes it on; nothing happens when no item is
 * present.
 */
package ir.talletix.ui.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ir.talletix.network.model.DetailModel
import ir.talletix.ui.landing.LandingViewModel
import androidx.compose.runtime.MutableIntState

fun applyDetailPalette(
    detail: State<DetailModel?>,
    model: LandingViewModel,
    setDetail: (DetailModel) -> Unit,
    paletteState: MutableIntState,
    isLoading: MutableState<Boolean>
) {
    val item = detail.value
    // The item is changed in place and that same object is given to setDetail; a channelID or
    // chTitle of null falls back to the landing view model's selected base center.
    item?.apply {
        averageColor = paletteState.intValue
        isDarkColor = isLoading.value
        currentPosition = 0
        isAudio = false
        pageId =
            channelID
                ?: model.selectedBaseCenter.value
        pageType =
            chTitle
                ?: model.selectedBaseCenterTitle.value
    }?.let {
        setDetail(
            it
        )
    }
}
