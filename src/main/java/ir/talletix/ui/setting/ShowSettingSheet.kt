/*
 * Opens the modal sheet and suspends until its show animation ends, so it needs a coroutine.
 */
package ir.talletix.ui.setting

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun showSettingSheet(sheetState: SheetState) {
    sheetState.show()
}
