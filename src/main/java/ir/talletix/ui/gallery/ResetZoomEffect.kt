/*
 * Restores the shared zoom scale to 1 and the pan offset to zero each time the instance is
 * invoked.
 */
package ir.talletix.ui.gallery

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

class ResetZoomEffect(
    private val zoomState: MutableState<Float>,
    private val offsetState: MutableState<Offset>
) {

    suspend operator fun invoke() {
        zoomState.value = 1f
        offsetState.value = Offset.Zero
    }
}
