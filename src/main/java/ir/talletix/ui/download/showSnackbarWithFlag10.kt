/*
 * Passes the flag and true to MainActivity.setVisibleState, then suspends while the sheet is
 * shown.
 */
package ir.talletix.ui.download

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import ir.talletix.ui.main.MainActivity

suspend fun showSnackbarWithFlag10(snackbar: SheetState, flag: MutableState<Boolean>) {
    MainActivity.setVisibleState(flag, true)
    snackbar.show()
}
