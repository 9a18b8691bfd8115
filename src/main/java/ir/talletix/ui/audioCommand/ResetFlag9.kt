package ir.talletix.ui.audioCommand

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

private suspend fun AudioCommandActivity.resetFlag9(waiter: SheetState, flag: MutableState<Boolean>) {
    // Cleared before waiter.hide() runs, so it is false even if that throws.
    flag.value = false
    waiter.hide()
}
