package ir.talletix.ui.general.playerpanel

import androidx.media3.exoplayer.ExoPlayer
import androidx.compose.runtime.DisposableEffectResult

/**
 * listener must be the same instance used on this player, because dispose hands exactly that
 * object to removeListener.
 */
class PlayerListenerRemover(val player: ExoPlayer, val listener: PlayerEventListener) : DisposableEffectResult {
    override fun dispose() {
        player.removeListener(listener)
    }

}
