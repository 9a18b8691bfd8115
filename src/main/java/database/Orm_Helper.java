/*
 * Manages the app's SQLite database through ORMLite: it opens DATABASE.db at schema version 10,
 * creates the seven mapped tables on first run and migrates older installs one step at a time.
 * Each DAO getter builds its DAO on first use and keeps it in a public field until close() clears
 * them, so a getter called after close() fetches a new one. getWritableDatabase() can send callers
 * to a database file in external storage when a stored preference flag is set. On that path the
 * helper's onCreate and onUpgrade are not run on the opened file.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import database.model.DownloadItem_Save;
import database.model.InterActionItem_Save;
import database.model.MessageItem_Save;
import database.model.PlayerModelNew_Save;
import database.model.PlaylistItem_Save;
import database.model.ProgramFollow_Save;
import database.model.ReminderModel_Save;

import java.io.File;
import java.sql.SQLException;

import app.config.UserPreferences;

public class Orm_Helper
        extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "DATABASE.db";
    /**
     * Raising this makes Android call onUpgrade with the stored version as oldversion. Each
     * increase needs a matching oldversion < N block there, since onCreate alone runs only for a
     * database that does not exist yet.
     */
    private static final int DATABASE_VERSION =10;
    /**
     * Cached DAOs, filled lazily by the getters below and reset to null in close(). Code that
     * reads one of these public fields directly instead of calling its getter can get null.
     */
    public Dao<PlayerModelNew_Save, String> playerModelNewDao;
    public Dao<DownloadItem_Save, String> downloadItemDao;
    public Dao<MessageItem_Save, String> messageItemDao;
    public Dao<ProgramFollow_Save, String> programFollowDao;
    public Dao<PlaylistItem_Save, Integer> playlistItemDao;
    public Dao<InterActionItem_Save, String> interActionItemDao;
    public Dao<ReminderModel_Save, Integer> reminderModelDao;

    public Orm_Helper(Context context) {
        // Passing null as the cursor factory makes SQLite use its default cursors.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    /**
     * Asks ORMLite's getDao only while the field is null and returns the cached DAO afterwards;
     * the other getters follow the same pattern and pass on any SQLException from getDao.
     */
    public Dao<PlayerModelNew_Save, String> getPlayerModelNewDao() throws SQLException {
        if (this.playerModelNewDao == null) {
            this.playerModelNewDao = getDao(PlayerModelNew_Save.class);
        }
        return this.playerModelNewDao;
    }

    public Dao<DownloadItem_Save, String> getDownloadItemDao() throws SQLException {
        if (this.downloadItemDao == null) {
            this.downloadItemDao = getDao(DownloadItem_Save.class);
        }
        return this.downloadItemDao;
    }

    public Dao<PlaylistItem_Save, Integer> getPlaylistItemDao() throws SQLException {
        if (this.playlistItemDao == null) {
            this.playlistItemDao = getDao(PlaylistItem_Save.class);
        }
        return this.playlistItemDao;
    }
    public Dao<ProgramFollow_Save, String> getProgramFollowDao() throws SQLException {
        if (this.programFollowDao == null) {
            this.programFollowDao = getDao(ProgramFollow_Save.class);
        }
        return this.programFollowDao;
    }
    public Dao<ReminderModel_Save, Integer> getReminderModelDao() throws SQLException {
        if (this.reminderModelDao == null) {
            this.reminderModelDao = getDao(ReminderModel_Save.class);
        }
        return reminderModelDao;
    }

    @Override
    public void close() {
        // Closes the connection first, then drops the cached DAOs so that later getter calls ask
        // getDao again instead of returning a DAO tied to the closed helper.
        super.close();
        this.playerModelNewDao = null;
        this.downloadItemDao = null;
        this.messageItemDao = null;
        this.programFollowDao = null;
        this.playlistItemDao = null;
        this.interActionItemDao = null;
        this.reminderModelDao=null;

    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        // The external copy is tried only when this flag is already true; with the default of
        // false, the helper's normal database in app storage is used.
        if (UserPreferences.sharedPreferences.getBoolean("getDatabaseExist", false)) {

            // Looks for a fixed folder at the root of external storage and for a DATABASE.db file
            // inside it; if either is missing, control falls back to super.getWritableDatabase().
            File file = new File(Environment.getExternalStorageDirectory(), "//Braravex");
            if (file.exists()) {

                File file1 = new File(file.getPath(), "DATABASE.db");
                if (file1.exists()) {
                    UserPreferences.sharedPreferences.edit().putBoolean("getDatabaseExist", true).apply();
                    // Opens the external file directly, bypassing SQLiteOpenHelper, so no version
                    // check, onCreate or onUpgrade runs against it and its schema is used as
                    // found.
                    return SQLiteDatabase.openOrCreateDatabase(file1, null);
                } else {

                    return super.getWritableDatabase();
                }
            } else {

                return super.getWritableDatabase();
            }

        } else {

            return super.getWritableDatabase();

        }

    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {

        try {

            // createTableIfNotExists leaves existing tables alone, which lets onUpgrade call this
            // method again after migrating. A failure is logged and swallowed, so any table after
            // the failing one in this list is not created.
            TableUtils.createTableIfNotExists(connectionSource, PlayerModelNew_Save.class);
            TableUtils.createTableIfNotExists(connectionSource, DownloadItem_Save.class);
            TableUtils.createTableIfNotExists(connectionSource, MessageItem_Save.class);
            TableUtils.createTableIfNotExists(connectionSource, ProgramFollow_Save.class);
            TableUtils.createTableIfNotExists(connectionSource, PlaylistItem_Save.class);
            TableUtils.createTableIfNotExists(connectionSource, InterActionItem_Save.class);
            TableUtils.createTableIfNotExists(connectionSource, ReminderModel_Save.class);
            return;
        } catch (SQLException e) {
            Log.e(Orm_Helper.class.getName(), "Unable to create databases", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldversion, int newversion) {

        Log.d("OrmTestUpgrade", " oldversion=" + oldversion+" oldversion="+newversion);
        // The steps are separate ifs, not else-ifs, so every step above the stored version runs in
        // order: upgrading from version 3 runs the steps for 4 through 10, while a version-9
        // install runs only the version-10 step.
        try {

            //               version 2
            if (oldversion < 2) {
                // Each column is added without a declared type, which SQLite accepts; such columns
                // have no type affinity.
                database.execSQL("ALTER TABLE History ADD COLUMN " + "likeUrl");
                database.execSQL("ALTER TABLE History ADD COLUMN " + "dislikeUrl");
                database.execSQL("ALTER TABLE History ADD COLUMN " + "fileSendURL");
                database.execSQL("ALTER TABLE History ADD COLUMN " + "playlist_name");
            }
//            version 3
            if (oldversion < 3) {
                database.execSQL("ALTER TABLE History ADD COLUMN " + "is_in_download_progress");
            }
//            version 4
            if (oldversion < 4) {
                database.execSQL("ALTER TABLE History ADD COLUMN " + "listen_time_second");
            }
//            version 5
            if (oldversion < 5) {
                // Unlike createTableIfNotExists, createTable fails if the table already exists,
                // and the remaining steps of this try are then skipped.
                TableUtils.createTable(connectionSource, MessageItem_Save.class);
                TableUtils.createTable(connectionSource, PlaylistItem_Save.class);

                database.execSQL("ALTER TABLE History ADD COLUMN " + "shareLink");
                database.execSQL("ALTER TABLE History ADD COLUMN " + "stationId");
                database.execSQL("ALTER TABLE History ADD COLUMN " + "diff_listen_second");
            }
//            version 6
            if (oldversion < 6) {
                TableUtils.createTable(connectionSource, InterActionItem_Save.class);
            }
//            version 7
            if (oldversion < 7) {
                database.execSQL("ALTER TABLE History ADD COLUMN " + "textScroll");
            }
//            version 8
            if (oldversion < 8) {
                database.execSQL("ALTER TABLE History ADD COLUMN " + "commentURL");
            }
//            version 9
            if (oldversion < 9) {
                TableUtils.createTable(connectionSource, ProgramFollow_Save.class);
            }
//            version 10
            if (oldversion < 10) {
                TableUtils.createTable(connectionSource, ReminderModel_Save.class);
            }

            // Runs after all the steps so that every mapped table still absent gets created, while
            // existing tables are left as they are.
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            // Reached only when a TableUtils call above fails. onCreate then creates whichever
            // tables are still missing.
            onCreate(database, connectionSource);
            Log.e(Orm_Helper.class.getName(), "Unable to create databases", e);
        }
    }
}
