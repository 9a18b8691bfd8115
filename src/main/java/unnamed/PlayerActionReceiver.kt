/*
 * Maps each notification action string to one MediaService call or, for "open", to launching
 * MainActivity in a new task; the seek actions compute their target from the player's current
 * position.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ir.talletix.ui.main.MainActivity
import ir.talletix.ui.player.MediaService

/** Takes the notification buttons' broadcasts (actions registered in registerActionReceiver) to the player. */
class PlayerActionReceiver(private val service: MediaService) : BroadcastReceiver() {
    /**
     * Forward and backward step 10,000 ms from the current position, and backward is clamped at
     * zero, so from 4,000 ms it seeks to 0 rather than -6,000.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // There is no else branch, so a null action or any string not listed is ignored.
        when (intent.action) {
            "play" -> service.showPauseNotification()
            "pause" -> service.showPlayNotification()
            "next" -> service.resumePlayback()
            "prev" -> {
                service.player.seekToPreviousMediaItem()
                service.showPauseNotification()
            }
            "forward" -> service.seekToPosition(service.player.currentPosition + 10_000L)
            "backward" -> service.seekToPosition(maxOf(0L, service.player.currentPosition - 10_000L))
            "reply" -> service.restartPlayback()
            "stop" -> service.stopPlayback()
            "open" -> context.startActivity(
                Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
