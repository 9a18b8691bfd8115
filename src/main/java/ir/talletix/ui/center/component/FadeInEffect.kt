/*
 * Animates alpha up to 1 over 300 ms, suspending until the animation finishes or is cancelled.
 */
package ir.talletix.ui.center.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import unnamed.bm1
import unnamed.yg

suspend fun fadeInEffect(alpha: Animatable<Float, yg>) =
    alpha.animateTo(
        targetValue = 1f,
        animationSpec = tween(300, easing = bm1.d)
    )
