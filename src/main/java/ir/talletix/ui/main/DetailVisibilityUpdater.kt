package ir.talletix.ui.main

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

internal class DetailVisibilityUpdater(private val setter: SheetState, private val visible: MutableState<Boolean>) {
    suspend fun run() {
        setter.hide()
        // Visibility drops to false only after setter.hide() returns.
        MainActivity.setVisibleState(visible, false)
    }
}
