/*
 * Marks the view visible while any work is pending or a refresh is running.
 */
package ir.talletix.ui.calendar

class VisibilityUpdater(private val viewModel: CalendarViewModel) {

    operator fun invoke() {
        viewModel.isVisibleFlow.value = viewModel.pendingCount.value != 0 || viewModel.isRefreshing.value
    }
}
