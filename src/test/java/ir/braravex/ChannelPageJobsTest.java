package ir.braravex;

import static ir.braravex.ChannelPageStartTest.idleUntil;
import static ir.braravex.ChannelPageStartTest.launcher;
import static ir.braravex.ChannelPageStartTest.start;
import static ir.braravex.ChannelPageStartTest.texts;
import static ir.braravex.Tap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import adapter.AddPlaylistAdapter;
import adapter.CommentAdapter;
import adapter.MainPageAdapter;
import adapter.DetailPlaylistAdapter;
import adapter.RadioCircleAdapterNew;
import adapter.SchedularAdapter;
import adapter.SquareGridWithTextAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aditya.filebrowser.FileChooser;
import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import database.Orm_Helper;

import fragment.AddPlaylistFrag;
import fragment.AutoTextFrag;
import fragment.BaseFrag;
import fragment.CommentFrag;
import fragment.DetailFrag;
import fragment.DownloadFrag;
import fragment.ImageGalleryFrag;
import fragment.LandingFrag;
import fragment.MoreBaseFrag;
import fragment.OnAirFrag;
import fragment.PlaylistDialogFrag;
import fragment.ProfileFrag;
import fragment.ProgramPageFrag;
import fragment.QuestionFrag;
import fragment.SettingDialogFragment;
import fragment.SettingsFrag;
import fragment.remindeFrag.AllReminderFrag;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import app.ui.binding.PlaylistBottomSheetBinding;
import app.ui.binding.PlaylistItemBaseBinding;
import app.ui.binding.SettingsBinding3;
import app.ui.binding.TextContainerBoxItemBinding;
import ir.garvimex.braravex3.R;
import playBackground.BackAudioService;
import restOptions.restModel.BaseContainersBoxModel;
import restOptions.restModel.MBaseTabsModels;
import restOptions.restModel.MainBaseModel;
import restOptions.restModel.PlayerModelNew;
import sendFile.SendFileFrag;
import sendFile.SendFileService;
import standin.StandIn;

