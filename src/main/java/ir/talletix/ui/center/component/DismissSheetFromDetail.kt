package ir.talletix.ui.center.component

import androidx.compose.material3.s

import unnamed.ObservableValue

/** Awaits the sheet's suspend action, then clears the flag. */
suspend fun dismissSheetFromDetail(
    sheet: s,
    flag: ObservableValue<Boolean>,
) {
    sheet.c()
    // Runs only after the call above returns; if it throws, the flag stays true.
    flag.value = false
}
