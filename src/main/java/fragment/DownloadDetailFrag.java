/*
 * Shows the downloads of one page in two lists: finished items and items still downloading.
 * setRefresh starts the progress view and runs LoadPlaylistTask and DownloadItemsTask with the
 * page's type and id. The first task answers through downloadCallback, which fills the finished
 * list or shows the empty message. The second answers through downloadProgressCallback, which
 * keeps its list for progress lookups. A parent forwards each download update to setProgress,
 * which moves the matching row's bar and, at 100, schedules another refresh so both lists reload.
 */
package fragment;

import androidx.lifecycle.ViewModelProvider;

import adapter.DownloadFileAdapter;
import adapter.DownloadProgressAdapter;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.BaseViewModelFragment;
import app.viewmodel.ComponentCheckViewModel;
import app.callback.PlayerListClickListener;
import app.callback.VoidClickListener;

import app.ui.binding.DownloadBaseBinding;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ir.garvimex.braravex3.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import restOptions.restModel.PlayerModelItemsNew;
import restOptions.restModel.PlayerModelNew;

import app.data.task.DownloadItemsTask;
import app.data.task.LoadPlaylistTask;

/**
 * The binding type and the view-model type given to the base class must match what
 * getViewDataBinding and getViewModel return.
 */
public class DownloadDetailFrag extends BaseViewModelFragment<DownloadBaseBinding, ComponentCheckViewModel> {

    public DownloadBaseBinding downloadDetailBinding;
    public ComponentCheckViewModel downloadDetailViewModel;
    public DownloadFileAdapter adapter;
    public DownloadProgressAdapter progressAdapter;

    public File file;

    /**
     * Starts empty, so progress updates that arrive before the first DownloadItemsTask answer find
     * no row and move no bar.
     */
    public List<PlayerModelNew> dlProgressModelList = new ArrayList<>();

    /**
     * These are set by newInstance and also kept as fragment arguments, which are read back in
     * onViewCreated. A fragment instance created any other way queries with empty strings.
     */
    public String pageType = "", pageId = "";

    /**
     * Builds a folder path under the external storage root, named by the "sort" argument. When the
     * folder is missing, it creates it, including any parents, and shows the empty message.
     */
    private void getItemFromDevice() {
        file = new File(Environment.getExternalStorageDirectory() + "/braravex", getArguments().getString("sort"));
        if (!file.exists()) {
            file.mkdirs();
            showNoItemDownloaded();
        }
    }

