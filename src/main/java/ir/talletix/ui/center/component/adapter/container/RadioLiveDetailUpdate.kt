/*
 * When a detail is selected, finds which group of radio icons (grouped by typeTitle) holds the
 * detail's channel and publishes that group's index. It then fills the detail's colour, playback
 * and page fields from the arguments before passing it to the callback and asking for search text
 * for the live URL.
 */
package ir.talletix.ui.center.component.adapter.container

import androidx.compose.runtime.MutableState
import ir.talletix.network.model.ContainerModel
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.RadioIconsModel
import ir.talletix.ui.landing.LandingViewModel
import unnamed.SearchResult

suspend fun updateRadioLiveDetail(
    radioIcons: List<RadioIconsModel>,
    viewModel: LandingViewModel,
    detail: MutableState<DetailModel?>,
    averageColor: Int?,
    darkColor: Boolean?,
    container: ContainerModel,
    onDetailSelected: (DetailModel) -> Unit,
    liveUrl: MutableState<String>
) {
    if (detail.value != null) {
        // Stays 0 when no icon matches. If several groups match, the last one wins: groupBy keeps
        // keys in first-seen order, so a match in the third group gives 2.
        var index = 0
        radioIcons
            .groupBy { it.typeTitle }
            .toList()
            .forEachIndexed { idx, pair ->
                pair.second.forEach {
                    if (it.id == detail.value?.chId) {
                        index = idx
                    }
                }
            }
        viewModel.baseFlow.value = SearchResult(index)
        detail.value?.apply {
            this.averageColor = averageColor
            this.isDarkColor = darkColor
            currentPosition = 0
            // Any itemTypeAv other than "1", including null, counts as audio.
            this.isAudio = this.itemTypeAv != "1"
            this.isLive = this.type == "live"
            pageId = this.chId
            pageType = container.liveDetail?.chTitle ?: ""
            this.liveUrl = liveUrl.value
            // The callback runs only after every field above is set, so it receives the filled
            // detail.
            onDetailSelected(this)
            viewModel.getSearchText(liveUrl.value)
        }
    }
}
