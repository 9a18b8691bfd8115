package ir.talletix.ui.detail

import androidx.compose.material3.s
import unnamed.av3

class ResetCountEffect(
    private val state: s,
    private val count: av3<Int>,
    private val flag: av3<Boolean>
) {
    suspend operator fun invoke() {
        // Count and flag are set before state.f(), so they persist if it fails.
        count.value = 0; flag.value = true; state.f()
    }
}
