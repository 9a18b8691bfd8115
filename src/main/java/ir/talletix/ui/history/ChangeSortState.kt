/*
 * Collects play records and, on each emission, stores all of them, filters the visible ones by
 * selected pages, and re-sorts.
 */
package ir.talletix.ui.history

import kotlinx.coroutines.flow.collectLatest

private suspend fun HistoryViewModel.changeSortState(enabled: Boolean) {
    readyState.value = true
    // collectLatest cancels an unfinished pass when a newer list arrives.
    mainPlayHelper.playRecords(loadAll = enabled).collectLatest { hList ->
        allRecords.value = hList

        // Update visible records to match selected pages
        visibleRecords.value = hList.filter { record ->
            selectedPages.value.isEmpty() || (record.pageId?.let { pageId ->
                selectedPages.value[pageId] == true
            } == true)
        }

        applySort(sortFlow.value.toInt())
    }
}
