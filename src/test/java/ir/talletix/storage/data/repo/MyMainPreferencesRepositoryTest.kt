/*
 * Checks that MyMainPreferencesRepository keeps values across a restart. Each withRepository call
 * opens a fresh DataStore on the same file in its own scope and closes that scope before
 * returning, so the second store reads what the first wrote. Two stores must never be active on
 * one file at the same time, which is why the scope is cancelled and joined.
 */
package ir.talletix.storage.data.repo

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import ir.talletix.network.model.ThemeMode
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyMainPreferencesRepositoryTest {
    private val file = File(ApplicationProvider.getApplicationContext<Context>().filesDir, "settings.preferences_pb")

    /**
     * Runs block on a new repository and returns its result; the finally closes the store even
     * when an assertion throws.
     */
    private fun <T> withRepository(block: suspend (MyMainPreferencesRepository) -> T): T {
        // A SupervisorJob keeps one failing child from cancelling the scope's other work.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        try {
            return runBlocking { block(MyMainPreferencesRepository(PreferenceDataStoreFactory.create(scope = scope) { file })) }
        } finally {
            // The file is free for the next store only once the scope's job has completed.
            runBlocking { scope.coroutineContext.job.cancelAndJoin() }
        }
    }

    @Test
    fun themeTokenAndChannelsAreKeptForTheNextStart() {
        withRepository {
            // A theme that was never saved reads as LIGHT.
            assertEquals(ThemeMode.LIGHT, it.getThemeMode().getOrThrow())
            it.saveThemeState(ThemeMode.DARK)
            it.setToken("t-42")
            it.saveChannels(listOf("7_News", "8_Music"))
            it.saveLong("savePlaySecond", 95L)
        }
        withRepository {
            // A new store on the same file sees everything the first one wrote.
            assertEquals(ThemeMode.DARK, it.getThemeStateFlow().first())
            assertEquals("t-42", it.loginToken().getOrNull())
            assertEquals(listOf("7_News", "8_Music"), it.getRadioList().getOrThrow())
            assertEquals(95L, it.readLong("savePlaySecond").getOrNull())
        }
    }

    @Test
    fun landingLinksAreReadUnderTheNamesTheRequestsUse() {
        withRepository {
            // Twelve positional settings; the sixth, tenth and eleventh are the links read back
            // below.
            it.saveLandingSettings("s", "b", "f", "c", "cu", "radio-link", "landing", "about", "1", "reg-link", "data-link", "")
            it.saveRegId("r-1")
            assertEquals("reg-link", it.getRegLink().getOrNull())
            assertEquals("data-link", it.getDataLink().getOrNull())
            // The sixth argument, radio-link, reads back through getSrtLink.
            assertEquals("radio-link", it.getSrtLink().getOrNull())
            assertEquals("r-1", it.getResponse().getOrNull())
        }
    }
}
