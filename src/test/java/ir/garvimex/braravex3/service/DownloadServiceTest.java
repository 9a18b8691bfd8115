/*
 * Runs DownloadService's start-download command against a local HTTP server that answers every
 * path with 2048 zero bytes, and checks what is left behind when saving fails. setUp fills Hawk
 * with Base, BitRate and DownloadPath, and download builds a track JSON whose one download entry
 * points at the local server, then waits on the main looper for a toast. One test sets
 * DownloadPath to a folder named missing under the files dir and expects no completed Track in
 * Realm; the other leaves out the tags field and expects no open Realm transaction; both expect
 * SAVE_ERROR as the last toast.
 */
package ir.garvimex.braravex3.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import io.realm.Realm;

import ir.garvimex.braravex3.Controller;
import ir.garvimex.braravex3.model.Init;
import ir.garvimex.braravex3.model.Track;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    /**
     * Compared exactly with the latest toast's text in both tests.
     */
    private static final String SAVE_ERROR = "\u062e\u0637\u0627 \u062f\u0631 \u0630\u062e\u06cc\u0631\u0647 \u0641\u0627\u06cc\u0644";
    private HttpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The length is sent in the headers before the body, so the reply has a fixed length
            // of 2048.
            byte[] body = new byte[2048];
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        Controller.init(app);
        Init.Base base = new Init.Base();
        base.name = "Radio";
        Hawk.put("Base", base);
        // Matches the bitRate "64" of the single download entry that download builds.
        Hawk.put("BitRate", "64");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Starts a download of a track with the given extra JSON and waits for the service's closing toast. */
    private void download(String folder, String more) throws Exception {
        Hawk.put("DownloadPath", folder);
        String track = "{\"name\":\"One\",\"title\":\"Album\",\"url\":\"http://media.example/one.mp3\"" + more
                + ",\"download\":[{\"bitRate\":\"64\",\"extension\":\"mp3\",\"downloadUrl\":\"http://127.0.0.1:"
                + server.getAddress().getPort() + "/one.mp3\"}]}";
        Robolectric.buildService(DownloadService.class).create()
                .withIntent(new Intent().putExtra("ACTION", "DOWNLOAD_ACTION_START").putExtra("TRACK", track))
                .startCommand(0, 1);
        // The loop idles the main looper and sleeps, up to 10 seconds, so background work can post
        // back; it stops at the first toast and does not fail on timeout, which leaves the
        // assertions to fail.
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        } while (ShadowToast.shownToastCount() == 0 && System.currentTimeMillis() < end);
    }

    @Test
    public void aFailedCopyStoresNoTrackAndSaysSo() throws Exception {
        download(new File(app.getFilesDir(), "missing").getPath(), ",\"tags\":[]");
        assertEquals(0, Controller.getInstance().getRealm().where(Track.class)
                .equalTo("downloadStatus", "DOWNLOAD_STATUS_COMPELETE").findAll().size());
        assertEquals(SAVE_ERROR, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedWriteClosesItsTransactionAndSaysSo() throws Exception {
        // a play-list track without tags
        download(app.getFilesDir().getPath(), "");
        Realm realm = Controller.getInstance().getRealm();
        // Checked on the Realm that Controller hands out, the same one the saved Track would be
        // queried from.
        assertFalse(realm.isInTransaction());
        assertEquals(SAVE_ERROR, ShadowToast.getTextOfLatestToast());
    }
}
