package ir.talletix.ui.general.playerpanel

import androidx.media3.exoplayer.ExoPlayer
import unnamed.EffectDisposer

/**
 * listener must be the same instance used on this player, because dispose hands exactly that
 * object to t0.
 */
class PlayerListenerRemover(val player: ExoPlayer, val listener: PlayerEventListener) : EffectDisposer {
    override fun dispose() {
        player.t0(listener)
    }

}
