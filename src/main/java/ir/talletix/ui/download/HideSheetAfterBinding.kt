package ir.talletix.ui.download

import androidx.compose.material3.s
import androidx.compose.runtime.MutableState

/**
 * Hides the sheet and resets its visibility flag.
 */
class HideSheetAfterBinding(
    private val sheetState: s,
    private val flag: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // Flag is cleared only after c() returns, so cancellation leaves it set.
        sheetState.c()
        flag.value = false
    }
}
