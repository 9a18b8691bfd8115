package ir.talletix.ui.general.playerpanel

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import ir.talletix.network.model.RadioIconsModel
import unnamed.SearchResult

/**
 * Stores the index of the current selection in [listState] and shows
 * the stations of the group at that index.
 */
internal fun syncSelectedStation(
    selectedIndexState: MutableState<SearchResult<*>?>,
    listState: MutableIntState,
    radioGroupsState: MutableState<List<Pair<String, List<RadioIconsModel>>>>,
    currentStationsState: MutableState<List<RadioIconsModel>>
) {
    // With no selection, or with null content, this returns early and listState keeps its old
    // index.
    val searchSelected = selectedIndexState.value ?: return
    val index = searchSelected.getContent() as Int? ?: return
    listState.intValue = index
    // The index is stored before this check, so an index past the last group changes listState but
    // keeps the old stations. A negative index clears them.
    if (radioGroupsState.value.isNotEmpty() && radioGroupsState.value.size > listState.intValue) {
        currentStationsState.value =
            radioGroupsState.value.getOrNull(listState.intValue)?.second ?: emptyList()
    }
}
