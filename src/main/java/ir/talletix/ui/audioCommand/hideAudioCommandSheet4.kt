/*
 * Clears the visibility flag before suspending on hide, so cancelling the hide still leaves the
 * flag false.
 */
package ir.talletix.ui.audioCommand

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

private suspend fun hideAudioCommandSheet(sheet: SheetState, visible: MutableState<Boolean>) {
    visible.value = false
    sheet.hide()
}
