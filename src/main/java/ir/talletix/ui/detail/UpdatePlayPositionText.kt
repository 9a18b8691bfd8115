/*
 * Writes a localized play-position label for the playing media's selected item into a text state.
 */
package ir.talletix.ui.detail

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import ir.talletix.R
import ir.talletix.network.model.DetailModel

fun updatePlayPositionText(
    playingAudio: MutableState<DetailModel?>,
    isCurrent: MutableState<Boolean>,
    text: MutableState<String?>,
    resources: Resources
) {
    // No playing media leaves the text unchanged.
    val media = playingAudio.value ?: return
    val items = media.items
    // isCurrent picks the playing position; otherwise the chosen item position is used.
    val index =
        if (isCurrent.value)
            media.currentPosition
        else
            media.chooseItemPos

    // A missing item gives 0; milliseconds become whole seconds.
    val playPosition = (items?.getOrNull(index)?.playPosition ?: 0L) / 1000
    // 45000 ms gives 45 seconds; 95000 ms gives 95 s, shown as 1 minute through integer division.
    val formattedPosition = when {
        playPosition < 60 -> {
            resources.getString(R.string.position_sec, playPosition)
        }

        else -> {
            resources.getString(R.string.position_min, playPosition / 60)
        }
    }
    text.value = formattedPosition
}
