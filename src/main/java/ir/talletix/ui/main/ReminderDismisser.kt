package ir.talletix.ui.main

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

internal class ReminderDismisser(
    private val setter: SheetState,
    private val flag: MutableState<Boolean>
) {
    suspend fun run() {
        // Flag is cleared only after setter.hide() returns.
        setter.hide()
        flag.value = false
    }
}
