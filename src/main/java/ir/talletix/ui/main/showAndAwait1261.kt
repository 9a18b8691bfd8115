package ir.talletix.ui.main

import androidx.compose.material3.s
import androidx.compose.runtime.MutableState

suspend fun showAndAwait1261(
    state: s,
    visibleState: MutableState<Boolean>
) {
    // Runs before state.f(); this function returns only after state.f() returns.
    MainActivity.setVisibleState(visibleState, true)
    state.f()
}
