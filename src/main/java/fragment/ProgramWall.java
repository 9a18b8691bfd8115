/*
 * Shows a paged, endlessly scrolling list of program wall items fetched from one URL, with a
 * full-page progress for the first page, a small loader for later pages, and a message layout for
 * offline, empty or failed states. startLoadPage requests page 1 only while no response has come
 * back; after the first response, scrolling near the end asks the ViewModel for the next page.
 * Every page arrives through the single LiveData observer in observeApi, which hands the items to
 * the adapter and decides which message to show. pageNum is shared by the scroll listener, the
 * retry button and the observer, so it names the page last requested.
 */
package fragment;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.util.AppUtils;

import adapter.ProgramWallAdapter;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.paging.EndlessScrollListener;
import app.ui.BaseViewModelFragment;
import app.viewmodel.ProgramWallViewModel;

import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.List;

import restOptions.restModel.ProgramWallModel;
import restOptions.restModel.ProgramWallObject;

import app.ui.binding.ListWithLoaderBindingBase;

public class ProgramWall extends BaseViewModelFragment<ListWithLoaderBindingBase, ProgramWallViewModel> {

    public ListWithLoaderBindingBase mBinding;
    public ProgramWallViewModel mViewModel;

    /**
     * Page counter starting at 1. onLoadMore raises it before each request and a retry reuses it,
     * so if page 3 fails, the retry asks for page 3 again.
     */
    public int pageNum = 1;
    public String url;
    /**
     * Stays true until the observer receives any response, null included. While it is true,
     * startLoadPage may load page 1 and the scroll listener requests nothing.
     */
    public boolean is_firstUse = true;
    public ProgramWallAdapter adapter;
    public LinearLayoutManager linearLayoutManager;
    public DetailFrag detailFrag;
    public List<ProgramWallModel> programWallList = new ArrayList<>();

    /**
     * The URL is set only on the field, not in the fragment arguments.
     */
    public static ProgramWall newInstance(String url) {
        ProgramWall fragment = new ProgramWall();
        fragment.url = url;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding = getViewDataBinding();
        // Any exception during setup is printed, and the setup steps after it are skipped.
        try {
            // The observer is registered before the adapter exists. LiveData delivers only once
            // the view lifecycle is started, which happens after this method returns.
            observeApi();
            // Must come before itemListener, because the EndlessScrollListener is built with
            // linearLayoutManager, which stays null until this call.
            initialParams();
            itemListener();
            mBinding.executePendingBindings();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void itemListener() {
        mBinding.recycler.addOnScrollListener(new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Scroll callbacks that arrive before the first response are ignored, so page 2 is
                // never requested ahead of page 1's result.
                if (!is_firstUse) {
                    pageNum++;
                    mBinding.loaderProgress.start();
                    mViewModel.loadProgramWall(url, pageNum);
                }
            }
        });

        //offline message layout
        mBinding.messageLayout.findViewById(R.id.retryBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //hide offline message
                if (mBinding.messageLayout.getVisibility() == View.VISIBLE) {
                    mBinding.messageLayout.setVisibility(View.GONE);
                    mBinding.messageLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                }
                // Retries the current pageNum rather than the next one, using the small loader
                // instead of the full-page progress.
                mBinding.loaderProgress.start();
                mViewModel.loadProgramWall(url, pageNum);
            }
        });
    }

    private void initialParams() {
        //recycler layout mode
        linearLayoutManager = new LinearLayoutManager(mActivity);
        mBinding.recycler.setLayoutManager(linearLayoutManager);

        adapter = new ProgramWallAdapter(programWallList);
        mBinding.recycler.setAdapter(adapter);
    }

    /**
     * Does nothing once any response has arrived, so a later call neither reloads nor resets
     * pageNum. Without a network it shows the offline message; the retry button there then
     * requests page 1, since pageNum is still 1.
     */
    public void startLoadPage() {
        if (is_firstUse)
            if (AppUtils.isNetworkConnected(mActivity)) {
                pageNum = 1;
                mBinding.progress.start();
                mViewModel.loadProgramWall(url, pageNum);
            } else {
                setOfflineMessage(mBinding.messageLayout, R.string.noInternet, R.drawable.offline_holder);
            }
    }

    private void observeApi() {
        mViewModel.programWall.observe(getViewLifecycleOwner(), new Observer<ProgramWallObject>() {
            @Override
            public void onChanged(final ProgramWallObject response) {
                // Both loaders are stopped, whichever one was started. is_firstUse is cleared even
                // for a null response, which enables load-more.
                mBinding.loaderProgress.stop();
                is_firstUse = false;
                mBinding.progress.stop();
                if (response != null) {
                    if (response.items != null && response.items.size() > 0) {
                        // The empty message concerns only the first page. An empty later page
                        // leaves the list as it is; a failed page of any number shows the error.
                        if (pageNum == 1 && mBinding.messageLayout.getVisibility() == View.VISIBLE) {//hide offline message
                            mBinding.messageLayout.setVisibility(View.GONE);
                            mBinding.messageLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                        }
                        // The field is pointed at this page's items, which are then passed to
                        // adapter.addItems.
                        programWallList = response.items;
                        adapter.addItems(programWallList);
                    } else {
                        if (pageNum == 1) {
                            setOfflineMessage(mBinding.messageLayout, R.string.emptyProgramWallMessage, R.drawable.empty_holder);
                            // Hides the retry button for the empty state. setOfflineMessage never
                            // makes it visible again.
                            mBinding.messageLayout.findViewById(R.id.retryBtn).setVisibility(View.GONE);
                        }
                    }
                } else {
                    setOfflineMessage(mBinding.messageLayout, R.string.problemText, R.drawable.problem_holder);
                }
            }
        });
    }

    /**
     * Stops the full-page progress and fills in the message layout's text and image. The fade-in
     * runs only when the layout was hidden, so a second message replaces the first without
     * animating again.
     */
    private void setOfflineMessage(View layout, int messageId, int imageId) {
        mBinding.progress.stop();

        //set message text
        if (layout.getVisibility() != View.VISIBLE) {
            layout.setVisibility(View.VISIBLE);
            layout.startAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in));
        }
        TextView message = layout.findViewById(R.id.messageText);
        message.setText(messageId);

        //set message image
        ImageView image = layout.findViewById(R.id.messageImage);
        image.setImageResource(imageId);
    }

    @Override
    public ProgramWallViewModel getViewModel() {
        // Stores the fragment-scoped ViewModel in mViewModel, which the loading and observing
        // methods read.
        mViewModel = new ViewModelProvider(this).get(ProgramWallViewModel.class);
        return mViewModel;
    }

    @Override
    public int getBindingVariables() {
        return 40;
    }

    @Override
    public int getLayoutId() {
        return R.layout.program_wall;
    }

    @Override
    public String getPageTitle() {
        return null;
    }

}
