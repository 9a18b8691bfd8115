package ir.talletix.ui.detail

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

class ResetCountEffect(
    private val state: SheetState,
    private val count: MutableState<Int>,
    private val flag: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // Count and flag are set before state.show(), so they persist if it fails.
        count.value = 0; flag.value = true; state.show()
    }
}
