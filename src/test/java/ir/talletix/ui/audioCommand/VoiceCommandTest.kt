package ir.talletix.ui.audioCommand

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.view.WindowManagerGlobal
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.PlayerModelItemsNew
import ir.talletix.ui.landing.LandingMainTest.Companion.idleUntil
import ir.talletix.ui.landing.LandingMainTest.Companion.shownTexts
import ir.talletix.ui.player.MediaService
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
import org.robolectric.shadows.ShadowSpeechRecognizer
import standin.StandIn

/** The voice-command notification, tapped while an item plays. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class VoiceCommandTest {
    companion object {
        private var started = false

        @BeforeClass @JvmStatic
        fun startServer() {
            started = runCatching { StandIn.start() }.isSuccess
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            if (started) StandIn.stop()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    /** The texts of every window, the sheet's own included. */
    private fun windowTexts() = WindowManagerGlobal.getInstance().windowViews.flatMap { shownTexts(it) }

    /** The voice-command notification is tapped: the system starts what its content intent holds. */
    private fun tapNotification(voice: AudioCommandService): AudioCommandActivity {
        val tap = shadowOf(shadowOf(voice).lastForegroundNotification.contentIntent).savedIntent
        val sheet = Robolectric.buildActivity(AudioCommandActivity::class.java, tap).setup().get()
        idleUntil { sheet.mediaService != null && "شروع ضبط صدا" in windowTexts() }
        return sheet
    }

    private fun say(words: String) {
        val results = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(words)) }
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results)
    }

    /** With an item playing, the notification's tap opens the listening sheet; an unknown phrase leaves the player and says so. */
    @Test
    fun theSheetListensAndAnUnknownPhraseLeavesThePlayer() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The system's part: it starts MediaService and hands its binder to whoever binds it.
        val serviceIntent = Intent(app, MediaService::class.java)
        val media = Robolectric.buildService(MediaService::class.java, serviceIntent).create().startCommand(0, 1).get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(serviceIntent, ComponentName(app, MediaService::class.java), media.onBind(serviceIntent))
        val urls = listOf("http://media.example/live/one.m3u8", "http://media.example/audio/two.wav")
        val model = DetailModel(itemId = "7", title = "Radio", type = "audio").apply {
            items = urls.mapIndexed { i, u -> PlayerModelItemsNew(fileKey = "k$i", playUrl = u, name = "item $i") }
        }
        val player = media.setMediaItems(urls.map { MediaItem.fromUri(it) }, model, false)!!
        idleUntil { player.playbackState == Player.STATE_READY && player.isPlaying }
        val voice = Robolectric.buildService(AudioCommandService::class.java).create().startCommand(0, 1).get()

        // The tap opens the sheet, listening in Persian.
        val sheet = tapNotification(voice)
        assertTrue(windowTexts().containsAll(listOf("فرمان صوتی", "شروع ضبط صدا")))
        assertEquals("fa", shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).lastRecognizerIntent.getStringExtra("android.speech.extra.LANGUAGE"))

        // An unknown phrase leaves the player as it was and says so.
        say("سلام")
        idleUntil { "دستور مفهوم نبود دوباره امتحان کنید" in windowTexts() }
        assertTrue(windowTexts().contains("سلام"))
        assertTrue(player.playWhenReady)
        assertEquals(0, player.currentMediaItemIndex)
        assertFalse(sheet.isFinishing)
    }
}
