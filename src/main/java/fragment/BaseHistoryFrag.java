/*
 * Shows a two-column grid of playlist items fetched by ReadPlaylistTask, with a shimmer skeleton
 * while loading and an empty-state message when nothing comes back. newInstance stores the page
 * type and id in fields and in the argument bundle, and onViewCreated reads them back before it
 * builds the binding, layout manager and adapter. startLoadPage relies on that setup, since it
 * uses the binding and the adapter. It clears the grid, shows the skeleton and starts the task,
 * whose callback hides the skeleton and either fills the adapter or shows the message. Tapping an
 * item tags it with the page type and id and passes it to the hosting ChannelPage to play.
 */
package fragment;

import androidx.lifecycle.ViewModelProvider;

import adapter.SquareGridItemsAdapter;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.BaseViewModelFragment;
import app.viewmodel.ObservableViewModel;
import app.callback.PlayerItemClickListener;
import app.callback.PlayerListClickListener;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.ViewSkeletonScreen;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.HistoryLayoutBinding;

import mvvm.utils.RtlGridLayoutManager;

import restOptions.restModel.PlayerModelNew;

import app.data.task.ReadPlaylistTask;

public class BaseHistoryFrag extends BaseViewModelFragment<HistoryLayoutBinding, ObservableViewModel>
{

    public ObservableViewModel historyFragViewModel;

    public HistoryLayoutBinding historyFragBinding;

    public String pageInType;

    public String pageInId;

    public SkeletonScreen skeletonScreen;

    public SquareGridItemsAdapter squareGridItemsAdapter;

    /**
     * Holds the list most recently added to the adapter; item clicks index into it by the model's
     * itemPosition, so it has to match what the grid shows.
     */
    public List<PlayerModelNew> playerModelNews = new ArrayList<>();

    /**
     * Receives the result of ReadPlaylistTask.
     */
    public PlayerListClickListener playItemsCallback = new PlayerListClickListener()
    {
        @Override
        public void onClick(List<PlayerModelNew> playerModelNews)
        {
            // skeletonScreen is assigned only in startLoadPage, so this relies on that method
            // having built it before the task reports back.
            skeletonScreen.hide();

            // Only a non-null list with zero items shows the empty message; any other value goes
            // to the else branch.
            if (playerModelNews != null && playerModelNews.size() == 0)
            {
                setBackgroundMessage(historyFragBinding.messageLayout, R.string.emptyFiledString, R.drawable.empty_holder);
            }
            else
            {
                // Removes a message left from an earlier empty load, fading it only when it was
                // visible so a normal load plays no animation.
                if (historyFragBinding.messageLayout.getVisibility() == View.VISIBLE)
                {
                    historyFragBinding.messageLayout.setVisibility(View.GONE);
                    historyFragBinding.messageLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                }

                // Replaces the list rather than appending, matching the adapter that startLoadPage
                // cleared.
                BaseHistoryFrag.this.playerModelNews = playerModelNews;
                squareGridItemsAdapter.addItems(playerModelNews);
            }
        }
    };

    public BaseHistoryFrag()
    {
        // Required empty public constructor
    }

