package ir.talletix.ui.audioCommand

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

internal suspend fun AudioCommandActivity.clearFlag23(
    state: SheetState, flag: MutableState<Boolean>
) {
    // The flag is reset before state.hide(), so it stays false even on a throw.
    flag.value = false
    state.hide()

}
