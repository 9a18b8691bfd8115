/*
 * Scrolls the lazy list to the stored target index; its body is identical to
 * scrollListStateToTarget.
 */
package ir.talletix.ui.general.playerpanel

import androidx.compose.foundation.lazy.LazyListState
import ir.talletix.utils.extension.scrollToItemAnimated
import androidx.compose.runtime.MutableState

suspend fun scrollListStateToTargetAlt(listState:LazyListState, scrollTarget:MutableState<Int>) {
    // A negative target, such as -1, becomes item 0.
    listState.scrollToItemAnimated(kotlin.math.max(scrollTarget.value, 0), 1000)
}
