/*
 * Clamps currentDownloadProgress into the index range of downloadIndices, or sets 0 when the list
 * is empty; e.g. with size 3, a value of 5 becomes 2.
 */
package ir.talletix.ui.general.playerpanel

import androidx.compose.runtime.MutableIntState

fun updateProgressIndex(
    downloadIndices: List<Int>,
    currentDownloadProgress: MutableIntState
) {
    currentDownloadProgress.intValue =
        if (downloadIndices.isNotEmpty()) currentDownloadProgress.intValue
            .coerceIn(0, downloadIndices.size - 1)
        else 0
}
