package ir.braravex;

import a.b.a.j_2;
import a.h.a.l_2;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.StatFs;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.ui.binding.PlayerLayoutBinding;
import app.config.UserPreferences;

import download.DownloadReceiver;
import download.DownloadService;

import fragment.ImageGalleryFrag;
import fragment.OnAirFrag;
import fragment.ProgramPageFrag;
import fragment.QuestionFrag;

import ir.garvimex.braravex3.R;

import java.io.File;
import java.util.List;

import playBackground.BackAudioService;
import restOptions.restModel.PlayerModelNew;
import restOptions.restModel.PlayerModelVideos;
import restOptions.restModel.RadioIconsModel;
import utils.curveRecycler.HalfCurveLayoutManager;

/**
 * Activity behind the channel page. It starts and queues downloads through DownloadService and
 * reacts to vote intents against the player panel, the pager tabs and the program page.
 */
public class ChannelPage extends DefaultActivity {

    public HalfCurveLayoutManager layoutManager;
    public PlayerView playerView;
    public PlayerModelNew playerModel = new PlayerModelNew();
    public PlayerModelNew downloadModel;
    public ChannelEventListener channelEventListener;
    public PlayerLayoutBinding binding2;
    public RadioIconsModel radioIcons;
    public List<RadioIconsModel> categoryList2;
    public ProgramPageFrag programPageFrag;
    public boolean ignoreLoadMore;
    public QuestionFrag questionFrag;
    /**
     * Besides any image use, this string is the command read in onServiceConnected: "add",
     * "cancel", "close" or "cancelCheck". Any other value, such as "default", makes a bind do
     * nothing.
     */
    public String channelImage;
    /**
     * The file key used by the "cancel" and "cancelCheck" commands.
     */
    public String channelDescription;
    public ServiceConnection serviceConnection2;
    public boolean isDownloading;
    public String pageType;
    public String pageId;
    /**
     * When true, downloadItem starts and binds DownloadService and clears the flag. When false, it
     * queues through an unbind/rebind. onServiceDisconnected sets it back to true.
     */
    public boolean hasPendingPlay;
    public boolean isDownloadPending;
    public BackAudioService backService;
    public Intent actionIntent;
    public ImageGalleryFrag imageGalleryFrag;
    public boolean isReminderOpen;
    public String currentSearch;



    /**
     * Checks notification access and free space, then starts or queues a download of item
     * chooseItemPos of downloadModel. Every exception ends up in Crashlytics with no message to
     * the user.
     */
    public final void downloadItem(PlayerModelNew downloadModel, int chooseItemPos) {
        try {
            // Without this check passing, the user is offered notification settings and no
            // download starts.
            if (!new l_2(this).a()) {
                Dialog dialog = new j_2.a_2(this, R.style.AlertDialogTheme).
                        setMessage("دسترسی به نوتیفیکیشن برای برنامه نمونه در گوشی شما محدود شده است. لطفا برای استفاده از خدمات برنامه نمونه دسترسی فوق را فعال کنید").
                        setPositiveButton("فعالسازی", new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(android.content.DialogInterface dialog, int i) {
                                dialog.dismiss();

                                Intent intent = new Intent();
                                // Each API range uses its own extras to open this app's
                                // notification page. Below Lollipop there is none, so the app
                                // details page is opened instead.
                                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                    intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                                } else if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                    intent.putExtra("app_package", getPackageName());
                                    intent.putExtra("app_uid", getApplicationInfo().uid);
                                } else {
                                    intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    intent.setData(Uri.parse("package:" + getPackageName()));
                                }

                                startActivity(intent);
                            }
                        }).create();

                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();

