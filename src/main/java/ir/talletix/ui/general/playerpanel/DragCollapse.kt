/*
 * Moves the panel's anchored drag state to the Collapsed anchor with a 200 ms fast-out-slow-in
 * tween.
 */
package ir.talletix.ui.general.playerpanel

import androidx.compose.animation.core.FastOutSlowInEasing
import ir.talletix.ui.general.animateTo
import ir.talletix.ui.general.DragAnchors
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.AnchoredDraggableState

/**
 * Animates the panel to the collapsed anchor.
 */
class DragCollapse(
    private val draggableState: AnchoredDraggableState<DragAnchors>
) {
    /**
     * Declared suspend, so it can only be called from a coroutine, such as one launched in a
     * composition scope.
     */
    suspend operator fun invoke() {
        draggableState.animateTo(
            targetValue = DragAnchors.Collapsed,
            animationSpec = tween(200, easing = FastOutSlowInEasing)
        )
    }
}
