/*
 * Animates the pager to the page after the current one.
 */
package ir.talletix.ui.reels

import androidx.compose.foundation.pager.PagerState

internal suspend fun reelsScrollForward(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
