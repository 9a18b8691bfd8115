package fragment;

import static ir.braravex.ChannelPageStartTest.texts;
import static ir.braravex.Tap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.viewmodel.VoteSourceObserver;
import app.viewmodel.VoteViewModel;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import restOptions.restModel.QuestionResultsModel;
import restOptions.restModel.VoteResponseModels;
import standin.StandIn;

/** A question is answered as QuestionFrag sends it, and QuestionResultFrag shows what the server returns. */
@RunWith(RobolectricTestRunner.class)
public class QuestionResultFragTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    @AfterClass
    public static void stopServer() {
        StandIn.stop();
    }

    @Test
    public void answeredQuestionShowsItsResult() throws Exception {
        ChannelPage activity = ScreenJobsTest.start();
        VoteViewModel viewModel = new ViewModelProvider(activity).get(VoteViewModel.class);
        LiveData data = viewModel.repository.vote(activity.getString(R.string.voteApiUrl), "1", "2");
        viewModel.votes.addSource(data, new VoteSourceObserver(viewModel, data));
        List<VoteResponseModels> got = new ArrayList<>();
        viewModel.votes.observeForever(got::add);
        for (int i = 0; i < 100 && got.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        VoteResponseModels response = got.get(0);
        assertEquals("1", response.result);
        assertEquals("1", response.getQuestionResults().getValues().get(1).getValue());

        // the question opened as its banner opens it, its second answer chosen and "ثبت پاسخ" tapped
        ScreenJobsTest.chooseHome(activity);
        activity.showProgressAndLoad("http://api2.example/question/1/", true);
        assertTrue(ScreenJobsTest.until(() -> activity.questionFrag != null && activity.questionFrag.mBinding != null && activity.questionFrag.mBinding.recycler.getChildCount() == 3));
        tap(activity.questionFrag.mBinding.recycler.getChildAt(1));
        tap(activity.questionFrag.mBinding.nextButton);
        assertTrue(ScreenJobsTest.until(() -> activity.questionResultFrag != null && activity.questionResultFrag.isAdded()));
        QuestionResultFrag frag = activity.questionResultFrag;
        assertTrue(frag.getDialog().isShowing());
        assertNotNull(frag.mBinding.getRoot().getParent());
        assertEquals(View.VISIBLE, frag.mBinding.barChart.getVisibility());
        // the result shows its question, and its chart draws each answer with its count (two votes for the second)
        assertTrue(texts(frag.mBinding.getRoot()).contains("برنامه محبوب شما؟"));
        List<String> drawn = new ArrayList<>();
        View chart = frag.mBinding.barChart;
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        assertEquals(Arrays.asList("0", "آوای صبح", "2", "گفتگوی شب", "0", "خبر روز"), drawn);
        // its close button closes it
        tap(frag.mBinding.closeBtn);
        assertFalse(frag.isAdded());
    }

    @Test
    public void resultRecreatedByTheSystemClosesItself() throws Exception {
        ChannelPage activity = ScreenJobsTest.start();
        QuestionResultsModel results = new QuestionResultsModel();
        results.qType = "bar";
        results.values = new ArrayList<>();
        // as a vote's answer opens it
        QuestionResultFrag.newInstance(results, false).show(activity.getSupportFragmentManager(), "questionResultFrag");
        ScreenJobsTest.settle();
        // the page recreated, as after a change of configuration or a restored process: no empty result sheet shows
        activity.recreate();
        ScreenJobsTest.settle();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof BottomSheetDialog && d.isShowing()));
    }

    @Test
    public void questionRecreatedByTheSystemShowsOnce() throws Exception {
        ChannelPage activity = ScreenJobsTest.start();
        // the question opened as its banner opens it
        ScreenJobsTest.chooseHome(activity);
        activity.showProgressAndLoad("http://api2.example/question/1/", true);
        assertTrue(ScreenJobsTest.until(() -> activity.questionFrag != null && activity.questionFrag.mBinding != null));
        // the page recreated: the page shows its question again, and no empty copy whose vote can't be sent shows over it
        ScreenJobsTest.recreated(activity);
        List<Dialog> shown = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof BottomSheetDialog && d.isShowing()).collect(Collectors.toList());
        assertEquals(1, shown.size());
        assertTrue(texts(shown.get(0).getWindow().getDecorView()).contains("برنامه محبوب شما؟"));
    }
}
