package ir.talletix.ui.detail

import androidx.compose.material3.s
import unnamed.av3

class ShowTextEffect(
    private val text: String,
    private val state: s,
    private val textHolder: av3<String>,
    private val visible: av3<Boolean>
) {
    suspend operator fun invoke() {
        // The text is stored before visible turns true, so a reader never sees stale text.
        textHolder.value = text; visible.value = true; state.f()
    }
}
