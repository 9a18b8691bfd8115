/*
 * Prepares the page's detail for item auto-play. With no saved position it hands the detail to
 * onPlay from position 0; otherwise it makes the detail current and opens the sheet without
 * calling onPlay.
 */
package ir.talletix.ui.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.material3.SheetState
import ir.talletix.network.model.DetailModel
import kotlinx.coroutines.delay

/** Starts item auto‑play after a short delay, restoring the saved position of the chosen item if any. */
internal suspend fun startItemPlayback(
    detailState: State<DetailModel?>,
    colorSource: ColorSource,
    darkState: MutableState<Boolean>,
    sheetState: SheetState,
    onPlay: (DetailModel) -> Unit,
    currentDetail: MutableState<DetailModel?>,
    loading: MutableState<Boolean>,
    playing: MutableState<Boolean>
) {
    delay(300)
    // These fields are written on the held object in place; the state itself is not reassigned.
    detailState.value?.averageColor = colorSource.averageColor()
    detailState.value?.isDarkColor = darkState.value
    // isAudio is true for any itemTypeAv other than "1", including null.
    detailState.value?.isAudio = detailState.value?.itemTypeAv != "1"
    detailState.value?.let { detail ->
        val savedPos = detail.items?.getOrNull(detail.chooseItemPos)?.playPosition?.takeIf { it > 0L } ?: 0L
        // For example, chooseItemPos 2 with playPosition 45000 takes the else branch, while an
        // out-of-range index or a zero position plays from the start.
        if (savedPos <= 0L) {
            detail.currentPosition = 0
            onPlay(detail)
        } else {
            detail.currentPosition = detail.chooseItemPos
            currentDetail.value = detail
            loading.value = false
            playing.value = true
            sheetState.show()
        }
    }
}
