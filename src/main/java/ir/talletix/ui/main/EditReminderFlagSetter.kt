package ir.talletix.ui.main

import androidx.compose.material3.s
import androidx.compose.runtime.MutableState

internal class EditReminderFlagSetter(
    private val setter: s,
    private val flag: MutableState<Boolean>
) {
    suspend fun run() {
        flag.value = true
        setter.f()
    }
}
