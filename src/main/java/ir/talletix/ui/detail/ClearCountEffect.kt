package ir.talletix.ui.detail

import androidx.compose.material3.s
import unnamed.av3

class ClearCountEffect(
    private val state: s,
    private val count: av3<Int>,
    private val visible: av3<Boolean>
) {
    suspend operator fun invoke() {
        // Unlike ResetCountEffect, this makes count visible instead of setting a flag.
        count.value = 0; visible.value = true; state.f()
    }
}
