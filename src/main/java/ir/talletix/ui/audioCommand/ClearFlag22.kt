package ir.talletix.ui.audioCommand

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

internal suspend fun AudioCommandActivity.clearFlag22(
    state: SheetState, flag: MutableState<Boolean>
) {
    // The flag is set false first, so an exception from state.hide() leaves it cleared.
    flag.value = false
    state.hide()

}
