package ir.braravex;

import a.p.w;
import a.p.x;
import a.p.y;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.data.task.PlayerByItemTask;
import app.data.task.SaveFileAttachmentsTask;

import app.ui.binding.PlayerLayoutBinding;
import app.viewmodel.FavoritesViewModel;
import app.callback.PlayerModelClickListener;
import app.config.UserPreferences;

import app.channel.CoverImageLoadListener;
import app.channel.CreateShortcutClickListener;
import app.channel.HideLikeButtonRunnable;
import app.channel.PageDismissClickListener;

import fragment.AddPlaylistFrag;
import fragment.AutoTextFrag;
import fragment.BaseHistoryFrag;
import fragment.DetailFrag;
import fragment.DownloadFrag;
import fragment.ImageGalleryFrag;
import fragment.ItemDetailsFrag;
import fragment.LandingFrag;
import fragment.MainWebFrag;
import fragment.MenuFrag;
import fragment.MessageFrag;
import fragment.MoreBaseFrag;
import fragment.PlayerItemsFrag;
import fragment.ProfileFrag;
import fragment.ProgramFrag;
import fragment.ProgramPageFrag;
import fragment.ScheduleFrag;
import fragment.SettingsFrag;
import fragment.StaffFrag;
import fragment.TimeArchiveFrag;
import fragment.remindeFrag.AllReminderFrag;
import fragment.remindeFrag.ReminderFrag;

import ir.garvimex.braravex3.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

import playBackground.BackAudioService;
import ir.talletix.network.model.IntroResponseModel;
import restOptions.restModel.PlayerModelItemsNew;
import restOptions.restModel.PlayerModelNew;
import restOptions.restModel.RadioIconsModel;
import utils.curveRecycler.HalfCurveLayoutManager;

/**
 * Activity that owns the player state and views. The static methods below take the page as their
 * first argument so other classes can read or write its fields. Setters return the value they
 * store, so a call can sit inside an expression.
 */
public class ChannelPage extends DefaultActivity {
    public PlayerLayoutBinding binding2;
    public ProgramPageFrag programPageFrag;
    public FavoritesViewModel viewModel2;
    public HalfCurveLayoutManager layoutManager;
    public List<IntroResponseModel> introResponses;
    public PlayerView playerView;
    public AutoTextFrag autoTextFrag;
    public ChannelEventListener channelEventListener;
    public ChannelStateListener channelStateListener;
    public ChannelBroadcastReceiver playerReceiver;
    public SimpleExoPlayer exoPlayer;
    public RadioIconsModel radioIcons;
    public DefaultBandwidthMeter bandwidthMeter;
    public DataSource.Factory dataSourceFactory;
    public List<RadioIconsModel> categoryRadioList;
    public MenuFrag menuFrag;
    public MessageFrag messageFrag;
    public Intent serviceIntent;
    public ServiceConnection serviceConnection;
    public ServiceConnection serviceConnection2;
    public BackAudioService backAudioService;
    public ItemDetailsFrag itemDetailsFrag;
    public PlayerItemsFrag playerItemsFrag;
    public Handler handler;
    public AudioManager audioManager;
    public StaffFrag staffFrag;
    public ImageGalleryFrag imageGalleryFrag;
    public Intent actionIntent;
    public AddPlaylistFrag addPlaylistFrag;
    public SettingsFrag settingsFrag;
    public AllReminderFrag allReminderFrag;
    public ScheduleFrag scheduleFrag;
    public ProgramFrag programFrag;
    public ReminderFrag reminderFrag;
    public TimeArchiveFrag timeArchiveFrag;
    public DisplayMetrics displayMetrics;
    public MainWebFrag mainWebFrag;
    public ProfileFrag profileFrag;
    public MainWebFrag mainWebFrag2;
    public BaseHistoryFrag historyFrag;
    public Runnable controlsRunnable;
    public View overlayView;
    public View bottomBarView;
    public View commentContainer;
    public PlayerModelNew playerModel = new PlayerModelNew();
    public PlayerModelNew playlistModel = new PlayerModelNew();
    public String currentLabel = "";
    public boolean isLive2;
    public int selectedIndex;
    public PlayerModelNew channelModel;
    public int currentItemIndex;
    public DownloadFrag downloadFrag;
    public DetailFrag detailFrag;
    public MoreBaseFrag moreBaseFrag;
    public LandingFrag landingFrag;
    public String channelId;
    public boolean isPreparing;
    public int lastItemIndex;
    public Handler handler2;
    public boolean isDownloadPending;
    public int retryCount;
    public boolean isPlaying;
    public boolean hasStream;
    public boolean isFullscreen;
    public int currentIndex;
    public float playPercent;
    public String lastAction;
    public String playUrl;
    public String titleText;
    public String itemName;
    public String subtitle;
    public String imageUrl;
    public String pageType;
    public String pageId;
    public long startTime;
    public int introCounter;
    public boolean isLive;
    public long durationMs;
    public long endTime;
    public boolean hasPageId;
    public boolean isReminderOpen;
    public boolean isSeeking;
    public boolean hasExtraControls;
    public PlayerModelClickListener callback;

