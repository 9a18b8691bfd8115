package ir.talletix.ui.download

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

suspend fun showSnackbarWithFlag10(snackbar: SheetState, flag: MutableState<Boolean>) {
    // The flag is true before f runs and is never reset here.
    flag.setBooleanState(true)
    snackbar.show()
}
