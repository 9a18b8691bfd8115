package ir.talletix.ui.program.wall

import androidx.compose.material3.s
import androidx.compose.runtime.MutableState

/**
 * Hide the sheet and clear its visibility flag.
 */
suspend fun hideDetailSheetTwo(
    sheetState: s,
    visible: MutableState<Boolean>
) {
    sheetState.c()
    // Cleared only after c() finishes suspending.
    visible.value = false
}
