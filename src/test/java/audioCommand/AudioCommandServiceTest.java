/*
 * Drives the voice command flow under Robolectric. The overlay service's record or help button
 * starts RecordAudioActivity, the activity is built from that started intent, and recognition
 * results are fed in through ShadowSpeechRecognizer. The tests then check the sheet's replies, the
 * help lists, and the activity the recorder starts, mostly ChannelPage with its extras. StandIn
 * serves the radio list for the whole class, and command tags are seeded into UserPreferences
 * before a phrase is said. said() holds the shared path: record, hear, optionally cancel, wait
 * three seconds, and return the next started activity.
 */
package audioCommand;

import static ir.braravex.ChannelPageJobsTest.apart;
import static fragment.ScreenJobsTest.until;
import static ir.braravex.Tap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import adapter.CommandResponseAdapter;
import adapter.NortaNixAdapter;
import adapter.RadioCircleAdapterLinear;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import app.config.UserPreferences;
import app.ui.binding.ThreeListBinding;
import app.ui.binding.VoiceRecordBindingBase;
import ir.braravex.ChannelPage;
import ir.braravex.RecordAudioActivity;
import ir.braravex.Tap;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class AudioCommandServiceTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    @AfterClass
    public static void stopServer() {
        StandIn.stop();
    }

    /** The system's part: the overlay's service, which the recorder binds to. */
    static AudioCommandService startOverlay(Application context) {
        // Runs onCreate and then onStartCommand with flags 0 and start id 1. Registering the
        // binder from onBind with the shadow application makes a later bindService for this
        // component connect to this instance.
        AudioCommandService service = Robolectric.buildService(AudioCommandService.class).create().startCommand(0, 1).get();
        shadowOf(context).setComponentNameAndServiceForBindService(new ComponentName(context, AudioCommandService.class), service.onBind(new Intent()));
        return service;
    }

    @Test
    public void theRecordButtonOfTheOverlayOpensTheRecorder() throws Exception {
        Application context = ApplicationProvider.getApplicationContext();
        final List<String> messages = new ArrayList<>();
        // Collects the message_extra of every local audio_mess broadcast, so the test can check
        // that message_pause was among them once recording began.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                messages.add(intent.getStringExtra("message_extra"));
            }
        }, new IntentFilter("audio_mess"));
        AudioCommandService service = startOverlay(context);

        service.recordButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(context).getNextStartedActivity();
        assertEquals(RecordAudioActivity.class.getName(), opened.getComponent().getClassName());
        // The default of true makes the check strict: the extra must be present and set to false,
        // because a missing extra would read as true.
        assertEquals(false, opened.getBooleanExtra("isHelp", true));
        assertTrue(messages.contains("message_pause"));
        // the recorder's sheet listens; a command it does not understand, said three times (the record button
        // listens again), gets a reply that points to the help, and the reply's help button opens it
        RecordAudioActivity recorder = Robolectric.buildActivity(RecordAudioActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        VoiceRecordBindingBase sheet = recorder.dialog.binding;
        // The first round uses the listening the activity starts during setup, and later rounds
        // tap record to listen again. Each result is followed by a one-second idle so that delayed
        // posts of the reply run.
        for (int said = 0; said < 3; said++) {
            if (said > 0) tap(sheet.record);
            Bundle words = new Bundle();
            words.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("سلام")));
            shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(words);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The holder at adapter position 5 is cast to the left-hand reply holder, so any other row
        // type there fails with a ClassCastException before the text checks.
        CommandResponseAdapter.ObjectHolderLeft reply = (CommandResponseAdapter.ObjectHolderLeft) sheet.reminderRecyclerView.findViewHolderForAdapterPosition(5);
        assertTrue(reply.mBinding.responseText.getText().toString().endsWith("به راهنما مراجعه کنید"));
        assertEquals("راهنما", reply.mBinding.backButton.getText().toString());
        assertTrue(apart(reply.mBinding.responseText, reply.mBinding.backButton));
        tap(reply.mBinding.backButton);
        assertTrue(recorder.helpDialog.isAdded());
    }

    @Test
    public void theRecorderLeftAndOpenedAgainIsBoundToTheOverlayOnce() {
        Application context = ApplicationProvider.getApplicationContext();
        startOverlay(context);
        // Stop followed by restart takes the activity through onStop, onRestart and onStart.
        // Exactly one bound connection must remain, so coming back must not add a second binding
        // to the overlay.
        ActivityController<RecordAudioActivity> recorder = Robolectric.buildActivity(RecordAudioActivity.class, new Intent(context, RecordAudioActivity.class)).setup();
        recorder.stop().restart();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(context).getBoundServiceConnections().size());
    }

    @Test
    public void theHelpButtonOfTheOverlayListsTheCommandsAndARowTriesItsCommand() throws Exception {
        Application context = ApplicationProvider.getApplicationContext();
        AudioCommandService service = startOverlay(context);
        // One second of idling lets delayed main-thread work from the service's creation run
        // before the help button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(service.helpButton);
        Intent opened = shadowOf(context).getNextStartedActivity();
        assertTrue(opened.getBooleanExtra("isHelp", false));
        RecordAudioActivity recorder = Robolectric.buildActivity(RecordAudioActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the help's three lists, one after another, each row's command apart from its description
        ThreeListBinding help = recorder.helpDialog.binding;
        List<RecyclerView> lists = Arrays.asList(help.firstRecycler, help.secondRecycler, help.thirdRecycler);
        // Gives the expected child count of each of the three lists. Each list's bottom must not
        // be below the next list's top, so they are stacked without overlap.
        int[] rows = {5, 9, 1};
        for (int i = 0; i < lists.size(); i++) {
            assertEquals(rows[i], lists.get(i).getChildCount());
            if (i > 0) assertTrue(lists.get(i - 1).getBottom() <= lists.get(i).getTop());
        }
        NortaNixAdapter.ObjectHolder row = (NortaNixAdapter.ObjectHolder) help.firstRecycler.findViewHolderForAdapterPosition(0);
        assertEquals("لیست رادیوها", row.mBinding.descText.getText().toString());
        assertTrue(apart(row.mBinding.descText, row.mBinding.titleText));
        // its try button runs the command: the voice sheet lists the server's radios, each with its title, and a tap
        // on a radio opens it
        tap(row.mBinding.icon);
        // Waits for the radio list to arrive: the voice sheet's recycler must get an adapter
        // holding 7 items before any rows are read.
        assertTrue(until(() -> recorder.dialog.binding.recycler.getAdapter() != null && recorder.dialog.binding.recycler.getAdapter().getItemCount() == 7));
        RecyclerView radios = recorder.dialog.binding.recycler;
        // Each entry is {title shown, id expected}. Only the first three rows are checked, and
        // tapping the second row's frame must send its id "4" to ChannelPage as shortcut_radio_id.
        String[][] shown = {{"رادیو نمونه", "1"}, {"رادیو دوم", "4"}, {"تلویزیون نمونه", "2"}};
        for (int i = 0; i < shown.length; i++) {
            RadioCircleAdapterLinear.ItemsViewHolderWT radio = (RadioCircleAdapterLinear.ItemsViewHolderWT) radios.findViewHolderForAdapterPosition(i);
            assertEquals(shown[i][0], radio.mBinding.title.getText().toString());
            assertNull(Tap.problem(radio.mBinding.title));
            assertTrue(apart(radio.mBinding.frame, radio.mBinding.title));
        }
        tap(((RadioCircleAdapterLinear.ItemsViewHolderWT) radios.findViewHolderForAdapterPosition(1)).mBinding.frame);
        Intent channel = shadowOf(recorder).getNextStartedActivity();
        assertEquals(ChannelPage.class.getName(), channel.getComponent().getClassName());
        assertEquals(shown[1][1], channel.getStringExtra("shortcut_radio_id"));
    }

    @Test
    public void aRadioSaidWithTheLongerPrefixOpensThatRadio() throws Exception {
        Application context = ApplicationProvider.getApplicationContext();
        // a radio whose title carries the dash form, kept for the voice commands as the landing keeps it
        UserPreferences.preferences.edit().putString("audioCommandRadioTags",
                "[{\"id\":\"3\",\"subId\":\"4\",\"name\":\"\u0646\u0645\u0627 - \u06cc\u06a9\",\"type\":\"radio\"}]").commit();
        // The tag's subId 4, not its id 3, must arrive as shortcut_radio_id, and the phrase must
        // leave no search text over.
        Intent channel = said(context, "\u0631\u0627\u062f\u06cc\u0648 \u0646\u0645\u0627\u06cc \u06cc\u06a9", false);
        assertEquals(ChannelPage.class.getName(), channel.getComponent().getClassName());
        assertEquals("4", channel.getStringExtra("shortcut_radio_id"));
        assertEquals("", channel.getStringExtra("voiceSearchText"));
    }

    @Test
    public void anAudioBookSaidWithTheTwoWordPhraseSearchesForItsTitleAlone() throws Exception {
        Application context = ApplicationProvider.getApplicationContext();
        // the audio book base, kept for the voice commands as the landing keeps it
        UserPreferences.preferences.edit().putString("audioCommandTags",
                "[{\"id\":\"9\",\"subId\":\"\",\"name\":\"\u06a9\u062a\u0627\u0628 \u06af\u0648\u06cc\u0627\",\"type\":\"base\"}]").commit();
        // The base tag's id 9 must arrive as shortcut_page_id, and voiceSearchText must be only
        // the last two words of the heard phrase.
        Intent channel = said(context, "\u06a9\u062a\u0627\u0628 \u0635\u0648\u062a\u06cc \u0634\u0627\u0632\u062f\u0647 \u06a9\u0648\u0686\u0648\u0644\u0648", false);
        assertEquals("9", channel.getStringExtra("shortcut_page_id"));
        assertEquals("\u0634\u0627\u0632\u062f\u0647 \u06a9\u0648\u0686\u0648\u0644\u0648", channel.getStringExtra("voiceSearchText"));
    }

    @Test
    public void aCommandWhosePageOpensAfterADelayOpensNothingOnceTheSheetIsClosed() throws Exception {
        Application context = ApplicationProvider.getApplicationContext();
        // Four phrases are each said with the sheet cancelled at once. After three seconds of
        // idling none may have started an activity, and the phrase serves as the failure message.
        UserPreferences.preferences.edit().putString("audioCommandTags",
                "[{\"id\":\"9\",\"subId\":\"\",\"name\":\"\u06a9\u062a\u0627\u0628 \u06af\u0648\u06cc\u0627\",\"type\":\"base\"}]").commit();
        // an audio book, the downloads, the reminders and the personal list, each sheet closed with back at once
        for (String heard : Arrays.asList("\u06a9\u062a\u0627\u0628 \u0635\u0648\u062a\u06cc \u0634\u0627\u0632\u062f\u0647",
                "\u062f\u0627\u0646\u0644\u0648\u062f\u0647\u0627", "\u06cc\u0627\u062f\u0622\u0648\u0631\u0647\u0627",
                "\u0644\u06cc\u0633\u062a \u0634\u062e\u0635\u06cc"))
            assertNull(heard, said(context, heard, true));
    }

    /** The overlay's record button pressed and the words heard (the sheet then closed with back, if asked): what the recorder then opens. */
    private Intent said(Application context, String heard, boolean closed) throws Exception {
        AudioCommandService service = startOverlay(context);
        service.recordButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The recorder is built from the intent the record button started, so it carries the same
        // extras the overlay set.
        RecordAudioActivity recorder = Robolectric.buildActivity(RecordAudioActivity.class, shadowOf(context).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Bundle words = new Bundle();
        words.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(heard)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(words);
        // Cancels before idling, so any page opening scheduled after the result can only fire once
        // the sheet is already closed.
        if (closed)
            recorder.dialog.getDialog().cancel();
        // Three seconds covers page openings that are posted with a delay. The result is null when
        // nothing was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(recorder).getNextStartedActivity();
    }
}
