/*
 * Builds the screens' view models over the StandIn server and a Robolectric database, then checks
 * their state flows. Each test starts calls on the view models and polls with waitFor, because
 * results arrive later on the main looper. The server runs once for the whole class; one test
 * stops and restarts it to make a page fail. All view models share the one database repository, so
 * data a test inserts directly is what they load.
 */
package ir.talletix.ui

import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import ir.talletix.database.dbhelper.DownloadHelper
import ir.talletix.database.dbhelper.ListenHelper
import ir.talletix.database.dbhelper.ListenTimeHelper
import ir.talletix.database.dbhelper.MediaFileHelper
import ir.talletix.database.dbhelper.PlayDatabaseHelper
import ir.talletix.database.dbhelper.PlayRecordHelper
import ir.talletix.database.dbhelper.PlaylistHelperImpl
import ir.talletix.database.dbhelper.ReminderHelperImpl
import ir.talletix.network.ApiClient
import ir.talletix.network.datasource.DetailDataSourceImpl
import ir.talletix.network.model.CommentBodyModel
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.ReminderModel
import ir.talletix.network.repository.ApiRepository
import ir.talletix.network.repository.AuthRepository
import ir.talletix.network.repository.DatabaseRepositoryImpl
import ir.talletix.network.repository.RadioRepositoryImpl
import ir.talletix.ui.listenTime.ListenTimeViewModel
import ir.talletix.ui.profile.CompleteProfileViewModel
import ir.talletix.ui.profile.ProfileViewModel
import ir.talletix.ui.profile.UiState
import ir.talletix.ui.program.ProgramDetailViewModel
import ir.talletix.ui.program.episode.ProgramEpisodeViewModel
import ir.talletix.ui.program.toProgramHomeModel
import ir.talletix.ui.program.wall.ProgramWallViewModel
import ir.talletix.ui.radio.comment.CommentRepository
import ir.talletix.ui.radio.comment.CommentViewModel
import ir.talletix.ui.radio.schedule.TimeScheduleViewModel
import ir.talletix.ui.remind.ReminderViewModel
import java.io.File
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIn
import unnamed.CityRepository
import unnamed.PreferencesStore
import unnamed.Resource
import unnamed.toEntity

