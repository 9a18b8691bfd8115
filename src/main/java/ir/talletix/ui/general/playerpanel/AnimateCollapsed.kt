/*
 * Drives the given AnchoredDraggableState to its Collapsed anchor through the project's animateTo
 * extension, using a tween spec. As a suspend function, it has to be called from a coroutine, for
 * example one started from a click handler.
 */
package ir.talletix.ui.general.playerpanel

import androidx.compose.animation.core.FastOutSlowInEasing
import ir.talletix.ui.general.animateTo
import ir.talletix.ui.general.DragAnchors
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState

@OptIn(ExperimentalFoundationApi::class)
suspend fun animateCollapsed(draggableState: AnchoredDraggableState<DragAnchors>) {
    // Moves to Collapsed over 200 ms with easing FastOutSlowInEasing, and suspends until the animation ends.
    draggableState.animateTo(
        targetValue = DragAnchors.Collapsed,
        animationSpec = tween(
            durationMillis = 200,
            easing = FastOutSlowInEasing
        )
    )
}
