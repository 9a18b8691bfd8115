/*
 * Runs one delayed auto-scroll after a drag: it returns at once unless a drag is active and no
 * seek is, waits one second, then calls autoScrollListToPlayer on the main dispatcher.
 */
package ir.talletix.ui.general.playerpanel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer
import ir.talletix.network.model.Segment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun scheduleListAutoScroll(
    isDragging: State<Boolean>,
    isSeeking: State<Boolean>,
    player: ExoPlayer,
    listState: LazyListState,
    segments: State<List<Segment>?>,
    selectedIndex: MutableIntState,
    currentIndex: MutableIntState,
    isUserScrolling: MutableState<Boolean>,
    isAutoScrolling: MutableState<Boolean>
) {
    if (!isDragging.value || isSeeking.value) return

    delay(1000L)
    // The player and the list state are touched from the main thread, so the scroll step switches
    // there after the delay.
    withContext(Dispatchers.Main) {
        autoScrollListToPlayer(
            player,
            listState,
            segments,
            selectedIndex,
            currentIndex,
            isUserScrolling,
            isAutoScrolling
        )
    }
}
