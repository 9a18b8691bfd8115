/*
 * Same steps as clearFlagAfterAwait: the flag becomes false, then the call suspends while the
 * sheet hides.
 */
package ir.talletix.ui.main

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

suspend fun clearFlagAfterAwaitAlt(
    drawerState: SheetState,
    isThelestopOpenedBefor: MutableState<Boolean>,
) {
    isThelestopOpenedBefor.value = false
    drawerState.hide()
}
