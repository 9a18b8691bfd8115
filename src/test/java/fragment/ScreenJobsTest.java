package fragment;

import static ir.braravex.ChannelPageStartTest.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.os.Looper;
import android.provider.Settings;

import ir.braravex.ChannelPage;
import ir.braravex.MainApp;
import ir.garvimex.braravex3.R;

import java.time.Duration;
import java.util.List;

import app.di.NetworkModule;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import restOptions.restModel.RadioIconsModel;
import standin.StandIn;

/** The fragment/ screens opened from ChannelPage the way it opens them, on the stand-in server's data. */
@RunWith(RobolectricTestRunner.class)
public class ScreenJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    @AfterClass
    public static void stopServer() {
        StandIn.stop();
    }

    static ChannelPage start() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "standin0001");
        ChannelPage page = Robolectric.buildActivity(ChannelPage.class).setup().get();
        idle(page, null);
        return page;
    }

    /** Runs the main looper's clock on (background HTTP gets real time too) until a text shows, or for 2 s with none. */
    static boolean idle(ChannelPage page, String text) throws InterruptedException {
        for (int i = 0; i < (text == null ? 10 : 50); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (text != null && texts(page.getWindow().getDecorView()).contains(text)) return true;
            Thread.sleep(100);
        }
        return false;
    }

    @Test
    public void scheduleDayListsItsPrograms() throws Exception {
        ChannelPage page = start();
        List<RadioIconsModel> radios = new NetworkModule(MainApp.getInstance()).provideMainApi()
                .getRadioList(page.getString(R.string.radioApiUrl), 0, 0, "", 3891).execute().body().channels;
        page.showChannel(radios, 0);
        idle(page, null);
        // The schedule tab (tabs stand reversed), tapped twice: the pager's scroll, which loads it
        // on a first tap, does not run here.
        page.binding2.tabLayout.getTabAt(2).select();
        page.binding2.tabLayout.getTabAt(2).select();
        assertTrue(texts(page.getWindow().getDecorView()).toString(), idle(page, "برنامه ساعت 9"));
    }
}
