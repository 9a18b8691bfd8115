/*
 * Recomputes from visible records: action 1 web records, 2 groups; other codes do nothing.
 */
package ir.talletix.ui.history

private suspend fun HistoryViewModel.runStateChangeAction(action: Int) {
    val records = visibleRecords.value.orEmpty()

    when (action) {
        1 -> calculateWebRecords(records)
        2 -> {
            // Update groups
            calculateGroups(records)
        }
    }
}
