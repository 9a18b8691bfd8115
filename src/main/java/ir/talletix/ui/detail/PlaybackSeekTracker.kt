/*
 * Watches nested scrolling without consuming any delta: after each scroll it copies the seek
 * scroll position into position. It also turns how far that position runs past progress into a Dp
 * held in delay.
 */
package ir.talletix.ui.detail

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity

class PlaybackSeekTracker(
    private val seekState: ScrollState,
    private val position: MutableState<Int>,
    private val progress: MutableState<Float>,
    private val delay: MutableState<Dp>
) : NestedScrollConnection {
    /**
     * The fling and pre-scroll hooks return zero, leaving every delta to the other scroll nodes.
     */
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity = Velocity.Zero
    override suspend fun onPreFling(available: Velocity): Velocity = Velocity.Zero
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset = Offset.Zero
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        position.value = seekState.value
        // Offset past the stored progress, capped at 60
        val offset: Float = if (seekState.value > progress.value) {
            // Example: value 100 with progress 70 gives 30; value 200 hits the 60 cap; any value
            // at or below progress gives 0.
            Math.min(seekState.value - progress.value, 60.0f)
        } else 0.0f
        delay.value = Dp(offset)
        return Offset.Zero
    }
}
