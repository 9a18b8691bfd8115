package ir.talletix.ui.audioCommand

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

internal suspend fun AudioCommandActivity.clearFlag19(
    state: SheetState, flag: MutableState<Boolean>
) {
    // The flag is cleared first, so it stays false even if state.hide() throws.
    flag.value = false
    state.hide()

}
