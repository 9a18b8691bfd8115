package ir.talletix.ui.program.wall

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import ir.talletix.network.model.DetailModel

/**
 * Opens the detail sheet and calls [onDetailReady] when finished.
 */
suspend fun openDetailSheet(
    sheetState: SheetState,
    detailState: MutableState<DetailModel?>,
    detail: MutableState<DetailModel?>,
    loading: MutableState<Boolean>,
    playing: MutableState<Boolean>,
    averageColor: Int,
    darkColor: Boolean,
    onDetailReady: (DetailModel) -> Unit
) {
    // Play position of the chosen item, using index 0 when none is chosen and 0 when the list or
    // item is missing.
    val playPosition = detailState.value?.items?.getOrNull(
        detailState.value?.chooseItemPos ?: 0
    )?.playPosition ?: 0L
    // A zero play position sets up the detail and hands it to onDetailReady without touching the
    // sheet.
    if (playPosition <= 0) {
        detailState.value?.averageColor = averageColor
        detailState.value?.isDarkColor = darkColor
        detailState.value?.currentPosition = 0
        // Any itemTypeAv other than "1", including null, marks the detail as audio.
        detailState.value?.isAudio = detailState.value?.itemTypeAv != "1"
        detailState.value?.let { onDetailReady(it) }
    } else {
        // A positive play position makes the chosen item current and marks it loaded and playing
        // before sheetState.show().
        detailState.value?.currentPosition = detailState.value?.chooseItemPos ?: 0
        detail.value = detailState.value
        loading.value = false
        playing.value = true
        sheetState.show()
    }
}
