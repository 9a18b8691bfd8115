package ir.talletix.ui.general.playerpanel

import androidx.compose.foundation.gestures.AnchoredDraggableState
import ir.talletix.ui.general.DragAnchors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The callback DragCallbackRegistration hands on: moves the panel to the expanded (true) or
 * collapsed (false) anchor in the panel's scope.
 */
class DragCallback(
    private val scope: CoroutineScope,
    private val draggableState: AnchoredDraggableState<DragAnchors>
) : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
        scope.launch { DragToAnchor(draggableState, expanded)() }
    }
}
