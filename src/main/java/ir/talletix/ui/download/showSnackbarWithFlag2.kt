/*
 * Sets the flag to true, then suspends until the sheet has been shown.
 */
package ir.talletix.ui.download

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

suspend fun showSnackbarWithFlag2(snackbar: SheetState, flag: MutableState<Boolean>) {
    flag.value = true
    snackbar.show()
}
