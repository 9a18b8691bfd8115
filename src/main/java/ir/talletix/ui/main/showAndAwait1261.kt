package ir.talletix.ui.main

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

suspend fun showAndAwait1261(
    state: SheetState,
    visibleState: MutableState<Boolean>
) {
    // Runs before state.show(); this function returns only after state.show() returns.
    MainActivity.setVisibleState(visibleState, true)
    state.show()
}
