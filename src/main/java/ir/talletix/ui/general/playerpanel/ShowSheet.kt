/*
 * Sets sheetVisible first, then suspends in SheetState.show() until the sheet finishes opening.
 */
package ir.talletix.ui.general.playerpanel

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

suspend fun showSheet(
    sheetState: SheetState,
    sheetVisible: MutableState<Boolean>
) {
    sheetVisible.value = true
    sheetState.show()
}
