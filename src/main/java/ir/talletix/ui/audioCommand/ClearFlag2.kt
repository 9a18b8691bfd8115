package ir.talletix.ui.audioCommand

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

internal suspend fun AudioCommandActivity.ClearFlag2(
    state: SheetState, flag: MutableState<Boolean>
) {
    // Clearing the flag before state.hide() keeps it false if that call throws.
    flag.value = false
    state.hide()

}
