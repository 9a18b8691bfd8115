/*
 * Awaits SheetState.hide(), then clears sheetVisible; a cancelled hide leaves the flag true.
 */
package ir.talletix.ui.general.playerpanel

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

suspend fun hideSheet(
    sheetState: SheetState,
    sheetVisible: MutableState<Boolean>
) {
    sheetState.hide()
    sheetVisible.value = false
}
