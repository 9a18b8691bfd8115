package ir.talletix.ui.center.component

import androidx.compose.material3.SheetState

/**
 * Has the same body as runSecondSnackbarEffect: it only calls snackbar.show().
 */
suspend fun runFirstSnackbarEffect(snackbar: SheetState) =
    snackbar.show()
