/*
 * Follows the same steps as hideSheet: awaits SheetState.hide(), then sets sheetVisible to false.
 */
package ir.talletix.ui.general.playerpanel

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

suspend fun hideSheetOnDismiss(
    sheetState: SheetState,
    sheetVisible: MutableState<Boolean>
) {
    sheetState.hide()
    sheetVisible.value = false
}
