/*
 * Opens play_database.db at version 1 and exposes one JsonTable per table, each row being an
 * entity stored as JSON under a text id. onCreate creates every table listed in TABLES with the
 * same shape. The detail lookups read all play records and map the matches to DetailModel.
 */
package ir.talletix.database.dbhelper

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import ir.talletix.database.model.DownloadEntity
import ir.talletix.database.model.ListenTimeEntity
import ir.talletix.database.model.MainPlayEntity
import ir.talletix.database.model.PlaylistEntity
import ir.talletix.database.model.ProgramEntity
import ir.talletix.database.model.ReminderEntity
import ir.talletix.database.model.SerialEntity
import ir.talletix.network.model.DetailModel

/** The app's database: play records, listen times, playlists, reminders, downloads, programs, serials. */
class PlayDatabaseHelper(context: Context) : SQLiteOpenHelper(context, "play_database.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // JsonTable's queries rely on this id and json shape. A new table must also be added to
        // TABLES, or its queries fail.
        TABLES.forEach { db.execSQL("CREATE TABLE $it (id TEXT PRIMARY KEY, json TEXT NOT NULL)") }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * Only the tables given a setter renumber entities whose key is "0" on insert. main_play,
     * download, program and serial store the key the entity carries.
     */
    val playDao = MainPlayHelperImpl(JsonTable(this, "main_play", MainPlayEntity::class.java, { it.id }))
    val listenTimeTable = JsonTable(this, "listen_time", ListenTimeEntity::class.java, { it.id.toString() }, { e, id -> e.id = id })
    val playlistTable = JsonTable(this, "playlist", PlaylistEntity::class.java, { it.id.toString() }, { e, id -> e.id = id })
    val reminderTable = JsonTable(this, "reminder", ReminderEntity::class.java, { it.id.toString() }, { e, id -> e.id = id })
    val downloadTable = JsonTable(this, "download", DownloadEntity::class.java, { it.id })
    val programTable = JsonTable(this, "program", ProgramEntity::class.java, { it.programId })
    val serialTable = JsonTable(this, "serial", SerialEntity::class.java, { it.serialId })

    fun getDetailByFileKey(fileKey: String): DetailModel? = getDetailsByFileKeys(listOf(fileKey)).firstOrNull()

    /**
     * Returns one detail per matching record in insertion order, so a file recorded twice gives
     * two details.
     */
    fun getDetailsByFileKeys(fileKeys: List<String>): List<DetailModel> =
        playDao.getAll().filter { it.fileId in fileKeys }.map { MainPlayEntityMapper.toDetailModel(it) }

    fun getDetailByItemId(itemId: String): DetailModel? = getDetailsByItemIds(listOf(itemId)).firstOrNull()

    fun getDetailsByItemIds(ids: List<String>): List<DetailModel> =
        playDao.getAll().filter { it.itemId in ids }.map { MainPlayEntityMapper.toDetailModel(it) }

    companion object {
        private val TABLES = listOf("main_play", "listen_time", "playlist", "reminder", "download", "program", "serial")
    }
}
