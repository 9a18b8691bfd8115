package ir.talletix.ui.program.wall

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

/**
 * Hide the sheet and clear its visibility flag.
 */
suspend fun hideDetailSheetTwo(
    sheetState: SheetState,
    visible: MutableState<Boolean>
) {
    sheetState.hide()
    // Cleared only after c() finishes suspending.
    visible.value = false
}
