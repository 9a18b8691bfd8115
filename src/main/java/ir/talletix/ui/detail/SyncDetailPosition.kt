package ir.talletix.ui.detail

import androidx.compose.runtime.State
import ir.talletix.network.model.DetailModel
import ir.talletix.ui.landing.LandingViewModel

/** Passes the detail to the view model with the playback position taken from [positionState] (0 if absent). */
internal fun syncDetailPosition(
    detailState: State<DetailModel?>,
    viewModel: MediaDetailViewModel,
    landing: LandingViewModel,
    positionState: State<DetailModel?>
) {
    // Does nothing while no detail is loaded. A missing channel ID or title falls back to the
    // landing view model's current values.
    detailState.value?.let { currentDetail ->
        viewModel.updateDetailItems(
            currentDetail.copy(
                currentPosition = positionState.value?.currentPosition ?: 0
            ), currentDetail.channelID ?: landing.selectedBaseCenter.value, currentDetail.chTitle ?: landing.selectedBaseCenterTitle.value
        )
    }
}
