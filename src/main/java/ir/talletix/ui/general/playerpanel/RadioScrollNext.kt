/*
 * Animates the list to one item past its first visible item.
 */
package ir.talletix.ui.general.playerpanel

import androidx.compose.foundation.lazy.LazyListState

suspend fun radioScrollNext(listState: LazyListState) {
    val next = maxOf(listState.firstVisibleItemIndex + 1, 0)
    listState.animateScrollToItem(next)
}
