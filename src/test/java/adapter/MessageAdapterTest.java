/*
 * Robolectric tests for several list adapters: each builds a real activity, attaches a
 * RecyclerView or binds a holder by hand, idles the main looper so layout runs, then checks the
 * shown rows, the click callbacks or, for audio comments, a row's player state.
 */
package adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.android.exoplayer2.Player;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ir.garvimex.braravex3.R;
import restOptions.restModel.BaseContainersBoxModel;
import restOptions.restModel.CommandResponseModel;
import restOptions.restModel.CommentDetailResponseModel;
import restOptions.restModel.MessageDetailResponseModel;
import restOptions.restModel.PlayerModelTags;
import restOptions.restModel.RadioIconsModel;

import static org.robolectric.Shadows.shadowOf;

/**
 * The Robolectric runner supplies the Android framework on the JVM, so views inflate and lay out
 * without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageAdapterTest {

    /**
     * Three titled messages should give three rows in order, and a tap on the middle row should
     * hand back that very message object.
     */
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
        // Runs the queued main-thread work, including the RecyclerView's layout pass; without it
        // the child rows may not exist yet.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, recycler.getChildCount());
        for (int i = 0; i < 3; i++) {
            TextView text = recycler.getChildAt(i).findViewById(R.id.textView);
            assertEquals(messages.get(i).getTitle(), text.getText().toString());
        }
        recycler.getChildAt(1).performClick();
        assertEquals(1, clicked.size());
        // assertSame checks identity, so the adapter must pass the list's own object, not a copy.
        assertSame(messages.get(1), clicked.get(0));
    }

    @Test
    public void clearingTheBoxListEmptiesTheShownRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The box click callback does nothing; only the row count matters here.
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

    @Test
    public void radiosRemovedFromEitherEndLeaveTheShownRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<RadioIconsModel> radios = new ArrayList<>();
        for (String title : new String[] {"A", "B", "C", "D"}) {
            RadioIconsModel radio = new RadioIconsModel();
            radio.title = title;
            radios.add(radio);
        }
        RadioCircleAdapterLinear adapter = new RadioCircleAdapterLinear(radios, true, null);
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(adapter);
        activity.setContentView(recycler);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, recycler.getChildCount());

        adapter.removeItemsEnd(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, recycler.getChildCount());
        adapter.removeItemsStart(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, recycler.getChildCount());
        // Reads the title through the holder's binding, so it checks the bound text and not just
        // the row count.
        assertEquals("B", ((RadioCircleAdapterLinear.ItemsViewHolderWT) recycler.findViewHolderForAdapterPosition(0)).mBinding.title.getText().toString());
    }

    @Test
    public void aBoxWithoutTagsOrDurationShowsNoneOfTheBoxBoundBefore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SquareLinearAdapter adapter = new SquareLinearAdapter(box -> { });
        BaseContainersBoxModel tagged = new BaseContainersBoxModel();
        tagged.setDuration("150000");
        PlayerModelTags tag = new PlayerModelTags();
        tag.tagname = "Season";
        tag.tagvalue = "2";
        tagged.setTags(Collections.singletonList(tag));
        BaseContainersBoxModel plain = new BaseContainersBoxModel();
        plain.setDuration("");
        plain.setTags(new ArrayList<>());
        adapter.addItems(Arrays.asList(tagged, plain));
        // The holder is created and bound by hand with a bare FrameLayout parent and view type 0,
        // with no RecyclerView or layout involved.
        SquareLinearAdapter.ItemsViewHolder holder =
                (SquareLinearAdapter.ItemsViewHolder) adapter.onCreateViewHolder(new FrameLayout(activity), 0);

        adapter.onBindViewHolder(holder, 0);
        // The single tag shows as its name and value joined by a space.
        assertEquals("Season 2", holder.mBinding.chezText.getText().toString());
        adapter.onBindViewHolder(holder, 1);
        // An empty tag list and an empty duration must clear both texts rather than keep the
        // previous box's.
        assertEquals("", holder.mBinding.chezText.getText().toString());
        assertEquals("", holder.mBinding.desc.getText().toString());
    }

    /**
     * Clicks go to row 1 and then row 0, and the recorded positions must match that order, one
     * entry per click.
     */
    @Test
    public void tappingACommandRowPassesItsPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<CommandResponseModel> items = new ArrayList<>();
        for (int type : new int[] {1, 2}) {
            CommandResponseModel item = new CommandResponseModel();
            item.setType(type);
            item.setText("text " + type);
            items.add(item);
        }
        // The constructor's callback is a no-op; positions come from the listener set separately
        // below.
        CommandResponseAdapter adapter = new CommandResponseAdapter(items, s -> { });
        List<Integer> clicked = new ArrayList<>();
        adapter.setOnClickListener((v, position) -> clicked.add(position));
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(adapter);
        activity.setContentView(recycler);
        shadowOf(Looper.getMainLooper()).idle();

        recycler.getChildAt(1).performClick();
        recycler.getChildAt(0).performClick();
        assertEquals(Arrays.asList(1, 0), clicked);
    }

    /**
     * Two audio comments share one local WAV file; the first row's player must leave the idle
     * state once told to play, and stopAudio must return it to idle.
     */
    @Test
    public void eachShownAudioCommentKeepsAPlayerThatPlaysAndStops() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File wav = File.createTempFile("comment", ".wav");
        // A 44-byte RIFF/WAVE header, then 16000 zeroed sample bytes: PCM, mono, 8000 Hz, 16 bits,
        // so a byte rate of 16000 and one second of silence; the RIFF size is 36 plus the data
        // length.
        ByteBuffer data = ByteBuffer.allocate(44 + 16000).order(ByteOrder.LITTLE_ENDIAN);
        data.put("RIFF".getBytes()).putInt(36 + 16000).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(16000);
        Files.write(wav.toPath(), data.array());
        List<CommentDetailResponseModel> comments = new ArrayList<>();
        for (String name : new String[] {"First", "Second"}) {
            CommentDetailResponseModel comment = new CommentDetailResponseModel();
            comment.setUserName(name);
            comment.setText("voice");
            comment.setType("9");
            comment.setIntType("102");
            // A file URI lets the player read the temp file without any network.
            comment.setFileurl(wav.toURI().toString());
            comments.add(comment);
        }
        CommentAdapter adapter = new CommentAdapter(comments, s -> { });
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(adapter);
        activity.setContentView(recycler);
        shadowOf(Looper.getMainLooper()).idle();

        Player first = ((CommentAdapter.AudioObjectHolder) recycler.findViewHolderForAdapterPosition(0))
                .mBinding.playerController.getPlayer();
        first.setPlayWhenReady(true);
        // Idling lets the player act on the play request, so its state must have left STATE_IDLE.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(Player.STATE_IDLE, first.getPlaybackState());
        adapter.stopAudio();
        // Checked straight after stopAudio with no idle, so the stop must reach this row's player
        // at once.
        assertEquals(Player.STATE_IDLE, first.getPlaybackState());
    }
}