                return;
            }

            // Everything below reads and changes the field, not the parameter.
            this.downloadModel = (PlayerModelNew) downloadModel.clone();

            // Free space on the external storage, in bytes
            long AvailableStorageSizeKB = 0;
            boolean hasEnoughStorageSpaceToUse = false;
            String storageState = Environment.getExternalStorageState();
            String TAG = "sampleStorageSizeKB";
            // If storage is not mounted, the free space stays 0. A file with a size then always
            // gets the "not enough storage" toast.
            if (storageState.equals(Environment.MEDIA_MOUNTED)) {
                File file = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(file.getPath());
                long blockSize = stat.getBlockSizeLong();
                long availableBlocks = stat.getAvailableBlocksLong();
                AvailableStorageSizeKB = availableBlocks * blockSize ;
            }

            // The size comes from the first download entry of the chosen item and is compared with
            // a byte count. A non-numeric value throws in Long.valueOf. An out-of-range position
            // throws in get. Both are caught below.
            String fileSize = this.downloadModel.getItems().get(chooseItemPos).download.get(0).getFileSize();
            if (!fileSize.isEmpty()) {
                long requiredSize = Long.valueOf(fileSize);
                // Strict comparison: a file exactly as large as the free space is refused.
                if (requiredSize < AvailableStorageSizeKB) {

                    // Page type and id come from this activity only when the model has none of its
                    // own.
                    if (this.downloadModel.getPageId() == null || this.downloadModel.getPageId().isEmpty()) {
                        this.downloadModel.setPageType(pageType);
                        this.downloadModel.setPageId(pageId);
                    }
                    this.downloadModel.setChooseItemPos(chooseItemPos);

                    if (this.downloadModel.getChannelTitle() == null || this.downloadModel.getChannelTitle().isEmpty()) {
                        // The title is taken from the on-screen label only while visible is set.
                        if (visible)
                            this.downloadModel.setChannelTitle(binding2.yearLabel.getText().toString());
                    }
                    // Set just before the branch, so the queueing path below always finds it true.
                    isDownloadPending = true;
                    actionIntent = new Intent(this, DownloadService.class);
                    if (hasPendingPlay) {
                        Toast.makeText(this, "شروع دانلود فایل", Toast.LENGTH_LONG).show();

                        hasPendingPlay = false;
                        serviceConnection2 = new ServiceConnection() {
                            @Override
                            public void onServiceConnected(ComponentName name, IBinder service) {
                                DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;

                                // channelImage is set to "default" before the bind below. So the
                                // first connect matches no case, and the item reaches the service
                                // through the intent extras instead.
                                switch (channelImage) {
                                    case "add": {
                                        isDownloadPending = true;
                                        binder.service.queueItem(ChannelPage.this.downloadModel);
                                        break;
                                    }
                                    case "cancel": {
                                        binder.service.removeQueuedItem(channelDescription);
                                        break;
                                    }
                                    case "close": {
                                        binder.service.cancelDownload();
                                        break;
                                    }
                                    case "cancelCheck": {
                                        DownloadService downloadService = binder.service;
                                        String itemKey = channelDescription;
                                        // The running item must match the key exactly to be
                                        // cancelled. Queued items are removed when their key only
                                        // contains it.
                                        if (itemKey.equals(downloadService.currentItem.getItems().
                                                get(downloadService.chooseIndex).getFileKey())) {
                                            binder.service.cancelDownload();
                                        } else {
                                            if (downloadService.queue != null) {
                                                for (int i = 0; i < downloadService.queue.size(); i++) {
                                                    if (downloadService.queue.get(i).items.get(downloadService.queue.get(i).getChooseItemPos()).getFileKey().contains(itemKey)) {
                                                        downloadService.queue.remove(i);
                                                    }
                                                }
                                            }
                                        }
                                        break;
                                    }

                                }
                            }

                            @Override
                            public void onServiceDisconnected(ComponentName name) {
                                // The next downloadItem call then starts and binds the service
                                // again instead of queueing.
                                hasPendingPlay = true;
                            }

                        };
                        channelImage = "default";

                        actionIntent.putExtra("dlItem", this.downloadModel);
                        actionIntent.putExtra("dlPos", chooseItemPos);
                        // The receiver's Handler is created on this thread and holds this
                        // activity.
                        actionIntent.putExtra("receiver", new DownloadReceiver(new Handler(), this));

                        // From API 26 a service started from the background must use
                        // startForegroundService and then call startForeground itself within a few
                        // seconds.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            startForegroundService(actionIntent);
                        } else {
                            a.h.b.a_2.j(this, actionIntent);
                        }

                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                                // The settings prompt appears only when the app is not exempt from
                                // battery optimization and power save mode is on.
                                if (!powerManager.isIgnoringBatteryOptimizations(getPackageName())) {

                                    if (powerManager.isPowerSaveMode()) {
                                        Toast.makeText(this, "برای جلوگیری از اختلال در دانلود، حالت ذخیره انرژی را برای برنامه نمونه غیر فعال کنید", Toast.LENGTH_LONG).show();
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                                        intent.setData(Uri.parse("package:" + getPackageName()));
                                        startActivityForResult(intent, 175);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            e.printStackTrace();
                        }
                        if (serviceConnection2 != null) {
                            // Without BIND_AUTO_CREATE this bind does not create the service, so
                            // it relies on the start above. BIND_ADJUST_WITH_ACTIVITY ties the
                            // service's priority to this activity's.
                            bindService(actionIntent, serviceConnection2, Context.BIND_ADJUST_WITH_ACTIVITY);
                        }
                    } else {
                        if (isDownloadPending) {
                            isDownloadPending = false;
                            // The rebind's onServiceConnected reads this value and queues the
                            // model.
                            channelImage = "add";
                            binding2.yearLabel.getText().toString();
                            Toast.makeText(this, "فایل به صف دانلود اضافه شد", Toast.LENGTH_SHORT).show();
                            // onServiceConnected fires once per bind, so unbinding and binding
                            // again is what delivers the "add" command. If the connection is not
                            // bound, unbindService throws, and the outer catch ends the call
                            // without the rebind.
                            ChannelPage.this.unbindService(serviceConnection2);
                            // Rebind shortly after so the service picks up the queued item
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    bindService(actionIntent, serviceConnection2, Context.BIND_ADJUST_WITH_ACTIVITY);
                                }
                            }, 100);
                        }
                    }
                } else {

                    Toast.makeText(this, "حافظه دستگاه برای دانلود کافی نیست", Toast.LENGTH_LONG).show();
                }
            } else {
                // Reached only when the item has no size.
                Log.d(TAG, "stat" + AvailableStorageSizeKB);
                // At least 10 KB (below 1 MB) or 10 MB of free space is needed
                long k = 1024;
                // Example: 5,242,880 bytes is 5120 KB, which is over 1024, so the check uses 5 MB
                // and fails. 512,000 bytes is 500 KB and passes. 1024 bytes or less always fails.
                if (AvailableStorageSizeKB > k) {
                    long freeSpaceKB = AvailableStorageSizeKB / k;
                    if (freeSpaceKB > k) {
                        long freeSpaceMB = freeSpaceKB / k;
                        hasEnoughStorageSpaceToUse = freeSpaceMB >= 10;
                    } else {
                        hasEnoughStorageSpaceToUse = freeSpaceKB >= 10;
                    }
                }

                if (hasEnoughStorageSpaceToUse) {
                    long requiredSize = Long.valueOf(fileSize);
                    if (requiredSize > AvailableStorageSizeKB) {

                        if (this.downloadModel.getPageId() == null || this.downloadModel.getPageId().isEmpty()) {
                            this.downloadModel.setPageType(pageType);
                            this.downloadModel.setPageId(pageId);
                        }
                        this.downloadModel.setChooseItemPos(chooseItemPos);

                        if (this.downloadModel.getChannelTitle() == null || this.downloadModel.getChannelTitle().isEmpty()) {
                            if (visible)
                                this.downloadModel.setChannelTitle(binding2.yearLabel.getText().toString());
                        }
                        isDownloadPending = true;
                        actionIntent = new Intent(this, DownloadService.class);
                        if (hasPendingPlay) {
                            Toast.makeText(this, "شروع دانلود فایل", Toast.LENGTH_LONG).show();

                            hasPendingPlay = false;
                            serviceConnection2 = new ServiceConnection() {
                                @Override
                                public void onServiceConnected(ComponentName name, IBinder service) {
                                    DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;

                                    switch (channelImage) {
                                        case "add": {
                                            isDownloadPending = true;
                                            binder.service.queueItem(ChannelPage.this.downloadModel);
                                            break;
                                        }
                                        case "cancel": {
                                            binder.service.removeQueuedItem(channelDescription);
                                            break;
                                        }
                                        case "close": {
                                            binder.service.cancelDownload();
                                            break;
                                        }
                                    }
                                }

                                @Override
                                public void onServiceDisconnected(ComponentName name) {
                                    hasPendingPlay = true;
                                }

                            };
                            channelImage = "default";

                            actionIntent.putExtra("dlItem", this.downloadModel);
                            actionIntent.putExtra("dlPos", chooseItemPos);
                            actionIntent.putExtra("receiver", new DownloadReceiver(new Handler(), this));

                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                startForegroundService(actionIntent);
                            } else {
                                a.h.b.a_2.j(this, actionIntent);
                            }

                            if (serviceConnection2 != null) {
                                bindService(actionIntent, serviceConnection2, Context.BIND_ADJUST_WITH_ACTIVITY);
                            }
                        } else {
                            if (isDownloadPending) {
                                isDownloadPending = false;
                                channelImage = "add";
                                binding2.yearLabel.getText().toString();
                                Toast.makeText(this, "فایل به صف دانلود اضافه شد", Toast.LENGTH_SHORT).show();
                                ChannelPage.this.unbindService(serviceConnection2);
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        bindService(actionIntent, serviceConnection2, Context.BIND_ADJUST_WITH_ACTIVITY);
                                    }
                                }, 100);
                            }
                        }
                    }
                } else {
                    Toast.makeText(this, "حافظه دستگاه پر شده است", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            // Parse errors, bad positions and service errors all end here silently.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Does nothing unless voteType is present. disableQuestion "1" clears a vote and "2" activates
     * one. Any other value opens the vote page only when the vote matches what is on screen,
     * unless voteState or voteStartAnyway allows it outright.
     */
    public final void handleVoteIntent(Intent intent) {
        if (intent.getStringExtra("voteType") != null) {
            String voteId = intent.getStringExtra("voteId");
            String voteUrl = intent.getStringExtra("voteUrl");
            String bannerImage = intent.getStringExtra("bannerImage");
            Boolean voteState = intent.getBooleanExtra("voteState", false);

            String voteStartAnyway = intent.getStringExtra("voteStartAnyway");
            String disableQuestion = intent.getStringExtra("disableQuestion");


            if (disableQuestion != null && (disableQuestion.equalsIgnoreCase("1") || disableQuestion.equalsIgnoreCase("2"))) {
                if (disableQuestion.equalsIgnoreCase("1")) {
                    if (programPageFrag != null && programPageFrag.isVisible()) {
                        programPageFrag.clearVoteIfCurrentProgramExist(voteId, voteUrl, bannerImage);
                    }

                    // Only when the player panel is showing and the playing channel's id equals
                    // voteId.
                    if (!binding2.slidingPanel.getPanelState().equals(SlidingUpPanelLayout.PanelState.HIDDEN) && playerModel.getChId() != null && playerModel.getChId().equalsIgnoreCase(voteId)) {
                        if (binding2.lockIcon.getVisibility() == View.VISIBLE) {
                            binding2.lockIcon.setVisibility(View.GONE);
                        }
                    }

                    // dismissAllowingStateLoss does not throw if the activity state has already
                    // been saved.
                    if (questionFrag != null && questionFrag.getShowsDialog()) {
                        questionFrag.dismissAllowingStateLoss();
                    }

                    if (visible && channelEventListener != null && radioIcons != null) {
                        // Tabs are read in reverse of pager order. With 4 tabs, pager item 0 maps
                        // to tabs[3]. Only a type "1" tab is cast to OnAirFrag.
                        if (radioIcons.tabs.get(radioIcons.tabs.size() - 1 - binding2.pager.getCurrentItem()).getType().equalsIgnoreCase("1")) {
                            OnAirFrag onAirFrag = ((OnAirFrag) channelEventListener.instantiateItem(binding2.pager, binding2.pager.getCurrentItem()));
                            if (onAirFrag != null) {
                                onAirFrag.clearVoteBtn(voteId);
                            }
                        }
                    }
                }else{
                    // Activation needs a non-empty voteUrl. Without one, "2" does nothing.
                    if (voteUrl != null && !voteUrl.isEmpty()){
                        if (programPageFrag != null && programPageFrag.isVisible()) {
                            programPageFrag.setVoteActiveIfCurrentProgramExist(voteId,voteUrl,bannerImage);
                        }

                        if (!binding2.slidingPanel.getPanelState().equals(SlidingUpPanelLayout.PanelState.HIDDEN) && playerModel.getChId() != null && playerModel.getChId().equalsIgnoreCase(voteId)) {
                            binding2.lockIcon.setVisibility(View.VISIBLE);
                            if (playerModel != null) playerModel.setQuestionURL(voteUrl);
                        }

                        if (questionFrag != null && questionFrag.getShowsDialog()) {
                            questionFrag.dismissAllowingStateLoss();
                        }

                        if (visible && channelEventListener != null && radioIcons != null) {
                            if (radioIcons.tabs.get(radioIcons.tabs.size() - 1 - binding2.pager.getCurrentItem()).getType().equalsIgnoreCase("1")) {
                                OnAirFrag onAirFrag = ((OnAirFrag) channelEventListener.instantiateItem(binding2.pager, binding2.pager.getCurrentItem()));
                                if (onAirFrag != null) {
                                    onAirFrag.setActiveVote(voteId,voteUrl,bannerImage);
                                }
                            }
                        }
                    }
                }
            } else {
                // Opening a vote needs both voteId and voteUrl.
                if (voteId == null || voteId.isEmpty() || voteUrl == null || voteUrl.isEmpty()) return;
                if (voteState) {
                    showProgressAndLoad(voteUrl, false);
                } else {
                    if (voteStartAnyway != null && voteStartAnyway.equals("1")) {
                        showProgressAndLoad(voteUrl, false);
                    } else {
                        // For "radio", voteId is matched against the playing channel while the
                        // panel shows. Otherwise it is matched against this page's radioIcons id,
                        // and only while visible.
                        if (intent.getStringExtra("voteType").equalsIgnoreCase("radio")) {
                            if (!binding2.slidingPanel.getPanelState().equals(SlidingUpPanelLayout.PanelState.HIDDEN)) {
                                if (playerModel.getChId() != null) {
                                    if (playerModel.getChId().equals(voteId)) {
                                        showProgressAndLoad(voteUrl, false);
                                    }
                                }
                            } else {
                                if (visible) {
                                    if (radioIcons != null) {
                                        if (radioIcons.getId() != null) {
                                            if (radioIcons.getId().equals(voteId))
                                                showProgressAndLoad(voteUrl, false);
                                        }
                                    }
                                }
                            }
                        } else if (intent.getStringExtra("voteType").equalsIgnoreCase("program")) {
                            // For "program", voteId is matched against the playing item id, or
                            // against the page's current mmcode when the panel is hidden.
                            if (!binding2.slidingPanel.getPanelState().equals(SlidingUpPanelLayout.PanelState.HIDDEN)) {
                                if (playerModel.getItemid() != null) {
                                    if (playerModel.getItemid().equals(voteId))
                                        showProgressAndLoad(voteUrl, false);
                                }
                            } else {
                                if (visible) {
                                    if (radioIcons != null) {
                                        if (radioIcons.getCurrentmmcode() != null) {
                                            if (radioIcons.getCurrentmmcode().equals(voteId))
                                                showProgressAndLoad(voteUrl, false);
                                        }
                                    }
                                }
                            }
                            // This check runs in addition to the one above. A match in both calls
                            // showProgressAndLoad twice.
                            if (programPageFrag != null && programPageFrag.isVisible()) {
                                if (programPageFrag.getCurrentProgramExist(voteId))
                                    showProgressAndLoad(voteUrl, false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call creates a new gallery fragment. imageGalleryFrag keeps only the latest one.
     */
    public void showImageGallery(List<PlayerModelVideos> images) {
        imageGalleryFrag = ImageGalleryFrag.newInstance(images);

        a.n.a.h_2 fragmentManager = (a.n.a.h_2) p();
        a.n.a.n_2 transaction = new a.n.a.a_2(fragmentManager);
        transaction.k(android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.b(R.id.mainContainer, imageGalleryFrag);
        transaction.f();
    }

    public final void showVersionChangeDialog() {
        // Shown once per preference key. The version in the key must stay in step with the title,
        // or the dialog repeats or never shows.
        if (!UserPreferences.getBooleanValue("versionComment3.8.91")) {
            Dialog dialog = new j_2.a_2(this, R.style.AlertDialogTheme).
                    setTitle("تغییرات شاخص نسخه 3.8.91").
                    setMessage("* رفع خطاهای گزارش شده\n").
                    setPositiveButton("ادامه", new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(android.content.DialogInterface dialog, int i) {
                            dialog.dismiss();
                        }
                    }).create();

            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            // Marked as shown right after show(), so closing it by back or an outside touch still
            // counts.
            UserPreferences.setBooleanValue("versionComment3.8.91", Boolean.TRUE);
            // The topic subscription runs only on the same first showing.
            subscribeTopic("voteNew", "", true);
        }
    }


}
