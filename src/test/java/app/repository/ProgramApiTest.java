/*
 * Checks the program API calls that view models make through the component held by MainApp,
 * against the StandIn server started once for the class. Each test observes the returned LiveData
 * forever. It then polls up to 100 times, sleeping 50 ms and draining the main looper each time
 * (about five seconds in all), until a value arrives, because the answer is delivered on the main
 * thread.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import app.di.AppComponentImpl;
import app.viewmodel.PlayerViewModel;

import ir.braravex.MainApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import restOptions.restModel.PlayerModelNew;
import restOptions.restModel.RadioModels;
import standin.StandIn;

/** ProgramApi as the view models get it from MainApp's component, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProgramApiTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    @AfterClass
    public static void stopServer() {
        StandIn.stop();
    }

    /** The one value the call publishes, waited for on the main looper. */
    private static List<RadioModels> radios(String url) throws Exception {
        // The client field is cast to AppComponentImpl to reach interactorProvider, so a component
        // of any other type would fail the cast.
        AppComponentImpl component = (AppComponentImpl) MainApp.getInstance().client;
        LiveData<RadioModels> radios = component.interactorProvider.get().getRadioList(url);
        List<RadioModels> got = new ArrayList<>();
        radios.observeForever(got::add);
        // The loop ends at the first published value or after 100 rounds. On a timeout the list
        // stays empty, so callers that read get(0) fail with an exception instead of hanging.
        for (int i = 0; i < 100 && got.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return got;
    }

    @Test
    public void radioListIsWhatTheServerServes() throws Exception {
        assertEquals("رادیو نمونه", radios("http://api.radio.example/radios/").get(0).channels.get(0).getTitle());
    }

    @Test
    public void playerLoadsFromAnHttpsAddress() throws Exception {
        // Goes through the view model rather than the interactor, so the https address passes
        // through loadPlayer.
        PlayerViewModel model = new PlayerViewModel(MainApp.getInstance());
        List<PlayerModelNew> got = new ArrayList<>();
        model.player.observeForever(got::add);
        model.loadPlayer("https://api.radio.example/item-player/ApiNew/101/");
        for (int i = 0; i < 100 && got.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("101", got.get(0).getItemid());
    }

    @Test
    public void refusedRequestPublishesNull() throws Exception {
        // A route the server does not serve must publish exactly one null, rather than no value or
        // an exception.
        assertEquals(Collections.singletonList(null), radios("http://api.radio.example/nosuchroute/"));
    }
}
