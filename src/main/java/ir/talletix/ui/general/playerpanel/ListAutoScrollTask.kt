/*
 * Keeps the segment list scrolled near the player's position by mapping the playback position to a
 * segment index, marking it selected, and scrolling so that row sits about five rows below the
 * top, unless a user or automatic scroll is already running.
 */
package ir.talletix.ui.general.playerpanel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer
import ir.talletix.network.model.Segment
import kotlin.math.abs
import kotlin.math.max

internal suspend fun autoScrollListToPlayer(
    player: ExoPlayer?,
    listState: LazyListState,
    segments: State<List<Segment>?>,
    selectedIndex: MutableIntState,
    currentIndex: MutableIntState,
    isUserScrolling: State<Boolean>,
    isAutoScrolling: State<Boolean>
) {
    // A missing player or a negative position counts as position 0.
    val currentPos = player?.currentPosition?.takeIf { it >= 0 } ?: 0L
    val segList = segments.value
    val segmentId = if (!segList.isNullOrEmpty()) {
        findSegmentIndex(currentPos, segList)
    } else {
        0
    }
    if (segmentId >= 0) {
        selectedIndex.intValue = segmentId
        // Example: segment 12 gives a scroll target of 7, while segments 0 to 4 give 0 so the list
        // starts at the top.
        currentIndex.intValue = if (segmentId > 4) segmentId - 5 else 0
    }

    if (currentIndex.intValue > 0) {
        if (!isUserScrolling.value && !isAutoScrolling.value) {
            val distance = kotlin.math.max(currentIndex.intValue, 0)
            val firstVisibleItemIndex = listState.firstVisibleItemIndex
            if (abs(distance - firstVisibleItemIndex) > 5) {
                listState.scrollToItem(max(distance, 0))
            } else {
                listState.scrollToItem(max(distance, 0))
            }
        }
    } else if (currentPos == 0L) {
        listState.scrollToItem(0)
    }
}
