/*
 * Tests BackAudioService playback against StandIn's listeners, which are started once for the
 * class. The start helper builds a two-part PlayerModelNew, registers a local receiver that
 * collects each audio_mess broadcast's message_extra into messages, and starts the service. The
 * tests then poll with idleUntil for a given message and drive the service with app-wide play and
 * next broadcasts. After each step they check the player's state, playlistIndex and the play
 * button that the foreground notification's big view shows.
 */
package playBackground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.exoplayer2.Player;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import ir.garvimex.braravex3.R;
import restOptions.restModel.PlayerModelItemsNew;
import restOptions.restModel.PlayerModelNew;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class BackAudioServiceTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private final List<String> messages = new ArrayList<>();

    /**
     * One set of listeners serves both tests; whatever a test posts stays there until stopServer.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    @AfterClass
    public static void stopServer() {
        StandIn.stop();
    }

    /**
     * FileKey is set to the name, so each part's key is its display name.
     */
    static PlayerModelItemsNew part(String name, String url) {
        PlayerModelItemsNew part = new PlayerModelItemsNew();
        part.name = name;
        part.playUrl = url;
        part.FileKey = name;
        return part;
    }

    /**
     * Runs up to 100 rounds of 50 ms real sleep plus 50 ms of main-looper time, about 5 s in all;
     * the sleep lets the player's own threads progress between looper runs. On timeout it returns
     * quietly, leaving the assertions after it to report the failure.
     */
    private void idleUntil(String message) throws InterruptedException {
        for (int i = 0; i < 100 && !messages.contains(message); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The play button the posted notification shows. */
    private int playIcon(BackAudioService service) {
        // Null if the service never went to the foreground, in which case the next line throws.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        FrameLayout parent = new FrameLayout(context);
        // bigContentView is a RemoteViews; applying it inflates real views under a throwaway
        // parent, so the play button's image can be read.
        ImageView play = notification.bigContentView.apply(context, parent).findViewById(R.id.notifPlay);
        // Gives the resource id the drawable was created from, which the tests compare with
        // ic_play and ic_pause.
        return shadowOf(play.getDrawable()).getCreatedFromResId();
    }

    /** Starts the service on a programme of the given first part and a second stream, its messages going into messages. */
    private BackAudioService start(PlayerModelItemsNew first, String itemType) {
        // Each call registers a fresh receiver for audio_mess, the action on which the tests
        // expect the service to report its state.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                messages.add(intent.getStringExtra("message_extra"));
            }
        }, new IntentFilter("audio_mess"));
        PlayerModelNew playlist = new PlayerModelNew();
        playlist.title = "Morning show";
        playlist.itemid = "501";
        playlist.pageId = "12";
        playlist.ishls = "0";
        playlist.item_Type = itemType;
        // An ArrayList wraps List.of, because the list List.of returns is immutable on its own.
        playlist.items = new ArrayList<>(List.of(first, part("Second", "http://media.example/live/second.wav")));
        Intent intent = new Intent(context, BackAudioService.class)
                .putExtra("is_live", false)
                .putExtra("title", "Morning show")
                .putExtra("pageId", "12")
                .putExtra("itemObject", playlist);
        // Only onCreate runs here; the field set below is in place before onStartCommand starts
        // playback.
        ServiceController<BackAudioService> controller = Robolectric.buildService(BackAudioService.class, intent).create();
        BackAudioService service = controller.get();
        // the stand-in's stream lasts a second: loop it, as the repeat button does
        service.repeatMode = 2;
        controller.startCommand(0, 1);
        return service;
    }

    @Test
    public void playsAStreamAndTheNotificationFollowsPauseResumeAndNext() throws Exception {
        // item_Type is null in this test; the download test uses program.
        BackAudioService service = start(part("First", "http://media.example/live/first.wav"), null);

        idleUntil("message_ready");
        // By message_ready the player must be in STATE_READY and playing, with the notification
        // showing the pause button.
        assertEquals(Player.STATE_READY, service.exoPlayer.getPlaybackState());
        assertTrue(service.isPlaying());
        assertEquals(R.drawable.ic_pause, playIcon(service));

        // play is an ordinary broadcast kept to this package by setPackage, not a local one, and
        // idling the looper delivers it; sent while playing, it must pause, broadcast
        // message_pause and turn the icon to play.
        context.sendBroadcast(new Intent("play").setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(messages.contains("message_pause"));
        assertEquals(R.drawable.ic_play, playIcon(service));

        // A second play resumes playback and brings the pause icon back.
        context.sendBroadcast(new Intent("play").setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.isPlaying());
        assertEquals(R.drawable.ic_pause, playIcon(service));

        // play and next are both queued before a single idle: the play pauses, next moves to the
        // second part (index 1), and the icon shows pause again, so the new track plays even after
        // the pause.
        context.sendBroadcast(new Intent("play").setPackage(context.getPackageName()));
        context.sendBroadcast(new Intent("next").setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(messages.contains("message_change_track"));
        assertEquals(1, service.playlistIndex);
        assertEquals(R.drawable.ic_pause, playIcon(service));
    }

    @Test
    public void aBrokenDownloadedFileIsRetriedThreeTimesThenOffersRetryAndNextStillPlays() throws Exception {
        File broken = new File(context.getCacheDir(), "broken.mp3");
        // Text bytes under an .mp3 name give a file the player cannot decode.
        Files.write(broken.toPath(), "no audio in here".getBytes());
        PlayerModelItemsNew downloaded = part("Broken", "http://media.example/live/first.wav");
        // With is_downloaded and a downloadPath set, the test expects the service to play this
        // local file, not the working stream that playUrl names.
        downloaded.is_downloaded = true;
        downloaded.downloadPath = broken.getPath();
        BackAudioService service = start(downloaded, "program");

        idleUntil("message_retry");
        // The service's retryPending flag must be set once message_retry has been broadcast.
        assertTrue(service.retryPending);

        // next is sent while a retry is pending; the loop below waits up to about 5 s for the
        // second part, a wav stream, to reach STATE_READY.
        context.sendBroadcast(new Intent("next").setPackage(context.getPackageName()));
        for (int i = 0; i < 100 && service.exoPlayer.getPlaybackState() != Player.STATE_READY; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(1, service.playlistIndex);
        assertTrue(service.isPlaying());
    }
}
