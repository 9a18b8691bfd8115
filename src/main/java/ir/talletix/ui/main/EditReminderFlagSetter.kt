/*
 * Sets the flag first, then suspends in setter.show() until the sheet has been shown.
 */
package ir.talletix.ui.main

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

internal class EditReminderFlagSetter(
    private val setter: SheetState,
    private val flag: MutableState<Boolean>
) {
    suspend fun run() {
        flag.value = true
        setter.show()
    }
}
