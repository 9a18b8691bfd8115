/*
 * Shows one program's details and its episode list, fetched as page 1 from ProgramDetailViewModel.
 * onViewCreated reads the program name and channel id from the arguments, builds a non-scrolling
 * list, sends the request behind a shimmer skeleton, and then observes the view model's details.
 * Each result fills the header views and replaces the listed episodes. A missing result or no
 * network shows the shared message layout with a retry button. progListViewModel, the binding, the
 * adapter and the skeleton are fields set during setup and shared by the callbacks.
 */
package fragment;

import androidx.lifecycle.ViewModelProvider;

import app.util.AppUtils;

import adapter.ProgListAdapter;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nostra13.universalimageloader.core.ImageLoader;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.List;

import app.config.UserPreferences;
import app.ui.binding.ProgressListBaseBinding;

import app.ui.BaseViewModelFragment;
import app.viewmodel.ProgramDetailViewModel;

import restOptions.restModel.ProgramDetailListModel;

public class ProgListFrag extends BaseViewModelFragment<ProgressListBaseBinding, ProgramDetailViewModel> {

    public List<ProgramDetailListModel> programModelList = new ArrayList<>();
    public boolean is_firstUse = true;
    public String channelId;
    public String programDetail;
    public ProgramDetailViewModel progListViewModel;
    public ProgressListBaseBinding proglistFragBinding;
    public ProgListAdapter adapter;
    public ProgListFrag progListFrag;
    public SkeletonScreen skeletonScreen;

    /**
     * Always asks for page 1. The skeleton shown here is hidden when a result arrives in
     * observeApi, or at once when offline.
     */
    private void getProgramFromServer() {
        is_firstUse = false;
        // Night mode only changes the skeleton colour; the layout, shimmer, angle of 20 and 1500
        // ms duration are the same in both branches.
        if (UserPreferences.getNightModeState()) {
            skeletonScreen = new ViewSkeletonScreen.Builder(proglistFragBinding.mainLinear)
                    .load(R.layout.item_skeleton_shimmer_proglist)
                    .color(R.color.gray_70)
                    .shimmer(true)
                    .angle(20)
                    .duration(1500)
                    .show();
        } else {
            skeletonScreen = new ViewSkeletonScreen.Builder(proglistFragBinding.mainLinear)
                    .load(R.layout.item_skeleton_shimmer_proglist)
                    .color(R.color.gray_8)
                    .shimmer(true)
                    .angle(20)
                    .duration(1500)
                    .show();
        }
        // When this check fails, no request is sent and the skeleton is hidden on this path.
        if (AppUtils.isNetworkConnected(getActivity())) {
            progListViewModel.loadProgramDetail(programDetail, 1);
        } else {
            skeletonScreen.hide();
            setBackgroundMessage(proglistFragBinding.messageLayout, R.string.noInternet, R.drawable.offline_holder);
        }
    }

    private void initialParams() {
        // Both scroll directions are switched off, so the recycler never scrolls by itself.
        proglistFragBinding.progListRecycler.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false) {
            public boolean canScrollVertically() {
                return false;
            }

            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // The adapter is built around programModelList, the same list observeApi clears before
        // adding each new batch of episodes.
        adapter = new ProgListAdapter(programModelList);
        proglistFragBinding.progListRecycler.setAdapter(adapter);
    }

    private void itemClickListener() {

        // The back button hands over to the activity's own back handling.
        proglistFragBinding.backToListBtn.setOnClickListener(v -> mActivity.onBackPressed());

        // Retry checks the network first; when connected, getProgramFromServer shows a fresh
        // skeleton and requests page 1 again, otherwise the offline message is set again.
        // Exceptions are recorded in Crashlytics instead of being thrown.
        proglistFragBinding.messageLayout.findViewById(R.id.retryBtn).setOnClickListener(v -> {
            try {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    getProgramFromServer();
                } else
                    setBackgroundMessage(proglistFragBinding.messageLayout, R.string.noInternet, R.drawable.offline_holder);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });

    }

