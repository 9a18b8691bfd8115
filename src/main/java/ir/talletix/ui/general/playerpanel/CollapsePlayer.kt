/*
 * Animates the player's anchored drag state to the Collapsed anchor, handing animateTo a 200 ms
 * tween with no start delay and FastOutSlowInEasing.
 */
package ir.talletix.ui.general.playerpanel

import ir.talletix.ui.general.animateTo
import ir.talletix.ui.general.DragAnchors
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.AnchoredDraggableState

suspend fun collapsePlayer(dragState: AnchoredDraggableState<DragAnchors>) {
    dragState.animateTo(
        DragAnchors.Collapsed,
        tween(
            200,
            0,
            FastOutSlowInEasing
        )
    )
}
