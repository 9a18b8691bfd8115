/*
 * Exercises the storage AsyncTasks against a real OrmLite database under Robolectric. Each test
 * seeds rows through the player-history DAO or through one task, runs further tasks with run(),
 * and then asserts on what the DAO or a task callback returns. run() blocks until the background
 * work is done and then drains the main looper, so callbacks posted there have filled the test's
 * lists or arrays before the assertions run. The @After method closes the shared helper and clears
 * it from OpenHelperManager, so the next test's getHelper call opens a new one.
 */
package app.data.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import database.Orm_Helper;
import database.model.PlayerModelNew_Save;
import database.model.PlaylistItem_Save;
import database.model.ProgramFollow_Save;
import database.model.ReminderModel_Save;

import ir.braravex.MainApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import restOptions.BaseResponseModel;
import restOptions.restModel.PlayerModelItemsNew;
import restOptions.restModel.PlayerModelNew;

/** The OrmLite tasks, each run as the screens run them: in the background, answering on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class StorageTasksTest {

    /** The tasks keep one shared helper open; each test starts on a new database. */
    @After
    public void closeDatabase() {
        OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class).close();
        OpenHelperManager.setHelper(null);
    }

    /**
     * execute() starts the background work, and get() waits up to ten seconds for it, throwing a
     * TimeoutException if that runs out. The idle() afterwards runs onPostExecute and anything
     * else queued on the main looper, which is where the tasks hand results to their callbacks.
     */
    private static void run(AsyncTask<Void, ?, ?> task) throws Exception {
        task.execute().get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a playlist entry marked as a title row, in the form that SavePlaylistTask receives in
     * the playlist tests below.
     */
    private static PlaylistItem_Save title(String name) {
        PlaylistItem_Save item = new PlaylistItem_Save();
        item.plTitle = name;
        item.isTitle = true;
        return item;
    }

    /**
     * Gets the DAO from the same shared helper the tasks use, so rows created here are seen by the
     * tasks and rows the tasks write can be queried here. The tests key rows by the attach id:
     * setAttach_id("f2") is later found with queryForId("f2").
     */
    private static Dao<PlayerModelNew_Save, String> history() throws Exception {
        return OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class).getPlayerModelNewDao();
    }

    /** A stored part of the player below, page p1. */
    private static PlayerModelNew_Save storedPart(String fileKey) {
        PlayerModelNew_Save row = new PlayerModelNew_Save();
        row.setAttach_id(fileKey);
        row.setPageType("program");
        row.setPageId("p1");
        return row;
    }

    /** A player as the server sends it: no download, position or chosen part of its own. */
    private static PlayerModelNew player(String... fileKeys) {
        // Each file key becomes one part with an empty download list. The title, itemid and page
        // fields match storedPart's page, so the rows the tasks save line up with rows seeded
        // there.
        PlayerModelNew model = new PlayerModelNew();
        model.title = "News";
        model.itemid = "i1";
        model.pageType = "program";
        model.pageId = "p1";
        model.tags = new ArrayList<>();
        model.items = new ArrayList<>();
        for (String key : fileKeys) {
            PlayerModelItemsNew part = new PlayerModelItemsNew();
            part.FileKey = key;
            part.download = new ArrayList<>();
            model.items.add(part);
        }
        return model;
    }

    @Test
    public void playingADownloadedItemAgainKeepsItsDownloadAndPosition() throws Exception {
        // Seeds f2 as already downloaded, with a path and a position of 30000 ms. The task then
        // saves a fresh server player containing f2. The download flag, path and position must
        // survive, while the title "News" comes from the new player.
        PlayerModelNew_Save row = storedPart("f2");
        row.setIs_downloaded(true);
        row.setDownload_path("/sdcard/f2.mp3");
        row.setPlayPosition(30000L);
        history().create(row);

        run(new SaveFileAttachmentsTask(player("f2"), 0, "program", "p1", "channel"));
        PlayerModelNew_Save saved = history().queryForId("f2");
        assertTrue(saved.getIs_downloaded());
        assertEquals("/sdcard/f2.mp3", saved.getDownload_path());
        assertEquals(Long.valueOf(30000L), saved.getPlayPosition());
        assertEquals("News", saved.getTitle());
    }

    @Test
    public void aDownloadAskedBeforeAPartIsChosenSavesEveryPart() throws Exception {
        // "f3" is the part asked for, but rows must exist afterwards for both f3 and f4, not only
        // the one requested.
        run(new SavePlayerModelsTask(player("f3", "f4"), "f3", "program", "p1"));
        assertNotNull(history().queryForId("f3"));
        assertNotNull(history().queryForId("f4"));
    }

    @Test
    public void reportedListenSecondsAddToTheStoredListenTime() throws Exception {
        // The stored total is 100 s and the pending difference is 30 s. The rows read by
        // ListenedItemsTask are handed to UpdateListenTimeTask, and the stored total must become
        // 100 + 30 = 130.
        PlayerModelNew_Save row = storedPart("f5");
        row.setListen_time_second(100);
        row.setDiff_listen_second(30);
        history().create(row);

        List<PlayerModelNew_Save> listened = new ArrayList<>();
        run(new ListenedItemsTask(listened::addAll));
        run(new UpdateListenTimeTask(listened));
        assertEquals(Integer.valueOf(130), history().queryForId("f5").getListen_time_second());
    }

    @Test
    public void playlistIsSavedAndReadBack() throws Exception {
        // The save callback is ignored here. PlaylistTask reads every playlist back as a list of
        // lists, and the first entry of the only list must carry the saved title.
        run(new SavePlaylistTask(title("صبح"), null, model -> { }));
        List<List<PlaylistItem_Save>> read = new ArrayList<>();
        run(new PlaylistTask(read::addAll));
        assertEquals(1, read.size());
        assertEquals("صبح", read.get(0).get(0).getPlTitle());
    }

    @Test
    public void secondPlaylistWithTheSameTitleIsRefused() throws Exception {
        // A two-slot array lets the lambdas, which may only capture effectively final variables,
        // record each save's answer. The first save of the title must report true and the second,
        // with the same title, false.
        BaseResponseModel[] answers = new BaseResponseModel[2];
        run(new SavePlaylistTask(title("شب"), null, model -> answers[0] = model));
        run(new SavePlaylistTask(title("شب"), null, model -> answers[1] = model));
        assertTrue(answers[0].getStatus());
        assertFalse(answers[1].getStatus());
    }

    @Test
    public void listenedPositionIsSavedAndFoundAgain() throws Exception {
        // The row uses key f1, item i1 and page program/p1, the same values later passed to
        // UpdatePlaybackTask. ListenedItemsTask must then return exactly one row, holding the
        // position 45000.
        PlayerModelNew_Save row = new PlayerModelNew_Save();
        row.setAttach_id("f1");
        row.setItemid("i1");
        row.setPageType("program");
        row.setPageId("p1");
        OpenHelperManager.getHelper(MainApp.getAppContext(), Orm_Helper.class).getPlayerModelNewDao().create(row);

        run(new UpdatePlaybackTask("f1", "i1", 0, "program", "p1", 30, 45000L, 0.25f));
        List<PlayerModelNew_Save> listened = new ArrayList<>();
        run(new ListenedItemsTask(listened::addAll));
        assertEquals(1, listened.size());
        assertEquals(Long.valueOf(45000L), listened.get(0).getPlayPosition());
    }

    @Test
    public void followIsSavedAndChecked() throws Exception {
        ProgramFollow_Save follow = new ProgramFollow_Save();
        follow.setId("prog7");
        // Follows and then unfollows the same program id. CheckFollowTask's answer must go from
        // true to false, so the save with false must undo the first save as far as CheckFollowTask
        // can see.
        Boolean[] followed = new Boolean[1];
        run(new ProgramFollowSaveTask(follow, "program", true, s -> { }));
        run(new CheckFollowTask("prog7", status -> followed[0] = status));
        assertTrue(followed[0]);

        run(new ProgramFollowSaveTask(follow, "program", false, s -> { }));
        run(new CheckFollowTask("prog7", status -> followed[0] = status));
        assertFalse(followed[0]);
    }

    @Test
    public void downloadedPartsOfOneItemAddedAtDifferentTimesMakeOnePlaylist() throws Exception {
        // Each row is {file key, item id, playlist position, added time}. Item B's parts b0 and b1
        // were added at 100 and 300, with A's a0 at 200 between them. The expected result still
        // groups by item: two playlists, B first with b0 then b1 in position order, then A, with B
        // ahead because its first part was added earliest.
        String[][] rows = {{"b0", "B", "0", "100"}, {"a0", "A", "0", "200"}, {"b1", "B", "1", "300"}};
        for (String[] r : rows) {
            PlayerModelNew_Save row = storedPart(r[0]);
            row.setItemid(r[1]);
            row.setPlaylist_pos(Integer.parseInt(r[2]));
            row.setAdded_time(Long.parseLong(r[3]));
            row.setIs_downloaded(true);
            history().create(row);
        }
        List<PlayerModelNew> playlists = new ArrayList<>();
        run(new LoadPlaylistTask(null, "p1", playlists::addAll));
        assertEquals(2, playlists.size());
        assertEquals("B", playlists.get(0).getItemid());
        assertEquals("b0", playlists.get(0).items.get(0).getFileKey());
        assertEquals("b1", playlists.get(0).items.get(1).getFileKey());
        assertEquals("A", playlists.get(1).getItemid());

        List<PlayerModelNew> read = new ArrayList<>();
        // ReadPlaylistTask gets the page type and id in place of LoadPlaylistTask's null first
        // argument. It must group the same rows into the same two playlists, with B first.
        run(new ReadPlaylistTask("program", "p1", read::addAll));
        assertEquals(2, read.size());
        assertEquals("B", read.get(0).getItemid());
    }

    @Test
    public void remindersAreStoredAndListedNearestFirst() throws Exception {
        // Reminders due in 3, 1 and 2 hours are saved in that order. The loaded list must come
        // back as r1, r2, r3, ordered by nearest due time rather than by insertion.
        long now = System.currentTimeMillis();
        for (long hours : new long[]{3, 1, 2}) {
            ReminderModel_Save reminder = new ReminderModel_Save();
            reminder.setTitle("r" + hours);
            reminder.setRemindDate(now + hours * 3600_000L);
            run(new SaveReminderTask(reminder, saved -> { }));
        }
        List<String> titles = new ArrayList<>();
        run(new LoadSortedRemindersTask(reminders -> reminders.forEach(r -> titles.add(r.getTitle()))));
        assertEquals(Arrays.asList("r1", "r2", "r3"), titles);
    }
}