    /**
     * Shows playlistModel in the player layout. The playlist must hold at least one item, because
     * item 0 is read without a check. When id matches no item's file id, or id is null, the page
     * shows the first item.
     */
    public static void populatePage(ChannelPage page, String action, String id) {
        page.currentIndex = 0;
        page.retryCount = 0;

        if (id != null) {
            for (int i = 0; i < page.playlistModel.getItems().size(); i++) {
                if (((PlayerModelItemsNew) page.playlistModel.getItems().get(i)).getFileID().equals(id)) {
                    page.currentIndex = i;
                    break;
                }
            }
        }

        page.binding2.starIcon.setImageResource(R.drawable.ic_repeat_black_24dp);
        page.binding2.starIcon.setColorFilter(Color.WHITE);

        // Both fields now point to the same object, so every setter below also changes
        // playlistModel.
        page.playerModel = page.playlistModel;

        // When the page has its own id, that id wins over the model's id. Otherwise the model
        // keeps its id, or takes the page's id if it has none.
        if (page.pageId != null && !page.pageId.isEmpty()) {
            page.playerModel.setPageId(page.pageId);
            page.playerModel.setPageType(page.pageType);
        }

        if (page.playerModel.getQuestionURL() != null && !page.playerModel.getQuestionURL().isEmpty()) {
            page.binding2.lockIcon.setVisibility(View.VISIBLE);
        } else {
            page.binding2.lockIcon.setVisibility(View.GONE);
        }
        // isLive must be copied from isLive2 before any of the checks below read it.
        page.isLive = page.isLive2;
        if (page.playerModel.getPageId() == null || page.playerModel.getPageId().isEmpty()) {
            page.playerModel.setPageId(page.pageId);
            page.playerModel.setPageType(page.pageType);
        } else {
            page.playerModel.setPageId(page.playerModel.getPageId());
            page.playerModel.setPageType(page.playerModel.getPageType());
        }

        page.playerModel.getImage();

        // playUrl and itemName always come from item 0, even when currentIndex points to another
        // item.
        page.playUrl = page.playerModel.items.get(0).getPlayUrl();

        page.titleText = page.playerModel.getTitle();

        page.itemName = page.playerModel.items.get(0).getName();

        page.imageUrl = page.playerModel.getImage();

        // Only on-demand items ask the server for item details. A live page stores action as its
        // stream URL instead.
        if (!page.isLive) {
            new PlayerByItemTask(page.playerModel.getItemid(), page.pageType, page.pageId, page.callback).execute();
        }
        if (page.isLive) {

            page.playerModel.setLiveUrl(action);
            page.binding2.starIcon.setVisibility(View.GONE);
            page.binding2.playButton.setVisibility(View.GONE);
            page.binding2.queueIcon.setVisibility(View.GONE);
            page.binding2.tagRow.setVisibility(View.GONE);
            page.binding2.topBar.setVisibility(View.VISIBLE);
        } else {
            if (!page.visible) {
                page.binding2.queueIcon.setVisibility(View.VISIBLE);
            } else {
                page.binding2.queueIcon.setVisibility(View.GONE);
            }
            page.binding2.starIcon.setVisibility(View.VISIBLE);
            page.binding2.playButton.setVisibility(View.VISIBLE);
            // The tag row comes back only when the top bar was showing, which means the live
            // layout is being left.
            if (page.binding2.topBar.getVisibility() == View.VISIBLE) {
                if (!page.isLive) {
                    page.binding2.tagRow.setVisibility(View.VISIBLE);
                }
                page.binding2.topBar.setVisibility(View.GONE);
            }
        }

            // This passes the year label's text as it reads right now, so the label must already
            // be filled before this call.
            if (!page.isLive && !page.hasPageId) {
                new SaveFileAttachmentsTask(page.playerModel, page.currentIndex, page.pageType,page.pageId, page.binding2.yearLabel.getText().toString()).execute();
            }


        page.updatePlaybackUpdate();
        page.binding2.slidingPanel.setEnabled(true);
        page.binding2.slidingPanel.setTouchEnabled(true);
        page.binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        page.binding2.uploadProgress.reset();
        page.binding2.downloadProgress.reset();

// Control buttons visibility based on live mode or extra controls
        if (!page.isLive) {
        page.binding2.volumeSeekBar.setVisibility(View.VISIBLE);
        page.binding2.searchButton.setVisibility(View.VISIBLE);
        page.binding2.seekBar    .setVisibility(View.GONE);
        page.binding2.speedButton.setVisibility(View.GONE);
        page.binding2.rewindButton.setVisibility(View.GONE);
        page.binding2.sleepButton.setVisibility(View.GONE);
        page.binding2.forwardButton.setVisibility(View.GONE);
        } else {
            // In live mode without extra controls, only the search button changes. The seek bar,
            // speed, rewind, sleep and forward buttons keep whatever visibility they had before.
            page.binding2.volumeSeekBar.setVisibility(View.GONE);

            if (page.hasExtraControls) {
                page.binding2.seekBar    .setVisibility(View.VISIBLE);
                page.binding2.speedButton.setVisibility(View.VISIBLE);
                page.binding2.rewindButton.setVisibility(View.VISIBLE);
                page.binding2.sleepButton.setVisibility(View.VISIBLE);
                page.binding2.forwardButton.setVisibility(View.VISIBLE);
                page.binding2.searchButton.setVisibility(View.VISIBLE);
            } else {
                page.binding2.searchButton.setVisibility(View.GONE);
            }
        }
// Handling like/dislike counts and icons
        if (page.playerModel.getLikeCnt() != null &&
                page.playerModel.getDisLikeCnt() != null &&
                !page.playerModel.getLikeCnt().isEmpty()) {

            // Both counts must be decimal strings, because Long.valueOf throws
            // NumberFormatException otherwise. lyricsText gets the like count and countText gets
            // the dislike count.
            page.binding2.lyricsText.setText(a.w.r_2.I0(Long.valueOf(page.playerModel.getLikeCnt())));
            page.binding2.countText.setText(a.w.r_2.I0(Long.valueOf(page.playerModel.getDisLikeCnt())));

            String isLiked = page.playerModel.getIsliked();
            int likeIconFilled = R.drawable.ic_fill_like;
            int likeIconEmpty = R.drawable.ic_like;
            int dislikeIconFilled = R.drawable.ic_fill_dislike;
            int dislikeIconEmpty = R.drawable.ic_dislike;
            int likeIconGrayEmpty = R.drawable.ic_like_gray;
            int dislikeIconGrayEmpty = R.drawable.ic_dislike_gray;

            // "0" means not liked or not disliked, and any other non-empty value shows the filled
            // icon. Night mode uses the plain empty icons and day mode uses the gray ones.
            // castIcon shows the like state and likeIcon shows the dislike state. getIsdisliked is
            // read only here, so it must be non-null whenever isliked is set.
            if (isLiked != null && !isLiked.isEmpty()) {
                boolean nightMode = UserPreferences.getNightModeState();

                page.binding2.castIcon.setImageResource(
                        isLiked.equals("0")
                                ? (nightMode ? likeIconEmpty : likeIconGrayEmpty)
                                : likeIconFilled
                );
                page.binding2.likeIcon.setImageResource(
                        page.playerModel.getIsdisliked().equals("0")
                                ? (nightMode ? dislikeIconEmpty : dislikeIconGrayEmpty)
                                : dislikeIconFilled
                );
            } else {
                // Default icons if isLiked is null or empty
                boolean nightMode = UserPreferences.getNightModeState();
                page.binding2.castIcon.setImageResource(nightMode ? likeIconEmpty : likeIconGrayEmpty);
                page.binding2.likeIcon.setImageResource(nightMode ? dislikeIconEmpty : dislikeIconGrayEmpty);
            }
        } else {
            // With no counts, only the texts go back to "0". The like and dislike icons keep their
            // previous images.
            page.binding2.countText.setText("0");
            page.binding2.lyricsText.setText("0");
        }

// Show suggestions
        page.showSuggestions(page.playerModel.related);

// Handling comment count display logic
        if (page.playerModel.getCommentCnt() == null) {
            page.binding2.durationText.setText("نظر");
        } else if (page.playerModel.getCommentCnt().equalsIgnoreCase("-1") || page.playerModel.getCommentCnt().isEmpty()) {
            page.binding2.durationText.setText("نظر");
        } else {
            page.binding2.durationText.setText(a.w.r_2.I0(Long.valueOf(page.playerModel.getCommentCnt())));
        }

// Handling download file size display
        if (page.playerModel.items.get(0).download != null && page.playerModel.items.get(0).download.size() > 0) {
            String fileSize = page.playerModel.items.get(0).download.get(0).getFileSize();
            page.binding2.emptyText.setText(fileSize.trim().isEmpty() ? "دانلود" : a.w.r_2.J0(Long.valueOf(fileSize)));
        }

// Handling menu icon and loading state
        if (page.binding2.loadingProgress.getVisibility() == View.VISIBLE) {
            page.binding2.menuIcon.setVisibility(View.VISIBLE);
            page.binding2.loadingProgress.setVisibility(View.GONE);
        }

        // A null downloaded flag counts as not downloaded, which also avoids unboxing a null
        // Boolean.
        boolean isDownloaded = ((PlayerModelItemsNew) page.playerModel.getItems().get(0)).getIs_downloaded() != null &&
                ((PlayerModelItemsNew) page.playerModel.getItems().get(0)).getIs_downloaded();
        page.binding2.menuIcon.setImageResource(
                isDownloaded ? R.drawable.ic_sd_card_black_24dp : R.drawable.ic_cloud_download_black_24dp
        );

// Update UI text and images
        page.binding2.panelTitleText.setText(page.playerModel.getPlaylistTitle());
        // The titles show the item at currentIndex, while the cover, URL and download size use
        // item 0.
        page.binding2.elapsedText.setText(page.playerModel.items.get(page.currentIndex).getName());

        page.binding2.panelSubtitleText.setText(page.playerModel.getPlaylistTitle());
        page.binding2.remainingText.setText(page.playerModel.items.get(page.currentIndex).getName());

        // This label is 1-based. For example, currentIndex 2 in a 5-item list shows "3/5".
        String timeLabel = (page.currentIndex + 1) + "/" + page.playerModel.items.size();
        page.binding2.timeText.setText(timeLabel);

// Show the downloaded cover image, or load it from its URL
        if (page.playerModel.items.get(0).getDownloadImage() != null &&
                !page.playerModel.items.get(0).getDownloadImage().isEmpty()) {
            // A stored local cover is decoded from disk. The same bitmap feeds the cover view, the
            // color task and the blurred background of tabIcon. decodeStream returns null for data
            // it cannot decode.
            try {
                File imageFile = new File(page.playerModel.items.get(0).getDownloadImage());
                FileInputStream fis = new FileInputStream(imageFile);
                Bitmap bitmap = BitmapFactory.decodeStream(fis);

                page.binding2.speakerIcon.setImageBitmap(bitmap);
                page.new BitmapColorTask(bitmap).execute();

                n.a.a.a_2.b_2 blurBuilder = n.a.a.a_2.b(page);
                blurBuilder.d = true;
                int color = page.getResources().getColor(R.color.black_transparent_20);
                blurBuilder.c.e = color;
                blurBuilder.c.c = 15;
                blurBuilder.c.d = 1;
                blurBuilder.c(bitmap).a(page.binding2.tabIcon);
            }
            catch (FileNotFoundException e) {
                // If the file is missing, the error is only logged and the previous cover stays.
                e.printStackTrace();
            }

        } else {
            // Without a local file, the cover loads from the model's image URL and
            // CoverImageLoadListener handles the result.
            d.m.a.b.d_2.f().h(page.playerModel.getImage(), new CoverImageLoadListener(page));
        }

        // Both fragments are always given index 0, not currentIndex.
        page.itemDetailsFrag.setDetailParams(page.playerModel, 0);
        page.playerItemsFrag.setDetailParams(page.playerModel, 0, true, page.pageType, page.pageId);
    }

