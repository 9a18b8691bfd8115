/*
 * Zeroes count and sets visible true before suspending on state.show(), so both values remain set
 * if showing throws.
 */
package ir.talletix.ui.detail

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

class ClearCountEffect(
    private val state: SheetState,
    private val count: MutableState<Int>,
    private val visible: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        count.value = 0; visible.value = true; state.show()
    }
}
