/*
 * Sets both visible and flag true before suspending on state.show(), so they remain set even if
 * showing throws.
 */
package ir.talletix.ui.detail

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

class ShowFlagEffect(
    private val state: SheetState,
    private val visible: MutableState<Boolean>,
    private val flag: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        visible.value = true; flag.value = true; state.show()
    }
}
