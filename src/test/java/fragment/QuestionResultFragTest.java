package fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.VoteSourceObserver;
import app.viewmodel.VoteViewModel;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

        QuestionResultFrag frag = QuestionResultFrag.newInstance(response.getQuestionResults(), false);
        frag.show(activity.getSupportFragmentManager(), "questionResultFrag");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(frag.getDialog().isShowing());
        assertNotNull(frag.mBinding.getRoot().getParent());
        assertEquals(View.VISIBLE, frag.mBinding.barChart.getVisibility());
    }
}
