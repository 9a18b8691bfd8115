/*
 * Sets the flag from the first visible index: 0 gives false, 3 gives true.
 */
package ir.talletix.ui.program

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

suspend fun setScrolledFlagThird(state: LazyListState, flag: MutableState<Boolean>) {
    flag.value = (state.firstVisibleItemIndex > 0)
}
