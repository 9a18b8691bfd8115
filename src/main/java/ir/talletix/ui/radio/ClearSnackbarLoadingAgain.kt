/*
 * Hides the sheet state and, only once hide() returns, sets the loading flag to false.
 */
package ir.talletix.ui.radio

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

internal suspend fun clearSnackbarLoadingAgain(
    snackbarHostState: SheetState,
    loading: MutableState<Boolean>
) {
    snackbarHostState.hide()
    loading.value = false
}
