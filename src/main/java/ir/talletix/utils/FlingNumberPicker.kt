/*
 * Runs snapToNearestItem in a new coroutine of the receiver scope, so a non-suspending drag-end
 * callback can start the snap. The launched job is not returned.
 */
package ir.talletix.utils

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.flingNumberPicker(
    offset: Float,
    animatable: Animatable<Float, AnimationVector1D>,
    onValueChange: (Int) -> Unit,
    layoutInfo: IntRange,
    currentValue: Int,
    itemHeight: Float
) {
    launch {
        animatable.snapToNearestItem(offset, onValueChange, layoutInfo, currentValue, itemHeight)
    }
}
