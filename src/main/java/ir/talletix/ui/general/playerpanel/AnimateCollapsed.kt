package ir.talletix.ui.general.playerpanel

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import unnamed.bm1

@OptIn(ExperimentalFoundationApi::class)
suspend fun animateCollapsed(draggableState: AnchoredDraggableState<DragAnchors>) {
    // Moves to Collapsed over 200 ms with easing bm1.a, and suspends until the animation ends.
    draggableState.animateTo(
        targetValue = DragAnchors.Collapsed,
        animationSpec = tween(
            durationMillis = 200,
            easing = bm1.a
        )
    )
}
