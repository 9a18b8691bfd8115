package ir.talletix.ui.program.wall

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

/**
 * Hide the sheet and clear its visibility flag.
 */
suspend fun hideDetailSheetOne(
    sheetState: SheetState,
    visible: MutableState<Boolean>
) {
    sheetState.hide()
    // The flag stays true until c() returns.
    visible.value = false
}
