/*
 * Animates one bar to the target value over 200 ms with fast-out-slow-in easing, suspending until
 * it finishes.
 */
package ir.talletix.ui.general.playerpanel

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing

/* ────────────────────────────────
   تابع suspend برای باز کردن / بستن نوار
──────────────────────────────── */
suspend fun visualizerBarAnimation(
    bars: List<Animatable<Float, AnimationVector1D>>,
    index: Int,
    target: Float,
) {
    // index must lie within bars; a new call on the same bar cancels an animation still running on
    // it.
    bars[index].animateTo(
        targetValue = target,
        animationSpec = tween(
            durationMillis = 200,
            easing = FastOutSlowInEasing
        )
    )
}
