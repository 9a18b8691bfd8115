/*
 * Robolectric tests that start DownloadService with an intent carrying a PlayerModelNew from
 * item() and a result receiver, then check the files it leaves under external storage. The work
 * runs in the background, so each test loops: it advances the main looper 50 ms, sleeps 50 ms of
 * real time, and stops once the awaited result or progress value arrives or after 100 rounds.
 * Progress values are collected from local broadcasts on "download_action" under
 * "message_progress". Results are kept only when their code is 8344. StandIn is started once
 * before the class's tests and stopped once after them.
 */
package download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.UserPreferences;
import restOptions.restModel.PlayerModelDownload;
import restOptions.restModel.PlayerModelItemsNew;
import restOptions.restModel.PlayerModelNew;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    @AfterClass
    public static void stopServer() {
        StandIn.stop();
    }

    /**
     * Builds a one-part item whose only download entry points at url. The fields fix the expected
     * names: title "News", part "Part 1" and FileID "77" give "News_Part 1_77.wav" and a result
     * title of "News Part 1". The size "8044" is the byte length the tests later assert.
     * chooseItemPos 0 selects the single part. Both lists are mutable ArrayList copies rather than
     * the immutable List.of lists.
     */
    static PlayerModelNew item(String url) {
        PlayerModelDownload file = new PlayerModelDownload();
        file.setDownloadUrl(url);
        file.setExtension("wav");
        file.setFileSize("8044");
        PlayerModelItemsNew part = new PlayerModelItemsNew();
        part.name = "Part 1";
        part.FileID = "77";
        part.FileKey = "key77";
        part.download = new ArrayList<>(List.of(file));
        PlayerModelNew model = new PlayerModelNew();
        model.title = "News";
        model.itemid = "501";
        model.pageId = "12";
        model.pageType = "radio";
        model.chooseItemPos = 0;
        model.items = new ArrayList<>(List.of(part));
        return model;
    }

    @Test
    public void downloadsTheFileIntoTheAppFolderAndReportsDone() {
        // Kept so the test can check, once the download ends, that no notification is left
        // showing.
        NotificationManager notices = (NotificationManager) ApplicationProvider.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Context context = ApplicationProvider.getApplicationContext();
        final List<Integer> progress = new ArrayList<>();
        // Records every progress value the service broadcasts locally; a broadcast without the
        // extra is recorded as 0.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                progress.add(intent.getIntExtra("message_progress", 0));
            }
        }, new IntentFilter("download_action"));
        // A one-slot array, because the anonymous receiver can only capture effectively final
        // locals.
        final Bundle[] done = new Bundle[1];
        // With a null handler, onReceiveResult runs on whatever thread calls send. done[0] may
        // therefore be written from the service's worker thread while the polling loop reads it.
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                if (resultCode == 8344) done[0] = resultData;
            }
        };
        PlayerModelNew item = item("http://api.radio.example/download/77");
        item.setImage("http://api.radio.example/img/i101.png");
        Intent intent = new Intent(context, DownloadService.class)
                .putExtra("dlItem", item)
                .putExtra("dlPos", 0)
                .putExtra("receiver", receiver);
        // flags 0 and startId 1; create() runs onCreate before the command is delivered.
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);

        File cover = new File(Environment.getExternalStorageDirectory(), "Braravex/radio/image/News_Part 1_77.png");
        // Waits for both the result and a non-empty cover image, for at most 100 rounds (5 s
        // simulated, about 5 s real). If the download never finishes, done[0] stays null and the
        // title assertion below throws a NullPointerException.
        for (int i = 0; i < 100 && (done[0] == null || cover.length() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try { Thread.sleep(50); } catch (InterruptedException e) { }
        }
        // the cover is saved and the progress notice is gone
        assertTrue(cover.length() > 0);
        assertEquals(0, shadowOf(notices).getAllNotifications().size());
        File file = new File(Environment.getExternalStorageDirectory(), "Braravex/radio/News_Part 1_77.wav");
        assertTrue(file.exists());
        // 8044 bytes, the size set in item(), so the whole file was written.
        assertEquals(8044, file.length());
        assertEquals("News Part 1", done[0].getString("title"));
        assertTrue(progress.contains(-2));
    }

    @Test
    public void theSecondStorageChosenOnADeviceWithoutOneDownloadsToTheAppFolder() {
        Context context = ApplicationProvider.getApplicationContext();
        // commit() writes synchronously, so the service reads false as soon as it starts.
        UserPreferences.sharedPreferences.edit().putBoolean("storagePlace", false).commit();
        final Bundle[] done = new Bundle[1];
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                if (resultCode == 8344) done[0] = resultData;
            }
        };
        // Unlike the first test, no "dlPos" extra is sent.
        Intent intent = new Intent(context, DownloadService.class)
                .putExtra("dlItem", item("http://api.radio.example/download/77"))
                .putExtra("receiver", receiver);
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);

        for (int i = 0; i < 100 && done[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try { Thread.sleep(50); } catch (InterruptedException e) { }
        }
        assertEquals("News Part 1", done[0].getString("title"));
        // Even with the other storage chosen, the file lands in the same app folder with the full
        // 8044 bytes.
        assertEquals(8044, new File(Environment.getExternalStorageDirectory(), "Braravex/radio/News_Part 1_77.wav").length());
    }

    @Test
    public void aFileTheServerDoesNotHaveReportsAnErrorAndLeavesNoFile() {
        Context context = ApplicationProvider.getApplicationContext();
        final List<Integer> progress = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                progress.add(intent.getIntExtra("message_progress", 0));
            }
        }, new IntentFilter("download_action"));
        // The receiver is never overridden, so any result it gets is dropped; this test judges
        // only by the broadcast progress values.
        Intent intent = new Intent(context, DownloadService.class)
                .putExtra("dlItem", item("http://api.radio.example/files/missing"))
                .putExtra("receiver", new ResultReceiver(null));
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);

        // Stops as soon as -3 has been broadcast, or after 100 rounds.
        for (int i = 0; i < 100 && !progress.contains(-3); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try { Thread.sleep(50); } catch (InterruptedException e) { }
        }
        assertTrue(progress.contains(-3));
        assertTrue(!new File(Environment.getExternalStorageDirectory(), "Braravex/radio/News_Part 1_77.wav").exists());
    }

    @Test
    public void anItemQueuedThroughTheBinderFollowsTheCurrentDownload() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        final List<String> done = new ArrayList<>();
        final List<String> opened = new ArrayList<>();
        // The handler on the main looper makes onReceiveResult run during idleFor, on the test's
        // thread. The notification field is read only after super has handled the result, and its
        // content intent's saved intent gives the page id that the notice opens.
        DownloadReceiver receiver = new DownloadReceiver(new Handler(Looper.getMainLooper()), context) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                super.onReceiveResult(resultCode, resultData);
                done.add(resultData.getString("title"));
                // each finished download's notice opens its own page
                opened.add(shadowOf(notification.contentIntent).getSavedIntent().getStringExtra(DownloadReceiver.pageIdKey));
            }
        };
        // Differs from the first item only in URL, part name, FileID "78" and pageId "13", so each
        // download has its own file and page.
        PlayerModelNew second = item("http://api.radio.example/download/78");
        second.items.get(0).name = "Part 2";
        second.items.get(0).FileID = "78";
        second.pageId = "13";
        Intent intent = new Intent(context, DownloadService.class)
                .putExtra("dlItem", item("http://api.radio.example/download/77"))
                .putExtra("receiver", receiver);
        // get() returns the started service; it is bound with the same intent, and the returned
        // DownloadBinder's service field queues the second item while the first is still running.
        DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1).get();
        ((DownloadService.DownloadBinder) service.onBind(intent)).service.queueItem(second);

        for (int i = 0; i < 100 && done.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // The order shows that the queued item was downloaded after the current one, not instead
        // of it.
        assertEquals(List.of("News Part 1", "News Part 2"), done);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Braravex/radio/News_Part 2_78.wav").exists());
        // Page ids "12" then "13" show that each notice carries its own item's page id.
        assertEquals(List.of("12", "13"), opened);
    }
}
