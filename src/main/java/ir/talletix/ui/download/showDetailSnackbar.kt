/*
 * Stores the detail and sets the flag, then shows the sheet, so both states change before show
 * suspends.
 */
package ir.talletix.ui.download

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import ir.talletix.network.model.DetailModel

suspend fun showDetailSnackbar(
    model: DetailModel,
    snackbar: SheetState,
    detailState: MutableState<DetailModel>,
    flag: MutableState<Boolean>
) {
    detailState.value = model
    flag.value = true
    snackbar.show()
}
