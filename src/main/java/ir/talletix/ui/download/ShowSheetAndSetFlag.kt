/*
 * Passes the flag and true to MainActivity.setVisibleState before suspending on show(), so that
 * call completes before the sheet starts appearing.
 */
package ir.talletix.ui.download

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import ir.talletix.ui.main.MainActivity

/**
 * Marks the visibility flag, then shows the sheet.
 */
class ShowSheetAndSetFlag(
    private val sheetState: SheetState,
    private val flag: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        MainActivity.setVisibleState(flag, true)
        sheetState.show()
    }
}
