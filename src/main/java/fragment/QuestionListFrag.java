/*
 * Loads a list of questions from a URL, shows them in a recycler, and routes a tapped question
 * either to the host ChannelPage's question loader or to its program loader. onViewCreated
 * restores hasToolbar and url from the arguments, starts the request through the
 * QuestionViewModel's repository, wires the toolbar controls, and then observes the question
 * LiveData. The toggle switch's checked state is read on each tap and passed on as the grid flag.
 */
package fragment;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import adapter.QuestionListAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;

import app.ui.BaseViewModelFragment;
import app.viewmodel.FavoritesViewModel;
import app.viewmodel.QuestionListObserver;
import app.viewmodel.QuestionSourceObserver;
import app.viewmodel.QuestionViewModel;
import app.callback.QuestionListClickListener;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.util.List;

import restOptions.restModel.QuestionDetailsResponseModel;
import ir.talletix.network.model.QuestionModel;

import app.ui.binding.SwitchItemBinding;

public class QuestionListFrag extends BaseViewModelFragment<SwitchItemBinding, QuestionViewModel> {

    public SwitchItemBinding mBinding;
    public QuestionViewModel mViewModel;
    public boolean hasToolbar;
    public String url;
    public List<QuestionDetailsResponseModel> questionList;

    /**
     * Values go both into fields and into the arguments Bundle, so they survive when the system
     * recreates the fragment from its arguments.
     */
    public static QuestionListFrag newInstance(boolean hasToolbar, String url) {
        QuestionListFrag fragment = new QuestionListFrag();
        fragment.hasToolbar = hasToolbar;
        fragment.url = url;
        Bundle args = new Bundle();
        args.putBoolean("hasToolbar", hasToolbar);
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding = getViewDataBinding();
        if (getArguments() != null) {
            // Arguments take priority over the fields; the field values serve only as defaults
            // when a key is missing.
            hasToolbar = getArguments().getBoolean("hasToolbar", hasToolbar);
            url = getArguments().getString("url", url);
        }
        // An empty URL falls back to a fixed default address.
        if (url.isEmpty())
            url = "http://api2.example/questionlist/";
        QuestionViewModel viewModel = mViewModel;
        // The request starts before observeApi registers. MediatorLiveData listens to its sources
        // only while it has an active observer, so the result reaches the list once observeApi's
        // observer becomes active.
        LiveData data = viewModel.repository.getQuestionList(this.url);
        viewModel.questions.addSource(data, new QuestionSourceObserver(viewModel, data));
        itemListener();
        initialParams();
        observeApi();
        mBinding.executePendingBindings();
    }

    private void itemListener() {
        mBinding.toggleSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the label changes here. The checked state itself is read later, when a
                // question is tapped.
                if (mBinding.toggleSwitch.isChecked()) {
                    mBinding.toggleSwitch.setText("نمایش گریدی");
                } else {
                    mBinding.toggleSwitch.setText("نمایش لیستی");
                }
            }
        });

        mBinding.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
    }

    public void initialParams() {
        if (!hasToolbar) {
            mBinding.cardView.setVisibility(View.GONE);
        }
    }

    @Override
    public QuestionViewModel getViewModel() {
        // Stores the fragment-scoped ViewModel in mViewModel, which onViewCreated and observeApi
        // read.
        mViewModel = new ViewModelProvider(this).get(QuestionViewModel.class);
        return mViewModel;
    }

    @Override
    public int getBindingVariables() {
        return 42;
    }

    @Override
    public int getLayoutId() {
        return R.layout.question_list_frag;
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    private void observeApi() {
        mViewModel.questions.observe(getViewLifecycleOwner(), new Observer<List<QuestionModel>>() {
            @Override
            public void onChanged(List<QuestionModel> items) {
                // A null list is ignored. Each non-null list replaces the adapter with a new one
                // rather than updating the old one.
                if (items != null) {
                    QuestionListAdapter adapter = new QuestionListAdapter(items, new QuestionListClickListener() {
                        @Override
                        public void onClick(QuestionModel item) {
                            // A showQuestion of "0" in any letter case opens a cancelable loading
                            // dialog kept on the activity and requests that question through the
                            // activity's FavoritesViewModel, sending a null URL as empty. Any
                            // other value, null included, passes the URL and the switch state to
                            // showProgressAndLoad.
                            if (item.getShowQuestion() != null && item.getShowQuestion().equalsIgnoreCase("0")) {
                                ChannelPage act = (ChannelPage) mActivity;
                                String url = item.getUrl();
                                (act.loadingDialog = new AlertDialog.Builder(act, R.style.AlertDialogTheme).setCancelable(true)
                                        .setView(R.layout.progress_dialog).create()).show();
                                FavoritesViewModel channelViewModel = act.viewModel2;
                                String requestUrl = url == null ? "" : url;
                                LiveData data = channelViewModel.repository.getQuestion(requestUrl);
                                channelViewModel.questions.addSource(data, new QuestionListObserver(channelViewModel, data));
                            } else {
                                ((ChannelPage) mActivity).showProgressAndLoad(item.getUrl(), mBinding.toggleSwitch.isChecked());
                            }
                        }
                    });
                    mBinding.itemRecycler.setAdapter(adapter);
                }
            }
        });
    }

}
