/*
 * Records the reminder as selected, suspends until the sheet's show() returns, and only then sets
 * visibleState to true.
 */
package ir.talletix.ui.remind

import androidx.compose.material3.SheetState
import ir.talletix.network.model.ReminderModel
import androidx.compose.runtime.MutableState

suspend fun ReminderVisibleEffect(
    reminder: ReminderModel,
    sheetState: SheetState,
    reminderState: MutableState<ReminderModel?>,
    visibleState: MutableState<Boolean>
) {
    reminderState.value = reminder
    sheetState
        .show()
    visibleState.value = true
}
