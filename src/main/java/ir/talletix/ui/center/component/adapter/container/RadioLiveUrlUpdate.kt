/*
 * Fills an empty title from the live detail and the URL value, then requests search text and base
 * id for it. A set title, an empty URL or a missing live detail does nothing.
 */
package ir.talletix.ui.center.component.adapter.container

import androidx.compose.runtime.MutableState
import ir.talletix.network.model.ContainerModel
import ir.talletix.ui.landing.LandingViewModel

suspend fun updateRadioLiveUrl(
    container: ContainerModel,
    title: MutableState<String>,
    url: MutableState<String>,
    viewModel: LandingViewModel
) {
    if (title.value.isEmpty()) {
        if (url.value.isNotEmpty()) {
            container.liveDetail?.let {
                title.value = getLiveUrl(it, url.value)
                viewModel.getSearchText(title.value)
                viewModel.baseIdFlow(title.value)
            }
        }
    }
}
