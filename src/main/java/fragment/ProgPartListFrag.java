/*
 * Shows a program's episodes as a paged list that grows as the user scrolls. Nothing loads when
 * the view is created: startLoadPage requests page 1 once, the first delivery to observeApi clears
 * is_firstUse, and from then on the scroll listener raises pageNum and requests each further page.
 * Results pass through ProgramProgressTask before being appended; an empty or failed first page
 * shows the message view, while a failed later page rolls pageNum back. setDownloadComplete and
 * setRefreshPrograms clear the list after a short delay and start again from page 1.
 */
package fragment;

import androidx.lifecycle.ViewModelProvider;
import jp.wasabeef.recyclerview.animators.FadeInAnimator;

import app.util.AppUtils;

import adapter.ProgPartListAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ethanhua.skeleton.SkeletonScreen;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.data.task.ProgramProgressTask;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.List;

import app.ui2.EndlessScrollListener;
import app.ui.binding.ProgressRecyclerBinding;

import app.ui.BaseViewModelFragment;
import app.viewmodel.ProgramDetailViewModel;

import restOptions.restModel.PlayerModelNew;
import restOptions.restModel.ProgramDetailListModel;

public class ProgPartListFrag extends BaseViewModelFragment<ProgressRecyclerBinding, ProgramDetailViewModel> {
    /**
     * Stays true until observeApi receives its first delivery, successful or not; it gates both
     * startLoadPage and the load-more callback.
     */
    public boolean is_firstUse = true;
    public String channelId;
    public List<ProgramDetailListModel> programModelList = new ArrayList<>();
    public String programDetail;
    public ProgramDetailViewModel progListViewModel;
    public ProgressRecyclerBinding proglistFragBinding;
    public ProgPartListAdapter adapter;
    public SkeletonScreen skeletonScreen;
    /**
     * The page most recently requested; starts at 1 and is set back to 1 by retry, refresh and
     * startLoadPage.
     */
    public int pageNum = 1;
    private EndlessScrollListener scrollListener;

    /**
     * Sends pageNum as it stands, so callers set it first. No skeleton is shown here; offline only
     * shows the message view.
     */
    private void getProgramFromServer() {
        if (AppUtils.isNetworkConnected(mActivity)) {
            progListViewModel.loadProgramDetail(programDetail, pageNum);
        } else {
            setBackgroundMessage(proglistFragBinding.emptyView, R.string.noInternet, R.drawable.offline_holder);
        }
    }