    /**
     * The values go both into fields and into the argument Bundle; onViewCreated reads them back
     * from the arguments, so the Bundle copy is the one used at setup.
     */
    public static ProgListFrag newInstance(String progmName, String channelId) {
        ProgListFrag progListFrag = new ProgListFrag();
        progListFrag.channelId = channelId;
        progListFrag.programDetail = progmName;
        Bundle args = new Bundle();
        args.putString("progmName", progmName);
        args.putString("channelId", channelId);
        progListFrag.setArguments(args);
        return progListFrag;
    }

    private void observeApi() {
        // A null result or null episodes shows the problem message and hides the skeleton.
        // An empty episode list still counts as success.
        progListViewModel.details.observe(getViewLifecycleOwner(), result -> {
            try {
                if (result != null && result.episodes != null) {
                    skeletonScreen.hide();
                    // The fade-out is started before the view is set GONE.
                    if (proglistFragBinding.messageLayout.getVisibility() == View.VISIBLE) {
                        proglistFragBinding.messageLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                        proglistFragBinding.messageLayout.setVisibility(View.GONE);
                    }
                    proglistFragBinding.mainProgTitle.setText(result.getProgramName());
                    // Day, hour and duration are joined by single spaces, for example "Sat",
                    // "20:00" and "30" give "Sat 20:00 30"; a null part prints as the text null.
                    proglistFragBinding.mainProgTime.setText(String.format("%s %s %s", result.getPublishDay(), result.getHourofPublish(), result.getDuration()));
                    // Abstract and description are joined by a line break; with string
                    // concatenation a null part also appears as the text null.
                    proglistFragBinding.mainProgDesc.setText(result.getAbst() + "\n" + result.getDescription());
                    ImageLoader.getInstance().displayImage(result.getImageurl(), proglistFragBinding.mainProgThumb);
                    // The list is emptied first, so each delivery replaces what is already listed.
                    programModelList.clear();
                    adapter.notifyDataSetChanged();
                    adapter.addItems(result.episodes);
                } else {
                    skeletonScreen.hide();
                    setBackgroundMessage(proglistFragBinding.messageLayout, R.string.problemText, R.drawable.problem_holder);
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    /**
     * Fades the view in only if it was hidden, so repeated calls just swap the text and image
     * without restarting the animation. The view must contain messageText and messageImage
     * children.
     */
    private void setBackgroundMessage(View contnetView, int messageText, int imageId) {
        if (contnetView.getVisibility() != View.VISIBLE) {
            contnetView.setVisibility(View.VISIBLE);
            contnetView.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
        }
        ((TextView) contnetView.findViewById(R.id.messageText)).setText(messageText);
        ((ImageView) contnetView.findViewById(R.id.messageImage)).setImageResource(imageId);
    }

    private void setOfflineBtnListener(View msgView) {
        // The host activity must be a ChannelPage; otherwise the cast throws when the button is
        // clicked, outside any try block.
        msgView.findViewById(R.id.playOffline).setOnClickListener(v -> ((ChannelPage) mActivity).requestStoragePermission());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception stops the remaining setup steps and is only recorded in Crashlytics.
        try {
            proglistFragBinding = getViewDataBinding();
            // When arguments exist they overwrite whatever newInstance stored in the fields.
            if (getArguments() != null) {
                programDetail = getArguments().getString("progmName");
                channelId = getArguments().getString("channelId");
            }
            initialParams();
            // The request is sent before observeApi registers the observer on details.
            getProgramFromServer();
            itemClickListener();
            observeApi();
            setOfflineBtnListener(proglistFragBinding.messageLayout);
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
        return R.layout.proglist_frag;
    }

    @Override
    public ProgramDetailViewModel getViewModel() {
        // Besides returning it, this stores the view model in progListViewModel, the only place
        // that field is set; getProgramFromServer and observeApi depend on it. A ViewModelProvider
        // scoped to this fragment hands back the same instance on repeated calls.
        return progListViewModel = new ViewModelProvider(this).get(ProgramDetailViewModel.class);
    }

    @Override
    public String getPageTitle() {
        // The same fixed escaped title string is returned by ProgPartListFrag.
        return "\u0686\u0632\u06cc\u06cc\u0627\u062a \u0628\u0631\u0646\u0627\u0645\u0647";
    }
}
