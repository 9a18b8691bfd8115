/*
 * Clears the shown flag before hide() suspends, so readers see false at once.
 */
package ir.talletix.ui.main

import androidx.compose.runtime.MutableState

suspend fun closeReminderDialog(sheetState: androidx.compose.material3.SheetState, isShown: MutableState<Boolean>) {
    val i = MainActivity.defaultIndex
    isShown.value = false
    sheetState.hide()
}
