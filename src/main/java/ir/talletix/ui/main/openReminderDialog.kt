/*
 * Sets the shown flag first, then suspends until show() finishes on the sheet.
 */
package ir.talletix.ui.main

import androidx.compose.runtime.MutableState

suspend fun openReminderDialog(sheetState: androidx.compose.material3.SheetState, isShown: MutableState<Boolean>) {
    val i = MainActivity.defaultIndex
    isShown.value = true
    sheetState.show()
}
