package ir.talletix.ui.download

import androidx.compose.material3.s
import androidx.compose.runtime.MutableState

suspend fun showSnackbarWithFlag10(snackbar: s, flag: MutableState<Boolean>) {
    // The flag is true before f runs and is never reset here.
    flag.setBooleanState(true)
    snackbar.f()
}
