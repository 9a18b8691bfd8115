/*
 * Hides the sheet state, then sets loading to false only after hide() returns.
 */
package ir.talletix.ui.radio

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

internal suspend fun clearSnackbarLoading(
    snackbarHostState: SheetState,
    loading: MutableState<Boolean>
) {
    snackbarHostState.hide()
    loading.value = false
}
