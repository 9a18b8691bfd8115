/*
 * Sets the visibility flag through AudioCommandActivity first, then suspends until the sheet has
 * finished showing.
 */
package ir.talletix.ui.audioCommand

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

internal suspend fun showAudioCommandSheet(sheet: SheetState, visible: MutableState<Boolean>) {
    AudioCommandActivity.setSheetVisible(visible, true)
    sheet.show()
}
