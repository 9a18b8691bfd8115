package ir.talletix.ui.detail

import androidx.compose.material3.s
import unnamed.av3

class ShowCountEffect(
    private val index: Int,
    private val state: s,
    private val count: av3<Int>,
    private val visible: av3<Boolean>
) {
    suspend operator fun invoke() {
        // The index is stored unchecked, so any Int, even a negative one, reaches count.
        count.value = index; visible.value = true; state.f()
    }
}
