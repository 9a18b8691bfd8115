/*
 * Hides the sheet, then clears its visibility flag.
 */
package ir.talletix.ui.detail

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

suspend fun hideBottomSheet(sheetState: SheetState, visible: MutableState<Boolean>) {
    // hide suspends until the sheet is hidden, so the flag changes only afterwards.
    sheetState.hide()
    visible.value = false
}
