/*
 * Writes index into count and sets visible true before suspending on state.show(), so both hold
 * even if showing throws.
 */
package ir.talletix.ui.detail

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

class ShowCountEffect(
    private val index: Int,
    private val state: SheetState,
    private val count: MutableState<Int>,
    private val visible: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        count.value = index; visible.value = true; state.show()
    }
}
