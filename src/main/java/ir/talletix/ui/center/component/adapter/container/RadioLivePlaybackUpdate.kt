/*
 * Starts live playback for the container's live detail only when no play URL is set, nothing is
 * busy, and the shown detail matches neither the live channel id nor the active value. It writes
 * title, URL and mm code to the view model flows and builds the play URL from autoPlay. When
 * autoPlay is set and differs from the current URL, it stores autoPlay and requests search text
 * and base id.
 */
package ir.talletix.ui.center.component.adapter.container

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ir.talletix.R
import ir.talletix.network.model.ContainerModel
import ir.talletix.network.model.DetailModel
import ir.talletix.ui.landing.LandingViewModel

suspend fun updateRadioLivePlayback(
    container: ContainerModel,
    context: Context?,
    playUrl: MutableState<String>,
    isBusy: State<Boolean>,
    detail: State<DetailModel?>,
    viewModel: LandingViewModel,
    currentUrl: State<String>,
    autoPlayUrl: MutableState<String>
) {
    if (playUrl.value.isEmpty() && !isBusy.value && detail.value?.chId != container.liveDetail?.chid && detail.value?.chId != container.liveDetail?.namaUrl?.active) {
        if (context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Returns with playUrl still empty, so a later call in portrait passes the first check
            // again.
            return
        }
        container.liveDetail?.let {
            val mmCode = it.mmcode ?: ""
            val playURL = it.playURL ?: ""
            val name =
                context?.getString(R.string.content_contact_title, it.chTitle ?: "", it.name ?: "")
            viewModel.titleFlow.value = name!!
            viewModel.urlFlow.value = playURL
            viewModel.mmCodeFlow.value = mmCode
            // A null autoPlay falls back to "audio", the same default stored below.
            playUrl.value = getLiveUrl(it, it.autoPlay ?: "audio")
            if (!it.autoPlay.isNullOrEmpty()) {
                // Skips the autoplay requests when the current URL already equals the new play
                // URL.
                if (currentUrl.value != playUrl.value) {
                    autoPlayUrl.value = it.autoPlay ?: "audio"
                    viewModel.getSearchText(playUrl.value)
                    viewModel.baseIdFlow(playUrl.value)
                }
            }
        }
    }
}
