/*
 * Calls ApiRepository against the StandIn server, which is started once for the class and stopped
 * after it. The repository uses an ApiClient built with base URL API and a CityRepository backed
 * by a preferences DataStore file in the app's files dir. Each call returns a flow of Resource
 * values: one test takes last() as the final state to add a comment, read it back and fetch two
 * pages of episodes; the other stops at the first Success.
 */
package ir.talletix.network

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import ir.talletix.network.model.CommentModel
import ir.talletix.network.model.ProgramEpisodeModel
import ir.talletix.network.repository.ApiRepository
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandIn
import unnamed.CityRepository
import unnamed.Resource

/**
 * ApiRepository's fixed-path calls, through ApiClient, against the stand-in server (stubs/server). Plain HTTP with
 * Conscrypt on: the first OkHttp client of a Conscrypt-off sandbox at times fails to build
 * ("Not a Conscrypt trust manager").
 */
@RunWith(RobolectricTestRunner::class)
class ApiRepositoryStandInTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val repository = ApiRepository(ApiClient.create(CityRepository(PreferenceDataStoreFactory.create { File(context.filesDir, "api.preferences_pb") }), API))

    @Test
    fun addedCommentIsListedAndEpisodesComeInPages() = runBlocking {
        // last() collects the whole flow, so the comment is added before the list is requested.
        repository.addComment("سلام از آزمون", "آزمون", "2051", "radio").last()
        // The full listing URL is passed, and its id 2051 is the one the comment was added under.
        val comments = (repository.getComments(API + "interactions/listcomments/?id=2051").last() as Resource.Success<CommentModel>).data
        // The comment just added is expected first in the list.
        assertEquals("سلام از آزمون", comments.items[0].text)
        val first = (repository.getEpisodes(1, "p11").last() as Resource.Success<ProgramEpisodeModel>).data
        val second = (repository.getEpisodes(2, "p11").last() as Resource.Success<ProgramEpisodeModel>).data
        // Page 1 of program p11 is full, holding StandIn.PAGE episodes, and page 2 starts with a
        // different episode.
        assertEquals(StandIn.PAGE, first.episodes.size)
        assertNotEquals(first.episodes[0].epgid, second.episodes[0].epgid)
    }

    @Test
    fun callerThatStopsAtTheFirstSuccessGetsIt() = runBlocking {
        // first cancels collection at the first Success and throws NoSuchElementException if the
        // flow ends without one.
        val staff = repository.getStaff("p11").first { it is Resource.Success }
        assertTrue(staff is Resource.Success)
    }

    companion object {
        private const val API = "http://api.radio.example/"

        @BeforeClass @JvmStatic fun start() = StandIn.start()

        @AfterClass @JvmStatic fun stop() = StandIn.stop()
    }
}
