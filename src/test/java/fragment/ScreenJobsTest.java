/*
 * Robolectric tests that open ChannelPage and drive its fragments through taps and the page's own
 * entry methods, against the server that StandIn starts. start launches the page, and until,
 * settle and frames move time forward. until polls a condition, settle just lets time pass, and
 * frames draws the window so slides run. Before each test the OrmLite helper is replaced, and
 * after it every launched page is ended, so tests share neither database nor activities. Tests
 * reach into fragment fields and bindings directly, and several rebuild the activity with
 * recreated and look up restored fragments with restored. Server data is also fetched
 * synchronously through NetworkModule's API to compare with or to feed the screens.
 */
package fragment;

import static ir.braravex.ChannelPageStartTest.texts;
import static ir.braravex.Tap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.config.UserPreferences;
import app.util.AppUtils;
import adapter.AddPlaylistAdapter;
import adapter.AnswerAdapter;
import adapter.DownloadFileAdapter;
import adapter.DownloadProgressAdapter;
import adapter.InterActionAdapter;
import adapter.ProgramWallAdapter;
import adapter.ProgramStaffAdapter;
import adapter.QuestionListAdapter;
import app.data.task.PlayerSaveTask;
import app.data.task.SaveDownloadItemTask;
import app.data.task.SavePlaylistTask;
import database.model.PlaylistItem_Save;
import app.di.NetworkModule;
import audioCommand.AudioCommandService;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import app.ui.binding.RowNotifItemBinding;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import database.Orm_Helper;
import fragment.remindeFrag.ReminderFrag;
import ir.braravex.ChannelPage;
import ir.braravex.ChannelPageJobsTest;
import ir.braravex.ChannelPageStartTest;
import ir.braravex.MainApp;
import ir.talletix.network.model.IntroResponseModel;
import ir.garvimex.braravex3.R;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import restOptions.restModel.AvatarResponseModel;
import restOptions.restModel.PlayerModelNew;
import restOptions.restModel.PlayerModelVideos;
import restOptions.restModel.RadioIconsModel;
import restOptions.restModel.RadioModels;
import sendFile.SendFileFrag;
import sendFile.SendFileService;
import standin.StandIn;

/** The fragment/ screens opened from ChannelPage the way it opens them, on the stand-in server's data. */
@RunWith(RobolectricTestRunner.class)
public class ScreenJobsTest {

