package ir.braravex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Intent;
import android.provider.Settings;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import fragment.LandingFrag;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandIn;

/** The launcher activity started as the system starts it, against the stand-in server: the home page shows the server's boxes. */
@RunWith(RobolectricTestRunner.class)
public class ChannelPageStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    @AfterClass
    public static void stopServer() {
        StandIn.stop();
    }

    /** The pages the current test launched. */
    private static final List<ActivityController<ChannelPage>> launched = new ArrayList<>();

    /**
     * The system ends each page after its test. A page left resumed keeps its receiver in the process-wide
     * LocalBroadcastManager, where later tests' player messages reached it and it answered them.
     */
    @After
    public void endPages() {
        endLaunched();
    }

    public static void endLaunched() {
        for (ActivityController<ChannelPage> page : launched) page.pause().stop().destroy();
        launched.clear();
    }

    /** Runs the main looper (its clock too), giving background HTTP time to answer, until a text shows or the time runs out. */
    public static void idleUntil(ChannelPage page, String text, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (texts(page.getWindow().getDecorView()).contains(text)) return;
            Thread.sleep(100);
        } while (System.currentTimeMillis() < end);
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** Starts ChannelPage with the intent the system sends and waits for the home page's boxes. */
    public static ChannelPage start(Intent intent) throws InterruptedException {
        ChannelPage page = launch(intent);
        idleUntil(page, "موسیقی", 5000);
        return page;
    }

    /** Starts ChannelPage with the intent the system sends, on a device as the app expects one. */
    public static ChannelPage launch(Intent intent) {
        // Robolectric's keyguard shadow calls back a null callback when unlocked; the platform allows null.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        // A device has an ANDROID_ID; Robolectric's is null.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "standin0001");
        ActivityController<ChannelPage> page = Robolectric.buildActivity(ChannelPage.class, intent).setup();
        launched.add(page);
        return page.get();
    }

    public static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), ChannelPage.class);
    }

    @Test
    public void homePageShowsTheServersBoxes() throws Exception {
        ChannelPage page = start(launcher());
        Fragment home = page.getSupportFragmentManager().findFragmentByTag("landingFrag");
        assertTrue(home instanceof LandingFrag);
        assertTrue(texts(page.getWindow().getDecorView()).contains("موسیقی"));
    }
}
