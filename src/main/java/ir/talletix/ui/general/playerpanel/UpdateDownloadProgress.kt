/*
 * Sets the progress for the item at playPosition to the pair's first value only when the pair's
 * entity id equals that item's fileKey; otherwise it sets 0.
 */
package ir.talletix.ui.general.playerpanel

import androidx.compose.runtime.MutableIntState
import ir.talletix.database.model.DownloadEntity
import ir.talletix.network.model.DetailModel

fun updateDownloadProgress(
    downloadPair: Pair<Int, DownloadEntity>?,
    infoOfFileState: DetailModel,
    playPosition: Int,
    downloadProgressState: MutableIntState
) {
    val eventId = downloadPair?.first
    val eventKey = downloadPair?.second?.id
    val itemKey = infoOfFileState.items.orEmpty()
        .getOrNull(playPosition)
        ?.fileKey
    val isMatch = eventKey == itemKey

    val value = if (downloadPair != null && isMatch) eventId ?: 0 else 0
    // A first value of 100 for the matching item marks that item downloaded in place; e.g. (100,
    // entity whose id equals fileKey) gives progress 100 and isDownloaded true.
    if (eventId == 100 && itemKey == eventKey) {
        infoOfFileState.items?.getOrNull(playPosition)?.isDownloaded = true
    }

    downloadProgressState.intValue = value
}
