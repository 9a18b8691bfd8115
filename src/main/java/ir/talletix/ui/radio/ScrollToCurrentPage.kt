package ir.talletix.ui.radio

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState

/**
 * Suspends until the animated scroll to pageIndex.intValue finishes or is cancelled.
 */
internal suspend fun scrollToCurrentPage(
    pagerState: PagerState,
    pageIndex: MutableIntState
) {
    pagerState.animateScrollToPage(pageIndex.intValue)
}
