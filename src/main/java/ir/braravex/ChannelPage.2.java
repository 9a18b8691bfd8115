package ir.braravex;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import app.channel.PlayerTagListTypeToken;
import app.channel.PlayerTagsTypeToken;
import app.callback.PlayerItemClickListener;
import app.callback.PlayerModelClickListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import app.config.UserPreferences;
import database.model.ReminderModel_Save;
import fragment.AutoTextFrag;
import fragment.DetailFrag;
import fragment.DownloadFrag;
import fragment.LandingFrag;
import fragment.MoreBaseFrag;
import fragment.PlayerItemsFrag;
import fragment.remindeFrag.AllReminderFrag;
import fragment.remindeFrag.ReminderCallback;
import fragment.remindeFrag.ReminderFrag;
import java.util.ArrayList;
import java.util.List;

import playBackground.BackAudioService;
import ir.talletix.network.model.IntroResponseModel;
import restOptions.restModel.PlayerModelItemsNew;
import restOptions.restModel.PlayerModelNew;
import restOptions.restModel.PlayerModelTags;

/**
 * Activity that holds the playing, playlist and download models. Its callbacks merge updated item
 * state into those models and refresh the visible fragments.
 */
public class ChannelPage extends DefaultActivity {

    public List<IntroResponseModel> introResponses;
    public AutoTextFrag autoTextFrag;
    public BackAudioService backService;
    public PlayerItemsFrag playerItemsFrag;
    public AllReminderFrag allReminderFrag;
    public ReminderFrag reminderFrag;
    public PlayerModelNew playerModel = new PlayerModelNew();
    public PlayerModelNew playlistModel = new PlayerModelNew();
    public String currentUrl = "";
    public boolean isPlaying;
    public int currentIndex;
    public PlayerModelNew downloadModel;
    public int downloadIndex;
    public DownloadFrag downloadFrag;
    public DetailFrag detailFrag;
    public MoreBaseFrag moreBaseFrag;
    public LandingFrag landingFrag;
    public PlayerModelNew channelModel;
    public String currentTitle;
    public boolean isFirstLoad;
    public int lastPosition;
    public Handler updateHandler;
    public boolean isActive;
    public int retryCount;
    public Integer cachedValue;
    public String cachedColor;
    public boolean hasStream;
    public boolean isLivePlaying;
    public boolean isLoading;
    public boolean isDownloading;
    public boolean isHideCart;
    public int minutesBuffer;
    public boolean isSeeking;
    public boolean isReminderOpen;
    public Integer currentOrderIndex;
    public float playPercent;
    public int lastPageCount;
    public int currentPosition;
    public boolean isEnded;
    public String channelImage;
    public long lastPlayPosition;
    public String channelTitle;
    public String themeName;
    public String channelDescription;
    public String pageType;
    public String itemName;
    public String currentId;
    public String imageUrl;
    public String pageId;
    public String playUrl;
    public String titleText;
    public String channelId;
    public String channelLogo;
    public int durationMs;
    public long bufferedTimestamp;
    public int currentTrackIndex;
    public boolean hasPendingPlay;
    public boolean hasPending;
    public boolean isAudioOnly;
    public boolean isFromDownload;
    public String resumeFileId;
    public long startTime;
    public long endTime;
    public String durationText;
    public boolean skipResumePrompt;
    public boolean isPlayerStart;
    public boolean isFirstPlay;
    public boolean isPausePlay;
    public boolean autoPlay;
    public long lastSeekTime;
    public int secondsBuffer;
    public String searchQuery;
    public boolean isShowElapse;
    public int listType;
    public Handler remoteHandler;
    public int minHeight;
    public float touchStartY;
    public float touchLastY;
    public float dragOffset;
    public int panelTop;
    public int panelHeight;
    public int panelOffset;
    public boolean dialogCancelable;
    public boolean isReplay;
    public boolean remindDownload;
    public boolean isMine;
    public final int playerBoxHeight;
    public final int footerHeight;
    public final int smallMargin;
    public final int expandedHeight;
    public final int collapsedHeight;
    public FrameLayout.LayoutParams matchParentParams;
    public PlayerItemClickListener channelRenderer;
    public PlayerModelClickListener callback;
    public ReminderCallback reminderCallback;
    public PlayerModelClickListener playlistCallback;
    public PlayerModelClickListener downloadCallback;

