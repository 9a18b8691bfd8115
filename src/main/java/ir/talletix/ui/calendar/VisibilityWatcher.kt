/*
 * Recomputes visibility whenever either the pending count or the refreshing flag emits; each
 * update rereads both current values.
 */
package ir.talletix.ui.calendar

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.merge

class VisibilityWatcher(private val viewModel: CalendarViewModel) {

    suspend operator fun invoke() {
        merge(viewModel.pendingCount, viewModel.isRefreshing).collectLatest {
            VisibilityUpdater(viewModel)()
        }
    }
}
