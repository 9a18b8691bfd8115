/*
 * Robolectric tests that pass RemoteMessage objects, built from a data Bundle, to a service
 * created by setupService, then run the main looper. Each test judges the outcome by the
 * notifications the shadow NotificationManager holds and by the activities the application shadow
 * records as started. The first test checks that a type "4" message opens its URL. The second
 * binds a BackAudioService playing channel "7" and sends a vote for that same channel.
 */
package firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;

import playBackground.BackAudioService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    @Test
    public void aTypeFourMessageOpensItsUrlFromTheNotification() throws Exception {
        Application context = ApplicationProvider.getApplicationContext();
        Bundle data = new Bundle();
        // Type "4" with a JSON message whose "url" field is the address the notification must
        // open.
        data.putString("type", "4");
        data.putString("title", "New schedule");
        data.putString("subtitle", "From Saturday");
        data.putString("message", "{\"id\":\"31\",\"title\":\"New schedule\",\"url\":\"http://www.radio-portal.example/news/31\"}");

        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(data));
        // Runs the work the service posted to the main looper, such as showing the notification.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // Sending the content intent makes the application shadow record the activity it starts,
        // which getNextStartedActivity then returns.
        notification.contentIntent.send();
        Intent opened = shadowOf(context).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("http://www.radio-portal.example/news/31"), opened.getData());
    }

    @Test
    public void aVoteWithoutStartAnywayForThePlayingChannelIsDroppedWithoutACrash() {
        Application context = ApplicationProvider.getApplicationContext();
        // Built but not created; only its playlist's channel id is set, to "7".
        BackAudioService playing = Robolectric.buildService(BackAudioService.class).get();
        playing.playlist.setChId("7");
        // Any bindService call for BackAudioService now connects to this binder, so the service
        // under test sees channel "7" as the one playing.
        shadowOf(context).setComponentNameAndServiceForBindService(
                new ComponentName(context, BackAudioService.class), playing.new LocalBinder());
        Bundle data = new Bundle();
        data.putString("type", "20");
        data.putString("title", "Vote");
        // The vote id matches the playing channel's id "7", and voteShowNotif is "1".
        data.putString("voteId", "7");
        data.putString("voteShowNotif", "1");

        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(data));
        // Advances the clock one second so that delayed work posted while handling the message
        // also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // No notification is shown and no activity is started for this message.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        assertNull(shadowOf(context).getNextStartedActivity());
    }
}
