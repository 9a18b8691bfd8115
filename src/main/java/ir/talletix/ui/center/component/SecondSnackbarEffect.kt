package ir.talletix.ui.center.component

import androidx.compose.material3.s

/**
 * Has the same body as runFirstSnackbarEffect: it only calls snackbar.f().
 */
suspend fun runSecondSnackbarEffect(snackbar: s) =
    snackbar.f()
