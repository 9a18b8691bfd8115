/*
 * Tests SendFileService uploads against StandIn's listeners, which are started once for the class.
 * The send helper writes the bytes to a cache file, starts the service with its extras, and
 * gathers the progress codes from local sendFile_action broadcasts until an end code arrives. The
 * first test then reads StandIn's upload listing and downloads the stored file to compare bytes.
 * The second posts to an address that answers 404. The third drives SendFileFrag inside
 * ChannelPage and checks only the intent it starts.
 */
package sendFile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.AppUtils;
import ir.braravex.ChannelPage;
import ir.braravex.ChannelPageStartTest;
import ir.garvimex.braravex3.R;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class SendFileServiceTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    @AfterClass
    public static void stopServer() {
        StandIn.stop();
    }

    /** Sends the recording to the address and returns the progress codes broadcast until it ends (-4 sent, -3 failed). */
    private static List<Integer> send(byte[] data, String url) throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // Filled by the receiver as LocalBroadcastManager's deliveries run on the main looper,
        // which the loop below idles.
        final List<Integer> progress = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // A broadcast that lacks the extra adds 0.
                progress.add(intent.getIntExtra("message_progress", 0));
            }
        }, new IntentFilter("sendFile_action"));
        // The same file name is used on each call, so every send overwrites the previous
        // recording.
        File file = new File(context.getCacheDir(), "voice.m4a");
        Files.write(file.toPath(), data);

        // The sort extra record is expected to reach the server as the tp group; the listing in
        // the first test is filtered on tp=record.
        Intent intent = new Intent(context, SendFileService.class)
                .putExtra("path", file.getPath())
                .putExtra("url", url)
                .putExtra("desc", "hello")
                .putExtra("fileName", "voice.m4a")
                .putExtra("sort", "record");
        Robolectric.buildService(SendFileService.class, intent).create().startCommand(0, 1);
        // Runs up to 100 rounds of 50 ms sleep plus 50 ms of looper time, about 5 s; it stops at
        // the first -3 or -4 and on timeout returns whatever arrived, leaving the caller's
        // assertions to fail.
        for (int i = 0; i < 100 && !progress.contains(-3) && !progress.contains(-4); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return progress;
    }

    @Test
    public void postsTheRecordingAndTheServerStoresIt() throws Exception {
        byte[] data = "recorded voice".getBytes();
        List<Integer> progress = send(data, "http://api.radio.example/upload");

        // The first code broadcast must be -2, ahead of any end code.
        assertEquals(-2, (int) progress.get(0));
        assertTrue(progress.contains(-4));
        // A GET on upload with tp lists the uploads StandIn stored under that group.
        String list = new OkHttpClient().newCall(new Request.Builder().url("http://api.radio.example/upload?tp=record").build())
                .execute().body().string();
        JsonArray stored = JsonParser.parseString(list).getAsJsonArray();
        // There must be exactly one, whatever the test order: the listeners are shared by the
        // class, but the rejected upload's address stores nothing. The image test stores nothing
        // either, because Robolectric only records startService and never runs the service.
        assertEquals(1, stored.size());
        JsonObject upload = stored.get(0).getAsJsonObject();
        // The url points at files/ and the stored key, and fetching it returns the bytes taken
        // from the multipart body.
        byte[] body = new OkHttpClient().newCall(new Request.Builder().url(upload.get("url").getAsString()).build())
                .execute().body().bytes();
        assertArrayEquals(data, body);
    }

    @Test
    public void anUploadTheServerRejectsIsReportedAsFailed() throws Exception {
        // the stand-in answers 404 at an address it does not serve
        List<Integer> progress = send("recorded voice".getBytes(), "http://api.radio.example/nowhere");

        // A rejected upload ends on -3 and reports no -4.
        assertTrue(progress.contains(-3));
        assertFalse(progress.contains(-4));
    }

    @Test
    public void aCompressedImageIsTheFileSent() throws Exception {
        // ChannelPage is started through ChannelPageStartTest's launcher and is ended with
        // endLaunched at the close of the test.
        ChannelPage page = ChannelPageStartTest.start(ChannelPageStartTest.launcher());
        // A 1600 by 800 PNG in the app's external files folder serves as the chosen picture.
        File image = new File(page.getExternalFilesDir(null), "photo.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(1600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SendFileFrag send = (SendFileFrag) page.getSupportFragmentManager().findFragmentById(R.id.sendFileFrag);
        // Hands the fragment an image uri and the upload address, as if the user had picked the
        // file.
        send.showSelectedFile("image", Uri.fromFile(image), "http://api.radio.example/upload");
        // performClick runs the share button's listener at once, on the test thread.
        send.binding.shareImage.performClick();
        // ChannelPage may have started other services first, so recorded intents are taken in
        // order until one targets SendFileService; if none does, getNextStartedService gives null
        // and getComponent throws.
        Intent sent = shadowOf(page.getApplication()).getNextStartedService();
        while (!sent.getComponent().getClassName().equals(SendFileService.class.getName())) sent = shadowOf(page.getApplication()).getNextStartedService();
        // The path extra holds a uri string, which AppUtils.getPath turns back into a file path.
        File uploaded = new File(AppUtils.getPath(page, Uri.parse(sent.getStringExtra("path"))));
        // The fileName extra must name the file the path points to, and videoSizeDec must equal
        // that file's AppUtils.sizeInMb exactly (delta 0); a missing extra reads as -1.
        assertEquals(sent.getStringExtra("fileName"), uploaded.getName());
        assertEquals(sent.getDoubleExtra("videoSizeDec", -1), AppUtils.sizeInMb(uploaded.length()), 0);
        ChannelPageStartTest.endLaunched();
    }
}
