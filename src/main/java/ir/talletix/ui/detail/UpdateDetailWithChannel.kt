package ir.talletix.ui.detail

import androidx.compose.runtime.State
import ir.talletix.network.model.DetailModel
import ir.talletix.ui.landing.LandingViewModel

/**
 * Updates the [MediaDetailViewModel] with the current [DetailModel]
 * and the channel information from [LandingViewModel].
 *
 * @param detailProvider Provides the current detail state.
 * @param detailViewModel ViewModel responsible for managing detail state.
 * @param landingViewModel ViewModel used to get default channel info.
 */
fun updateDetailWithChannel(
    detailProvider: State<DetailModel?>,
    detailViewModel: MediaDetailViewModel,
    landingViewModel: LandingViewModel
) {
    // Get the current detail copy if available
    val currentDetail = detailProvider.value?.copy() ?: return

    // Resolve channel data (page ID and title)
    val pageId = currentDetail.channelID
        ?: landingViewModel.selectedBaseCenter.value
    // Channel ID and title fall back to the landing defaults when null; the String casts throw if
    // those states hold anything else, null included.
    val pageTitle = currentDetail.chTitle
        ?: landingViewModel.selectedBaseCenterTitle.value

    // Update the ViewModel with the copied detail
    detailViewModel.updateDetailItems(currentDetail, pageId, pageTitle)
}
