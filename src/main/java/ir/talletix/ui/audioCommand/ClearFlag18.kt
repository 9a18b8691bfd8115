package ir.talletix.ui.audioCommand

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

internal suspend fun AudioCommandActivity.clearFlag18(
    state: SheetState, flag: MutableState<Boolean>
) {
    // The flag is cleared before state.hide(), so it stays false even if that call throws.
    flag.value = false
    state.hide()

}
