/*
 * Releases the player held in the shared state, if any, when the owning Compose disposable effect
 * ends.
 */
package ir.talletix.ui.radio.comment

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

class ExoPlayerReleaseEffect(
    private val player: MutableState<ExoPlayer?>
) : DisposableEffectResult {
    override fun dispose() {
        player.value?.release()
    }
}
