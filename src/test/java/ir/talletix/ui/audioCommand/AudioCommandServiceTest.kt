/*
 * Starts AudioCommandService under Robolectric on SDK 35 and checks three things: its foreground
 * notification, that an "open" broadcast starts AudioCommandActivity, and that its broadcast
 * receiver is registered as not exported.
 */
package ir.talletix.ui.audioCommand

import android.content.Context
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The voice-command service started, its notification up, and its "open" opening the voice sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AudioCommandServiceTest {
    @Test
    fun startsAndOpensItsSheet() {
        val app = RuntimeEnvironment.getApplication()
        // startCommand runs onStartCommand, which must put up a foreground notification with id
        // 235 on channel "audioCommand".
        val service = Robolectric.buildService(AudioCommandService::class.java).create().startCommand(0, 1).get()
        assertEquals(235, shadowOf(service).lastForegroundNotificationId)
        assertEquals("audioCommand", shadowOf(service).lastForegroundNotification.channelId)

        app.sendBroadcast(Intent("open"))
        // Idling the main looper delivers the broadcast to the service's receiver.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity returns the intent that the receiver started.
        assertEquals(AudioCommandActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun itsReceiverTakesNoOtherAppsBroadcasts() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildService(AudioCommandService::class.java).create().startCommand(0, 1)
        // Finds the service's receiver by its "close" action.
        val receiver = shadowOf(app).registeredReceivers.first { it.intentFilter.hasAction("close") }
        // Masking with both flags keeps only the export bits, which must be exactly
        // RECEIVER_NOT_EXPORTED.
        assertEquals(Context.RECEIVER_NOT_EXPORTED, receiver.flags and (Context.RECEIVER_EXPORTED or Context.RECEIVER_NOT_EXPORTED))
    }
}
