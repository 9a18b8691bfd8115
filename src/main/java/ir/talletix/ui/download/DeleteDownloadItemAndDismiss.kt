package ir.talletix.ui.download

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import ir.talletix.network.model.DetailModel
import kotlinx.coroutines.launch
import unnamed.if1

/**
 * Launches a coroutine in the view model's scope that deletes the download item,
 * then hides the first and second sheets and resets their flags.
 */
class DeleteDownloadItemAndDismiss(
    private val model: DownloadViewModel,
    private val firstSheetState: SheetState,
    private val secondSheetState: SheetState,
    private val detailState: MutableState<DetailModel>,
    private val isBusy: MutableState<Boolean>,
    private val isChecked: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // Captured before launching, so later changes to detailState don't change which item is
        // deleted.
        val downloadToDelete = detailState.value
        // Not awaited: the sheets close and flags reset while deletion may still run, and
        // viewModelScope keeps it going after this caller ends.
        model.viewModelScope.launch(if1.a) {
            deleteDownloadItemBlock(download = downloadToDelete, viewModel = model)
        }
        firstSheetState.hide()
        isBusy.value = false
        secondSheetState.hide()
        isChecked.value = false
    }
}
