/*
 * Gives a lifecycle resume effect a pause-or-dispose result that does nothing.
 */
package ir.talletix.ui.profile

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult

class NoOpCallback : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {}
}
