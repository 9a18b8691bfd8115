package ir.talletix.ui.main

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

suspend fun showAndAwait1549(
    state: SheetState,
    visibleState: MutableState<Boolean>
) {
    // Set first, so it stays true if state.show() throws or is cancelled.
    visibleState.value = true
    state.show()
}
