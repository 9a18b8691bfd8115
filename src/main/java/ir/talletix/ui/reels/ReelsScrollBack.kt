/*
 * Animates to the previous page; max clamps the target at 0, so page 0 stays put.
 */
package ir.talletix.ui.reels

import androidx.compose.foundation.pager.PagerState
import kotlin.math.max

internal suspend fun reelsScrollBack(pagerState: PagerState) {
    pagerState.animateScrollToPage(max(0, pagerState.currentPage - 1))
}
