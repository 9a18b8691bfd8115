package ir.talletix.ui.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.material3.SheetState
import ir.talletix.network.model.DetailModel
import kotlinx.coroutines.delay

/**
 * Starts audio auto‑play after a short delay: applies the colors and audio flag,
 * then plays from the start or, if the chosen item has a saved position, restores it.
 */
internal suspend fun startAudioPlayback(
    detailState: State<DetailModel?>,
    colorSource: ColorSource,
    darkState: MutableState<Boolean>,
    sheetState: SheetState,
    onPlay: (DetailModel) -> Unit,
    currentDetail: MutableState<DetailModel?>,
    loading: MutableState<Boolean>,
    playing: MutableState<Boolean>
) {
    // Waits 300 ms, then reads detailState as it stands.
    delay(300)
    detailState.value?.averageColor = colorSource.averageColor()
    detailState.value?.isDarkColor = darkState.value
    detailState.value?.isAudio = detailState.value?.itemTypeAv != "1"
    detailState.value?.let { detail ->
        val savedPos = detail.items?.getOrNull(detail.chooseItemPos)?.playPosition?.takeIf { it > 0L } ?: 0L
        if (savedPos <= 0L) {
            detail.currentPosition = 0
            onPlay(detail)
        } else {
            detail.currentPosition = detail.chooseItemPos
            // Resuming skips onPlay and sets the shared states directly.
            currentDetail.value = detail
            loading.value = false
            playing.value = true
            sheetState.show()
        }
    }
}
