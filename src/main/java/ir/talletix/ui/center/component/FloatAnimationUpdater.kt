/*
 * Each invoke forwards whatever animatable.d() returns at that moment, so repeated calls can pass
 * different values.
 */
package ir.talletix.ui.center.component

import androidx.compose.animation.core.Animatable

import unnamed.FloatConsumer
import unnamed.FloatVector
import unnamed.OneArgFunction

/** Passes the animatable's current value to the receiving scope. */
class FloatAnimationUpdater(
    private val animatable: Animatable<Float, FloatVector>,
) : OneArgFunction<FloatConsumer, Unit> {
    override fun invoke(
        p0: FloatConsumer,
    ): Unit {
        p0.accept(animatable.d())
        return Unit
    }
}
