/*
 * Disposal result whose dispose does nothing, for effects needing no cleanup.
 */
package ir.talletix.ui.general.playerpanel

import androidx.compose.runtime.DisposableEffectResult

class NoOpCallback : DisposableEffectResult {
    override fun dispose() {
        // does nothing
    }
}
