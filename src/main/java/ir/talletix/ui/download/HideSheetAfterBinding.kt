package ir.talletix.ui.download

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

/**
 * Hides the sheet and resets its visibility flag.
 */
class HideSheetAfterBinding(
    private val sheetState: SheetState,
    private val flag: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // Flag is cleared only after c() returns, so cancellation leaves it set.
        sheetState.hide()
        flag.value = false
    }
}
