/*
 * A manual launcher kept as a JUnit test: it brings up StandIn, sets device-like state before
 * ChannelPage is built, then waits for a text, saves the drawn window and prints the texts.
 * StandIn is stopped in finally whatever happens.
 */
package launcher;

import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.provider.Settings;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import ir.braravex.ChannelPage;
import ir.braravex.ChannelPageStartTest;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.StandIn;

/** Starts the Java app as the system would, against the stand-in server; runs only with -Dstart=java.
 *  Writes target/java-app.png and prints the texts shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartJavaApp {

    @Test
    public void start() throws Exception {
        // assumeTrue marks the test skipped rather than failed when the property is absent or
        // different, so ordinary test runs pass over it.
        assumeTrue("java".equals(System.getProperty("start")));
        StandIn.start();
        try {
            // The keyguard is reported locked before the activity is built, so the app sees that
            // state from its first lifecycle call.
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
            // A device has an ANDROID_ID; Robolectric's is null.
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "standin0001");
            ChannelPage page = Robolectric.buildActivity(ChannelPage.class).setup().get();
            // Waits for the given text to show, with the limit 5000 as ChannelPageStartTest's
            // idleUntil takes it.
            ChannelPageStartTest.idleUntil(page, "\u0645\u0648\u0633\u06cc\u0642\u06cc", 5000);
            View decor = page.getWindow().getDecorView();
            // Math.max keeps each side at least 1 pixel, since createBitmap throws for a zero
            // size.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The path is relative to the working directory and nothing creates target here, so
            // that folder must already exist.
            try (FileOutputStream out = new FileOutputStream("target/java-app.png")) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            for (String text : ChannelPageStartTest.texts(decor)) System.out.println(text);
        } finally {
            StandIn.stop();
        }
    }
}
