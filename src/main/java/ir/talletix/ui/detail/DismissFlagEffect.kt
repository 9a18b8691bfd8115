package ir.talletix.ui.detail

import androidx.compose.material3.s
import unnamed.av3

class DismissFlagEffect(
    private val state: s,
    private val visible: av3<Boolean>,
    private val flag: av3<Boolean>
) {
    suspend operator fun invoke() {
        // Both values change before state.f(), so they stay set even if it throws.
        visible.value = false; setFlag(flag, true); state.f()
    }
}
