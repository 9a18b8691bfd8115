package ir.talletix.ui.main

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

internal class ReminderFlagSetter(
    private val setter: SheetState,
    private val flag: MutableState<Boolean>
) {
    suspend fun run() {
        // Flag is raised before setter.show() suspends, so it shows at once.
        flag.value = true
        setter.show()
    }
}
