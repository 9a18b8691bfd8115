package audioCommand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ir.braravex.RecordAudioActivity;

@RunWith(RobolectricTestRunner.class)
public class AudioCommandServiceTest {
    @Test
    public void theRecordButtonOfTheOverlayOpensTheRecorder() {
        Application context = ApplicationProvider.getApplicationContext();
        final List<String> messages = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                messages.add(intent.getStringExtra("message_extra"));
            }
        }, new IntentFilter("audio_mess"));
        AudioCommandService service = Robolectric.buildService(AudioCommandService.class).create().startCommand(0, 1).get();

        service.recordButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(context).getNextStartedActivity();
        assertEquals(RecordAudioActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(false, opened.getBooleanExtra("isHelp", true));
        assertTrue(messages.contains("message_pause"));
    }
}
