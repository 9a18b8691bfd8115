/*
 * Animates the list one item back, clamped so index 0 stays at 0.
 */
package ir.talletix.ui.general.playerpanel

import androidx.compose.foundation.lazy.LazyListState

suspend fun radioScrollPrevious(listState: LazyListState) {
    val prev = maxOf(listState.firstVisibleItemIndex - 1, 0)
    listState.animateScrollToItem(prev)
}
