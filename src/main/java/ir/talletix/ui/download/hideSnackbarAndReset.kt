package ir.talletix.ui.download

import androidx.compose.material3.s
import androidx.compose.runtime.MutableState

suspend fun hideSnackbarAndReset(snackbar: s, flag: MutableState<Boolean>) {
    // The flag clears only after c returns; if c throws, it stays true.
    snackbar.c()
    flag.value = false
}
