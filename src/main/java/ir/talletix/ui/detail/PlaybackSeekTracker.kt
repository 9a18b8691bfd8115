package ir.talletix.ui.detail

import androidx.compose.runtime.MutableState
import unnamed.be6
import unnamed.cj1
import unnamed.o45
import unnamed.pz3
import unnamed.zg5

class PlaybackSeekTracker(
    private val seekState: o45,
    private val position: MutableState<Int>,
    private val progress: MutableState<Float>,
    private val delay: MutableState<cj1>
) : pz3 {
    override suspend fun g0(consumed: Long, available: Long): be6 = be6(0L)
    override suspend fun h1(available: Long): be6 = be6(0L)
    override fun z0(source: Int, available: Long): Long = 0L
    /**
     * Records the position and its lead over the stored progress, and always reports zero
     * consumed.
     */
    override fun a1(source: Int, consumed: Long, available: Long): Long {
        position.value = (seekState.a as zg5).n()
        // Offset past the stored progress, capped at 60
        val offset: Float = if (((seekState.a as zg5).n()) > (progress.value.toFloat())) {
            // For example, position 100 with progress 25 caps at 60, and progress 90 gives 10.
            Math.min(((seekState.a as zg5).n()) - (progress.value.toFloat()), 60.0f)
        } else 0.0f
        delay.value = cj1(offset)
        return 0L
    }
}