    public static void updatePlayer(ChannelPage page, PlayerModelNew model, int index, String image, boolean reminder) {
        page.showItem(model, index, image, reminder);
    }

    public static void setAudioFlag(ChannelPage page, boolean flag) {
        page.loadImage(flag);
    }


    public static void setIndex(ChannelPage page, int index) {
        page.loadItem(index);
    }


    public static RadioIconsModel getCurrentIcon(ChannelPage page) {
        return page.radioIcons;
    }

    public static void showDeleteDialog(ChannelPage activity) {
        // The positive button runs CreateShortcutClickListener and the negative button runs
        // PageDismissClickListener. Closing the dialog with back or an outside touch runs neither
        // of them.
        Dialog dialog = new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setMessage("آیا مایل به ایجاد میانبر هستید؟")
                .setPositiveButton("بله", new CreateShortcutClickListener(activity))
                .setNegativeButton("خیر", new PageDismissClickListener(activity)).create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public static PlayerModelNew getPlayerModel(ChannelPage page) {
        return page.playerModel;
    }

    public static int getCurrentIndex(ChannelPage page) {
        return page.currentIndex;
    }


    public static boolean setReminderOpen(ChannelPage page, boolean flag) {
        page.isReminderOpen = flag;
        return flag;
    }


    public static PlayerLayoutBinding getBinding(ChannelPage page) {
        return page.binding2;
    }


    public static LandingFrag getLandingFrag(ChannelPage page) {
        return page.landingFrag;
    }


    public static ScheduleFrag getScheduleFrag(ChannelPage page) { return page.scheduleFrag;
    }


    public static boolean setPlaying(ChannelPage page, boolean flag) {
        page.isPlaying = flag;
        return flag;
    }

    public static boolean setFullscreen(ChannelPage page, boolean flag) {
        page.isFullscreen = flag;
        return flag;
    }

    public static String setLastAction(ChannelPage page, String lastAction) {
        page.lastAction = lastAction;
        return lastAction;
    }


    public static boolean setSeeking(ChannelPage page, boolean flag) {
        page.isSeeking = flag;
        return flag;
    }

    public static ProgramPageFrag getProgramPageFrag(ChannelPage page) {
        return page.programPageFrag;
    }

    /**
     * This getter and setStartTime read and write durationMs, not the startTime field.
     */
    public static long getStartTime(ChannelPage page) { return page.durationMs;
    }

    public static long setStartTime(ChannelPage page, long time) {
        page.durationMs = time;
        return time;
    }

    public static long getEndTime(ChannelPage page) {
        return page.endTime;
    }

    public static long setEndTime(ChannelPage page, long time) {
        page.endTime = time;
        return time;
    }

    public static AutoTextFrag getAutoTextFrag(ChannelPage page) {
        return page.autoTextFrag;
    }

    public static ChannelEventListener getChannelEventListener(ChannelPage page) {
        return page.channelEventListener;
    }

    public static int getPageCounter(ChannelPage page) {
        return page.lastItemIndex;
    }
    public static int setPageCounter(ChannelPage page, int index) {
        page.lastItemIndex = index;
        return index;
    }

    public static int incrementPageCounter(ChannelPage page) {
        // Post-increment, so the old value is returned. For example, 4 is returned and the field
        // becomes 5.
        return page.lastItemIndex++;
    }


    public static ChannelStateListener getChannelStateListener(ChannelPage page) {
        return page.channelStateListener;
    }

    public static PlayerItemsFrag getPlayerItemsFrag(ChannelPage page) {
        return page.playerItemsFrag;
    }

    public static DownloadFrag getDownloadFrag(ChannelPage page) { return page.downloadFrag;
    }

    public static DetailFrag getDetailFrag(ChannelPage page) { return page.detailFrag;
    }

    public static void clickAndDelayRefresh(ChannelPage page) {
        // The button is shown and clicked, then HideLikeButtonRunnable runs 1.5 s later. The
        // no-argument Handler binds to the calling thread's Looper, so the caller needs a Looper
        // thread.
        page.binding2.likeButton.setVisibility(View.VISIBLE);
        page.binding2.likeButton.performClick();
        new Handler().postDelayed(new HideLikeButtonRunnable(page), 1500L);
    }


    public static void scheduleRadioRefresh(ChannelPage page) {
        // Only items of type "radio" are scheduled. getItem_Type must not be null here.
        if (page.playerModel.getItem_Type().equals("radio")) {
            // Any pending controlsRunnable is removed first, so repeated calls leave one post and
            // restart the 20 s wait.
            if (page.handler2 != null && page.controlsRunnable != null) {
                page.handler2.removeCallbacks(page.controlsRunnable);
            } else {
                 page.handler2 = new Handler();
            }
            page.handler2.postDelayed(page.controlsRunnable, 20000L);
        }
    }

    public static boolean isLiveMode(ChannelPage page) {
        return page.isLive;
    }

    public static View getCommentContainer(ChannelPage page) {
        return page.commentContainer;
    }

    public static List getIntroResponses(ChannelPage page) { return page.introResponses;
    }

    public static View getOverlayView(ChannelPage page) {
        return page.overlayView;
    }

    public static boolean getHasStream(ChannelPage page) {
        return page.hasStream;
    }

    public static View getBottomBarView(ChannelPage page) {
        return page.bottomBarView;
    }

    public static void refreshPage(ChannelPage page) {
        page.togglePlayback();
    }


    public static SimpleExoPlayer getExoPlayer(ChannelPage page) { return page.exoPlayer;
    }

    public static DisplayMetrics getDisplayMetrics(ChannelPage page) { return page.displayMetrics;
    }

    public static void callSetupCurveList(ChannelPage page) {
        page.setupCurveList();
    }

    // Gets or creates the activity's view model and keeps it in viewModel2.
    @Override
    public a.p.a_2 createViewModel() {
        // A view model cannot be requested before the activity has an Application.
        Application application = getApplication();
        if (application == null)
            throw new IllegalStateException("Your activity/fragment is not yet attached "
                    + "to Application. You can't request ViewModel before onCreate call.");

        // The factory is built once and cached in x.a_2.b. Later calls and other activities reuse
        // it.
        if (x.a_2.b == null) {
            x.a_2.b = new x.a_2(application);
        }
        x.a_2 factory = x.a_2.b;
        y store = getViewModelStore();
        String canonicalName = FavoritesViewModel.class.getCanonicalName();
        if (canonicalName == null)
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        Class<FavoritesViewModel> clazz = FavoritesViewModel.class;
        // This is the same key the androidx ViewModelProvider uses by default. A provider lookup
        // of FavoritesViewModel on this store therefore returns this instance.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        w viewModel = store.a.get(key);
        // An instance that already exists under the key is reused. A new one is built only when
        // the stored value is missing or of another class.
        if (!clazz.isInstance(viewModel)) {
            // Factories of type x.c_2 receive the key as well as the class.
            if ((Object) factory instanceof x.c_2) {
                viewModel = ((x.c_2) (Object) factory).b(key, FavoritesViewModel.class);
            } else {
                viewModel = factory.a(FavoritesViewModel.class);
            }
            // Any instance that this one replaces under the key gets a() called on it.
            w oldViewModel = store.a.put(key, viewModel);

            if (oldViewModel != null)
                oldViewModel.a();
        }
        return viewModel2 = (FavoritesViewModel) viewModel;
    }
}
