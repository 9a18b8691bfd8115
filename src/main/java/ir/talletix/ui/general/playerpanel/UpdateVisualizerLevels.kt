package ir.talletix.ui.general.playerpanel

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private suspend fun CoroutineScope.updateVisualizerLevels(
    levels: SnapshotStateList<Float>,
    animatables: List<Animatable<Float, AnimationVector1D>>,
    isPlaying: MutableState<Boolean>
) {
    if (isPlaying.value) {
        // Reduce the levels to about 64 bars by averaging fixed-size chunks
        val windowSize = levels.size / 64
        // Fewer than 64 levels would give a window of 0, which chunked rejects, so each level
        // becomes its own bar.
        val averaged = levels.chunked(if (windowSize < 1) 1 else windowSize)
            .map { window -> window.average().toFloat() }

        // Clamp each level to the 0..1 range
        val processedLevels = averaged.map { value ->
            value.coerceIn(0f, 1f)
        }

        // Animate each bar that has a matching animatable
        processedLevels.forEachIndexed { index, level ->
            if (index < animatables.size) {
                // Each bar runs in its own coroutine so all bars move together, and this call
                // returns without waiting for them.
                launch {
                    animateLevel(animatables, index, level)
                }
            }
        }
    } else {
        // Reset to zero when paused - simultaneous animations for smooth fade out
        animatables.forEach { animatable ->
            launch {
                animatable.animateTo(
                    0f,
                    animationSpec = tween(durationMillis = 150)
                )
            }
        }
    }
}
