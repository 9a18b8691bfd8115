/*
 * Fetches messages with MessageService from OlderServer, whose /messages/ reply holds ids 12 and
 * 11, then opens MessageActivity and reads its list. The test polls the main looper for up to 10
 * seconds until Controller's Realm holds two MessageContent rows, checks that Hawk holds 12 as
 * LAST_MESSAGE_ID, and lays the RecyclerView out by hand so that its first row exists to read.
 */
package ir.garvimex.braravex3.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;

import ir.garvimex.braravex3.Controller;
import ir.garvimex.braravex3.OlderServer;
import ir.garvimex.braravex3.R;
import ir.garvimex.braravex3.layout.MessageActivity;
import ir.garvimex.braravex3.model.MessageContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageServiceTest {

    @Test
    public void fetchedMessagesAreStoredAndListedNewestFirst() throws Exception {
        OlderServer.start();
        Controller.init(RuntimeEnvironment.getApplication());
        Robolectric.buildService(MessageService.class).create().get().fetchMessages();
        // The loop ends at two rows or after 10 seconds; a timeout does not fail here, the
        // assertions below do.
        long end = System.currentTimeMillis() + 10000;
        while (Controller.getInstance().getRealm().where(MessageContent.class).findAll().size() < 2
                && System.currentTimeMillis() < end) {
            // the answer's callback runs on the main thread, as on a device
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(12, (int) Hawk.get("LAST_MESSAGE_ID"));

        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.activity_base_list);
        // Measuring and laying out the list at an exact 1080x1920 makes it bind and attach rows,
        // so getChildAt(0) is the first item's view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // One row for each of the two stored messages.
        assertEquals(2, list.getAdapter().getItemCount());
        // Newest first, so this row holds message 12.
        TextView first = list.getChildAt(0).findViewById(R.id.item_message_title);
        assertEquals("Title \u06f1\u06f2", first.getText().toString());
    }
}
