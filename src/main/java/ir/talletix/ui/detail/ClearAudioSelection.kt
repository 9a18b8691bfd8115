/*
 * Sets the progress-selection flag from whether an audio selection pair exists.
 */
package ir.talletix.ui.detail

import androidx.compose.runtime.MutableState
import ir.talletix.database.model.DownloadEntity

fun clearAudioSelection(
    list: Pair<Pair<Int, DownloadEntity>, List<DownloadEntity>>?,
    data: MutableMap<Int, Boolean>,
    progressSelection: MutableState<Boolean>
) {
    // With no pair, the selection map is emptied and the flag set true; otherwise the map is left
    // as is.
    if (list == null) {
        data.clear()
        progressSelection.value = true
    } else progressSelection.value = false
}
