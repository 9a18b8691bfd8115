/*
 * Sets a seconds-or-minutes label from the stored play position of the current item while playing,
 * or of the chosen item otherwise.
 */
package ir.talletix.ui.program.wall

import android.content.Context

import androidx.compose.runtime.MutableState

import ir.talletix.R
import ir.talletix.network.model.DetailModel

/**
 * Update duration label based on current item.
 */
fun updateDurationText(
    detail: MutableState<DetailModel?>,
    isPlaying: MutableState<Boolean>,
    durationText: MutableState<String>,
    context: Context
) {
    // With no detail the label keeps its old text.
    if (detail.value == null) return
    val position = if (isPlaying.value) detail.value?.currentPosition
    else detail.value?.chooseItemPos
    val playPosition = detail.value?.items?.getOrNull(position ?: 0)?.playPosition ?: 0L
    // Milliseconds truncate to seconds: 95000 ms gives 95, shown as minutes with 95 / 60 = 1.
    val sec = playPosition / 1000
    durationText.value =
        if (sec < 60) context.getString(R.string.sec, sec.toString())
        else context.getString(R.string.min, (sec / 60).toString())
}
