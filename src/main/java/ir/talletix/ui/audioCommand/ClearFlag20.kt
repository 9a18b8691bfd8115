package ir.talletix.ui.audioCommand

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

internal suspend fun AudioCommandActivity.clearFlag20(
    state: SheetState, flag: MutableState<Boolean>
) {
    // The flag goes false before state.hide(), so a throw there leaves it cleared.
    flag.value = false
    state.hide()

}
