package ir.talletix.ui.general

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.foundation.gestures.AnchoredDraggableState

/**
 * Animates to targetValue with the given spec (foundation 1.7 has only the state's own spec), as
 * the later foundation's animateTo(targetValue, animationSpec) does.
 */
suspend fun <T> AnchoredDraggableState<T>.animateTo(targetValue: T, animationSpec: AnimationSpec<Float>) {
    anchoredDrag(targetValue) { anchors, latestTarget ->
        val target = anchors.positionOf(latestTarget)
        if (!target.isNaN()) {
            animate(if (offset.isNaN()) 0f else offset, target, lastVelocity, animationSpec) { value, velocity ->
                dragTo(value, velocity)
            }
        }
    }
}
