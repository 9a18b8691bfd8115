/*
 * Animates the anchored drag state to Expanded when expanded is true and to Collapsed otherwise,
 * using a 200 ms fast-out-slow-in tween.
 */
package ir.talletix.ui.general.playerpanel

import androidx.compose.animation.core.FastOutSlowInEasing
import ir.talletix.ui.general.animateTo
import ir.talletix.ui.general.DragAnchors
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.AnchoredDraggableState

/**
 * Animates the panel to the expanded or collapsed anchor.
 */
class DragToAnchor(
    private val draggableState: AnchoredDraggableState<DragAnchors>,
    private val expanded: Boolean
) {
    suspend operator fun invoke() {

        // The target is fixed when the object is built, so going the other way needs a new
        // instance.
        draggableState.animateTo(
            targetValue = if (expanded) DragAnchors.Expanded else DragAnchors.Collapsed,
            animationSpec = tween(200, easing = FastOutSlowInEasing)
        )
    }
}
