/*
 * Fills derived playback fields on the current detail model in place, then publishes a copy of it
 * to tempModel.
 */
package ir.talletix.ui.main

import ir.talletix.network.model.DetailModel
import androidx.compose.runtime.MutableState

suspend fun MainActivity.refreshDetailModel(
    detailModel: MutableState<DetailModel?>,
    viewModel: MainActivity,
    tempModel: MutableState<DetailModel>,
) {
    detailModel.value?.let { model ->
        model.currentPosition = 0
        model.isLive = model.type == "live"
        // Any itemTypeAv other than "1", including null, marks the item as audio.
        model.isAudio = model.itemTypeAv != "1"
        // The channel ID and title win; when either is null, the landing view model's selected
        // base center values fill in.
        model.pageId = model.channelID ?: viewModel.landingViewModel.selectedBaseCenter.value
        model.pageType = model.chTitle ?: viewModel.landingViewModel.selectedBaseCenterTitle.value
        // detailModel keeps the mutated object itself, while tempModel receives model.copy().
        tempModel.value = model.copy()
    }
}