    /**
     * Runs once for the whole class, so every test talks to the same running StandIn.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    @After
    public void endPages() {
        // Ends every page launched in the test, so no page or its services carry into the next
        // test.
        ChannelPageStartTest.endLaunched();
    }

    @AfterClass
    public static void stopServer() {
        StandIn.stop();
    }

    /** OrmLite keeps one helper for the process: each test starts on its own new database, not an earlier test's. */
    @Before
    public void newDatabase() {
        // Closing the held helper before clearing the slot leaves no earlier database open; the
        // next getHelper then builds a new one.
        OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), Orm_Helper.class).close();
        OpenHelperManager.setHelper(null);
    }

    static ChannelPage start() throws Exception {
        // An empty intent: a plain launch with no notification, shortcut or link extras.
        return start(new Intent());
    }

    static ChannelPage start(Intent intent) throws Exception {
        // setClass fills in the component, so callers pass intents holding only extras or data.
        ChannelPage page = ChannelPageStartTest.launch(intent.setClass(RuntimeEnvironment.getApplication(), ChannelPage.class));
        // Lets the requests and loads started at launch finish before the test begins.
        settle();
        return page;
    }

    /** Runs the main looper's clock on (background HTTP gets real time too) until done, or for 10 s. */
    public static boolean until(BooleanSupplier done) throws InterruptedException {
        // The condition is checked after each 200 ms advance and before the real 100 ms sleep. The
        // worst case is 50 rounds, 10 s simulated and about 5 s real. It returns false rather than
        // throwing, so callers wrap it in assertTrue.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (done.getAsBoolean()) return true;
            Thread.sleep(100);
        }
        return false;
    }

    static void settle() throws InterruptedException {
        // Ten fixed rounds (2 s simulated, 1 s real) with no condition, used when there is no
        // single state to wait on.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
        }
    }

    /** Draws frames, as the screen does, so that a pager's slide runs to its end. */
    static void frames(ChannelPage page) {
        // Each of the 30 draws of the decor view is followed by 100 ms of looper time, so 3 s of
        // animation can run.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 30; frame++) {
            page.getWindow().getDecorView().draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static boolean shows(ChannelPage page, String text) throws InterruptedException {
        // Matches only text found in the decor view's tree, via texts, within until's limit.
        return until(() -> texts(page.getWindow().getDecorView()).contains(text));
    }

    /** The first channel of the server's radio list, opened as a tap on its icon opens it. */
    static ChannelPage openChannel() throws Exception {
        ChannelPage page = start();
        chooseHome(page);
        // Index 0 selects the first channel of the freshly fetched list.
        page.showChannel(radios(page), 0);
        settle();
        return page;
    }

    /** The first run's choice screen, answered as a new user answers it before anything else: the home page. */
    static void chooseHome(ChannelPage page) throws InterruptedException {
        // Returns at once when the choice screen is absent or already gone, so callers may call it
        // unconditionally.
        if (page.typeFrag == null || !page.typeFrag.isAdded()) return;
        tap(page.typeFrag.mBinding.radioOne);
        tap(page.typeFrag.mBinding.actionButton);
        settle();
    }

    static List<RadioIconsModel> radios(ChannelPage page) throws Exception {
        // A synchronous call on the test thread with the same arguments the other direct calls
        // here use; a null body throws a NullPointerException.
        return new NetworkModule(MainApp.getInstance()).provideMainApi()
                .getRadioList(page.getString(R.string.radioApiUrl), 0, 0, "", 3891).execute().body().channels;
    }

    @Test
    public void programsTabListsThePrograms() throws Exception {
        ChannelPage page = openChannel();
        // Tapped twice for the same reason as the schedule tab below: the first tap only selects
        // the tab.
        tap(page.binding2.tabLayout.getTabAt(1).view);
        tap(page.binding2.tabLayout.getTabAt(1).view);
        // The page's visible texts are the failure message, so a failed wait shows what was on
        // screen.
        assertTrue(texts(page.getWindow().getDecorView()).toString(), shows(page, "برنامه 11"));
        // the program, opened by a tap on its row: its wall tab (the tabs stand reversed) reads each row's title and
        // abstract beside its picture, and a row opens its item
        frames(page);
        tap(page.programFrag.programFragBinding.programRecycler.findViewHolderForAdapterPosition(0).itemView);
        // Four tabs in the indicator mark the program page as built.
        assertTrue(until(() -> page.programPageFrag != null && page.programPageFrag.mBinding.indicator.getTabCount() == 4));
        tap(page.programPageFrag.mBinding.indicator.getTabAt(2).view);
        frames(page);
        // The registered fragment at the pager's current item is the one now showing.
        ProgramWall wall = (ProgramWall) page.programPageFrag.myPagerAdapter.getRegisteredFragment(page.programPageFrag.mBinding.pager.getCurrentItem());
        assertTrue(until(() -> wall.mBinding.recycler.getChildCount() > 0));
        ProgramWallAdapter.ObjectHolder row = (ProgramWallAdapter.ObjectHolder) wall.mBinding.recycler.findViewHolderForAdapterPosition(0);
        assertEquals("آوای صبح", row.mBinding.subtitleText.getText().toString());
        // The test expects overlap to return null for the thumbnail, subtitle and title of the
        // row.
        assertNull(ChannelPageJobsTest.overlap(row.mBinding.thumbImage, row.mBinding.subtitleText, row.mBinding.titleText));
        tap(row.mBinding.card);
        assertTrue(until(() -> page.programPageFrag.detailFrag != null && page.programPageFrag.detailFrag.isVisible()));
    }

    @Test
    public void menuListsShowTheirRows() throws Exception {
        ChannelPage page = start();
        chooseHome(page);
        tap(ChannelPageJobsTest.menuButton(page));
        settle();
        // sixteenthFrame opens the question list, which the next assertions read.
        tap(page.menuFrag.menuFragBinding.sixteenthFrame);
        assertTrue(until(() -> texts(page.questionListFrag.getView()).contains("برنامه محبوب شما؟")));
        assertTrue(texts(page.questionListFrag.getView()).contains("12/15/2026 9:00:00 AM"));
        // the five questions show as rows
        assertTrue(until(() -> page.questionListFrag.mBinding.itemRecycler.getChildCount() == 5));
        // back to the menu: the messages list, under its progress view
        tap(page.questionListFrag.mBinding.iconImage);
        tap(page.menuFrag.menuFragBinding.fifthFrame);
        assertTrue(until(() -> texts(page.messageFrag.getView()).contains("پیام 1")));
        // its rows show across the screen's width
        RecyclerView list = page.messageFrag.mBinding.recycler;
        assertTrue(until(() -> list.getChildCount() > 0));
        // The message list spans exactly the window's decor width.
        assertEquals(page.getWindow().getDecorView().getWidth(), list.getWidth());
        // the settings' topics: one row per topic, its title beside its switch, which a tap turns on
        tap(ChannelPageJobsTest.menuButton(page));
        tap(page.menuFrag.menuFragBinding.twelfthFrame);
        settle();
        SettingsFrag settings = page.settingsFrag;
        tap(settings.mBinding.extraFrame);
        // Tapping extraFrame expands the topics; the server's data yields four rows.
        assertEquals(4, settings.mBinding.extraLayout.getChildCount());
        RowNotifItemBinding topic = DataBindingUtil.getBinding(settings.mBinding.extraLayout.getChildAt(0));
        assertEquals("موسیقی", topic.titleText.getText().toString());
        assertNull(ChannelPageJobsTest.overlap(topic.titleText, topic.toggleSwitch));
        tap(topic.toggleSwitch);
        assertTrue(topic.toggleSwitch.isChecked());
        // Turning the first topic on adds its tag value to the settings' messageIdList.
        assertTrue(settings.messageIdList.contains(settings.centerTagList.get(0).getTagvalue()));
        // the voice command row, tapped on its title: on, and tapped again: off
        tap(settings.mBinding.speedFrame, settings.mBinding.rangeText);
        assertEquals(SettingsFrag.activeVoiceRecomText, settings.mBinding.rangeText.getText().toString());
        assertTrue(settings.mBinding.lessDelaySwitch.isChecked());
        // Each state of the voice command row is checked three ways: its label, its switch and the
        // stored "voiceRecomState" preference.
        assertTrue(UserPreferences.sharedPreferences.getBoolean("voiceRecomState", false));
        tap(settings.mBinding.speedFrame, settings.mBinding.rangeText);
        assertEquals(SettingsFrag.deactiveVoiceRecomText, settings.mBinding.rangeText.getText().toString());
        assertFalse(settings.mBinding.lessDelaySwitch.isChecked());
        assertFalse(UserPreferences.sharedPreferences.getBoolean("voiceRecomState", true));
    }

    @Test
    public void voiceCommandsSwitchedOffInAMenuOpenedAgainStopTheirService() throws Exception {
        ChannelPage page = start();
        chooseHome(page);
        // Both permissions are granted before the switch is tapped, so its checks find them
        // already held.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
        tap(ChannelPageJobsTest.menuButton(page));
        settle();
        tap(page.menuFrag.menuFragBinding.mainSwitch);
        assertTrue(UserPreferences.sharedPreferences.getBoolean("audioCommandState", false));
        // the menu closed and opened again is a new menu, where they are switched off
        page.onBackPressed();
        settle();
        tap(ChannelPageJobsTest.menuButton(page));
        settle();
        tap(page.menuFrag.menuFragBinding.mainSwitch);
        // The oldest stopped-service intent must be for AudioCommandService.
        Intent stopped = shadowOf(page.getApplication()).getNextStoppedService();
        assertEquals(AudioCommandService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void mediaAnswersPlayAndAVoteIsCounted() throws Exception {
        ChannelPage page = start();
        chooseHome(page);
        tap(ChannelPageJobsTest.menuButton(page));
        settle();
        tap(page.menuFrag.menuFragBinding.sixteenthFrame);
        RecyclerView questions = page.questionListFrag.mBinding.itemRecycler;
        // Five question rows; position 2 is the audio question and position 3 the video one.
        assertTrue(until(() -> questions.getChildCount() == 5));
        // the audio question: its second answer, tapped, plays and is the vote sent
        tap(((QuestionListAdapter.ObjectHolder) questions.findViewHolderForAdapterPosition(2)).mBinding.card);
        assertTrue(until(() -> page.questionFrag != null && page.questionFrag.mBinding != null && page.questionFrag.mBinding.recycler.getChildCount() == 2));
        AnswerAdapter answers = page.questionFrag.answerAdapter;
        AnswerAdapter.ObjectHolderAudioRadio audio = (AnswerAdapter.ObjectHolderAudioRadio) page.questionFrag.mBinding.recycler.findViewHolderForAdapterPosition(1);
        assertEquals("صدای دوم", audio.mBinding.textHint.getText().toString());
        tap(audio.itemView);
        // playerHash is keyed by answer position, so key 1 is the second answer's player.
        assertTrue(answers.playerHash.get(1).getPlayWhenReady());
        // The PlayerControlView placed in the row's audioCard drives that same player.
        assertSame(answers.playerHash.get(1), ((PlayerControlView) audio.mBinding.audioCard.getChildAt(0)).getPlayer());
        tap(page.questionFrag.mBinding.nextButton);
        assertTrue(until(() -> page.questionResultFrag != null && page.questionResultFrag.isAdded()));
        // The server's result gives the second answer a value of "1".
        assertEquals("1", page.questionResultFrag.questionResults.getValues().get(1).getValue());
        tap(page.questionResultFrag.mBinding.closeBtn);
        // the video question: its first answer, tapped, plays in its row
        tap(((QuestionListAdapter.ObjectHolder) questions.findViewHolderForAdapterPosition(3)).mBinding.card);
        // A new AnswerAdapter marks that the second question has replaced the first.
        assertTrue(until(() -> page.questionFrag.answerAdapter != answers && page.questionFrag.mBinding.recycler.getChildCount() > 0));
        AnswerAdapter.ObjectHolderVideoRadio video = (AnswerAdapter.ObjectHolderVideoRadio) page.questionFrag.mBinding.recycler.findViewHolderForAdapterPosition(0);
        assertEquals("ویدیوی اول", video.mBinding.text.getText().toString());
        tap(video.itemView);
        ExoPlayer played = page.questionFrag.answerAdapter.playerHash.get(0);
        assertTrue(played.getPlayWhenReady());
        assertSame(played, ((PlayerView) video.mBinding.videoCard.getChildAt(0)).getPlayer());
    }

    @Test
    public void programCommentsOpenEachKindAndAFileDownloads() throws Exception {
        // Granted before launch, so the file download later in this test has storage permission
        // from the start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Extras as a program notification sets them; "p31" names the program page.
        ChannelPage page = start(new Intent().putExtra("notifPlay", "program").putExtra("messageUrl", "p31"));
        assertTrue(texts(page.getWindow().getDecorView()).toString(), shows(page, "قسمت 2"));
        // the comments tab (the tabs stand reversed), chosen by a tap
        assertEquals("نظرات", String.valueOf(page.programPageFrag.mBinding.indicator.getTabAt(1).getText()));
        tap(page.programPageFrag.mBinding.indicator.getTabAt(1).view);
        frames(page);
        InterActionsFrag tab = (InterActionsFrag) page.programPageFrag.myPagerAdapter.getRegisteredFragment(page.programPageFrag.mBinding.pager.getCurrentItem());
        RecyclerView list = tab.mBinding.recycler;
        // Four comments, one of each kind: image at 0, video at 1, audio at 2 and file at 3.
        assertTrue(until(() -> tab.commentAdapter.getItemCount() == 4));
        InterActionAdapter.ImageObjectHolder image = (InterActionAdapter.ImageObjectHolder) ChannelPageJobsTest.row(list, 0);
        assertTrue(until(() -> image.mBinding.iconImage.getDrawable() != null));
        tap(image.mBinding.iconImage);
        // ChannelPageJobsTest.opened returns what the page opened for the "image" kind, here the
        // comment's picture URL.
        assertEquals("http://api.radio.example/img/c505.png", ChannelPageJobsTest.opened(page, "image"));
        tap(((InterActionAdapter.VideoObjectHolder) ChannelPageJobsTest.row(list, 1)).mBinding.card);
        assertEquals("http://api.radio.example/media/c506.mp4", ChannelPageJobsTest.opened(page, "video"));
        InterActionAdapter.AudioObjectHolder audio = (InterActionAdapter.AudioObjectHolder) ChannelPageJobsTest.row(list, 2);
        // The play button is looked up by exoplayer's exo_play id inside the row's controller.
        tap(audio.mBinding.playerController.findViewById(com.google.android.exoplayer2.ui.R.id.exo_play));
        // The adapter keeps one shared player, and this row's controller drives it.
        assertSame(tab.commentAdapter.player, audio.mBinding.playerController.getPlayer());
        assertTrue(tab.commentAdapter.player.getPlayWhenReady());
        // Every one of the four rows shows the same date under it.
        for (int at = 0; at < 4; at++) assertEquals("12/15/2026 2:00:00 AM", ChannelPageJobsTest.dateUnder(list, at));
        // the file: its button fetches it in the download dialog, and then offers to open it
        tap(((InterActionAdapter.FileObjectHolder) ChannelPageJobsTest.row(list, 3)).mBinding.actionButton);
        assertTrue(until(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("دریافت فایل کامل شد")));
        // Once the download finishes, the row's button changes its label to the open action.
        assertTrue(until(() -> "باز کردن فایل".equals(((InterActionAdapter.FileObjectHolder) ChannelPageJobsTest.row(list, 3)).mBinding.actionButton.getText().toString())));
        // it opens from the dialog and then from the row, handed to the chosen app as a content URI
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.open));
        tap(((InterActionAdapter.FileObjectHolder) ChannelPageJobsTest.row(list, 3)).mBinding.actionButton);
        // Skips started activities that are not choosers until two choosers are seen. There is no
        // round limit, but a missing chooser yields null, and null.getAction() throws instead of
        // looping forever.
        for (int opened = 0; opened < 2; ) {
            Intent chooser = shadowOf(page).getNextStartedActivity();
            if (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) continue;
            // The file is passed to the chosen app inside EXTRA_INTENT with a content URI, not a
            // file URI.
            assertEquals("content", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getData().getScheme());
            opened++;
        }
        // a comment typed in the tab's box and sent; the page, left and opened again, lists it first with its date under it
        tap(tab.mBinding.commentEditText);
        tab.mBinding.commentEditText.setText("نظر تازه");
        tap(tab.mBinding.sendBtn);
        assertTrue(until(() -> "دیدگاه با موفقیت ارسال شد".equals(ShadowToast.getTextOfLatestToast())));
        // The box is emptied after a successful send.
        assertEquals("", tab.mBinding.commentEditText.getText().toString());
        tap(page.programPageFrag.mBinding.backBtn);
        page.showProgram("p31");
        assertTrue(until(() -> page.programPageFrag.mBinding != null && page.programPageFrag.mBinding.indicator.getTabCount() == 4));
        tap(page.programPageFrag.mBinding.indicator.getTabAt(1).view);
        frames(page);
        InterActionsFrag again = (InterActionsFrag) page.programPageFrag.myPagerAdapter.getRegisteredFragment(page.programPageFrag.mBinding.pager.getCurrentItem());
        // its first page; the second comes once the list is scrolled to its end
        assertTrue(until(() -> again.commentAdapter.getItemCount() == 4));
        // After the extra settle the count is still 4, so the second page is not fetched until the
        // list is scrolled.
        settle();
        assertEquals(4, again.commentAdapter.getItemCount());
        // Scrolling to the last row loads the next page, which brings the count to 5.
        again.mBinding.recycler.scrollToPosition(3);
        assertTrue(until(() -> again.commentAdapter.getItemCount() == 5));
        // Row 0 is the new comment, in the "name :text" form.
        assertEquals("کاربر :نظر تازه", ((InterActionAdapter.ObjectHolder) ChannelPageJobsTest.row(again.mBinding.recycler, 0)).mBinding.message.getText().toString());
        assertTrue(String.valueOf(ChannelPageJobsTest.dateUnder(again.mBinding.recycler, 0)).matches(ChannelPageJobsTest.SENT_DATE));
    }

    @Test
    public void channelIsFollowedThenUnfollowed() throws Exception {
        ChannelPage page = openChannel();
        // downloadIcon is the follow toggle: the first tap sets getIsFollowed to "1", the second
        // back to "0".
        tap(page.binding2.downloadIcon);
        assertTrue(until(() -> "1".equals(page.radioIcons.getIsFollowed())));
        tap(page.binding2.downloadIcon);
        assertTrue(until(() -> "0".equals(page.radioIcons.getIsFollowed())));
        assertEquals(R.drawable.ic_bookmark_border_black_24dp, shadowOf(page.binding2.downloadIcon.getDrawable()).getCreatedFromResId());
        // The server's fresh list agrees with the page that the channel is no longer followed.
        assertEquals("0", radios(page).get(0).getIsFollowed());
    }

    @Test
    public void shortVoiceMessageIsSent() throws Exception {
        ChannelPage page = openChannel();
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The pager item at index 3 is the on-air tab.
        OnAirFrag onAir = (OnAirFrag) page.channelEventListener.instantiateItem(page.binding2.pager, 3);
        // The send URL must come from the server before the record button is used.
        assertTrue(until(() -> !onAir.fileSendUrl.isEmpty()));
        tap(onAir.onairFragBinding.sendRecordVoiceLinear);
        SendFileFrag send = (SendFileFrag) page.getSupportFragmentManager().findFragmentById(R.id.sendFileFrag);
        // The first tap on searchImage begins recording; the second, after the file exists, ends
        // it.
        tap(send.binding.searchImage);
        settle();
        // the microphone's part: an 11.8 KB recording where the recorder writes it
        Files.write(new File(page.getExternalCacheDir(), "audioRecord.mp4").toPath(), new byte[12083]);
        tap(send.binding.searchImage);
        settle();
        settle();
        tap(send.binding.shareImage);
        assertEquals("ارسال فایل آغاز شد", ShadowToast.getTextOfLatestToast());
        Intent sent = shadowOf(page.getApplication()).getNextStartedService();
        while (!sent.getComponent().getClassName().equals(SendFileService.class.getName())) sent = shadowOf(page.getApplication()).getNextStartedService();
        // The upload goes to the URL the on-air tab received.
        assertEquals(onAir.fileSendUrl, sent.getStringExtra("url"));
    }

    @Test
    public void playerLinkPlaysAtAColdStartAndWhileRunning() throws Exception {
        // A cold start from a view link: item id 101 comes from the path after item-player.
        ChannelPage page = start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://radioportal.example/item-player/101/")));
        assertTrue(until(() -> "101".equals(page.playerModel.getItemid())));
        // A link from another host, delivered to the running page, loads item 102.
        page.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.braravex.ir/item-player/102/")));
        assertTrue(until(() -> "102".equals(page.playerModel.getItemid())));
    }

    @Test
    public void scheduleDayListsItsPrograms() throws Exception {
        ChannelPage page = openChannel();
        // The schedule tab (tabs stand reversed), tapped twice: the pager's scroll, which loads it
        // on a first tap, does not run here.
        tap(page.binding2.tabLayout.getTabAt(2).view);
        tap(page.binding2.tabLayout.getTabAt(2).view);
        assertTrue(texts(page.getWindow().getDecorView()).toString(), shows(page, "برنامه ساعت 9"));
        frames(page);
        // another day, an earlier one (the days after today are not open), chosen by a tap on its name (on a Saturday,
        // the week's first day, in the date dialog): its date shows and its programs are fetched and listed
        ScheduleFrag schedule = page.scheduleFrag;
        String today = schedule.scheduleFragBinding.button.getText().toString();
        List<?> shown = schedule.epgRecords;
        // weekDayCount above 1 means an earlier day of the week row can be tapped. Otherwise the
        // date dialog, tagged "dpd", is opened and answered directly.
        if (schedule.weekDayCount > 1) tap(schedule.scheduleFragBinding.day1);
        else {
            tap(schedule.scheduleFragBinding.button);
            PersianCalendar yesterday = new PersianCalendar();
            // Yesterday is now minus 24 × 3600 × 1000 = 86,400,000 ms, converted to Persian
            // calendar fields.
            yesterday.setTimeInMillis(System.currentTimeMillis() - 24 * 3600 * 1000L);
            ((DatePickerDialog) schedule.getChildFragmentManager().findFragmentByTag("dpd"))
                    .onDateSet(yesterday.getPersianYear(), yesterday.getPersianMonth(), yesterday.getPersianDay());
        }
        assertNotEquals(today, schedule.scheduleFragBinding.button.getText().toString());
        // A new epgRecords list reference shows that the chosen day was fetched.
        assertTrue(until(() -> schedule.epgRecords != shown));
        assertTrue(texts(page.getWindow().getDecorView()).toString(), shows(page, "برنامه ساعت 9"));
    }

    @Test
    public void programPageShowsItsEpisodes() throws Exception {
        // As a notification about a program opens it.
        ChannelPage page = start(new Intent().putExtra("notifPlay", "program").putExtra("messageUrl", "p11"));
        assertTrue(texts(page.getWindow().getDecorView()).toString(), shows(page, "قسمت 2"));
        // its staff tab (the tabs stand reversed), chosen by a tap: the pager slides to it as frames are drawn and lists the staff
        assertEquals("عوامل", String.valueOf(page.programPageFrag.mBinding.indicator.getTabAt(0).getText()));
        tap(page.programPageFrag.mBinding.indicator.getTabAt(0).view);
        frames(page);
        assertTrue(texts(page.getWindow().getDecorView()).toString(), shows(page, "مجری نمونه"));
        // a member, tapped on its row: the member's page shows the name and the image
        ProgramStaff staff = (ProgramStaff) page.programPageFrag.myPagerAdapter.getRegisteredFragment(page.programPageFrag.mBinding.pager.getCurrentItem());
        // Opens the first staff member's page.
        tap(((ProgramStaffAdapter.ObjectHolder) staff.mBinding.recycler.findViewHolderForAdapterPosition(0)).mBinding.card);
        // The member's image counts as loaded once imageButton has a drawable.
        assertTrue(texts(page.staffFrag.getView()).toString(), until(() -> page.staffFrag.mBinding.imageButton.getDrawable() != null));
        assertTrue(page.staffFrag.mBinding.titleText.isShown());
        assertEquals("مجری نمونه", String.valueOf(page.staffFrag.mBinding.titleText.getText()));
    }

    @Test
    public void voteForTheProgramsChannelBeginsWhileItsEpisodesShow() throws Exception {
        ChannelPage page = start(new Intent().putExtra("notifPlay", "program").putExtra("messageUrl", "p11"));
        assertTrue(texts(page.getWindow().getDecorView()).toString(), shows(page, "قسمت 2"));
        // a vote on the program's channel begins, as a push message's intent tells it, while the episodes tab shows
        page.handleVoteIntent(new Intent().putExtra("voteType", "1").putExtra("voteId", "1")
                .putExtra("voteUrl", "http://api2.example/question/2/").putExtra("disableQuestion", "2"));
        assertEquals("http://api2.example/question/2/", page.programPageFrag.phm.getQuestionURL());
        assertTrue(page.programPageFrag.mBinding.voteBtn.isShown());
    }

    @Test
    public void signUpSendsTheCodeAndVerifies() throws Exception {
        ChannelPage page = start();
        page.showProfile();
        settle();
        ProfileFrag profile = page.profileFrag;
        tap(profile.mBinding.phoneNumber);
        // The number is typed after a tap focuses the field, and the rules box is checked before
        // enter.
        profile.mBinding.phoneNumber.setText("09120000001");
        tap(profile.mBinding.ruleCheck);
        tap(profile.mBinding.enterBtn);
        // mCode set to TRUE means the page has moved on to the code step.
        assertTrue(until(() -> Boolean.TRUE.equals(profile.mBinding.mCode)));
        tap(profile.mBinding.vCodeText);
        // StandIn.code returns the code issued for this number.
        profile.mBinding.vCodeText.setText(StandIn.code("09120000001"));
        tap(profile.mBinding.enterBtn);
        assertTrue(until(UserPreferences::isUserLoggedIn));
    }

    @Test
    public void commentIsPostedAndListed() throws Exception {
        ChannelPage page = openChannel();
        OnAirFrag onAir = (OnAirFrag) page.channelEventListener.instantiateItem(page.binding2.pager, 3);
        // The comment button needs the current program loaded.
        assertTrue(until(() -> onAir.currentProgram != null));
        tap(onAir.onairFragBinding.sendCommentBtn);
        CommentFrag comments = (CommentFrag) page.getSupportFragmentManager().findFragmentById(R.id.commentFrag);
        tap(comments.commentBinding.commentEditText);
        comments.commentBinding.commentEditText.setText("نظر آزمایشی");
        tap(comments.commentBinding.sendButton);
        // The send button is enabled again once the send completes.
        assertTrue(until(() -> comments.commentBinding.sendButton.isEnabled()));
        // closed and opened again, the sheet lists the comments anew
        tap(comments.commentBinding.backButton);
        tap(onAir.onairFragBinding.sendCommentBtn);
        // A row reads "name :text".
        assertTrue(texts(page.getWindow().getDecorView()).toString(), shows(page, "کاربر نمونه :نظر آزمایشی"));
        RecyclerView list = comments.commentBinding.commentRecycler;
        // The last row is the newest, and its date must match SENT_DATE.
        assertTrue(String.valueOf(ChannelPageJobsTest.dateUnder(list, list.getAdapter().getItemCount() - 1)).matches(ChannelPageJobsTest.SENT_DATE));
    }

    @Test
    public void commentsOfAnItemWithManyLoadOnlyThePagesThatFillTheSheet() throws Exception {
        ChannelPage page = openChannel();
        OnAirFrag onAir = (OnAirFrag) page.channelEventListener.instantiateItem(page.binding2.pager, 3);
        assertTrue(until(() -> onAir.currentProgram != null));
        tap(onAir.onairFragBinding.sendCommentBtn);
        CommentFrag comments = (CommentFrag) page.getSupportFragmentManager().findFragmentById(R.id.commentFrag);
        // twenty comments on the item, as other listeners send them
        for (int i = 0; i < 20; i++) {
            // Twenty comments are posted directly through the API to the sheet's channel and item,
            // each with the escaped text and index i.
            new NetworkModule(MainApp.getInstance()).provideMainApi().sendComment(page.getString(R.string.sendCommentApiUrl),
                    comments.channelId, comments.itemId, "", "", "\u0646\u0638\u0631 " + i, "\u0634\u0646\u0648\u0646\u062f\u0647", 0, "", 3891).execute();
        }
        tap(comments.commentBinding.backButton);
        tap(onAir.onairFragBinding.sendCommentBtn);
        assertTrue(until(() -> comments.commentAdapter.getItemCount() > 0));
        settle();
        // the newest pages show; older ones wait until the list is scrolled up to its top
        assertTrue(String.valueOf(comments.pageNum), comments.pageNum < 5);
    }

    @Test
    public void commentSheetLeftBeforeItsPictureLoadedIgnoresIt() throws Exception {
        ChannelPage page = openChannel();
        OnAirFrag onAir = (OnAirFrag) page.channelEventListener.instantiateItem(page.binding2.pager, 3);
        assertTrue(until(() -> onAir.currentProgram != null));
        // the program's picture comes slowly: the page is left before it has come
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().pause();
        tap(onAir.onairFragBinding.sendCommentBtn);
        CommentFrag comments = (CommentFrag) page.getSupportFragmentManager().findFragmentById(R.id.commentFrag);
        ChannelPageStartTest.endLaunched();
        // Resuming delivers the late picture after the page has gone; the sheet must stay removed.
        ImageLoader.getInstance().resume();
        settle();
        assertFalse(comments.isAdded());
    }

    @Test
    public void onAirBannersShowOnceAfterARefresh() throws Exception {
        ChannelPage page = openChannel();
        OnAirFrag onAir = (OnAirFrag) page.channelEventListener.instantiateItem(page.binding2.pager, 3);
        assertTrue(until(() -> onAir.currentProgram != null && onAir.onairFragBinding.onAirLinear.getChildCount() > 0));
        int banners = onAir.onairFragBinding.onAirLinear.getChildCount();
        // as the player's live update refreshes it
        Object shown = onAir.currentProgram;
        onAir.refreshOnAirPage();
        assertTrue(until(() -> onAir.currentProgram != shown));
        // The same banner count after the refresh means the banners were replaced, not added a
        // second time.
        assertEquals(banners, onAir.onairFragBinding.onAirLinear.getChildCount());
    }

    @Test
    public void morePageShowsItsSectionsOnceBackFromAPageOverIt() throws Exception {
        ChannelPage page = start();
        chooseHome(page);
        page.showMoreBaseFragment("http://api.radio.example/page/601/", "", false);
        MoreBaseFrag more = page.moreBaseFrag;
        assertTrue(until(() -> more.baseFragBinding != null && more.baseFragBinding.mainLinear.getChildCount() > 0));
        settle();
        // The section count before the web page opens, compared after return.
        int sections = more.baseFragBinding.mainLinear.getChildCount();
        // a web page opened over it, then left by back twice (the first hides it): its view is made anew
        page.showWebPage("http://api.radio.example/html/r712/", "");
        settle();
        page.onBackPressed();
        settle();
        // The first back only hides the web page; the second returns to the more page, whose view
        // is then built anew.
        page.onBackPressed();
        settle();
        assertTrue(more.isVisible());
        assertEquals(sections, more.baseFragBinding.mainLinear.getChildCount());
    }

    @Test
    public void reminderIsSetFromItsDialog() throws Exception {
        // Lets the shadow alarm manager accept exact alarms, so setting the reminder is not
        // refused.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ChannelPage page = openChannel();
        // hintIcon opens the reminder dialog.
        tap(page.binding2.hintIcon);
        settle();
        ReminderFrag reminder = page.reminderFrag;
        tap(reminder.mBinding.submitButton);
        ShadowAlarmManager alarms = shadowOf(page.getSystemService(AlarmManager.class));
        assertTrue(until(() -> alarms.peekNextScheduledAlarm() != null));
        // The scheduled alarm's intent carries the dialog's text as its "title" extra.
        assertEquals(reminder.mBinding.inputTextLayout.getText().toString(),
                shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getStringExtra("title"));
    }

    @Test
    public void reminderWithoutAnEarlyAlarmIsSetWhenItsCountIsCleared() throws Exception {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ChannelPage page = openChannel();
        tap(page.binding2.hintIcon);
        settle();
        ReminderFrag reminder = page.reminderFrag;
        // the early-alarm choice stays at its first item ("off"), its count field left empty
        reminder.mBinding.inputOne.setText("");
        tap(reminder.mBinding.submitButton);
        ShadowAlarmManager alarms = shadowOf(page.getSystemService(AlarmManager.class));
        assertTrue(until(() -> alarms.peekNextScheduledAlarm() != null));
    }

    @Test
    public void downloadListShowsASavedDownload() throws Exception {
        ChannelPage page = start();
        // As ChannelPage.downloadItem queues an item and DownloadService records it when done.
        PlayerModelNew item = new NetworkModule(MainApp.getInstance()).provideMainApi()
                .getDetailItem("http://api.radio.example/item-player/ApiNew/102/", 0, "", 3891).execute().body();
        item.setChooseItemPos(0);
        // get() waits for the save, so the record exists before the download page opens.
        new PlayerSaveTask(item, page.getExternalFilesDir(null) + "/102.wav", "", item.getPageType(), item.getPageId()).execute().get();
        // its second part queued, as DownloadService.queueItem records it
        item.setChooseItemPos(1);
        // The save is made while chooseItemPos is 1, so it is the second part that is queued.
        new SaveDownloadItemTask(item, item.getPageType(), item.getPageId(), false).execute().get();
        page.showDownloadFrag(item.getPageId());
        assertTrue(texts(page.getWindow().getDecorView()).toString(), shows(page, "گفتگوی شب"));
        DownloadDetailFrag detail = page.downloadFrag.adapter.downloadDetailFrag;
        // One queued item in progressAdapter, alongside the saved one in adapter.
        assertTrue(until(() -> detail.adapter != null && detail.progressAdapter != null && detail.progressAdapter.getItemCount() == 1));
        tap(((DownloadFileAdapter.ObjectHolder) detail.downloadDetailBinding.downloadDetailRecycler.findViewHolderForAdapterPosition(0)).more);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("حذف صدا"));
        // Dismissed so that getLatestDialog then returns the queue row's dialog.
        ShadowDialog.getLatestDialog().dismiss();
        tap(((DownloadProgressAdapter.ObjectHolder) detail.downloadDetailBinding.downloadProgressRecycler.findViewHolderForAdapterPosition(0)).deleteBtn);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("حذف از صف دانلود"));
    }

    @Test
    public void avatarSheetRecreatedByTheSystemClosesItself() throws Exception {
        ChannelPage page = start();
        page.showProfile();
        settle();
        AvatarResponseModel avatar = new AvatarResponseModel();
        avatar.setAvatarid(1);
        List<AvatarResponseModel> avatars = new ArrayList<>();
        avatars.add(avatar);
        // as the profile's change button opens it
        AvatarDialogFrag.newInstance(avatars, 1).show(page.profileFrag.getChildFragmentManager(), "avatar");
        settle();
        // the page recreated, as after a change of configuration or a restored process
        page.recreate();
        settle();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof BottomSheetDialog && d.isShowing()));
    }

    @Test
    public void playlistSheetRecreatedByTheSystemClosesItself() throws Exception {
        ChannelPage page = start();
        page.showPlaylist();
        settle();
        List<PlaylistItem_Save> list = new ArrayList<>();
        list.add(new PlaylistItem_Save());
        // as a tap on a playlist opens its sheet
        PlaylistDialogFrag.newInstance(list).show(page.addPlaylistFrag.getChildFragmentManager(), "dialog");
        settle();
        page.recreate();
        settle();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof BottomSheetDialog && d.isShowing()));
    }

    @Test
    public void playerSettingsSheetRecreatedByTheSystemClosesItself() throws Exception {
        ChannelPage page = start();
        // as the player's settings button opens it
        page.binding2.retryButton.performClick();
        settle();
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("settingDialog") instanceof SettingDialogFragment);
        page.recreate();
        settle();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof BottomSheetDialog && d.isShowing()));
    }

    /** The page recreated, as after a change of configuration or a restored process: the page made anew. */
    static ChannelPage recreated(ChannelPage page) throws InterruptedException {
        // The Robolectric shadow's private "controller" field is the ActivityController that
        // launched the page.
        ActivityController<ChannelPage> controller = ReflectionHelpers.getField(shadowOf(page), "controller");
        controller.recreate();
        settle();
        // controller.get() is the new activity; the caller must drop its old reference.
        return controller.get();
    }

    static <T> T restored(ChannelPage page, Class<T> type) {
        // Returns the first fragment of the type in the manager's list; get() throws if there is
        // none.
        return type.cast(page.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    @Test
    public void playlistScreensRecreatedByTheSystemKeepTheirModes() throws Exception {
        ChannelPage page = start();
        chooseHome(page);
        // the menu's personal lists, and over them "add to playlist" for an item's first part, with a list named before
        page.showPlaylist();
        PlaylistItem_Save title = new PlaylistItem_Save();
        title.setPlTitle("صبح");
        title.setIsTitle(true);
        // get() waits for the titled list to be saved; the callback does nothing.
        new SavePlaylistTask(title, null, model -> { }).execute().get();
        PlayerModelNew item = new NetworkModule(MainApp.getInstance()).provideMainApi()
                .getDetailItem("http://api.radio.example/item-player/ApiNew/102/", 0, "", 3891).execute().body();
        // Position 0 selects the item's first part.
        page.showPlaylistFragment(item, 0);
        settle();
        page = recreated(page);
        // the new landing page hidden, as opening a channel hides it
        page.getSupportFragmentManager().beginTransaction().hide(page.landingFrag).commitNow();
        List<AddPlaylistFrag> lists = new ArrayList<>();
        // Collected in the manager's order: the menu's lists come first, then the add-to-playlist
        // screen, as the footers below show.
        page.getSupportFragmentManager().getFragments().forEach(f -> { if (f instanceof AddPlaylistFrag) lists.add((AddPlaylistFrag) f); });
        assertEquals("لیست شخصی", lists.get(0).addPlaylistBinding.footerText.getText().toString());
        assertEquals("انتخاب مجموعه مورد نظر", lists.get(1).addPlaylistBinding.footerText.getText().toString());
        // a tap on the list adds the part to it
        tap(((AddPlaylistAdapter.ItemViewHolder) lists.get(1).addPlaylistBinding.gridRecyclerView.findViewHolderForAdapterPosition(0)).mBinding.frame);
        assertTrue(until(() -> "صدا با موفقیت به لیست شخصی اضافه شد".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void introAndGalleryRecreatedByTheSystemShowTheirPages() throws Exception {
        ChannelPage page = start();
        // Only title and description are set; the other fields stay null.
        IntroResponseModel first = new IntroResponseModel(null, "راهنمای اول", "شرح اول", null, null);
        IntroResponseModel second = new IntroResponseModel(null, "راهنمای دوم", "شرح دوم", null, null);
        // the guide, as the menu opens it
        page.showIntro(new ArrayList<>(Arrays.asList(first, second)), "menu");
        settle();
        page = recreated(page);
        IntroductionFrag intro = restored(page, IntroductionFrag.class);
        // "1/2": the first of two pages shows after recreation.
        assertEquals("1/2", intro.mBinding.countText.getText().toString());
        assertTrue(texts(intro.getView()).toString(), texts(intro.getView()).contains("راهنمای اول"));
        // an item's images, as its page opens them
        PlayerModelVideos image = new PlayerModelVideos();
        image.setTitle("تصویر اول");
        List<PlayerModelVideos> images = new ArrayList<>();
        images.add(image);
        // An empty second image, so the pager must still count two pages.
        images.add(new PlayerModelVideos());
        page.showImageGallery(images);
        settle();
        page = recreated(page);
        ImageGalleryFrag gallery = restored(page, ImageGalleryFrag.class);
        assertEquals(2, gallery.mBinding.pager.getAdapter().getCount());
        assertEquals("تصویر اول", gallery.mBinding.imageTitle.getText().toString());
    }

    @Test
    public void staffPageShowsItsTagsOnceWhenItsViewIsMadeAnew() throws Exception {
        ChannelPage page = start(new Intent().putExtra("notifPlay", "program").putExtra("messageUrl", "p11"));
        assertTrue(texts(page.getWindow().getDecorView()).toString(), shows(page, "قسمت 2"));
        tap(page.programPageFrag.mBinding.indicator.getTabAt(0).view);
        frames(page);
        assertTrue(shows(page, "مجری نمونه"));
        ProgramStaff staff = (ProgramStaff) page.programPageFrag.myPagerAdapter.getRegisteredFragment(page.programPageFrag.mBinding.pager.getCurrentItem());
        tap(((ProgramStaffAdapter.ObjectHolder) staff.mBinding.recycler.findViewHolderForAdapterPosition(0)).mBinding.card);
        StaffFrag member = page.staffFrag;
        // detailModel set means the member's page has loaded.
        assertTrue(until(() -> member.detailModel != null));
        // its view made anew while the page stays, as when it comes back from the back stack: it loads again
        page.getSupportFragmentManager().beginTransaction().detach(member).commitNow();
        // Detaching and attaching destroys the fragment's view and builds a new one while the
        // fragment itself stays.
        page.getSupportFragmentManager().beginTransaction().attach(member).commitNow();
        settle();
        assertTrue(member.isVisible());
        // a page with two tags, delivered as a load delivers it, twice: its two rows show once
        PlayerModelNew tagged = new NetworkModule(MainApp.getInstance()).provideMainApi()
                .getDetailItem("http://api.radio.example/item-player/ApiNew/801/", 0, "", 3891).execute().body();
        member.mViewModel.player.setValue(tagged);
        // The same model is delivered twice; two rows, not four, show that a delivery replaces the
        // rows.
        member.mViewModel.player.setValue(tagged);
        settle();
        assertEquals(2, member.mBinding.installAppLayout.getChildCount());
        // and only the view that shows now observes the load
        member.mViewModel.player.removeObservers(member.getViewLifecycleOwner());
        assertFalse(member.mViewModel.player.hasObservers());
    }

    @Test
    public void pageShortcutOpensItsPageOnceAndARefreshDoesNotOpenItAgain() throws Exception {
        // Shortcut extras for page id "1023"; shortcut_page_type is false.
        ChannelPage page = start(new Intent().putExtra("isFrom_shortcut", true).putExtra("shortcut_page_type", false)
                .putExtra("shortcut_page_id", "1023").putExtra("shortcut_page_title", "\u0645\u0648\u0633\u06cc\u0642\u06cc"));
        chooseHome(page);
        LandingFrag landing = (LandingFrag) page.getSupportFragmentManager().findFragmentByTag("landingFrag");
        // progressDialog is set when the shortcut's page is being opened.
        assertTrue(until(() -> landing.progressDialog != null));
        Dialog opened = landing.progressDialog;
        opened.dismiss();
        // The current first child, used to detect that the home page was rebuilt.
        View built = landing.activityFirstPageBinding.contentLayout.getChildAt(0);
        // the user, back on the home page, pulls it down to refresh it (the spinner's slide, which ends in the
        // refresh, does not run here): the page is built anew, without the shortcut's page
        page.onBackPressed();
        settle();
        // SwipeRefreshLayout's private mListener is read by reflection to call onRefresh directly.
        Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
        refresh.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) refresh.get(landing.activityFirstPageBinding.refreshLayout)).onRefresh();
        assertTrue(until(() -> landing.activityFirstPageBinding.contentLayout.getChildAt(0) != built
                && landing.activityFirstPageBinding.contentLayout.getChildCount() > 0));
        settle();
        // The same dialog object means the refresh did not open the shortcut's page again.
        assertSame(opened, landing.progressDialog);
    }

    @Test
    public void radioCarouselIsBuiltForOneMainChannelOrNone() throws Exception {
        ChannelPage page = start();
        chooseHome(page);
        LandingFrag landing = (LandingFrag) page.getSupportFragmentManager().findFragmentByTag("landingFrag");
        // The carousel is built for the full list first.
        assertTrue(until(() -> landing.isRadioRecyclerAdded));
        RadioModels radios = new NetworkModule(MainApp.getInstance()).provideMainApi()
                .getRadioList(page.getString(R.string.radioApiUrl), 0, 0, "", 3891).execute().body();
        List<RadioIconsModel> all = radios.channels;
        // the radio list with its first main channel alone, as a refresh builds the carousel anew: its caption names it
        radios.channels = all.subList(0, 1);
        // The flag is cleared so that the next setValue builds the carousel again.
        landing.isRadioRecyclerAdded = false;
        landing.landingViewModel.radios.setValue(radios);
        assertTrue(texts(landing.getView()).contains("ch1"));
        // and with a regional channel alone
        radios.channels = all.subList(4, 5);
        landing.isRadioRecyclerAdded = false;
        landing.landingViewModel.radios.setValue(radios);
        assertTrue(landing.isRadioRecyclerAdded);
    }

    // The record screen and its players (SendFileFrag), opened as the on-air tab's record button opens it.

    static SendFileFrag recordScreen(ChannelPage page) throws Exception {
        // Grants the microphone, waits for the send URL and taps the on-air record button; returns
        // the SendFileFrag found by its id.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        OnAirFrag onAir = (OnAirFrag) page.channelEventListener.instantiateItem(page.binding2.pager, 3);
        assertTrue(until(() -> !onAir.fileSendUrl.isEmpty()));
        tap(onAir.onairFragBinding.sendRecordVoiceLinear);
        return (SendFileFrag) page.getSupportFragmentManager().findFragmentById(R.id.sendFileFrag);
    }

    @Test
    public void recordTappedTwiceBeforeItStartsRecordsOnceAndCountsSeconds() throws Exception {
        SendFileFrag send = recordScreen(openChannel());
        tap(send.binding.searchImage);
        tap(send.binding.searchImage);
        // 3500 ms pass; the counter shows whole seconds, so it must read formatTime(3000) followed
        // by " / ".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        String shown = send.binding.durationText.getText().toString();
        assertTrue(shown, shown.startsWith(AppUtils.formatTime(3000) + " / "));
    }

    @Test
    public void recordingReleasesTheRecorderTheRecordScreenPrepared() throws Exception {
        SendFileFrag send = recordScreen(openChannel());
        // The recorder the screen prepared, read from its private "recorder" field before
        // recording starts.
        MediaRecorder prepared = ReflectionHelpers.getField(send, "recorder");
        tap(send.binding.searchImage);
        settle();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(prepared).getState());
    }

    @Test
    public void anotherSoundReleasesThePlayerOfTheSoundBefore() throws Exception {
        ChannelPage page = start();
        SendFileFrag send = (SendFileFrag) page.getSupportFragmentManager().findFragmentById(R.id.sendFileFrag);
        File first = new File(page.getExternalFilesDir(null), "first.mp3"), second = new File(page.getExternalFilesDir(null), "second.mp3");
        Files.write(first.toPath(), new byte[4096]);
        Files.write(second.toPath(), new byte[4096]);
        send.showSelectedFile("sound", Uri.fromFile(first), "http://api.radio.example/upload");
        // The first player's playback thread, taken before the second file replaces it.
        Thread playback = ((ExoPlayer) send.binding.playerControl.getPlayer()).getPlaybackLooper().getThread();
        send.showSelectedFile("sound", Uri.fromFile(second), "http://api.radio.example/upload");
        // A released ExoPlayer ends its playback thread; join waits up to 2 s for that.
        playback.join(2000);
        assertFalse(playback.isAlive());
    }

    @Test
    public void leavingThePageWhileRecordingEndsTheRecording() throws Exception {
        SendFileFrag send = recordScreen(openChannel());
        tap(send.binding.searchImage);
        settle();
        // Read after recording starts, so this is the recorder in use.
        MediaRecorder recording = ReflectionHelpers.getField(send, "recorder");
        ChannelPageStartTest.endLaunched();
        // past the longest recording (120 s), when the clock would stop it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125));
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recording).getState());
    }

    @Test
    public void closingTheRecordScreenWhileRecordingEndsTheRecording() throws Exception {
        SendFileFrag send = recordScreen(openChannel());
        tap(send.binding.searchImage);
        settle();
        MediaRecorder recording = ReflectionHelpers.getField(send, "recorder");
        // backImage closes the record screen while it is still recording.
        tap(send.binding.backImage);
        settle();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recording).getState());
    }
}
