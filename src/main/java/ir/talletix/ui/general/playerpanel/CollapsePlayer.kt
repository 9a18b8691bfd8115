package ir.talletix.ui.general.playerpanel

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo

suspend fun collapsePlayer(dragState: AnchoredDraggableState<DragAnchors>) {
    // Animates to Collapsed over 200 ms, no start delay, suspending until the animation finishes
    // or is cancelled.
    dragState.animateTo(
        DragAnchors.Collapsed,
        tween(
            200,
            0,
            FastOutSlowInEasing
        )
    )
}
