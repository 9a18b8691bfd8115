package ir.talletix.ui.program

import androidx.compose.material3.s

suspend fun showFollowSnackbar(
    snackbarState: s,
    loading: androidx.compose.runtime.MutableState<Boolean>,
) {
    // loading is set to true only after f() returns.
    snackbarState.f()
    loading.value = true
}
