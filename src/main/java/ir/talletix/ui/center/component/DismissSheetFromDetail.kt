package ir.talletix.ui.center.component

import androidx.compose.material3.SheetState

import androidx.compose.runtime.MutableState

/** Awaits the sheet's suspend action, then clears the flag. */
suspend fun dismissSheetFromDetail(
    sheet: SheetState,
    flag: MutableState<Boolean>,
) {
    sheet.hide()
    // Runs only after the call above returns; if it throws, the flag stays true.
    flag.value = false
}
