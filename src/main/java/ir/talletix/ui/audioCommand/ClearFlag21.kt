package ir.talletix.ui.audioCommand

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

internal suspend fun AudioCommandActivity.clearFlag21(
    state: SheetState, flag: MutableState<Boolean>
) {
    // Cleared ahead of state.hide(), so the flag stays false if that call fails.
    flag.value = false
    state.hide()

}
