package ir.talletix.ui.audioCommand

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.speech.SpeechRecognizer
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.PlayerModelItemsNew
import ir.talletix.ui.landing.LandingMainTest.Companion.idleUntil
import ir.talletix.ui.landing.LandingMainTest.Companion.shownTexts
import ir.talletix.ui.main.MainActivity
import ir.talletix.ui.player.MediaService
import ir.talletix.ui.setting.SettingComponentTest
import ir.talletix.ui.setting.SettingComponentTest.Companion.idleDrawn
import org.junit.After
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSpeechRecognizer
import standin.StandIn
import unnamed.Resource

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
    private lateinit var media: ServiceController<MediaService>
    private lateinit var sheet: ActivityController<AudioCommandActivity>
    private var main: ActivityController<MainActivity>? = null

    /** The system ends the sheet and the player's service after each test (the service's end releases its media session). */
    @After fun finish() {
        if (::sheet.isInitialized) sheet.pause().stop().destroy()
        main?.pause()?.stop()?.destroy()
        runCatching { media.get().player.release() }
        media.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    /** The texts of every window, the sheet's own included. */
    private fun windowTexts() = WindowManagerGlobal.getInstance().windowViews.flatMap { shownTexts(it) }

    /** The voice-command notification is tapped: the system starts what its content intent holds. */
    private fun tapNotification(voice: AudioCommandService): AudioCommandActivity {
        val tap = shadowOf(shadowOf(voice).lastForegroundNotification.contentIntent).savedIntent
        sheet = Robolectric.buildActivity(AudioCommandActivity::class.java, tap).setup()
        idleUntil { sheet.get().mediaService != null && "شروع ضبط صدا" in windowTexts() }
        return sheet.get()
    }

    private fun say(words: String) {
        val results = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(words)) }
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results)
    }

    /** After a first run of the app, which stores the stand-in's radios, words said on the sheet. */
    private fun sayAfterFirstRun(words: String): AudioCommandActivity {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5d41402abc4b2a76")
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { first.get().landingViewModel.radios.value is Resource.Success<*> }
        first.pause().stop().destroy()
        val sheet = tapNotification(playTwoParts().second)
        say(words)
        return sheet
    }

    /** The sheet closes and the system delivers the intent it started to a MainActivity. */
    private fun mainFromSheet(sheet: AudioCommandActivity): MainActivity {
        idleUntil { sheet.isFinishing }
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(sheet).nextStartedActivity).setup().also { main = it }.get()
    }

    /** Drawn rounds with the clock moving on, as on a device: an action waits a second before its follow-up screen, the search field 0.8 s. */
    private fun idleTimed(decor: android.view.View, check: () -> Boolean) =
        idleDrawn(decor) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); check() }

    /** Taps the first node showing text that can be tapped. */
    private fun tap(decor: android.view.View, text: String) {
        fun root(v: android.view.View): RootForTest? =
            v as? RootForTest ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        fun find(n: SemanticsNode): SemanticsNode? = n.takeIf { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
            ?: n.children.firstNotNullOfOrNull { find(it) }
        find(root(decor)!!.semanticsOwner.rootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun playing() = media.get().player.currentMediaItem?.localConfiguration?.uri.toString()

    /** A two-part item plays on MediaService as the system runs it, and the voice service's notification stands. */
    private fun playTwoParts(): Pair<ExoPlayer, AudioCommandService> {
        // Animations off, as on a test device: a recognized command leaves the sheet's spinner turning until the
        // finished activity goes, and Robolectric's self-advancing frames would keep the main looper busy with it.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The system's part: it starts MediaService and hands its binder to whoever binds it.
        val serviceIntent = Intent(app, MediaService::class.java)
        media = Robolectric.buildService(MediaService::class.java, serviceIntent).create().startCommand(0, 1)
        val service = media.get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(serviceIntent, ComponentName(app, MediaService::class.java), service.onBind(serviceIntent))
        val urls = listOf("http://media.example/live/one.m3u8", "http://media.example/audio/two.wav")
        val model = DetailModel(itemId = "7", title = "Radio", type = "audio").apply {
            items = urls.mapIndexed { i, u -> PlayerModelItemsNew(fileKey = "k$i", playUrl = u, name = "item $i") }
        }
        val player = service.setMediaItems(urls.map { MediaItem.fromUri(it) }, model, false)!!
        idleUntil { player.playbackState == Player.STATE_READY && player.isPlaying }
        val voice = Robolectric.buildService(AudioCommandService::class.java).create().startCommand(0, 1).get()
        return player to voice
    }

    /** With an item playing, the notification's tap opens the listening sheet; an unknown phrase leaves the player and says so. */
    @Test
    fun theSheetListensAndAnUnknownPhraseLeavesThePlayer() {
        val (player, voice) = playTwoParts()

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

    /** A recognized "مکث" pauses the player and closes the sheet. */
    @Test
    fun pausePhrasePausesThePlayer() {
        val (player, voice) = playTwoParts()
        val sheet = tapNotification(voice)
        say("مکث")
        idleUntil { sheet.isFinishing }
        assertFalse(player.playWhenReady)
    }

    /** "بعدی" moves to the item's next part and plays it (paused first, so the short stand-in stream cannot end on its own). */
    @Test
    fun nextPhraseMovesToTheNextPart() {
        val (player, voice) = playTwoParts()
        val sheet = tapNotification(voice)
        player.pause()
        say("بعدی")
        idleUntil { sheet.isFinishing }
        assertEquals(1, player.currentMediaItemIndex)
        assertTrue(player.playWhenReady)
    }

    /** "۱ ثانیه جلو" moves the position one second on, within the same part. */
    @Test
    fun seekPhraseMovesThePosition() {
        val (player, voice) = playTwoParts()
        val sheet = tapNotification(voice)
        player.pause()
        player.seekTo(0)
        say("۱ ثانیه جلو")
        idleUntil { sheet.isFinishing }
        assertEquals(0, player.currentMediaItemIndex)
        assertEquals(1000L, player.currentPosition)
    }

    /** "تاریخچه" opens MainActivity on the history screen, which lists the play records. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun historyPhraseOpensTheHistoryScreen() {
        val (_, voice) = playTwoParts()
        val sheet = tapNotification(voice)
        say("تاریخچه")
        idleUntil { sheet.isFinishing }
        val started = shadowOf(sheet).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        // The system delivers the intent; a record played before shows on the screen it opens.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5d41402abc4b2a76")
        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup()
        val played = DetailModel(itemId = "9", title = "شنیده شده", type = "audio").apply { items = listOf(PlayerModelItemsNew(fileKey = "k9", name = "part")) }
        main.get().landingViewModel.databaseRepository.insertPlayRecords(played)
        // Drawn each round, as the system would: the list's rows come up once drawn.
        idleDrawn(main.get().window.decorView) { "شنیده شده" in windowTexts() }
        assertTrue("شنیده شده" in windowTexts())
        main.pause().stop().destroy()
    }

    /** A radio's name opens its centre with its tabs: the live tab's item plays, the programs tab lists its programs. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aRadiosNameOpensItsCentre() {
        val decor = mainFromSheet(sayAfterFirstRun("رادیو نمونه")).window.decorView
        idleDrawn(decor) { shownTexts(decor).count { it == "رادیو نمونه" } == 2 }
        assertTrue(shownTexts(decor).containsAll(listOf("پخش زنده", "جدول پخش", "برنامه‌ها", "آرشیو")))
        tap(decor, "رادیو نمونه")
        idleDrawn(decor) { "/live/1/" in playing() }
        assertEquals("http://media.example:1935/live/1/playlist.m3u8", playing())
        SettingComponentTest.click(decor, "برنامه‌ها")
        idleDrawn(decor) { "برنامه 11" in shownTexts(decor) }
        assertTrue(shownTexts(decor).contains("برنامه 12"))
    }

    /** "<radio> جدول پخش" opens its schedule, where a past entry plays. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aRadiosNameAndScheduleOpensItsSchedule() = tapShownRowPlays("رادیو نمونه جدول پخش", "برنامه ساعت 8")

    /** The words said open a screen that shows row; a tap on it plays the stand-in's item 101. */
    private fun tapShownRowPlays(words: String, row: String) {
        val activity = mainFromSheet(sayAfterFirstRun(words))
        val decor = activity.window.decorView
        idleTimed(decor) { row in shownTexts(decor) }
        tap(decor, row)
        idleDrawn(decor) { activity.landingViewModel.selectedDetailItem.value?.itemId == "101" }
        assertEquals("101", activity.landingViewModel.selectedDetailItem.value?.itemId)
    }

    /** "<radio> آرشیو" opens its archive, where an entry plays. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aRadiosNameAndArchiveOpensItsArchive() = tapShownRowPlays("رادیو نمونه آرشیو", "3600")

    /** "<base> <words>" opens that base's centre, then the search for the words, which lists the matches. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aBasesNameAndWordsSearchesInIt() {
        val activity = mainFromSheet(sayAfterFirstRun("پایگاه موسیقی شب"))
        val decor = activity.window.decorView
        idleTimed(decor) { "قصه شب" in shownTexts(decor) && "موسیقی سنتی" !in shownTexts(decor) }
        assertEquals("1023", activity.landingViewModel.selectedBaseCenterState.value?.id)
        assertTrue(shownTexts(decor).containsAll(listOf("گفتگوی شب", "قصه شب")))
        assertFalse("موسیقی سنتی" in shownTexts(decor))
    }

    /** A name that matches no radio or base leaves the screen as it was and says so. */
    @Test
    fun anUnknownNameLeavesTheScreen() {
        val sheet = sayAfterFirstRun("رادیو ناشناس آرشیو")
        idleUntil { "دستور مفهوم نبود دوباره امتحان کنید" in windowTexts() }
        assertFalse(sheet.isFinishing)
        assertEquals(null, shadowOf(sheet).nextStartedActivity)
    }
}
