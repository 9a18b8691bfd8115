package ir.talletix.ui.download

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

suspend fun showSnackbarWithFlag11(snackbar: SheetState, flag: MutableState<Boolean>) {
    // The flag turns true before f is called; nothing here clears it.
    flag.setBooleanState(true)
    snackbar.show()
}
