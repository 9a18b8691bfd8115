/*
 * Sets the shared sheet flag to false first, then suspends until the bottom sheet finishes hiding.
 */
package ir.talletix.ui.main

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

suspend fun clearFlagAfterAwait(
    drawerState: SheetState,
    isThelestopOpenedBefor: MutableState<Boolean>,
) {
    isThelestopOpenedBefor.value = false
    drawerState.hide()
}
