package app.repository;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import app.di.AppComponentImpl;

import ir.braravex.MainApp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    @Test
    public void radioListIsWhatTheServerServes() throws Exception {
        AppComponentImpl component = (AppComponentImpl) MainApp.getInstance().client;
        LiveData<RadioModels> radios = component.interactorProvider.get().getRadioList("http://api.radio.example/radios/");
        RadioModels[] got = new RadioModels[1];
        radios.observeForever(value -> got[0] = value);
        for (int i = 0; i < 100 && got[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("رادیو نمونه", got[0].channels.get(0).getTitle());
    }
}
