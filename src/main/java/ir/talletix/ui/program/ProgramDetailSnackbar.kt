/*
 * Shows the sheet and marks it as shown only after show() has returned.
 */
package ir.talletix.ui.program

import androidx.compose.material3.SheetState

suspend fun showFollowSnackbar(
    snackbarState: SheetState,
    loading: androidx.compose.runtime.MutableState<Boolean>,
) {
    snackbarState.show()
    loading.value = true
}
