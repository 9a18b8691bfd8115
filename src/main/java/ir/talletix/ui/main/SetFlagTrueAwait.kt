/*
 * Sets the shared visibility flag to true, then suspends until the bottom sheet finishes showing.
 */
package ir.talletix.ui.main

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

suspend fun setFlagTrueAwait(
    drawerState: SheetState,
    sheetVisibilityFlag: MutableState<Boolean>,
) {
    sheetVisibilityFlag.value = true
    drawerState.show()
}
