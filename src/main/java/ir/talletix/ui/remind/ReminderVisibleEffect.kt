package ir.talletix.ui.remind

import androidx.compose.material3.s
import ir.talletix.network.model.ReminderModel
import unnamed.av3

suspend fun ReminderVisibleEffect(
    reminder: ReminderModel,
    sheetState: s,
    reminderState: av3<ReminderModel?>,
    visibleState: av3<Boolean>
) {
    // The reminder is stored first, and visibleState is set only after the sheet call returns.
    reminderState.value = reminder
    sheetState
        .f()
    visibleState.value = true
}
