package adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ir.garvimex.braravex3.R;
import restOptions.restModel.BaseContainersBoxModel;
import restOptions.restModel.MessageDetailResponseModel;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageAdapterTest {

    @Test
    public void listShowsEachMessageAndPassesTheClickedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<MessageDetailResponseModel> messages = new ArrayList<>();
        for (String title : new String[] {"First", "Second", "Third"}) {
            MessageDetailResponseModel message = new MessageDetailResponseModel();
            message.setTitle(title);
            messages.add(message);
        }
        List<MessageDetailResponseModel> clicked = new ArrayList<>();
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(new MessageAdapter(messages, clicked::add));
        activity.setContentView(recycler);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, recycler.getChildCount());
        for (int i = 0; i < 3; i++) {
            TextView text = recycler.getChildAt(i).findViewById(R.id.textView);
            assertEquals(messages.get(i).getTitle(), text.getText().toString());
        }
        recycler.getChildAt(1).performClick();
        assertEquals(1, clicked.size());
        assertSame(messages.get(1), clicked.get(0));
    }

    @Test
    public void clearingTheBoxListEmptiesTheShownRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SquareLinearAdapter adapter = new SquareLinearAdapter(box -> { });
        List<BaseContainersBoxModel> boxes = new ArrayList<>();
        boxes.add(new BaseContainersBoxModel());
        boxes.add(new BaseContainersBoxModel());
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(adapter);
        activity.setContentView(recycler);
        adapter.addItems(boxes);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, recycler.getChildCount());

        adapter.clearAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, recycler.getChildCount());
    }
}
