/*
 * Seeds the Java app's OrmLite database with two played rows, one playlist title row and one
 * reminder, then starts MainActivity. It waits for the isDatabaseChecked preference and checks
 * that the app graph's Kotlin database holds the playlist and reminder. It also checks that the
 * history screen draws both played titles. After that activity is torn down, a third played row is
 * written and a second start must leave the Kotlin play rows at the first two keys. newDatabase
 * runs before and after the test so that no OrmLite helper outlives it.
 */
package ir.talletix.ui.main

import android.os.Looper
import androidx.activity.compose.setContent
import com.j256.ormlite.android.apptools.OpenHelperManager
import database.Orm_Helper
import database.model.PlayerModelNew_Save
import database.model.PlaylistItem_Save
import database.model.ReminderModel_Save
import ir.talletix.ui.history.HistoryScreen
import ir.talletix.ui.landing.LandingMainTest.Companion.idleUntil
import ir.talletix.ui.landing.LandingMainTest.Companion.shownTexts
import ir.talletix.ui.setting.SettingComponentTest.Companion.idleDrawn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The Java app's history, playlists and reminders reach the Kotlin app at MainActivity's first start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OlderDatabaseCopyTest {
    /**
     * The Robolectric application: both the OrmLite helper lookups and AppViewModelFactory.graph
     * are given this same context.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** OrmLite keeps one helper for the process: each test starts on its own new database. */
    @Before @After
    fun newDatabase() {
        // Closing the helper and then clearing the cached one makes the next getHelper build a new
        // instance instead of returning one bound to an earlier test.
        OpenHelperManager.getHelper(app, Orm_Helper::class.java).close()
        OpenHelperManager.setHelper(null)
    }

    @Test
    fun firstStartCopiesTheJavaAppsRowsOnce() {
        val orm = OpenHelperManager.getHelper(app, Orm_Helper::class.java)
        // Writes one Java-side play row under page "p1", the page the history screen is opened on
        // below, so every row written here belongs to that screen.
        fun played(key: String, title: String) = orm.getPlayerModelNewDao().create(PlayerModelNew_Save().apply {
            setAttach_id(key); setTitle(title); setPageType("program"); setPageId("p1"); setAdded_time(System.currentTimeMillis())
        })
        played("f1", "نخست")
        played("f2", "دوم")
        orm.getPlaylistItemDao().create(PlaylistItem_Save().apply { setPlTitle("صبحگاهی"); setIsTitle(true) })
        orm.getReminderModelDao().create(ReminderModel_Save().apply { setTitle("خبر"); setRemindDate(System.currentTimeMillis() + 3600_000L) })

        // The assertions read the Kotlin side through the graph's database helpers, never through
        // OrmLite, so they see only what was copied.
        val graph = AppViewModelFactory.graph(app)
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        // getOrNull turns a failed read into null, so a failure keeps the loop idling instead of
        // ending the wait.
        idleUntil { runBlocking { graph.preferences.isDatabaseChecked().getOrNull() } == true }
        assertEquals(listOf("صبحگاهی"), graph.database.playlistHelper.getAll().map { it.title })
        assertEquals(listOf("خبر"), graph.database.reminderHelper.reminderDao.getAll().map { it.title })
        val activity = first.get()
        // Replaces MainActivity's content with the history screen alone, so the texts read next
        // are only its rows; comparing as a set ignores their order.
        activity.setContent { HistoryScreen("p1", activity.landingViewModel) {} }
        idleDrawn(activity.window.decorView) { shownTexts(activity.window.decorView).size >= 2 }
        assertEquals(setOf("نخست", "دوم"), shownTexts(activity.window.decorView).toSet())
        first.pause().stop().destroy()

        // A row the Java app keeps after the copy is not copied at a later start.
        played("f3", "سوم")
        val second = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The second start sets no state to wait on, so the looper is idled ten times with 50 ms
        // sleeps, about half a second, giving a copy the chance to run.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        // Only f1 and f2 may be present: f3 was written after the first copy and must not reach
        // the Kotlin table.
        assertEquals(listOf("f1", "f2"), graph.database.playDatabase.playDao.getAll().map { it.id })
        second.pause().stop().destroy()
    }
}