    private void initialParams() {
        adapter = new ProgPartListAdapter(programModelList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        proglistFragBinding.recycler.setLayoutManager(linearLayoutManager);
        proglistFragBinding.recycler.setAdapter(adapter);
        proglistFragBinding.recycler.setItemAnimator(new FadeInAnimator());
        // The listener is kept in scrollListener so observeApi can clear its loading flag after a
        // later page fails.
        proglistFragBinding.recycler.addOnScrollListener(scrollListener = new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int totalItemsCount) {
                // Example: after page 1 arrives, reaching the end raises pageNum to 2, requests
                // page 2 and starts the top progress bar, which the next delivery stops. Before
                // the first delivery no page is requested.
                if (!is_firstUse) {
                    pageNum++;
                    progListViewModel.loadProgramDetail(programDetail, pageNum);
                    proglistFragBinding.progressTop.start();
                }
            }

            @Override
            public void onStopScroll() {

            }
        });
    }

    private void itemClickListener() {

        proglistFragBinding.emptyView.findViewById(R.id.retryBtn).setOnClickListener(v -> {
            try {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    // Retry always restarts from page 1; items already listed are not cleared
                    // here.
                    pageNum = 1;
                    getProgramFromServer();
                } else {
                    setBackgroundMessage(proglistFragBinding.emptyView, R.string.noInternet, R.drawable.offline_holder);
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    /**
     * Program name and channel id go straight into fields; no argument Bundle is set and
     * onViewCreated reads none.
     */
    public static ProgPartListFrag newInstance(String progmName, String channelId) {
        ProgPartListFrag progPartListFrag=new ProgPartListFrag();
        progPartListFrag.channelId = channelId;
        progPartListFrag.programDetail = progmName;
        return progPartListFrag;
    }

    private void observeApi() {
        progListViewModel.details.observe(getViewLifecycleOwner(), result -> {
            try {
                // Cleared on every delivery, including failures, which enables load-more from then
                // on.
                is_firstUse = false;
                proglistFragBinding.progressTop.stop();
                if (result != null && result.episodes != null) {
                    // An empty later page changes nothing, and pageNum keeps its raised value.
                    if (result.episodes.size() > 0) {
                        if (pageNum == 1) {
                            if (proglistFragBinding.emptyView.getVisibility() == View.VISIBLE) {
                                proglistFragBinding.emptyView.setVisibility(View.GONE);
                                proglistFragBinding.emptyView.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                            }
                        }
                        // Items are appended only in the task's callback, after it has handled the
                        // batch, and the bottom progress bar stops there too.
                        new ProgramProgressTask(result.episodes, allEpisodes -> {
                            proglistFragBinding.progressBottom.stop();
                            adapter.addItems(allEpisodes);
                        }).execute();
                    } else {
                        // An empty first page shows the empty message and hides retry.
                        // setBackgroundMessage makes retry visible again for other messages.
                        if (pageNum == 1) {
                            proglistFragBinding.progressBottom.stop();
                            setBackgroundMessage(proglistFragBinding.emptyView, R.string.emptyProgramPartMessage, R.drawable.empty_holder);
                            proglistFragBinding.emptyView.findViewById(R.id.retryBtn).setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A null result or null episodes on page 1 shows the problem message. On a
                    // later page pageNum steps back and the scroll listener is freed, so the next
                    // scroll requests the same page again.
                    if (pageNum == 1) {
                        proglistFragBinding.progressBottom.stop();
                        setBackgroundMessage(proglistFragBinding.emptyView, R.string.problemText, R.drawable.problem_holder);
                    } else {
                        pageNum--;
                        scrollListener.loading = false;
                    }
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    /**
     * Fades the view in only when it was hidden; the view must contain retryBtn, messageText and
     * messageImage children.
     */
    private void setBackgroundMessage(View contnetView, int messageText, int imageId) {
        if (contnetView.getVisibility() != View.VISIBLE) {
            contnetView.setVisibility(View.VISIBLE);
            contnetView.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
        }
        contnetView.findViewById(R.id.retryBtn).setVisibility(View.VISIBLE);
        ((TextView) contnetView.findViewById(R.id.messageText)).setText(messageText);
        ((ImageView) contnetView.findViewById(R.id.messageImage)).setImageResource(imageId);
    }

    private void setOfflineBtnListener(View msgView) {
        // The host activity must be a ChannelPage; otherwise the cast throws when the button is
        // clicked.
        msgView.findViewById(R.id.playOffline).setOnClickListener(v -> ((ChannelPage) mActivity).requestStoragePermission());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // No request is sent here, so loading waits for startLoadPage. Any exception stops the
            // remaining steps and is recorded in Crashlytics.
            proglistFragBinding = getViewDataBinding();
            initialParams();
            itemClickListener();
            observeApi();
            setOfflineBtnListener(proglistFragBinding.emptyView);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public int getBindingVariables() {
        return 39;
    }

    @Override
    public int getLayoutId() {
        return R.layout.prog_part_frag;
    }

    @Override
    public ProgramDetailViewModel getViewModel() {
        // Also stores the view model in progListViewModel, the only place that field is set;
        // getProgramFromServer, the scroll listener and observeApi all use it.
        return progListViewModel = new ViewModelProvider(this).get(ProgramDetailViewModel.class);
    }

    @Override
    public String getPageTitle() {
        return "\u0686\u0632\u06cc\u06cc\u0627\u062a \u0628\u0631\u0646\u0627\u0645\u0647";
    }

    public void setDownloadComplete(final String identy) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one. After 800 ms the check runs; adapter is null if the view was never set up,
        // and then nothing happens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    List<ProgramDetailListModel> localModels = adapter.getTotalItems();
                    for (int i = 0; i < localModels.size(); i++) {
                        // Item ids are compared ignoring case; a match clears the list and reloads
                        // from page 1.
                        if (localModels.get(i).getItemid().equalsIgnoreCase(identy)) {
                            adapter.clearAll();
                            adapter.notifyDataSetChanged();
                            pageNum = 1;
                            getProgramFromServer();
                        }
                    }
                }
            }
        }, 800);
    }

    public void setRefreshPrograms(PlayerModelNew playerModel) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    // Clears every item and requests page 1 after the same 800 ms delay, whatever
                    // is currently listed.
                    adapter.clearAll();
                    adapter.notifyDataSetChanged();
                    pageNum = 1;
                    getProgramFromServer();
                }
            }
        }, 800);
    }

    public void startLoadPage() {
        // Only acts before the first delivery, so later calls do nothing. getProgramFromServer
        // needs the binding and progListViewModel, so this must come after the view is created.
        if (is_firstUse) {
            pageNum = 1;
            getProgramFromServer();
        }
    }
}
