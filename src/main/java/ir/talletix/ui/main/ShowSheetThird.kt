/*
 * Marks the sheet's visible state true first, then suspends while the sheet shows.
 */
package ir.talletix.ui.main

import androidx.compose.runtime.MutableState

suspend fun showSheetThird(
    sheetState: androidx.compose.material3.SheetState,
    visibleState: MutableState<Boolean>,
){
    MainActivity.setVisibleState(visibleState, true)
    sheetState.show()
}
