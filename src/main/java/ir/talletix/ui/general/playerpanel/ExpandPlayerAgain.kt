/*
 * Animates the drag state to the Expanded anchor using the same 200 ms, no-delay,
 * FastOutSlowInEasing tween as expandPlayer and collapsePlayer.
 */
package ir.talletix.ui.general.playerpanel

import ir.talletix.ui.general.animateTo
import ir.talletix.ui.general.DragAnchors
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.AnchoredDraggableState

suspend fun expandPlayerAgain(dragState: AnchoredDraggableState<DragAnchors>) {
    dragState.animateTo(
        DragAnchors.Expanded,
        tween(
            200,
            0,
            FastOutSlowInEasing
        )
    )
}
