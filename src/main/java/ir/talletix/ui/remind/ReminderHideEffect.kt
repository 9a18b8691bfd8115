package ir.talletix.ui.remind

import androidx.compose.material3.s
import unnamed.av3

suspend fun ReminderHideEffect(
    sheetState: s,
    reminderClicked: av3<Boolean>
) = run {

    sheetState
        .c()

    // The flag is cleared only after the sheet call returns without throwing.
    reminderClicked.value = false
}
