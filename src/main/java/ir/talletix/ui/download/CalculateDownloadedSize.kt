package ir.talletix.ui.download

import androidx.compose.runtime.MutableState
import ir.talletix.network.model.DetailModel
import unnamed.eh4
import unnamed.pm5

/**
 * Iterates over DetailModel items to compute downloaded count and total size.
 */
class CalculateDownloadedSize(
    private val countState: MutableState<Int>,
    private val detailState: MutableState<DetailModel?>,
    private val sizeState: MutableState<String>
) {
    /**
     * Count restarts at zero on every call, and sizeState is written even when detail or items are
     * null, so totals never accumulate.
     */
    operator fun invoke() {
        countState.value = 0
        var totalSize = 0L
        val items = detailState.value?.items
        if (items != null) {
            for (item in items) {
                // A null isDownloaded counts as not downloaded.
                if (item.isDownloaded == true) {
                    val dl = item.download
                    if (dl != null && dl.isNotEmpty()) {
                        // Size of the first download entry; unparsable or missing sizes count as 0
                        val size = item.download?.get(0)?.fileSize?.let { pm5.J(it) }
                        if (size != null) {
                            totalSize += size
                        }
                        // Counted whenever a download entry exists, even when its size is null.
                        countState.value = countState.value + 1
                    }
                }
            }
        }
        sizeState.value = eh4.n(totalSize)
    }
}
