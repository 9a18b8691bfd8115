package ir.talletix.ui.center.component

import androidx.compose.material3.s
import androidx.compose.runtime.MutableState

internal class DismissSnackbar(
    private val host: s,
    private val visible: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        host.c()
        // The flag is cleared only after host.c() has returned.
        visible.value = false
    }
}
