package ir.talletix.ui.detail

import androidx.compose.material3.s
import unnamed.av3

class HideFlagEffect(
    private val state: s,
    private val visible: av3<Boolean>
) {
    suspend operator fun invoke() {
        // state.c() runs before visibility drops, the reverse order of the other effects.
        state.c(); visible.value = false
    }
}
