package ir.talletix.ui.general

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest

private suspend fun syncPagerToPage(
    pageCount: Int,
    firstPage: Int,
    pagerState: PagerState,
) {
    // With pageCount 5 the limit is 10; page 7 jumps to firstPage + 2.
    val pageScrollLimit = pageCount * 2

    // collectLatest cancels an unfinished jump when the page changes again.
    snapshotFlow { pagerState.currentPage }.collectLatest {
        // Re-anchor the pager near firstPage once it gets close to either end of the page range
        if (it <= pageScrollLimit || it >= Int.MAX_VALUE - pageScrollLimit) {
            pagerState.scrollToPage(it % pageCount + firstPage)
        }
    }
}
