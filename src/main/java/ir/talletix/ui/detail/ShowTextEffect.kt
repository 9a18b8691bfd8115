/*
 * Copies text into textHolder and sets visible true before suspending on state.show(), so both
 * values stay set even if showing throws.
 */
package ir.talletix.ui.detail

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

class ShowTextEffect(
    private val text: String,
    private val state: SheetState,
    private val textHolder: MutableState<String>,
    private val visible: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        textHolder.value = text; visible.value = true; state.show()
    }
}
