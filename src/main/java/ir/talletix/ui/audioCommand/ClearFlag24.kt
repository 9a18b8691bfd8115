package ir.talletix.ui.audioCommand

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

internal suspend fun AudioCommandActivity.clearFlag24(
    state: SheetState, flag: MutableState<Boolean>
) {
    // Clearing the flag first means a failing state.hide() still leaves it false.
    flag.value = false
    state.hide()

}
