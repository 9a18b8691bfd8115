/*
 * Shows one tab per page that has downloads, each backed by a DownloadDetailFrag for that page's
 * id and type. onViewCreated runs LoadDownloadedPagesTask, and its callback stores the pages in
 * folList. After 200 ms the callback builds the pager adapter and tabs, or it shows a background
 * message when there are no pages. setProgress and setRefresh receive a page id from outside, find
 * that page's index in folList and forward the call to the child fragment at that index. Attaching
 * and detaching send "download" and "return" to the host's handleAction, so the host must be a
 * ChannelPage.
 */
package fragment;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.BaseViewModelFragment;
import app.viewmodel.BareViewModel;
import app.callback.PlayerSaveListClickListener;

import app.ui.binding.TabPagerBinding;

import com.google.android.material.tabs.TabLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import database.model.PlayerModelNew_Save;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.data.task.LoadDownloadedPagesTask;

public class DownloadFrag extends BaseViewModelFragment<TabPagerBinding, BareViewModel> {

    public TabPagerBinding downloadFragBinding;
    public BareViewModel downloadFragViewModel;
    /**
     * Replaced, not appended, by each task answer. The pager adapter is built over this same list,
     * so tab indexes and page indexes line up.
     */
    public List<PlayerModelNew_Save> folList = new ArrayList<>();
    public File prevFile;
    public MyPagerAdapter adapter;

    public String pId = "";

    /**
     * setupWithViewPager creates tabs from the adapter, so they are all removed and added again
     * with each page's type as the label. The selection defaults to the last page. The loop does
     * not stop at a match, so the last page whose id equals pId wins. For example, with three
     * pages and a match at index 1 the pager opens on page 1, and with no match it opens on page
     * 2. Up to five pages on each side stay alive off-screen.
     */
    private void initialParams() {
        try {
            adapter = new MyPagerAdapter(getChildFragmentManager(), folList);
            downloadFragBinding.pager.setAdapter(adapter);
            downloadFragBinding.tabLayout.setupWithViewPager(downloadFragBinding.pager);
            downloadFragBinding.tabLayout.removeAllTabs();
            int selected = folList.size() - 1;
            downloadFragBinding.tabLayout.setRotateState(true);
            for (int i = 0; i < folList.size(); i++) {
                downloadFragBinding.tabLayout.addTab(downloadFragBinding.tabLayout.newTab().setText(folList.get(i).getPageType()));
                if (folList.get(i).getPageId().equals(pId))
                    selected = i;
            }
            downloadFragBinding.tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
            downloadFragBinding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            downloadFragBinding.pager.setOffscreenPageLimit(5);
            downloadFragBinding.pager.setCurrentItem(selected);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    private void itemClickListener() {
        downloadFragBinding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
    }

    /**
     * Null or empty results show the background message instead of the tabs. The delay means
     * setProgress and setRefresh calls made in the next 200 ms see the new folList while adapter
     * is still the previous one or null.
     */
    public PlayerSaveListClickListener callback = new PlayerSaveListClickListener() {
        @Override
        public void onClick(List<PlayerModelNew_Save> items) {
            try {
                if (items != null && items.size() > 0) {
                    folList = items;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initialParams();
                        }
                    }, 200);
                } else setBackgroundMessage(downloadFragBinding.line, R.string.dontDownloadItem, R.drawable.dl_holder);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    };

    /**
     * Fades the background in only when it was not already visible, so repeated calls do not
     * replay the animation. It always hides the retry and offline-play buttons and fills the text
     * and icon from resource ids.
     */
    private void setBackgroundMessage(View background, int text, int icon) {
        if (background.getVisibility() != View.VISIBLE) {
            background.setVisibility(View.VISIBLE);
            background.startAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in));
        }
        background.findViewById(R.id.retryBtn).setVisibility(View.GONE);
        background.findViewById(R.id.playOffline).setVisibility(View.GONE);
        ((TextView) background.findViewById(R.id.messageText)).setText(text);
        ((ImageView) background.findViewById(R.id.messageImage)).setImageResource(icon);
    }

    /**
     * pId is kept only in the field. initialParams uses it to choose the tab the pager opens on.
     */
    public static DownloadFrag newInstance(String id) {
        DownloadFrag tF = new DownloadFrag();
        tF.pId = id;
        return tF;
    }

    /**
     * The cast throws if the hosting context is not a ChannelPage.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((ChannelPage) context).handleAction("download");
    }

    /**
     * The host is told before the fragment is detached, while getActivity still returns it.
     */
    @Override
    public void onDetach() {
        if (((ChannelPage) getActivity()) != null)
            ((ChannelPage) getActivity()).handleAction("return");

        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            downloadFragBinding = getViewDataBinding();
            new LoadDownloadedPagesTask(callback).execute();
            itemClickListener();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Each call to getItem creates a new DownloadDetailFrag from the page id and type at that
     * position. The downloadDetailFrag field holds only the most recently created one.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        public FragmentManager fm;
        public List<PlayerModelNew_Save> fragmentUrlList;
        public DownloadDetailFrag downloadDetailFrag;

        public MyPagerAdapter(FragmentManager fm, List<PlayerModelNew_Save> addressList) {
            super(fm);
            this.fm = fm;
            this.fragmentUrlList = addressList;
        }

        @Override
        public int getCount() {
            return this.fragmentUrlList.size();
        }


        @Override
        public Fragment getItem(int position) {
            return downloadDetailFrag = DownloadDetailFrag.newInstance(
                    fragmentUrlList.get(position).getPageId(),
                    fragmentUrlList.get(position).getPageType());
        }

        @Override
        public int getItemPosition(Object object) {
            // recreate every page whenever the data set changes
            return -2;
        }
    }

    /**
     * Stops at the first page with the given id. instantiateItem returns the child already held
     * for that index or creates one. The progress is forwarded only when the child is added and
     * visible, and the pager then switches to that page either way, so the next update can reach
     * it.
     */
    public void setProgress(int progress, String pageId, String fileKey) {
        for (int i = 0; i < folList.size(); i++) {
            if (adapter != null && folList.get(i).getPageId().equals(pageId)) {
                DownloadDetailFrag item = (DownloadDetailFrag) adapter.instantiateItem(downloadFragBinding.pager, i);
                if (item != null && item.isAdded() && item.isVisible())
                    item.setProgress(progress, pageId, fileKey);
                if (downloadFragBinding.pager.getCurrentItem() != i)
                    downloadFragBinding.pager.setCurrentItem(i);
                break;
            }
        }
    }

    /**
     * Does not stop at the first match, so every page with that id is refreshed. The child only
     * has to be added, not visible. Here adapter is used without a null check, unlike setProgress.
     */
    public void setRefresh(String pageId) {
        for (int i = 0; i < folList.size(); i++) {
            if (folList.get(i).getPageId().equals(pageId)) {
                DownloadDetailFrag fragment = (DownloadDetailFrag) adapter.instantiateItem(downloadFragBinding.pager, i);
                if (fragment != null && fragment.isAdded()) {
                    fragment.setRefresh();
                }
            }
        }
    }

    @Override
    public BareViewModel getViewModel() {
        return downloadFragViewModel = new ViewModelProvider(this).get(BareViewModel.class);
    }

    @Override
    public int getBindingVariables() {
        return 15;
    }

    @Override
    public int getLayoutId() {
        return R.layout.download_frag;
    }

    @Override
    public String getPageTitle() {
        return "صفحه دانلود";
    }
}
