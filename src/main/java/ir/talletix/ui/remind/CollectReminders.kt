package ir.talletix.ui.remind

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

// Pushes every reminder list emitted by the database into the view model state.
suspend fun collectReminders(viewModel: ReminderViewModel) {
    // Suspends until the flow ends or is cancelled; each list replaces state wholesale.
    viewModel.repository.reminderHelper.getAllReminders()
        .collectLatest { list -> viewModel.reminders.update { list } }
}