    /**
     * The fields serve this instance directly, and the bundle copies let onViewCreated restore
     * them when the system recreates the fragment through the empty constructor.
     */
    public static BaseHistoryFrag newInstance(String pageInType, String pageInId) {

        BaseHistoryFrag fragment = new BaseHistoryFrag();
        fragment.pageInType = pageInType;
        fragment.pageInId = pageInId;
        Bundle args = new Bundle();
        args.putString("pageInType", pageInType);
        args.putString("pageInId", pageInId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fades in only when hidden, so repeated empty results don't replay the animation; the retry
     * and offline buttons stay hidden in this state.
     */
    private void setBackgroundMessage(View layout, int messageId, int imageId)
    {
        if (layout.getVisibility() != View.VISIBLE)
        {
            layout.setVisibility(View.VISIBLE);

            layout.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
        }

        TextView message = layout.findViewById(R.id.messageText);

        message.setText(messageId);

        ImageView image = layout.findViewById(R.id.messageImage);
        image.setImageResource(imageId);

        View retryButton = layout.findViewById(R.id.retryBtn);

        retryButton.setVisibility(View.GONE);

        View offlineButton = layout.findViewById(R.id.playOffline);

        offlineButton.setVisibility(View.GONE);
    }

    @Override
    public String getPageTitle()
    {
        return "";
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.base_history_frag;
    }

    @Override
    public int getBindingVariables()
    {
        return 16;
    }

    @Override
    public ObservableViewModel getViewModel()
    {
        // ViewModelProvider scoped to this fragment returns the same instance across configuration
        // changes.
        historyFragViewModel = new ViewModelProvider(this).get(ObservableViewModel.class);
        return historyFragViewModel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments the fields keep whatever newInstance set.
        if (getArguments() != null)
        {
            pageInType = getArguments().getString("pageInType");
            pageInId = getArguments().getString("pageInId");
        }

        // A failure here is recorded to Crashlytics and swallowed, which can leave the adapter
        // null; startLoadPage checks for that.
        try
        {
            historyFragBinding = getViewDataBinding();

            historyFragBinding.historyRecycler.setLayoutManager(new RtlGridLayoutManager(mActivity, 2));

            squareGridItemsAdapter = new SquareGridItemsAdapter(new PlayerItemClickListener() {
                @Override
                public void onClick(PlayerModelNew model) {
                    int position = model.itemPosition;
                    playerModelNews.get(position).setPageType(pageInType);
                    playerModelNews.get(position).setPageId(pageInId);

                    ChannelPage activity = ((ChannelPage) mActivity);
                    PlayerModelNew playerModelNew = playerModelNews.get(position);

                    // Title of the currently selected tab, if any
                    String tabTitle = "";
                    // The title is taken only when the cart is not hidden, the pager's current
                    // index is below the tab count and the tab text is non-empty; otherwise it
                    // stays empty. An exception is recorded and playback still starts.
                    try
                    {
                        if (!activity.isHideCart
                                && activity.binding2.tabLayout.getTabCount() > activity.binding2.pager.getCurrentItem()
                                && !activity.binding2.tabLayout.getTabAt(activity.binding2.pager.getCurrentItem()).getText().toString().isEmpty())
                        {
                            tabTitle = activity.binding2.tabLayout.getTabAt(activity.binding2.pager.getCurrentItem()).getText().toString();
                        }
                    }
                    catch (Exception e)
                    {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                    ((ChannelPage) BaseHistoryFrag.this.mActivity).playWithResumeDialog(playerModelNew, 0, tabTitle, false, false);
                }
            });

            historyFragBinding.historyRecycler.setAdapter(squareGridItemsAdapter);
        }
        catch (Exception e)
        {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void startLoadPage()
    {
        // Clearing first keeps items from a previous load out of the new result.
        if (squareGridItemsAdapter != null)
        {
            squareGridItemsAdapter.clearAll();
            squareGridItemsAdapter.notifyDataSetChanged();
        }

        // After clearAll the count is expected to be zero, so the skeleton is normally shown; the
        // else branch hides one left from an earlier call.
        if (squareGridItemsAdapter == null || squareGridItemsAdapter.getItemCount() <= 0)
        {
            // Draws the shimmer layout over loaderImage, sweeping every 1500 ms at a 10-degree
            // angle.
            ViewSkeletonScreen.Builder builder = new ViewSkeletonScreen.Builder(historyFragBinding.loaderImage);
            builder.color(R.color.gray_3);
            builder.load(R.layout.item_skeleton_shimmer_loader);
            builder.shimmer(true);
            builder.duration(1500);
            builder.angle(10);
            skeletonScreen = builder.show();
        }
        else
        {
            if (skeletonScreen != null)
            {
                skeletonScreen.hide();
            }
        }

        // Results come back through playItemsCallback, which hides the skeleton and fills the grid
        // or shows the message.
        new ReadPlaylistTask(pageInType, pageInId, playItemsCallback).execute();
    }
}
