/*
 * Runs MediaService under Robolectric on SDK 35. One test gives it a two-item playlist and polls
 * the returned player while the service receives "pause" and "next" broadcasts. The other tests
 * cover stopping with no media, the export flag of the service's action receiver, and how many
 * such receivers exist after two starts and after destroy. The StandIn server is started once for
 * the class, and stopServer stops it only if that start did not throw.
 */
package ir.talletix.ui.player

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.PlayerModelItemsNew
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandIn

/** MediaService as the app starts it: a two-item playlist from the stand-in server, then the notification's pause and next. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MediaServiceTest {
    companion object {
        /**
         * Set by startServer; it lets stopServer skip StandIn.stop when the start failed.
         */
        private var started = false

        @BeforeClass @JvmStatic
        fun startServer() {
            // runCatching keeps a throwing start from failing the class setup; the tests still run
            // and stopServer sees false.
            started = runCatching { StandIn.start() }.isSuccess
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            if (started) StandIn.stop()
        }
    }

    /**
     * Polls done for up to 20 s of wall-clock time. Each turn advances the main looper's clock by
     * 50 ms and sleeps 20 ms of real time, so the player's own threads can make progress. On
     * timeout, check throws IllegalStateException naming what.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun playsTheServersStreamAndTheNotificationPausesAndSkips() {
        val service = Robolectric.buildService(MediaService::class.java).create().startCommand(0, 1).get()
        val urls = listOf("http://media.example/live/one.m3u8", "http://media.example/audio/two.wav")
        val model = DetailModel(itemId = "7", title = "Radio", type = "audio").apply {
            items = urls.mapIndexed { i, u -> PlayerModelItemsNew(fileKey = "k$i", playUrl = u, name = "item $i") }
        }
        // setMediaItems returns a nullable player; !! makes a null result fail the test here
        // instead of in the waits below.
        val player = service.setMediaItems(urls.map { MediaItem.fromUri(it) }, model, false)!!

        // Both are required: STATE_READY alone would also hold for a loaded but paused player.
        idleUntil("the stream to play") { player.playbackState == Player.STATE_READY && player.isPlaying }

        service.sendBroadcast(Intent("pause"))
        // The pause broadcast has to clear playWhenReady; isPlaying is then checked as the visible
        // effect.
        idleUntil("pause") { !player.playWhenReady }
        assertFalse(player.isPlaying)

        service.sendBroadcast(Intent("next"))
        // Index 1 is the second URL. playWhenReady still being true shows that "next" did not also
        // pause.
        idleUntil("the next item") { player.currentMediaItemIndex == 1 }
        assertTrue(player.playWhenReady)
    }

    @Test
    fun stopBeforeAnyMediaStopsTheService() {
        // Only create is called, with no startCommand and no media, so stopPlayback runs on a
        // service that never played.
        val service = Robolectric.buildService(MediaService::class.java).create().get()
        service.stopPlayback()
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun itsActionReceiverTakesNoOtherAppsBroadcasts() {
        Robolectric.buildService(MediaService::class.java).create().get().registerActionReceiver()
        // The receiver is picked by the "play" action in its filter; first throws if no receiver
        // is registered with it.
        val receiver = shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.first { it.intentFilter.hasAction("play") }
        // Masking with both export bits ignores any other flags and requires NOT_EXPORTED alone.
        // For example, flags of NOT_EXPORTED plus an unrelated bit still compare equal.
        assertEquals(Context.RECEIVER_NOT_EXPORTED, receiver.flags and (Context.RECEIVER_EXPORTED or Context.RECEIVER_NOT_EXPORTED))
    }

    @Test
    fun aSecondStartKeepsOneActionReceiverAndDestroyUnregistersIt() {
        // Two startCommand calls, with start ids 1 and 2, follow a single create.
        val controller = Robolectric.buildService(MediaService::class.java).create().startCommand(0, 1).startCommand(0, 2)
        fun receivers() = shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.count { it.intentFilter.hasAction("play") }
        // After two starts, exactly one receiver with "play" must be registered; after destroy,
        // none.
        assertEquals(1, receivers())
        controller.destroy()
        assertEquals(0, receivers())
    }
}
