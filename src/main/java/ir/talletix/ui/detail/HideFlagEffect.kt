package ir.talletix.ui.detail

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

class HideFlagEffect(
    private val state: SheetState,
    private val visible: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // state.hide() runs before visibility drops, the reverse order of the other effects.
        state.hide(); visible.value = false
    }
}
