package ir.talletix.ui.main

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

suspend fun hideAndAwait1626(
    state: SheetState,
    visibleState: MutableState<Boolean>
) {
    // Set first, so it stays false if state.hide() throws or is cancelled.
    visibleState.value = false
    state.hide()
}
