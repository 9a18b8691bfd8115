/*
 * Hides the sheet, then clears the flag only after hiding has finished.
 */
package ir.talletix.ui.download

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

suspend fun hideSnackbarAndReset(snackbar: SheetState, flag: MutableState<Boolean>) {
    snackbar.hide()
    flag.value = false
}