    /**
     * LoadPlaylistTask delivers the downloaded items here. A null or empty list shows the empty
     * message. Otherwise the message is hidden and a new adapter replaces the old one on every
     * refresh. pv.stop() runs after either branch, pairing with the pv.start() call in setRefresh.
     */
    public PlayerListClickListener downloadCallback = new PlayerListClickListener() {
        @Override
        public void onClick(List<PlayerModelNew> items) {
            try {
                Log.d("devQuery", "callbackQuery");
                if (items != null && items.size() > 0) {
                    downloadDetailBinding.messageImage.setVisibility(View.GONE);
                    downloadDetailBinding.messageText.setVisibility(View.GONE);
                    adapter = new DownloadFileAdapter(items, deleteItemCallback);
                    downloadDetailBinding.downloadDetailRecycler.setAdapter(adapter);
                } else {
                    showNoItemDownloaded();
                }
                Log.d("devQuery", "recQuery");
                downloadDetailBinding.pv.stop();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    };

    private void initialParams() {
        downloadDetailBinding.downloadDetailRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        downloadDetailBinding.downloadProgressRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    /**
     * Keeps the delivered list itself, so the indexes that setProgress finds match the positions
     * in the new progress adapter. Each refresh replaces both the list and the adapter.
     */
    public PlayerListClickListener downloadProgressCallback = new PlayerListClickListener() {
        @Override
        public void onClick(List<PlayerModelNew> items) {
            try {
                dlProgressModelList = items;
                progressAdapter = new DownloadProgressAdapter(items);
                downloadDetailBinding.downloadProgressRecycler.setAdapter(progressAdapter);
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }
    };

    /**
     * Stores the id and type both in fields and in the arguments, so onViewCreated gets the same
     * values whether the fields survived or only the arguments did.
     */
    public static DownloadDetailFrag newInstance(String id, String type) {
        DownloadDetailFrag downloadDetailFrag = new DownloadDetailFrag();
        downloadDetailFrag.pageId = id;
        downloadDetailFrag.pageType = type;
        Bundle args = new Bundle();
        args.putString("pageId", id);
        args.putString("pageType", type);
        downloadDetailFrag.setArguments(args);
        return downloadDetailFrag;
    }

    /**
     * Shared by every empty case. It sets a fixed placeholder image and text and makes both views
     * visible, and setProgress and downloadCallback hide them again.
     */
    private void showNoItemDownloaded() {
        downloadDetailBinding.messageImage.setImageResource(R.drawable.dl_holder);
        downloadDetailBinding.messageText.setText("هنوز محتوایی دانلود نشده");
        downloadDetailBinding.messageImage.setVisibility(View.VISIBLE);
        downloadDetailBinding.messageText.setVisibility(View.VISIBLE);
    }

    /**
     * Each key that is missing from the arguments falls back to the current field value. The
     * layout managers are set before setRefresh, so the adapters that the callbacks attach later
     * have a layout to use. Any exception is recorded, not thrown.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            downloadDetailBinding = getViewDataBinding();
            if (getArguments() != null) {
                pageId = getArguments().getString("pageId", pageId);
                pageType = getArguments().getString("pageType", pageType);
            }
            initialParams();
            setRefresh();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public VoidClickListener deleteItemCallback = new VoidClickListener() {
        @Override
        public void onClick() {
            try {
                if (adapter != null && adapter.getItemCount() == 0)
                    showNoItemDownloaded();

            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    };

    /**
     * Hides the empty message, because an update means a download is running. Each group is
     * matched on the file key of its first inner item, cast to PlayerModelItemsNew, and only the
     * first match is updated. The pageId parameter is not used here.
     */
    public void setProgress(int progress, String pageId, String fileKey) {
        if (downloadDetailBinding.messageImage.getVisibility() == View.VISIBLE) {
            downloadDetailBinding.messageImage.setVisibility(View.GONE);
            downloadDetailBinding.messageText.setVisibility(View.GONE);
        }
        for (int i = 0; i < dlProgressModelList.size(); i++) {
            if (((PlayerModelItemsNew) dlProgressModelList.get(i).getItems().get(0)).getFileKey().equals(fileKey)) {
                progressAdapter.setProgress(progress, i);
                break;
            }
        }

        // For example, an update of 100 for a file waits 300 ms and then calls setRefresh, so the
        // finished file appears in the finished list and the progress list reloads. Any other
        // value only moves the bar.
        if (progress == 100) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setRefresh();
                }
            }, 300);
        }
    }

    /**
     * Both tasks run on every refresh. pv.stop is called only from downloadCallback, so the
     * progress view keeps running until the finished-items task answers.
     */
    public void setRefresh() {
        downloadDetailBinding.pv.start();
        Log.d("devQuery", "start");
        new LoadPlaylistTask(pageType, pageId, downloadCallback).execute();
        new DownloadItemsTask(pageType, pageId, downloadProgressCallback).execute();
    }

    /**
     * Also keeps the view model in a field for later use.
     */
    @Override
    public ComponentCheckViewModel getViewModel() {
        return downloadDetailViewModel = new ViewModelProvider(this).get(ComponentCheckViewModel.class);
    }

    @Override
    public int getBindingVariables() {
        return 14;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_download_detail;
    }

    @Override
    public String getPageTitle() {
        return "صفحه جزییات دانلود";
    }

}
