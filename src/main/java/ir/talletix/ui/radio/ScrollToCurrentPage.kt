package ir.talletix.ui.radio

import androidx.compose.foundation.pager.PagerState
import unnamed.eu3

/**
 * Suspends until the animated scroll to pageIndex.n() finishes or is cancelled.
 */
internal suspend fun scrollToCurrentPage(
    pagerState: PagerState,
    pageIndex: eu3
) {
    pagerState.animateScrollToPage(pageIndex.n())
}
