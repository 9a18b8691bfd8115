/*
 * Shows a program's staff in a two-column right-to-left grid. startLoadPage requests the staff
 * once through mViewModel.loadStaff, and the observer in observeApi stops the progress indicators
 * and either fills the adapter or shows an empty or problem message. The retry button in the
 * message panel hides it and requests again.
 */
package fragment;

import androidx.lifecycle.ViewModelProvider;
import jp.wasabeef.recyclerview.animators.FadeInAnimator;

import app.util.AppUtils;

import adapter.ProgramStaffAdapter;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.BaseViewModelFragment;
import app.ui.binding.ProgressListBindingBase;
import app.viewmodel.ProgramStaffViewModel;

import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.List;

import mvvm.utils.RtlGridLayoutManager;

import restOptions.restModel.ProgramStaffModel;
import restOptions.restModel.ProgramStaffObject;

public class ProgramStaff extends BaseViewModelFragment<ProgressListBindingBase, ProgramStaffViewModel> {
    /**
     * Starts empty and is handed to the adapter at setup; each successful emission assigns
     * model.staff here.
     */
    public List<ProgramStaffModel> programStaffList = new ArrayList<>();
    public ProgressListBindingBase mBinding;
    public ProgramStaffViewModel mViewModel;
    public ProgramStaffAdapter adapter;
    public GridLayoutManager gridLayoutManager;
    public String url;
    /**
     * Cleared by the observer on any emission, including a null one, so startLoadPage stops
     * loading once any response arrives; when offline it stays true.
     */
    public boolean is_firstUse = true;
    public ProgramStaff() {
    }

    /**
     * url is set directly and is the only argument passed to loadStaff.
     */
    public static ProgramStaff newInstance(String url) {
        ProgramStaff f = new ProgramStaff();
        f.url = url;
        return f;
    }

    @Override
    public ProgramStaffViewModel getViewModel() {
        mViewModel = new ViewModelProvider(this).get(ProgramStaffViewModel.class);
        return mViewModel;
    }

    @Override
    public int getBindingVariables() {
        return 40;
    }

    @Override
    public int getLayoutId() {
        return R.layout.program_staff;
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding = getViewDataBinding();
        try {
            // Registered before the adapter exists. This works because the observer is tied to the
            // fragment's view lifecycle, which has not started during onViewCreated.
            observeApi();
            initialParams();
            itemListener();
            mBinding.executePendingBindings();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initialParams() {
        // Two columns, laid out right to left.
        gridLayoutManager = new RtlGridLayoutManager(mActivity, 2);
        mBinding.recycler.setLayoutManager(gridLayoutManager);
        adapter = new ProgramStaffAdapter(programStaffList);
        mBinding.recycler.setAdapter(adapter);
        mBinding.recycler.setItemAnimator(new FadeInAnimator());
    }

    private void itemListener() {

        mBinding.messageLayout.findViewById(R.id.retryBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Unlike startLoadPage, retry does no network check; it hides the message, starts
                // the progress view and reloads.
                if (mBinding.messageLayout.getVisibility() == View.VISIBLE) {
                    mBinding.messageLayout.setVisibility(View.GONE);
                    mBinding.messageLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                }
                mBinding.progress.start();
                mViewModel.loadStaff(url);

            }
        });

    }

    private void observeApi() {
        mViewModel.staff.observe(getViewLifecycleOwner(), new Observer<ProgramStaffObject>() {
            @Override
            public void onChanged(ProgramStaffObject model) {
                // Every response, success or not, ends the first-use state and stops both progress
                // indicators.
                is_firstUse = false;
                mBinding.progress.stop();
                mBinding.loaderProgress.stop();
                // Success needs a non-null model whose staff list has at least one entry.
                if (model != null && model.staff != null && model.staff.size() > 0) {

                    if (mBinding.messageLayout.getVisibility() == View.VISIBLE) {
                        mBinding.messageLayout.setVisibility(View.GONE);
                        mBinding.messageLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                    }
                    programStaffList = model.staff;
                    adapter.addItems(programStaffList);
                } else {
                    // A model with a null or empty staff list shows the empty message and hides
                    // the retry button; a null model shows the problem message with retry left as
                    // it was.
                    if (model != null) {
                        setOfflineMessage(mBinding.messageLayout, R.string.emptyProgramStaffMessage, R.drawable.empty_holder);
                        mBinding.messageLayout.findViewById(R.id.retryBtn).setVisibility(View.GONE);
                    } else
                        setOfflineMessage(mBinding.messageLayout, R.string.problemText, R.drawable.problem_holder);

                }
            }
        });
    }

    /**
     * Also stops loaderProgress, so the message never appears under a running loader.
     */
    private void setOfflineMessage(View view, int text, int drawable) {
        mBinding.loaderProgress.stop();
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            view.startAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in));
        }
        ((TextView) view.findViewById(R.id.messageText)).setText(text);
        ((ImageView) view.findViewById(R.id.messageImage)).setImageResource(drawable);
    }

    public void startLoadPage() {
        if (is_firstUse) {
            // If AppUtils.isNetworkConnected fails, the no-internet message is shown and no request is made.
            if (AppUtils.isNetworkConnected(mActivity)) {
                mBinding.progress.start();
                mViewModel.loadStaff(url);
            } else setOfflineMessage(mBinding.messageLayout, R.string.noInternet, R.drawable.offline_holder);

        }
    }


}
