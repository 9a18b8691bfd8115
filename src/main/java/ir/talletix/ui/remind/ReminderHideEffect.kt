/*
 * Suspends until the sheet's hide() returns, and only then sets reminderClicked to false.
 */
package ir.talletix.ui.remind

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

suspend fun ReminderHideEffect(
    sheetState: SheetState,
    reminderClicked: MutableState<Boolean>
) = run {

    sheetState
        .hide()

    reminderClicked.value = false
}
