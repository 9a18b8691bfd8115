package ir.talletix.ui.program.wall

import androidx.compose.material3.s
import androidx.compose.runtime.MutableState

/**
 * Hide the sheet and clear its visibility flag.
 */
suspend fun hideDetailSheetOne(
    sheetState: s,
    visible: MutableState<Boolean>
) {
    sheetState.c()
    // The flag stays true until c() returns.
    visible.value = false
}
