/*
 * Puts the reminder sheet into edit mode for the event's payload. It clears baseReminder, stores
 * the payload as the ReminderModel being edited, and launches EditReminderFlagSetter to raise the
 * flag and show the sheet. A missing event or payload does nothing.
 */
package ir.talletix.ui.main

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import ir.talletix.network.model.ReminderBaseModel
import ir.talletix.network.model.ReminderModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.EventWrapper

internal class EditReminderLauncher(
    private val state: MutableState<EventWrapper?>,
    private val scope: CoroutineScope,
    private val baseReminder: MutableState<ReminderBaseModel?>,
    private val reminder: MutableState<ReminderModel?>,
    private val setter: SheetState,
    private val flag: MutableState<Boolean>
) {
    suspend fun run() {
        state.value?.payload()?.let { item ->
            baseReminder.value = null
            // The cast throws if the payload is not a ReminderModel.
            reminder.value = item as ReminderModel
            // Launched so run() does not wait for setter.show().
            scope.launch {
                EditReminderFlagSetter(setter, flag).run()
            }
        }
    }
}
