package ir.talletix.ui.main

import androidx.compose.material3.s
import androidx.compose.runtime.MutableState

internal class ReminderFlagSetter(
    private val setter: s,
    private val flag: MutableState<Boolean>
) {
    suspend fun run() {
        // Flag is raised before setter.f() suspends, so it shows at once.
        flag.value = true
        setter.f()
    }
}
