/*
 * Animates the anchored panel to Collapsed in exactly the same way as animateCollapsedFromBottom;
 * the code has no step specific to the top.
 */
package ir.talletix.ui.general.playerpanel

import androidx.compose.animation.core.FastOutSlowInEasing
import ir.talletix.ui.general.animateTo
import ir.talletix.ui.general.DragAnchors
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState

@OptIn(ExperimentalFoundationApi::class)
suspend fun animateCollapsedFromTop(
    draggableState: AnchoredDraggableState<DragAnchors>
) {
    // The 200 ms duration is fixed, so a longer distance to Collapsed makes the panel move faster.
    draggableState.animateTo(
        targetValue = DragAnchors.Collapsed,
        animationSpec = tween(
            durationMillis = 200,
            easing = FastOutSlowInEasing
        )
    )
}
