/*
 * Shifts the value at once by delta, with no animation; for example, 10f with delta -4f snaps to
 * 6f.
 */
package ir.talletix.utils

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun Animatable<Float, AnimationVector1D>.nudgeAnimatable(delta: Float) {
    snapTo(this.value + delta)
}
