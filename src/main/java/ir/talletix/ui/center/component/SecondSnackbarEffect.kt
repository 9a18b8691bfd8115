package ir.talletix.ui.center.component

import androidx.compose.material3.SheetState

/**
 * Has the same body as runFirstSnackbarEffect: it only calls snackbar.show().
 */
suspend fun runSecondSnackbarEffect(snackbar: SheetState) =
    snackbar.show()
