/*
 * Drives MusicPlayerService through start commands carrying ACTION and INDEX extras, over a play
 * list fetched from OlderServer with RestClient. setUp registers both track urls with
 * ShadowMediaPlayer, stores the two fetched items with Utils.setList and creates the service. Each
 * send delivers one command and idles the main looper so its work finishes before the asserts. The
 * tests read the url held by the static MusicPlayerService.mp to check next, stop, wrap-around at
 * both ends, resuming after a stop, and a sleep timer that ends playback through the player
 * screen.
 */
package ir.garvimex.braravex3.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import ir.garvimex.braravex3.Controller;
import ir.garvimex.braravex3.OlderServer;
import ir.garvimex.braravex3.Utils;
import ir.garvimex.braravex3.api.RestClient;
import ir.garvimex.braravex3.layout.MainActivity;
import ir.garvimex.braravex3.model.StopEvent;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerServiceTest {
    private static final String ONE = "http://media.example/one.mp3";
    private static final String TWO = "http://media.example/two.mp3";
    private Application app;
    private ServiceController<MusicPlayerService> player;

    @Before
    public void setUp() throws Exception {
        OlderServer.start();
        app = RuntimeEnvironment.getApplication();
        Controller.init(app);
        // MediaInfo(180000, 0) is a 180-second track with no preparation delay, so play takes
        // effect within the same idle.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ONE), new ShadowMediaPlayer.MediaInfo(180000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TWO), new ShadowMediaPlayer.MediaInfo(180000, 0));
        // what the player screen does with a play list it fetched
        Utils.setList(new RestClient().getApiService("http://app.example").getPlayItem("g", "aod", "", "1", "", "", "", "", "")
                .execute().body().items);
        // Created but not started, so each test's first send is the service's first command.
        player = Robolectric.buildService(MusicPlayerService.class).create();
    }

    /**
     * Every command reuses start id 1 and flags 0.
     */
    private void send(Intent intent) {
        player.withIntent(intent).startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void send(String action, int index) {
        send(new Intent().putExtra("ACTION", action).putExtra("INDEX", index));
    }

    /**
     * Reads whichever player the static mp field holds at call time.
     */
    private DataSource playing() {
        return shadowOf(MusicPlayerService.mp).getDataSource();
    }

    @Test
    public void fetchedTracksPlayNextAndStop() {
        send("PLAY", 0);
        assertEquals(DataSource.toDataSource(ONE), playing());
        assertTrue(MusicPlayerService.isPlaying());

        send("NEXT", 0);
        assertEquals(DataSource.toDataSource(TWO), playing());
        assertTrue(MusicPlayerService.isPlaying());

        send("STOP", 0);
        assertFalse(MusicPlayerService.isPlaying());
        // NEXT moved from index 0 to index 1, and the sticky StopEvent carries that index.
        assertEquals(Integer.valueOf(1), EventBus.getDefault().getStickyEvent(StopEvent.class).currentSongIndex);
    }

    @Test
    public void nextAfterLastAndPrevBeforeFirstWrapAround() {
        // With two tracks, NEXT from index 1 goes to index 0 (ONE), and PREV from index 0 goes
        // back to index 1 (TWO).
        send("PLAY", 1);
        send("NEXT", 0);
        assertEquals(DataSource.toDataSource(ONE), playing());
        send("PREV", 0);
        assertEquals(DataSource.toDataSource(TWO), playing());
    }

    @Test
    public void aStoppedTrackPlayedAgainResumesWhereItWasPaused() {
        send("PLAY", 0);
        send("STOP", 0);
        send("TOGGLE_PLAY_STATE", 0);
        // The first toggle plays the stopped track, and 10 seconds of looper time pass while it
        // plays; the next toggle pauses and the last one resumes, so a position of at least 10000
        // ms shows that the played time was kept.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        send("TOGGLE_PLAY_STATE", 0);
        send("TOGGLE_PLAY_STATE", 0);
        assertTrue(MusicPlayerService.isPlaying());
        assertTrue(MusicPlayerService.mp.getCurrentPosition() >= 10000);
    }

    @Test
    public void sleepTimerStopsPlaybackWhenItEnds() {
        // Makes Robolectric use the real CountDownTimer, whose ticks are posted to the main looper
        // and so follow idleFor.
        System.setProperty("robolectric.useRealCountDownTimer", "true");
        // The activity is built so that the player screen is there to act when the timer ends.
        Robolectric.buildActivity(MainActivity.class).setup();
        send("PLAY", 0);
        // A 60-second timer, started after playback began.
        Robolectric.buildService(SleepTimerService.class,
                new Intent().putExtra("ACTION", "START").putExtra("TIME", 60000)).create().startCommand(0, 1);

        // At 50 seconds the timer has not ended; the next 11 seconds take it to 61, past its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertTrue(MusicPlayerService.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // the player screen asked the player to stop; deliver that start as the system would
        send(shadowOf(app).getNextStartedService());
        assertFalse(MusicPlayerService.isPlaying());
    }
}
