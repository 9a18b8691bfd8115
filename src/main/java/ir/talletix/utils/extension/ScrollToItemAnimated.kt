package ir.talletix.utils.extension

import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState

/**
 * Scrolls the list so that item index is at the top, over durationMs when the item is on screen;
 * an item off screen is reached with the list's own animated scroll.
 */
suspend fun LazyListState.scrollToItemAnimated(index: Int, durationMs: Int) {
    val item = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
    if (item == null) animateScrollToItem(index) else animateScrollBy(item.offset.toFloat(), tween(durationMs))
}
