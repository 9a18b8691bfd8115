/*
 * Hands the flag and true to MainActivity.setVisibleState first, then suspends while showing the
 * sheet.
 */
package ir.talletix.ui.download

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import ir.talletix.ui.main.MainActivity

suspend fun showSnackbarWithFlag11(snackbar: SheetState, flag: MutableState<Boolean>) {
    MainActivity.setVisibleState(flag, true)
    snackbar.show()
}
