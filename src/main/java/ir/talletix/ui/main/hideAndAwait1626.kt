package ir.talletix.ui.main

import androidx.compose.material3.s
import androidx.compose.runtime.MutableState

suspend fun hideAndAwait1626(
    state: s,
    visibleState: MutableState<Boolean>
) {
    // Set first, so it stays false if state.c() throws or is cancelled.
    visibleState.value = false
    state.c()
}
