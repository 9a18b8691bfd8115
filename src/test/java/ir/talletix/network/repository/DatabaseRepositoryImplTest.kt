/*
 * Checks DatabaseRepositoryImpl against a Robolectric PlayDatabaseHelper, covering play records
 * with listen time, playlists and reminders. Every helper handed to the repository wraps a table
 * of the one db, so a test can write through the repository and read the result straight back from
 * db, playlists or the reminder helper. The detail helper builds one two-part item, and tests pass
 * copies that differ only in the first part's play position.
 */
package ir.talletix.network.repository

import android.content.Context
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
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.PlayerModelItemsNew
import ir.talletix.network.model.PlaylistModel
import ir.talletix.network.model.ReminderModel
import kotlinx.coroutines.flow.first
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.CityRepository
import unnamed.PreferencesStore
import unnamed.toEntity

@RunWith(RobolectricTestRunner::class)
class DatabaseRepositoryImplTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Shared by every helper below; each helper is built over one of its tables, so all of them
     * see the same data.
     */
    private val db = PlayDatabaseHelper(context)
    /**
     * Preferences in a file under the app's files directory, used here only to build the ApiClient
     * for the detail data source.
     */
    private val prefs = CityRepository(PreferenceDataStoreFactory.create { File(context.filesDir, "test.preferences_pb") })
    /**
     * Kept as a field so tests can read playlist rows directly; the same instance also goes to
     * MediaFileHelper and to the repository.
     */
    private val playlists = PlaylistHelperImpl(db.playlistTable)
    private val repository = DatabaseRepositoryImpl(
        db, PlayRecordHelper(db.serialTable), DownloadHelper(db.downloadTable), ListenHelper(db.programTable),
        PreferencesStore(db.downloadTable), MediaFileHelper(db.playDao, playlists), ListenTimeHelper(ListenTimeHelper.Dao(db.listenTimeTable)),
        ReminderHelperImpl(db.reminderTable), playlists, DetailDataSourceImpl(ApiClient.create(prefs), db),
    )

    /**
     * With position left null, the model stands for an item with no saved position; only the first
     * part, fileKey f-1, takes the value.
     */
    private fun detail(position: Long? = null) = DetailModel(
        itemId = "item-1", title = "Morning show", pageId = "p1", type = "archive",
        items = listOf(PlayerModelItemsNew(fileKey = "f-1", name = "Part 1", playPosition = position), PlayerModelItemsNew(fileKey = "f-2", name = "Part 2")),
    )

    @Test
    fun playPositionAndListenTimeAreRecordedAndFoundAgain() = runBlocking {
        repository.insertDetail(detail())
        // Two updates in a row: the later 75 000 must replace the earlier 61 000, as the assertion
        // below expects.
        repository.updatePlayRecord(detail(position = 61_000L), 30L)
        repository.updatePlayRecord(detail(position = 75_000L), 14L)
        repository.insertListenTime(detail(), 44L)
        // Reads the stored record back by its first part's key, bypassing the repository.
        val record = db.getDetailByFileKey("f-1")!!.items!!.first()
        assertEquals(75_000L, record.playPosition)
        // The 44 from insertListenTime lands on the same record as the play position.
        assertEquals(44L, record.listenTimeSecond)
        assertEquals(listOf(44L), repository.getAllListens().map { it.count })
        assertEquals(1, repository.getListenTimeFromDateAndPageId().size)
    }

    @Test
    fun playlistIsCreatedFilledAndPlayedFromTheList() = runBlocking {
        assertTrue(repository.addNewPlaylist("Favourites") > 0)
        assertTrue(repository.isPlaylistExist("Favourites"))
        repository.addToPlaylist(PlaylistModel(title = "Favourites"), detail(), 90)
        val rows = playlists.getAllPlaylistItem().first()
        // Expected rows: a title row counting 1 item, then the one file row with a count of 0.
        assertEquals(listOf(true to 1, false to 0), rows.map { it.isTitle to it.count })
        // Only the file rows, title rows dropped, are copied into an ArrayList for
        // createMediaDetailFromPlaylist.
        val files = ArrayList(rows.filter { it.isTitle == false })
        // Only the text after " - " is compared, so whatever prefix the built name carries does
        // not matter.
        assertEquals("Part 1", repository.createMediaDetailFromPlaylist(files, 0).items!!.single().name!!.substringAfter(" - "))
        repository.deletePlaylistItem(files.first())
        // Once the only file row is deleted, just the title row is left, its count back to 0.
        assertEquals(0, playlists.getAllPlaylistItem().first().single().count)
    }

    @Test
    fun reminderIsStoredAndListed() = runBlocking {
        repository.reminderHelper.reminderDao.insert(ReminderModel(title = "News at nine", remindDate = 5L).toEntity())
        repository.reminderHelper.reminderDao.insert(ReminderModel(title = "Quiz", remindDate = 6L).toEntity())
        // Ids come back as 1 and 2 in insert order, so the table starts empty in each test.
        assertEquals(listOf(1 to "News at nine", 2 to "Quiz"), repository.reminderHelper.getAllReminders().first().map { it.id to it.title })
    }
}
