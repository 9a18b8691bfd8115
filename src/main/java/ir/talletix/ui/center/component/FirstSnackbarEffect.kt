package ir.talletix.ui.center.component

import androidx.compose.material3.s

/**
 * Has the same body as runSecondSnackbarEffect: it only calls snackbar.f().
 */
suspend fun runFirstSnackbarEffect(snackbar: s) =
    snackbar.f()
