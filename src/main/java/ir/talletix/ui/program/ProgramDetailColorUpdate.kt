/*
 * Stamps the extracted image colors onto the loaded detail model, resets its position and audio
 * flag, and passes that same mutated instance to onUpdate.
 */
package ir.talletix.ui.program

import ir.talletix.network.model.DetailModel
import ir.talletix.ui.landing.LandingViewModel

fun applyDetailColors(
    detail: androidx.compose.runtime.State<DetailModel?>,
    model: LandingViewModel,
    onUpdate: (DetailModel) -> Unit,
    averageColor: androidx.compose.runtime.MutableIntState,
    darkState: androidx.compose.runtime.MutableState<Boolean>,
) {
    detail.value?.apply {
        this.averageColor = averageColor.intValue
        isDarkColor = darkState.value
        currentPosition = 0
        isAudio = false
        // The model's own channel id and title win; the view model's selection only fills a null.
        pageId = channelID ?: model.selectedBaseCenter.value
        pageType = chTitle ?: model.selectedBaseCenterTitle.value
        onUpdate(this)
    }
}
