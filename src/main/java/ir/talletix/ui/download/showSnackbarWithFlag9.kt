/*
 * Calls MainActivity.setVisibleState with the flag and true before suspending to show the sheet.
 */
package ir.talletix.ui.download

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import ir.talletix.ui.main.MainActivity

suspend fun showSnackbarWithFlag9(snackbar: SheetState, flag: MutableState<Boolean>) {
    MainActivity.setVisibleState(flag, true)
    snackbar.show()
}
