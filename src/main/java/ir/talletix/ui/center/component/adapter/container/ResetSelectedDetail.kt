/*
 * Clears the current page detail, id and type when the item state is empty while an episode page
 * name is set; otherwise all three stay unchanged.
 */
package ir.talletix.ui.center.component.adapter.container

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ir.talletix.network.model.DetailModel

private fun resetSelectedDetail(
    itemState: MutableState<DetailModel?>,
    episodePageName: State<String>,
    currentPageItemDetail: MutableState<DetailModel?>,
    currentPageId: MutableState<String>,
    currentPageType: MutableState<String>
) {
    if (itemState.value == null && episodePageName.value.isNotEmpty()) {
        currentPageItemDetail.value = null
        currentPageId.value = ""
        currentPageType.value = ""
    }
}
