/*
 * Holds the stored reminders for the reminder screen as a StateFlow that starts empty and is
 * filled by collectReminders, launched once when the view model is created.
 */
package ir.talletix.ui.remind

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.talletix.network.model.ReminderModel
import ir.talletix.network.repository.DatabaseRepositoryImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The stored reminders, as the reminder list shows them. */
class ReminderViewModel(val repository: DatabaseRepositoryImpl) : ViewModel() {
    val reminders = MutableStateFlow<List<ReminderModel>>(emptyList())
    val items: StateFlow<List<ReminderModel>> = reminders

    init {
        // It is launched in viewModelScope, so collection ends when the view model is cleared.
        viewModelScope.launch { collectReminders(this@ReminderViewModel) }
    }
}