/** The screens' view models, built as the app builds them, on the stand-in server's data. */
@RunWith(RobolectricTestRunner::class)
class ScreensViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = CityRepository(PreferenceDataStoreFactory.create { File(context.filesDir, "screens.preferences_pb") })
    private val service = ApiClient.create(prefs)
    private val api = ApiRepository(service)
    private val db = PlayDatabaseHelper(context)
    private val playlists = PlaylistHelperImpl(db.playlistTable)
    private val database = DatabaseRepositoryImpl(
        db, PlayRecordHelper(db.serialTable), DownloadHelper(db.downloadTable), ListenHelper(db.programTable),
        PreferencesStore(db.downloadTable), MediaFileHelper(db.playDao, playlists), ListenTimeHelper(ListenTimeHelper.Dao(db.listenTimeTable)),
        ReminderHelperImpl(db.reminderTable), playlists, DetailDataSourceImpl(service, db),
    )

    /** Runs the main looper until the condition holds (the view models resume there). */
    private fun waitFor(condition: () -> Boolean) {
        // A 15-second deadline; past it, check throws with "timed out".
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Idling runs whatever the main looper has queued, including coroutine resumptions;
            // the sleep gives background requests time to finish.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun programPageShowsItsEpisodesAndWall() {
        // The program id p11 reaches the page's view model through its saved state.
        val page = ProgramDetailViewModel(api, database, context, SavedStateHandle(mapOf("id" to "p11")))
        val episodes = ProgramEpisodeViewModel(api, database)
        val wall = ProgramWallViewModel(api, database)
        episodes.getProgramEpisodes("p11")
        wall.getProgramWall("p11", false)
        // Waits for three results: the program stored in the database, the episode list, and p11's
        // wall entry.
        waitFor { database.listenHelper.getProgram("p11") != null && episodes.items.value != null && wall.programWallsFlow.value["p11"] != null }
        assertEquals("برنامه 11", page.program.value!!.programName)
        // the copy kept for offline use reads back as the page's model
        assertEquals("برنامه 11", database.listenHelper.getProgram("p11")!!.toProgramHomeModel().programName)
        assertEquals("قسمت 1", episodes.items.value!!.first().description1)
        // After the first page loads, page holds 2, the next page to request.
        assertEquals(2, episodes.page.value)
        // One wall page holds StandIn.PAGE entries.
        assertEquals(StandIn.PAGE, wall.programWallsFlow.value["p11"]!!.size)
    }

    @Test
    fun episodesPageOnUntilAnEmptyPageEndsTheList() {
        val episodes = ProgramEpisodeViewModel(api, database)
        // Three calls, each waited on until page reaches next and loading has ended, before the
        // next call starts.
        for (next in 2..4) {
            episodes.getProgramEpisodes("p11")
            waitFor { episodes.page.value == next && !episodes.isLoading.value }
        }
        // The third page is expected to be empty, so these six items come from the first two
        // pages.
        assertEquals(6, episodes.items.value!!.size)
        // the empty third page ended the list: a further call asks for nothing
        episodes.getProgramEpisodes("p11")
        // There is no state change to wait for, so a fixed pause; page must still read 4.
        Thread.sleep(300)
        assertEquals(4, episodes.page.value)
    }

    @Test
    fun episodesPageOnAfterAFailedPage() {
        val episodes = ProgramEpisodeViewModel(api, database)
        // With the server stopped, the request fails.
        StandIn.stop()
        try {
            episodes.getProgramEpisodes("p11")
            waitFor { episodes.errorMessage.value != null && !episodes.isLoading.value }
        } finally {
            // Restarted in finally, so later tests still have a server even if the wait times out.
            StandIn.start()
        }
        // the server answers again: the next call fetches the page that failed
        episodes.getProgramEpisodes("p11")
        waitFor { episodes.items.value != null }
        // Episode 1 shows first, so the page that failed was fetched again rather than skipped.
        assertEquals("قسمت 1", episodes.items.value!!.first().description1)
    }

    @Test
    fun wallPagesOfTwoProgramsDoNotMix() {
        val wall = ProgramWallViewModel(api, database)
        wall.getProgramWall("p11", false)
        waitFor { wall.programWallsFlow.value["p11"] != null }
        wall.getProgramWall("p21", false)
        // Walls are kept per program id in programWallsFlow, so each program is paged on its own.
        waitFor { wall.programWallsFlow.value["p21"] != null }
        // p11's next page follows its first, though another program was paged in between
        wall.getProgramWall("p11", false)
        waitFor { wall.programWallsFlow.value["p11"]!!.size > StandIn.PAGE }
        // p11 now holds its first two pages, six entries.
        assertEquals(6, wall.programWallsFlow.value["p11"]!!.size)
    }

    @Test
    fun commentIsPostedAndListed() {
        // itemId and chId reach the view model through its saved state, and the comment body reads
        // them back from it.
        val comments = CommentViewModel(CommentRepository(api), SavedStateHandle(mapOf("itemId" to "101", "chId" to "1")))
        comments.sendComment(CommentBodyModel(itemId = comments.itemId, chId = comments.chId), "برنامه خوبی بود")
        waitFor { comments.sendCommentResult.value != null }
        // Reads the list back through ApiRepository directly, taking the last emission after
        // Loading.
        val listed = runBlocking { api.getComments("http://api.radio.example/comments/1/?it=101").toList().last() }
        assertEquals("برنامه خوبی بود", (listed as Resource.Success).data.items.first().text)
    }

    @Test
    fun radioScheduleListsADay() {
        val schedule = TimeScheduleViewModel(RadioRepositoryImpl(prefs, api), api)
        schedule.getTimeSchedule("http://api.radio.example/epg/1/")
        waitFor { schedule.scheduleFlow.value != null }
        assertEquals("108", schedule.scheduleFlow.value!!.records!!.first().epgId)
        // the archive's hour: its play address answers with the hour's item
        schedule.getArchiveDetail("http://api.radio.example/archive/1/?t=8")
        waitFor { schedule.detailFlow.value != null }
        assertEquals("101", schedule.detailFlow.value!!.itemId)
    }

    @Test
    fun reminderIsSetAndListed() {
        val reminders = ReminderViewModel(database)
        // Inserted straight into the table after the view model is built, so its items flow has to
        // pick up the change.
        db.reminderTable.insert(ReminderModel(title = "برنامه صبح", programId = "p11", remindDate = 1_797_328_800_000L).toEntity())
        waitFor { reminders.items.value.isNotEmpty() }
        assertEquals("برنامه صبح", reminders.items.value.single().title)
    }

    @Test
    fun profileIsEditedAndShown() {
        val profile = ProfileViewModel(prefs, AuthRepository(service), database)
        // Sign-up and then verification with the code StandIn gives for that number, each step
        // awaited on uiState.
        profile.signUpUser("09120000000", "device-1")
        waitFor { profile.uiState.value == UiState.Success }
        profile.verifyUser("09120000000", "device-1", StandIn.code("09120000000"))
        waitFor { profile.uiState.value == UiState.Verified }
        val edit = CompleteProfileViewModel(AuthRepository(service), prefs)
        // The edit view model loads the user data on its own; waits for it before editing.
        waitFor { edit.userData.value != null }
        edit.updateUserProfile("مریم", "", "09120000001", "", "3", "")
        waitFor { edit.saveSuccess.value && edit.userData.value?.title == "مریم" }
        assertEquals("09120000001", edit.userData.value!!.phoneNumber)
        // The new name must also have been written to prefs.
        assertEquals("مریم", runBlocking { prefs.getName().getOrNull() })
    }

    @Test
    fun listenTimeChartShowsRecordedTimes() {
        // Recorded before the view model is built, so its first load includes it.
        runBlocking { database.insertListenTime(DetailModel(itemId = "101", title = "آوای صبح", pageId = "p11"), 95L) }
        val listen = ListenTimeViewModel(database)
        waitFor { listen.currentPlaylistFlow.value != null }
        // A single chart group holding the one count of 95.
        assertEquals(listOf(95L), listen.currentPlaylistFlow.value!!.single().map { it.count })
    }

    companion object {
        /**
         * The server is started once for the whole class and stopped after the last test.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() = StandIn.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = StandIn.stop()
    }
}
