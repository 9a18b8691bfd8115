package ir.talletix.ui.center.component

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

internal class DismissSnackbar(
    private val host: SheetState,
    private val visible: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        host.hide()
        // The flag is cleared only after host.hide() has returned.
        visible.value = false
    }
}
