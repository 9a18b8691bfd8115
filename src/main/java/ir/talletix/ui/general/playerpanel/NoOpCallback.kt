package ir.talletix.ui.general.playerpanel

import unnamed.EffectDisposer

/**
 * Disposer that releases nothing. Calling dispose any number of times has no effect.
 */
class NoOpCallback : EffectDisposer {
    override fun dispose() {
        // does nothing
    }
}
