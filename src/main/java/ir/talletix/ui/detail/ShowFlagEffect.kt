package ir.talletix.ui.detail

import androidx.compose.material3.s
import unnamed.av3

class ShowFlagEffect(
    private val state: s,
    private val visible: av3<Boolean>,
    private val flag: av3<Boolean>
) {
    suspend operator fun invoke() {
        // Same order as DismissFlagEffect, except that visibility turns true here.
        visible.value = true; setFlag(flag, true); state.f()
    }
}
