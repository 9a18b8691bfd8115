/*
 * Drives LandingRepositoryImpl, RadioRepositoryImpl and ApiRepository over HTTP against the
 * StandIn server, which the companion starts before the class and stops after it. All repositories
 * share one ApiClient built from prefs, so settings a test saves there go into the requests that
 * follow. The tests cover landing followed by user registration, caching radio channels into
 * prefs, the on-air flow seen by a collector that stops early, and an unresolvable host.
 */
package ir.talletix.network.repository

import android.content.Context
import android.provider.Settings
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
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
import ir.talletix.network.model.LandingPageModel
import ir.talletix.network.model.UserRegModel
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandIn
import unnamed.CityRepository
import unnamed.PreferencesStore
import unnamed.Resource

/** The repositories' calls against the stand-in server (stubs/server), through the hosts the code names. */
@RunWith(RobolectricTestRunner::class)
class NetworkRepositoriesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = CityRepository(PreferenceDataStoreFactory.create { File(context.filesDir, "landing.preferences_pb") })
    private val api = ApiClient.create(prefs)
    private val db = PlayDatabaseHelper(context)
    private val playlists = PlaylistHelperImpl(db.playlistTable)
    private val landing = LandingRepositoryImpl(
        context, ApiRepository(api),
        DatabaseRepositoryImpl(
            db, PlayRecordHelper(db.serialTable), DownloadHelper(db.downloadTable), ListenHelper(db.programTable),
            PreferencesStore(db.downloadTable), MediaFileHelper(db.playDao, playlists), ListenTimeHelper(ListenTimeHelper.Dao(db.listenTimeTable)),
            ReminderHelperImpl(db.reminderTable), playlists, DetailDataSourceImpl(api, db),
        ),
        prefs,
    )

    @Test
    fun landingLoadsAndItsRegistrationIsKeptForTheNextStart() = runBlocking {
        // Sets a fixed ANDROID_ID before the first landing call.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5d41402abc4b2a76")
        // last() takes the flow's final emission, after any Loading; the cast fails the test
        // unless that emission is Success.
        val page = (landing.getInitApi().last() as Resource.Success<LandingPageModel>).data
        assertTrue(page.regID!!.isNotEmpty())
        // Saves only the links the landing page returned (radio address, userReg, userData), with
        // the other settings blank or "0", before the user call.
        prefs.saveLandingSettings("", "", "", "", "", page.radioAddress.orEmpty(), "", "", "0", page.userReg.orEmpty(), page.userData.orEmpty(), "")
        prefs.saveRegId(page.regID!!)
        prefs.saveLong("savePlaySecond", 40L)
        val reg = (landing.getUserApi().last() as Resource.Success<UserRegModel>).data
        // The registration ID returned by the user call must match the one landing issued.
        assertEquals(page.regID, reg.regID)
    }

    @Test
    fun radioChannelsAreKeptAsIdAndTitle() = runBlocking {
        // getRadios both fetches the channels and stores them; the assertion compares what it
        // stored.
        val radios = (RadioRepositoryImpl(prefs, ApiRepository(api)).getRadios().last() as Resource.Success).data
        // Each channel is stored as "id_title", in the order the server sent them.
        assertEquals(radios.channels!!.map { it.id + "_" + it.title }, prefs.getRadioList().getOrThrow())
    }

    @Test
    fun aCollectorThatStopsAtTheOnAirAnswerGetsIt() = runBlocking {
        // first stops collecting at the first emission that is not Loading, which cancels the
        // flow; that emission must already be Success.
        val onAir = RadioRepositoryImpl(prefs, ApiRepository(api)).getOnAir("http://api.radio.example/onair/1/?ch=1").first { it !is Resource.Loading }
        assertTrue(onAir is Resource.Success)
    }

    @Test
    fun anUnknownHostIsNoConnection() = runBlocking {
        // The reserved .invalid domain never resolves, so the flow must emit exactly Loading and
        // then NoConnection.
        assertEquals(listOf(Resource.Loading, Resource.Error.NoConnection), ApiRepository(api).fetchMediaDetail("https://nowhere.invalid/item/1/").toList())
    }

    companion object {
        // Other test JVMs on this machine may hold the stand-in's ports for a while: wait for them.
        @BeforeClass @JvmStatic fun start() {
            // Up to 120 tries, one second apart, about two minutes in all.
            repeat(120) {
                try {
                    // The first start that succeeds returns, which ends the loop.
                    return StandIn.start()
                } catch (e: java.net.BindException) {
                    // Clears any half-started state before the next try; a failure to stop is
                    // ignored.
                    runCatching { StandIn.stop() }
                    Thread.sleep(1000)
                }
            }
            // One last try, whose BindException is left to fail the class.
            StandIn.start()
        }

        @AfterClass @JvmStatic fun stop() = StandIn.stop()
    }
}
