/*
 * Scrolls the indicator so its offset becomes the played fraction of totalDuration times the
 * scroll range.
 */
package ir.talletix.ui.general.playerpanel

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.runtime.MutableLongState

suspend fun seekByFraction(
    totalDuration: Long,
    indicatorState: ScrollState,
    currentPlayerPosition: MutableLongState
) {
    // Zero or negative values skip the scroll, avoiding division by zero; e.g. 30000 of 120000
    // with maxValue 400 and value 50 scrolls by 50, reaching 100.
    if (currentPlayerPosition.longValue > 0 && totalDuration > 0)
        indicatorState.scrollBy(
            ((currentPlayerPosition.longValue.toFloat() / totalDuration) *
                    indicatorState.maxValue) -
                    indicatorState.value
        )
}
