package ir.talletix.ui.general.playerpanel

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo

suspend fun expandPlayerAgain(dragState: AnchoredDraggableState<DragAnchors>) {
    // Uses the same 200 ms FastOutSlowIn tween as collapse, so expand and collapse take equal
    // time.
    dragState.animateTo(
        DragAnchors.Expanded,
        tween(
            200,
            0,
            FastOutSlowInEasing
        )
    )
}
