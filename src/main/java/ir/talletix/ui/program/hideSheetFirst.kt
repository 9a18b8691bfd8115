/*
 * Waits for the sheet's hide animation, then sets the flag false; cancellation skips that.
 */
package ir.talletix.ui.program

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

suspend fun hideSheetFirst(sheetState: SheetState, flag: MutableState<Boolean>) {
    sheetState.hide()
    flag.value = false
}