    public ChannelPage() {
        isPlaying = false;
        currentIndex = 0;
        downloadModel = new PlayerModelNew();
        downloadIndex = 0;
        downloadFrag = new DownloadFrag();
        detailFrag = new DetailFrag();
        moreBaseFrag = new MoreBaseFrag();
        landingFrag = new LandingFrag();
        channelModel = new PlayerModelNew();
        currentTitle = "";
        isFirstLoad = true;
        lastPosition = 0;
        // With no argument, the Handler binds to the looper of the thread that constructs the
        // activity.
        updateHandler = new Handler();
        isActive = false;
        retryCount = 0;
        cachedValue = 0;
        cachedColor = "";
        hasStream = false;
        isLivePlaying = false;
        isLoading = false;
        isDownloading = false;
        isHideCart = false;
        minutesBuffer = 0;
        isSeeking = false;
        isReminderOpen = true;
        currentOrderIndex = 0;
        playPercent = 1.0F;
        lastPageCount = 2;
        currentPosition = 2;
        isEnded = false;
        channelImage = "default";
        lastPlayPosition = 0L;
        channelTitle = "";
        themeName = "default";
        channelDescription = "";
        pageType = "";
        itemName = "";
        currentId = "";
        imageUrl = "";
        pageId = "";
        playUrl = "";
        titleText = "";
        channelId = "";
        channelLogo = "";
        durationMs = 0;
        bufferedTimestamp = 0L;
        currentTrackIndex = 0;
        hasPendingPlay = true;
        hasPending = false;
        isAudioOnly = true;
        isFromDownload = false;
        resumeFileId = null;
        startTime = 0L;
        endTime = 0L;
        durationText = "";
        skipResumePrompt = false;
        isPlayerStart = false;
        isFirstPlay = true;
        isPausePlay = false;
        autoPlay = false;
        lastSeekTime = 0L;
        secondsBuffer = 0;
        searchQuery = "";
        isShowElapse = false;
        listType = 1;
        remoteHandler = new Handler();
        minHeight = 0;
        touchStartY = 0.0F;
        touchLastY = 0.0F;
        dragOffset = 0.0F;
        panelTop = 0;
        panelHeight = 0;
        panelOffset = 0;
        dialogCancelable = true;
        isReplay = false;
        remindDownload = true;
        isMine = false;
        // Sizes converted from dp to pixels
        playerBoxHeight = (int) a.w.r_2.x(90.0F);
        footerHeight = (int) a.w.r_2.x(75.0F);
        smallMargin = (int) a.w.r_2.x(20.0F);
        a.w.r_2.x(190.0F);
        expandedHeight = (int) a.w.r_2.x(170.0F);
        collapsedHeight = (int) a.w.r_2.x(130.0F);
        // -1 is MATCH_PARENT in both directions.
        matchParentParams = new FrameLayout.LayoutParams(-1, -1);

        channelRenderer = new PlayerItemClickListener() {
            @Override
            public void onClick(PlayerModelNew channelModel) {
                // Unlike the other callbacks, this one compares only the first incoming item's
                // file key against every item, and updates each item whose key matches. There is
                // no null or empty check, so an empty incoming list throws.
                for (int i = 0; i < playerModel.getItems().size(); i++) {
                    if (((PlayerModelItemsNew) playerModel.getItems().get(i)).getFileKey().equals(((PlayerModelItemsNew) channelModel.getItems().get(0)).getFileKey())) {
                        if (playerModel.items.get(i).getFileKey().equals(channelModel.items.get(0).getFileKey())) {

                            playerModel.items.get(i).setIs_downloaded(channelModel.items.get(0).getIs_downloaded());
                            playerModel.items.get(i).setIs_in_download_progress(channelModel.items.get(0).getIs_in_download_progress());
                            playerModel.items.get(i).setDownloadPath(channelModel.items.get(0).getDownloadPath());
                            playerModel.items.get(i).setDownloadImage(channelModel.items.get(0).getDownloadImage());

                            playerModel.items.get(i).setPlaylistName(channelModel.items.get(0).getPlaylistName());

                            playerModel.items.get(i).setItem_id(channelModel.items.get(0).getItem_id());
                            playerModel.items.get(i).setImage(channelModel.items.get(0).getImage());
                            playerModel.items.get(i).setTitle(channelModel.items.get(0).getTitle());
                            playerModel.items.get(i).setDiffListenSecond(channelModel.items.get(0).getDiffListenSecond());
                        }
                    }

                }
                // Always refreshes, even when no item matched.
                playerItemsFrag.setRefreshItems(playerModel);
            }
        };

        callback = new PlayerModelClickListener() {
            @Override
            public void onClick(PlayerModelNew channelModel) {
                try {

                    // Merging needs both models to be non-null, at least one incoming item, and
                    // the same item id. Otherwise the current list is left as it is, but it is
                    // still pushed to playerItemsFrag below.
                    if (playerModel == null || playerModel.items == null || channelModel == null || channelModel.items.size() <= 0 || !playerModel.getItemid().equals(channelModel.getItemid())) {
                        // Do not refresh
                    } else {

                        for (int i = 0; i < playerModel.items.size(); i++) {

                            // Items are paired by index, not searched by key. An index beyond the
                            // incoming list is skipped, and an index whose file keys differ is
                            // left unchanged.
                            if (channelModel.items.size() > i) {

                                if (playerModel.items.get(i).getFileKey().equals(channelModel.items.get(i).getFileKey())) {
                                    playerModel.items.get(i).setIs_downloaded(channelModel.items.get(i).getIs_downloaded());
                                    playerModel.items.get(i).setIs_in_download_progress(channelModel.items.get(i).getIs_in_download_progress());
                                    playerModel.items.get(i).setDownloadPath(channelModel.items.get(i).getDownloadPath());
                                    playerModel.items.get(i).setDownloadImage(channelModel.items.get(i).getDownloadImage());

                                    playerModel.items.get(i).setPlaylistName(channelModel.items.get(i).getPlaylistName());

                                    playerModel.items.get(i).setItem_id(channelModel.items.get(i).getItem_id());
                                    playerModel.items.get(i).setImage(channelModel.items.get(i).getImage());
                                    playerModel.items.get(i).setTitle(channelModel.items.get(i).getTitle());
                                    playerModel.items.get(i).setDiffListenSecond(channelModel.items.get(i).getDiffListenSecond());
                                }
                            }

                        }
                    }

                    playerItemsFrag.setRefreshItems(playerModel);
                    // Only a fragment that is attached and showing gets the refresh.
                    if (detailFrag != null && detailFrag.isAdded() && detailFrag.isVisible()) {
                        detailFrag.setRefreshPlaylistItems(playerModel);
                    }

                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        };

        reminderCallback = new ReminderCallback() {
            @Override
            public void onReceive(ReminderModel_Save save) {
                if (reminderFrag != null) {
                    // Allowing state loss lets the dialog close after the activity has saved its
                    // state, where a plain dismiss would throw IllegalStateException.
                    reminderFrag.dismissAllowingStateLoss();
                    Fragment reminderList = allReminderFrag;
                    // The reminder list is rebuilt only while it is visible.
                    if (reminderList != null && reminderList.isVisible()) {
                        allReminderFrag.refreshReminderItems();
                    }
                }
            }
        };

        playlistCallback = new PlayerModelClickListener() {
            @Override
            public void onClick(PlayerModelNew channelModel) {
                try {
                    // This merge also copies play position, percent and attach part. The dialog
                    // logic below depends on those values being fresh.
                    if (playlistModel != null && playlistModel.items != null && channelModel != null
                            && channelModel.items.size() > 0 && playlistModel.getItemid().equals(channelModel.getItemid())) {
                        for (int i = 0; i < playlistModel.items.size(); i++) {
                            if (channelModel.items.size() > i && playlistModel.items.get(i).getFileKey().equals(channelModel.items.get(i).getFileKey())) {
                                playlistModel.items.get(i).setIs_downloaded(channelModel.items.get(i).getIs_downloaded());
                                playlistModel.items.get(i).setIs_in_download_progress(channelModel.items.get(i).getIs_in_download_progress());
                                playlistModel.items.get(i).setDownloadPath(channelModel.items.get(i).getDownloadPath());
                                playlistModel.items.get(i).setDownloadImage(channelModel.items.get(i).getDownloadImage());
                                playlistModel.items.get(i).setPlayPosition(channelModel.items.get(i).getPlayPosition());
                                playlistModel.items.get(i).setPlayPercent(channelModel.items.get(i).getPlayPercent());
                                playlistModel.items.get(i).setPlaylistName(channelModel.items.get(i).getPlaylistName());
                                playlistModel.items.get(i).setItem_id(channelModel.items.get(i).getItem_id());
                                playlistModel.items.get(i).setImage(channelModel.items.get(i).getImage());
                                playlistModel.items.get(i).setTitle(channelModel.items.get(i).getTitle());
                                playlistModel.items.get(i).setAttach_part(channelModel.items.get(i).getAttach_part());
                                playlistModel.items.get(i).setDiffListenSecond(channelModel.items.get(i).getDiffListenSecond());
                            }
                        }
                    }
                    playerItemsFrag.setRefreshItems(playlistModel);
                    if (detailFrag != null && detailFrag.isAdded() && detailFrag.isVisible()) {
                        detailFrag.setRefreshPlaylistItems(playlistModel);
                    }
                    // Index of the part that was last listened to
                    int attachPart = playlistModel.items.get(0).getAttach_part();
                    // Part 0 is handled by the item-0 branch below, so only a later part reaches
                    // this dialog. skipResumePrompt is not checked here, so a saved part position
                    // always prompts.
                    if (attachPart > 0 && attachPart != 0) {
                        // getPlayPosition returns a boxed Long, so it is null-checked before it is
                        // unboxed in the comparison and at the assignment below.
                        if (playlistModel.items.get(attachPart).getPlayPosition() != null
                                && playlistModel.items.get(attachPart).getPlayPosition() > 0L) {
                            long position = playlistModel.items.get(attachPart).getPlayPosition();
                            // The label shows whole minutes once the position reaches 60000 ms,
                            // otherwise whole seconds. For example, 150000 ms shows 2 and 45000 ms
                            // shows 45.
                            String resumeText = position / 60000L > 0L
                                    ? "\u067e\u062e\u0634 \u0627\u0632 \u062f\u0642\u06cc\u0642\u0647 " + position / 60000L
                                    : "\u067e\u062e\u0634 \u0627\u0632 \u062b\u0627\u0646\u06cc\u0647 " + position / 1000L;
                            // Stored in a field because the button listeners run after this method
                            // has returned, and both read resumeFileId at that point.
                            resumeFileId = playlistModel.items.get(attachPart).getFileID();
                            // The part number shown is one-based: attachPart 2 is displayed as 3.
                            Dialog dialog = new AlertDialog.Builder(ChannelPage.this, ir.garvimex.braravex3.R.style.AlertDialogTheme)
                                    .setMessage("\u0642\u0628\u0644\u0627 \u0628\u062e\u0634\u06cc \u0627\u0632 \u0635\u062f\u0627\u06cc \u0634\u0645\u0627\u0631\u0647 "
                                            + (attachPart + 1) + " / " + playlistModel.items.get(attachPart).getName()
                                            + " \u0631\u0627 \u0634\u0646\u06cc\u062f\u0647 \u0627\u06cc\u062f")
                                    .setPositiveButton(resumeText, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int which) {
                                            playPlaylistItem(ChannelPage.this, currentUrl, resumeFileId);
                                            dialogInterface.dismiss();
                                        }
                                    })
                                    .setNegativeButton("\u067e\u062e\u0634 \u0627\u0632 \u0627\u0628\u062a\u062f\u0627", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int which) {
                                            // Position and percent are zeroed before playback, so
                                            // the item starts from the beginning instead of the
                                            // saved point.
                                            playlistModel.items.get(attachPart).setPlayPosition(0L);
                                            playlistModel.items.get(attachPart).setPlayPercent(0.0F);
                                            playPlaylistItem(ChannelPage.this, currentUrl, resumeFileId);
                                            dialogInterface.dismiss();
                                        }
                                    }).create();
                            // Back or an outside tap closes the dialog without calling either
                            // button listener, so nothing starts playing in that case.
                            dialog.setCancelable(true);
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                        } else {
                            playPlaylistItem(ChannelPage.this, currentUrl, resumeFileId);
                        }
                    } else if (playlistModel.items.get(0).getPlayPosition() != null
                            && playlistModel.items.get(0).getPlayPosition().longValue() != 0L
                            && !skipResumePrompt) {
                        long position = playlistModel.items.get(0).getPlayPosition();
                        String resumeText = position / 60000L > 0L
                                ? "\u067e\u062e\u0634 \u0627\u0632 \u062f\u0642\u06cc\u0642\u0647 " + position / 60000L
                                : "\u067e\u062e\u0634 \u0627\u0632 \u062b\u0627\u0646\u06cc\u0647 " + position / 1000L;
                        // Cleared so that playPlaylistItem gets a null file id for the
                        // whole-playlist resume, not the part id left over from an earlier dialog.
                        resumeFileId = null;
                        Dialog dialog = new AlertDialog.Builder(ChannelPage.this, ir.garvimex.braravex3.R.style.AlertDialogTheme)
                                .setMessage("\u0642\u0628\u0644\u0627 \u0628\u062e\u0634\u06cc \u0627\u0632 \u0627\u06cc\u0646 \u0635\u062f\u0627 \u0631\u0627 \u0634\u0646\u06cc\u062f\u0647 \u0627\u06cc\u062f")
                                .setPositiveButton(resumeText, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        // The resume choice copies item 0's saved position onto
                                        // the item at currentIndex. When currentIndex is 0 this
                                        // writes the value back onto itself.
                                        playlistModel.items.get(currentIndex).setPlayPosition(playlistModel.items.get(0).getPlayPosition());
                                        playPlaylistItem(ChannelPage.this, currentUrl, resumeFileId);
                                        dialogInterface.dismiss();
                                    }
                                })
                                .setNegativeButton("\u067e\u062e\u0634 \u0627\u0632 \u0627\u0628\u062a\u062f\u0627", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        playlistModel.items.get(currentIndex).setPlayPosition(0L);
                                        playlistModel.items.get(currentIndex).setPlayPercent(0.0F);
                                        playPlaylistItem(ChannelPage.this, currentUrl, resumeFileId);
                                        dialogInterface.dismiss();
                                    }
                                }).create();
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    } else {
                        playPlaylistItem(ChannelPage.this, currentUrl, resumeFileId);
                    }
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        };

        downloadCallback = new PlayerModelClickListener() {
            @Override
            public void onClick(PlayerModelNew channelModel) {
                try {
                    // Same merge rule as the playlist callback: same item id, pairing by index,
                    // and matching file keys.
                    if (downloadModel != null && downloadModel.items != null && channelModel != null
                            && channelModel.items.size() > 0 && downloadModel.getItemid().equals(channelModel.getItemid())) {
                        for (int i = 0; i < downloadModel.items.size(); i++) {
                            if (channelModel.items.size() > i && downloadModel.items.get(i).getFileKey().equals(channelModel.items.get(i).getFileKey())) {
                                downloadModel.items.get(i).setIs_downloaded(channelModel.items.get(i).getIs_downloaded());
                                downloadModel.items.get(i).setIs_in_download_progress(channelModel.items.get(i).getIs_in_download_progress());
                                downloadModel.items.get(i).setDownloadPath(channelModel.items.get(i).getDownloadPath());
                                downloadModel.items.get(i).setDownloadImage(channelModel.items.get(i).getDownloadImage());
                                downloadModel.items.get(i).setPlayPosition(channelModel.items.get(i).getPlayPosition());
                                downloadModel.items.get(i).setPlayPercent(channelModel.items.get(i).getPlayPercent());
                                downloadModel.items.get(i).setPlaylistName(channelModel.items.get(i).getPlaylistName());
                                downloadModel.items.get(i).setItem_id(channelModel.items.get(i).getItem_id());
                                downloadModel.items.get(i).setImage(channelModel.items.get(i).getImage());
                                downloadModel.items.get(i).setTitle(channelModel.items.get(i).getTitle());
                                downloadModel.items.get(i).setDiffListenSecond(channelModel.items.get(i).getDiffListenSecond());
                            }
                        }
                    }
                    // A null downloaded flag counts as not downloaded. downloadIndex must be a
                    // valid index into downloadModel.items, or the catch records the exception.
                    if (downloadModel.items.get(downloadIndex).getIs_downloaded() != null
                            && downloadModel.items.get(downloadIndex).getIs_downloaded()) {
                        Toast.makeText(ChannelPage.this,
                                "\u0635\u062f\u0627 \u0642\u0628\u0644\u0627 \u062f\u0627\u0646\u0644\u0648\u062f \u0634\u062f\u0647 \u0627\u0633\u062a",
                                Toast.LENGTH_LONG).show();
                    } else if (Build.VERSION.SDK_INT >= 23) {
                        // 0 is PERMISSION_GRANTED. Without the permission this only asks for it,
                        // and the download is not started in this branch. The answer comes back
                        // through onRequestPermissionsResult with request code 83.
                        if (ContextCompat.checkSelfPermission(ChannelPage.this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 83);
                        } else {
                            startDownload(downloadModel, downloadIndex);
                        }
                    } else {
                        startDownload(downloadModel, downloadIndex);
                    }
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        };
    }

    // Stores the tag in the saved tag list of the given section ("Center_", "Radio_" or "Program_")
    public static void saveSearchTag(ChannelPage page, String section, String tagValue, String tagLink) {
        // Tags are read from the shared search tag store, but written back to the store for the
        // given section.
        String json = UserPreferences.getSearchTags();
        Gson gson = new Gson();
        List<PlayerModelTags> tags = gson.fromJson(json, new PlayerTagListTypeToken(page).getType());
        // An empty stored string, or one that parses to null, starts a new list.
        if (json.isEmpty() || tags == null) {
            tags = new ArrayList<>();
        } else {
            // Only the first entry with an equal tag value is removed before the new one is
            // appended. The tag therefore moves to the end of the list instead of appearing twice.
            for (int i = 0; i < tags.size(); i++) {
                // getTagvalue is called on every stored entry, so an entry saved with a null value
                // throws here.
                if (tags.get(i).getTagvalue().equals(tagValue)) {
                    tags.remove(i);
                    break;
                }
            }
        }
        PlayerModelTags tag = new PlayerModelTags();
        tag.setTagvalue(tagValue);
        tag.setTaglink(tagLink);
        tags.add(tag);
        // Serialising with a type token keeps the element type as PlayerModelTags when the list is
        // read back.
        String result = gson.toJson(tags, new PlayerTagsTypeToken(page).getType());
        // Sections are compared exactly. Any other section string builds the JSON but saves
        // nothing.
        if (section.equals("Center_")) {
            UserPreferences.saveCenterTags(result);
        } else if (section.equals("Radio_")) {
            UserPreferences.saveRadioTags(result);
        } else if (section.equals("Program_")) {
            UserPreferences.saveProgramTags(result);
        }
    }
}
