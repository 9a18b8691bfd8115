package ir.talletix.ui.detail

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

class DismissFlagEffect(
    private val state: SheetState,
    private val visible: MutableState<Boolean>,
    private val flag: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // Both values change before state.show(), so they stay set even if it throws.
        visible.value = false; flag.value = true; state.show()
    }
}
