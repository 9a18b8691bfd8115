package ir.talletix.ui.main

import androidx.compose.material3.s
import androidx.compose.runtime.MutableState

suspend fun showAndAwait1549(
    state: s,
    visibleState: MutableState<Boolean>
) {
    // Set first, so it stays true if state.f() throws or is cancelled.
    visibleState.value = true
    state.f()
}
