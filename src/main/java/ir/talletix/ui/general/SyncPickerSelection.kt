/*
 * Keeps a selected string in step with a scrolling list. It maps the first visible row to an item
 * in a repeating sequence and publishes only changes.
 */
package ir.talletix.ui.general

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

private suspend fun syncPickerSelection(
    listState: LazyListState,
    offset: Int,
    origin: Int,
    items: List<String>,
    size: Int,
    selected: MutableState<String>,
) {
    snapshotFlow { listState.firstVisibleItemIndex }
        .map { index ->
            val position = index + offset - origin
            // Wrap the position into the item range, also for negative values
            val adjusted = position % size
            // Kotlin's % keeps the sign of the dividend. For example, with index 1, offset 0,
            // origin 3 and size 5, position is -2, which wraps to 3.
            val modIndex = if (adjusted < 0) adjusted + size else adjusted
            // size must be positive and no larger than items.size.
            items[modIndex]
        }
        .distinctUntilChanged()
        .collect(SelectedItemCollector(selected))
}
