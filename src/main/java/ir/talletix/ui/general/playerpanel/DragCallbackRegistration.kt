/*
 * Hands onDrag a DragCallback built from the scope and the draggable state, so the caller receives
 * a Boolean-taking function for this panel.
 */
package ir.talletix.ui.general.playerpanel

import androidx.compose.foundation.gestures.AnchoredDraggableState
import ir.talletix.ui.general.DragAnchors
import kotlinx.coroutines.CoroutineScope

/**
 * Passes a drag callback to onDrag.
 */
class DragCallbackRegistration(
    private val onDrag: ((Boolean) -> Unit) -> Unit,
    private val scope: CoroutineScope,
    private val draggableState: AnchoredDraggableState<DragAnchors>
) {
    operator fun invoke() {

        onDrag(DragCallback(scope, draggableState))
    }
}