/** The jobs of the Java app, each started as the system starts ChannelPage, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ChannelPageJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    @After
    public void endPages() {
        ChannelPageStartTest.endLaunched();
    }

    @AfterClass
    public static void stopServer() {
        StandIn.stop();
    }

    /** OrmLite keeps one helper for the process: each test starts on its own new database, not an earlier test's. */
    @Before
    public void newDatabase() {
        OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), Orm_Helper.class).close();
        OpenHelperManager.setHelper(null);
    }

    static boolean shows(ChannelPage page, Class<? extends Fragment> screen) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) if (screen.isInstance(f) && f.isAdded()) return true;
        return false;
    }

    static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Taps a shown text: the view with a click listener that holds it, else one beside it in its row. */
    static boolean click(View root, String text) {
        List<View> found = new ArrayList<>();
        find(root, text, found);
        for (View t : found) {
            View v = t;
            for (int up = 0; up < 4 && v != null; up++, v = v.getParent() instanceof View ? (View) v.getParent() : null)
                if (v.hasOnClickListeners()) return v.performClick();
        }
        for (View t : found) {
            ViewGroup row = (ViewGroup) t.getParent();
            for (int i = 0; i < row.getChildCount(); i++)
                if (row.getChildAt(i).hasOnClickListeners()) return row.getChildAt(i).performClick();
        }
        return false;
    }

    static void find(View view, String text, List<View> found) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) found.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), text, found);
    }

    /** What lies over what among the shown views (null where each lies clear of the others on the screen). */
    public static String overlap(View... views) {
        List<Rect> seen = new ArrayList<>();
        for (View view : views) {
            Rect at = new Rect();
            if (!view.isShown() || !view.getGlobalVisibleRect(at) || at.isEmpty()) return Tap.name(view) + " does not show";
            for (int i = 0; i < seen.size(); i++) if (Rect.intersects(at, seen.get(i))) return Tap.name(view) + " lies over " + Tap.name(views[i]);
            seen.add(at);
        }
        return null;
    }

    /** The system's part: the player service that ChannelPage binds to and starts. */
    static BackAudioService bindPlayerService() {
        BackAudioService service = Robolectric.buildService(BackAudioService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BackAudioService.class), service.onBind(new Intent()));
        return service;
    }

    /** Starts the app, keeps the first run's home page and opens the music box's page. */
    static ChannelPage openMusicPage() throws Exception {
        ChannelPage page = start(launcher());
        tap(page.typeFrag.mBinding.radioOne);
        tap(page.typeFrag.mBinding.actionButton);
        assertTrue(click(page.getWindow().getDecorView(), "موسیقی"));
        idleUntil(page, "بیشتر", 3000);
        return page;
    }

    @Test
    public void channelDrawerOpensAChannelsTabs() throws Exception {
        ChannelPage page = start(launcher());
        // the first run's choice: the radio page
        tap(page.typeFrag.mBinding.radioTwo);
        tap(page.typeFrag.mBinding.actionButton);
        idleUntil(page, "", 1000);
        assertTrue(page.binding2.drawerLayout.isDrawerOpen(GravityCompat.END));
        ((RadioCircleAdapterNew.ItemsViewHolder) page.recyclerView.findViewHolderForAdapterPosition(1)).mBinding.radioText.performClick();
        idleUntil(page, "", 1000);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < page.binding2.tabLayout.getTabCount(); i++) tabs.add(String.valueOf(page.binding2.tabLayout.getTabAt(i).getText()));
        assertEquals(Arrays.asList("آرشیو", "برنامه‌ها", "جدول پخش", "پخش زنده"), tabs);
        assertTrue(shows(page, OnAirFrag.class));
        // the live tab's vote banner opens its vote
        idleUntil(page, "نظرسنجی", 3000);
        OnAirFrag onAir = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) if (f instanceof OnAirFrag) onAir = (OnAirFrag) f;
        View banner = clickable(onAir.onairFragBinding.onAirLinear);
        assertTrue(banner.getWidth() + "x" + banner.getHeight(), Math.min(banner.getWidth(), banner.getHeight()) >= 48 * page.getResources().getDisplayMetrics().density);
        tap(banner);
        idleUntil(page, "", 1000);
        assertTrue(shows(page, QuestionFrag.class));
        page.questionFrag.dismiss();
        // the live tab names the channel's own programme and starts the player service on the channel's own live stream
        assertEquals("برنامه زنده 4", onAir.onairFragBinding.currentTitle.getText().toString());
        assertEquals("live4", ((PlayerModelNew) shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService().getSerializableExtra("itemObject")).getItemid());
        // the archive tab: the pager slides to it as frames are drawn, then loads the day, on the clock's hour when the
        // day has it (at 9) and else on its first hour
        page.binding2.tabLayout.getTabAt(0).select();
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 30; frame++, page.getWindow().getDecorView().draw(canvas)) idleUntil(page, "قصه‌های کهن", 100);
        List<String> opened = texts(page.timeArchiveFrag.getView());
        assertTrue(opened.toString(), opened.contains("قصه‌های کهن") || opened.contains("سفر به کویر"));
        // each hour, picked from the hours with the programs closed, shows its own program alone, and its play button
        // has the player service play that hour's item
        BackAudioService service = bindPlayerService();
        String[][] hours = {{"قصه‌های کهن", "301"}, {"سفر به کویر", "302"}};
        for (int hour = 0; hour < hours.length; hour++) {
            tap(page.timeArchiveFrag.timeArchiveFragBinding.menuImage);
            tap(page.timeArchiveFrag.timeArchiveFragBinding.hRecycler.findViewHolderForAdapterPosition(hour).itemView);
            for (int frame = 0; frame < 30; frame++, page.getWindow().getDecorView().draw(canvas)) idleUntil(page, "", 100);
            List<String> rows = texts(page.timeArchiveFrag.timeArchiveFragBinding.recycler);
            assertTrue(rows.toString(), rows.contains(hours[hour][0]) && page.timeArchiveFrag.timeArchiveFragBinding.recycler.getChildCount() == 1);
            tap(page.timeArchiveFrag.timeArchiveFragBinding.mainImage);
            handOver(page, service, () -> false);
            assertEquals(hours[hour][1], service.playlist.getItemid());
        }
        // the schedule tab lists the channel's own day, row by row as the list is scrolled
        page.binding2.tabLayout.getTabAt(2).select();
        for (int frame = 0; frame < 30; frame++, page.getWindow().getDecorView().draw(canvas)) idleUntil(page, "گفتگوی رادیو دوم", 100);
        String[] day = {"قصه‌های کهن", "سفر به کویر", "گفتگوی رادیو دوم"};
        for (int i = 0; i < day.length; i++) assertTrue(texts(row(page.scheduleFrag.scheduleFragBinding.recycler, i).itemView).contains(day[i]));
        // the hours' items are kept in their page's history: back to the home page, its "گفتگو" tile, whose history
        // tab (at 0: the tabs run right to left), once the page's tab strip has slid in, lists the hour last played first
        page.onBackPressed();
        idleUntil(page, "گفتگو", 1000);
        assertTrue(click(page.getWindow().getDecorView(), "گفتگو"));
        idleUntil(page, "تاریخچه", 3000);
        for (int frame = 0; frame < 20; frame++, page.getWindow().getDecorView().draw(canvas)) idleUntil(page, "", 100);
        tap(page.binding2.tabLayout.getTabAt(0).view);
        for (int frame = 0; frame < 30 && (page.historyFrag == null || page.historyFrag.playerModelNews.isEmpty()); frame++, page.getWindow().getDecorView().draw(canvas)) idleUntil(page, "", 100);
        assertEquals("302", page.historyFrag.playerModelNews.get(0).getItemid());
        assertTrue(texts(page.historyFrag.getView()).toString(), texts(page.historyFrag.getView()).contains("سفر به کویر"));
        // the archive's row, the programmes tab's row (the channel's own list) and a schedule row's programme button each
        // open the channel's own programme page; each from the app started again, as back from that page leaves the app
        for (int tab = 0; tab < 3; tab++) {
            ChannelPage again = start(launcher());
            idleUntil(again, "", 1000);
            ((RadioCircleAdapterNew.ItemsViewHolder) again.recyclerView.findViewHolderForAdapterPosition(1)).mBinding.radioText.performClick();
            idleUntil(again, "", 1000);
            tap(again.binding2.tabLayout.getTabAt(tab).view);
            for (int frame = 0; frame < 30; frame++, again.getWindow().getDecorView().draw(canvas)) idleUntil(again, "", 100);
            List<String> programs = tab == 1 ? texts(again.programFrag.programFragBinding.programRecycler) : null;
            if (tab == 1) assertTrue(programs.toString(), programs.contains("برنامه 41") && !programs.contains("برنامه 11"));
            tap(tab == 0 ? clickable(row(again.timeArchiveFrag.timeArchiveFragBinding.recycler, 0).itemView)
                    : tab == 1 ? clickable(row(again.programFrag.programFragBinding.programRecycler, 0).itemView)
                    : ((SchedularAdapter.ObjectHolder) row(again.scheduleFrag.scheduleFragBinding.recycler, 0)).mBinding.allProgram);
            for (int i = 0; i < 30 && (!shows(again, ProgramPageFrag.class) || again.programPageFrag.mBinding.programName.length() == 0); i++) idleUntil(again, "", 100);
            assertEquals("برنامه 41", shows(again, ProgramPageFrag.class) ? again.programPageFrag.mBinding.programName.getText().toString() : null);
        }
    }

    /** The page's BaseFrag: the music page. */
    static BaseFrag musicPage(ChannelPage page) {
        BaseFrag music = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) if (f instanceof BaseFrag) music = (BaseFrag) f;
        return music;
    }

    /** Opens the music page's second box, "موسیقی سنتی", on its detail page. */
    static DetailFrag openDetail(ChannelPage page) throws Exception {
        BaseFrag music = musicPage(page);
        tap(clickable(music.baseFragBinding.paginateRecycler.findViewHolderForAdapterPosition(1).itemView));
        idleUntil(page, "موسیقی سنتی", 3000);
        return (DetailFrag) page.getSupportFragmentManager().findFragmentByTag("detailFrag");
    }

    @Test
    public void itemOpensItsDetailPageAndPlays() throws Exception {
        BackAudioService service = bindPlayerService();
        ChannelPage page = openMusicPage();
        DetailFrag detail = openDetail(page);
        assertTrue(texts(detail.getView()).toString(), texts(detail.getView()).contains("موسیقی سنتی"));
        tap(detail.detailFragBinding.playBtn);
        idleUntil(page, "", 1000);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (started != null) service.onStartCommand(started, 0, 1);
        // the panel slides in as frames are drawn
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 30; frame++) {
            idleUntil(page, "", 100);
            page.getWindow().getDecorView().draw(canvas);
        }
        assertEquals("104", page.playerModel.getItemid());
        assertSame(page.playerModel, service.playlist);
        assertNotEquals(SlidingUpPanelLayout.PanelState.HIDDEN, page.binding2.slidingPanel.getPanelState());
        // the detail's playlist marks the playing track
        assertEquals(Integer.valueOf(0), detail.adapter.playItem);
        // the music page's history tab (at 0: the tabs run right to left) lists the played item
        assertEquals("تاریخچه", String.valueOf(page.binding2.tabLayout.getTabAt(0).getText()));
        page.binding2.tabLayout.getTabAt(0).select();
        for (int frame = 0; frame < 30 && (page.historyFrag == null || page.historyFrag.playerModelNews.isEmpty()); frame++, page.getWindow().getDecorView().draw(canvas)) idleUntil(page, "", 100);
        assertEquals("104", page.historyFrag.playerModelNews.get(0).getItemid());
        // the player's settings, on the panel a tap on its bar opens, show the playing speed
        if (page.binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED) tap(page.binding2.slidingPanel.getChildAt(1));
        for (int frame = 0; frame < 30; frame++, page.getWindow().getDecorView().draw(canvas)) idleUntil(page, "", 100);
        tap(page.binding2.retryButton);
        idleUntil(page, "", 300);
        SettingDialogFragment settings = (SettingDialogFragment) page.getSupportFragmentManager().findFragmentByTag("settingDialog");
        assertEquals("1.0X", settings.mBinding.secondLabel.getText().toString());
    }

    /** The row at the position, scrolled into the list's view. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The address of the next attachment opened full screen (ImageActivity), as an image or a video. */
    public static String opened(ChannelPage page, String type) {
        Intent opened = shadowOf(page).getNextStartedActivity();
        while (opened.getComponent() == null || !opened.getComponent().getClassName().equals(ImageActivity.class.getName())) opened = shadowOf(page).getNextStartedActivity();
        assertEquals(type, opened.getStringExtra("type"));
        return opened.getStringExtra("url");
    }

    @Test
    public void itemCommentsOpenEachKindAndASentFileComesBackAsItsKind() throws Exception {
        ChannelPage page = openMusicPage();
        DetailFrag detail = openDetail(page);
        tap(detail.detailFragBinding.commentLinear);
        CommentFrag sheet = (CommentFrag) page.getSupportFragmentManager().findFragmentById(R.id.commentFrag);
        RecyclerView list = sheet.commentBinding.commentRecycler;
        for (int i = 0; i < 30 && sheet.commentAdapter.getItemCount() < 4; i++) idleUntil(page, "", 100);
        // newest last: the file (a text row in this list), the audio, the video and the image
        assertEquals("رضا :فایل برنامه", ((CommentAdapter.ObjectHolder) row(list, 0)).mBinding.message.getText().toString());
        CommentAdapter.AudioObjectHolder audio = (CommentAdapter.AudioObjectHolder) row(list, 1);
        tap(audio.mBinding.playerController.findViewById(com.google.android.exoplayer2.ui.R.id.exo_play));
        assertSame(sheet.commentAdapter.player, audio.mBinding.playerController.getPlayer());
        assertTrue(sheet.commentAdapter.player.getPlayWhenReady());
        tap(((CommentAdapter.VideoObjectHolder) row(list, 2)).mBinding.card);
        assertEquals("http://api.radio.example/media/c502.mp4", opened(page, "video"));
        CommentAdapter.ImageObjectHolder image = (CommentAdapter.ImageObjectHolder) row(list, 3);
        for (int i = 0; i < 30 && image.mBinding.iconImage.getDrawable() == null; i++) idleUntil(page, "", 100);
        tap(image.mBinding.iconImage);
        assertEquals("http://api.radio.example/img/c501.png", opened(page, "image"));
        for (int at = 0; at < 4; at++) assertEquals("12/15/2026 2:00:00 AM", dateUnder(list, at));
        // a song sent from the sheet as a file, picked in the file chooser, comes back as a voice to play
        Files.write(new File(page.getExternalFilesDir(null), "song.mp3").toPath(), new byte[4096]);
        tap(sheet.commentBinding.attachButton);
        tap(sheet.commentBinding.sendFileLinear);
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        while (!pick.intent.getComponent().getClassName().equals(FileChooser.class.getName())) pick = shadowOf(page).getNextStartedActivityForResult();
        FileChooser chooser = Robolectric.buildActivity(FileChooser.class, pick.intent).setup().get();
        ListView files = (ListView) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        int at = 0;
        while (!"song.mp3".equals(files.getItemAtPosition(at))) at++;
        tap(files, files.getChildAt(at));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        shadowOf(page).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        idleUntil(page, "", 500);
        SendFileFrag send = (SendFileFrag) page.getSupportFragmentManager().findFragmentById(R.id.sendFileFrag);
        tap(send.binding.searchInput);
        send.binding.searchInput.setText("آهنگ من");
        tap(send.binding.shareImage);
        Intent sent = shadowOf(page.getApplication()).getNextStartedService();
        while (!sent.getComponent().getClassName().equals(SendFileService.class.getName())) sent = shadowOf(page.getApplication()).getNextStartedService();
        Robolectric.buildService(SendFileService.class, sent).create().startCommand(0, 1);
        for (int i = 0; i < 50 && !"فایل با موفقیت ارسال شد".equals(ShadowToast.getTextOfLatestToast()); i++) idleUntil(page, "", 100);
        tap(sheet.commentBinding.backButton);
        tap(detail.detailFragBinding.commentLinear);
        for (int i = 0; i < 30 && sheet.commentAdapter.getItemCount() < 5; i++) idleUntil(page, "", 100);
        // newest last
        assertEquals("کاربر :آهنگ من", ((CommentAdapter.AudioObjectHolder) row(list, sheet.commentAdapter.getItemCount() - 1)).mBinding.message.getText().toString());
        assertTrue(String.valueOf(dateUnder(list, sheet.commentAdapter.getItemCount() - 1)).matches(SENT_DATE));
        // a text typed in the sheet's field and sent (with the item's page id as ch) is listed with the item, newest last
        tap(sheet.commentBinding.commentEditText);
        sheet.commentBinding.commentEditText.setText("صدای خوبی داشت");
        tap(sheet.commentBinding.sendButton);
        for (int i = 0; i < 50 && !"دیدگاه با موفقیت ارسال شد".equals(ShadowToast.getTextOfLatestToast()); i++) idleUntil(page, "", 100);
        assertEquals("دیدگاه با موفقیت ارسال شد", ShadowToast.getTextOfLatestToast());
        tap(sheet.commentBinding.backButton);
        tap(detail.detailFragBinding.commentLinear);
        for (int i = 0; i < 30 && sheet.commentAdapter.getItemCount() < 6; i++) idleUntil(page, "", 100);
        assertEquals(6, sheet.commentAdapter.getItemCount());
        assertEquals("سارا :صدای برنامه", ((CommentAdapter.AudioObjectHolder) row(list, 1)).mBinding.message.getText().toString());
        assertEquals("کاربر نمونه :صدای خوبی داشت", ((CommentAdapter.ObjectHolder) row(list, 5)).mBinding.message.getText().toString());
        assertTrue(String.valueOf(dateUnder(list, 5)).matches(SENT_DATE));
    }

    /** The date form a comment just sent reads (the clock runs): "M/d/yyyy h:mm:ss AM" or PM. */
    public static final String SENT_DATE = "\\d{1,2}/\\d{1,2}/\\d{4} \\d{1,2}:\\d{2}:\\d{2} [AP]M";

    /** The date a comment row reads under its text (its time view, shown in the list below its message, neither over the other), or null. */
    public static String dateUnder(RecyclerView list, int position) {
        View row = row(list, position).itemView;
        TextView date = row.findViewById(R.id.time);
        return date.isShown() && date.getHeight() > 0 && place(list).contains(place(date)) && place(date).top >= place(row.findViewById(R.id.message)).bottom ? date.getText().toString() : null;
    }

    /** Whether two laid-out views lie apart in their window, neither over the other. */
    public static boolean apart(View a, View b) {
        return !Rect.intersects(place(a), place(b));
    }

    /** Draws frames for three seconds, starting the player service as the system would, and checks what the player plays. */
    static void playsUntil(ChannelPage page, BackAudioService service, String itemId) throws InterruptedException {
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 30; frame++, page.getWindow().getDecorView().draw(canvas)) {
            idleUntil(page, "", 100);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (started != null) service.onStartCommand(started, 0, 1);
        }
        assertEquals(itemId, page.playerModel.getItemid());
    }

    @Test
    public void suggestionOpensAnItemWhoseVideosPlay() throws Exception {
        BackAudioService service = bindPlayerService();
        ChannelPage page = openMusicPage();
        // the music page's last box, "سفرنامه", played from its detail page
        tap(clickable(musicPage(page).baseFragBinding.paginateRecycler.findViewHolderForAdapterPosition(3).itemView));
        idleUntil(page, "سفرنامه", 3000);
        tap(((DetailFrag) page.getSupportFragmentManager().findFragmentByTag("detailFrag")).detailFragBinding.playBtn);
        playsUntil(page, service, "108");
        tap(page.binding2.slidingPanel.getChildAt(1));
        playsUntil(page, service, "108");
        // the playing item's suggestions open under their arrow, each title under its picture
        tap(page.binding2.extraRow, page.binding2.extraRow.getChildAt(0));
        idleUntil(page, "", 500);
        RecyclerView row = page.binding2.recyclerList;
        assertEquals(2, row.getChildCount());
        View opened = null;
        for (int i = 0; i < row.getChildCount(); i++) {
            SquareGridWithTextAdapter.ItemsViewHolderSmall box = (SquareGridWithTextAdapter.ItemsViewHolderSmall) row.getChildViewHolder(row.getChildAt(i));
            assertTrue(box.mBinding.titleText.getText().toString(), apart(box.mBinding.titleText, box.mBinding.thumbnail));
            if (box.mBinding.titleText.getText().toString().equals("سفرنامه تصویری")) opened = box.mBinding.cardView;
        }
        // a suggestion opens its item, which lists its videos, each title over its description; a tap plays the tapped video
        tap(opened);
        playsUntil(page, service, "108");
        DetailFrag detail = (DetailFrag) page.getSupportFragmentManager().findFragmentByTag("detailFrag");
        assertEquals("401", detail.itemId);
        RecyclerView videos = detail.detailFragBinding.videoRecycler;
        assertEquals(Arrays.asList("سفر به شمال", "ویدئو", "سفر به جنوب", "ویدئو"), texts(videos));
        ViewGroup second = (ViewGroup) ((ViewGroup) videos.getChildAt(1)).getChildAt(0);
        assertTrue(apart(second.getChildAt(0), second.getChildAt(1)));
        tap(videos.getChildAt(1));
        playsUntil(page, service, "404");
        assertNotNull(page.binding2.errorFrame.findViewById(R.id.player));
    }

    /** The drawer's radio, provincial and TV lists: a channel of each opens, and its live tab plays the channel's own live program (the TV channel's a video). */
    @Test
    public void drawerListsOpenProvincialAndTvChannels() throws Exception {
        BackAudioService service = bindPlayerService();
        String[][] lists = {{"رادیو", "2", "701", "live701"}, {"استانی", "0", "411", "live411"}, {"سیما", "0", "412", "405"}};
        ChannelPage page = null;
        for (String[] list : lists) {
            // the radio page (the first run's choice), which opens with the drawer
            page = start(launcher());
            if (page.typeFrag != null && page.typeFrag.isAdded()) {
                tap(page.typeFrag.mBinding.radioTwo);
                tap(page.typeFrag.mBinding.actionButton);
            }
            idleUntil(page, "", 1000);
            List<View> tab = new ArrayList<>();
            find(page.binding2.fullFrame, list[0], tab);
            tap(tab.get(0));
            tap(((RadioCircleAdapterNew.ItemsViewHolder) page.recyclerView.findViewHolderForAdapterPosition(Integer.parseInt(list[1]))).mBinding.radioText);
            idleUntil(page, "", 1000);
            assertEquals(list[2], page.channelId);
            playsUntil(page, service, list[3]);
        }
        assertNotNull(page.binding2.errorFrame.findViewById(R.id.player));
    }

    @Test
    public void likeAfterADislikeShowsAsLiked() throws Exception {
        ChannelPage page = openMusicPage();
        DetailFrag detail = openDetail(page);
        tap(detail.detailFragBinding.dislikeBtn);
        for (int i = 0; i < 30 && !"1".equals(detail.detailModel.getIsdisliked()); i++) idleUntil(page, "", 100);
        tap(detail.detailFragBinding.likeBtn);
        for (int i = 0; i < 30 && !"1".equals(detail.detailModel.getIsliked()); i++) idleUntil(page, "", 100);
        assertEquals("علاقه مندی با موفقیت ثبت شد", ShadowToast.getTextOfLatestToast());
        assertEquals("1", detail.detailModel.getIsliked());
        assertEquals("0", detail.detailModel.getIsdisliked());
        // "add to playlist" (as the row's popup item opens it), back, back: the detail is left
        page.showPlaylistFragment(detail.detailModel, 0);
        idleUntil(page, "", 300);
        assertTrue(page.addPlaylistFrag.isVisible());
        page.onBackPressed();
        idleUntil(page, "", 300);
        assertFalse(page.addPlaylistFrag.isVisible());
        page.onBackPressed();
        idleUntil(page, "", 300);
        assertFalse(detail.isVisible());
    }

    @Test
    public void playlistSheetPlaysAndDeletesItsRow() throws Exception {
        bindPlayerService();
        ChannelPage page = openMusicPage();
        DetailFrag detail = openDetail(page);
        // add to playlist (as the row's popup item opens it), into a new list named in its dialog
        page.showPlaylistFragment(detail.detailModel, 0);
        idleUntil(page, "", 300);
        tap(page.addPlaylistFrag.addPlaylistBinding.titleText);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit)).setText("صبح");
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        idleUntil(page, "", 1000);
        // the menu's personal lists: the list opens its sheet, which reads its header and its row
        tap(menuButton(page));
        tap(page.menuFrag.menuFragBinding.seventhFrame);
        idleUntil(page, "صبح", 2000);
        AddPlaylistFrag lists = page.addPlaylistFrag;
        tap(((AddPlaylistAdapter.ItemViewHolder) lists.addPlaylistBinding.gridRecyclerView.findViewHolderForAdapterPosition(0)).mBinding.frame);
        idleUntil(page, "", 500);
        PlaylistBottomSheetBinding sheet = lists.playlistDialogFrag.mBinding;
        assertNull(overlap(sheet.renameText, sheet.titleText, sheet.deleteText, sheet.playlistRecycler));
        PlaylistItemBaseBinding row = ((DetailPlaylistAdapter.ItemViewHolder) sheet.playlistRecycler.findViewHolderForAdapterPosition(0)).mBinding;
        assertEquals("موسیقی سنتی", row.titleText.getText().toString());
        assertNull(overlap(row.image, row.titleText, row.descText, row.nameText, row.plDuration, row.deleteBtn));
        // a tap on the row plays it
        tap(row.rootLayout);
        for (int i = 0; i < 30 && !"104".equals(page.playerModel == null ? null : page.playerModel.getItemid()); i++) idleUntil(page, "", 100);
        assertEquals("104", page.playerModel.getItemid());
        // opened again, its delete button takes the row out of the list
        tap(((AddPlaylistAdapter.ItemViewHolder) lists.addPlaylistBinding.gridRecyclerView.findViewHolderForAdapterPosition(0)).mBinding.frame);
        idleUntil(page, "", 500);
        tap(((DetailPlaylistAdapter.ItemViewHolder) lists.playlistDialogFrag.mBinding.playlistRecycler.findViewHolderForAdapterPosition(0)).mBinding.deleteBtn);
        idleUntil(page, "", 1000);
        // the list, read anew, holds its title row alone
        assertEquals(1, lists.adapter.itemList.get(0).size());
    }

    @Test
    public void bannerPageReadsItsSuggestionsApart() throws Exception {
        ChannelPage page = start(launcher());
        tap(page.typeFrag.mBinding.radioOne);
        tap(page.typeFrag.mBinding.actionButton);
        // the home's top banner opens its page: each box of "پیشنهاد ما" reads its image, title and length apart
        List<View> banner = new ArrayList<>();
        find(page.getWindow().getDecorView(), "آگهی", banner);
        View card = null;
        for (View t : banner) for (int up = 0; up < 4 && card == null; up++, t = (View) t.getParent()) if (t.hasOnClickListeners()) card = t;
        tap(card);
        idleUntil(page, "پیشنهاد ما", 3000);
        RecyclerView boxes = page.moreBaseFrag.baseFragBinding.paginateRecycler;
        assertTrue(boxes.getAdapter() instanceof SquareGridWithTextAdapter && boxes.getChildCount() > 0);
        for (int i = 0; i < boxes.getChildCount(); i++) {
            TextContainerBoxItemBinding box = DataBindingUtil.getBinding(boxes.getChildAt(i));
            // (the list below the page's headers scrolls; a box without a length, a page or a link, shows none)
            assertTrue(apart(box.boxImage, box.subtitleText));
            if (box.countText.getVisibility() == View.VISIBLE && box.countText.getText().length() > 0)
                assertTrue(apart(box.boxImage, box.countText) && apart(box.countText, box.subtitleText));
        }
        // the list's next page brings its last box, a page: it opens page 601 over the home's, and that page's banner,
        // slid to its second box, opens that box
        for (int i = 0; i < 30 && boxes.getAdapter().getItemCount() < 5; i++) idleUntil(page, "", 100);
        tap(clickable(row(boxes, 4).itemView));
        idleUntil(page, "", 1500);
        MoreBaseFrag special = (MoreBaseFrag) page.moreBaseFrag.getChildFragmentManager().findFragmentByTag("moreBaseFrag");
        RecyclerView pager = (RecyclerView) ((ViewGroup) special.baseFragBinding.mainLinear.getChildAt(0)).getChildAt(0);
        pager.scrollToPosition(1);
        idleUntil(page, "", 500);
        tap(pager.findViewHolderForAdapterPosition(1).itemView);
        idleUntil(page, "", 2000);
        assertEquals("107", ((DetailFrag) page.getSupportFragmentManager().findFragmentByTag("detailFrag")).itemId);
    }

    @Test
    public void moreOpensItsPageOnceTheNextPageCame() throws Exception {
        ChannelPage page = openMusicPage();
        BaseFrag music = musicPage(page);
        // the list's end shows, so the next page is fetched: it has none of the four boxes
        for (int i = 0; i < 30 && !"2".equals(music.mBaseDetailsModel.getPageNo()); i++) idleUntil(page, "", 100);
        assertEquals("2", music.mBaseDetailsModel.getPageNo());
        assertEquals(4, music.baseFragBinding.paginateRecycler.getAdapter().getItemCount());
        List<View> more = new ArrayList<>();
        find(music.getView(), "بیشتر", more);
        tap(more.get(0));
        idleUntil(page, "", 1000);
        assertTrue(shows(page, MoreBaseFrag.class));
        // the more page's own "بیشتر" (a page, "8") opens that page over it; back leaves the more page
        MoreBaseFrag morePage = page.moreBaseFrag;
        List<View> again = new ArrayList<>();
        for (int i = 0; i < 30 && again.isEmpty(); i++, idleUntil(page, "", 100)) find(morePage.getView(), "بیشتر", again);
        tap(again.get(0));
        idleUntil(page, "", 1000);
        assertTrue(morePage.getChildFragmentManager().findFragmentByTag("moreBaseFrag").isVisible());
        page.onBackPressed();
        idleUntil(page, "", 300);
        assertEquals(0, morePage.getChildFragmentManager().getBackStackEntryCount());
        assertTrue(morePage.isVisible());
    }

    @Test
    public void retryLoadsTheMusicPageOnceTheServerAnswers() throws Exception {
        ChannelPage page = start(launcher());
        tap(page.typeFrag.mBinding.radioOne);
        tap(page.typeFrag.mBinding.actionButton);
        StandIn.stop();
        try {
            assertTrue(click(page.getWindow().getDecorView(), "موسیقی"));
            idleUntil(page, "تاریخچه", 3000);
            // the music tab, selected again, loads its page
            page.binding2.tabLayout.getTabAt(0).select();
            idleUntil(page, "", 500);
            page.binding2.tabLayout.getTabAt(1).select();
            idleUntil(page, "تلاش دوباره", 5000);
        } finally {
            StandIn.start();
        }
        BaseFrag music = musicPage(page);
        assertTrue(texts(music.getView()).contains("مشکلی پیش آمد، دوباره تلاش کنید"));
        tap(music.baseFragBinding.progressFrame.findViewById(R.id.retryBtn));
        idleUntil(page, "بیشتر", 3000);
        assertEquals(View.GONE, music.baseFragBinding.progressFrame.getVisibility());
        assertEquals(4, music.baseFragBinding.paginateRecycler.getAdapter().getItemCount());
    }

    @Test
    public void notificationOpensItsScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[][] notes = {{"program", "p11"}, {"question", "http://api2.example/question/1/"}, {"download", "http://api.radio.example/item-player/ApiNew/101/"}};
        for (String[] note : notes) {
            // as the push-message service builds it
            ChannelPage page = start(new Intent(RuntimeEnvironment.getApplication(), ChannelPage.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("notifPlay", note[0]).putExtra("messageUrl", note[1]));
            idleUntil(page, "", 2000);
            if (note[0].equals("program")) assertTrue(shows(page, ProgramPageFrag.class));
            if (note[0].equals("question")) assertTrue(shows(page, QuestionFrag.class));
            if (note[0].equals("download")) assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("دانلود"));
        }
    }

    @Test
    public void anItemWithoutAFileSizeStartsItsDownload() throws Exception {
        ChannelPage page = start(launcher());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        page.downloadItem(new Gson().fromJson("{\"items\":[{\"download\":[{\"fileSize\":\"\"}]}]}", PlayerModelNew.class), 0);
        assertEquals("شروع دانلود فایل", ShadowToast.getTextOfLatestToast());
    }

    /** The landing's list that follows a header title. */
    static RecyclerView landingRow(ChannelPage page, String header) {
        ViewGroup content = ((LandingFrag) page.getSupportFragmentManager().findFragmentByTag("landingFrag")).activityFirstPageBinding.contentLayout;
        for (int i = 0; i + 1 < content.getChildCount(); i++)
            if (texts(content.getChildAt(i)).contains(header)) return (RecyclerView) content.getChildAt(i + 1);
        return null;
    }

    static Rect place(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** Whether no image shown in view lies over or under the text. */
    static boolean clearOfImages(View view, View text) {
        if (view instanceof ImageView && view.isShown() && Rect.intersects(place(view), place(text))) return false;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            if (!clearOfImages(((ViewGroup) view).getChildAt(i), text)) return false;
        return true;
    }

    @Test
    public void landingRowsReadAndOpenWhatTheirEntriesName() throws Exception {
        BackAudioService service = bindPlayerService();
        String[] rows = {"رادیوهای برگزیده", "برنامه‌های پیشنهادی", "صفحه‌های ویژه"};
        ChannelPage page = null;
        for (String header : rows) {
            page = start(launcher());
            if (page.typeFrag != null && page.typeFrag.isAdded()) {
                tap(page.typeFrag.mBinding.radioOne);
                tap(page.typeFrag.mBinding.actionButton);
            }
            // each of the row's two entries reads its title clear of its images
            RecyclerView row = landingRow(page, header);
            for (int i = 0; i < 2; i++) {
                View entry = row.findViewHolderForAdapterPosition(i).itemView;
                List<View> title = new ArrayList<>();
                find(entry, ((MainPageAdapter) row.getAdapter()).itemList.get(i).getLogoTitle(), title);
                assertTrue(header + " " + i, title.size() == 1 && title.get(0).getHeight() > 0 && clearOfImages(entry, title.get(0)));
            }
            // its first entry opens the radio, program or page it names
            tap(clickable(row.findViewHolderForAdapterPosition(0).itemView));
            idleUntil(page, "برگزیده‌ها", 3000);
            if (header.equals(rows[0])) {
                assertTrue(shows(page, OnAirFrag.class) && "1".equals(page.radioIcons.getId()));
                // its live tab plays the radio's live stream: the player panel comes up with it, and the player service plays it
                ChannelPage radio = page;
                handOver(radio, service, () -> radio.binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN);
                assertEquals("live1", service.playlist.getItemid());
                assertTrue(service.isLive && page.isPlaying);
            }
            if (header.equals(rows[1])) assertTrue(shows(page, ProgramPageFrag.class) && "p11".equals(page.programPageFrag.itemId));
        }
        BaseFrag special = musicPage(page);
        assertEquals("http://api.radio.example/page/601/", special.feedAddress);
        // the page, which pages no further, shows each of its containers: first the banner of three boxes, then the
        // titled ones; the banner slid to its second box opens that box
        assertTrue(texts(special.getView()).containsAll(Arrays.asList("برگزیده‌ها", "تازه‌های لحظه")));
        RecyclerView banner = (RecyclerView) ((ViewGroup) special.baseFragBinding.mainLinear.getChildAt(0)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getItemCount());
        banner.scrollToPosition(1);
        idleUntil(page, "", 500);
        tap(banner.findViewHolderForAdapterPosition(1).itemView);
        idleUntil(page, "", 2000);
        assertEquals("107", ((DetailFrag) page.getSupportFragmentManager().findFragmentByTag("detailFrag")).itemId);
    }

    /**
     * The menu button a user taps: the home page's while the home shows, else the page header's; where another
     * screen covers it, the back key first.
     */
    public static View menuButton(ChannelPage page) throws InterruptedException {
        for (int back = 0; ; back++) {
            Fragment home = page.getSupportFragmentManager().findFragmentByTag("landingFrag");
            View button = home != null && home.isVisible() ? ((LandingFrag) home).activityFirstPageBinding.arrowImage : page.binding2.menuButton;
            if (back == 3 || Tap.problem(button) == null) return button;
            page.onBackPressed();
            idleUntil(page, "", 500);
        }
    }

    /** The item opened by its shared link, once the page and the player service, its start handed over as the system would, play it. */
    static ChannelPage playLink(BackAudioService service, String item) throws Exception {
        ChannelPage page = start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://radioportal.example/item-player/" + item + "/")).setClass(RuntimeEnvironment.getApplication(), ChannelPage.class));
        handOver(page, service, () -> page.isPlaying && service.exoPlayer != null);
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 30; frame++, page.getWindow().getDecorView().draw(canvas)) idleUntil(page, "", 100);
        return page;
    }

    /** Runs the page's frames until done holds, handing the player service's starts over as the system would. */
    static void handOver(ChannelPage page, BackAudioService service, BooleanSupplier done) throws Exception {
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 30 && !done.getAsBoolean(); frame++, page.getWindow().getDecorView().draw(canvas)) {
            idleUntil(page, "", 100);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (started != null) service.onStartCommand(started, 0, 1);
        }
    }

    @Test
    public void panelPlaysPausesAndSkipsByTouch() throws Exception {
        BackAudioService service = bindPlayerService();
        // an item of two parts, opened by its link
        ChannelPage page = playLink(service, "102");
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        assertEquals("102", page.playerModel.getItemid());
        assertTrue(page.isPlaying);
        // the panel opened with a tap on its bar
        if (page.binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED) tap(page.binding2.slidingPanel.getChildAt(1));
        for (int frame = 0; frame < 30; frame++, page.getWindow().getDecorView().draw(canvas)) idleUntil(page, "", 100);
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, page.binding2.slidingPanel.getPanelState());
        tap(page.binding2.trashIcon);
        assertFalse(page.isPlaying);
        tap(page.binding2.confirmButton);
        idleUntil(page, "", 500);
        assertEquals(1, page.currentIndex);
        tap(page.binding2.cancelButton);
        idleUntil(page, "", 500);
        assertEquals(0, page.currentIndex);
        // the playing part, added from the panel to a new playlist: the menu's playlists show the part's length,
        // and so does the playlist a tap on its row opens
        tap(page.binding2.playButton);
        for (int frame = 0; frame < 30; frame++, page.getWindow().getDecorView().draw(canvas)) idleUntil(page, "", 100);
        tap(page.addPlaylistFrag.addPlaylistBinding.titleText);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.edit);
        tap(name);
        name.setText("فهرست شب");
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        idleUntil(page, "", 1000);
        // the first run's choice, which the link's start left on the home page, answered: the home page
        tap(page.typeFrag.mBinding.radioOne);
        tap(page.typeFrag.mBinding.actionButton);
        tap(menuButton(page));
        idleUntil(page, "", 300);
        tap(page.menuFrag.menuFragBinding.seventhFrame);
        idleUntil(page, "فهرست شب", 2000);
        AddPlaylistAdapter.ItemViewHolder row = (AddPlaylistAdapter.ItemViewHolder) page.addPlaylistFrag.addPlaylistBinding.gridRecyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("۱ دقیقه و ۰ ثانیه", row.mBinding.subtitleText.getText().toString());
        tap(row.mBinding.frame);
        idleUntil(page, "", 500);
        PlaylistDialogFrag playlist = page.addPlaylistFrag.playlistDialogFrag;
        assertEquals("زمان کل: ۱ دقیقه و ۰ ثانیه", playlist.mBinding.deleteText.getText().toString());
        assertTrue(texts(playlist.mBinding.playlistRecycler).toString(), texts(playlist.mBinding.playlistRecycler).contains("۱:۰۰"));
    }

    /** A finger's drag from the view's centre by (dx, dy), in ten moves, dispatched through its window. */
    static void drag(View view, float dx, float dy) {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        long t = SystemClock.uptimeMillis();
        float x = shown.exactCenterX(), y = shown.exactCenterY();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float part = Math.min(i, 10) / 10f;
            MotionEvent event = MotionEvent.obtain(t, t + i * 20, action, x + dx * part, y + dy * part, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void itemsTextReadsAndScrollsAndItsGalleryPages() throws Exception {
        BackAudioService service = bindPlayerService();
        // an item with a text to read along and three images, opened by its link
        ChannelPage page = playLink(service, "301");
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        assertEquals("301", page.playerModel.getItemid());
        // the bar, tapped on its thumbnail ("متن" lies at its centre), opens the panel
        if (page.binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED) tap(page.binding2.slidingPanel.getChildAt(1), page.binding2.speakerIcon);
        for (int frame = 0; frame < 30; frame++, page.getWindow().getDecorView().draw(canvas)) idleUntil(page, "", 100);
        // "متن" opens the text panel: the item's text, which scrolls under a finger
        assertEquals("متن", page.binding2.titleText.getText().toString());
        tap(page.binding2.titleText);
        for (int frame = 0; frame < 10; frame++, page.getWindow().getDecorView().draw(canvas)) idleUntil(page, "", 100);
        AutoTextFrag text = page.autoTextFrag;
        assertTrue(text.isVisible());
        String read = text.mBinding.labelText.getText().toString();
        assertTrue(read, read.startsWith("قصه‌های کهن، با متن کامل\n") && read.contains("بند 24:"));
        drag(text.mBinding.scrollContainer, 0, -text.mBinding.scrollContainer.getHeight() / 2f);
        for (int frame = 0; frame < 10; frame++, page.getWindow().getDecorView().draw(canvas)) idleUntil(page, "", 100);
        assertTrue(text.mBinding.scrollContainer.getScrollY() > 0);
        // its settings: a bigger text and a faster reading; then closed
        tap(text.mBinding.imageOverlay);
        float size = text.mBinding.labelText.getTextSize();
        tap(text.mBinding.titleText);
        assertTrue(text.mBinding.labelText.getTextSize() > size);
        tap(text.mBinding.imageShare);
        assertEquals("1.5X", text.mBinding.dateText.getText().toString());
        tap(text.mBinding.imageNext);
        idleUntil(page, "", 300);
        assertFalse(page.binding2.contentFrame.isShown());
        // the item's page, from the panel, shows how many images it has; they open in a gallery that a swipe pages through
        tap(page.binding2.queueIcon);
        for (int frame = 0; frame < 10; frame++, page.getWindow().getDecorView().draw(canvas)) idleUntil(page, "", 100);
        DetailFrag detail = (DetailFrag) page.getSupportFragmentManager().findFragmentByTag("detailFrag");
        assertEquals("3", detail.detailFragBinding.imageGalleryCount.getText().toString());
        tap(detail.detailFragBinding.imageGalleryFrame);
        for (int frame = 0; frame < 10; frame++, page.getWindow().getDecorView().draw(canvas)) idleUntil(page, "", 100);
        ImageGalleryFrag gallery = page.imageGalleryFrag;
        assertEquals(3, gallery.mBinding.pager.getAdapter().getCount());
        drag(gallery.mBinding.pager, -gallery.mBinding.pager.getWidth() * 0.7f, 0);
        for (int frame = 0; frame < 30; frame++, page.getWindow().getDecorView().draw(canvas)) idleUntil(page, "", 100);
        assertEquals(1, gallery.mBinding.pager.getCurrentItem());
        assertEquals("تصویر دوم قصه‌ها", gallery.mBinding.imageTitle.getText().toString());
    }

    @Test
    public void searchShowsResultsForATypedWord() throws Exception {
        ChannelPage page = openMusicPage();
        // the search bar opens with its field; the word is typed and sent with the keyboard's search key
        tap(page.binding2.flagIcon);
        EditText field = (EditText) page.binding2.searchView.getChildAt(0);
        tap(field);
        field.setText("سنتی");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(page, "", 2000);
        MoreBaseFrag results = (MoreBaseFrag) page.getSupportFragmentManager().findFragmentById(R.id.mainFrame);
        // the rows' boxes: the list asks for the next page once its rows are laid out, and the model then holds that (empty) page
        List<BaseContainersBoxModel> found = results.squareLinearAdapter.getItems();
        assertFalse(found.isEmpty());
        for (BaseContainersBoxModel box : found) assertTrue(box.getTitle(), box.getTitle().contains("سنتی"));
        // each result shows as a row with its title, and a row opens its item by touch; back returns to the results
        ViewGroup rows = results.baseFragBinding.paginateRecycler;
        assertEquals(found.size(), rows.getChildCount());
        for (int i = 0; i < found.size(); i++) assertTrue(texts(rows.getChildAt(i)).contains(found.get(i).getTitle()));
        tap(rows.getChildAt(0));
        idleUntil(page, "", 2000);
        DetailFrag detail = (DetailFrag) page.getSupportFragmentManager().findFragmentByTag("detailFrag");
        assertEquals(found.get(0).getItemID(), detail.itemId);
        page.onBackPressed();
        idleUntil(page, "", 300);
        assertFalse(detail.isVisible());
        assertTrue(results.isVisible());
        // back with the search open closes it and the results stay; the next back leaves them
        tap(page.binding2.flagIcon);
        page.onBackPressed();
        idleUntil(page, "", 300);
        assertFalse(page.binding2.searchView.isOpen());
        assertTrue(results.isVisible());
        page.onBackPressed();
        idleUntil(page, "", 300);
        assertFalse(results.isVisible());
    }

    @Test
    public void menuOpensItsScreens() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChannelPage page = start(launcher());
        // the first run's choice: the home page
        tap(page.typeFrag.mBinding.radioOne);
        tap(page.typeFrag.mBinding.actionButton);
        List<Function<SettingsBinding3, View>> items = Arrays.asList(b -> b.formLinear, b -> b.twelfthFrame, b -> b.buttonFrame, b -> b.tenthFrame, b -> b.seventhFrame);
        List<Class<? extends Fragment>> screens = Arrays.asList(ProfileFrag.class, SettingsFrag.class, DownloadFrag.class, AllReminderFrag.class, AddPlaylistFrag.class);
        for (int i = 0; i < items.size(); i++) {
            tap(menuButton(page));
            idleUntil(page, "", 300);
            tap(items.get(i).apply(page.menuFrag.menuFragBinding));
            idleUntil(page, "", 500);
            assertTrue(screens.get(i).getName(), shows(page, screens.get(i)));
        }
        // the playlists' new list: its field spans the dialog and says what to type, and the list it names is listed
        tap(page.addPlaylistFrag.addPlaylistBinding.titleText);
        AlertDialog naming = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = naming.findViewById(R.id.edit);
        assertTrue(name.getHint().length() > 0);
        assertTrue(name.getWidth() + " of " + naming.getWindow().getDecorView().getWidth(), name.getWidth() * 3 > naming.getWindow().getDecorView().getWidth() * 2);
        tap(name);
        name.setText("لیست آزمایشی");
        tap(naming.getButton(DialogInterface.BUTTON_POSITIVE));
        idleUntil(page, "لیست آزمایشی", 2000);
        assertTrue(texts(page.addPlaylistFrag.getView()).contains("لیست آزمایشی"));
        // the words under the menu's column lie on its root, ninthFrame, which rates the app
        tap(menuButton(page));
        idleUntil(page, "", 300);
        ViewGroup menu = page.menuFrag.menuFragBinding.ninthFrame;
        tap(menu, menu.getChildAt(1));
        assertEquals(Uri.parse("googleplay://details?id=" + page.getPackageName()), shadowOf(page).getNextStartedActivity().getData());
        // the guide, closed by its own button, leaves back to the screens opened after it
        tap(menuButton(page));
        idleUntil(page, "", 300);
        tap(page.menuFrag.menuFragBinding.thirdFrame);
        idleUntil(page, "", 500);
        assertTrue(page.introductionFrag.isVisible());
        tap(page.introductionFrag.mBinding.nextBtn);
        idleUntil(page, "", 300);
        assertFalse(page.introductionFrag.isVisible());
        // questions, back, then messages: back leaves the messages page
        tap(menuButton(page));
        idleUntil(page, "", 300);
        tap(page.menuFrag.menuFragBinding.sixteenthFrame);
        idleUntil(page, "", 500);
        assertTrue(page.questionListFrag.isVisible());
        page.onBackPressed();
        idleUntil(page, "", 300);
        tap(page.menuFrag.menuFragBinding.fifthFrame);
        idleUntil(page, "", 500);
        assertTrue(page.messageFrag.isVisible());
        page.onBackPressed();
        idleUntil(page, "", 300);
        assertFalse(page.messageFrag.isVisible());
    }

    @Test
    public void radioLiveUpdatesReachTheShownChannelsOnAirTab() throws Exception {
        ChannelPage page = start(launcher());
        // the first run's choice: the radio page; a channel opened from the drawer, on its live tab (the last of four)
        tap(page.typeFrag.mBinding.radioTwo);
        tap(page.typeFrag.mBinding.actionButton);
        idleUntil(page, "", 1000);
        ((RadioCircleAdapterNew.ItemsViewHolder) page.recyclerView.findViewHolderForAdapterPosition(1)).mBinding.radioText.performClick();
        idleUntil(page, "برنامه زنده 4", 3000);
        OnAirFrag onAir = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) if (f instanceof OnAirFrag) onAir = (OnAirFrag) f;
        assertTrue(page.getVisible());
        // the player service's next live programme: the on-air tab loads it again
        assertFalse(onAir.is_fromOut);
        LocalBroadcastManager.getInstance(page).sendBroadcastSync(new Intent("audio_mess").putExtra("message_extra", "message_update_live")
                .putExtra("message_update_image", "http://api.radio.example/img/i101.png").putExtra("message_update_desc", "برنامه زنده 4")
                .putExtra("pager_isLive_position", 3));
        assertTrue(onAir.is_fromOut);
        // the player service's live position: counted by the shown on-air tab
        LocalBroadcastManager.getInstance(page).sendBroadcastSync(new Intent("audio_mess").putExtra("message_extra", "message_position")
                .putExtra("message_position_islive", true).putExtra("pager_isLive_position", 3));
        assertEquals(1, ChannelPage.getPageCounter(page));
    }

    @Test
    public void aPagesWebTabLoadsItsAddressWhenSelected() throws Exception {
        ChannelPage page = openMusicPage();
        // the music page as served, with a web tab after its own tabs (at pager position 0: the tabs run right to left)
        MainBaseModel withWeb = new Gson().fromJson(new Gson().toJson(page.mainBaseModel), MainBaseModel.class);
        MBaseTabsModels web = new MBaseTabsModels();
        web.setTitle("وبگاه");
        web.setURLType("-1");
        web.setFeedAddress("http://api.radio.example/html/r721/");
        withWeb.tabs.add(web);
        page.setupTabs(withWeb, page.channelStateListener.details);
        idleUntil(page, "", 1000);
        page.binding2.tabLayout.getTabAt(0).select();
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 20; frame++, page.getWindow().getDecorView().draw(canvas)) idleUntil(page, "", 100);
        assertNotNull(page.mainWebFrag);
        assertEquals("http://api.radio.example/html/r721/", shadowOf(page.mainWebFrag.webFragBinding.webView).getLastLoadedUrl());
    }

    @Test
    public void aPartPlayedBeforeThePlayerIsBoundPlaysWithItsPage() throws Exception {
        // the player service starts, but is not bound yet when the item opened by its link plays
        BackAudioService service = Robolectric.buildService(BackAudioService.class).create().get();
        ChannelPage page = playLink(service, "102");
        assertNull(page.audioService);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BackAudioService.class), service.onBind(new Intent()));
        // the next part, from the panel a tap on its bar opens: played once the service is bound, as the page plays it
        if (page.binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED) tap(page.binding2.slidingPanel.getChildAt(1));
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 30; frame++, page.getWindow().getDecorView().draw(canvas)) idleUntil(page, "", 100);
        tap(page.binding2.confirmButton);
        idleUntil(page, "", 500);
        assertSame(service, page.audioService);
        assertEquals(1, service.playlistIndex);
        assertEquals(page.isLive, service.isLive);
        assertEquals(page.titleText, service.programTitle);
        assertEquals(page.pageType, service.pageType);
        assertEquals(page.pageId, service.pageId);
        assertEquals(page.pageId, service.channelId);
    }
}
