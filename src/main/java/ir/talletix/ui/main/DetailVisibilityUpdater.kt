package ir.talletix.ui.main

import androidx.compose.material3.s
import androidx.compose.runtime.MutableState

internal class DetailVisibilityUpdater(private val setter: s, private val visible: MutableState<Boolean>) {
    suspend fun run() {
        setter.c()
        // Visibility drops to false only after setter.c() returns.
        MainActivity.setVisibleState(visible, false)
    }
}
