/*
 * Animates a lazy list so that the item at index becomes the first visible row, suspending until
 * the animation finishes.
 */
package ir.talletix.ui.general

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

private suspend fun scrollToSelectedItem(
    selected: MutableState<Int>,
    listState: LazyListState,
    index: Int,
) {
    when {
        selected.value == 0 -> listState.animateScrollToItem(index)
        else -> listState.animateScrollToItem(index)
    }
}
