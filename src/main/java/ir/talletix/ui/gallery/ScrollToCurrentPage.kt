/*
 * Scrolls the lazy list so the pager's current page becomes its first item, with zero pixel
 * offset.
 */
package ir.talletix.ui.gallery

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState

class ScrollToCurrentPage(
    private val listState: LazyListState,
    private val pagerState: PagerState
) {

    suspend operator fun invoke() {
        listState.scrollToItem(pagerState.currentPage, 0)
    }
}
