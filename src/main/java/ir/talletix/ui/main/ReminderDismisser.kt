package ir.talletix.ui.main

import androidx.compose.material3.s
import androidx.compose.runtime.MutableState

internal class ReminderDismisser(
    private val setter: s,
    private val flag: MutableState<Boolean>
) {
    suspend fun run() {
        // Flag is cleared only after setter.c() returns.
        setter.c()
        flag.value = false
    }
}
