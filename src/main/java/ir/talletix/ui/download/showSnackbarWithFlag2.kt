package ir.talletix.ui.download

import androidx.compose.material3.s
import androidx.compose.runtime.MutableState

suspend fun showSnackbarWithFlag2(snackbar: s, flag: MutableState<Boolean>) {
    // The flag is true before f starts and stays true after it returns.
    flag.value = true
    snackbar.f()
}
