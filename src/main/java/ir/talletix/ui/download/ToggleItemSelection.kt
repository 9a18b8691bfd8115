/*
 * Flips pair.first in viewModel.checkedState, then rebuilds downloadedItemsState from
 * webRecordsState using the checked page ids. Finally it calls stateChangeAction with the current
 * sort value as an Int. Both state updates run as compare-and-set retry loops.
 */
package ir.talletix.ui.download

import unnamed.g22
import unnamed.ia6

/** Toggles the checked state of the pair's key and refilters the downloaded items. */
class ToggleItemSelection(
    private val viewModel: DownloadViewModel,
    private val pair: Pair<String, String>
) : g22 {
    override fun a(): Any {
        val key = pair.first
        val checkedState = viewModel.checkedState
        // Unchecking removes the key instead of storing false, so an empty map means nothing is
        // checked, which the filter below relies on. Each loop re-reads the value and retries
        // whenever compareAndSet returns false.
        if (checkedState.value[key] == true) {
            do {
                val current = checkedState.value
                val updated = kotlin.collections.b.M(current)
                updated.remove(key)
            } while (!checkedState.compareAndSet(current, updated))
        } else {
            do {
                val current = checkedState.value
                val updated = kotlin.collections.b.M(current)
                updated[key] = true
            } while (!checkedState.compareAndSet(current, updated))
        }
        val downloadedItemsState = viewModel.downloadedItemsState
        do {
            val current = downloadedItemsState.value
            val allItems = viewModel.webRecordsState.value
            // with nothing checked every item passes
            val detailModels =
                if (allItems != null) allItems.filter { item ->
                    if (checkedState.value.isNotEmpty()) {
                        // With {"a": true} checked and page ids a and b, only a is kept; after a
                        // is toggled off the map is empty and both are kept. A null
                        // webRecordsState value stores null.
                        checkedState.value[item.getPageId()] == true
                    } else {
                        true
                    }
                } else null
        } while (!downloadedItemsState.compareAndSet(current, detailModels))
        viewModel.stateChangeAction(viewModel.sortStateFlow.state.value.toInt())
        return ia6.a
    }
}
