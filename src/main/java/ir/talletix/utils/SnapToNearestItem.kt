/*
 * Settles a number-picker fling. The offset animates to the whole-item position an exponential
 * decay would reach, that offset becomes a value clamped to layoutInfo, the value is reported, and
 * the offset snaps back to 0.
 */
package ir.talletix.utils

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.animation.core.exponentialDecay
import kotlin.math.roundToInt

internal suspend fun Animatable<Float, AnimationVector1D>.snapToNearestItem(
    offset: Float,
    onValueChange: (Int) -> Unit,
    layoutInfo: IntRange,
    currentValue: Int,
    itemHeight: Float
) {
    val decay = exponentialDecay<Float>()
    // Rounds the decay target to a whole item position
    val adjustTarget: (Float) -> Float = { target -> (target / itemHeight).roundToInt() * itemHeight }
    val targetValue = decay.calculateTargetValue(this.value, offset)
    val result = animateTo(adjustTarget(targetValue), initialVelocity = offset)

    val fraction = (result.endState.value / itemHeight).toInt()

    // Positive offsets lower the value; for example, range 3..7, current 4 and fraction -10 give
    // 4-3+10=11, which is clamped to 4, plus 3 is 7.
    val newValue = (currentValue - layoutInfo.first - fraction)
        .coerceIn(0, layoutInfo.last - layoutInfo.first) + layoutInfo.first
    onValueChange(newValue)
    snapTo(0f)
}
