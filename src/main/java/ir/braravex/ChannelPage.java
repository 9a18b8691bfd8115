package ir.braravex;

import adapter.RadioCircleAdapterNew;
import adapter.SquareGridWithTextAdapter;
import android.app.Dialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import fragment.AddPlaylistFrag;
import fragment.AutoTextFrag;
import fragment.BaseHistoryFrag;
import fragment.DetailFrag;
import fragment.DownloadFrag;
import fragment.ImageGalleryFrag;
import fragment.IntroductionFrag;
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
import fragment.QuestionFrag;
import fragment.QuestionListFrag;
import fragment.QuestionResultFrag;
import fragment.ScheduleFrag;
import fragment.SettingsFrag;
import fragment.StaffFrag;
import fragment.TimeArchiveFrag;
import fragment.TypeFrag;
import fragment.remindeFrag.AllReminderFrag;
import fragment.remindeFrag.ReminderCallback;
import fragment.remindeFrag.ReminderFrag;
import java.io.File;
import java.util.List;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;
import playBackground.BackAudioService;
import ir.talletix.network.model.IntroResponseModel;
import restOptions.restModel.MainBaseModel;
import restOptions.restModel.PlayerModelNew;
import restOptions.restModel.RadioIconsModel;
import retrofit2.Call;
import utils.curveRecycler.HalfCurveLayoutManager;
import android.content.DialogInterface;
import android.os.Build;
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
import java.util.ArrayList;
import restOptions.restModel.PlayerModelItemsNew;
import restOptions.restModel.PlayerModelTags;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import app.data.task.PlayerByItemTask;
import app.data.task.SaveFileAttachmentsTask;
import app.ui.binding.PlayerLayoutBinding;
import app.viewmodel.FavoritesViewModel;
import app.channel.CoverImageLoadListener;
import app.channel.CreateShortcutClickListener;
import app.channel.HideLikeButtonRunnable;
import app.channel.PageDismissClickListener;
import ir.garvimex.braravex3.R;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import app.callback.RadioIconsClickListener;
import download.DownloadReceiver;
import androidx.core.app.NotificationManagerCompat;
import android.content.ComponentName;
import android.content.Context;
import android.os.Environment;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.StatFs;
import android.provider.Settings;
import android.util.Log;
import download.DownloadService;
import fragment.OnAirFrag;
import restOptions.restModel.PlayerModelVideos;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import app.callback.PlayerByItemCallback;
import app.di.NetworkModule;
import com.google.android.material.tabs.TabLayout;
import fragment.BaseFrag;
import restOptions.restModel.MBaseDetailsModel;
import retrofit2.Callback;
import retrofit2.Response;
import android.content.ActivityNotFoundException;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import app.channel.SelectTabRunnable;
import app.channel.PageScrollListener;
import app.channel.TabSelectionListener;
import app.channel.SendFileConnection;
import app.viewmodel.QuestionListObserver;
import restOptions.restModel.RadioTabsModel;
import sendFile.SendFileService;
import app.ui.layout.CurveRecyclerView;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import app.channel.SearchBackListener;
import app.channel.SearchQueryListener;
import app.channel.SearchViewStateListener;
import app.channel.SearchClickListener;
import android.app.ActivityManager;
import android.provider.MediaStore;
import android.view.animation.AnimationUtils;
import androidx.core.app.ActivityCompat;
import com.aditya.filebrowser.FileChooser;
import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import java.util.Iterator;
import sendFile.SendFileFrag;
import android.app.Activity;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.media.MediaPlayer;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.widget.SeekBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ShareCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.exoplayer2.BasePlayer;
import app.channel.LessDelayListener;
import app.channel.SkipSilenceClickListener;
import app.channel.SoundEffectSeekListener;
import app.channel.SpeedSeekListener;
import app.channel.TimeShiftSeekListener;
import app.viewmodel.FollowObserver;
import fragment.CommentFrag;
import fragment.SettingDialogFragment;
import android.view.Display;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import jp.wasabeef.blurry.Blurry;
import database.model.ProgramFollow_Save;
import app.data.task.ProgramFollowSaveTask;
import app.channel.PlayerOptionClickListener;
import app.channel.SecondaryOptionClickListener;
import app.callback.StringClickListener;
import d.b.a.a.TextBuilder;
import restOptions.restModel.FavoritesResponseModel;
import restOptions.restModel.FollowResponseModel;
import restOptions.restModel.QuestionResultsModel;
import restOptions.restModel.VoteResponseModels;
import app.util.AppUtils;
import android.content.IntentFilter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import com.google.gson.reflect.TypeToken;
import com.canhub.cropper.CropImage;
import android.content.res.Configuration;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.exoplayer2.PlaybackParameters;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.mohamadamin.persianmaterialdatetimepicker.utils.TimeZoneEnum;
import java.util.Calendar;
import android.app.KeyguardManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.callback.ContainersBoxClickListener;
import restOptions.restModel.BaseContainersBoxModel;
import android.content.BroadcastReceiver;
import android.os.AsyncTask;
import android.view.ViewGroup;
import java.util.HashMap;
import restOptions.restModel.MBaseTabsModels;
import app.ui2.RegisteredFragmentAdapter;
import app.data.task.PlayerByIdTask;
import app.channel.DismissClickListener;
import app.channel.FolderOpenClickListener;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import io.reactivex.disposables.CompositeDisposable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * All state is held in public, non-final fields, so any class can read or replace it. Primitive
 * flags and counters start at false or 0, and object fields start at null until they are assigned.
 */
public class ChannelPage extends DefaultActivity {
    // Keys telling the page to open the reminder or playlist view
    public static String KEY_OPEN_REMINDER = "is_openReminder";
    public static String KEY_OPEN_PLAYLIST = "is_openPlaylist";
    public CompositeDisposable disposables;
    public ProgramPageFrag programPageFrag;
    public RequestManager requestManager;
    public MainBaseModel mainBaseModel;
    public QuestionFrag questionFrag;
    /**
     * A Retrofit Call can be executed only once; running it again throws IllegalStateException. A
     * repeat request needs a clone() or a new call. Cancelling this reference stops only the
     * request it holds.
     */
    public Call<PlayerModelNew> playerCall;
    public RadioCircleAdapterNew radioCircleAdapter;
    public QuestionResultFrag questionResultFrag;
    public IntroductionFrag introductionFrag;
    public HalfCurveLayoutManager layoutManager;
    public QuestionListFrag questionListFrag;
    public List<IntroResponseModel> introResponses;
    public AutoTextFrag autoTextFrag;
    public DefaultTrackSelector trackSelector;
    public ChannelStateListener channelStateListener;
    public ExoTrackSelection.Factory trackSelectionFactory;
    public ChannelEventListener channelEventListener;
    public DefaultRenderersFactory renderersFactory;
    public ChannelBroadcastReceiver channelReceiver;
    /**
     * In ExoPlayer 2, a SimpleExoPlayer is built from a renderers factory and a track selector. It
     * plays a MediaSource, which reads its data through a DataSource.Factory. The related fields
     * below are the pieces of that setup.
     */
    public SimpleExoPlayer exoPlayer;
    public RadioIconsModel currentRadioIcon;
    public DefaultBandwidthMeter bandwidthMeter;
    public List<RadioIconsModel> radioList;
    public DataSource.Factory dataSourceFactory;
    public List<RadioIconsModel> categoryRadioList;
    public MediaSource mediaSource;
    public List<RadioIconsModel> categoryList1;
    public MenuFrag menuFrag;
    public List<RadioIconsModel> categoryList2;
    public MessageFrag messageFrag;
    public Intent serviceIntent;
    public TypeFrag typeFrag;
    public ServiceConnection serviceConnection;
    public SquareGridWithTextAdapter squareGridAdapter;
    public ServiceConnection serviceConnection2;
    public Runnable updateRunnable;
    public BackAudioService audioService;
    public ItemDetailsFrag itemDetailsFrag;
    public PlayerItemsFrag playerItemsFrag;
    /**
     * savedIndex, itemsHeight and lastItemId are boxed Integers, so they start as null. Unboxing
     * one into an int before it is set throws NullPointerException. Null can therefore mean "not
     * set yet", which a primitive field could not express.
     */
    public Integer savedIndex;
    public Handler timeHandler;
    public AudioManager audioManager;
    public Runnable scheduleRunnable;
    public File cacheFile;
    public StaffFrag staffFrag;
    public Runnable delayedRunnable;
    public ImageGalleryFrag imageGalleryFrag;
    public PersianCalendar currentCalendar;
    public PersianCalendar endCalendar;
    public PersianCalendar startCalendar;
    public PersianCalendar selectedCalendar;
    public PersianCalendar reminderCalendar;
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
    public Dialog dialog;
    public ProfileFrag profileFrag;
    public MainWebFrag mainWebFrag2;
    public AlertDialog loadingDialog;
    public BaseHistoryFrag historyFrag;
    public View popupView;
    public Runnable controlsRunnable;
    public TextView popupTitleText;
    public ImageView popupImage;
    public View overlayView;
    public TextView popupDescriptionText;
    public View contentView;
    public CardView popupCard;
    public View headerView;
    public TextView popupConfirmText;
    public View footerView;
    public TextView cancelText;
    /**
     * Both models are created at construction, so reads are non-null until something assigns null
     * to them. Any assignment replaces the instance, so a reference saved earlier keeps pointing
     * at the old model.
     */
    public PlayerModelNew channelModel = new PlayerModelNew();
    public PlayerModelNew playlistModel = new PlayerModelNew();
    /**
     * The title starts as an empty string rather than null, so string calls on it are valid before
     * a channel is loaded.
     */
    public String channelTitle = "";
    public boolean isPlaying;
    public int currentItemIndex;
    public PlayerModelNew selectedModel;
    public int selectedIndex;
    public DownloadFrag downloadFrag;
    public DetailFrag detailFrag;
    public MoreBaseFrag moreBaseFrag;
    public LandingFrag landingFrag;
    public PlayerModelNew downloadModel;
    public String currentId;
    public boolean isLoading;
    public int tabPosition;
    public Handler handler;
    public boolean isFirstLoad;
    public int retryCount = 0;
    public Integer itemsHeight;
    public String channelId;
    public boolean isLive;
    public boolean isFullScreen;
    public boolean isMenuOpen;
    public boolean isBound;
    public boolean isPaused;
    public int selectedTab;
    public boolean isMuted;
    public boolean isRecording;
    public Integer lastItemId;
    public float volumeLevel;
    public int screenWidth;
    public int screenHeight;
    public boolean isSeeking;
    public String streamUrl;
    public long lastPosition;
    /**
     * The file key used by the "cancel" and "cancelCheck" commands.
     */
    public String channelDescription;
    public String channelLogo;
    /**
     * Besides any image use, this string is the command read in onServiceConnected: "add",
     * "cancel", "close" or "cancelCheck". Any other value, such as "default", makes a bind do
     * nothing.
     */
    public String channelImage;
    public String programId;
    public String programTitle;
    public String programImage;
    public String archiveUrl;
    public String shareUrl;
    public String coverUrl;
    public String itemTitle;
    public String itemSubtitle;
    public String downloadUrl;
    public int playbackState;
    public long duration;
    public int bufferPercent;
    public boolean isControlsVisible;
    public boolean isReminderOpen;
    public boolean isPlaylistOpen;
    public boolean isDownloading;
    public String itemId;
    public long startTime;
    public long endTime;
    public String timeText;
    public boolean hasPrevious;
    public boolean hasNext;
    public boolean isShuffle;
    public boolean isRepeat;
    public boolean isServiceRunning;
    public long backPressedTime;
    public int retryDelay;
    public String errorMessage;
    public boolean isCached;
    public int cacheProgress;
    public Handler progressHandler;
    public int touchSlop;
    public float startX;
    public float startY;
    public float lastY;
    public int panelTop;
    public int panelBottom;
    public int panelOffset;
    public boolean isDragging;
    public boolean isExpanded;
    public boolean dialogCancelable;
    public boolean isQuestionOpen;
    public FrameLayout.LayoutParams layoutParams;
    public RequestOptions requestOptions;
    public Target playerTarget;
    public ReminderCallback reminderCallback;
    public Target logoTarget;
    public Target coverTarget;
    /**
     * Both start non-null. Handlers call getters on playerModel without a null check, so it must
     * never be set to null.
     */
    public PlayerModelNew playerModel = new PlayerModelNew();
    public String currentUrl = "";
    public int currentIndex;
    public int downloadIndex;
    public String currentTitle;
    public Handler updateHandler;
    public boolean isActive;
    public Integer cachedValue;
    public String cachedColor;
    // The shown channel's colour as "r,g,b" (read by SchedularAdapter)
    public String channelColor;
    public String channelLogoTitle;
    // The channel logo scaled to 80dp, the icon of a home-screen shortcut
    public Bitmap bitmap;
    public boolean hasStream;
    public boolean isLivePlaying;
    public boolean isHideCart;
    public int minutesBuffer;
    public Integer currentOrderIndex;
    public float playPercent;
    public int lastPageCount;
    public boolean isEnded;
    public long lastPlayPosition;
    public String themeName;
    public String pageType;
    public String itemName;
    public String imageUrl;
    public String pageId;
    public String playUrl;
    public String titleText = "";
    public long durationMs;
    public long bufferedTimestamp;
    public int currentTrackIndex;
    /**
     * When true, downloadItem starts and binds DownloadService and clears the flag. When false, it
     * queues through an unbind/rebind. onServiceDisconnected sets it back to true.
     */
    public boolean hasPendingPlay;
    public boolean hasPending;
    public boolean isAudioOnly;
    public boolean isFromDownload;
    public String resumeFileId;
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
    public int panelHeight;
    public boolean isReplay;
    public boolean remindDownload;
    public boolean isMine;
    /**
     * Pixel sizes that drive onPanelSlide. The card is footerHeight tall collapsed and footerHeight +
     * expandedHeight expanded; the video frame grows by collapsedHeight instead. Widths run from
     * playerBoxHeight up to the screen width less four smallMargin.
     */
    public final int playerBoxHeight;
    public final int footerHeight;
    public final int smallMargin;
    public final int expandedHeight;
    public final int collapsedHeight;
    public FrameLayout.LayoutParams matchParentParams;
    public PlayerItemClickListener channelRenderer;
    public PlayerModelClickListener callback;
    public PlayerModelClickListener playlistCallback;
    public PlayerModelClickListener downloadCallback;
    public PlayerLayoutBinding binding2;
    public FavoritesViewModel viewModel2;
    // Player Elements
    public PlayerView playerView;
    public ChannelBroadcastReceiver playerReceiver;
    public RadioIconsModel radioIcons;
    public View bottomBarView;
    public View commentContainer;
    public String currentLabel = "";
    public boolean isLive2 = false;
    public boolean isPreparing;
    public int lastItemIndex;
    public Handler handler2;
    public boolean isDownloadPending;
    public boolean isFullscreen;
    /**
     * Name of the command that onServiceConnected replays after a bind. Whoever sets it must first
     * fill that command's argument field (lastPosition, shiftAmount, sleepMinutes, lastPosition2
     * and so on). A null value makes the string switch there throw; the exception is caught,
     * audioService is already stored, but isServiceBound stays false.
     */
    public String lastAction;
    public int introCounter;
    public boolean hasPageId;
    public boolean hasExtraControls;
    public int lastPosition2;
    public String dislike;
    public boolean hasPlaylist;
    public List<RadioIconsModel> currentRadioIcons;
    public CurveRecyclerView recyclerView;
    public Runnable pendingRunnable;
    public boolean ignoreLoadMore;
    public String currentSearch;

    public Integer lastTabPosition;

    public PlayerByItemCallback crashReporter;
    public FrameLayout.LayoutParams curveLayoutParams;
    public Runnable hideRunnable;
    public String bindUrl;
    public View sendFileView;
    public TextView percentText, subtitleText, elapsedText;
    public CardView cardImage;
    public ImageView coverImage;
    public Integer cachedIndex;
    public SquareGridWithTextAdapter gridAdapter;
    public boolean hasHomeFlag;
    public int retryCount2 = 0;
    public String channelId2;

    public boolean isSendFileShown;
    public Integer savedPosition;
    public PersianCalendar liveCalendar;
    public PersianCalendar positionCalendar;
    public PersianCalendar shiftStartCalendar;
    public int pageCount;
    public boolean isSendPanelOpen;
    public int repeatMode;
    public boolean hasStartTime;
    public boolean isServiceBound;
    public boolean isSleepMenuShown;
    public Integer sleepMinutes;
    public int speedLevel;
    public int soundEffectLevel;
    public String liveCommand;
    public String offlineFileId;
    public String offlineTitle;
    public String offlineSubtitle;
    public String offlineImage;
    public String offlineUrl;
    public String trackTitle;
    public String trackArtist;
    public String trackImage;
    public long timeOffset;
    public int shiftAmount;
    public boolean isUserSeeking;
    public String bindTitle;
    public boolean isPanelLocked;
    public boolean isIntroShown;
    public boolean isSleepTimerOn;
    public boolean isFollowing;
    public int elapsedPercent;
    public float durationMs2;
    public float elapsedMs;
    public boolean hasNavBar;
    public HalfCurveLayoutManager halfCurveLayoutManager;
    public ServiceConnection otherServiceConnection;
    public PlayerModelNew cachedPlayerModel = new PlayerModelNew();
    public boolean isStreamPlaying;
    public boolean pending;
    public boolean downloading;
    public long lastTimestamp;
    public boolean hasDownloads;
public PlayerModelNew lastPlayerModel;
public boolean isBuffering;
public float scaleFactor;
public String itemName2;

    public boolean isMoreOpened;
    public String subTitle;
    public String pageImage;
    public String currentQuality;
    public boolean isPlayerExpanded;
    public Handler delayHandler;
    public PersianCalendar secondPlayerListener;
    public PersianCalendar fourthPlayerListener;
    public PersianCalendar fifthPlayerListener;
    public float builderDuration;
    public Runnable hideRunnable2;
    public float dragDistance;
    public PlayerModelClickListener playlistLoader;
    public String titleText2;
    public int pendingIndex;
    public View firstView;
    public View secondView;
    public View thirdView;
    public String currentName;
    public long lastPlayedPos;
 public Intent secondaryIntent;
 public int refreshCounter;

    /*
     * Activity that holds the playing, playlist and download models. Its callbacks merge updated item
     * state into those models and refresh the visible fragments.
     */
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
        speedLevel = 2;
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
        playerBoxHeight = (int) AppUtils.dpToPx(90.0F);
        footerHeight = (int) AppUtils.dpToPx(75.0F);
        smallMargin = (int) AppUtils.dpToPx(20.0F);
        AppUtils.dpToPx(190.0F);
        expandedHeight = (int) AppUtils.dpToPx(170.0F);
        collapsedHeight = (int) AppUtils.dpToPx(130.0F);
        matchParentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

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
                                            populatePage(ChannelPage.this, currentUrl, resumeFileId);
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
                                            populatePage(ChannelPage.this, currentUrl, resumeFileId);
                                            dialogInterface.dismiss();
                                        }
                                    }).create();
                            // Back or an outside tap closes the dialog without calling either
                            // button listener, so nothing starts playing in that case.
                            dialog.setCancelable(true);
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                        } else {
                            populatePage(ChannelPage.this, currentUrl, resumeFileId);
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
                                        populatePage(ChannelPage.this, currentUrl, resumeFileId);
                                        dialogInterface.dismiss();
                                    }
                                })
                                .setNegativeButton("\u067e\u062e\u0634 \u0627\u0632 \u0627\u0628\u062a\u062f\u0627", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        playlistModel.items.get(currentIndex).setPlayPosition(0L);
                                        playlistModel.items.get(currentIndex).setPlayPercent(0.0F);
                                        populatePage(ChannelPage.this, currentUrl, resumeFileId);
                                        dialogInterface.dismiss();
                                    }
                                }).create();
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    } else {
                        populatePage(ChannelPage.this, currentUrl, resumeFileId);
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
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Without the permission this only asks for it,
                        // and the download is not started in this branch. The answer comes back
                        // through onRequestPermissionsResult with request code 83.
                        if (ContextCompat.checkSelfPermission(ChannelPage.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 83);
                        } else {
                            downloadItem(downloadModel, downloadIndex);
                        }
                    } else {
                        downloadItem(downloadModel, downloadIndex);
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

    /*
     * Activity that owns the player state and views. The static methods below take the page as their
     * first argument so other classes can read or write its fields. Setters return the value they
     * store, so a call can sit inside an expression.
     */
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


        page.updatePlayback();
        page.binding2.slidingPanel.setEnabled(true);
        page.binding2.slidingPanel.setTouchEnabled(true);
        page.binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        page.binding2.uploadProgress.start();
        page.binding2.downloadProgress.start();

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
            page.binding2.lyricsText.setText(AppUtils.formatCount(Long.valueOf(page.playerModel.getLikeCnt())));
            page.binding2.countText.setText(AppUtils.formatCount(Long.valueOf(page.playerModel.getDisLikeCnt())));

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
            page.binding2.durationText.setText(AppUtils.formatCount(Long.valueOf(page.playerModel.getCommentCnt())));
        }

// Handling download file size display
        if (page.playerModel.items.get(0).download != null && page.playerModel.items.get(0).download.size() > 0) {
            String fileSize = page.playerModel.items.get(0).download.get(0).getFileSize();
            page.binding2.emptyText.setText(fileSize.trim().isEmpty() ? "دانلود" : AppUtils.formatFileSize(Long.valueOf(fileSize)));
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

                Blurry.Composer blurBuilder = Blurry.with(page);
                blurBuilder.async();
                int color = page.getResources().getColor(R.color.black_transparent_20);
                blurBuilder.color(color);
                blurBuilder.radius(15);
                blurBuilder.sampling(1);
                blurBuilder.from(bitmap).into(page.binding2.tabIcon);
            }
            catch (FileNotFoundException e) {
                // If the file is missing, the error is only logged and the previous cover stays.
                e.printStackTrace();
            }

        } else {
            // Without a local file, the cover loads from the model's image URL and
            // CoverImageLoadListener handles the result.
            ImageLoader.getInstance().loadImage(page.playerModel.getImage(), new CoverImageLoadListener(page));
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

    public static List<IntroResponseModel> getIntroResponses(ChannelPage page) { return page.introResponses;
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

    public static void reportTopicFailure(ChannelPage page, String topicName, String id, String action) {
        FirebaseCrashlytics.getInstance().recordException(new Exception(action + " failed for topic " + topicName + id));
    }

    public static boolean setDownloading(ChannelPage page, boolean flag) {
        page.isDownloading = flag;
        return flag;
    }

    // Gets or creates the activity's view model and keeps it in viewModel2.
    @Override
    public AndroidViewModel createViewModel() {
        // A view model cannot be requested before the activity has an Application.
        Application application = getApplication();
        if (application == null)
            throw new IllegalStateException("Your activity/fragment is not yet attached "
                    + "to Application. You can't request ViewModel before onCreate call.");

        // An instance that already exists in this activity's store is reused.
        return viewModel2 = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
                .get(FavoritesViewModel.class);
    }
    
    public final void handleIntent(Intent intent) {
        String action = intent.getAction();
        Uri data = intent.getData();

        if (radioCircleAdapter == null || radioCircleAdapter.getItemCount() <= 0) {
                        ArrayList<RadioIconsModel> radioList = new ArrayList<>();
                        RadioIconsModel localMenuItem = new RadioIconsModel();
                        radioList.add(localMenuItem);
                        radioCircleAdapter = new RadioCircleAdapterNew(radioList, new RadioIconsClickListener() {
                            @Override
                            public void onClick(RadioIconsModel s) {                               
                            }
                        });
                        recyclerView.setAdapter(radioCircleAdapter);
        }
        
        if (data != null && data.toString().contains("radioportal.example") && data.toString().contains("-player")) {
            String urlString = data.toString();
            // the player expects the ApiNew variant of the link
            urlString = urlString.replace("-player/" , "-player/ApiNew/");
            if (isServiceRunning(BackAudioService.class.getName())) {
                lastAction = "openCurrent";
                if (audioService != null) {
                    audioService.openChannelActivity();
                } else {
                    bindAudioService();
                }
            }

            String findAttachIdFromPlayUrl =  MainWebFrag.findAttachIdFromPlayUrl(urlString);
            playChannel(urlString,"",0, findAttachIdFromPlayUrl);

        } else {
            if (data != null) {

                String urlString = data.toString();
                if (data != null && data.toString().contains("downloadfile")) {
                    urlString = urlString.replace("downloadfile/" , "downloadfile/ApiNew/");
                    loadPlayerFromLink(urlString);
                    String pageIdKey = DownloadReceiver.pageIdKey;
                    String pageId = getIntent().getStringExtra("pageIdKey");
                    showDownloadFrag(pageId);
                }
                else if (data != null && data.toString().contains("downloadFile")) {
                    urlString = urlString.replace("downloadFile/" , "downloadFile/ApiNew/");
                    loadPlayerFromLink(urlString);
                    String pageIdKey = DownloadReceiver.pageIdKey;
                    String pageId = getIntent().getStringExtra("pageIdKey");
                    showDownloadFrag(pageId);
                }
                else if (data != null && data.toString().contains("downloadmp3")) {
                    urlString = urlString.replace("downloadmp3/" , "downloadmp3/ApiNew/");
                    loadPlayerFromLink(urlString);
                    String pageIdKey = DownloadReceiver.pageIdKey;
                    String pageId = getIntent().getStringExtra("pageIdKey");
                    showDownloadFrag(pageId);
                }

            }
            String pageIdIntent = intent.getStringExtra("pageId");
            hasPageId = pageIdIntent != null;

            if (intent.getStringExtra("notifPlay") != null) {

                if (intent.getStringExtra("messageUrl") != null) {

                    if (String.valueOf(intent.getStringExtra("notifPlay")).equals("audio")) {
                        String messageUrl = intent.getStringExtra("messageUrl");
                        if (messageUrl.contains("-player")){
                            messageUrl = messageUrl.replace("-player/","-player/ApiNew/");
                            String findAttachId =  MainWebFrag.findAttachIdFromPlayUrl(messageUrl);
                            playChannel(messageUrl,"",0, findAttachId);
                        }
                        else {
                            playChannel(messageUrl,"",0,null);
                        }
                        expandPlayerPanel();
                    } else if (String.valueOf(intent.getStringExtra("notifPlay")).equals("video")) {
                        String messageUrl = intent.getStringExtra("messageUrl");
                        if (messageUrl.contains("-vplayer")){
                            messageUrl = messageUrl.replace(".aspx","").replace("-vplayer","-vplayer/ApiNew/");
                            loadPlayer(messageUrl,"");
                        }
                        else {
                            loadPlayer(messageUrl, "");
                        }
                    } else if (String.valueOf(intent.getStringExtra("notifPlay")).equals("web")) {
                        showWebPage(intent.getStringExtra("messageUrl"), intent.getStringExtra("messageTitle"));
                    }  else if (String.valueOf(intent.getStringExtra("notifPlay")).equals("radio")) {
                        title = "27,94,32";
                        visible = Boolean.TRUE;
                        if (currentRadioIcons != null && currentRadioIcons.size() > 0) {

                            for (int i = 0; i < categoryRadioList.size(); i++ ) {
                                if (categoryRadioList.get(i).getId().equals(intent.getStringExtra("messageUrl"))) {
                                    openChannelWithTabs(categoryRadioList, categoryList1, categoryList2, 1, i);
                                    break;
                                }
                            }
                            for (int i = 0; i < categoryList1.size(); i++ ) {
                                if (categoryList1.get(i).getId().equals(intent.getStringExtra("messageUrl"))) {
                                    openChannelWithTabs(categoryRadioList, categoryList1, categoryList2, 2, i);
                                    break;
                                }
                            }
                            for (int i = 0; i < categoryList2.size(); i++ ) {
                                if (categoryList2.get(i).getId().equals(intent.getStringExtra("messageUrl"))) {
                                    openChannelWithTabs(categoryRadioList, categoryList1, categoryList2, 3, i);
                                    break;
                                }
                            }
                        }
                    } else if (String.valueOf(intent.getStringExtra("notifPlay")).equals("program")) {
                        title = "27,94,32";
                        visible = Boolean.TRUE;
                        showProgram(intent.getStringExtra("messageUrl"));
                    } else if (String.valueOf(intent.getStringExtra("notifPlay")).equals("download")) {
                        loadPlayerFromLink(intent.getStringExtra("messageUrl"));
                    }
                    else if (String.valueOf(intent.getStringExtra("notifPlay")).equals("question")) {
                        showProgressAndLoad(intent.getStringExtra("messageUrl"), true);
                    }
                }

            }
            else if (intent.getStringExtra("messageUrl") != null) {
                showWebPage(intent.getStringExtra("messageUrl"), intent.getStringExtra("messageTitle"));
            }

            if (hasPageId) {

                channelId = intent.getStringExtra("channelId");

                pageId = intent.getStringExtra("pageId");
                pageType = intent.getStringExtra("pageType");
                isPlaying = intent.getBooleanExtra("is_playing", true);
                subtitle = pageId;
                itemName = intent.getStringExtra("pageType");

                currentIndex = intent.getIntExtra("bindUrlPos", 0);
                playerModel = (PlayerModelNew) intent.getSerializableExtra("itemObject");


                if (radioCircleAdapter == null || radioCircleAdapter.getItemCount() <= 0) {
                    ArrayList<RadioIconsModel> radioList = new ArrayList<>();
                    RadioIconsModel localMenuItem = new RadioIconsModel();
                    radioList.add(localMenuItem);
                    radioCircleAdapter = new RadioCircleAdapterNew(radioList, new RadioIconsClickListener() {
                        @Override
                        public void onClick(RadioIconsModel s) {
                        }
                    });
                   recyclerView.setAdapter(radioCircleAdapter);
                }
                playerModel.setPageType(pageType);
                playerModel.setPageId(pageId);

                if (!intent.getStringExtra("bindUrl").isEmpty())
                    playChannel(intent.getStringExtra("bindUrl"), "",0,null);
                else {
                    if (playerModel != null) {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                playWithResumeDialog(playerModel, currentIndex, "", false, false);
                            }
                        }, 100);

                    }
                }
                isLive = intent.getBooleanExtra("is_live", true);
            }
            else {
                ArrayList<RadioIconsModel> radioList = new ArrayList<>();
                RadioIconsModel localMenuItem = new RadioIconsModel();
                radioList.add(localMenuItem);
                radioCircleAdapter = new RadioCircleAdapterNew(radioList, new RadioIconsClickListener() {
                    @Override
                    public void onClick(RadioIconsModel s) {
                    }
                });
                recyclerView.setAdapter(radioCircleAdapter);
                if (isServiceRunning(BackAudioService.class.getName())) {
                    lastAction = "openCurrent";
                    if (audioService != null) {
                        audioService.openChannelActivity();
                    } else {
                        bindAudioService();
                    }
                }
            }
        }

    }

    public void requestStoragePermission() {

        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                hasPendingPlay = false;
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {


                    // Permission is missing and must be requested.
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 83);
                }
                else {
                    showDownloadFrag("");

                }

            } else {
                showDownloadFrag("");

            }
        }

    }

    public final void handleDeferredActions() {
        String formDownloadKey = DownloadReceiver.formDownloadKey;
        isFromDownload = getIntent().getBooleanExtra("is_formDownload", false);
        boolean isOpenReminder = getIntent().getBooleanExtra("is_openReminder", false);
        boolean isOpenPlaylist = getIntent().getBooleanExtra("is_openPlaylist", false);
        if (isFromDownload) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String pageIdKey = DownloadReceiver.pageIdKey;
                    String pageId = getIntent().getStringExtra("pageIdKey");
                    showDownloadFrag(pageId);
                }
            }, 500);
        }
        if (isOpenPlaylist) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showPlaylist();
                }
            }, 500);
        }
        if (isOpenReminder) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showReminderFragment();
                }
            }, 500);
        }

    }


    public void showDownloadFrag(String pageId){
        binding2.previewCard.setVisibility(View.GONE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        downloadFrag = DownloadFrag.newInstance(pageId);
        transaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out,R.anim.frag_fade_in, R.anim.frag_fade_out);
        transaction.add(R.id.mainFrame, downloadFrag, "downloadFrag");
        transaction.addToBackStack("");
        transaction.commitAllowingStateLoss();
        if (introResponses != null && introResponses.size() > 0 && !UserPreferences.getBooleanValue("versionIntrooffline3.8.91")) {
            List<IntroResponseModel> response = new ArrayList();
            for (int i = 0 ; i< introResponses.size(); i++){
                if (introResponses.get(i).getType().equalsIgnoreCase("offline")){
                    response.add(introResponses.get(i));
                }
            }
            if (response.size() > 0)
                showIntro(response, "offline");
        }

    }

    public final void handleReferrer(Intent intent) {
        try{
        boolean isFromReferrer = intent.getBooleanExtra("isFromReferrer",false);
                if (isFromReferrer) {

                    UserPreferences.sharedPreferences.edit().putBoolean("isFromReferrer", isFromReferrer).apply();

                    String referrerText = intent.getStringExtra("isFromReferrer");
                    UserPreferences.sharedPreferences.edit().putString("referrerText", referrerText).apply();
                    if (landingFrag != null && landingFrag.isVisible())
                        landingFrag.setRefreshPage();
                }
        }
            catch (Exception e){
                e.printStackTrace();
            }
    }

    /*
     * Activity behind the channel page. It starts and queues downloads through DownloadService and
     * reacts to vote intents against the player panel, the pager tabs and the program page.
     */
    /**
     * Checks notification access and free space, then starts or queues a download of item
     * chooseItemPos of downloadModel. Every exception ends up in Crashlytics with no message to
     * the user.
     */
    public final void downloadItem(PlayerModelNew downloadModel, int chooseItemPos) {
        try {
            // Without this check passing, the user is offered notification settings and no
            // download starts.
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                Dialog dialog = new AlertDialog.Builder(this, R.style.AlertDialogTheme).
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
                            ContextCompat.startForegroundService(this, actionIntent);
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
                    // The item gives no size, so it needs no more than the free space found above.
                    long requiredSize = 0;
                    if (requiredSize < AvailableStorageSizeKB) {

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
                                ContextCompat.startForegroundService(this, actionIntent);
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

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.add(R.id.mainContainer, imageGalleryFrag);
        transaction.commitAllowingStateLoss();
    }

    public final void showVersionChangeDialog() {
        // Shown once per preference key. The version in the key must stay in step with the title,
        // or the dialog repeats or never shows.
        if (!UserPreferences.getBooleanValue("versionComment3.8.91")) {
            Dialog dialog = new AlertDialog.Builder(this, R.style.AlertDialogTheme).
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

    /*
     * Channel screen: tabbed pager, player panel, introduction overlays and
     * playback, download and playlist flows.
     */
    public void showIntro(List<IntroResponseModel> introResponses, String type) {

        // Control the intro appearance
        final boolean isMenu = type.equalsIgnoreCase("intro") || type.equalsIgnoreCase("menu");

        // Intro fragment
        introductionFrag = IntroductionFrag.newInstance(introResponses, type , null);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // The intro and menu types fade, and every other type slides up and down.
        fragmentTransaction.setCustomAnimations(
                isMenu ? R.anim.fast_fade_in : R.anim.slow_slide_up,
                isMenu ? R.anim.fast_fade_out : R.anim.slow_slide_down);

        //  Put the intro fragment into the main container
        fragmentTransaction.replace(R.id.mainContainer, introductionFrag);

        // Switch to fullscreen once the transaction is committed
        Runnable afterViewRemoved = new Runnable() {
            public void run() {
                Window window = ChannelPage.this.getWindow();
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        };

        // Fullscreen is applied only after the replace has been committed, not when it is
        // scheduled.
        fragmentTransaction.runOnCommit(afterViewRemoved);
        fragmentTransaction.commit();
    }

    /**
     * Dismisses the loading dialog and hides the player controls row if it is shown.
     */
    public void hideMenuIcon() {

        if (loadingDialog!=null && loadingDialog.isShowing())
            loadingDialog.dismiss();

        // isPreparing is reset and the thumb tint updated only when the controls row was visible.
        // A second call only dismisses the dialog.
        if (binding2.controlsRow.getVisibility()==View.VISIBLE) {

            binding2.controlsRow.setVisibility(View.GONE);
            isPreparing = false;

            // The thumb tint follows night mode: gray_5 at night and gray_80 otherwise.
            if (UserPreferences.getNightModeState()) {

                binding2.thumbImage.setColorFilter(getResources().getColor(R.color.gray_5));

            } else {
                binding2.thumbImage.setColorFilter(getResources().getColor(R.color.gray_80));
            }
        }
    }

    // Open the link in an external viewer
    // Opens url inside the app (MainWebFrag) or in the browser.
    public void openWebPage(String url, boolean inApp) {
        if (inApp)
            showWebPage(url, "");
        else
            openUrl(url);
    }

    public void openUrl(String url) {

        // Fix url
        if ( !(url.startsWith("http://") || url.startsWith("https://"))) {
            url = "http://" + url;
        }

        Intent openLink = new Intent(Intent.ACTION_VIEW , Uri.parse(url));
        // Throws ActivityNotFoundException if no app can handle the URI.
        startActivity(openLink);
    }

    /**
     * Turns off the player background colour and hides the comment container. The sliding panel
     * state is left unchanged.
     */
    public void setPanelVisible(boolean visible) {
        binding2.slidingPanel.setPanelState(visible ? SlidingUpPanelLayout.PanelState.COLLAPSED : SlidingUpPanelLayout.PanelState.HIDDEN);
    }

    public void hideMiniPlayer() {

        // Hide player layout
        applyBackgroundColor(false);

        // Hide player
        commentContainer.setVisibility(View.GONE);
    }

    public void showWebPage(String url, String title) {

        mainWebFrag2 = new MainWebFrag();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        mainWebFrag2.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fast_fade_in , R.anim.fast_fade_out);

        // Mind that the fragment is not added yet!
        fragmentTransaction.replace(R.id.mainFrame,mainWebFrag2);
        // Back returns to the previous content of mainFrame.
        fragmentTransaction.addToBackStack("");
        fragmentTransaction.commit();

        // Start loading once the animation has finished
        new Handler().postDelayed(()-> mainWebFrag2.startLoadPage() , 500);

    }

    public void loadPlayerFromLink(final String feature) {

        String attiId = "";

        // The attachment id is the text between "attid=" and the next "&". For example,
        // "a?attid=42&b=1" gives "42". Without "attid=" the id stays empty and playback starts at
        // item 0.
        String[] array = feature.split("attid=");
        if (array.length>1) {
            String attiId2 = array[1];
            String[] array2 = attiId2.split("&");
            if (array2.length>0) {
                attiId = array2[0];
            }
        }

        // Custom final values
        final String id = attiId;
        final int appRunCount = UserPreferences.getIntValue("AppRunCount");
        final String SaveUserToken = UserPreferences.getStringPreference("SaveUserToken");

        new NetworkModule(this.getApplication()).provideMainApi()
                .getplayerFeature(feature , appRunCount , SaveUserToken , 3891)
                .enqueue(new Callback<PlayerModelNew>() {
                    @Override public void onResponse(Call<PlayerModelNew> call, Response<PlayerModelNew> response) {

                        // An unsuccessful response and a network failure both end with no visible
                        // change and no message.
                        if (response.isSuccessful()) {

                            // Get fixed model
                            PlayerModelNew modelNew = response.body();

                            // The page id and page type are filled from the station id and item
                            // type, so later flows such as requestDownload see them as already
                            // set.
                            modelNew.setPageId(modelNew.stationId);
                            modelNew.setPageType(modelNew.item_TypeCap);

                            // Start playing the item
                            channelModel = downloadModel = modelNew;

                            // Reset to 0 first, so an id that is missing or not found plays the
                            // first item.
                            currentItemIndex = downloadIndex = 0;
                            if (!id.isEmpty() && modelNew.items != null ) {
                                for (int i = 0; i < modelNew.items.size() ;i++) {
                                    if (id.equals(modelNew.items.get(i).getFileID()) ) {
                                        currentItemIndex = downloadIndex = i;
                                        break;
                                    }
                                }
                            }

                            PlayerByItemTask task = new PlayerByItemTask(modelNew.getItemid() , modelNew.getItem_TypeCap() , modelNew.stationId,  downloadCallback);
                            task.execute();

                        }
                    }

                    @Override
                    public void onFailure(Call<PlayerModelNew> call, Throwable t) {
                    }
                });
    }

    public void hideMenu() {
        binding2.divider.setVisibility(View.GONE);
    }

    public void showMenu() {

        // Hides the preview card so it does not show above the menu.
        binding2.previewCard.setVisibility(View.GONE);

        menuFrag = new MenuFrag();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Add custom animations (transitions))
        fragmentTransaction.setCustomAnimations(R.anim.frag_slide_up, R.anim.frag_slide_down, R.anim.frag_slide_up, R.anim.frag_slide_down);

        // Adding new
        fragmentTransaction.add(R.id.mainFrame ,menuFrag,"menuFrag");

        fragmentTransaction.addToBackStack("");
        fragmentTransaction.commit();

    }

    public void requestDownload(PlayerModelNew modelNew , int position) {

        // A model that has no page id takes the activity's current page id and type.
        if (modelNew.getPageId()==null || modelNew.getPageId().isEmpty()) {
            modelNew.setPageType(pageType);
            modelNew.setPageId(pageId);
        }

        // These are stored before any permission prompt, so the chosen item stays on the activity
        // while the request is pending.
        this.channelModel = modelNew;
        this.currentItemIndex = position;

        // Below Android 6.0, storage permission is granted at install time, so the download starts
        // directly.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            downloadItem(modelNew , position);
            return;
        }

        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;

        // If we don't have permission so prompt the user
        if(ContextCompat.checkSelfPermission(this,permission)!= PackageManager.PERMISSION_GRANTED) {

            // The user's answer comes back with request code 83. Downloading then depends on that
            // result.
            requestPermissions(
                    new String[]{ permission },
                    83
            );
        } else {

            downloadItem(modelNew , position);
        }
    }

    // Show the playlist management frag
    public void showPlaylist() {

        // Collapse the player panel
        if (binding2.slidingPanel.getPanelState()!= SlidingUpPanelLayout.PanelState.HIDDEN) {
            binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }

        addPlaylistFrag = AddPlaylistFrag.newInstance(false);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Add custom animations (transitions))
        fragmentTransaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);

        // Adding new
        fragmentTransaction.replace(R.id.mainFrame,addPlaylistFrag);
        fragmentTransaction.commit();
    }

    // Expand with delay
    public void expandPlayerPanel() {

        // Expands after an 800 ms delay. If the panel is already expanded by then, nothing
        // changes.
        new Handler().postDelayed(() -> {

            if (binding2.slidingPanel.getPanelState()!= SlidingUpPanelLayout.PanelState.EXPANDED) {
                binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }

        } , 800);
    }

    public void showProfile() {

        profileFrag = ProfileFrag.newInstance(UserPreferences.isUserLoggedIn());

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Add custom animations
        fragmentTransaction.setCustomAnimations(R.anim.fast_fade_in , R.anim.fast_fade_out);
        fragmentTransaction.replace(R.id.mainFrame,profileFrag);

        fragmentTransaction.commit();
    }

    public final void setupTabs(final MainBaseModel mainBaseModel, MBaseDetailsModel mBaseDetailsModel) {

        try {

            // Empty list of tabs
            ArrayList fixedList = new ArrayList<>();

            // get tabs arrays
            final int clientFragmentsCount = mainBaseModel.tabs.size();

            // Reverse the tab order for the pager
            for (int i = 0; i < clientFragmentsCount; i++) {
                // The pager shows tabs in reverse order, so pager position p holds tabs[size-1-p].
                // With 4 tabs, position 0 is tabs[3] and position 3 is tabs[0]. Every lookup by
                // position below must use the same mapping.
                final int index = clientFragmentsCount-i-1;
                fixedList.add(mainBaseModel.tabs.get(index));
            }

            // Set new one
            ChannelPage.this.mainBaseModel = mainBaseModel;

            // Create fragment adapter
           channelStateListener = new ChannelStateListener(getSupportFragmentManager() , fixedList , mBaseDetailsModel);

            binding2.pager.setAdapter(channelStateListener);

            // Must
            binding2.pager.clearOnPageChangeListeners();

            // Add listener
            binding2.tabLayout.setupWithViewPager(binding2.pager);
            // The titles are added again by hand in the reversed order, so tab k shows the title
            // of tabs[size-1-k] and matches pager page k.
            binding2.tabLayout.removeAllTabs();

            binding2.tabLayout.setBackgroundColor(getResources().getColor(R.color.gray_40));
            binding2.sheetFrame.setBackgroundColor(getResources().getColor(R.color.gray_40));

            // Add tabs items
            for (int i = 0; i < mainBaseModel.tabs.size(); i++) {
                // The titles use the same reversed index as fixedList, so each tab label matches
                // its pager page.
                binding2.tabLayout.addTab(binding2.tabLayout.newTab().setText(mainBaseModel.tabs.get(clientFragmentsCount-i-1).getTitle()));
            }

            // Centered, scrollable tabs
            binding2.tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
            binding2.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

            if (clientFragmentsCount > 0) {
                // The last pager page holds tabs[0], so the screen opens on the server's first
                // tab.
                binding2.pager.setCurrentItem(clientFragmentsCount - 1);
                binding2.tabLayout.getTabAt(clientFragmentsCount - 1).select();
            }

            // Only above API 21, neighbouring pages are kept alive up to 3 positions on each side
            // of the current one.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                binding2.pager.setOffscreenPageLimit(3);
            }

            // Selects the same tab again after 500 ms. An exception here is only logged, so the
            // rest of the setup is not affected.
            new Handler().postDelayed(() -> {
                try {
                    if (clientFragmentsCount > 0) {
                        binding2.tabLayout.getTabAt(clientFragmentsCount - 1).select();
                    }
                } catch (Exception e) {
                    TextBuilder.logError(e, e);
                }
            } , 500);

            binding2.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

            /*
             * Starts loading the fragment of the selected page
             * */
            binding2.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }

                @Override
                public void onPageSelected(final int i) {

                    if (mainBaseModel!=null) {
                        // Runs 300 ms after selection. A tab whose fragment is not the expected
                        // type throws ClassCastException, which is recorded. In that case
                        // lastTabPosition is not updated.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    int size = mainBaseModel.tabs.size();
                                    if (i >= 0) {
                                        // Pager position i maps back to tabs[size-1-i], the same
                                        // reversal used for the adapter's list. With 3 tabs, page
                                        // 0 reads the URL type of tabs[2].
                                        String currentTabUrl = mainBaseModel.tabs.get(size - 1 - i).getURLType();

                                        switch (currentTabUrl) {

                                            // Refresh Frag
                                            case "1":
                                                // Only fragments that are already added start
                                                // loading. A page that is not attached yet does not
                                                // load here.
                                                final OnAirFrag onAirFrag = (OnAirFrag) channelStateListener.instantiateItem(binding2.pager, binding2.pager.getCurrentItem());

                                                if (onAirFrag != null) {
                                                    if (onAirFrag.isAdded()) {
                                                        onAirFrag.startLoadPage();
                                                    }
                                                }

                                                break;

                                            case "5":

                                                final BaseFrag baseFrag = (BaseFrag) channelStateListener.instantiateItem(binding2.pager, binding2.pager.getCurrentItem());


                                                if (baseFrag != null && baseFrag.isAdded()) {

                                                    baseFrag.startLoadPage();
                                                }

                                                break;
                                            case "-1":

                                                MainWebFrag mainWebFrag = (MainWebFrag)channelStateListener.instantiateItem(binding2.pager, binding2.pager.getCurrentItem());

                                                if (mainWebFrag!=null && mainWebFrag.isAdded()) {
                                                    mainWebFrag.startLoadPage();
                                                    ChannelPage.this.mainWebFrag = mainWebFrag;
                                                }

                                                break;

                                            // Refresh Frag
                                            case "10":
                                                BaseHistoryFrag historyFrag = (BaseHistoryFrag)channelStateListener.instantiateItem(binding2.pager, binding2.pager.getCurrentItem());

                                                if (historyFrag!=null && historyFrag.isAdded() ) {
                                                    historyFrag.startLoadPage();
                                                }

                                                break;
                                        }

                                    }
                                    lastTabPosition = i;
                                } catch (Exception e) {
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                }
                            }
                        }, 300);
                    }
                }
            });

            // On an empty tab list, get(0) throws and the outer catch records the exception, after
            // the adapter and listeners are already set. Position size-1 is tabs[0], which is the
            // tab checked here.
            if(mainBaseModel.tabs.get(0).getURLType().equals("1")) {

                new Handler().postDelayed(()-> {

                    final OnAirFrag onAirFrag = (OnAirFrag) channelStateListener.instantiateItem(binding2.pager, clientFragmentsCount-1 );

                    if (onAirFrag != null && onAirFrag.isAdded() && onAirFrag.isVisible()) {
                        onAirFrag.startLoadPage();
                    }
                } , 1000);
            }

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Show the Program Frag
     * Program: is the program of a publish post
     * */
    public void showProgram(final String id) {

        // An empty or null id shows a message and opens nothing.
        if (id==null || id.isEmpty()) {
            Toast.makeText(ChannelPage.this, "لیست برنامه موجود نیست", Toast.LENGTH_LONG).show();
            return;
        }

        // Visible detail, staff and program pages are each removed in their own transaction before
        // the new program page is shown.
        if (detailFrag!=null && detailFrag.isVisible()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(detailFrag);
            fragmentTransaction.commit();
        }

        if (staffFrag!=null && staffFrag.isVisible()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(staffFrag);
            fragmentTransaction.commit();
        }

        if (programPageFrag!=null && programPageFrag.isVisible()) {

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.frag_fade_in , R.anim.frag_fade_out);
            fragmentTransaction.remove(programPageFrag);
            fragmentTransaction.commit();
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding2.pager.getLayoutParams();
        // The program page gets 0 when the pager has no bottom margin. Otherwise it gets the value
        // AppUtils.dpToPx returns for 56.
        if (params.bottomMargin==0) {
            programPageFrag = ProgramPageFrag.newInstance(id , 0, pageId , pageType);
        } else {
            programPageFrag = ProgramPageFrag.newInstance(id , (int) AppUtils.dpToPx(56.0F) , pageId , pageType);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.frag_fade_in , R.anim.frag_fade_out);
        fragmentTransaction.replace(R.id.mainFrame, programPageFrag );
        // Back returns to the page shown before the program page.
        fragmentTransaction.addToBackStack("");
        fragmentTransaction.commit();
    }

    public final void setupChannelView() {
        if (radioIcons.getFollowUrl() != null && !radioIcons.getFollowUrl().isEmpty()) {
            binding2.downloadIcon.setVisibility(View.VISIBLE);

            // The channel counts as followed only when isFollowed equals "1", ignoring case.
            // isEnded keeps the same value as the filled bookmark icon.
            if (radioIcons.getIsFollowed() != null && radioIcons.getIsFollowed().equalsIgnoreCase("1")) {
                binding2.downloadIcon.setImageResource(R.drawable.ic_bookmark_black_24dp);
                isEnded = true;
            } else {
                isEnded = false;
                binding2.downloadIcon.setImageResource(R.drawable.ic_bookmark_border_black_24dp);
            }
        } else {
            binding2.infoIcon.setVisibility(View.GONE);
        }
        binding2.hintIcon.setVisibility(View.VISIBLE);
        binding2.yearLabel.setText(radioIcons.getTitle());
        if (radioIcons != null && radioIcons.getFreq() != null && !radioIcons.getFreq().isEmpty()) {
            binding2.titleLabel.setVisibility(View.VISIBLE);
            binding2.titleLabel.setText(radioIcons.getFreq());
        } else {
            binding2.titleLabel.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().loadImage(radioIcons.getLogo(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // If the logo fails to load, a placeholder is shown and no scaled copy is made.
                binding2.panelImage.setImageResource(R.drawable.e_holder);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                binding2.panelImage.setImageBitmap(loadedImage);
                int width = loadedImage.getWidth();
                int height = loadedImage.getHeight();
                // Width and height are scaled separately to the same target, so the aspect ratio
                // is not kept. If the target is 160 and the image is 320 x 160, the factors are
                // 0.5 and 1.0 and the result is 160 x 160.
                float scaleWidth = AppUtils.dpToPx(80.0F) / width;
                float scaleHeight = AppUtils.dpToPx(80.0F) / height;
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);
                Bitmap bm = Bitmap.createBitmap(loadedImage, 0, 0, width, height, matrix, false);
                bitmap = bm;
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
        List<RadioTabsModel> tabs = new ArrayList<>();
        int len = radioIcons.tabs.size();
        for (int q = 0; q < len; q++) {
            // The adapter gets the tabs in reverse order. For tabs A, B, C the pager holds C, B,
            // A, so pager position len - 1 holds the first tab from radioIcons.
            tabs.add(radioIcons.tabs.get(len - q - 1));
        }
        channelEventListener = new ChannelEventListener(getSupportFragmentManager(), tabs, radioIcons.getId());
        binding2.pager.setAdapter(channelEventListener);
        binding2.tabLayout.setupWithViewPager(binding2.pager);

        //Create the Tabs to match the titles of pages from the view pager
        binding2.tabLayout.removeAllTabs();
        applyThemeColors(radioIcons.getColor(), PorterDuff.Mode.SRC_ATOP, true);
        for (int i = 0; i < radioIcons.tabs.size(); i++) {
            binding2.tabLayout.addTab(binding2.tabLayout.newTab().setText(radioIcons.tabs.get(len - i - 1).getTitle()));
        }
        binding2.tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        binding2.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Selecting len - 1 opens the first tab from radioIcons. With no tabs nothing is selected,
        // and getTabAt is never called.
        if (len > 0) {
            binding2.pager.setCurrentItem(len - 1);
            binding2.tabLayout.getTabAt(len - 1).select();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Up to 3 pages on each side stay alive. Older API levels keep the pager default.
            binding2.pager.setOffscreenPageLimit(3);
        }

        final OnAirFrag fr;
        // The cast assumes that a tab of type "1" is always backed by an OnAirFrag.
        if (radioIcons != null && len > 0 && radioIcons.tabs.get(len - 1).getType().equalsIgnoreCase("1")) {
            fr = (OnAirFrag) channelEventListener.instantiateItem(binding2.pager, len - 1);
        } else
            fr = null;

        // SelectTabRunnable runs 500 ms later on this thread's looper, with the tab count and fr,
        // which may be null.
        new Handler().postDelayed(new SelectTabRunnable(this, len, fr), 500L);
        binding2.tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));
        binding2.pager.addOnPageChangeListener(new PageScrollListener(this));
        // startLoadPage runs here only when the fragment is already added and visible.
        if (fr != null) {
            if (fr.isAdded() && fr.isVisible()) {
                fr.startLoadPage();
            }
        }
    }

    public void showSendFileProgress(String itemTitle, String type) {
        LayoutInflater inflater = LayoutInflater.from(this);
        contentView = inflater.inflate(R.layout.send_file_progress, null, false);
        percentText = contentView.findViewById(R.id.perText);
        subtitleText = contentView.findViewById(R.id.text);
        cardImage = contentView.findViewById(R.id.cardImage);
        coverImage = contentView.findViewById(R.id.image);
        cancelText = contentView.findViewById(R.id.cancel);
        elapsedText = contentView.findViewById(R.id.ok);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogTheme).setView(contentView);
        loadingDialog = alertDialogBuilder.create();
        subtitleText.setText(itemTitle);
        // type must be non-null, since a switch on a null String throws NullPointerException. Any
        // other value keeps the layout's default icon and card colour.
        switch (type) {
            case "record":
                coverImage.setImageResource(R.drawable.ic_mic_black_24dp);
                cardImage.setCardBackgroundColor(getResources().getColor(R.color.material_red_700));
                break;
            case "file":
                coverImage.setImageResource(R.drawable.ic_insert_drive_file_black_24dp);
                cardImage.setCardBackgroundColor(getResources().getColor(R.color.material_blue_500));
                break;
            case "sound":
                coverImage.setImageResource(R.drawable.ic_headset_black_24dp);
                cardImage.setCardBackgroundColor(getResources().getColor(R.color.material_orange_600));
                break;
            case "image":
                coverImage.setImageResource(R.drawable.ic_image_black_24dp);
                cardImage.setCardBackgroundColor(getResources().getColor(R.color.material_purple_500));
                break;
        }

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bindService returns without waiting for the connection, so the dialog closes
                // before SendFileConnection is called back.
                bindService(new Intent(ChannelPage.this, SendFileService.class), new SendFileConnection(ChannelPage.this), 128);
                loadingDialog.dismiss();
            }
        });
        elapsedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.dismiss();
            }
        });
        // Neither back nor an outside tap closes the dialog; only the two buttons do.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    /**
     * hasPageId chooses between two paths. Without a page id, the ExoPlayer is stopped and
     * released and playback restarts or replays. With one, the panel controls are enabled and
     * hasPending is set. Both paths end by cancelling any queued hideRunnable.
     */
    public final void updatePlayback() {
        speedLevel = 2;
        lastPageCount = 3;
        playPercent = 1.0f;
        isActive = false;

        int countValue = UserPreferences.getIntValue("AppRunCount");
        // This runs only when the launch count is above 2 and no rating prompt has been recorded
        // yet.
        if (countValue > 2 && !UserPreferences.sharedPreferences.getBoolean("AppRateState", false)) {
            Uri uri = Uri.parse("googleplay://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
            // This is stored after either the store app or the browser was opened, so the prompt
            // opens at most once while the preference is kept.
            UserPreferences.sharedPreferences.edit().putBoolean("AppRateState", true).apply();
        }
        // Only the text "1", ignoring case, shows the scrolling title. Null or any other value
        // hides it.
        if (playerModel.getTextScroll() != null && playerModel.getTextScroll().equalsIgnoreCase("1")) {
            binding2.titleText.setVisibility(View.VISIBLE);
        } else
            binding2.titleText.setVisibility(View.GONE);
        FrameLayout.LayoutParams parms1 = (FrameLayout.LayoutParams) binding2.panelBottomRow.getLayoutParams();
        parms1.bottomMargin = (int) AppUtils.dpToPx(220.0F);
        binding2.speedFrame.setVisibility(View.GONE);
        if (!hasPageId) {
            if (exoPlayer != null) {
                exoPlayer.stop();
                // The released player is still referenced by exoPlayer and must not be used again
                // until it is replaced.
                exoPlayer.release();
            }
            if (binding2.errorFrame.getVisibility() == View.VISIBLE) {
                binding2.errorFrame.removeAllViews();
                binding2.errorFrame.setVisibility(View.GONE);
                binding2.favoriteIcon.setVisibility(View.GONE);
                binding2.queueFrame.setVisibility(View.GONE);
                FrameLayout.LayoutParams parms = (FrameLayout.LayoutParams) binding2.panelBottomRow.getLayoutParams();
                parms.bottomMargin = (int) AppUtils.dpToPx(220.0F);
            }

            if (binding2.speakerIcon.getVisibility() != View.VISIBLE && (overlayView == null || overlayView.getVisibility() != View.VISIBLE))
                binding2.speakerIcon.setVisibility(View.VISIBLE);
            binding2.heartIcon.setVisibility(View.GONE);
            if (hasStream) {
                // hasStream is cleared before startPlayback, so it counts for one call only. The
                // next call goes through the replay branch.
                hasStream = false;
                requestAudioFocusAndPlay();
            } else if (binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN && !hasStream) {
                binding2.slidingPanel.setEnabled(true);
                binding2.trashIcon.setEnabled(true);
                binding2.editIcon.setEnabled(true);
                binding2.syncIcon.setEnabled(true);
                lastAction = "rePlay";
                if (audioService != null) {
                    // The seek bar is reset before playItem, so it starts from zero for the new
                    // item.
                    binding2.volumeSeekBar.setProgress(0);
                    audioService.playItem(playerModel, currentIndex, isLive, bindUrl, pageId, titleText, imageUrl, pageType, pageId);
                    if (autoTextFrag != null && autoTextFrag.isVisible()) {
                        autoTextFrag.setParams(0L, 0L);
                    }
                } else bindAudioService();
            } else {
                requestAudioFocusAndPlay();
            }
            binding2.trashIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
            binding2.editIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
            binding2.syncIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
            isPlaying = true;
        } else {
            binding2.slidingPanel.setEnabled(true);
            binding2.trashIcon.setEnabled(true);
            binding2.editIcon.setEnabled(true);
            binding2.syncIcon.setEnabled(true);
            binding2.coverImage.setEnabled(true);
            hasPending = true;
            if (isPlaying) {
                binding2.trashIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                binding2.editIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                binding2.syncIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
            } else {
                binding2.trashIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                binding2.editIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                binding2.syncIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
            }
            // hasPageId is used up here. The next call runs the first branch unless something sets
            // it again.
            hasPageId = false;
            // The panel state is checked now, not when the runnable fires 1000 ms later. A panel
            // hidden during that second is still set to EXPANDED.
            if (binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN
                    && binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    }
                }, 1000);
            }
            lastAction = "getSleepTimerState";
            if (audioService != null) {
                // isSeeking guards the colour change, so it is applied once while a sleep timer
                // has seconds left. It is not reset here.
                if (audioService.sleepSecondsLeft != 0 && !isSeeking) {
                    isSeeking = true;
                    binding2.pauseButton.setTextColor(getResources().getColor(R.color.material_red_300));
                }
            } else {
                bindAudioService();
            }
        }
        // This cancels a hide queued earlier, so the controls set up above are not hidden by it.
        if (handler != null && hideRunnable != null)
            handler.removeCallbacks(hideRunnable);
    }

    /**
     * The imageUrl parameter shadows the field of the same name, and a null value is sent as an
     * empty id. outSide is only stored in dialogCancelable; the dialog itself is always
     * cancelable.
     */
    public void showProgressAndLoad(String imageUrl, boolean outSide) {
        this.dialogCancelable = outSide;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setCancelable(true)
                .setView(R.layout.progress_dialog);
        dialog = alertDialogBuilder.create();
        dialog.show();
        FavoritesViewModel viewModel = viewModel2;
        String id = imageUrl == null ? "" : imageUrl;
        // viewModel2 must already be set.
        LiveData data = viewModel.repository.getQuestion(id);
        viewModel.questions.addSource(data, new QuestionListObserver(viewModel, data));
    }

    public final void setupCurveList() {
        // initialize your RecyclerView
        recyclerView = new CurveRecyclerView(this);
        // Clearing emptyFrame first keeps only one list inside it when this method runs again.
        binding2.emptyFrame.removeAllViews();
        // The negative right margin pushes part of the list past the frame's right edge.
        matchParentParams.rightMargin = -1 * (int) AppUtils.dpToPx(25.0F);
        binding2.emptyFrame.addView(recyclerView, matchParentParams);
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        // With clipToPadding off, items are still drawn while they sit inside the top and bottom
        // padding.
        recyclerView.setPadding(0, (int) AppUtils.dpToPx(120.0F), 0, (int) AppUtils.dpToPx(120.0F));
        recyclerView.setCenterEdgeItems(true);
        // The views of the previous layout manager are removed before it is replaced.
        if (layoutManager != null)
            layoutManager.removeAllViews();
        layoutManager = new HalfCurveLayoutManager(this, 4.5f);
        recyclerView.setLayoutManager(layoutManager);
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so this work runs once scrolling and
                // snapping have settled, not on every scroll step.
                if (newState == 0) {
                    try {
                        List<RadioIconsModel> userList;
                        // listType picks the source list: 1 for categoryRadioList, 2 for
                        // categoryList1, and any other value for categoryList2.
                        if (listType == 1)
                            userList = categoryRadioList;
                        else if (listType == 2)
                            userList = categoryList1;
                        else userList = categoryList2;
                        // Images and title reload only when the centred item changed since the
                        // last idle state.
                        if (currentTrackIndex != layoutManager.centerPosition) {

                            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
                            builder.showImageForEmptyUri(R.drawable.trans_rect_frame);
                            builder.showImageOnFail(R.drawable.trans_rect_frame);
                            builder.resetViewBeforeLoading(true);
                            builder.cacheInMemory(true);
                            builder.cacheOnDisk(true);
                            builder.displayer(new FadeInBitmapDisplayer(100));
                            DisplayImageOptions options = builder.build();

                            if (binding2.iconImage.getVisibility() == View.VISIBLE)
                                ImageLoader.getInstance().loadImage(userList.get(layoutManager.centerPosition).getCoverimage(), new ImageLoadingListener() {
                                    @Override
                                    public void onLoadingStarted(String imageUri, View view) {

                                    }

                                    @Override
                                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                        // On failure the icon is cleared rather than left showing
                                        // the previous item.
                                        binding2.iconImage.setImageBitmap(null);
                                    }

                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                        Blurry.Composer builder = Blurry.with(ChannelPage.this);
                                        builder.async();

                                        int overlayColor = getResources().getColor(R.color.black_transparent_70);

                                        builder.color(overlayColor);

                                        builder.radius(15);
                                        builder.sampling(1);
                                        builder.from(loadedImage).into(binding2.iconImage);
                                    }

                                    @Override
                                    public void onLoadingCancelled(String imageUri, View view) {

                                    }
                                });
                            ImageLoader.getInstance().displayImage(userList.get(layoutManager.centerPosition).getCoverimage(), binding2.avatarImage, options);
                            binding2.subtitleText.setText(userList.get(layoutManager.centerPosition).getName());
                        }
                        currentTrackIndex = layoutManager.centerPosition;
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }
        };

        recyclerView.addOnScrollListener(onScrollListener);
    }

    public final void showLandingPage() {
        binding2.drawerLayout.setDrawerLockMode(1);
        // An existing fragment is reused only if it is both added and hidden. In any other case a
        // new LandingFrag replaces the reference and is added with the tag "landingFrag".
        if (landingFrag != null && landingFrag.isHidden() && landingFrag.isAdded()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.show(landingFrag);
            ft.commit();
            binding2.previewCard.setVisibility(View.GONE);
            if (binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN)
                landingFrag.setMarginState(0);
        } else {
            landingFrag = new LandingFrag();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.mainFrame, landingFrag, "landingFrag");
            ft.commit();
            // Shortcut extras are read only when a new fragment is created, so a reused fragment
            // never receives them. Missing string extras arrive as null.
            if (getIntent().getBooleanExtra("isFrom_shortcut", false)) {
                // When shortcut_page_type is false, the radio id is passed as an empty string.
                if (getIntent().getBooleanExtra("shortcut_page_type", false)) {
                    landingFrag.setSwitchToPageFromShortcut(true, getIntent().getStringExtra("shortcut_page_id"), getIntent().getStringExtra("shortcut_page_title"),
                            getIntent().getStringExtra("shortcut_radio_id"), getIntent().getBooleanExtra("shortcut_is_program", false), getIntent().getStringExtra("voiceSearchText"));
                } else {
                    landingFrag.setSwitchToPageFromShortcut(false, getIntent().getStringExtra("shortcut_page_id"), getIntent().getStringExtra("shortcut_page_title"),
                            "", getIntent().getBooleanExtra("shortcut_is_program", false), getIntent().getStringExtra("voiceSearchText"));
                }
            }
        }
    }

    public final void setupSearchBar() {
        binding2.searchView.setHint(getResources().getString(R.string.doSearchHintText));
        binding2.searchView.setCloseOnTintClick(true);
        binding2.searchView.setSearchBarHeight((int) AppUtils.dpToPx(56.0f));
        binding2.searchView.setShouldAnimate(true);
        binding2.searchView.setSuggestionBackground(R.color.white);
        binding2.searchView.setSearchBarColor(getResources().getColor(R.color.white));
        binding2.searchView.setBackgroundColor(getResources().getColor(R.color.full_transparent));
        binding2.searchView.setSearchBackListener(new SearchBackListener(this));
        binding2.searchView.setOnQueryTextListener(new SearchQueryListener(this));
        binding2.searchView.setSearchViewListener(new SearchViewStateListener(this));
        binding2.flagIcon.setOnClickListener(new SearchClickListener(this));
    }

    public void showReminder(ReminderModel_Save save, RadioIconsModel currentPlayModel) {
        setShowOverLockScreen(false);
        // With no current model, the reminder opens with every channel field null.
        if (currentPlayModel != null)
            reminderFrag = ReminderFrag.newInstance(save, currentPlayModel.getTitle(), currentPlayModel.getId(), currentPlayModel.getCurrentmmcode(), currentPlayModel.getName(), currentPlayModel.getLogo(), false,reminderCallback);
        else
            reminderFrag = ReminderFrag.newInstance(save, null, null, null, null, null, false,reminderCallback);
        reminderFrag.show(getSupportFragmentManager(), "reminder");
    }

    /**
     * Rebuilds the ExoPlayer for the current playerModel item, inflates the matching player layout
     * and starts the per-second label refresh.
     */
    public void startPlayer() {
        try {
            View view;
            TransitionSet set = new TransitionSet();
            set.setOrdering(0);
            set.addTransition(new ChangeBounds()
                    .setDuration(100)
                    .setInterpolator(new LinearInterpolator()));
            TransitionManager.beginDelayedTransition(binding2.errorFrame, set);
            // A non-null playerView means a player was built before, so it is stopped with a state
            // reset and released before a new one is created.
            if (playerView != null) {
                playerView.removeAllViewsInLayout();
                exoPlayer.stop(true);
                exoPlayer.release();
            }
            // The live layout is chosen by a case-insensitive "live" match, and the same inflated
            // view supplies the fsBtn and reLiveBtn looked up below.
            if (playerModel.getType().equalsIgnoreCase("live"))
                view = LayoutInflater.from(this).inflate(R.layout.player_view_live, binding2.errorFrame, false);
            else
                view = LayoutInflater.from(this).inflate(R.layout.player_view, binding2.errorFrame, false);
            ImageLoader.getInstance().displayImage(playerModel.getImage(), binding2.moreIcon);
            binding2.qualityLabel.setText(playerModel.getTitle());
            binding2.errorFrame.removeAllViewsInLayout();
            binding2.errorFrame.addView(view);
            playerView = view.findViewById(R.id.player);
            // Fast-forward jumps 30 s and rewind jumps 10 s. The built-in controller stays hidden
            // until re-live enables it.
            playerView.setFastForwardIncrementMs(30 * 1000);
            playerView.setRewindIncrementMs(10 * 1000);
            playerView.setUseController(false);
            playerView.setKeepScreenOn(true);
            // isSeeking gates both the per-second refresh and the re-live button. It is set before
            // either can run.
            isSeeking = true;
            binding2.placeholderView.setVisibility(View.GONE);
            renderersFactory = new DefaultRenderersFactory(this);
            trackSelectionFactory = new AdaptiveTrackSelection.Factory();
            trackSelector = new DefaultTrackSelector(trackSelectionFactory);
            DefaultLoadControl loadControl = new DefaultLoadControl();
            exoPlayer = new SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
            playerView.setPlayer(exoPlayer);
            bandwidthMeter = new DefaultBandwidthMeter();
            dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "BraravexAndroidApp"), bandwidthMeter);
            // Plays the HLS stream of the item at currentIndex. The index must be within
            // playerModel.items, or the call throws and lands in the catch below.
            mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(playerModel.items.get(currentIndex).getPlayUrl()));
            // Both flags reset position and state, so nothing carries over from an earlier media
            // source.
            exoPlayer.prepare(mediaSource, true, true);
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.addListener(new Player.EventListener() {

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // While buffering, the three play/pause buttons are disabled. Any state other
                    // than ENDED re-enables them, and ENDED leaves them as they were.
                    if (playbackState == Player.STATE_BUFFERING) {
                        binding2.uploadProgress.start();
                        binding2.downloadProgress.start();
                        binding2.trashIcon.setEnabled(false);
                        binding2.editIcon.setEnabled(false);
                        binding2.syncIcon.setEnabled(false);
                    } else if (playbackState == Player.STATE_ENDED) {
                        // Only when gotoAudio is exactly "1" does the end of playback offer
                        // switching to the audio player.
                        if (playerModel.getGotoAudio() != null && playerModel.getGotoAudio().equals("1")) {
                            Dialog dialog = new AlertDialog.Builder(ChannelPage.this,R.style.AlertDialogTheme)
                                    .setMessage("اجرای پخش کننده صوتی این محتوا")
                                    .setPositiveButton("تایید", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            exoPlayer.stop();
                                            binding2.errorFrame.removeAllViews();
                                            binding2.errorFrame.setVisibility(View.GONE);
                                            binding2.favoriteIcon.setVisibility(View.GONE);
                                            binding2.queueFrame.setVisibility(View.GONE);
                                            binding2.trashIcon.setEnabled(true);
                                            binding2.editIcon.setEnabled(true);
                                            binding2.syncIcon.setEnabled(true);
                                            binding2.coverImage.setEnabled(true);
                                            lastAction = "";
                                            binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                                            binding2.pauseButton.setTextColor(getResources().getColor(R.color.white));
                                            // Clearing isSeeking here stops the refresh loop and
                                            // disables the re-live button.
                                            isSeeking = false;
                                            hasHomeFlag = false;
                                            isPlaying=false;
                                            // The detail view opens only for a non-null, non-empty
                                            // audio URL. Otherwise the video is simply closed.
                                            if (playerModel.getAudioUrlAdd() != null && !playerModel.getAudioUrlAdd().isEmpty())
                                              showDetailFragment(false, playerModel.getAudioUrlAdd(), playerModel.getItemid(),"");
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeButton("انصراف", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    }).create();
                            dialog.setCancelable(true);
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                        }
                        // When playback ends and retryCount is 1 or 2, playback restarts from the
                        // default position. Any other value leaves the player ended.
                        if (retryCount == 1 || retryCount == 2) {
                            exoPlayer.seekToDefaultPosition();
                            exoPlayer.setPlayWhenReady(true);
                        }
                    } else {
                        binding2.uploadProgress.stop();
                        binding2.downloadProgress.stop();
                        binding2.trashIcon.setEnabled(true);
                        binding2.editIcon.setEnabled(true);
                        binding2.syncIcon.setEnabled(true);

                    }

                    // The button icons follow playWhenReady, not the playback state. They show
                    // pause even while buffering if play has been requested.
                    if (playWhenReady) {
                        binding2.trashIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                        binding2.editIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                        binding2.syncIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                        isLivePlaying = true;
                    } else {
                        binding2.trashIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                        binding2.editIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                        binding2.syncIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                        isLivePlaying = false;
                    }

                }
            });
            isLive = playerModel.getType().equals("live");
            // The duration may still be unknown right after prepare. The per-second refresh
            // overwrites these labels once it runs.
            binding2.speedLabel.setText(AppUtils.formatTime(exoPlayer.getDuration()));
            binding2.durationText.setText(AppUtils.formatTime(0l));
            binding2.sizeLabel.setText(AppUtils.formatTime(exoPlayer.getDuration()));
            binding2.dateText.setText(AppUtils.formatTime(0l));
            binding2.trashIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
            binding2.editIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
            binding2.syncIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
            isLivePlaying = true;
            // Cancels the previous refresh loop before a new one is created. Otherwise two loops
            // would keep reposting and updating the same labels.
            if (handler != null && hideRunnable != null)
                handler.removeCallbacks(hideRunnable);
            // Refreshes the time labels and the progress every second while the player is active
            hideRunnable = new Runnable() {
                @Override
                public void run() {
                    // The loop reposts itself only while isSeeking is true. Clearing isSeeking, as
                    // the audio switch does, stops it after its next run.
                    if (isSeeking) {
                        long currentPosition = exoPlayer.getCurrentPosition();
                        long duration = exoPlayer.getDuration();
                        binding2.speedLabel.setText(AppUtils.formatTime(duration));
                        binding2.durationText.setText(AppUtils.formatTime(currentPosition));
                        binding2.sizeLabel.setText(AppUtils.formatTime(duration));
                        binding2.dateText.setText(AppUtils.formatTime(currentPosition));
                        // Progress is a percentage, e.g. position 30000 ms of 120000 ms gives 25.
                        // Float division never throws: a zero duration yields Infinity or NaN,
                        // which the int cast turns into Integer.MAX_VALUE or 0.
                        binding2.volumeSeekBar.setProgress((int) ((currentPosition * 100f) / duration));
                        if (autoTextFrag != null && autoTextFrag.isVisible())
                            autoTextFrag.setParams(currentPosition, duration);
                        handler.postDelayed(this, 1 * 1000);
                    }
                }
            };

            // The handler is bound to the looper of the calling thread, so the refresh runs on
            // that thread.
            handler = new Handler();
            handler.postDelayed(hideRunnable, 1 * 1000);
            // Layout adjustments apply only the first time the frame becomes visible. Later calls
            // keep the existing layout.
            if (binding2.errorFrame.getVisibility() != View.VISIBLE) {
                binding2.errorFrame.setVisibility(View.VISIBLE);
                binding2.favoriteIcon.setVisibility(View.VISIBLE);
                if (playerModel.getGotoAudio() != null && playerModel.getGotoAudio().equals("1")) {
                    binding2.queueFrame.setVisibility(View.VISIBLE);
                    ((FrameLayout.LayoutParams) binding2.panelBottomRow.getLayoutParams()).bottomMargin = (int) AppUtils.dpToPx(270.0f);
                } else
                    ((FrameLayout.LayoutParams) binding2.panelBottomRow.getLayoutParams()).bottomMargin = (int) AppUtils.dpToPx(220.0f);
                binding2.speakerIcon.setVisibility(View.GONE);
                binding2.recyclerList.setVisibility(View.GONE);
                binding2.playlistFrame.setVisibility(View.GONE);
            }
            // After one second, the panel is revealed collapsed only if it is still hidden, so a
            // panel the user already opened is left alone.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (binding2.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN)
                        binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
            }, 1000);
            ImageView fsBtn = view.findViewById(R.id.fsBtn);
            ImageView reLiveBtn = view.findViewById(R.id.reLiveBtn);
            fsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restores portrait, non-fullscreen layout and sizes the frame inside the
                    // screen margins.
                    binding2.slidingPanel.setTouchEnabled(true);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        playerView.setBackgroundColor(Color.TRANSPARENT);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding2.errorFrame.getLayoutParams();
                        params.height = footerHeight + collapsedHeight;
                        // The padding terms cancel, leaving the screen width minus 4 * smallMargin.
                        // For example, 1080 - 40 = 1040 with smallMargin 10, and the two 2 *
                        // smallMargin side margins fill the remaining 40.
                        params.width = ((displayMetrics.widthPixels - playerBoxHeight) - 4*smallMargin) + playerBoxHeight;
                        params.leftMargin =   2*smallMargin;
                        params.rightMargin =  2*smallMargin;
                        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) binding2.panelBottomRow.getLayoutParams();
                        FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) binding2.favoriteIcon.getLayoutParams();
                        if (playerModel.getGotoAudio() != null && playerModel.getGotoAudio().equals("1")) {
                            params3.gravity = (Gravity.TOP | Gravity.RIGHT);
                            // Uses the frame's top margin as it stands before it is reset just
                            // below; when a valid ratio is present, that branch recomputes this
                            // from the new top margin.
                            params3.topMargin = (int) (params.topMargin + expandedHeight - AppUtils.dpToPx(10.0f));
                            params3.rightMargin = (int) params.rightMargin;
                        }
                        params.topMargin = (int) AppUtils.dpToPx(80.0f) - (int) AppUtils.dpToPx(5.0f);
                        if (playerModel != null && playerModel.getRatio() != null && !playerModel.getRatio().isEmpty()) {
                            // The ratio must be "w:h" with two integer parts and a non-zero second
                            // part. A non-numeric part throws NumberFormatException and a zero
                            // second part throws ArithmeticException.
                            if (playerModel.getRatio().split(":").length == 2) {
                                int h2 = params.height;
                                int v1 = Integer.parseInt(playerModel.getRatio().split(":")[0]);
                                int v2 = Integer.parseInt(playerModel.getRatio().split(":")[1]);
                                // The padding terms cancel, so the width is height * w / h in
                                // integer math, multiplied first. For "16:9" and a height of 540,
                                // the width is 960.
                                params.width = h2 * v1 / v2 - playerBoxHeight + playerBoxHeight;
                                // Centres the frame. For a screen 1080 wide and a 960-wide frame,
                                // the right margin is (1080 - 960) / 2 = 60.
                                params.rightMargin = ((displayMetrics.widthPixels - (footerHeight + collapsedHeight) * v1 / v2)) / 2;
                                params3.topMargin = (int) (params.topMargin + expandedHeight - AppUtils.dpToPx(10.0f));
                                params3.rightMargin = (int) params.rightMargin;
                            }
                        }
                        binding2.favoriteIcon.setVisibility(View.VISIBLE);
                        if (playerModel.getGotoAudio() != null && playerModel.getGotoAudio().equals("1")) {
                            binding2.queueFrame.setVisibility(View.VISIBLE);
                            ((FrameLayout.LayoutParams)binding2.panelBottomRow.getLayoutParams()).bottomMargin=(int) AppUtils.dpToPx(270.0f);
                        } else{
                            ((FrameLayout.LayoutParams)binding2.panelBottomRow.getLayoutParams()).bottomMargin=(int) AppUtils.dpToPx(220.0f);
                        }
                        binding2.errorFrame.setLayoutParams(params);
                        playerView.setUseController(false);
                }
            });
            reLiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-live works only while isSeeking is true. It reloads the current item and
                    // enables the on-screen controller.
                    if (isSeeking) {
                        showItem(currentIndex);
                        playerView.setUseController(true);
                    }
                }
            });
        } catch (Exception e) {
            // Any failure during setup is recorded in Crashlytics and swallowed, so the player may
            // be left partly built.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void showReminderFragment() {
        allReminderFrag = new AllReminderFrag();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);
        transaction.add(R.id.mainFrame, allReminderFrag);
        transaction.commitAllowingStateLoss();
    }


    /**
     * Reports whether any running service has this exact fully qualified class name.
     * Integer.MAX_VALUE puts no cap on the list, and the loop keeps going after a match, so every
     * service gets logged.
     */
    public final boolean isServiceRunning(String serviceName) {
        boolean serviceRunning = false;
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> l = am.getRunningServices(Integer.MAX_VALUE);

        Iterator<ActivityManager.RunningServiceInfo> i = l.iterator();
        while (i.hasNext()) {
            ActivityManager.RunningServiceInfo runningServiceInfo = i.next();
            Log.d("appServiceName", "serv=" + runningServiceInfo.service.getClassName() + "  srv2=" + serviceName);

            if (runningServiceInfo.service.getClassName().equals(serviceName)) {
                serviceRunning = true;
            }


        }
        return serviceRunning;
    }

    public void selectMedia(String selectionType, String title) {
        try {


            // Stored before the switch, so it changes even when a branch returns early to ask for
            // permission or when the type matches no case.
            channelId2 = title;
            String activity = selectionType;
            switch (activity) {
                case "image":
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // When a permission is missing, this call only asks for it and returns
                        // without opening a picker. Each permission request (85, 78, 75) and each
                        // result (87, 89, 91) uses its own code so the callbacks can tell them
                        // apart.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 85);
                        return;
                    }

                    CropImageOptions options = new CropImageOptions();
                    options.cropShape = CropImageView.CropShape.RECTANGLE;
                    options.activityTitle = "برش عکس";
                    options.cropMenuCropButtonTitle = "تایید";

                    options.outputCompressFormat = Bitmap.CompressFormat.PNG;
                    options.guidelines = CropImageView.Guidelines.ON;

                    Intent intent = new Intent();
                    intent.setClass(this, CropImageActivity.class);
                    Bundle bundle = new Bundle();
                    // A null source leaves choosing the image to the crop activity.
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                    intent.putExtra("bundle", bundle);
                    startActivityForResult(intent, 87);


                    break;
                case "sound":
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 78);
                        return;
                    }

                    Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);


                    startActivityForResult(intent1, 89);

                    break;
                case "file":
                    // Unlike the image and sound branches, this one does not check storage
                    // permission.
                    Intent intent2 = new Intent(getApplicationContext(), FileChooser.class);
                    // 0 selects single-file mode in the file chooser
                    intent2.putExtra("SELECTION_MODE", 0);
                    startActivityForResult(intent2, 91);

                    break;
                case "record":
                    // Errors here are only printed and never reach the outer logError handler.
                    try {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                                != PackageManager.PERMISSION_GRANTED) {
                            // Request audio recording permission
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.RECORD_AUDIO},
                                    75);
                            return;
                        }
                        // Recording opens no picker. It shows the send panel and passes "record"
                        // with no file to the fragment.
                        sendFileView.setVisibility(View.VISIBLE);
                        sendFileView.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));

                        SendFileFrag mFragment = (SendFileFrag) getSupportFragmentManager().findFragmentById(R.id.sendFileFrag);
                        // If the fragment is not attached, the panel still appears but nothing is
                        // passed on.
                        if (mFragment != null) {
                            mFragment.showSelectedFile("record", null, title);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;
            }
        } catch (Exception e) {
            TextBuilder.logError(e, e);
        }

    }

    /*
     * The activity behind the channel player: a sliding panel holding the player, a right-hand drawer
     * of channel icons, and fragments shown over mainFrame. Audio playback lives in BackAudioService.
     * Every command that needs the service first writes its name to lastAction and its argument to a
     * field. It then either calls the bound service directly or calls bindAudioService, in which case
     * onServiceConnected replays the command from those fields.
     */
    /**
     * Wires every listener of the player, drawer and panel, and creates serviceIntent and
     * serviceConnection. binding2 must be set before the call. The other views, audioManager and
     * the calendars are read only when a listener fires, so they must be set by then.
     */
    public final void setupClickListeners() {
        binding2.seekBar.setOnSeekBarChangeListener(new TimeShiftSeekListener(this));
        binding2.resumeOverlayButton.setOnClickListener(view -> {
            binding2.resumeOverlay.setVisibility(View.GONE);
            binding2.resumeOverlayShade.setVisibility(View.GONE);
            binding2.historyFrame.setVisibility(View.VISIBLE);
            binding2.panelBottomRow.setVisibility(View.VISIBLE);
        });
        binding2.tokenButton.setOnClickListener(view ->
                Toast.makeText(ChannelPage.this, UserPreferences.getStringPreference("SaveUserToken"),
                        Toast.LENGTH_LONG).show());
        binding2.lockIcon.setOnClickListener(view -> openWebPage(playerModel.getQuestionURL(), true));
        // Toggles the auto-text view. An already added fragment is shown again with fresh text;
        // otherwise a new one is added to autoTextFrame. The text is abstract, newline,
        // description, and a null part becomes "null" in the concatenation. currentIndex must be a
        // valid item index.
        binding2.titleText.setOnClickListener(view -> {
            if (binding2.contentFrame.getVisibility() == View.VISIBLE) {
                hideFragment();
            } else {
                binding2.contentFrame.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this,
                        R.anim.fast_fade_in));
                binding2.contentFrame.setVisibility(View.VISIBLE);
                if (autoTextFrag != null && autoTextFrag.isAdded()) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
                    transaction.show(autoTextFrag);
                    transaction.commit();
                    autoTextFrag.setBasicParams(playerModel.getAbst() + "\n" + playerModel.getDesc(),
                            playerModel.getItems().get(currentIndex));
                } else {
                    autoTextFrag = AutoTextFrag.newInstance(playerModel.getAbst() + "\n" + playerModel.getDesc(),
                            playerModel.getItems().get(currentIndex));
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
                    transaction.add(R.id.autoTextFrame, autoTextFrag);
                    transaction.commit();
                }
            }
        });
        // A visible menu is closed instead. Otherwise the landing fragment is shown again only if
        // it was already added; nothing happens when it was never created. 5 is Gravity.RIGHT.
        binding2.cardContainer.setOnClickListener(view -> {
            if (binding2.divider.getVisibility() == View.VISIBLE) {
                hideMenu();
            } else if (landingFrag != null && landingFrag.isAdded()) {
                binding2.drawerLayout.closeDrawer(5, false);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                transaction.show(landingFrag);
                transaction.commit();
                binding2.previewCard.setVisibility(View.GONE);
                handleAction("landing");
                // setMarginState(0) matches what the COLLAPSED and EXPANDED states set; HIDDEN
                // uses 8.
                if (binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
                    landingFrag.setMarginState(0);
                }
            }
        });
        binding2.downloadIcon.setOnClickListener(view -> {
            RadioIconsModel model = radioIcons;
            if (model != null && model.getFollowUrl() != null && !radioIcons.getFollowUrl().isEmpty()) {
                binding2.bufferProgress.start();
                FavoritesViewModel viewModel = viewModel2;
                String followUrl = radioIcons.getFollowUrl();
                boolean follow = !"1".equalsIgnoreCase(model.getIsFollowed());
                String url = followUrl.startsWith("http://") || followUrl.startsWith("https://")
                        ? followUrl : "https://" + followUrl;
                LiveData data = viewModel.repository.setFollow(url, follow ? "1" : "0");
                viewModel.follow.addSource(data, new FollowObserver(viewModel, data));
            }
        });
        // In live mode the bar jumps to its secondary progress, and the position becomes start
        // plus that percentage of durationMs2: 80 with 3,600,000 ms gives start + 2,880,000.
        // shiftStartCalendar then lies getTsDuration() seconds earlier; a null or non-numeric
        // value makes Long.parseLong throw. Outside live mode the position is set to liveCalendar
        // and the bar to 100.
        binding2.rewindButton.setOnClickListener(view -> {
            if (isLive) {
                int secondaryProgress = binding2.seekBar.getSecondaryProgress();
                binding2.seekBar.setProgress(secondaryProgress);
                positionCalendar.setTimeInMillis(startCalendar.getTimeInMillis()
                        + (long) (secondaryProgress / 100.0F * durationMs2));
                shiftStartCalendar.setTimeInMillis(positionCalendar.getTimeInMillis()
                        - Long.parseLong(playlistModel.getTsDuration()) * 1000L);
            } else {
                binding2.seekBar.setProgress(100);
                positionCalendar.setTimeInMillis(liveCalendar.getTimeInMillis());
            }
            lastAction = "liveAction";
            liveCommand = "goLive";
            if (audioService != null) {
                audioService.seekToLiveOrStart("goLive");
            } else {
                bindAudioService();
            }
        });
        // Moves the bar to bufferPercent and sends the gap from elapsedPercent as a relative seek.
        // bufferPercent 90, elapsedPercent 60 and durationMs2 3,600,000 give +1,080,000 ms; the
        // seek is negative when elapsedPercent is larger. The value is kept in lastPosition so a
        // deferred "liveTimeShift" sends the same offset.
        binding2.arrowIcon.setOnClickListener(view -> {
            binding2.seekBar.setProgress(bufferPercent);
            PersianCalendar calendar = positionCalendar;
            long startMillis = startCalendar.getTimeInMillis();
            calendar.setTimeInMillis(startMillis + (long) (bufferPercent / 100.0F * durationMs2));
            lastAction = "liveTimeShift";
            long shift = lastPosition = (long) ((bufferPercent - elapsedPercent) / 100.0F * durationMs2);
            if (audioService != null) {
                audioService.seekRelative(shift);
            } else {
                bindAudioService();
            }
        });
        // Moves 30 s ahead and recomputes the bar as |elapsedMs / durationMs2 * 100|: 900,000 of
        // 3,600,000 gives 25. Both branches do the same. A durationMs2 of 0 makes the quotient
        // infinite or NaN. The int cast turns that into Integer.MAX_VALUE or 0, which setProgress
        // clamps to the bar's range.
        binding2.sleepButton.setOnClickListener(view -> {
            if (isLive) {
                positionCalendar.setTimeInMillis(positionCalendar.getTimeInMillis() + 30000L);
                elapsedMs = positionCalendar.getTimeInMillis() - startCalendar.getTimeInMillis();
                int progress = (int) Math.abs(elapsedMs / durationMs2 * 100.0F);
                binding2.seekBar.setProgress(progress);
            } else {
                positionCalendar.setTimeInMillis(positionCalendar.getTimeInMillis() + 30000L);
                elapsedMs = positionCalendar.getTimeInMillis() - startCalendar.getTimeInMillis();
                int progress = (int) Math.abs(elapsedMs / durationMs2 * 100.0F);
                binding2.seekBar.setProgress(progress);
            }
            lastAction = "liveTimeShift";
            lastPosition = 30000L;
            if (audioService != null) {
                audioService.seekRelative(30000L);
            } else {
                bindAudioService();
            }
        });
        // Same as the live forward button, 10 s back. Math.abs turns a position before
        // startCalendar into a positive percentage.
        binding2.speedButton.setOnClickListener(view -> {
            if (isLive) {
                positionCalendar.setTimeInMillis(positionCalendar.getTimeInMillis() - 10000L);
                elapsedMs = positionCalendar.getTimeInMillis() - startCalendar.getTimeInMillis();
                int progress = (int) Math.abs(elapsedMs / durationMs2 * 100.0F);
                binding2.seekBar.setProgress(progress);
            } else {
                positionCalendar.setTimeInMillis(positionCalendar.getTimeInMillis() - 10000L);
                elapsedMs = positionCalendar.getTimeInMillis() - startCalendar.getTimeInMillis();
                int progress = (int) Math.abs(elapsedMs / durationMs2 * 100.0F);
                binding2.seekBar.setProgress(progress);
            }
            lastAction = "liveTimeShift";
            lastPosition = -10000L;
            if (audioService != null) {
                audioService.seekRelative(-10000L);
            } else {
                bindAudioService();
            }
        });
        // An empty listener makes the view clickable, so taps on it are consumed instead of
        // reaching views underneath.
        binding2.playerTouchBlocker.setOnClickListener(view -> {
        });
        binding2.logoImage.setOnClickListener(view -> {
            binding2.overlayFrame.setVisibility(View.VISIBLE);
            binding2.overlayFrame.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_in));
        });
        binding2.shadowImage.setOnClickListener(view -> {
            binding2.overlayFrame.setVisibility(View.GONE);
            binding2.overlayFrame.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_out));
        });
        // Shares only when a share link exists. The text is page type, title and link, joined by "
        // \n".
        binding2.shareButton.setOnClickListener(view -> {
            if (playerModel.getShareLink() != null && !playerModel.getShareLink().isEmpty()) {
                String shareText = playerModel.getPageType() + " \n" + playerModel.getTitle() + " \n"
                        + playerModel.getShareLink();
                Activity activity = ChannelPage.this;
                ShareCompat.IntentBuilder.from(activity)
                        .setType("text/plain")
                        .setChooserTitle("\u0627\u0634\u062a\u0631\u0627\u06a9 \u0635\u062f\u0627 \u0628\u0627:")
                        .setText(shareText)
                        .startChooser();
            } else {
                Toast.makeText(ChannelPage.this,
                        "\u0627\u0645\u06a9\u0627\u0646 \u0627\u0634\u062a\u0631\u0627\u06a9 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f",
                        Toast.LENGTH_LONG).show();
            }
        });
        // Opens the page through ACTION_VIEW, with page id, item id, the saved user value and
        // start time as query parameters in that order.
        binding2.stopIcon.setOnClickListener(view -> {
            String url = new StringBuilder("https://feedback.example/assesmentweb/?c=")
                    .append(playerModel.getPageId()).append("&m=").append(playerModel.getItemid())
                    .append("&u=").append(UserPreferences.getStringPreference("SaveUserToken")).append("&sd=")
                    .append(playerModel.getStartTime()).toString();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        });
        // Mode 1 tints the icon red. Mode 2 swaps in the repeat-one icon without changing the
        // tint, so it stays red. Only the return to 0 restores white. The service reads repeatMode
        // directly, or through the "repeat" command after a bind.
        binding2.starIcon.setOnClickListener(view -> {
            // cycles 0 (off) -> 1 (repeat all) -> 2 (repeat one) -> 0
            int mode = repeatMode;
            if (mode != 0) {
                if (mode != 1) {
                    if (mode == 2) {
                        repeatMode = 0;
                        binding2.starIcon.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this,
                                android.R.anim.fade_in));
                        binding2.starIcon.setImageResource(R.drawable.ic_repeat_black_24dp);
                        binding2.starIcon.setColorFilter(getResources().getColor(R.color.white));
                        Toast.makeText(ChannelPage.this,
                                "\u062a\u06a9\u0631\u0627\u0631 \u0628\u06cc \u0627\u0646\u062a\u0647\u0627 \u063a\u06cc\u0631 \u0641\u0639\u0627\u0644 \u0634\u062f",
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    repeatMode = 2;
                    binding2.starIcon.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this,
                            android.R.anim.fade_in));
                    binding2.starIcon.setImageResource(R.drawable.ic_repeat_one_black_24dp);
                    Toast.makeText(ChannelPage.this,
                            "\u062a\u06a9\u0631\u0627\u0631 \u0628\u06cc \u0627\u0646\u062a\u0647\u0627\u06cc \u0627\u06cc\u0646 \u0635\u062f\u0627 \u0641\u0639\u0627\u0644 \u0634\u062f",
                            Toast.LENGTH_LONG).show();
                }
            } else {
                repeatMode = 1;
                binding2.starIcon.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this,
                        android.R.anim.fade_in));
                binding2.starIcon.setImageResource(R.drawable.ic_repeat_black_24dp);
                binding2.starIcon.setColorFilter(getResources().getColor(R.color.material_red_600));
                Toast.makeText(ChannelPage.this,
                        "\u062a\u06a9\u0631\u0627\u0631 \u0628\u06cc \u0627\u0646\u062a\u0647\u0627\u06cc \u0647\u0645\u0647 \u0635\u062f\u0627\u0647\u0627\u06cc \u0645\u062c\u0645\u0648\u0639\u0647 \u0641\u0639\u0627\u0644 \u0634\u062f",
                        Toast.LENGTH_LONG).show();
            }
            lastAction = "repeat";
            if (audioService != null) {
                audioService.repeatMode = repeatMode;
            } else {
                bindAudioService();
            }
        });
        binding2.drawerCloseButton.setOnClickListener(view -> binding2.drawerLayout.closeDrawer(5, false));
        // The panel is collapsed unless hidden, and its dragging is turned off before the playlist
        // fragment is added over mainFrame. Nothing in this handler turns dragging back on.
        binding2.playButton.setOnClickListener(view -> {
            if (binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
                binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
            binding2.slidingPanel.setTouchEnabled(false);
            addPlaylistFrag = AddPlaylistFrag.newInstance(playerModel, currentIndex, true);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);
            transaction.add(R.id.mainFrame, addPlaylistFrag);
            transaction.commit();
        });
        binding2.leftRow.setOnClickListener(view -> selectMedia("file", playerModel.getFileSendURL()));
        binding2.centerRow.setOnClickListener(view -> selectMedia("image", playerModel.getFileSendURL()));
        binding2.rightRow.setOnClickListener(view -> selectMedia("record", playerModel.getFileSendURL()));
        binding2.footRow.setOnClickListener(view -> selectMedia("sound", playerModel.getFileSendURL()));
        // isSendPanelOpen mirrors the panel's visibility. The overlay and bottom-bar toggles and
        // every settled panel state also close the panel and reset this flag and the tint, so all
        // of them must change together.
        binding2.topBar.setOnClickListener(view -> {
            if (!isSendPanelOpen) {
                isSendPanelOpen = true;
                binding2.controlsRow.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(ChannelPage.this, R.anim.frag_slide_up);
                animation.setInterpolator(new OvershootInterpolator());
                binding2.controlsRow.startAnimation(animation);
                binding2.thumbImage.setColorFilter(getResources().getColor(R.color.material_red_800));
            } else {
                isSendPanelOpen = false;
                binding2.controlsRow.setVisibility(View.GONE);
                Animation animation = AnimationUtils.loadAnimation(ChannelPage.this, R.anim.frag_fade_out);
                animation.setInterpolator(new OvershootInterpolator());
                binding2.controlsRow.startAnimation(animation);
                if (UserPreferences.getNightModeState()) {
                    binding2.thumbImage.setColorFilter(getResources().getColor(R.color.gray_8), PorterDuff.Mode.SRC_ATOP);
                } else {
                    binding2.thumbImage.setColorFilter(getResources().getColor(R.color.gray_80), PorterDuff.Mode.SRC_ATOP);
                }
            }
        });
        // The three tabs set listType to 1, 2 or 3 and build a new adapter over their own list. A
        // tapped icon calls showChannel with that same list and model.itemPosition, so
        // itemPosition must index that list. The drawer closes 300 ms later. Only this tab also
        // points currentRadioIcons at its list.
        binding2.artistLabel.setOnClickListener(view -> {
            listType = 1;
            binding2.sheetRow.setBackgroundResource(R.drawable.radio_frame3);
            binding2.artistLabel.setTextColor(getResources().getColor(R.color.gray_70));
            binding2.genreLabel.setTextColor(getResources().getColor(R.color.white));
            binding2.albumLabel.setTextColor(getResources().getColor(R.color.white));
            List<RadioIconsModel> list = currentRadioIcons = categoryRadioList;
            radioCircleAdapter = new RadioCircleAdapterNew(list, new RadioIconsClickListener() {
                @Override
                public void onClick(RadioIconsModel model) {
                    visible = Boolean.TRUE;
                    binding2.separator.setVisibility(View.GONE);
                    binding2.divider.setVisibility(View.GONE);
                    binding2.iconImage.setVisibility(View.GONE);
                    showChannel(categoryRadioList, model.itemPosition);
                    // 0 is DrawerLayout.LOCK_MODE_UNLOCKED.
                    binding2.drawerLayout.setDrawerLockMode(0);
                    binding2.previewCard.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(() -> binding2.drawerLayout.closeDrawer(5, false), 300L);
                }
            });
            recyclerView.setAdapter(radioCircleAdapter);
        });
        binding2.genreLabel.setOnClickListener(view -> {
            listType = 2;
            binding2.sheetRow.setBackgroundResource(R.drawable.radio_frame2);
            binding2.genreLabel.setTextColor(getResources().getColor(R.color.gray_70));
            binding2.artistLabel.setTextColor(getResources().getColor(R.color.white));
            binding2.albumLabel.setTextColor(getResources().getColor(R.color.white));
            radioCircleAdapter = new RadioCircleAdapterNew(categoryList1, new RadioIconsClickListener() {
                @Override
                public void onClick(RadioIconsModel model) {
                    visible = Boolean.TRUE;
                    binding2.separator.setVisibility(View.GONE);
                    binding2.divider.setVisibility(View.GONE);
                    binding2.iconImage.setVisibility(View.GONE);
                    showChannel(categoryList1, model.itemPosition);
                    binding2.drawerLayout.setDrawerLockMode(0);
                    binding2.previewCard.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(() -> binding2.drawerLayout.closeDrawer(5, false), 300L);
                }
            });
            recyclerView.setAdapter(radioCircleAdapter);
        });
        binding2.albumLabel.setOnClickListener(view -> {
            listType = 3;
            binding2.sheetRow.setBackgroundResource(R.drawable.radio_frame1);
            binding2.albumLabel.setTextColor(getResources().getColor(R.color.gray_70));
            binding2.artistLabel.setTextColor(getResources().getColor(R.color.white));
            binding2.genreLabel.setTextColor(getResources().getColor(R.color.white));
            radioCircleAdapter = new RadioCircleAdapterNew(categoryList2, new RadioIconsClickListener() {
                @Override
                public void onClick(RadioIconsModel model) {
                    visible = Boolean.TRUE;
                    binding2.separator.setVisibility(View.GONE);
                    binding2.divider.setVisibility(View.GONE);
                    binding2.iconImage.setVisibility(View.GONE);
                    showChannel(categoryList2, model.itemPosition);
                    binding2.drawerLayout.setDrawerLockMode(0);
                    binding2.previewCard.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(() -> binding2.drawerLayout.closeDrawer(5, false), 300L);
                }
            });
            recyclerView.setAdapter(radioCircleAdapter);
        });
        // Panel dragging is off while the video fills the screen.
        binding2.favoriteIcon.setOnClickListener(view -> {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            playerView.setBackgroundColor(Color.BLACK);
            binding2.slidingPanel.setTouchEnabled(false);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding2.errorFrame.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.setMargins(0, 0, 0, 0);
            binding2.favoriteIcon.setVisibility(View.GONE);
            binding2.queueFrame.setVisibility(View.GONE);
            binding2.errorFrame.setLayoutParams(layoutParams);
            playerView.setUseController(true);
        });
        // resets a pending like/dislike of a radio item and re-enables both buttons
        controlsRunnable = () -> {
            // Only radio items are touched. A null item type throws into the catch and leaves both
            // buttons as they are. AnimatedVectorDrawable exists only from API 21, so older
            // devices get the static icon.
            try {
                if (playerModel.getItem_Type().equals("radio")) {
                    if (playerModel.getIsliked() != null && playerModel.getIsliked().equals("1")) {
                        playerModel.setIsliked("0");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (UserPreferences.getNightModeState()) {
                                AnimatedVectorDrawable drawable =
                                        (AnimatedVectorDrawable) getDrawable(R.drawable.fill_like_white_anim);
                                binding2.castIcon.setImageDrawable(drawable);
                                drawable.start();
                            } else {
                                AnimatedVectorDrawable drawable =
                                        (AnimatedVectorDrawable) getDrawable(R.drawable.fill_like_anim);
                                binding2.castIcon.setImageDrawable(drawable);
                                drawable.start();
                            }
                        } else {
                            binding2.castIcon.setImageResource(R.drawable.ic_like);
                        }
                    }
                    if (playerModel.getIsdisliked() != null && playerModel.getIsdisliked().equals("1")) {
                        playerModel.setIsdisliked("0");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (UserPreferences.getNightModeState()) {
                                AnimatedVectorDrawable drawable =
                                        (AnimatedVectorDrawable) getDrawable(R.drawable.fill_dislike_white_anim);
                                binding2.likeIcon.setImageDrawable(drawable);
                                drawable.start();
                            } else {
                                AnimatedVectorDrawable drawable =
                                        (AnimatedVectorDrawable) getDrawable(R.drawable.fill_dislike_anim);
                                binding2.likeIcon.setImageDrawable(drawable);
                                drawable.start();
                            }
                        } else {
                            binding2.likeIcon.setImageResource(R.drawable.ic_dislike);
                        }
                    }
                    binding2.likeIcon.setEnabled(true);
                    binding2.castIcon.setEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        // Sends a like only when online and the item is not already liked (isliked "0", null or
        // empty). An item already at "1" gets no reaction. Both buttons are then disabled;
        // controlsRunnable re-enables them for radio items.
        binding2.castIcon.setOnClickListener(view -> {
            boolean connected = AppUtils.isNetworkConnected(ChannelPage.this);
            int reacted = 1;
            if (connected) {
                if (playerModel.getIsliked() != null && !playerModel.getIsliked().isEmpty()) {
                    if (playerModel.getIsliked().equals("0")) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            AnimatedVectorDrawable drawable = (AnimatedVectorDrawable) getDrawable(R.drawable.like_anim);
                            binding2.castIcon.setImageDrawable(drawable);
                            drawable.start();
                        } else {
                            binding2.castIcon.setImageResource(R.drawable.ic_fill_like);
                        }
                        // reacted starts at 1. It stays 1 only when getIsdisliked() is non-null
                        // and equals "1". Otherwise it takes liked, which is
                        // always 0 on this path because isliked is not "1" here.
                        int liked = playerModel.getIsliked() != null && playerModel.getIsliked().equals("1") ? 1 : 0;
                        if (playerModel.getIsdisliked() == null || !playerModel.getIsdisliked().equals("1")) {
                            reacted = liked;
                        }
                        if (playerModel.getItem_Type().equals("radio")) {
                            clickAndDelayRefresh(ChannelPage.this);
                            scheduleRadioRefresh(ChannelPage.this);
                            // The second argument is durationMs in whole seconds: 95,500 ms sends
                            // 95.
                            viewModel2.sendLike(playerModel.getLikeURl(), durationMs / 1000L, reacted);
                        } else {
                            viewModel2.sendLike(playerModel.getLikeURl(), durationMs / 1000L, reacted);
                        }
                        binding2.likeIcon.setEnabled(false);
                        binding2.castIcon.setEnabled(false);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        AnimatedVectorDrawable drawable = (AnimatedVectorDrawable) getDrawable(R.drawable.like_anim);
                        binding2.castIcon.setImageDrawable(drawable);
                        drawable.start();
                    } else {
                        binding2.castIcon.setImageResource(R.drawable.ic_fill_like);
                    }
                    int liked = playerModel.getIsliked() != null && playerModel.getIsliked().equals("1") ? 1 : 0;
                    if (playerModel.getIsdisliked() == null || !playerModel.getIsdisliked().equals("1")) {
                        reacted = liked;
                    }
                    if (playerModel.getItem_Type().equals("radio")) {
                        clickAndDelayRefresh(ChannelPage.this);
                        scheduleRadioRefresh(ChannelPage.this);
                        viewModel2.sendLike(playerModel.getLikeURl(), durationMs / 1000L, reacted);
                    } else {
                        viewModel2.sendLike(playerModel.getLikeURl(), durationMs / 1000L, reacted);
                    }
                    binding2.likeIcon.setEnabled(false);
                    binding2.castIcon.setEnabled(false);
                }
            } else {
                Toast.makeText(ChannelPage.this,
                        "\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0645\u0642\u062f\u0648\u0631 \u0646\u0645\u06cc \u0628\u0627\u0634\u062f",
                        Toast.LENGTH_LONG).show();
            }
        });
        // Mirrors the like button for dislikes; radio items call only onRadioReacted. Unlike the
        // like path, isliked can be "1" here, so reacted is 1 when the item was liked or when the
        // dislike-count rule holds.
        binding2.likeIcon.setOnClickListener(view -> {
            boolean connected = AppUtils.isNetworkConnected(ChannelPage.this);
            int reacted = 1;
            if (connected) {
                if (playerModel.getIsdisliked() != null && !playerModel.getIsdisliked().isEmpty()) {
                    if (playerModel.getIsdisliked().equals("0")) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            AnimatedVectorDrawable drawable = (AnimatedVectorDrawable) getDrawable(R.drawable.dislike_anim);
                            binding2.likeIcon.setImageDrawable(drawable);
                            drawable.start();
                        } else {
                            binding2.likeIcon.setImageResource(R.drawable.ic_fill_dislike);
                        }
                        int liked = playerModel.getIsliked() != null && playerModel.getIsliked().equals("1") ? 1 : 0;
                        if (playerModel.getIsdisliked() == null || !playerModel.getIsdisliked().equals("1")) {
                            reacted = liked;
                        }
                        if (playerModel.getItem_Type().equals("radio")) {
                            scheduleRadioRefresh(ChannelPage.this);
                            viewModel2.sendDislike(playerModel.getDisLikeURL(), durationMs / 1000L, reacted);
                        } else {
                            viewModel2.sendDislike(playerModel.getDisLikeURL(), durationMs / 1000L, reacted);
                        }
                        binding2.likeIcon.setEnabled(false);
                        binding2.castIcon.setEnabled(false);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        AnimatedVectorDrawable drawable = (AnimatedVectorDrawable) getDrawable(R.drawable.dislike_anim);
                        binding2.likeIcon.setImageDrawable(drawable);
                        drawable.start();
                    } else {
                        binding2.likeIcon.setImageResource(R.drawable.ic_fill_dislike);
                    }
                    int liked = playerModel.getIsliked() != null && playerModel.getIsliked().equals("1") ? 1 : 0;
                    if (playerModel.getIsdisliked() == null || !playerModel.getIsdisliked().equals("1")) {
                        reacted = liked;
                    }
                    if (playerModel.getItem_Type().equals("radio")) {
                        scheduleRadioRefresh(ChannelPage.this);
                        viewModel2.sendDislike(playerModel.getDisLikeURL(), durationMs / 1000L, reacted);
                    } else {
                        viewModel2.sendDislike(playerModel.getDisLikeURL(), durationMs / 1000L, reacted);
                    }
                    binding2.likeIcon.setEnabled(false);
                    binding2.castIcon.setEnabled(false);
                }
            } else {
                Toast.makeText(ChannelPage.this,
                        "\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0645\u0642\u062f\u0648\u0631 \u0646\u0645\u06cc \u0628\u0627\u0634\u062f",
                        Toast.LENGTH_LONG).show();
            }
        });
        binding2.infoIcon.setOnClickListener(view -> showDeleteDialog(ChannelPage.this));
        binding2.hintIcon.setOnClickListener(view -> showReminder(null, radioIcons));
        DrawerLayout drawerLayout = binding2.drawerLayout;
        // Ties the drawer visuals to slideOffset (0 closed, 1 open). Background alpha and scale
        // follow it directly. The content scales only above 0.3, so below that it keeps its last
        // scale. The handle gets 1 - slideOffset, so at 0.25 it is at 0.75. The pivot 210dp left
        // of the content makes it grow from that side.
        DrawerLayout.SimpleDrawerListener drawerListener = new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                FrameLayout layout = binding2.miniFrame;
                TransitionSet transitionSet = new TransitionSet();
                transitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER);
                transitionSet.addTransition(new ChangeBounds().setDuration(0L).setInterpolator(new LinearInterpolator()));
                TransitionManager.beginDelayedTransition(layout, transitionSet);
                binding2.drawerBackground.setAlpha(slideOffset);
                binding2.drawerBackground.setScaleX(slideOffset);
                binding2.drawerBackground.setScaleY(slideOffset);
                binding2.emptyFrame.setAlpha(slideOffset);
                if (slideOffset > 0.3) {
                    binding2.emptyFrame.setScaleX(slideOffset);
                    binding2.emptyFrame.setScaleY(slideOffset);
                }
                binding2.emptyFrame.setPivotX(-(int) AppUtils.dp(210.0F));
                FrameLayout content = binding2.emptyFrame;
                content.setPivotY(content.getMeasuredHeight() / 2);
                FrameLayout handle = binding2.previewCard;
                float remaining = 1.0F - slideOffset;
                handle.setScaleX(remaining);
                binding2.previewCard.setScaleY(remaining);
                binding2.previewCard.setAlpha(remaining);
            }
        };
        drawerLayout.addDrawerListener(drawerListener);
        // Shrinks the handle to 0.2 at once; the slide listener then drives it as the drawer
        // moves.
        binding2.previewCard.setOnClickListener(view -> {
            FrameLayout layout = binding2.miniFrame;
            TransitionSet transitionSet = new TransitionSet();
            transitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER);
            transitionSet.addTransition(new ChangeBounds().setDuration(300L).setInterpolator(new LinearInterpolator()));
            TransitionManager.beginDelayedTransition(layout, transitionSet);
            binding2.drawerLayout.openDrawer(5, true);
            binding2.previewCard.setScaleX(0.2F);
            binding2.previewCard.setScaleY(0.2F);
            binding2.previewCard.setAlpha(0.2F);
        });
        final float[] dX = {0.0F};
        final float[] dY = {0.0F};
        // the handle can be dragged vertically; a release counts as a click
        binding2.previewCard.setOnTouchListener((view, event) -> {
            // DOWN stores the gap between the view and the raw finger position. MOVE sets y to the
            // finger plus that gap, so the grab point stays under the finger. Returning false lets
            // the view's own touch handling run as well.
            int action = event.getAction();
            if (action != MotionEvent.ACTION_DOWN) {
                if (action != MotionEvent.ACTION_UP) {
                    if (action != MotionEvent.ACTION_MOVE) {
                        return false;
                    }
                    view.animate().y(event.getRawY() + dY[0]).setDuration(0L).start();
                } else {
                    binding2.previewCard.performClick();
                }
            } else {
                dX[0] = view.getX() - event.getRawX();
                dY[0] = view.getY() - event.getRawY();
            }
            return false;
        });
        serviceIntent = new Intent(this, BackAudioService.class);
        serviceConnection = new ServiceConnection() {
            // Runs after each successful bind. It stores the service and replays the command named
            // by lastAction. Only then does it mark the service bound, hide both loaders and
            // re-enable the three play buttons. Any exception is reported to Crashlytics and skips
            // that last step.
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    Log.d("sa123", "connect close");
                    BackAudioService.LocalBinder binder = (BackAudioService.LocalBinder) service;
                    final BackAudioService boundService = binder.getService();
                    audioService = boundService;
                    // Each case reads the argument left by the handler that set lastAction. Any
                    // name not listed goes unchanged to handleControlCommand, as "close" from
                    // closeButton does.
                    switch (lastAction) {
                        case "rePlay":
                            binding2.volumeSeekBar.setProgress(0);
                            boundService.playItem(playerModel, currentIndex, isLive, bindUrl, pageId,
                                    titleText, imageUrl, pageType, pageId);
                            if (autoTextFrag != null && autoTextFrag.isVisible()) {
                                autoTextFrag.setParams(0L, 0L);
                            }
                            break;
                        case "rePlay_offline":
                            binding2.volumeSeekBar.setProgress(0);
                            boundService.playLocalFile(offlineTitle, offlineSubtitle, offlineImage, offlineUrl, bindUrl,
                                    offlineFileId, bufferedTimestamp, trackArtist, trackImage);
                            if (autoTextFrag != null && autoTextFrag.isVisible()) {
                                autoTextFrag.setParams(0L, 0L);
                            }
                            break;
                        case "progress":
                            boundService.seekToPercent(lastPosition2);
                            break;
                        case "lessDelayActive":
                            boundService.switchStreamMode(true);
                            break;
                        case "lessDelayDeActive":
                            boundService.switchStreamMode(false);
                            break;
                        case "timeShift":
                            boundService.seekBy(shiftAmount);
                            break;
                        case "liveTimeShift":
                            boundService.seekRelative(lastPosition);
                            break;
                        case "liveAction":
                            boundService.seekToLiveOrStart(liveCommand);
                            break;
                        case "openCurrent":
                            boundService.openChannelActivity();
                            // The connection is released straight after asking the service to open
                            // the channel screen.
                            unbindService(serviceConnection);
                            break;
                        case "sleepTime":
                            boundService.setSleepTimer(sleepMinutes);
                            break;
                        case "repeat":
                            boundService.repeatMode = repeatMode;
                            break;
                        case "getSleepTimerState":
                            // This only turns the indicator on. A zero sleepSecondsLeft leaves the
                            // button as it is.
                            if (boundService.sleepSecondsLeft != 0 && !isSleepTimerOn) {
                                isSleepTimerOn = true;
                                binding2.pauseButton.setTextColor(getResources().getColor(R.color.material_red_300));
                            }
                            break;
                        case "getSleepTime": {
                            if (!isSleepTimerOn) {
                                isSleepTimerOn = true;
                                binding2.pauseButton.setTextColor(getResources().getColor(R.color.material_red_300));
                            }
                            // The popup shows the remaining time as minutes and seconds: 125
                            // seconds gives 2 and 5.
                            int remainingSeconds = boundService.sleepSecondsLeft;
                            ContextThemeWrapper wrapper = new ContextThemeWrapper(ChannelPage.this, R.style.PopupMenu);
                            final PopupMenu menu = new PopupMenu(wrapper, binding2.pauseButton);
                            menu.getMenu().add(0, 1, 1,
                                    remainingSeconds / 60 + " \u062f\u0642\u06cc\u0642\u0647 \u0648" + remainingSeconds % 60
                                            + " \u062b\u0627\u0646\u06cc\u0647 \u0645\u0627\u0646\u062f\u0647");
                            menu.getMenu().add(0, 2, 2,
                                    "\u062d\u0630\u0641 \u0633\u0627\u0639\u062a \u062e\u0648\u0627\u0628");
                            menu.show();
                            isSleepMenuShown = true;
                            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    if (item.getItemId() == 2) {
                                        Dialog dialog = new AlertDialog.Builder(ChannelPage.this, R.style.AlertDialogTheme)
                                                .setMessage("\u0622\u06cc\u0627 \u0645\u0627\u06cc\u0644 \u0628\u0647 \u062d\u0630\u0641 \u0632\u0645\u0627\u0646 \u062e\u0648\u0627\u0628 \u0647\u0633\u062a\u06cc\u062f\u061f")
                                                .setPositiveButton("\u0628\u0644\u0647", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int which) {
                                                        isSleepTimerOn = false;
                                                        binding2.pauseButton.setTextColor(getResources().getColor(R.color.white));
                                                        lastAction = "sleepTime";
                                                        // -1 is the value sent to setSleepTimer when the
                                                        // user confirms removing the timer. With no service
                                                        // it goes through the deferred "sleepTime" path.
                                                        sleepMinutes = -1;
                                                        if (audioService != null) {
                                                            audioService.setSleepTimer(sleepMinutes);
                                                        } else {
                                                            bindAudioService();
                                                        }
                                                        dialogInterface.dismiss();
                                                    }
                                                })
                                                .setNegativeButton("\u062e\u06cc\u0631", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int which) {
                                                        dialogInterface.dismiss();
                                                    }
                                                })
                                                .create();
                                        dialog.setCancelable(true);
                                        dialog.setCanceledOnTouchOutside(true);
                                        dialog.show();
                                    }
                                    return false;
                                }
                            });
                            final Handler timerHandler = new Handler();
                            // Refreshes the first menu item once a second while the popup is open.
                            // The dismiss listener clears isSleepMenuShown, so the next tick
                            // neither updates the item nor reposts itself.
                            pendingRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (isSleepMenuShown) {
                                        int seconds = boundService.sleepSecondsLeft;
                                        menu.getMenu().findItem(1).setTitle(seconds / 60
                                                + " \u062f\u0642\u06cc\u0642\u0647 \u0648" + seconds % 60
                                                + " \u062b\u0627\u0646\u06cc\u0647 \u0645\u0627\u0646\u062f\u0647");
                                        timerHandler.postDelayed(this, 1000L);
                                    }
                                }
                            };
                            timerHandler.postDelayed(pendingRunnable, 1000L);
                            menu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                                @Override
                                public void onDismiss(PopupMenu popupMenu) {
                                    isSleepMenuShown = false;
                                }
                            });
                            break;
                        }
                        case "startPlayVideo":
                            boundService.stopPlayback();
                            break;
                        case "direct_progress": {
                            // timeOffset is in milliseconds. The MediaPlayer path casts it to int,
                            // which stays exact only up to Integer.MAX_VALUE ms, about 24.8 days.
                            // The ExoPlayer path seeks inside the current window.
                            long offset = timeOffset;
                            if (boundService.usingLocalFile) {
                                MediaPlayer mediaPlayer = boundService.mediaPlayer;
                                if (mediaPlayer != null) {
                                    mediaPlayer.getDuration();
                                    boundService.mediaPlayer.seekTo((int) offset);
                                }
                                break;
                            }
                            SimpleExoPlayer player = boundService.exoPlayer;
                            if (player != null) {
                                player.seekTo(player.getCurrentWindowIndex(), offset);
                            }
                            break;
                        }
                        case "retry":
                            boundService.restartPlayback();
                            break;
                        case "refreshPlayIcon":
                            // Brings the three play buttons in line with the service's playing
                            // state and enables them either way.
                            if (boundService.isPlaying()) {
                                binding2.trashIcon.setEnabled(true);
                                binding2.editIcon.setEnabled(true);
                                binding2.syncIcon.setEnabled(true);
                                isPlaying = true;
                                binding2.trashIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                                binding2.editIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                                binding2.syncIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                                break;
                            }
                            binding2.trashIcon.setEnabled(true);
                            binding2.editIcon.setEnabled(true);
                            binding2.syncIcon.setEnabled(true);
                            isPlaying = false;
                            binding2.trashIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                            binding2.editIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                            binding2.syncIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                            break;
                        case "speedChange":
                            boundService.setPlaybackSpeed(playPercent);
                            break;
                        case "jumpSilence": {
                            // The flag goes to the service field as well as the player. Both are
                            // left untouched when the service has no ExoPlayer.
                            boolean skip = isActive;
                            SimpleExoPlayer player = boundService.exoPlayer;
                            if (player != null) {
                                boundService.skipSilence = skip;
                                player.setSkipSilenceEnabled(skip);
                            }
                            break;
                        }
                        case "soundEffect":
                            boundService.setPlaybackSpeedPreset(lastPageCount);
                            break;
                        default:
                            boundService.handleControlCommand(lastAction);
                            break;
                    }
                    isServiceBound = true;
                    binding2.uploadProgress.stop();
                    binding2.downloadProgress.stop();
                    binding2.trashIcon.setEnabled(true);
                    binding2.editIcon.setEnabled(true);
                    binding2.syncIcon.setEnabled(true);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            // Clears the service reference. The player UI is reset and the panel hidden only when
            // the panel is neither being dragged nor already hidden. Clearing lastAction keeps a
            // stale command from being replayed on the next bind.
            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.d("sa123", "disconnect close");
                isServiceBound = false;
                audioService = null;
                if (binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.DRAGGING
                        && binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
                    isPlaying = false;
                    binding2.trashIcon.setEnabled(true);
                    binding2.editIcon.setEnabled(true);
                    binding2.syncIcon.setEnabled(true);
                    binding2.coverImage.setEnabled(true);
                    lastAction = "";
                    binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                    binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                    binding2.pauseButton.setTextColor(getResources().getColor(R.color.white));
                    isSleepTimerOn = false;
                }
            }
        };
        // Consumes taps the same way as playerTouchBlocker.
        binding2.sendPanelTouchBlocker.setOnClickListener(view -> {
        });
        // Page id precedence: channelId when visible is true and channelId is non-empty, then a
        // non-empty getPageId(), then subtitle. A null channelId throws and is logged. Nothing
        // happens when no CommentFrag is attached at R.id.commentFrag.
        binding2.infoLayout.setOnClickListener(view -> {
            try {
                applyBackgroundColor(true);
                commentContainer.setVisibility(View.VISIBLE);
                commentContainer.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_in));
                CommentFrag frag = (CommentFrag) getSupportFragmentManager().findFragmentById(R.id.commentFrag);
                if (frag != null) {
                    if (playerModel.getPageId() != null && !playerModel.getPageId().isEmpty()) {
                        if (visible && !channelId.isEmpty()) {
                            frag.setParams(channelId, playerModel.getItemid(),
                                    playerModel.getItems().get(currentIndex).getFileID(), playerModel.getImage(),
                                    playerModel.getFileSendURL(), playerModel.getCommentURL(), false);
                        } else {
                            frag.setParams(playerModel.getPageId(), playerModel.getItemid(),
                                    playerModel.getItems().get(currentIndex).getFileID(), playerModel.getImage(),
                                    playerModel.getFileSendURL(), playerModel.getCommentURL(), false);
                        }
                    } else if (visible && !channelId.isEmpty()) {
                        frag.setParams(channelId, playerModel.getItemid(),
                                playerModel.getItems().get(currentIndex).getFileID(), playerModel.getImage(),
                                playerModel.getFileSendURL(), playerModel.getCommentURL(), false);
                    } else {
                        frag.setParams(subtitle, playerModel.getItemid(),
                                playerModel.getItems().get(currentIndex).getFileID(), playerModel.getImage(),
                                playerModel.getFileSendURL(), playerModel.getCommentURL(), false);
                    }
                    // The comment intro is offered only while the preference flag is false and at
                    // least one intro entry has type "comment".
                    if (introResponses != null && introResponses.size() > 0
                            && !UserPreferences.getBooleanValue("versionIntrocomment3.8.91")) {
                        List<IntroResponseModel> models = new ArrayList<>();
                        for (int i = 0; i < introResponses.size(); i++) {
                            if (introResponses.get(i).getType().equalsIgnoreCase("comment")) {
                                models.add(introResponses.get(i));
                            }
                        }
                        if (models.size() > 0) {
                            showIntro(models, "comment");
                        }
                    }
                }
            } catch (Exception e) {
                TextBuilder.logError(e, e);
            }
        });
        // The overlay and the bottom bar never show together. Opening one closes the other and the
        // send panel, and hides the header and the card or video frame; closing restores them. The
        // playerControls bottom margin is 270dp exactly when audioModeButton is shown, 220dp
        // otherwise.
        binding2.checkIcon.setOnClickListener(view -> {
            if (overlayView.getVisibility() == View.VISIBLE) {
                if (UserPreferences.getNightModeState()) {
                    binding2.checkIcon.setColorFilter(getResources().getColor(R.color.gray_8), PorterDuff.Mode.SRC_ATOP);
                } else {
                    binding2.checkIcon.setColorFilter(getResources().getColor(R.color.gray_80), PorterDuff.Mode.SRC_ATOP);
                }
                overlayView.setVisibility(View.GONE);
                binding2.panelTopRow.setVisibility(View.VISIBLE);
                if (!hasStream) {
                    binding2.historyFrame.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_in));
                    binding2.historyFrame.setVisibility(View.VISIBLE);
                } else {
                    binding2.errorFrame.setVisibility(View.VISIBLE);
                    binding2.favoriteIcon.setVisibility(View.VISIBLE);
                    if (playerModel.getGotoAudio() != null && playerModel.getGotoAudio().equals("1")) {
                        binding2.queueFrame.setVisibility(View.VISIBLE);
                        ((FrameLayout.LayoutParams) binding2.panelBottomRow.getLayoutParams()).bottomMargin =
                                (int) AppUtils.dp(270.0F);
                    } else {
                        ((FrameLayout.LayoutParams) binding2.panelBottomRow.getLayoutParams()).bottomMargin =
                                (int) AppUtils.dp(220.0F);
                    }
                }
                binding2.panelBottomRow.setVisibility(View.VISIBLE);
            } else {
                if (bottomBarView.getVisibility() == View.VISIBLE) {
                    if (UserPreferences.getNightModeState()) {
                        binding2.badgeImage.setColorFilter(getResources().getColor(R.color.gray_8), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        binding2.badgeImage.setColorFilter(getResources().getColor(R.color.gray_80), PorterDuff.Mode.SRC_ATOP);
                    }
                    bottomBarView.setVisibility(View.GONE);
                }
                if (binding2.controlsRow.getVisibility() == View.VISIBLE) {
                    isSendPanelOpen = false;
                    binding2.controlsRow.setVisibility(View.GONE);
                    if (UserPreferences.getNightModeState()) {
                        binding2.thumbImage.setColorFilter(getResources().getColor(R.color.gray_8), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        binding2.thumbImage.setColorFilter(getResources().getColor(R.color.gray_80), PorterDuff.Mode.SRC_ATOP);
                    }
                }
                binding2.checkIcon.setColorFilter(getResources().getColor(R.color.material_red_800), PorterDuff.Mode.SRC_ATOP);
                overlayView.setVisibility(View.VISIBLE);
                overlayView.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_in));
                binding2.panelTopRow.setVisibility(View.GONE);
                if (!hasStream) {
                    binding2.historyFrame.setVisibility(View.GONE);
                    binding2.resumeOverlay.setVisibility(View.GONE);
                    binding2.resumeOverlayShade.setVisibility(View.GONE);
                } else {
                    binding2.errorFrame.setVisibility(View.GONE);
                    binding2.favoriteIcon.setVisibility(View.GONE);
                    binding2.queueFrame.setVisibility(View.GONE);
                }
                binding2.panelBottomRow.setVisibility(View.GONE);
            }
        });
        // Same as the overlay toggle with the two views swapped.
        binding2.badgeImage.setOnClickListener(view -> {
            if (bottomBarView.getVisibility() == View.VISIBLE) {
                if (UserPreferences.getNightModeState()) {
                    binding2.badgeImage.setColorFilter(getResources().getColor(R.color.gray_8), PorterDuff.Mode.SRC_ATOP);
                } else {
                    binding2.badgeImage.setColorFilter(getResources().getColor(R.color.gray_80), PorterDuff.Mode.SRC_ATOP);
                }
                bottomBarView.setVisibility(View.GONE);
                binding2.panelTopRow.setVisibility(View.VISIBLE);
                if (!hasStream) {
                    binding2.historyFrame.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_in));
                    binding2.historyFrame.setVisibility(View.VISIBLE);
                } else {
                    binding2.errorFrame.setVisibility(View.VISIBLE);
                    binding2.favoriteIcon.setVisibility(View.VISIBLE);
                    if (playerModel.getGotoAudio() != null && playerModel.getGotoAudio().equals("1")) {
                        binding2.queueFrame.setVisibility(View.VISIBLE);
                        ((FrameLayout.LayoutParams) binding2.panelBottomRow.getLayoutParams()).bottomMargin =
                                (int) AppUtils.dp(270.0F);
                    } else {
                        ((FrameLayout.LayoutParams) binding2.panelBottomRow.getLayoutParams()).bottomMargin =
                                (int) AppUtils.dp(220.0F);
                    }
                }
                binding2.panelBottomRow.setVisibility(View.VISIBLE);
            } else {
                if (overlayView.getVisibility() == View.VISIBLE) {
                    if (UserPreferences.getNightModeState()) {
                        binding2.checkIcon.setColorFilter(getResources().getColor(R.color.gray_8), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        binding2.checkIcon.setColorFilter(getResources().getColor(R.color.gray_80), PorterDuff.Mode.SRC_ATOP);
                    }
                    overlayView.setVisibility(View.GONE);
                }
                if (binding2.controlsRow.getVisibility() == View.VISIBLE) {
                    isSendPanelOpen = false;
                    binding2.controlsRow.setVisibility(View.GONE);
                    if (UserPreferences.getNightModeState()) {
                        binding2.thumbImage.setColorFilter(getResources().getColor(R.color.gray_8), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        binding2.thumbImage.setColorFilter(getResources().getColor(R.color.gray_80), PorterDuff.Mode.SRC_ATOP);
                    }
                }
                binding2.badgeImage.setColorFilter(getResources().getColor(R.color.material_red_800), PorterDuff.Mode.SRC_ATOP);
                bottomBarView.setVisibility(View.VISIBLE);
                bottomBarView.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_in));
                binding2.panelTopRow.setVisibility(View.GONE);
                if (!hasStream) {
                    binding2.historyFrame.setVisibility(View.GONE);
                    binding2.resumeOverlay.setVisibility(View.GONE);
                    binding2.resumeOverlayShade.setVisibility(View.GONE);
                } else {
                    binding2.errorFrame.setVisibility(View.GONE);
                    binding2.favoriteIcon.setVisibility(View.GONE);
                    binding2.queueFrame.setVisibility(View.GONE);
                }
                binding2.panelBottomRow.setVisibility(View.GONE);
            }
        });
        // Consumes taps the same way as playerTouchBlocker.
        binding2.controlsTouchBlocker.setOnClickListener(view -> {
        });
        binding2.trashIcon.setOnClickListener(view -> refreshPage(ChannelPage.this));
        binding2.editIcon.setOnClickListener(view -> refreshPage(ChannelPage.this));
        binding2.syncIcon.setOnClickListener(view -> refreshPage(ChannelPage.this));
        // Fills a missing page id and type from subtitle and description first. It stops with a
        // message when the item is already downloaded, and requests the download only when
        // getCandownload() is "1".
        binding2.menuIcon.setOnClickListener(view -> {
            if (AppUtils.isNetworkConnected(ChannelPage.this)) {
                if (playerModel.getPageId() == null || playerModel.getPageId().isEmpty()) {
                    playerModel.setPageId(subtitle);
                    playerModel.setPageType(description);
                }
                if (playerModel.items.get(currentIndex).getIs_downloaded() != null
                        && playerModel.items.get(currentIndex).getIs_downloaded()) {
                    AppCompatActivity activity = ChannelPage.this;
                    Toast.makeText(activity, activity.getResources().getString(R.string.fileWasDownloaded),
                            Toast.LENGTH_LONG).show();
                    return;
                }
                if (playerModel.items.get(currentIndex).getCandownload().equals("1")) {
                    requestDownload(playerModel, currentIndex);
                } else {
                    AppCompatActivity activity = ChannelPage.this;
                    Toast.makeText(activity, activity.getResources().getString(R.string.fileCantDownload),
                            Toast.LENGTH_LONG).show();
                }
            } else {
                AppCompatActivity activity = ChannelPage.this;
                Toast.makeText(activity,
                        activity.getResources().getString(R.string.forDownloadFileCheckInternetAccess),
                        Toast.LENGTH_LONG).show();
            }
        });
        // The dialog gets the current speed, effect and skip-silence values; its listeners report
        // changes back to this activity.
        binding2.retryButton.setOnClickListener(view -> {
            setShowOverLockScreen(false);
            SettingDialogFragment.newInstance(new SoundEffectSeekListener(ChannelPage.this),
                            new SpeedSeekListener(ChannelPage.this), new SkipSilenceClickListener(ChannelPage.this),
                            new LessDelayListener(ChannelPage.this), speedLevel, lastPageCount, isActive,
                            playerModel, currentIndex)
                    .show(getSupportFragmentManager(), "settingDialog");
        });
        // Tapping the root of a collapsed panel expands it.
        binding2.miniFrame.setOnClickListener(view -> {
            if (binding2.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }
        });
        binding2.searchButton.setOnClickListener(view ->
                binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED));
        // When a timer runs, this shows the remaining-time popup. Without a service it binds
        // first, and onServiceConnected shows the popup under "getSleepTime". Otherwise it offers
        // item ids 1 to 9, which map to 5, 10, 15, 20, 30, 45, 60, 90 and 120 minutes.
        binding2.pauseButton.setOnClickListener(view -> {
            try {
                if (isSleepTimerOn) {
                    lastAction = "getSleepTime";
                    if (audioService != null) {
                        int remainingSeconds = audioService.sleepSecondsLeft;
                        ContextThemeWrapper wrapper = new ContextThemeWrapper(ChannelPage.this, R.style.PopupMenu);
                        final PopupMenu menu = new PopupMenu(wrapper, binding2.pauseButton);
                        menu.getMenu().add(0, 1, 1,
                                remainingSeconds / 60 + " \u062f\u0642\u06cc\u0642\u0647 \u0648" + remainingSeconds % 60
                                        + " \u062b\u0627\u0646\u06cc\u0647 \u0645\u0627\u0646\u062f\u0647");
                        menu.getMenu().add(0, 2, 2,
                                "\u062d\u0630\u0641 \u0633\u0627\u0639\u062a \u062e\u0648\u0627\u0628");
                        menu.show();
                        isSleepMenuShown = true;
                        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                if (item.getItemId() == 2) {
                                    Dialog dialog = new AlertDialog.Builder(ChannelPage.this, R.style.AlertDialogTheme)
                                            .setMessage("\u0622\u06cc\u0627 \u0645\u0627\u06cc\u0644 \u0628\u0647 \u062d\u0630\u0641 \u0632\u0645\u0627\u0646 \u062e\u0648\u0627\u0628 \u0647\u0633\u062a\u06cc\u062f\u061f")
                                            .setPositiveButton("\u0628\u0644\u0647", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int which) {
                                                    isSleepTimerOn = false;
                                                    binding2.pauseButton.setTextColor(getResources().getColor(R.color.white));
                                                    lastAction = "sleepTime";
                                                    sleepMinutes = -1;
                                                    if (audioService != null) {
                                                        audioService.setSleepTimer(sleepMinutes);
                                                    } else {
                                                        bindAudioService();
                                                    }
                                                    dialogInterface.dismiss();
                                                }
                                            })
                                            .setNegativeButton("\u062e\u06cc\u0631", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int which) {
                                                    dialogInterface.dismiss();
                                                }
                                            })
                                            .create();
                                    dialog.setCancelable(true);
                                    dialog.setCanceledOnTouchOutside(true);
                                    dialog.show();
                                }
                                return false;
                            }
                        });
                        // The same once-a-second refresh as the popup opened from
                        // onServiceConnected.
                        final Handler timerHandler = new Handler();
                        pendingRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (isSleepMenuShown) {
                                    int seconds = audioService.sleepSecondsLeft;
                                    menu.getMenu().findItem(1).setTitle(seconds / 60
                                            + " \u062f\u0642\u06cc\u0642\u0647 \u0648" + seconds % 60
                                            + " \u062b\u0627\u0646\u06cc\u0647 \u0645\u0627\u0646\u062f\u0647");
                                    timerHandler.postDelayed(this, 1000L);
                                }
                            }
                        };
                        timerHandler.postDelayed(pendingRunnable, 1000L);
                        menu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                            @Override
                            public void onDismiss(PopupMenu popupMenu) {
                                isSleepMenuShown = false;
                            }
                        });
                    } else {
                        bindAudioService();
                    }
                } else {
                    ContextThemeWrapper wrapper = new ContextThemeWrapper(ChannelPage.this, R.style.PopupMenu);
                    PopupMenu menu = new PopupMenu(wrapper, binding2.pauseButton);
                    menu.getMenu().add(0, 1, 1, "5 \u062f\u0642\u06cc\u0642\u0647");
                    menu.getMenu().add(0, 2, 2, "10 \u062f\u0642\u06cc\u0642\u0647");
                    menu.getMenu().add(0, 3, 3, "15 \u062f\u0642\u06cc\u0642\u0647");
                    menu.getMenu().add(0, 4, 4, "20 \u062f\u0642\u06cc\u0642\u0647");
                    menu.getMenu().add(0, 5, 5, "30 \u062f\u0642\u06cc\u0642\u0647");
                    menu.getMenu().add(0, 6, 6, "45 \u062f\u0642\u06cc\u0642\u0647");
                    menu.getMenu().add(0, 7, 7, "1 \u0633\u0627\u0639\u062a");
                    menu.getMenu().add(0, 8, 8, "1 \u0633\u0627\u0639\u062a \u0648 \u0646\u06cc\u0645");
                    menu.getMenu().add(0, 9, 9, "2 \u0633\u0627\u0639\u062a");
                    menu.show();
                    menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Any pick marks the timer as on before the minutes are sent.
                            isSleepTimerOn = true;
                            binding2.pauseButton.setTextColor(getResources().getColor(R.color.material_red_300));
                            if (item.getItemId() == 1) {
                                lastAction = "sleepTime";
                                sleepMinutes = 5;
                            }
                            if (item.getItemId() == 2) {
                                lastAction = "sleepTime";
                                sleepMinutes = 10;
                            }
                            if (item.getItemId() == 3) {
                                lastAction = "sleepTime";
                                sleepMinutes = 15;
                            }
                            if (item.getItemId() == 4) {
                                lastAction = "sleepTime";
                                sleepMinutes = 20;
                            }
                            if (item.getItemId() == 5) {
                                lastAction = "sleepTime";
                                sleepMinutes = 30;
                            }
                            if (item.getItemId() == 6) {
                                lastAction = "sleepTime";
                                sleepMinutes = 45;
                            }
                            if (item.getItemId() == 7) {
                                lastAction = "sleepTime";
                                sleepMinutes = 60;
                            }
                            if (item.getItemId() == 8) {
                                lastAction = "sleepTime";
                                sleepMinutes = 90;
                            }
                            if (item.getItemId() == 9) {
                                lastAction = "sleepTime";
                                sleepMinutes = 120;
                            }
                            // With no service, the choice waits in sleepMinutes and is sent by
                            // onServiceConnected.
                            if (audioService != null) {
                                audioService.setSleepTimer(sleepMinutes);
                            } else {
                                bindAudioService();
                            }
                            return false;
                        }
                    });
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
        // isUserSeeking holds whether the last progress change came from touch. Programmatic
        // updates clear it, so only a drag ends in a seek.
        binding2.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                isUserSeeking = fromUser;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // For a stream, progress is a percentage of the player's duration: 40 of 250,000
                // ms seeks to 100,000. The labels and bar are then refreshed from the position the
                // player reports. Service playback is sought only when isServiceBound, by percent,
                // through the "progress" command.
                if (isUserSeeking) {
                    if (hasStream) {
                        long duration = exoPlayer.getDuration();
                        float fraction = seekBar.getProgress() / 100.0F;
                        float durationFloat = duration;
                        exoPlayer.seekTo((long) (fraction * durationFloat));
                        long newPosition = exoPlayer.getCurrentPosition();
                        binding2.speedLabel.setText(AppUtils.formatTime(duration));
                        binding2.authorText.setText(AppUtils.formatTime(newPosition));
                        binding2.sizeLabel.setText(AppUtils.formatTime(duration));
                        binding2.dateText.setText(AppUtils.formatTime(newPosition));
                        binding2.volumeSeekBar.setProgress((int) (newPosition * 100.0F / durationFloat));
                        if (autoTextFrag != null && autoTextFrag.isVisible()) {
                            autoTextFrag.setParams(newPosition, duration);
                        }
                    } else if (isServiceBound) {
                        lastAction = "progress";
                        lastPosition2 = binding2.volumeSeekBar.getProgress();
                        if (audioService != null) {
                            audioService.seekToPercent(lastPosition2);
                        } else {
                            bindAudioService();
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
        });
        // Pending hideRunnable callbacks are removed first so they cannot run after closing. A
        // stream is stopped here and the panel hidden at once. Service playback instead disables
        // the close button and sends "close"; onServiceDisconnected enables the button again.
        binding2.coverImage.setOnClickListener(view -> {
            try {
                if (handler != null) {
                    handler.removeCallbacks(hideRunnable);
                }
                if (hasStream) {
                    exoPlayer.stop();
                    binding2.errorFrame.removeAllViews();
                    binding2.errorFrame.setVisibility(View.GONE);
                    binding2.favoriteIcon.setVisibility(View.GONE);
                    binding2.queueFrame.setVisibility(View.GONE);
                    ((FrameLayout.LayoutParams) binding2.panelBottomRow.getLayoutParams()).bottomMargin =
                            (int) AppUtils.dp(220.0F);
                    binding2.trashIcon.setEnabled(true);
                    binding2.editIcon.setEnabled(true);
                    binding2.syncIcon.setEnabled(true);
                    binding2.coverImage.setEnabled(true);
                    lastAction = "";
                    binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                    binding2.pauseButton.setTextColor(getResources().getColor(R.color.white));
                    isSleepTimerOn = false;
                    hasStream = false;
                    isPlaying = false;
                } else if (isServiceBound) {
                    binding2.coverImage.setEnabled(false);
                    lastAction = "close";
                    if (audioService != null) {
                        audioService.handleControlCommand(lastAction);
                    } else {
                        bindAudioService();
                    }
                }
                if (programPageFrag != null && programPageFrag.isVisible()) {
                    programPageFrag.setRefreshPrograms(playerModel);
                }
            } catch (Exception e) {
                TextBuilder.logError(e, e);
            }
        });
        SlidingUpPanelLayout slidingPanel = binding2.slidingPanel;
        SlidingUpPanelLayout.PanelSlideListener panelListener = new SlidingUpPanelLayout.PanelSlideListener() {
            // Called on every frame of a panel drag, with slideOffset from 0 (collapsed) to 1
            // (expanded). Below 0.5 it closes the comment, overlay, bottom-bar and auto-text
            // views. It then resizes the card, video frame and seek bars in proportion to the
            // offset.
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                FrameLayout.LayoutParams layoutParams;
                FrameLayout.LayoutParams videoParams;
                float remaining;
                // Sizes are written into the live LayoutParams objects here and pushed with
                // setLayoutParams in the second block. The catch returns so that layoutParams,
                // videoParams and remaining are definitely assigned before that block, as Java
                // requires. After any error the second block is skipped for this frame.
                try {
                    FrameLayout layout = getBinding(ChannelPage.this).miniFrame;
                    TransitionSet transitionSet = new TransitionSet();
                    transitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER);
                    transitionSet.addTransition(new ChangeBounds().setDuration(0L).setInterpolator(new LinearInterpolator()));
                    TransitionManager.beginDelayedTransition(layout, transitionSet);
                    // The video frame is hidden at the start of each slide frame.
                    // onPanelStateChanged shows it again once the panel settles collapsed or
                    // expanded.
                    if (getBinding(ChannelPage.this).errorFrame.getVisibility() == View.VISIBLE) {
                        getBinding(ChannelPage.this).errorFrame.setVisibility(View.GONE);
                        getBinding(ChannelPage.this).favoriteIcon.setVisibility(View.GONE);
                        getBinding(ChannelPage.this).queueFrame.setVisibility(View.GONE);
                    }
                    // Below half expansion the comment view closes and the header, title,
                    // controls, and card or video frame come back. The seek row returns only
                    // outside live mode.
                    if (getCommentContainer(ChannelPage.this).getVisibility() == View.VISIBLE && slideOffset < 0.5) {
                        applyBackgroundColor(false);
                        getCommentContainer(ChannelPage.this).setVisibility(View.GONE);
                        getCommentContainer(ChannelPage.this)
                                .startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_out));
                        getBinding(ChannelPage.this).panelTopRow.setVisibility(View.VISIBLE);
                        getBinding(ChannelPage.this).titleBar.setVisibility(View.VISIBLE);
                        getBinding(ChannelPage.this).controlsBar.setVisibility(View.VISIBLE);
                        if (!isLiveMode(ChannelPage.this)) {
                            getBinding(ChannelPage.this).volumeSeekBar.setVisibility(View.VISIBLE);
                            getBinding(ChannelPage.this).progressRow.setVisibility(View.VISIBLE);
                        }
                        if (!getHasStream(ChannelPage.this)) {
                            getBinding(ChannelPage.this).historyFrame.setVisibility(View.VISIBLE);
                        } else {
                            getBinding(ChannelPage.this).errorFrame.setVisibility(View.VISIBLE);
                            getBinding(ChannelPage.this).favoriteIcon.setVisibility(View.VISIBLE);
                            if (getPlayerModel(ChannelPage.this).getGotoAudio() != null
                                    && getPlayerModel(ChannelPage.this).getGotoAudio().equals("1")) {
                                getBinding(ChannelPage.this).queueFrame.setVisibility(View.VISIBLE);
                                ((FrameLayout.LayoutParams) getBinding(ChannelPage.this).panelBottomRow.getLayoutParams())
                                        .bottomMargin = (int) AppUtils.dp(270.0F);
                            } else {
                                ((FrameLayout.LayoutParams) getBinding(ChannelPage.this).panelBottomRow.getLayoutParams())
                                        .bottomMargin = (int) AppUtils.dp(220.0F);
                            }
                        }
                        getBinding(ChannelPage.this).panelBottomRow.setVisibility(View.VISIBLE);
                    }
                    if (getOverlayView(ChannelPage.this).getVisibility() == View.VISIBLE && slideOffset < 0.5) {
                        if (UserPreferences.getNightModeState()) {
                            getBinding(ChannelPage.this).checkIcon.setColorFilter(
                                    getResources().getColor(R.color.gray_5), PorterDuff.Mode.SRC_ATOP);
                        } else {
                            getBinding(ChannelPage.this).checkIcon.setColorFilter(
                                    getResources().getColor(R.color.gray_80), PorterDuff.Mode.SRC_ATOP);
                        }
                        getOverlayView(ChannelPage.this).setVisibility(View.GONE);
                        getOverlayView(ChannelPage.this)
                                .startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_out));
                        getBinding(ChannelPage.this).panelTopRow.setVisibility(View.VISIBLE);
                        if (!getHasStream(ChannelPage.this)) {
                            getBinding(ChannelPage.this).historyFrame.setVisibility(View.VISIBLE);
                        } else {
                            getBinding(ChannelPage.this).errorFrame.setVisibility(View.VISIBLE);
                            getBinding(ChannelPage.this).favoriteIcon.setVisibility(View.VISIBLE);
                            if (getPlayerModel(ChannelPage.this).getGotoAudio() != null
                                    && getPlayerModel(ChannelPage.this).getGotoAudio().equals("1")) {
                                getBinding(ChannelPage.this).queueFrame.setVisibility(View.VISIBLE);
                                ((FrameLayout.LayoutParams) getBinding(ChannelPage.this).panelBottomRow.getLayoutParams())
                                        .bottomMargin = (int) AppUtils.dp(270.0F);
                            } else {
                                ((FrameLayout.LayoutParams) getBinding(ChannelPage.this).panelBottomRow.getLayoutParams())
                                        .bottomMargin = (int) AppUtils.dp(220.0F);
                            }
                        }
                        getBinding(ChannelPage.this).panelBottomRow.setVisibility(View.VISIBLE);
                    }
                    if (getBottomBarView(ChannelPage.this).getVisibility() == View.VISIBLE && slideOffset < 0.5) {
                        if (UserPreferences.getNightModeState()) {
                            getBinding(ChannelPage.this).badgeImage.setColorFilter(
                                    getResources().getColor(R.color.gray_5), PorterDuff.Mode.SRC_ATOP);
                        } else {
                            getBinding(ChannelPage.this).badgeImage.setColorFilter(
                                    getResources().getColor(R.color.gray_80), PorterDuff.Mode.SRC_ATOP);
                        }
                        getBottomBarView(ChannelPage.this).setVisibility(View.GONE);
                        getBottomBarView(ChannelPage.this)
                                .startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_out));
                        getBinding(ChannelPage.this).panelTopRow.setVisibility(View.VISIBLE);
                        if (!getHasStream(ChannelPage.this)) {
                            getBinding(ChannelPage.this).historyFrame.setVisibility(View.VISIBLE);
                        } else {
                            getBinding(ChannelPage.this).errorFrame.setVisibility(View.VISIBLE);
                            getBinding(ChannelPage.this).favoriteIcon.setVisibility(View.VISIBLE);
                            if (getPlayerModel(ChannelPage.this).getGotoAudio() != null
                                    && getPlayerModel(ChannelPage.this).getGotoAudio().equals("1")) {
                                getBinding(ChannelPage.this).queueFrame.setVisibility(View.VISIBLE);
                                ((FrameLayout.LayoutParams) getBinding(ChannelPage.this).panelBottomRow.getLayoutParams())
                                        .bottomMargin = (int) AppUtils.dp(270.0F);
                            } else {
                                ((FrameLayout.LayoutParams) getBinding(ChannelPage.this).panelBottomRow.getLayoutParams())
                                        .bottomMargin = (int) AppUtils.dp(220.0F);
                            }
                        }
                        getBinding(ChannelPage.this).panelBottomRow.setVisibility(View.VISIBLE);
                    }
                    // The auto-text fragment is hidden, not removed, so the auto-text button can
                    // show it again.
                    if (getBinding(ChannelPage.this).contentFrame.getVisibility() == View.VISIBLE && slideOffset < 0.5) {
                        getBinding(ChannelPage.this).contentFrame.setVisibility(View.GONE);
                        if (getAutoTextFrag(ChannelPage.this) != null && getAutoTextFrag(ChannelPage.this).isAdded()) {
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                            transaction.hide(getAutoTextFrag(ChannelPage.this));
                            transaction.commit();
                        }
                    }
                    layoutParams = (FrameLayout.LayoutParams) getBinding(ChannelPage.this).historyFrame.getLayoutParams();
                    videoParams = (FrameLayout.LayoutParams) getBinding(ChannelPage.this).errorFrame.getLayoutParams();
                    FrameLayout.LayoutParams progressParams =
                            (FrameLayout.LayoutParams) getBinding(ChannelPage.this).volumeSeekBar.getLayoutParams();
                    FrameLayout.LayoutParams liveSeekParams =
                            (FrameLayout.LayoutParams) getBinding(ChannelPage.this).seekBar.getLayoutParams();
                    FrameLayout.LayoutParams fullscreenParams =
                            (FrameLayout.LayoutParams) getBinding(ChannelPage.this).favoriteIcon.getLayoutParams();
                    Log.d("pannelCheck", "slide= " + slideOffset);
                    // the player card grows from its collapsed size towards the full width as the panel opens
                    int cardHeight = footerHeight + (int) (expandedHeight * slideOffset);
                    // This is the top margin that would center the card in the screen height less
                    // 210dp; it is scaled by slideOffset below. At offset 0 the margin is -5dp.
                    // Example at 3 px per dp: heightPixels 2000 and cardHeight 450 give (2000 -
                    // 630) / 2 - 225 = 460.
                    float centerTop = (getDisplayMetrics(ChannelPage.this).heightPixels - AppUtils.dp(210.0F)) / 2.0F
                            - cardHeight / 2.0F;
                    layoutParams.height = cardHeight;
                    // At slideOffset 1 the width plus both margins equals the screen width. With
                    // widthPixels 1080, playerBoxHeight 200 and smallMargin 20, the width is 200
                    // + 800 = 1000 and each margin is 40. At offset 0 the width is
                    // playerBoxHeight and the margins are 0.
                    layoutParams.width = playerBoxHeight
                            + (int) ((getDisplayMetrics(ChannelPage.this).widthPixels - playerBoxHeight
                            - smallMargin * 4) * slideOffset);
                    // Each side's margin reaches 2 * smallMargin at full expansion, matching the 4
                    // * smallMargin the width formula subtracts.
                    float doubleOffset = slideOffset * 2.0F;
                    layoutParams.leftMargin = (int) (smallMargin * doubleOffset);
                    layoutParams.rightMargin = (int) (smallMargin * doubleOffset);
                    layoutParams.topMargin = (int) (centerTop * slideOffset) - (int) AppUtils.dp(5.0F);
                    if (getHasStream(ChannelPage.this)) {
                        int videoHeight = footerHeight + (int) (collapsedHeight * slideOffset);
                        float videoTop = AppUtils.dp(80.0F);
                        videoParams.height = videoHeight;
                        videoParams.width = playerBoxHeight
                                + (int) ((getDisplayMetrics(ChannelPage.this).widthPixels - playerBoxHeight
                                - smallMargin * 4) * slideOffset);
                        videoParams.leftMargin = (int) (smallMargin * doubleOffset);
                        videoParams.rightMargin = (int) (doubleOffset * smallMargin);
                        int topMargin = videoParams.topMargin = (int) (slideOffset * videoTop) - (int) AppUtils.dp(5.0F);
                        fullscreenParams.gravity = Gravity.TOP | Gravity.RIGHT;
                        // The fullscreen button sits expandedHeight below the frame's top, less 10dp,
                        // aligned with the frame's right margin.
                        fullscreenParams.topMargin = (int) (topMargin + expandedHeight - AppUtils.dp(10.0F));
                        fullscreenParams.rightMargin = videoParams.rightMargin;
                        // Used only when getRatio() splits into exactly two parts. Width follows
                        // the current height in integer arithmetic: "16:9" with height 450 gives
                        // 450 * 16 / 9 = 800. The right margin centers a frame of the fully
                        // expanded height, scaled by slideOffset. A zero height part throws
                        // ArithmeticException and a non-number throws NumberFormatException; both
                        // land in the catch below.
                        if (getPlayerModel(ChannelPage.this) != null
                                && getPlayerModel(ChannelPage.this).getRatio() != null
                                && !getPlayerModel(ChannelPage.this).getRatio().isEmpty()
                                && getPlayerModel(ChannelPage.this).getRatio().split(":").length == 2) {
                            int height = videoParams.height;
                            int ratioWidth = Integer.parseInt(getPlayerModel(ChannelPage.this).getRatio().split(":")[0]);
                            int ratioHeight = Integer.parseInt(getPlayerModel(ChannelPage.this).getRatio().split(":")[1]);
                            videoParams.width = playerBoxHeight
                                    + (int) ((height * ratioWidth / ratioHeight - playerBoxHeight) * slideOffset);
                            videoParams.rightMargin = (int) ((getDisplayMetrics(ChannelPage.this).widthPixels
                                    - (footerHeight + collapsedHeight) * ratioWidth / ratioHeight) * slideOffset / 2.0F);
                            fullscreenParams.topMargin = (int) (videoParams.topMargin + expandedHeight - AppUtils.dp(10.0F));
                            fullscreenParams.rightMargin = videoParams.rightMargin;
                        }
                    } else {
                        FrameLayout.LayoutParams controlsParams =
                                (FrameLayout.LayoutParams) getBinding(ChannelPage.this).panelBottomRow.getLayoutParams();
                        controlsParams.topMargin = (int) AppUtils.dp(60.0F);
                        getBinding(ChannelPage.this).panelBottomRow.setLayoutParams(controlsParams);
                    }
                    // The seek bars slide down with the panel; with a navigation bar the travel is
                    // 55dp shorter. Example at 3 px per dp: heightPixels 2000, offset 1 and
                    // hasNavBar give (2000 - 750) + 150 = 1400.
                    if (hasNavBar) {
                        progressParams.topMargin = (int) ((getDisplayMetrics(ChannelPage.this).heightPixels
                                - (int) AppUtils.dp(250.0F)) * slideOffset) + (int) AppUtils.dp(50.0F);
                        liveSeekParams.topMargin = (int) ((getDisplayMetrics(ChannelPage.this).heightPixels
                                - (int) AppUtils.dp(250.0F)) * slideOffset) + (int) AppUtils.dp(50.0F);
                    } else {
                        progressParams.topMargin = (int) ((getDisplayMetrics(ChannelPage.this).heightPixels
                                - (int) AppUtils.dp(195.0F)) * slideOffset) + (int) AppUtils.dp(50.0F);
                        liveSeekParams.topMargin = (int) ((getDisplayMetrics(ChannelPage.this).heightPixels
                                - (int) AppUtils.dp(195.0F)) * slideOffset) + (int) AppUtils.dp(50.0F);
                    }
                    ImageView closeView = getBinding(ChannelPage.this).coverImage;
                    remaining = 1.0F - slideOffset;
                    closeView.setAlpha(remaining);
                    getBinding(ChannelPage.this).channelAvatar.setAlpha(remaining);
                    getBinding(ChannelPage.this).miniPlayerBar.setAlpha(remaining);
                    double offset = slideOffset;
                    // Below 20% expansion the seek bar has no thumb.
                    if (offset < 0.2) {
                        getBinding(ChannelPage.this).volumeSeekBar.setThumb(null);
                    } else {
                        getBinding(ChannelPage.this).volumeSeekBar
                                .setThumb(getResources().getDrawable(R.drawable.seek_thumb));
                    }
                    // The visibility checks make each block run once per mode change rather than
                    // on every slide frame. Live mode swaps the seek and track controls for
                    // liveButton and liveIndicator. In video mode, next and previous stay hidden.
                    if (!isLiveMode(ChannelPage.this)) {
                        if (getBinding(ChannelPage.this).bottomRow.getVisibility() == View.VISIBLE) {
                            getBinding(ChannelPage.this).bottomRow.setVisibility(View.GONE);
                        }
                        if (getBinding(ChannelPage.this).prevButton.getVisibility() != View.VISIBLE) {
                            getBinding(ChannelPage.this).prevButton.setVisibility(View.VISIBLE);
                            getBinding(ChannelPage.this).repeatButton.setVisibility(View.VISIBLE);
                            getBinding(ChannelPage.this).seekDivider.setVisibility(View.VISIBLE);
                            getBinding(ChannelPage.this).timeDivider.setVisibility(View.VISIBLE);
                            getBinding(ChannelPage.this).nextButton.setVisibility(View.VISIBLE);
                            getBinding(ChannelPage.this).shuffleButton.setVisibility(View.VISIBLE);
                            getBinding(ChannelPage.this).dateText.setVisibility(View.VISIBLE);
                            getBinding(ChannelPage.this).sizeLabel.setVisibility(View.VISIBLE);
                            if (getHasStream(ChannelPage.this)) {
                                getBinding(ChannelPage.this).confirmButton.setVisibility(View.GONE);
                                getBinding(ChannelPage.this).cancelButton.setVisibility(View.GONE);
                            } else {
                                getBinding(ChannelPage.this).confirmButton.setVisibility(View.VISIBLE);
                                getBinding(ChannelPage.this).cancelButton.setVisibility(View.VISIBLE);
                            }
                            getBinding(ChannelPage.this).liveIndicator.setVisibility(View.GONE);
                            getBinding(ChannelPage.this).trackNavigation.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (getBinding(ChannelPage.this).bottomRow.getVisibility() != View.VISIBLE) {
                            getBinding(ChannelPage.this).bottomRow.setVisibility(View.VISIBLE);
                        }
                        if (getBinding(ChannelPage.this).prevButton.getVisibility() == View.VISIBLE) {
                            getBinding(ChannelPage.this).prevButton.setVisibility(View.GONE);
                            getBinding(ChannelPage.this).repeatButton.setVisibility(View.GONE);
                            getBinding(ChannelPage.this).seekDivider.setVisibility(View.GONE);
                            getBinding(ChannelPage.this).timeDivider.setVisibility(View.GONE);
                            getBinding(ChannelPage.this).nextButton.setVisibility(View.GONE);
                            getBinding(ChannelPage.this).shuffleButton.setVisibility(View.GONE);
                            getBinding(ChannelPage.this).dateText.setVisibility(View.GONE);
                            getBinding(ChannelPage.this).sizeLabel.setVisibility(View.GONE);
                            getBinding(ChannelPage.this).confirmButton.setVisibility(View.GONE);
                            getBinding(ChannelPage.this).trackNavigation.setVisibility(View.GONE);
                            getBinding(ChannelPage.this).liveIndicator.setVisibility(View.VISIBLE);
                            getBinding(ChannelPage.this).cancelButton.setVisibility(View.GONE);
                        }
                    }
                    // Above 0.6 the mini player bar, close button and avatar give way to the
                    // expanded header. Alpha (offset - 0.6) * 2.5 maps 0.6 to 0, 0.8 to 0.5 and
                    // 1.0 to 1.
                    if (offset > 0.6) {
                        // the expanded header fades in over the last part of the slide
                        getBinding(ChannelPage.this).panelTopRow.setAlpha((float) ((offset - 0.6) * 2.5));
                        if (getBinding(ChannelPage.this).miniPlayerBar.getVisibility() == View.VISIBLE) {
                            getBinding(ChannelPage.this).panelTopRow.setVisibility(View.VISIBLE);
                            getBinding(ChannelPage.this).coverImage.setVisibility(View.GONE);
                            getBinding(ChannelPage.this).channelAvatar.setVisibility(View.GONE);
                            getBinding(ChannelPage.this).miniPlayerBar.setVisibility(View.GONE);
                        }
                    } else {
                        getBinding(ChannelPage.this).panelTopRow.setAlpha(0.0F);
                        if (getBinding(ChannelPage.this).miniPlayerBar.getVisibility() != View.VISIBLE) {
                            getBinding(ChannelPage.this).panelTopRow.setVisibility(View.GONE);
                            getBinding(ChannelPage.this).coverImage.setVisibility(View.VISIBLE);
                            getBinding(ChannelPage.this).channelAvatar.setVisibility(View.VISIBLE);
                            getBinding(ChannelPage.this).miniPlayerBar.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    return;
                }
                try {
                    getBinding(ChannelPage.this).historyFrame.setLayoutParams(layoutParams);
                    getBinding(ChannelPage.this).errorFrame.setLayoutParams(videoParams);
                    // Corner radius and stroke shrink as the panel opens: 15dp and 3dp at offset
                    // 0, half that at 0.5, none at 1.
                    getBinding(ChannelPage.this).selectedCard.setRadius(AppUtils.dp(15.0F * remaining));
                    getBinding(ChannelPage.this).selectedCard.setStrokeWidth((int) AppUtils.dp(remaining * 3.0F));
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            // Adjusts the layout once a drag settles. COLLAPSED and EXPANDED give mainFrame a 56dp
            // bottom margin and tell the visible program and landing fragments. HIDDEN removes
            // that margin, releases a visible video player and removes the auto-text fragment.
            // Because of the bottomMargin checks, the fragment calls happen only when switching
            // between hidden and shown.
            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                                            SlidingUpPanelLayout.PanelState newState) {
                try {
                    Log.d("pannelCheckState", "state= " + newState);
                    if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                        if (binding2.resumeOverlay.getVisibility() == View.VISIBLE) {
                            binding2.resumeOverlay.setVisibility(View.GONE);
                            binding2.resumeOverlayShade.setVisibility(View.GONE);
                            binding2.historyFrame.setVisibility(View.VISIBLE);
                            binding2.panelBottomRow.setVisibility(View.VISIBLE);
                        }
                        // Brings the video frame back for a stream, since onPanelSlide hides it on
                        // every frame.
                        if (hasStream && playerView != null && binding2.errorFrame.getVisibility() != View.VISIBLE) {
                            binding2.errorFrame.setVisibility(View.VISIBLE);
                            getBinding(ChannelPage.this).favoriteIcon.setVisibility(View.VISIBLE);
                            if (getPlayerModel(ChannelPage.this).getGotoAudio() != null
                                    && getPlayerModel(ChannelPage.this).getGotoAudio().equals("1")) {
                                getBinding(ChannelPage.this).queueFrame.setVisibility(View.VISIBLE);
                                ((FrameLayout.LayoutParams) getBinding(ChannelPage.this).panelBottomRow.getLayoutParams())
                                        .bottomMargin = (int) AppUtils.dp(270.0F);
                            } else {
                                ((FrameLayout.LayoutParams) getBinding(ChannelPage.this).panelBottomRow.getLayoutParams())
                                        .bottomMargin = (int) AppUtils.dp(220.0F);
                            }
                        }
                        FrameLayout.LayoutParams drawerParams =
                                (FrameLayout.LayoutParams) binding2.emptyFrame.getLayoutParams();
                        // Clears the channel icons and rebuilds them 100 ms later, only when the
                        // drawer content has no top margin.
                        if (drawerParams.topMargin == 0) {
                            binding2.emptyFrame.setLayoutParams(drawerParams);
                            recyclerView.removeAllViews();
                            recyclerView.requestLayout();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    callSetupCurveList(ChannelPage.this);
                                    recyclerView.setAdapter(radioCircleAdapter);
                                }
                            }, 100L);
                        }
                        // Downloaded radio items hide the settings button; everything else shows
                        // it. An index out of range or a null item type ends in the catch.
                        if (playerModel.getItems().get(getCurrentIndex(ChannelPage.this)).getIs_downloaded() != null
                                && getPlayerModel(ChannelPage.this).getItems().get(getCurrentIndex(ChannelPage.this))
                                .getIs_downloaded()) {
                            if (getPlayerModel(ChannelPage.this).getItem_Type().equalsIgnoreCase("radio")) {
                                getBinding(ChannelPage.this).retryButton.setVisibility(View.GONE);
                            } else {
                                getBinding(ChannelPage.this).retryButton.setVisibility(View.VISIBLE);
                            }
                        } else {
                            getBinding(ChannelPage.this).retryButton.setVisibility(View.VISIBLE);
                        }
                        if (((FrameLayout.LayoutParams) getBinding(ChannelPage.this).mainFrame.getLayoutParams())
                                .bottomMargin == 0) {
                            ((FrameLayout.LayoutParams) getBinding(ChannelPage.this).mainFrame.getLayoutParams())
                                    .setMargins(0, -(int) AppUtils.dp(40.0F), 0, (int) AppUtils.dp(56.0F));
                            if (getProgramPageFrag(ChannelPage.this) != null
                                    && getProgramPageFrag(ChannelPage.this).isVisible()) {
                                getProgramPageFrag(ChannelPage.this).setPlayMargin(true, (int) AppUtils.dp(65.0F));
                            }
                            if (getLandingFrag(ChannelPage.this) != null && getLandingFrag(ChannelPage.this).isVisible()) {
                                getLandingFrag(ChannelPage.this).setMarginState(0);
                            }
                        }
                    } else if (newState == SlidingUpPanelLayout.PanelState.HIDDEN) {
                        FrameLayout.LayoutParams drawerParams =
                                (FrameLayout.LayoutParams) binding2.emptyFrame.getLayoutParams();
                        if (drawerParams.topMargin != 0) {
                            drawerParams.topMargin = (int) AppUtils.dp(0.0F);
                            binding2.emptyFrame.setLayoutParams(drawerParams);
                            recyclerView.requestLayout();
                        }
                        // The video player is stopped and released only when its frame is still
                        // visible.
                        if (playerView != null && binding2.errorFrame.getVisibility() == View.VISIBLE) {
                            playerView.setVisibility(View.GONE);
                            if (getExoPlayer(ChannelPage.this) != null) {
                                getExoPlayer(ChannelPage.this).stop();
                                getExoPlayer(ChannelPage.this).release();
                            }
                            getBinding(ChannelPage.this).errorFrame.removeAllViews();
                        }
                        if (autoTextFrag != null && autoTextFrag.isAdded()) {
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.remove(getAutoTextFrag(ChannelPage.this));
                            transaction.commit();
                            getBinding(ChannelPage.this).contentFrame.setVisibility(View.GONE);
                        }
                        recyclerView.removeAllViews();
                        recyclerView.requestLayout();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                callSetupCurveList(ChannelPage.this);
                                recyclerView.setAdapter(radioCircleAdapter);
                            }
                        }, 100L);
                        if (((FrameLayout.LayoutParams) getBinding(ChannelPage.this).mainFrame.getLayoutParams())
                                .bottomMargin != 0) {
                            ((FrameLayout.LayoutParams) getBinding(ChannelPage.this).mainFrame.getLayoutParams())
                                    .setMargins(0, -(int) AppUtils.dp(40.0F), 0, 0);
                            if (getProgramPageFrag(ChannelPage.this) != null
                                    && getProgramPageFrag(ChannelPage.this).isVisible()) {
                                getProgramPageFrag(ChannelPage.this).setPlayMargin(false, 0);
                            }
                            if (getLandingFrag(ChannelPage.this) != null && getLandingFrag(ChannelPage.this).isVisible()) {
                                getLandingFrag(ChannelPage.this).setMarginState(8);
                            }
                        }
                    } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                        if (hasStream && playerView != null && binding2.errorFrame.getVisibility() != View.VISIBLE) {
                            binding2.errorFrame.setVisibility(View.VISIBLE);
                            getBinding(ChannelPage.this).favoriteIcon.setVisibility(View.VISIBLE);
                            if (getPlayerModel(ChannelPage.this).getGotoAudio() != null
                                    && getPlayerModel(ChannelPage.this).getGotoAudio().equals("1")) {
                                getBinding(ChannelPage.this).queueFrame.setVisibility(View.VISIBLE);
                                ((FrameLayout.LayoutParams) getBinding(ChannelPage.this).panelBottomRow.getLayoutParams())
                                        .bottomMargin = (int) AppUtils.dp(270.0F);
                            } else {
                                ((FrameLayout.LayoutParams) getBinding(ChannelPage.this).panelBottomRow.getLayoutParams())
                                        .bottomMargin = (int) AppUtils.dp(220.0F);
                            }
                        }
                        if (playerModel.getItems().get(currentIndex).getIs_downloaded() != null
                                && playerModel.getItems().get(getCurrentIndex(ChannelPage.this)).getIs_downloaded()) {
                            if (getPlayerModel(ChannelPage.this).getItem_Type().equalsIgnoreCase("radio")) {
                                getBinding(ChannelPage.this).retryButton.setVisibility(View.GONE);
                            } else {
                                getBinding(ChannelPage.this).retryButton.setVisibility(View.VISIBLE);
                            }
                        } else {
                            binding2.retryButton.setVisibility(View.VISIBLE);
                        }
                        if (((FrameLayout.LayoutParams) getBinding(ChannelPage.this).mainFrame.getLayoutParams())
                                .bottomMargin == 0) {
                            ((FrameLayout.LayoutParams) getBinding(ChannelPage.this).mainFrame.getLayoutParams())
                                    .setMargins(0, -(int) AppUtils.dp(40.0F), 0, (int) AppUtils.dp(56.0F));
                            if (getProgramPageFrag(ChannelPage.this) != null
                                    && getProgramPageFrag(ChannelPage.this).isVisible()) {
                                getProgramPageFrag(ChannelPage.this).setPlayMargin(true, (int) AppUtils.dp(65.0F));
                            }
                            if (getLandingFrag(ChannelPage.this) != null && getLandingFrag(ChannelPage.this).isVisible()) {
                                getLandingFrag(ChannelPage.this).setMarginState(0);
                            }
                        }
                        // Shown only while the "versionIntroplayer3.8.91" preference is false and
                        // at least one intro entry has type "player".
                        if (getIntroResponses(ChannelPage.this) != null && getIntroResponses(ChannelPage.this).size() > 0
                                && !UserPreferences.getBooleanValue("versionIntroplayer3.8.91")) {
                            List<IntroResponseModel> models = new ArrayList<>();
                            for (int i = 0; i < getIntroResponses(ChannelPage.this).size(); i++) {
                                if (getIntroResponses(ChannelPage.this).get(i).getType().equalsIgnoreCase("player")) {
                                    models.add(getIntroResponses(ChannelPage.this).get(i));
                                }
                            }
                            if (models.size() > 0) {
                                showIntro(models, "player");
                            }
                        }
                    }
                    // Every settled state closes the send panel and resets its tint, keeping
                    // isSendPanelOpen in step with the view.
                    if (binding2.controlsRow.getVisibility() == View.VISIBLE) {
                        isSendPanelOpen = false;
                        binding2.controlsRow.setVisibility(View.GONE);
                        if (UserPreferences.getNightModeState()) {
                            getBinding(ChannelPage.this).thumbImage.setColorFilter(getResources().getColor(R.color.gray_5));
                        } else {
                            binding2.thumbImage.setColorFilter(getResources().getColor(R.color.gray_80));
                        }
                    }
                    binding2.mainFrame.requestLayout();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        };
        slidingPanel.addPanelSlideListener(panelListener);
        // The bar shows volume as a percentage: 7 of 15 gives 46. An opened panel hides itself
        // after 4000 ms if it is still visible.
        binding2.clearButton.setOnClickListener(view -> {
            float volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                    / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            binding2.gainSeekBar.setProgress((int) (volume * 100.0F));
            if (binding2.settingsFrame.getVisibility() == View.VISIBLE) {
                binding2.settingsFrame.setVisibility(View.GONE);
                binding2.settingsFrame.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_out));
            } else {
                binding2.settingsFrame.setVisibility(View.VISIBLE);
                binding2.settingsFrame.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_in));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (binding2.settingsFrame.getVisibility() == View.VISIBLE) {
                            binding2.settingsFrame.setVisibility(View.GONE);
                            binding2.settingsFrame.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this,
                                    android.R.anim.fade_out));
                        }
                    }
                }, 4000L);
            }
        });
        // Toggles the mute state and the bar before muteAudio. Returning false means the release
        // after the long press is also handled as a click, which toggles the volume panel.
        binding2.clearButton.setOnLongClickListener(view -> {
            if (isMuted) {
                isMuted = false;
                binding2.gainSeekBar.setEnabled(true);
                binding2.gainSeekBar.setAlpha(1.0F);
                binding2.clearButton.setText(R.string.volumeUp);
            } else {
                binding2.gainSeekBar.setEnabled(false);
                binding2.gainSeekBar.setAlpha(0.6F);
                binding2.clearButton.setText(R.string.volumeOff);
                isMuted = true;
            }
            boolean muted = isMuted;
            muteAudio();
            return false;
        });
        binding2.backIcon.setOnClickListener(view ->
                Toast.makeText(ChannelPage.this,
                        "\u0634\u0645\u0627 \u062f\u0631 \u062d\u0627\u0644 \u067e\u062e\u0634 \u0627\u0632 \u062d\u0627\u0641\u0638\u0647 \u0647\u0633\u062a\u06cc\u062f",
                        Toast.LENGTH_SHORT).show());
        binding2.gainSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Converts back to a stream index, truncating: 50% of 15 gives 7. Flags 0 show no
                // system volume UI.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        (int) (binding2.gainSeekBar.getProgress() / 100.0F
                                * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)), 0);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
        });
        // A stream stops at the last item. Service playback wraps to the first item only when
        // repeatMode is 1. A single item never moves.
        binding2.confirmButton.setOnClickListener(view -> {
            try {
                if (hasStream) {
                    if (playerModel.items.size() > 1 && currentIndex < playerModel.items.size() - 1) {
                        currentIndex = currentIndex + 1;
                        showItem(currentIndex);
                    }
                } else if (playerModel.items.size() > 1) {
                    if (currentIndex < playerModel.items.size() - 1) {
                        currentIndex = currentIndex + 1;
                        onResumeChoice(currentIndex, 0);
                    } else if (repeatMode == 1) {
                        currentIndex = 0;
                        onResumeChoice(currentIndex, 0);
                    }
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
        // A visible detailFrag is removed before the new one is added under the back-stack name
        // "detailFrag", so only one is shown.
        binding2.queueIcon.setOnClickListener(view -> {
            PlayerModelNew model = playerModel;
            if (detailFrag != null && detailFrag.isVisible()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(detailFrag);
                transaction.commit();
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            detailFrag = DetailFrag.newInstance(model);
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            transaction.add(R.id.mainFrame, detailFrag, "detailFrag");
            transaction.addToBackStack("detailFrag");
            transaction.commit();
            binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        });
        // Never wraps; index 0 is the stop.
        binding2.cancelButton.setOnClickListener(view -> {
            try {
                if (hasStream) {
                    if (playerModel.items.size() > 1 && currentIndex != 0) {
                        currentIndex = currentIndex - 1;
                        showItem(currentIndex);
                    }
                } else if (playerModel.items.size() > 1 && currentIndex != 0) {
                    currentIndex = currentIndex - 1;
                    onResumeChoice(currentIndex, 0);
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
        // A stream skips 30 s only when more than 30 s remain. Service playback skips only when
        // endTime - durationMs exceeds 30,000.
        binding2.repeatButton.setOnClickListener(view -> {
            try {
                if (hasStream) {
                    if (exoPlayer != null && exoPlayer.getDuration() - exoPlayer.getCurrentPosition() > 30000L) {
                        exoPlayer.seekTo(exoPlayer.getCurrentPosition() + 30000L);
                    }
                } else if (endTime - durationMs > 30000L) {
                    lastAction = "timeShift";
                    shiftAmount = 30000;
                    if (audioService != null) {
                        audioService.seekBy(shiftAmount);
                    } else {
                        bindAudioService();
                    }
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
        // Requires a stream position above 10 s, or durationMs above 10,000 for service playback.
        binding2.prevButton.setOnClickListener(view -> {
            if (hasStream) {
                SimpleExoPlayer player = exoPlayer;
                if (player != null && player.getCurrentPosition() > 10000L) {
                    SimpleExoPlayer current = exoPlayer;
                    current.seekTo(current.getCurrentPosition() - 10000L);
                }
            } else if (durationMs > 10000L) {
                lastAction = "timeShift";
                shiftAmount = -10000;
                if (audioService != null) {
                    audioService.seekBy(-10000);
                } else {
                    bindAudioService();
                }
            }
        });
        // Same as forwardButton, except that service playback gets +30 s with no remaining-time
        // check.
        binding2.shuffleButton.setOnClickListener(view -> {
            try {
                if (hasStream) {
                    if (exoPlayer != null && exoPlayer.getDuration() - exoPlayer.getCurrentPosition() > 30000L) {
                        exoPlayer.seekTo(exoPlayer.getCurrentPosition() + 30000L);
                    }
                } else {
                    lastAction = "timeShift";
                    shiftAmount = 30000;
                    if (audioService != null) {
                        audioService.seekBy(shiftAmount);
                    } else {
                        bindAudioService();
                    }
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
        // Drops the video the same way closeButton does for a stream. It then opens the detail
        // fragment on getAudioUrlAdd() when that URL is non-empty.
        binding2.queueFrame.setOnClickListener(view -> {
            BasePlayer player = exoPlayer;
            if (player != null) {
                player.stop();
            }
            binding2.errorFrame.removeAllViews();
            binding2.errorFrame.setVisibility(View.GONE);
            binding2.favoriteIcon.setVisibility(View.GONE);
            binding2.queueFrame.setVisibility(View.GONE);
            ((FrameLayout.LayoutParams) binding2.panelBottomRow.getLayoutParams()).bottomMargin =
                    (int) AppUtils.dp(220.0F);
            binding2.trashIcon.setEnabled(true);
            binding2.editIcon.setEnabled(true);
            binding2.syncIcon.setEnabled(true);
            binding2.coverImage.setEnabled(true);
            lastAction = "";
            binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            binding2.pauseButton.setTextColor(getResources().getColor(R.color.white));
            isSleepTimerOn = false;
            hasStream = false;
            isPlaying = false;
            if (playerModel.getAudioUrlAdd() != null && !playerModel.getAudioUrlAdd().isEmpty()) {
                showDetailFragment(true, playerModel.getAudioUrlAdd(), playerModel.getItemid(), "");
            }
        });
        // Same as rewindButton, without the durationMs check for service playback.
        binding2.nextButton.setOnClickListener(view -> {
            if (hasStream) {
                SimpleExoPlayer player = exoPlayer;
                if (player != null && player.getCurrentPosition() > 10000L) {
                    SimpleExoPlayer current = exoPlayer;
                    current.seekTo(current.getCurrentPosition() - 10000L);
                }
            } else {
                lastAction = "timeShift";
                shiftAmount = -10000;
                if (audioService != null) {
                    audioService.seekBy(-10000);
                } else {
                    bindAudioService();
                }
            }
        });
        // For a stream, reloads the current item and closes the bottom bar or overlay if one is
        // open. Otherwise it resumes the current index with -2 through onResumeChoice.
        binding2.bottomRow.setOnClickListener(view -> {
            if (hasStream) {
                showItem(currentIndex);
                if (bottomBarView.getVisibility() == View.VISIBLE) {
                    binding2.badgeImage.setColorFilter(getResources().getColor(R.color.gray_80), PorterDuff.Mode.SRC_ATOP);
                    bottomBarView.setVisibility(View.GONE);
                    binding2.panelTopRow.setVisibility(View.VISIBLE);
                    if (!hasStream) {
                        binding2.historyFrame.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_in));
                        binding2.historyFrame.setVisibility(View.VISIBLE);
                        ((FrameLayout.LayoutParams) binding2.panelBottomRow.getLayoutParams()).bottomMargin =
                                (int) AppUtils.dp(220.0F);
                    } else {
                        binding2.errorFrame.setVisibility(View.VISIBLE);
                        binding2.favoriteIcon.setVisibility(View.VISIBLE);
                        if (playerModel.getGotoAudio() != null && playerModel.getGotoAudio().equals("1")) {
                            binding2.queueFrame.setVisibility(View.VISIBLE);
                            ((FrameLayout.LayoutParams) binding2.panelBottomRow.getLayoutParams()).bottomMargin =
                                    (int) AppUtils.dp(270.0F);
                        } else {
                            ((FrameLayout.LayoutParams) binding2.panelBottomRow.getLayoutParams()).bottomMargin =
                                    (int) AppUtils.dp(220.0F);
                        }
                    }
                    binding2.panelBottomRow.setVisibility(View.VISIBLE);
                } else if (overlayView.getVisibility() == View.VISIBLE) {
                    binding2.checkIcon.setColorFilter(getResources().getColor(R.color.gray_80), PorterDuff.Mode.SRC_ATOP);
                    overlayView.setVisibility(View.GONE);
                    binding2.panelTopRow.setVisibility(View.VISIBLE);
                    if (!hasStream) {
                        binding2.historyFrame.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_in));
                        binding2.historyFrame.setVisibility(View.VISIBLE);
                    } else {
                        binding2.errorFrame.setVisibility(View.VISIBLE);
                        binding2.favoriteIcon.setVisibility(View.VISIBLE);
                        if (playerModel.getGotoAudio() != null && playerModel.getGotoAudio().equals("1")) {
                            binding2.queueFrame.setVisibility(View.VISIBLE);
                            ((FrameLayout.LayoutParams) binding2.panelBottomRow.getLayoutParams()).bottomMargin =
                                    (int) AppUtils.dp(270.0F);
                        } else {
                            ((FrameLayout.LayoutParams) binding2.panelBottomRow.getLayoutParams()).bottomMargin =
                                    (int) AppUtils.dp(220.0F);
                        }
                    }
                    binding2.panelBottomRow.setVisibility(View.VISIBLE);
                }
            } else {
                onResumeChoice(currentIndex, -2);
            }
        });
        binding2.menuButton.setOnClickListener(view -> showMenu());
    }

    /**
     * Adds the type picker over mainFrame. On a click the picker and any open menu are removed,
     * and the choice is stored as lastStateIsRadio.
     */
    public void showTypeFragment(boolean radio) {
        typeFrag = TypeFrag.newInstance(radio, new StringClickListener() {
            @Override
            public void onClick(String clickedItem) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.remove(typeFrag);
                ft.commit();
                if (menuFrag != null && menuFrag.isAdded()) {
                    if (visible)
                        binding2.previewCard.setVisibility(View.VISIBLE);
                    ft = getSupportFragmentManager().beginTransaction();
                    ft.remove(menuFrag);
                    ft.commit();
                }
                // clickedItem must not be null, since equalsIgnoreCase is called on it.
                if (clickedItem.equalsIgnoreCase("radio")) {
                    TextBuilder.putBoolean(UserPreferences.preferences, "lastStateIsRadio", true);
                    // The radio channel opens only when the radio category list is non-empty.
                    // Otherwise the choice is only stored.
                    if (categoryRadioList != null && categoryRadioList.size() > 0)
                        openChannelFromLists("3", "رادیو", categoryRadioList, categoryList1, categoryList2, 0);

                } else {
                    TextBuilder.putBoolean(UserPreferences.preferences, "lastStateIsRadio", false);
                }
            }
        });
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.mainFrame, typeFrag, "typeFrag");
        ft.commit();
    }


    public final void loadImage(final boolean fromItem) {
        // With fromItem, currentIndex must be a valid index into playerModel's items. Otherwise
        // the channel's own image is loaded.
        ImageLoader.getInstance().loadImage(fromItem ? ((PlayerModelItemsNew) playerModel.getItems().get(currentIndex)).getImage() : playerModel.getImage(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                Log.d("sajadImageTest", "start");

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                Log.d("sajadImageTest", "failed");
                // The blurred background is cleared so an earlier image does not stay behind the
                // placeholder.
                binding2.speakerIcon.setImageResource(R.drawable.e_holder);
                binding2.tabIcon.setImageBitmap(null);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                Log.d("sajadImageTest", "complete");
                new BitmapColorTask(bitmap).execute();
                binding2.speakerIcon.setImageBitmap(bitmap);
                new BitmapColorTask(bitmap).execute();
                // The blur runs asynchronously with a tint, radius 15 and sampling 1, so the
                // bitmap is not downscaled before blurring.
                Blurry.Composer blurBuilder = Blurry.with(ChannelPage.this);
                blurBuilder.async();
                int color = getResources().getColor(R.color.black_transparent_20);
                blurBuilder.color(color);
                blurBuilder.radius(15);
                blurBuilder.sampling(1);
                blurBuilder.from(bitmap).into(binding2.tabIcon);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                setAudioFlag(ChannelPage.this, fromItem);
                Log.d("sajadImageTest", "cancel");
            }
        });
    }

    /**
     * Returns true only while the panel is not hidden and audio is playing. The panel state itself
     * is not changed here, only a delayed pause is queued.
     */
    public boolean tryClosePanel() {
        if (binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN && isPlaying) {
            // The Handler binds to the calling thread's Looper, so this must run on a looper
            // thread. pausePlayback checks isPlaying again after the 300 ms, so nothing happens if
            // playback stopped in the meantime.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pausePlayback();
                }
            }, 300);
            return true;

        } else {
            return false;
        }
    }

    /**
     * binding2 must be set before this runs. The panel starts hidden, and the playlist, detail,
     * comment and send-file containers start gone.
     */
    public final void initViews() {
        binding2.previewCard.setVisibility(View.GONE);
        binding2.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        binding2.drawerLayout.setFocusableInTouchMode(false);
        setupCurveList();
        displayMetrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        display.getRealMetrics(realMetrics);
        int realHeight = realMetrics.heightPixels,
                realWidth = realMetrics.widthPixels;


        realMetrics = new DisplayMetrics();
        display.getMetrics(realMetrics);
        int displayHeight = realMetrics.heightPixels,
                displayWidth = realMetrics.widthPixels;

        // a navigation bar is present when the real size exceeds the usable size
        hasNavBar = ((realWidth - displayWidth) > 0) ||
                ((realHeight - displayHeight) > 0);
        // With a navigation bar, displayMetrics takes the real size including the bar. Without
        // one, both readings are equal.
        if (hasNavBar) {
            getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        } else {
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        // setNestedScrollingEnabled exists on View only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        binding2.slidingPanel.setNestedScrollingEnabled(true);
        }

        playerItemsFrag = (PlayerItemsFrag) getSupportFragmentManager()
                .findFragmentById(R.id.playlistFrag);
        itemDetailsFrag = (ItemDetailsFrag) getSupportFragmentManager()
                .findFragmentById(R.id.itemDetailFrag);
        // overlayView is the playlist fragment's container and bottomBarView is the item detail
        // container.
        overlayView = findViewById(R.id.playlistFrag);
        overlayView.setVisibility(View.GONE);
        bottomBarView = findViewById(R.id.itemDetailFrag);
        bottomBarView.setVisibility(View.GONE);
        // Both seek bars use a 0–100 scale to match the percentage gain set below.
        binding2.volumeSeekBar.setMax(100);
        binding2.seekBar.setMax(100);
        commentContainer = findViewById(R.id.commentFrag);
        commentContainer.setVisibility(View.GONE);

        sendFileView = findViewById(R.id.sendFileFrag);
        sendFileView.setVisibility(View.GONE);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Float division turns the stream volume into a 0–100 gain, truncated by the cast: 7 of 15
        // gives 0.4667 and a gain of 46. A max of 0 with a current of 0 gives NaN, which the cast
        // turns into 0.
        float volumePercent = (float) currentVolume / maxVolume;

        int gain = (int) (volumePercent * 100);
        binding2.gainSeekBar.setProgress(gain);
    }
    /**
     * Does nothing when the loading dialog is null or not showing.
     */
    public void dismissDialog()
    {
        if(loadingDialog!=null&&loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
    }
    /**
     * Each call adds a new set of observers bound to this activity's lifecycle, so calling it
     * twice would handle every response twice.
     */
    public final void observeViewModel() {
        viewModel2.follow.observe(this, new ChannelOptionsCallback() {
            @Override
            public void onChanged(@Nullable FollowResponseModel dataModels) {
                if (dataModels != null) {
                    binding2.bufferProgress.stop();

                    // A responseValue of "1" means the follow request succeeded. The response
                    // message toast below is shown for every non-null response, including
                    // failures.
                    if (dataModels.getResponseValue().equalsIgnoreCase("1")) {
                        // Only "1" counts as followed. Null or any other value takes the unfollow
                        // branch.
                        if (dataModels.getIsFollowed() != null && dataModels.getIsFollowed().equalsIgnoreCase("1")) {
                              binding2.downloadIcon.setImageResource(R.drawable.ic_bookmark_black_24dp);
                              isEnded = true;
                              radioIcons.setIsFollowed("1");
                            if (radioIcons.getCreateShortcut().equalsIgnoreCase("1"))
                                showDeleteDialog(ChannelPage.this);
                            // The topic name is the prefix joined to the channel id, for example
                            // "Radio_" with id 12 gives "Radio_12". The unfollow branch must use
                            // the same pair to leave the topic.
                            subscribeTopic("Radio_", radioIcons.getId(), true);
                            ProgramFollow_Save saveData = new ProgramFollow_Save();
                            saveData.setId(radioIcons.getId());
                            saveData.setRadioName(radioIcons.getTitle());
                            saveData.setProgramName(radioIcons.getName());
                            saveData.setImageurl(radioIcons.getLogo());
                            // Both branches build the same record, and only the flag passed to the
                            // task differs (TRUE here, FALSE when unfollowing).
                            new ProgramFollowSaveTask(saveData, "radio", Boolean.TRUE, new PlayerOptionClickListener(this)).execute();
                        } else {
                            radioIcons.setIsFollowed("0");
                              binding2.downloadIcon.setImageResource(R.drawable.ic_bookmark_border_black_24dp);
                            isEnded = false;
                            subscribeTopic("Radio_", radioIcons.getId(), false);
                            ProgramFollow_Save saveData = new ProgramFollow_Save();
                            saveData.setId(radioIcons.getId());
                            saveData.setRadioName(radioIcons.getTitle());
                            saveData.setProgramName(radioIcons.getName());
                            saveData.setImageurl(radioIcons.getLogo());
                            new ProgramFollowSaveTask(saveData, "radio", Boolean.FALSE, new SecondaryOptionClickListener(this)).execute();
                        }
                    }
                    Toast.makeText(ChannelPage.this, dataModels.getResponseMsg(), Toast.LENGTH_LONG).show();
                }
            }
        });
        viewModel2.addedFavorites.observe(this, new Observer<FavoritesResponseModel>() {
            @Override
            public void onChanged(@Nullable FavoritesResponseModel dataModels) {
                // Any exception in this handler, such as a count that is not a number, is reported
                // to Crashlytics. The UI may then be left half updated.
                try {
                    // For non-radio items the like and dislike buttons are enabled again once a
                    // response arrives, even a null one.
                    if (!playerModel.getItem_Type().equals("radio")) {
                          binding2.likeIcon.setEnabled(true);
                          binding2.castIcon.setEnabled(true);
                    }
                    if (dataModels != null) {
                        // Acceptance is the literal string "true". A null or any other value shows
                        // the already-voted message.
                        if (dataModels.getAccepted() != null && dataModels.getAccepted().equals("true")) {
                            Toast.makeText(ChannelPage.this, "علاقه مندی با موفقیت ثبت شد", Toast.LENGTH_SHORT).show();
                            if (dataModels.getLikeCnt() != null && !dataModels.getLikeCnt().isEmpty()) {
                                  binding2.lyricsText.setText(AppUtils.formatCount(Long.valueOf(dataModels.getLikeCnt())));
                                  binding2.countText.setText(AppUtils.formatCount(Long.valueOf(dataModels.getDisLikeCnt())));
                                // The dislike animation plays only when the model's dislike flag
                                // goes from "1" to "0". Any other change swaps no icon here.
                                if (playerModel.getIsdisliked() != null && playerModel.getIsdisliked().equals("1") && dataModels.getIsdisliked().equals("0")) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        if (UserPreferences.getNightModeState()) {
                                            AnimatedVectorDrawable drawable1 = (AnimatedVectorDrawable) getDrawable(R.drawable.fill_dislike_white_anim);
                                              binding2.likeIcon.setImageDrawable(drawable1);
                                            drawable1.start();
                                        } else {
                                            AnimatedVectorDrawable drawable2 = (AnimatedVectorDrawable) getDrawable(R.drawable.fill_dislike_anim);
                                              binding2.likeIcon.setImageDrawable(drawable2);
                                            drawable2.start();
                                        }
                                    } else {
                                        if (UserPreferences.getNightModeState()) {
                                              binding2.likeIcon.setImageResource(R.drawable.ic_dislike);
                                        } else {
                                              binding2.likeIcon.setImageResource(R.drawable.ic_dislike_gray);
                                        }
                                    }
                                }

                                // The new like state is copied only after the old and new flags
                                // have been compared, so these two setters must stay below the
                                // animation check.
                                playerModel.setIsliked(dataModels.getIsliked());
                                playerModel.setIsdisliked(dataModels.getIsdisliked());

                            } else {
                                  // A missing like count is shown as "0".
                                  binding2.lyricsText.setText("0");
                            }
                        } else {
                            Toast.makeText(ChannelPage.this, "شما قبلا اعمال نظر نموده اید", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        });
        viewModel2.favorites.observe(this, new Observer<FavoritesResponseModel>() {
            @Override
            public void onChanged(@Nullable FavoritesResponseModel dataModels) {
                try {
                    if (!playerModel.getItem_Type().equals("radio")) {
                          binding2.likeIcon.setEnabled(true);
                          binding2.castIcon.setEnabled(true);
                    }
                    if (dataModels != null) {
                        if (dataModels.getAccepted() != null && dataModels.getAccepted().equals("true")) {
                            Toast.makeText(ChannelPage.this, "علاقه مندی با موفقیت ثبت شد", Toast.LENGTH_SHORT).show();
                            if (dataModels.getDisLikeCnt() != null && !dataModels.getDisLikeCnt().isEmpty()) {
                                  binding2.lyricsText.setText(AppUtils.formatCount(Long.valueOf(dataModels.getLikeCnt())));
                                  binding2.countText.setText(AppUtils.formatCount(Long.valueOf(dataModels.getDisLikeCnt())));
                                // The like animation plays on castIcon only when the model's like
                                // flag goes from "1" to "0". In this observer castIcon carries the
                                // like drawables, and likeIcon carries the dislike ones.
                                if (playerModel.getIsliked() != null && playerModel.getIsliked().equals("1") && dataModels.getIsliked().equals("0")) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        if (UserPreferences.getNightModeState()) {
                                            AnimatedVectorDrawable drawable1 = (AnimatedVectorDrawable) getDrawable(R.drawable.fill_like_white_anim);
                                              binding2.castIcon.setImageDrawable(drawable1);
                                            drawable1.start();

                                        } else {
                                            AnimatedVectorDrawable drawable2 = (AnimatedVectorDrawable) getDrawable(R.drawable.fill_like_anim);
                                              binding2.castIcon.setImageDrawable(drawable2);
                                            drawable2.start();
                                        }
                                    } else {
                                        if (UserPreferences.getNightModeState()) {
                                              binding2.castIcon.setImageResource(R.drawable.ic_like);
                                        } else {
                                              binding2.castIcon.setImageResource(R.drawable.ic_like_gray);
                                        }
                                    }
                                }
                                // The flags are overwritten only after the comparison above, which
                                // needs the old isliked value.
                                playerModel.setIsliked(dataModels.getIsliked());
                                playerModel.setIsdisliked(dataModels.getIsdisliked());
                            } else {
                                  // A missing dislike count is shown as "0".
                                  binding2.countText.setText("0");
                            }

                        } else {
                            Toast.makeText(ChannelPage.this, "شما قبلا اعمال نظر نموده اید", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        });
        viewModel2.votes.observe(this, new Observer<VoteResponseModels>() {
            @Override
            public void onChanged(@Nullable VoteResponseModels dataModels) {
                try {
                    if (dialog != null)
                        dialog.dismiss();
                    // Results are shown only when the vote response holds at least one value. The
                    // progress dialog is closed either way.
                    if (dataModels != null && dataModels.questionResults != null && dataModels.questionResults.values != null && dataModels.questionResults.values.size() > 0) {

                        QuestionResultsModel questionResults = dataModels.getQuestionResults();
                        // Lock-screen display is turned off before the result sheet is shown.
                        ChannelPage.this.setShowOverLockScreen(false);

                        questionResultFrag = QuestionResultFrag.newInstance(questionResults, false);
                        questionResultFrag.show(getSupportFragmentManager(), "questionResultFrag");
                    }
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        });
        viewModel2.questions.observe(this, new Observer<List>() {
            @Override
            public void onChanged(@Nullable List dataModels) {
                try {
                    if (dialog != null)
                        dialog.dismiss();
                    if (dataModels != null && dataModels.size() > 0) {
                        // Cancelability is read from dialogCancelable when the questions arrive,
                        // not when they were requested.
                        boolean cancelable = dialogCancelable;
                        ChannelPage.this.setShowOverLockScreen(false);
                        // Any question sheet still visible is dismissed first, so only one is
                        // shown at a time. dismissAllowingStateLoss avoids the
                        // IllegalStateException raised after the state has been saved.
                        if (questionFrag != null && questionFrag.isVisible()) {
                            questionFrag.dismissAllowingStateLoss();
                        }
                        questionFrag = QuestionFrag.newInstance(dataModels, cancelable, false);
                        questionFrag.show(getSupportFragmentManager(), "questionFrag");
                    }
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        });
    }

    /**
     * Only failures are observed, and they are reported asynchronously with "subs" or "unsubs".
     * Exceptions thrown while starting the call are logged here instead.
     */
    public void subscribeTopic(final String topicName, final String id, boolean subscribe) {
        try {
            if (subscribe)
                FirebaseMessaging.getInstance().subscribeToTopic(topicName + id).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        reportTopicFailure(ChannelPage.this, topicName, id, "subs");
                    }
                });
            else
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topicName + id).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        reportTopicFailure(ChannelPage.this, topicName, id, "unsubs");
                    }
                });
        } catch (Exception ignored) {
            TextBuilder.logError(ignored, ignored);
        }
    }

    /**
     * Does nothing unless isPlaying is set. lastAction is recorded before the branch, so it is set
     * even when the service still has to be bound and no pause command is sent.
     */
    public void pausePlayback() {
        if (isPlaying) {
            lastAction = "pause";
            if (audioService != null) {
                audioService.handleControlCommand("pause");
            } else {
                // BIND_ADJUST_WITH_ACTIVITY ties the service's process importance to this
                // activity's visibility.
                bindService(serviceIntent, serviceConnection, Context.BIND_ADJUST_WITH_ACTIVITY);
            }
            isPlaying = false;
            binding2.trashIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
            binding2.editIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
            binding2.syncIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
        }
    }

    /*
     * Player screen for a channel. Playback goes through the local ExoPlayer in exoPlayer when hasStream
     * is set, and through BackAudioService otherwise.
     */
    /**
     * Refreshes the whole player screen for the item at position. Everything runs inside one try,
     * so any failure is sent to Crashlytics and every later step is skipped, leaving the screen
     * partly updated. Examples are a position outside items or a count that does not parse as a
     * number.
     */
    public final void loadItem(int position) {
        try {
            if (!isLive) {

                // A page id on the model takes precedence over the activity's pageType and pageId.
                // Live pages send no item request.
                if (playerModel.getPageId() != null && !playerModel.getPageId().isEmpty()) {
                    new PlayerByItemTask(playerModel.getItemid(), playerModel.getPageType(), playerModel.getPageId(), this.callback).execute(new Void[0]);
                } else {
                    new PlayerByItemTask(playerModel.getItemid(), this.pageType, this.pageId, this.callback).execute(new Void[0]);
                }

            }
            // Runs while currentIndex still holds the previous position.
            updateFragmentPosition(position);
            currentIndex = position;
            binding2.trashIcon.setEnabled(true);
            binding2.editIcon.setEnabled(true);
            binding2.syncIcon.setEnabled(true);
            binding2.uploadProgress.stop();
            binding2.downloadProgress.stop();
            playerModel.getImage();
            this.playUrl = playerModel.items.get(position).getPlayUrl();
            titleText = playerModel.getTitle();
            this.itemName = playerModel.items.get(position).getName();
            imageUrl = playerModel.getImage();
            binding2.speedLabel.setText("");
            binding2.authorText.setText("");
            binding2.sizeLabel.setText("");
            binding2.dateText.setText("");
            this.binding2.volumeSeekBar.setProgress(0);
            if (this.autoTextFrag != null && this.autoTextFrag.isVisible()) {
                this.autoTextFrag.setParams(0L, 0L);
            }
            updatePlayback();
            this.itemDetailsFrag.setDetailParams(this.playerModel, position);
            this.playerItemsFrag.setDetailParams(this.playerModel, position, true, pageType, pageId);
            if (binding2.loadingProgress.getVisibility() == View.VISIBLE) {
                binding2.menuIcon.setVisibility(View.VISIBLE);
                binding2.loadingProgress.setVisibility(View.GONE);
            }
            if (((PlayerModelItemsNew) playerModel.getItems().get(position)).getIs_downloaded() != null && ((PlayerModelItemsNew) playerModel.getItems().get(position)).getIs_downloaded()) {
                binding2.menuIcon.setImageResource(R.drawable.ic_sd_card_black_24dp);
            } else {
                binding2.menuIcon.setImageResource(R.drawable.ic_cloud_download_black_24dp);
            }


            showSuggestions(playerModel.related);
            binding2.panelTitleText.setText(AppUtils.normalizeText(playerModel.playlistTitle));
            binding2.remainingText.setText(AppUtils.normalizeText(playerModel.items.get(currentIndex).getName()));
            binding2.panelSubtitleText.setText(AppUtils.normalizeText(playerModel.playlistTitle));
            binding2.elapsedText.setText(AppUtils.normalizeText(playerModel.items.get(currentIndex).getName()));
            // Position text is one-based: index 0 of 5 items shows "1/5".
            String time = currentIndex + 1 + "/" + playerModel.items.size();
            binding2.timeText.setText(time);
            // Both counts must be non-null and the like count non-empty. They are parsed as longs,
            // and a value that does not parse ends the refresh.
            if (playerModel.getLikeCnt() != null && playerModel.getDisLikeCnt() != null && !playerModel.getLikeCnt().isEmpty()) {
                binding2.lyricsText.setText(AppUtils.formatCount(Long.valueOf(playerModel.getLikeCnt())));
                binding2.countText.setText(AppUtils.formatCount(Long.valueOf(playerModel.getDisLikeCnt())));
                // A like or dislike state of "0" shows the empty icon, and any other value shows
                // the filled one. Night mode uses the plain empty icons, day mode the gray ones.
                if (playerModel.getIsliked() != null && !playerModel.getIsliked().isEmpty()) {
                    if (UserPreferences.getNightModeState()) {
                        binding2.castIcon.setImageResource(!playerModel.getIsliked().equals("0") ? R.drawable.ic_fill_like : R.drawable.ic_like);
                        binding2.likeIcon.setImageResource(!playerModel.getIsdisliked().equals("0") ? R.drawable.ic_fill_dislike : R.drawable.ic_dislike);
                    } else {
                        binding2.castIcon.setImageResource(!playerModel.getIsliked().equals("0") ? R.drawable.ic_fill_like : R.drawable.ic_like_gray);
                        binding2.likeIcon.setImageResource(!playerModel.getIsdisliked().equals("0") ? R.drawable.ic_fill_dislike : R.drawable.ic_dislike_gray);
                    }
                } else if (UserPreferences.getNightModeState()) {
                    binding2.castIcon.setImageResource(R.drawable.ic_like);
                    binding2.likeIcon.setImageResource(R.drawable.ic_dislike);
                } else {
                    binding2.castIcon.setImageResource(R.drawable.ic_like_gray);
                    binding2.likeIcon.setImageResource(R.drawable.ic_dislike_gray);
                }
            } else {
                binding2.countText.setText("0");
                binding2.lyricsText.setText("0");
            }
            // A null, empty or "-1" comment count shows the fixed label instead of a number.
            if (playerModel.getCommentCnt() == null) {
                binding2.durationText.setText("نظر");
            } else if (!playerModel.getCommentCnt().equalsIgnoreCase("-1") && !playerModel.getCommentCnt().isEmpty()) {
                binding2.durationText.setText(AppUtils.formatCount(Long.valueOf(playerModel.getCommentCnt())));
            } else {
                binding2.durationText.setText("نظر");
            }

            // Only the first download entry's size is shown, and a blank size shows the fixed
            // label. With no download entries, the previous text stays.
            if (playerModel.items.get(currentIndex).download != null) {
                if (playerModel.items.get(currentIndex).download.size() > 0) {
                    binding2.emptyText.setText(playerModel.items.get(currentIndex).download.get(0).getFileSize().trim().isEmpty() ? "دانلود" : AppUtils.formatFileSize(Long.valueOf(playerModel.items.get(currentIndex).download.get(0).getFileSize())));
                }
            }
            // The six views below are shown and hidden as a group, and lyricsRow alone stands for
            // the state of that group. Changing one of them elsewhere without the others breaks
            // this check.
            if (playerModel.items.get(position).getIs_fromPlaylist()) {
                if (binding2.lyricsRow.getVisibility() == View.VISIBLE) {
                    binding2.playButton.setVisibility(View.GONE);
                    binding2.lyricsRow.setVisibility(View.GONE);
                    binding2.footerRow.setVisibility(View.GONE);
                    binding2.queueIcon.setVisibility(View.GONE);
                    binding2.infoLayout.setVisibility(View.GONE);
                    binding2.actionRow.setVisibility(View.GONE);
                }
                // Playlist items use the item's own title, replacing the playlist title set above.
                binding2.panelTitleText.setText(AppUtils.normalizeText(playerModel.items.get(currentIndex).getTitle()));
                binding2.remainingText.setText(AppUtils.normalizeText(playerModel.items.get(currentIndex).getName()));
                binding2.panelSubtitleText.setText(AppUtils.normalizeText(playerModel.items.get(currentIndex).getTitle()));
                binding2.elapsedText.setText(AppUtils.normalizeText(playerModel.items.get(currentIndex).getName()));

                // A stored local image path takes precedence over loading the remote image.
                if (playerModel.items.get(position).getDownloadImage() == null || playerModel.items.get(position).getDownloadImage().isEmpty()) {
                    ImageLoader.getInstance().loadImage(((PlayerModelItemsNew) playerModel.getItems().get(position)).getImage(), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            // On failure the placeholder is shown and the blurred background is
                            // cleared.
                            binding2.speakerIcon.setImageResource(R.drawable.e_holder);
                            binding2.tabIcon.setImageBitmap(null);
                        }

                        @Override
                        public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
                            binding2.speakerIcon.setImageBitmap(loadedImage);
                            new BitmapColorTask(loadedImage).execute(new Void[0]);
                            // The blur runs off the main thread; sampling 1 blurs at full size
                            // with radius 15.
                            Blurry.Composer blurBuilder = Blurry.with(ChannelPage.this);
                            blurBuilder.async();
                            blurBuilder.color(getResources().getColor(R.color.black_transparent_20));
                            blurBuilder.radius(15);
                            blurBuilder.sampling(1);
                            blurBuilder.from(loadedImage).into(binding2.tabIcon);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }
                    });
                }else{
                    try {
                        File f = new File(playerModel.items.get(position).getDownloadImage());
                        // If the file is missing, only a stack trace is printed, and both image
                        // views keep the previous item's images.
                        Bitmap img = BitmapFactory.decodeStream(new FileInputStream(f));
                        binding2.speakerIcon.setImageBitmap(img);
                        new BitmapColorTask(img).execute(new Void[0]);
                        Blurry.Composer blurBuilder = Blurry.with(ChannelPage.this);
                        blurBuilder.async();
                        blurBuilder.color(getResources().getColor(R.color.black_transparent_20));
                        blurBuilder.radius(15);
                        blurBuilder.sampling(1);
                        blurBuilder.from(img).into(binding2.tabIcon);
                    } catch(FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                if (binding2.lyricsRow.getVisibility() == View.GONE) {
                    binding2.playButton.setVisibility(View.VISIBLE);
                    binding2.lyricsRow.setVisibility(View.VISIBLE);
                    binding2.footerRow.setVisibility(View.VISIBLE);
                    binding2.queueIcon.setVisibility(View.VISIBLE);
                    binding2.infoLayout.setVisibility(View.VISIBLE);
                    binding2.actionRow.setVisibility(View.VISIBLE);
                }
                // A stream hides the play button even though the group restore above has just
                // shown it.
                if (hasStream) {
                    binding2.playButton.setVisibility(View.GONE);
                    binding2.headerRow.setVisibility(View.GONE);
                    binding2.tagRow.setVisibility(View.GONE);
                } else {
                    // Live pages never show the tag and header rows. For other pages they are
                    // shown only while tagRow is not already visible.
                    if (binding2.tagRow.getVisibility() != View.VISIBLE) {
                        if (!isLive) {
                            binding2.tagRow.setVisibility(View.VISIBLE);
                        }
                        if (!isLive) {
                            binding2.cancelButton.setVisibility(View.VISIBLE);
                            binding2.confirmButton.setVisibility(View.VISIBLE);
                            binding2.headerRow.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * There are two playback paths. With hasStream, the local ExoPlayer is paused or resumed
     * directly through playWhenReady. Otherwise commands go to BackAudioService, or
     * bindAudioService is called if the service is not bound yet. Flags and icons flip right away,
     * without waiting for the player or the service.
     */
    public final void togglePlayback() {
        if (hasStream) {
            if (isStreamPlaying) {
                isStreamPlaying = false;
                binding2.trashIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                binding2.editIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                binding2.syncIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                exoPlayer.setPlayWhenReady(false);
            } else {
                isStreamPlaying = true;
                binding2.trashIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                binding2.editIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                binding2.syncIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                exoPlayer.setPlayWhenReady(true);
            }
        } else {
            // When isFullscreen is set, a tap does not toggle. It clears the flag and restarts
            // playback as a retry, showing pause icons.
            if (!isFullscreen) {
                // Controls stay disabled with progress showing until loadItem or the retry branch
                // re-enables them.
                binding2.uploadProgress.start();
                binding2.downloadProgress.start();
                binding2.trashIcon.setEnabled(false);
                binding2.editIcon.setEnabled(false);
                binding2.syncIcon.setEnabled(false);
                if (isPlaying) {
                    serviceIntent.putExtra("action", "play");
                    // lastAction is set before the service call, so it already holds the command
                    // when bindAudioService runs instead.
                    lastAction = "pause";
                    if (audioService != null)
                        audioService.handleControlCommand(lastAction);
                    else
                        bindAudioService();
                    isPlaying = false;
                    binding2.trashIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                    binding2.editIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                    binding2.syncIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                    if (playerItemsFrag != null && playerItemsFrag.isVisible()) {
                        playerItemsFrag.setChangeEqualizerStat(false);
                    }

                } else {
                    serviceIntent.putExtra("action", "play");
                    lastAction = "play";
                    if (audioService != null)
                        audioService.handleControlCommand(lastAction);
                    else
                        bindAudioService();
                    isPlaying = true;
                    binding2.trashIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                    binding2.editIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                    binding2.syncIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                    if (playerItemsFrag != null && playerItemsFrag.isVisible())
                        playerItemsFrag.setChangeEqualizerStat(true);
                }
            } else {
                isFullscreen = false;
                binding2.trashIcon.setEnabled(true);
                binding2.editIcon.setEnabled(true);
                binding2.syncIcon.setEnabled(true);
                binding2.uploadProgress.stop();
                binding2.downloadProgress.stop();
                binding2.trashIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                binding2.editIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                binding2.syncIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                lastAction = "retry";
                if (audioService != null)
                    audioService.restartPlayback();
                else
                    bindAudioService();
            }
        }
    }

    /**
     * Acts only on the first tab whose type is "2", and only if scheduleFrag is added. The return
     * stops the loop after one scroll is posted. If no tab matches or the fragment is not added,
     * nothing happens.
     */
    public void scrollToTime(String time) {
        int tabCount = radioIcons.tabs.size();
        for (int i = 0 ; i < tabCount ; i++) {
            if (radioIcons.tabs.get(i).getType().equals("2")) {
                if (scheduleFrag != null && scheduleFrag.isAdded()) {
                    int finalI = i;
                    // Runs after 1000 ms on the calling thread's Looper, so this must be called
                    // from a thread that has one. Pager pages run in reverse: with 4 tabs and the
                    // schedule tab at i = 1, the pager moves to page 4 - 1 - 1 = 2.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // pager pages run in reverse tab order
                            binding2.pager.setCurrentItem(tabCount - 1 - finalI ,true);
                            scheduleFrag.scrollToTimePos(time);
                        }
                    }, 1000L);
                    return;
                }
            }
        }

    }

    /*
     * Activity for a channel page and its sliding player panel. Its state sits in public fields that
     * the methods below read and overwrite, so call order between them matters.
     */
    /**
     * Shows item index of model in the player panel. The whole body is one try block, so an
     * exception part way through leaves the panel partly updated and is only reported to
     * Crashlytics.
     */
    public final void showItem(PlayerModelNew model, int index, String path, boolean refresh) {
        try {
            bindUrl = "";
            binding2.heartIcon.setVisibility(View.GONE);
            currentIndex = index;
            playerModel = model;
            // This writes into the caller's model, since playerModel is the same reference as
            // model. An item with no page id takes the activity's pageId and pageType.
            if (playerModel.getPageId() == null || playerModel.getPageId()
                    .isEmpty()) {

                playerModel.setPageId(pageId);
                playerModel.setPageType(pageType);
            }

            if (playerModel.getItem_Type() != null && playerModel.getItem_Type()
                    .equalsIgnoreCase("radio")) {

                setVisible(Boolean.TRUE);
            } else {

                setVisible(Boolean.FALSE);
            }

            playerModel.getImage();
            // index must be a valid position in items; otherwise the outer catch ends the update
            // here.
            playUrl = playerModel.items.get(index)
                    .getPlayUrl();
            titleText = playerModel.getTitle();
            itemName = playerModel.items.get(index)
                    .getName();
            imageUrl = playerModel.getImage();

            // type must not be null, because equals is called on it.
            isLive = playerModel.type.equals("live");
            // Attachments are saved only when a non-empty path is given and hasPageId is false.
            if (path != null && !path.isEmpty() && !hasPageId) {
                // Because the block above already copied the activity's ids into a model that had
                // none, this branch is reached only when the activity's own pageId is null or
                // empty.
                if (playerModel.getPageId() == null || playerModel.getPageId()
                        .isEmpty()) {
                    new SaveFileAttachmentsTask(playerModel, currentIndex, pageType, pageId,
                            path)
                            .execute();
                } else {
                    new SaveFileAttachmentsTask(playerModel, currentIndex,
                            playerModel.getPageType(), playerModel.getPageId(), path)
                            .execute();
                }
            }
            updatePlayback();

            binding2.slidingPanel.setEnabled(true);
            binding2.slidingPanel.setTouchEnabled(true);
            binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

            binding2.uploadProgress.stop();
            binding2.downloadProgress.stop();

            // Non-live and live items show different sets of controls. Each branch hides the set
            // the other one shows, so a reused panel ends in a consistent state.
            if (!isLive) {
                binding2.volumeSeekBar.setVisibility(View.VISIBLE);
                binding2.seekBar.setVisibility(View.GONE);

                binding2.speedButton.setVisibility(View.GONE);
                binding2.rewindButton.setVisibility(View.GONE);
                binding2.sleepButton.setVisibility(View.GONE);
                binding2.forwardButton.setVisibility(View.GONE);

                binding2.panelFrame.setVisibility(View.VISIBLE);

                binding2.starIcon.setVisibility(View.VISIBLE);

                // The queue icon is shown only for non-radio items when hasStream is false.
                if (!getVisible() && !hasStream) {
                    binding2.queueIcon.setVisibility(View.VISIBLE);
                } else {
                    binding2.queueIcon.setVisibility(View.GONE);
                }

                binding2.playButton.setVisibility(View.VISIBLE);
                if (binding2.topBar.getVisibility() == View.VISIBLE) {
                    if (!isLive) {
                        binding2.tagRow.setVisibility(View.VISIBLE);
                    }
                    binding2.topBar.setVisibility(View.GONE);
                }
            } else {

                binding2.queueIcon.setVisibility(View.GONE);
                binding2.starIcon.setVisibility(View.GONE);

                binding2.playButton.setVisibility(View.GONE);
                binding2.volumeSeekBar.setVisibility(View.GONE);
                if (hasExtraControls) {
                    binding2.speedButton.setVisibility(View.VISIBLE);

                    binding2.rewindButton.setVisibility(View.VISIBLE);
                    binding2.sleepButton.setVisibility(View.VISIBLE);
                    binding2.forwardButton.setVisibility(View.VISIBLE);
                    binding2.seekBar.setVisibility(View.VISIBLE);
                    binding2.panelFrame.setVisibility(View.VISIBLE);
                } else {
                    binding2.panelFrame.setVisibility(View.GONE);
                }

                if (binding2.topBar.getVisibility() != View.VISIBLE) {
                    binding2.tagRow.setVisibility(View.GONE);
                    binding2.topBar.setVisibility(View.VISIBLE);
                }

            }

            showSuggestions(playerModel.related);

            // The visibility of lyricsRow marks whether the whole group of rows is shown. The
            // group is toggled only when that marker disagrees with the wanted state, so changing
            // lyricsRow on its own elsewhere throws the group out of step.
            if (playerModel.items.get(currentIndex)
                    .getIs_fromPlaylist()) {
                if (binding2.lyricsRow.getVisibility() == View.VISIBLE) {
                    binding2.playButton.setVisibility(View.GONE);
                    binding2.lyricsRow.setVisibility(View.GONE);
                    binding2.footerRow.setVisibility(View.GONE);
                    binding2.queueIcon.setVisibility(View.GONE);
                    binding2.infoLayout.setVisibility(View.GONE);
                    binding2.actionRow.setVisibility(View.GONE);
                }
                binding2.panelTitleText.setText(
                        AppUtils.toPersianText(playerModel.items.get(currentIndex)
                                .getTitle()));
                binding2.panelSubtitleText.setText(AppUtils.toPersianText(
                        playerModel.items.get(currentIndex)
                                .getTitle()));

            } else {
                if (binding2.lyricsRow.getVisibility() == View.GONE) {
                    binding2.playButton.setVisibility(View.VISIBLE);
                    binding2.lyricsRow.setVisibility(View.VISIBLE);
                    binding2.footerRow.setVisibility(View.VISIBLE);
                    binding2.infoLayout.setVisibility(View.VISIBLE);
                    binding2.actionRow.setVisibility(View.VISIBLE);
                }

                binding2.panelTitleText.setText(
                        AppUtils.toPersianText(playerModel.getPlaylistTitle()));
                binding2.panelSubtitleText.setText(
                        AppUtils.toPersianText(playerModel.getPlaylistTitle()));
            }

            // This runs after the blocks above so that hasStream can override the play button
            // visibility they set.
            if (hasStream) {
                binding2.playButton.setVisibility(View.GONE);
                binding2.headerRow.setVisibility(View.GONE);
                binding2.tagRow.setVisibility(View.GONE);
            } else {

                if (binding2.tagRow.getVisibility() != View.VISIBLE && !isLive) {
                    binding2.tagRow.setVisibility(View.VISIBLE);
                    binding2.cancelButton.setVisibility(View.VISIBLE);
                    binding2.confirmButton.setVisibility(View.VISIBLE);
                    binding2.headerRow.setVisibility(View.VISIBLE);
                }

            }

            // Once an item is shown, the loading spinner gives way to the menu icon.
            if (binding2.loadingProgress.getVisibility() == View.VISIBLE) {
                binding2.menuIcon.setVisibility(View.VISIBLE);
                binding2.loadingProgress.setVisibility(View.GONE);
            }

            // getIs_downloaded is a Boolean, and null counts as not downloaded. The null check
            // prevents an unboxing exception.
            if (((PlayerModelItemsNew) playerModel.getItems()
                    .get(index))
                    .getIs_downloaded() != null && ((PlayerModelItemsNew) playerModel.getItems()
                    .get(index))
                    .getIs_downloaded()) {

                binding2.menuIcon.setImageResource(R.drawable.ic_sd_card_black_24dp);

            } else {
                binding2.menuIcon.setImageResource(R.drawable.ic_cloud_download_black_24dp);
            }

            binding2.elapsedText.setText(
                    AppUtils.toPersianText(playerModel.items.get(currentIndex)
                            .getName()));
            binding2.remainingText.setText(AppUtils.toPersianText(
                    playerModel.items.get(currentIndex)
                            .getName()));
            // The position counter is 1-based. For example, index 0 of a 5-item list shows "1/5".
            String si = (currentIndex + 1) + "/" + playerModel.items.size();
            binding2.timeText.setText(si);
            // Counts are parsed with Long.valueOf. A non-numeric value, or an empty dislike count
            // (only null is checked for it), throws and ends the update through the outer catch.
            if (playerModel.getLikeCnt() != null && playerModel.getDisLikeCnt() != null
                    && !playerModel.getLikeCnt()
                    .isEmpty()) {
                binding2.lyricsText.setText(AppUtils.formatCount(Long.valueOf(playerModel.getLikeCnt())));

                binding2.countText.setText(AppUtils.formatCount(Long.valueOf(playerModel.getDisLikeCnt())));
                // An isliked or isdisliked value of "0" shows the outline icon, and any other
                // value shows the filled one. getIsdisliked is not null-checked, so it must be set
                // whenever isliked is.
                if (playerModel.getIsliked() != null && !playerModel.getIsliked()
                        .isEmpty()) {

                    if (UserPreferences.isNightMode()) {
                        binding2.castIcon.setImageResource(
                                playerModel.getIsliked()
                                        .equals("0") ? R.drawable.ic_like : R.drawable.ic_fill_like);
                        binding2.likeIcon.setImageResource(
                                playerModel.getIsdisliked()
                                        .equals("0") ? R.drawable.ic_dislike : R.drawable.ic_fill_dislike);
                    } else {
                        binding2.castIcon.setImageResource(
                                playerModel.getIsliked()
                                        .equals("0") ? R.drawable.ic_like_gray : R.drawable.ic_fill_like);
                        binding2.likeIcon.setImageResource(
                                playerModel.getIsdisliked()
                                        .equals("0") ? R.drawable.ic_dislike_gray : R.drawable.ic_fill_dislike);
                    }
                } else {
                    if (UserPreferences.isNightMode()) {
                        binding2.castIcon.setImageResource(R.drawable.ic_like);
                        binding2.likeIcon.setImageResource(R.drawable.ic_dislike);
                    } else {
                        binding2.castIcon.setImageResource(R.drawable.ic_like_gray);
                        binding2.likeIcon.setImageResource(R.drawable.ic_dislike_gray);
                    }
                }
            } else {
                binding2.countText.setText("0");
                binding2.lyricsText.setText("0");
            }

            // A null, empty or "-1" comment count shows the text label instead of a number.
            if (playerModel.getCommentCnt() == null) {
                binding2.durationText.setText("نظر");
            } else if (playerModel.getCommentCnt()
                    .equalsIgnoreCase("-1") || playerModel.getCommentCnt()
                    .isEmpty()) {
                binding2.durationText.setText("نظر");
            } else {
                binding2.durationText.setText(AppUtils.formatCount(Long.valueOf(playerModel.getCommentCnt())));
            }

            if (playerModel.items.get(currentIndex).download != null &&
                    playerModel.items.get(currentIndex).download.size() > 0) {

                // Only the first download entry is used. A blank file size shows the text label,
                // and otherwise the size is parsed as a long and formatted.
                binding2.emptyText.setText(playerModel.items.get(currentIndex)
                        .download.get(0)
                        .getFileSize()
                        .trim()
                        .isEmpty() ? "دانلود" : AppUtils.formatFileSize(Long.valueOf(playerModel.items.get(currentIndex)
                        .download.get(0)
                        .getFileSize())));
            }
            // A locally stored image takes precedence over the remote one. If the file is missing,
            // the exception is only printed, the previous image stays and the remote image is not
            // loaded in its place.
            if (playerModel.items.get(index)
                    .getDownloadImage() != null && !playerModel.items.get(index)
                    .getDownloadImage()
                    .isEmpty()) {
                File imgFile = new File(playerModel.items.get(index)
                        .getDownloadImage());
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(new FileInputStream(imgFile));

                    binding2.speakerIcon.setImageBitmap(bitmap);
                    new BitmapColorTask(bitmap).execute();

                    Blurry.Composer builder = Blurry.with(
                            ChannelPage.this);
                    builder.async();
                    builder.color(getResources().getColor(R.color.black_transparent_20));

                    builder.radius(15);
                    builder.sampling(1);
                    builder.from(bitmap)
                            .into(binding2.tabIcon);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                loadImage(refresh);

            }

            // Both fragments must already exist; a null one throws into the outer catch after the
            // panel has been updated.
            itemDetailsFrag.setDetailParams(
                    playerModel, index);

            playerItemsFrag.setDetailParams(playerModel, index, true, pageType, pageId);

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance()
                    .recordException(e);
        }
    }

    /**
     * Switches to the first tab whose type is "3" and opens its program list. If programFrag is
     * not added yet, the loop goes on and nothing happens.
     */
    public void openProgramList(String tag) {
        int tabSize = radioIcons.tabs.size();
        for (int i = 0; i < tabSize; i++) {
            if (radioIcons.tabs.get(i)
                    .getType()
                    .equals("3")) {
                if (programFrag != null && programFrag.isAdded()) {
                    // Pager pages run in reverse of tab order. With 4 tabs, tab 1 is page (4 - 1)
                    // - 1 = 2.
                    binding2.pager.setCurrentItem((tabSize - 1) - i, true);
                    programFrag.openProgramList(tag);
                    break;
                }
            }
        }
    }

    /**
     * Each call creates a new receiver and stores it in playerReceiver, replacing the field's
     * earlier value.
     */
    public final void registerReceiver() {
        playerReceiver = new ChannelBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("audio_mess");
        filter.addAction("download_action");
        filter.addAction("sendFile_action");
        LocalBroadcastManager.getInstance(this).registerReceiver(playerReceiver, filter);
    }

    /**
     * Same tab lookup as openProgramList, but the page switch and search run one second later.
     * Handler() binds to the calling thread's looper, so this must be called on a thread that has
     * one.
     */
    public void searchPrograms(String query) {
        int tabSize = radioIcons.tabs.size();
        for (int i = 0; i < tabSize; i++) {
            if (radioIcons.tabs.get(i)
                    .getType()
                    .equals("3")) {
                if (programFrag != null && programFrag.isAdded()) {
                    final int tabIndex = i;

                    final int size = tabSize;

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Uses the copies taken at posting time, not values read when the
                            // runnable runs.
                            binding2.pager.setCurrentItem((size - 1) - tabIndex, true);

                            programFrag.openProgramSearch(query);
                        }
                    }, 1000);

                    break;
                }
            }

        }
    }

    /**
     * Finishing first and then starting a fresh instance with no extras leaves one copy of this
     * activity, with none of the current state.
     */
    public void restart() {
        finish();

        Intent intent = new Intent(this, ChannelPage.class);
        startActivity(intent);
    }

    /**
     * Blank or whitespace-only input is ignored.
     */
    public void search(String searchText) {

        if (!searchText.trim()
                .isEmpty()) {

            if (searchText.isEmpty()) {
                searchText = "";
            }

            // The query is appended directly to getUrlAddress(), so that address must end with a
            // path separator. For example, "host/" with "abc" gives "host/search/?t=abc".
            String searchedUrl = mainBaseModel.getUrlAddress() + "search/?t=" + searchText;

            showMoreBaseFragment(searchedUrl, searchText, true);

            binding2.searchView.hideSuggestions();
            binding2.searchView.closeWithoutCallback();
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is wrapped here because it is attached once, before any other lifecycle
        // call.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Resets the panel to a channel landing view. Any exception is only reported to Crashlytics.
     */
    public void bindChannel(MainBaseModel mainBaseModel, MBaseDetailsModel baseDetailsModel, String imageUrl, String title) {
        try {

            // Records that the shortcut guide flag has been set, so this happens only once.
            if (!UserPreferences.getBoolean("shortcutGuide")) {
                UserPreferences.putBoolean("shortcutGuide", true);
            }

            visible = false;
            binding2.flagIcon.setVisibility(View.VISIBLE);
            // radioIcons is cleared, so openProgramList and searchPrograms throw until it is
            // assigned again.
            radioIcons = null;
            currentSearch = title;
            channelTitle = title;
            channelId = mainBaseModel.getId();
            channelLogoTitle = mainBaseModel.getLogoTitle();

            pageType = mainBaseModel.getLogoTitle();
            pageId = mainBaseModel.getId();
            binding2.titleLabel.setVisibility(View.GONE);
            binding2.drawerLayout.closeDrawer(Gravity.RIGHT, false);
            // Lock mode 1 is DrawerLayout.LOCK_MODE_LOCKED_CLOSED. The drawer is first closed
            // without animation, then kept closed.
            binding2.drawerLayout.setDrawerLockMode(1);

            binding2.previewCard.setVisibility(View.GONE);


            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = manager.beginTransaction();


            fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);

            fragmentTransaction.hide(landingFrag);

            fragmentTransaction.commit();


            binding2.pager.removeAllViews();
            binding2.infoIcon.setVisibility(View.VISIBLE);
            binding2.downloadIcon.setVisibility(View.GONE);
            binding2.hintIcon.setVisibility(View.GONE);
            binding2.pager.setAdapter(null);

            binding2.yearLabel.setText(mainBaseModel.getLogoTitle());

            ImageLoader.getInstance()
                    .loadImage(imageUrl,
                            new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String imageUri, View view) {
                                }

                                @Override
                                public void onLoadingFailed(String imageUri,
                                                            View view, FailReason failReason) {
                                    binding2.panelImage.setImageResource(
                                            R.drawable.e_holder);
                                }

                                @Override
                                public void onLoadingComplete(String s, View view, Bitmap loadedImage) {
                                    // The panel shows the loaded image at full size. Only the
                                    // bitmap field receives the resized copy.
                                    binding2.panelImage.setImageBitmap(loadedImage);

                                    int originalWidth = loadedImage.getWidth();
                                    int originalHeight = loadedImage.getHeight();

                                    // Both sides scale to the same target, so the aspect ratio is
                                    // not kept. A 480x240 image with a target of 240 is scaled by
                                    // 0.5 and 1.0, giving 240x240.
                                    float scaleWidth = AppUtils.dpToPx(80f) / originalWidth;

                                    float scaleHeight = AppUtils.dpToPx(80f) / originalHeight;
                                    Matrix matrix = new Matrix();

                                    matrix.postScale(scaleWidth, scaleHeight);

                                    Bitmap resizedBitmap = Bitmap.createBitmap(
                                            loadedImage, 0, 0, originalWidth, originalHeight, matrix,
                                            false);
                                    bitmap = resizedBitmap;
                                }

                                @Override
                                public void onLoadingCancelled(String imageUri, View view) {
                                }
                            });

            setupTabs(mainBaseModel, baseDetailsModel);
            applyThemeColors(title, PorterDuff.Mode.SRC_ATOP, false);

            // A one-item placeholder adapter with a no-op click is installed only when there is no
            // adapter or it has no items, so a filled adapter is kept.
            if (radioCircleAdapter == null || radioCircleAdapter.getItemCount() <= 0) {
                ArrayList<RadioIconsModel> models = new ArrayList<>();
                models.add(new RadioIconsModel());
                radioCircleAdapter = new RadioCircleAdapterNew(models, new RadioIconsClickListener() {
                    @Override
                    public void onClick(RadioIconsModel model) {


                    }
                });
                recyclerView.setAdapter(radioCircleAdapter);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance()
                    .recordException(e);
        }
    }

    /**
     * which is the button of the earlier choice dialog. Positive plays item index, negative
     * reloads the current item, and any other value restarts the current item from zero.
     */
    public void onResumeChoice(final int index, int which) {
        if (which == AlertDialog.BUTTON_POSITIVE) {
            // Positive button clicked
            if (playerModel.items.get(index)
                    .getPlayPosition() != null && playerModel.items.get(index)
                    .getPlayPosition() > 0) {

                long millis = playerModel.items.get(index)
                        .getPlayPosition();
                String buttonText;
                // Integer division gives whole minutes. 150000 ms gives 2, while 45000 ms gives 0
                // minutes and so falls back to 45 seconds.
                long minutes = millis / (60 * 1000);
                if (minutes > 0) {
                    buttonText = "\u067e\u062e\u0634 \u0627\u0632 \u062f\u0642\u06cc\u0642\u0647 " + minutes;
                } else {
                    long seconds = millis / 1000;
                    buttonText = "\u067e\u062e\u0634 \u0627\u0632 \u062b\u0627\u0646\u06cc\u0647 " + seconds;
                }

                Dialog dialog = new AlertDialog.Builder(this, R.style.AlertDialogTheme).setMessage(
                        "\u0642\u0628\u0644\u0627 \u0628\u062e\u0634\u06cc \u0627\u0632 \u0627\u06cc\u0646 \u0635\u062f\u0627 \u0631\u0627 \u0634\u0646\u06cc\u062f\u0647 \u0627\u06cc\u062f").setPositiveButton(buttonText, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resuming goes through setIndex and keeps the saved position.
                        setIndex(ChannelPage.this, index);
                        dialog.dismiss();
                    }
                }).setNegativeButton(
                        "پخش از ابتدا", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Starting over clears the saved position before loading, so the
                                // item is not resumed.
                                playerModel.items.get(index)
                                        .setPlayPosition(0L);
                                loadItem(index);
                                dialog.dismiss();
                            }
                        }).create();
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            } else {
                loadItem(index);
            }
        } else if (which == AlertDialog.BUTTON_NEGATIVE) {
            // Negative Button Clicked
            loadItem(currentIndex);

        } else {
            // Both position and percent are cleared so that loadItem starts the current item from
            // the beginning.
            playerModel.items.get(currentIndex)
                    .setPlayPosition(0L);
            playerModel.items.get(currentIndex)
                    .setPlayPercent(0F);
            loadItem(currentIndex);

        }

    }

/**
 * Refreshes the player UI for playerModel.items at position, which must be a valid index. For
 * non-live content it first starts PlayerByItemTask, whose result goes to callback. Any exception
 * stops the remaining updates and is recorded, leaving the screen partly refreshed.
 */
public void displayItem(final int position) {

    try {
        if (!isLive) {
            // The model's own page type and id win. The activity's pageType and pageId, set by the
            // channel methods, are used only when the model's pageId is null or empty. The page
            // type follows the id even though only the id is checked.
            if (playerModel.getPageId() != null && !playerModel.getPageId().isEmpty()) {
                new PlayerByItemTask(playerModel.getItemid(), playerModel.getPageType(), playerModel.getPageId(), callback).execute();
            } else {
                new PlayerByItemTask(playerModel.getItemid(), pageType, pageId, callback).execute();
            }

        }

        updateFragmentPosition(position);

        // Must be set before the text updates below, which read currentIndex rather than position;
        // from here on both refer to the same item.
        currentIndex = position;

        binding2.trashIcon.setEnabled(true);
        binding2.editIcon.setEnabled(true);
        binding2.syncIcon.setEnabled(true);
        binding2.uploadProgress.stop();
        binding2.downloadProgress.stop();
        playerModel.getImage();
        playUrl = playerModel.items.get(position).getPlayUrl();
        titleText = playerModel.getTitle();
        itemName = playerModel.items.get(position).getName();
        bindUrl = playerModel.getImage();
        // Clears times and progress so values from the previously shown item are not left on
        // screen.
        binding2.speedLabel.setText("");
        binding2.authorText.setText("");
        binding2.sizeLabel.setText("");
        binding2.dateText.setText("");
        binding2.volumeSeekBar.setProgress(0);

        ///////////////////////////////////////////// Update DetailFrag /////////////////////////////////////////////////////

        if (autoTextFrag != null && autoTextFrag.isVisible()) {
            autoTextFrag.setParams(0L, 0L);
        }

        itemDetailsFrag.setDetailParams(playerModel, position);
        playerItemsFrag.setDetailParams(playerModel, position, true, pageType, pageId);

        /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        if (binding2.loadingProgress.getVisibility() == View.VISIBLE) {
            binding2.menuIcon.setVisibility(View.VISIBLE);
            binding2.loadingProgress.setVisibility(View.GONE);
        }

        // Is_downloaded may be null; null counts as not downloaded and shows the cloud icon.
        if (playerModel.getItems().get(position).getIs_downloaded() != null && playerModel
            .getItems().get(position).getIs_downloaded()) {
            binding2.menuIcon.setImageResource(R.drawable.ic_sd_card_black_24dp);
        } else {
            binding2.menuIcon.setImageResource(R.drawable.ic_cloud_download_black_24dp);
        }

        showSuggestions(playerModel.related);

        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////

        binding2.panelTitleText.setText(AppUtils.toPersianText(playerModel.playlistTitle));
        binding2.remainingText.setText(AppUtils.toPersianText(playerModel.items.get(currentIndex).getName()));
        binding2.panelSubtitleText.setText(AppUtils.toPersianText(playerModel.playlistTitle));
        binding2.elapsedText.setText(AppUtils.toPersianText(playerModel.items.get(currentIndex).getName()));

        // One-based for display: index 0 of 12 items shows "1/12".
        String positionTxt = currentIndex + 1 + "/" + playerModel.items.size();

        binding2.timeText.setText(positionTxt);

        ////////////////////////////////////////////// set up likes and dislikes //////////////////////////////////////////////////

        if (playerModel.getLikeCnt() != null
            && playerModel.getDisLikeCnt() != null
            && !playerModel.getLikeCnt().isEmpty()) {
            binding2.lyricsText.setText(
                AppUtils.toPersianNumber(Long.valueOf(playerModel.getLikeCnt())));
            binding2.countText.setText(
                AppUtils.toPersianNumber(Long.valueOf(playerModel.getDisLikeCnt())));

            // "0" means not liked or not disliked; any other value shows the filled icon. Night
            // mode uses the non-gray outline icons, day mode the gray ones.
            if (playerModel.getIsliked() != null && !playerModel.getIsliked().isEmpty()) {
                if (UserPreferences.getNightModeState()) {
                    //like true or false
                    binding2.castIcon.setImageResource(
                        playerModel.getIsliked().equals("0") ? R.drawable.ic_like :
                            R.drawable.ic_fill_like);
                    //dislike true or false
                    binding2.likeIcon.setImageResource(
                        playerModel.getIsdisliked().equals("0") ? R.drawable.ic_dislike :
                            R.drawable.ic_fill_dislike);
                } else {
                    //like true or false
                    binding2.castIcon.setImageResource(
                        playerModel.getIsliked().equals("0") ? R.drawable.ic_like_gray :
                            R.drawable.ic_fill_like);
                    //dislike true or false
                    binding2.likeIcon.setImageResource(
                        playerModel.getIsdisliked().equals("0") ? R.drawable.ic_dislike_gray :
                            R.drawable.ic_fill_dislike);
                }
            } else {
                if (UserPreferences.getNightModeState()) {
                    binding2.castIcon.setImageResource(R.drawable.ic_like);
                    binding2.likeIcon.setImageResource(R.drawable.ic_dislike);
                } else {
                    binding2.castIcon.setImageResource(R.drawable.ic_like_gray);
                    binding2.likeIcon.setImageResource(R.drawable.ic_dislike_gray);
                }
            }
        } else {
            binding2.countText.setText("0");
            binding2.lyricsText.setText("0");
        }

        // A null, empty or "-1" count shows the fixed label instead of a number.
        if (playerModel.getCommentCnt() == null) {
            binding2.durationText.setText("نظر");
        } else if (playerModel.getCommentCnt().equalsIgnoreCase("-1") ||
            playerModel.getCommentCnt().isEmpty()) {
            binding2.durationText.setText("نظر");
        } else {
            binding2.durationText.setText(AppUtils.toPersianNumber(Long.valueOf(playerModel.getCommentCnt())));
        }
        ////////////////////// set file size for download ///////////////////////////////////////////////////
        if (playerModel.items.get(position).download != null && playerModel.items.get(position).download.size()>0) {
            String fileSize = playerModel.items.get(position).download.get(0).getFileSize()
                    .trim().isEmpty() ?
                    "دانلود" :
                    AppUtils.toFileSize(Long.valueOf(playerModel.items.get(position).download.get(0).getFileSize()));
            binding2.emptyText.setText(fileSize);
        }

        // Runs after the generic title writes above and overwrites them with the item's own title,
        // so this order must be kept.
        if (playerModel.items.get(position).getIs_fromPlaylist()) {
            binding2.panelTitleText.setText(AppUtils.toPersianText(playerModel.items.get(currentIndex).getTitle()));
            binding2.remainingText.setText(AppUtils.toPersianText(playerModel.items.get(currentIndex).getName()));
            binding2.panelSubtitleText.setText(AppUtils.toPersianText(playerModel.items.get(currentIndex).getTitle()));
            binding2.elapsedText.setText(AppUtils.toPersianText(playerModel.items.get(currentIndex).getName()));

            // A local image path from a download is preferred; otherwise the remote image is
            // loaded.
            if (playerModel.items.get(position).getDownloadImage() != null && !playerModel.items
                    .get(position).getDownloadImage().isEmpty()) {

                File file = new File(playerModel.items.get(position).getDownloadImage());
                try {
                    FileInputStream inputStream = new FileInputStream(file);
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    binding2.speakerIcon.setImageBitmap(bitmap);
                    new BitmapColorTask(bitmap).execute();

                    // Same blur settings as the other two blur calls in this class: async, tinted
                    // with black_transparent_20, radius 15, and sampling 1 so the bitmap is not
                    // downscaled first. Keep them in step for a consistent look.
                    Blurry.Composer blurComposer = Blurry.with(this);
                    blurComposer.async();
                    blurComposer.color(getResources().getColor(R.color.black_transparent_20));
                    blurComposer.radius(15);
                    blurComposer.sampling(1);
                    blurComposer.from(bitmap).into(binding2.tabIcon);

                } catch (FileNotFoundException e) {
                    // A missing file is only printed; the image views keep whatever the previous
                    // item showed.
                    e.printStackTrace();
                }
            } else {
                ImageLoader.getInstance().loadImage(playerModel.getItems().get(position).getImage(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // Shows the placeholder and clears the blur so the previous item's artwork
                        // does not stay behind the failed one.
                        binding2.speakerIcon.setImageResource(R.drawable.e_holder);
                        binding2.tabIcon.setImageBitmap(null);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        binding2.speakerIcon.setImageBitmap(loadedImage);

                        new BitmapColorTask(loadedImage).execute();

                        Blurry.Composer blurComposer = Blurry.with(ChannelPage.this);
                        blurComposer.async();
                        blurComposer.color(getResources().getColor(R.color.black_transparent_20));
                        blurComposer.radius(15);
                        blurComposer.sampling(1);
                        blurComposer.from(loadedImage).into(binding2.tabIcon);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
            }
        }

    } catch (Exception e) {
        // Exceptions are recorded to Crashlytics instead of crashing the activity.
        FirebaseCrashlytics.getInstance().recordException(e);
    }
}

/**
 * Only pushes the position when detailFrag is added and visible; otherwise the change is dropped,
 * not queued.
 */
public void updateFragmentPosition(int position) {
    if (detailFrag != null) {
        if (detailFrag.isAdded() && detailFrag.isVisible()) {
            detailFrag.setChangePos(position, playerModel.getPlaylistTitle());
        }
    }
}

/**
 * Switches the live channel view to radioIconsArray at index, which must be in range. An exception
 * is recorded and ends the method, possibly after the drawer was already unlocked. Also re-entered
 * from the ring's click handler.
 */
public void showChannel(List<RadioIconsModel> radioIconsArray, int index) {
    try {
        // Writes the guide flag only while it is still false, so it is stored on the first call.
        if (!UserPreferences.getBooleanValue("shortcutGuide")) {
            UserPreferences.setBooleanValue("shortcutGuide", Boolean.TRUE);

        }
        // end drawer (gravity 5) locked closed (1): unlock it (0)
        if (binding2.drawerLayout.getDrawerLockMode(5) == 1) {
            binding2.drawerLayout.setDrawerLockMode(0);
            binding2.previewCard.setVisibility(View.VISIBLE);
        }
        currentRadioIcons = radioIconsArray;
        radioIcons = radioIconsArray.get(index);

        channelColor = radioIcons.getColor();

        channelId = radioIcons.getId();
        // Fixed values for radio channels; displayItem falls back to these when the item carries
        // no page id.
        pageType = "رادیو";
        pageId = "3";
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.hide(landingFrag);
        transaction.commit();

        binding2.pager.removeAllViews();
        binding2.pager.setAdapter(null);
        binding2.downloadIcon.setVisibility(View.VISIBLE);
        binding2.hintIcon.setVisibility(View.VISIBLE);
        binding2.infoIcon.setVisibility(View.GONE);
        binding2.previewCard.setVisibility(View.VISIBLE);

        setupChannelView();
        ImageLoader.getInstance().displayImage(radioIcons.getCoverimage(), binding2.avatarImage);
        binding2.subtitleText.setText(radioIcons.getName());

        // The adapter is only built when none exists or it is empty. Otherwise it is reused and
        // just scrolled, so a call with a different radioIconsArray keeps the old entries in the
        // ring while currentRadioIcons already points at the new list.
        if (radioCircleAdapter == null || radioCircleAdapter.getItemCount() <= 0) {
            // The click handler reads currentRadioIcons when the click happens, not the list this
            // adapter was built from, so itemPosition must be a valid index into whichever list
            // was assigned last.
            radioCircleAdapter = new RadioCircleAdapterNew(currentRadioIcons, new RadioIconsClickListener() {
                @Override
                public void onClick(RadioIconsModel radioIconsModel) {
                    showChannel(currentRadioIcons, radioIconsModel.itemPosition);
                    // Runs 300 ms after the switch, on a Handler bound to the thread handling the
                    // click; each click posts its own run.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding2.drawerLayout.closeDrawer(5, false);
                            binding2.previewCard.setVisibility(View.VISIBLE);
                        }
                    }, 300);
                }
            });
            recyclerView.setAdapter(radioCircleAdapter);
        }
        layoutManager.scrollToPosition(index);
        if (programPageFrag != null && programPageFrag.isVisible()) {
            FragmentTransaction programTransaction = getSupportFragmentManager().beginTransaction();
            programTransaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);
            programTransaction.remove(programPageFrag);
            programTransaction.commitAllowingStateLoss();
            handleAction("program");
            // Keeps only the part before the first underscore, so "120_x" becomes "120". Text
            // without an underscore is left as is.
            if (binding2.yearLabel.getText().toString().split("_").length > 1) {
                binding2.yearLabel.setText(binding2.yearLabel.getText().toString().split("_")[0]);
            }
        }
    } catch (Exception e) {
        FirebaseCrashlytics.getInstance().recordException(e);
    }
}


/**
 * Shows the channel picker for the first list; favorite is an index into first, not a flag. The
 * parameter order puts pageId before pageType. Unlike showChannel, this always rebuilds the ring
 * adapter.
 */
public void openChannelFromLists(String pageId, String pageType, List<RadioIconsModel> first, List<RadioIconsModel> second, List<RadioIconsModel> third, int favorite) {
    try {
        visible = true;
        binding2.separator.setVisibility(View.GONE);
        binding2.drawerLayout.openDrawer(5, false);
        // keep the drawer locked open
        binding2.drawerLayout.setDrawerLockMode(2);
        binding2.divider.setVisibility(View.VISIBLE);
        binding2.iconImage.setVisibility(View.VISIBLE);
        currentRadioIcons = first;
        categoryRadioList = first;
        categoryList1 = second;
        categoryList2 = third;
        this.pageType = pageType;
        this.pageId = pageId;
        radioIcons = first.get(favorite);
        // The page id and type are also copied into subtitle and description.
        subtitle = pageId;
        description = pageType;
        channelColor = radioIcons.getColor();
        channelId = radioIcons.getId();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.hide(landingFrag);
        transaction.commit();
        // The cover is fetched twice: once as a bitmap to blur into the background, and once
        // displayed directly below. Failure or cancel clears the background so an earlier
        // channel's blur does not remain.
        ImageLoader.getInstance().loadImage(radioIcons.getCoverimage(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View loadedImage) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View loadedImage, FailReason failReason) {
                binding2.iconImage.setImageBitmap(null);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                binding2.iconImage.setImageBitmap(null);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

                Blurry.Composer blurComposer = Blurry.with(ChannelPage.this);
                blurComposer.async();
                blurComposer.color(getResources().getColor(R.color.black_transparent_20));
                blurComposer.radius(15);
                blurComposer.sampling(1);
                blurComposer.from(bitmap).into(binding2.iconImage);
            }
        });
        ImageLoader.getInstance().displayImage(radioIcons.getCoverimage(), binding2.avatarImage);
        binding2.subtitleText.setText(radioIcons.getName());
        binding2.sheetRow.setBackgroundResource(R.drawable.radio_frame3);
        binding2.artistLabel.setTextColor(getResources().getColor(R.color.gray_70));
        binding2.genreLabel.setTextColor(getResources().getColor(R.color.white));
        binding2.albumLabel.setTextColor(getResources().getColor(R.color.white));
        radioCircleAdapter = new RadioCircleAdapterNew(currentRadioIcons, new RadioIconsClickListener() {
            @Override
            public void onClick(RadioIconsModel radioIconsModel) {
                showChannel(currentRadioIcons, radioIconsModel.itemPosition);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Undoes the open lock set above once a channel is picked. The overlays
                        // fade only while still visible, so later picks skip the fade once they
                        // are gone.
                        binding2.drawerLayout.setDrawerLockMode(0);
                        if (binding2.divider.getVisibility() == View.VISIBLE) {
                            binding2.divider.setVisibility(View.GONE);
                            binding2.iconImage.setVisibility(View.GONE);
                            binding2.iconImage.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_out));
                            binding2.divider.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_out));
                        }
                        binding2.drawerLayout.closeDrawer(5, false);
                        binding2.previewCard.setVisibility(View.VISIBLE);
                    }
                }, 300);
            }
        });
        recyclerView.setAdapter(radioCircleAdapter);
        layoutManager.scrollToPosition(favorite);
    } catch (Exception e) {
        FirebaseCrashlytics.getInstance().recordException(e);
    }
}

/**
 * Picks the list by favorite: 1 selects tri, 2 selects cat1, and any other value selects cat2,
 * with pos indexing the chosen list. showChannel runs first. Then currentRadioIcons is reset to
 * tri and the ring adapter is rebuilt from tri, so afterwards ring clicks always index into tri
 * even when cat1 or cat2 was chosen.
 */
public void openChannelWithTabs(List<RadioIconsModel> tri, List<RadioIconsModel> cat1, List<RadioIconsModel> cat2, int favorite, int pos) {
    try {
        if (favorite == 1) {
            showChannel(tri, pos);
            // Same entry showChannel selected; reassigned here because channelColor and channelId
            // below read it.
            radioIcons = tri.get(pos);
        } else if (favorite == 2) {
            showChannel(cat1, pos);
            radioIcons = cat1.get(pos);
        } else {
            showChannel(cat2, pos);
            radioIcons = cat2.get(pos);
        }


        // Reset to the same fixed radio values showChannel sets, overriding anything
        // openChannelFromLists left.
        visible = true;
        pageType = "رادیو";
        pageId = "3";
        binding2.separator.setVisibility(View.GONE);
        binding2.divider.setVisibility(View.GONE);
        binding2.iconImage.setVisibility(View.GONE);
        currentRadioIcons = tri;
        categoryRadioList = tri;
        categoryList1 = cat1;
        categoryList2 = cat2;

        channelColor = radioIcons.getColor();

        channelId = radioIcons.getId();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.hide(landingFrag);
        // once committed, hide the landing page again right away if it is still visible
        Runnable hideLandingRunnable = new Runnable() {
            @Override
            public void run() {
                if (ChannelPage.this.landingFrag.isVisible()) {
                    FragmentTransaction hideTransaction = ChannelPage.this.getSupportFragmentManager().beginTransaction();
                    hideTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    hideTransaction.hide(ChannelPage.this.landingFrag);
                    hideTransaction.commitNow();
                }
            }
        };
                transaction.runOnCommit(hideLandingRunnable);
        transaction.commitAllowingStateLoss();
        ImageLoader.getInstance().displayImage(radioIcons.getCoverimage(), binding2.avatarImage);
        binding2.subtitleText.setText(radioIcons.getName());
        binding2.sheetRow.setBackgroundResource(R.drawable.radio_frame3);
        binding2.artistLabel.setTextColor(getResources().getColor(R.color.gray_70));
        binding2.genreLabel.setTextColor(getResources().getColor(R.color.white));
        binding2.albumLabel.setTextColor(getResources().getColor(R.color.white));
        radioCircleAdapter = new RadioCircleAdapterNew(currentRadioIcons, new RadioIconsClickListener() {
            @Override
            public void onClick(RadioIconsModel radioIconsModel) {
                showChannel(currentRadioIcons, radioIconsModel.itemPosition);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding2.drawerLayout.setDrawerLockMode(0);
                        if (binding2.divider.getVisibility() == View.VISIBLE) {
                            binding2.divider.setVisibility(View.GONE);
                            binding2.iconImage.setVisibility(View.GONE);
                            binding2.iconImage.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_out));
                            binding2.divider.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_out));
                        }
                        binding2.drawerLayout.closeDrawer(5, false);
                        binding2.previewCard.setVisibility(View.VISIBLE);
                    }
                }, 300);
            }
        });
        recyclerView.setAdapter(radioCircleAdapter);
    } catch (Exception e) {
        FirebaseCrashlytics.getInstance().recordException(e);
    }
}

    // Tints the bars for the given screen; colors are stored as "r,g,b"
    public void handleAction(String action) {
        if (action.equals("program")) {
            visible = true;
            String title = this.title;
            // Only this branch checks for exactly three parts. A value with any other count leaves
            // the bars unchanged. The other branches index parts 0 to 2 without this check, so
            // their strings must hold at least three comma-separated integers.
            String[] colors = title.split(",");
            if (colors.length == 3) {
                // Integer.valueOf does not accept spaces, so color strings must be written like
                // "12,34,56", not "12, 34, 56".
                AppUtils.setBarColor(ChannelPage.this, Color.rgb(Integer.valueOf(colors[0]), Integer.valueOf(colors[1]), Integer.valueOf(colors[2])));
            }
        } else if (action.equals("landing")) {

            int startColor = this.getResources().getColor(R.color.material_green_900);
            AppUtils.setBarColor(ChannelPage.this, startColor);
            visible = false;
        }
        else if (action.equals("download")) {
            // Prefers the channel color from radioIcons, then currentSearch, then plain green.
            // visible ends false on every path.
            if (radioIcons != null && radioIcons.getColor() != null && !radioIcons.getColor().isEmpty()) {

                final String title = radioIcons.getColor();

            String[] colors = title.split(",");
            final int color = Color.rgb(Integer.valueOf(colors[0]), Integer.valueOf(colors[1]), Integer.valueOf(colors[2]));
            ValueAnimator colorAnimation =
                ObjectAnimator.ofFloat(0, 1).setDuration(1000);
            colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    float alpha = (float) animator.getAnimatedValue();
                    AppUtils.setBlendedBarColor(ChannelPage.this, color, ChannelPage.this.getResources().getColor(R.color.material_green_900), alpha);
                }
            });
            // The later setDuration overrides the 1000 ms set when the animator was created, so
            // this blend runs for 500 ms. The 400 ms and 200 ms calls below work the same way.
            colorAnimation.setDuration(500).start();
                visible = false;
            } else {
                if (currentSearch != null && !currentSearch.isEmpty()) {


                    final String title = currentSearch;

                    visible = false;
                    String[] colors = title.split(",");
                    final int color = Color.rgb(Integer.valueOf(colors[0]), Integer.valueOf(colors[1]), Integer.valueOf(colors[2]));
                    ValueAnimator colorAnimation =
                            ObjectAnimator.ofFloat(0, 1).setDuration(1000);
                    colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            float alpha = (float) animator.getAnimatedValue();
                            AppUtils.setBlendedBarColor(ChannelPage.this, color, ChannelPage.this.getResources().getColor(R.color.material_green_900), alpha);
                        }
                    });
                    colorAnimation.setDuration(400).start();
                } else {
                    AppUtils.setBarColor(ChannelPage.this, getResources().getColor(R.color.material_green_900));
                    visible = false;
                }
            }
        } else if (action.equals("return")) {

            // Recolors only while the landing screen is absent or hidden. This branch never
            // changes visible.
            if (landingFrag == null || !landingFrag.isVisible()) {

                // A color that is non-null but empty skips both the animation and the
                // currentSearch fallback, so the bars stay unchanged.
                if (radioIcons != null && radioIcons.getColor() != null) {
                    if (radioIcons.getColor() != null && !radioIcons.getColor().isEmpty()) {

                        String title = radioIcons.getColor();

                        String[] colors = title.split(",");
                        final int color = Color.rgb(Integer.valueOf(colors[0]), Integer.valueOf(colors[1]), Integer.valueOf(colors[2]));
                        ValueAnimator colorAnimation =
                                ObjectAnimator.ofFloat(0, 1).setDuration(1000);
                        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                float alpha = (float) animator.getAnimatedValue();
                                // The arguments are in the opposite order to the "download"
                                // branch, so this blend runs the other way between green and the
                                // channel color.
                                AppUtils.setBlendedBarColor(ChannelPage.this, ChannelPage.this.getResources().getColor(R.color.material_green_900), color, alpha);
                            }
                        });
                        colorAnimation.setDuration(200).start();
                    }
                } else {
                    if (currentSearch != null && !currentSearch.isEmpty()) {


                        final String title = currentSearch;

                        String[] colors = title.split(",");
                        final int color = Color.rgb(Integer.valueOf(colors[0]), Integer.valueOf(colors[1]), Integer.valueOf(colors[2]));
                        ValueAnimator colorAnimation =
                                ObjectAnimator.ofFloat(0, 1).setDuration(1000);
                        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                float alpha = (float) animator.getAnimatedValue();
                                AppUtils.setBlendedBarColor(ChannelPage.this, ChannelPage.this.getResources().getColor(R.color.material_green_900), color, alpha);
                            }
                        });
                        colorAnimation.setDuration(200).start();
                    } else {
                        AppUtils.setBarColor(ChannelPage.this, getResources().getColor(R.color.material_green_900));
                    }
                }
            }
        }
    }

    public void showItem(final int index) {
        // Any failure below, such as an index outside items or a non-numeric count, is recorded to
        // Crashlytics and skips the remaining updates. currentIndex has already been assigned by
        // then.
        try {
        currentIndex = index;

            binding2.trashIcon.setEnabled(true);
            binding2.editIcon.setEnabled(true);
            binding2.syncIcon.setEnabled(true);

        binding2.uploadProgress.stop();
        binding2.downloadProgress.stop();

            playerModel.getImage();


        playUrl = playerModel.items.get(currentIndex).getPlayUrl();

        titleText = playerModel.getTitle();
        itemName = playerModel.items.get(currentIndex).getName();

        imageUrl = playerModel.getImage();

            binding2.speedLabel.setText("");
            binding2.authorText.setText("");
            binding2.sizeLabel.setText("");
            binding2.dateText.setText("");

            binding2.volumeSeekBar.setProgress(0);

            if(autoTextFrag!=null && autoTextFrag.isVisible()) {
                autoTextFrag.setParams(0L, 0L);
            }
            startPlayer();
            itemDetailsFrag.setDetailParams(playerModel, currentIndex);
        playerItemsFrag.setDetailParams(playerModel, currentIndex, true,pageType,pageId);

            // Once an item is shown, the loading spinner gives way to the menu icon.
            if (binding2.loadingProgress.getVisibility() == View.VISIBLE) {
                binding2.menuIcon.setVisibility(View.VISIBLE);
                binding2.loadingProgress.setVisibility(View.GONE);
            }

            if (playerModel.getItems().get(currentIndex).getIs_downloaded() != null && playerModel.getItems().get(currentIndex).getIs_downloaded()) {
                binding2.menuIcon.setImageResource(R.drawable.ic_sd_card_black_24dp);
            } else {
                binding2.menuIcon.setImageResource(R.drawable.ic_cloud_download_black_24dp);
            }


            binding2.panelTitleText.setText(AppUtils.formatTitle(playerModel.playlistTitle));
            binding2.remainingText.setText(AppUtils.formatTitle(playerModel.items.get(currentIndex).getName()));

            binding2.panelSubtitleText.setText(AppUtils.formatTitle(playerModel.playlistTitle));
            binding2.elapsedText.setText(AppUtils.formatTitle(playerModel.items.get(currentIndex).getName()));



            // Integer addition runs before the string concatenation, so the position shown is
            // 1-based: index 2 of 5 items gives "3/5".
            String time = currentIndex + 1 + "/" + playerModel.items.size();
            binding2.timeText.setText(time);




        // Counts are shown only when the like count is non-empty and both counts are non-null.
        // Otherwise both fields read "0".
        if (playerModel.getLikeCnt() != null && playerModel.getDisLikeCnt() != null && !playerModel.getLikeCnt().isEmpty()) {
            binding2.lyricsText.setText(AppUtils.formatCount(Long.valueOf(playerModel.getLikeCnt())));

            binding2.countText.setText(AppUtils.formatCount(Long.valueOf(playerModel.getDisLikeCnt())));

            if (playerModel.getIsliked() != null && !playerModel.getIsliked().isEmpty()) {
                if (UserPreferences.getNightModeState()) {
                    // A "0" flag picks the outline icon and any other value the filled one. Night
                    // mode uses the plain outline icons and day mode the gray ones.
                    binding2.castIcon.setImageResource(playerModel.getIsliked().equals("0") ? R.drawable.ic_like : R.drawable.ic_fill_like);
                    binding2.likeIcon.setImageResource(playerModel.getIsdisliked().equals("0") ? R.drawable.ic_dislike : R.drawable.ic_fill_dislike);
                } else {
                    binding2.castIcon.setImageResource(playerModel.getIsliked().equals("0") ? R.drawable.ic_like_gray : R.drawable.ic_fill_like);
                    binding2.likeIcon.setImageResource(playerModel.getIsdisliked().equals("0") ? R.drawable.ic_dislike_gray : R.drawable.ic_fill_dislike);
                }
            } else {
                if (UserPreferences.getNightModeState()) {
                    binding2.castIcon.setImageResource(R.drawable.ic_like);
                    binding2.likeIcon.setImageResource(R.drawable.ic_dislike);
                } else {
                    binding2.castIcon.setImageResource(R.drawable.ic_like_gray);
                    binding2.likeIcon.setImageResource(R.drawable.ic_dislike_gray);
                }
            }

        }
        else
        {
            binding2.countText.setText("0");
            binding2.lyricsText.setText("0");
        }

        if (playerModel.getCommentCnt() == null) {
            binding2.durationText.setText("نظر");
        } else if (playerModel.getCommentCnt().equalsIgnoreCase("-1") || playerModel.getCommentCnt().isEmpty()) {
            binding2.durationText.setText("نظر");
        } else {

            binding2.durationText.setText(AppUtils.formatCount(Long.valueOf(playerModel.getCommentCnt())));
        }


        // Only the first download entry is used. A blank file size shows the text label instead of
        // a formatted size.
        if(playerModel.items.get(currentIndex).download!=null&&playerModel.items.get(currentIndex).download.size()>0)
        {
            binding2.emptyText.setText(playerModel.items.get(currentIndex).download.get(0).getFileSize().trim().isEmpty() ? "دانلود" : AppUtils.formatFileSize(Long.valueOf(playerModel.items.get(currentIndex).download.get(0).getFileSize())));
        }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    public void updateProgress(int progress) {
        if (loadingDialog != null && loadingDialog.isShowing()) {

            // percentText is written only while the loading dialog is showing.
            percentText.setText(progress+"%");
        }
    }

    /**
     * Animates the bars toward the channel color when load is true, taking radioIcons first and
     * falling back to currentSearch. When load is false it replays cachedColor in the reverse
     * direction. Failures are only logged.
     */
    public void applyBackgroundColor(boolean load) {
        try {
            if (load) {
                if (radioIcons != null && radioIcons.getColor() != null && !radioIcons.getColor().isEmpty()) {



                    String title = radioIcons.getColor();

                    // The chosen string is cached so that a later call with load false can blend
                    // back from it.
                    cachedColor = title;

                    String[] colors = title.split(",");
                    final int color = Color.rgb(Integer.valueOf(colors[0]), Integer.valueOf(colors[1]), Integer.valueOf(colors[2]));
                    ValueAnimator colorAnimation =
                            ObjectAnimator.ofFloat(0, 1).setDuration(1000);
                    colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            float alpha = (float) animator.getAnimatedValue();
                            AppUtils.setBlendedBarColor(ChannelPage.this, color, ChannelPage.this.getResources().getColor(R.color.black_transparent_70), alpha);
                        }
                    });
                    colorAnimation.setDuration(500).start();
                }
                else
                {
                    if (currentSearch != null && !currentSearch.isEmpty()) {



                        String title = currentSearch;

                        cachedColor = title;


                        String[] colors = title.split(",");
                        final int color = Color.rgb(Integer.valueOf(colors[0]), Integer.valueOf(colors[1]), Integer.valueOf(colors[2]));
                        ValueAnimator colorAnimation =
                                ObjectAnimator.ofFloat(0, 1).setDuration(1000);
                        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                float alpha = (float) animator.getAnimatedValue();
                                AppUtils.setBlendedBarColor(ChannelPage.this, color, ChannelPage.this.getResources().getColor(R.color.black_transparent_70), alpha);
                            }
                        });
                        colorAnimation.setDuration(400).start();
                    } else {
                        // cachedColor keeps its previous value here. A later call with load false
                        // therefore replays the last color that was found, not this solid color.
                        AppUtils.setBarColor(ChannelPage.this, getResources().getColor(R.color.black_transparent_70));
                    }
                }
            } else if (cachedColor != null && !cachedColor.isEmpty()) {

                String title = cachedColor;

                String[] colors = title.split(",");
                final int color = Color.rgb(Integer.valueOf(colors[0]), Integer.valueOf(colors[1]), Integer.valueOf(colors[2]));
                ValueAnimator colorAnimation =
                        ObjectAnimator.ofFloat(0, 1).setDuration(1000);
                colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        float alpha = (float) animator.getAnimatedValue();
                        // The argument order is reversed relative to the load path, so this blend
                        // runs back the other way over 200 ms.
                        AppUtils.setBlendedBarColor(ChannelPage.this, ChannelPage.this.getResources().getColor(R.color.black_transparent_70), color, alpha);
                    }
                });
                colorAnimation.setDuration(200).start();
            }
        } catch (Exception e) {
            TextBuilder.logError(e, e);
        }
    }




    /**
     * Stores the list as JSON under "introPageImage". The list must not be null. An empty list
     * still replaces the field, but leaves any JSON saved earlier untouched.
     */
    public void saveIntroPages(List<IntroResponseModel> pageResponses) {
        introResponses=pageResponses;

        Gson gson = new Gson();

        if (introResponses.size() > 0) {

            String introPageListJson = gson.toJson(introResponses, new TypeToken<List<IntroResponseModel>>(){}.getType());
                        UserPreferences.setStringValue("introPageImage", introPageListJson);

        }



    }

    public void setTouchLocked(boolean isLocked) {
        if (isLocked) {
            binding2.slidingPanel.setTouchEnabled(false);
        } else {
            binding2.slidingPanel.setTouchEnabled(true);
        }
    }

    // Mutes playback, starting the audio service first if it is not bound yet
    public void muteAudio() {
        // Does nothing unless playing. lastAction is recorded on both paths. When no service is
        // bound, the mute is not sent from here; only the service is started.
        if (isPlaying) {
            lastAction = "mute";
            BackAudioService service = audioService;
            if (service != null) {
                service.handleControlCommand("mute");
            } else {
                bindAudioService();
            }
        }
    }


    /**
     * Delivers speech recognition results and picked files to the screen that requested them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
        // Codes 42 and 86 return early and never reach super.onActivityResult. Every other code,
        // including one whose handling threw into the outer catch, falls through to it.
        if (requestCode == 42 && resultCode == RESULT_OK) {

            List<String> speechResult = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (speechResult != null && speechResult.size() > 0) {

                String query = speechResult.get(0);
                if (!TextUtils.isEmpty(query)) {
                    binding2.searchView.setQuery(query, true);
                }
            }
            return;
        }

            else if (requestCode == 125 && resultCode == RESULT_OK) {

                List<String> speechResult = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (speechResult != null && speechResult.size() > 0) {

                    String query = speechResult.get(0);
                    if (!TextUtils.isEmpty(query)) {

                        SendFileFrag fragment=(SendFileFrag)
                                getSupportFragmentManager().findFragmentById(R.id.sendFileFrag);
                        if(fragment!=null)
                        {
                            fragment.binding.searchInput.setText(query);
                        }
                    }
                }
            }
            else if (requestCode == 123 && resultCode == RESULT_OK) {

                List<String> speechResult = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (speechResult != null && speechResult.size() > 0) {

                    String query = speechResult.get(0);
                    if (!TextUtils.isEmpty(query)) {


                        CommentFrag fragment=(CommentFrag)
                                getSupportFragmentManager().findFragmentById(R.id.commentFrag);
                        if(fragment!=null)
                        {
                            fragment.setCommentText(query);
                        }


                    }
                }
            }

            else if (requestCode == 173 && resultCode == RESULT_OK) {


               // The speech result is dropped when programFrag is absent or hidden.
               if (programFrag != null && programFrag.isVisible()) {
                    List<String> speechResult = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (speechResult != null && speechResult.size() > 0) {

                        String query = speechResult.get(0);
                        if (!TextUtils.isEmpty(query)) {

                            programFrag.setCommentText(query);
                        }
                    }
                }
            }

            else if (requestCode == 53 && resultCode == RESULT_OK) {

                List<String> speechResult = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (speechResult != null && speechResult.size() > 0) {

                    String query = speechResult.get(0);
                    if (!TextUtils.isEmpty(query)) {

                        // The query is dropped when programPageFrag is absent or hidden.
                        if(programPageFrag!=null && programPageFrag.isVisible()) {
                            programPageFrag.setSearchText(query);
                        }
                    }
                }
            }



        // This chain is separate from the one above, so it is tested for every request code,
        // including those already handled there.
        if (requestCode == 87 && resultCode == RESULT_OK) {
            if (data != null) {
                try {
                    Uri resultUri = ((CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT")).getUriContent();

                    // The send-file panel is shown and faded in before the file reaches the
                    // fragment. Errors in these three branches are only printed, not recorded to
                    // Crashlytics.
                    sendFileView.setVisibility(View.VISIBLE);
                    Animation a = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
                    sendFileView.startAnimation(a);

                    SendFileFrag fragment=(SendFileFrag)
                            getSupportFragmentManager().findFragmentById(R.id.sendFileFrag);
                    if(fragment!=null)
                    {
                        // The fragment receives the kind label "image", "sound" or "file"
                        // according to the request code: 87, 89 or 91.
                        fragment.showSelectedFile("image",resultUri,channelId2);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 89 && resultCode == RESULT_OK) {

            if (data != null) {
                try {
                    Uri resultUri = data.getData();

                    sendFileView.setVisibility(View.VISIBLE);
                    Animation a = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
                    sendFileView.startAnimation(a);

                    SendFileFrag fragment=(SendFileFrag)
                            getSupportFragmentManager().findFragmentById(R.id.sendFileFrag);
                    if(fragment!=null)
                    {
                        fragment.showSelectedFile("sound",resultUri,channelId2);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        }

        else if (requestCode == 91 && resultCode == RESULT_OK) {

            try {
                Uri resultUri = data.getData();

                    sendFileView.setVisibility(View.VISIBLE);
                    Animation a = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
                    sendFileView.startAnimation(a);

                    SendFileFrag fragment=(SendFileFrag)
                            getSupportFragmentManager().findFragmentById(R.id.sendFileFrag);
                    if(fragment!=null)
                    {
                        fragment.showSelectedFile("file",resultUri,channelId2);
                    }

            } catch (Exception e) {
                e.printStackTrace();
            }




        }
        else if (requestCode == 86 && resultCode == RESULT_OK) {

            List<String> speechResult = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (speechResult != null && speechResult.size() > 0) {

                String query = speechResult.get(0);
                if (!TextUtils.isEmpty(query)) {
                    if(programFrag!=null && programFrag.isVisible()) {
                        programFrag.setSearchWord(query);
                    }
                }
            }
            return;
        }



        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // The superclass is torn down first. All the steps below share one try, so an exception in
        // any of them skips the rest and is only logged.
        super.onDestroy();
        try{
            // Pending hide callbacks and the lock-screen flag are cleared only when a player was
            // created.
            if (exoPlayer != null) {
                exoPlayer.stop();
                exoPlayer.release();
                if (handler != null)
                    handler.removeCallbacks(hideRunnable);
                setShowOverLockScreen(false);
            }

            if (serviceConnection != null)
                unbindService(serviceConnection);

            if (serviceConnection2 != null)
                unbindService(serviceConnection2);


        }catch (Exception ex){
            TextBuilder.logError(ex,ex);
        }
    }

    /**
     * The theme must be set before super.onCreate inflates any views, or the night-mode choice
     * would not apply to this screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(UserPreferences.getNightModeState())
            setTheme(R.style.AppThemeDark);
        else
            setTheme(R.style.AppTheme);

        super.onCreate(savedInstanceState);
        try{
            // binding is available only after super.onCreate. If the cast fails, it is logged and
            // binding2 stays null for the rest of the screen.
            binding2= (PlayerLayoutBinding)binding;

            handleReferrer(getIntent());
            showLandingPage();
            initViews();

            setupClickListeners();
            observeViewModel();
            // Intents are handled after views, listeners and observers exist, because they may act
            // on them.
            handleDeferredActions();
            handleVoteIntent(getIntent());
            handleIntent(getIntent());

            setupSearchBar();

            // The hardware volume keys adjust the music stream while this screen is in front, even
            // when nothing is playing.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);

            // The guide is shown until the "prevGuide" preference is set. After that, the
            // version-change dialog is offered instead.
            if(!UserPreferences.getBooleanValue("prevGuide"))
                new ChannelGuideTask().execute();
            else
                showVersionChangeDialog();
        }catch (Exception ex){
            TextBuilder.logError(ex,ex);
        }

    }

    @Override
    public void onBackPressed() {
        try {
            // Leaving landscape full screen: restore the portrait preview layout
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                binding2.slidingPanel.setTouchEnabled(true);
                playerView.setBackgroundColor(Color.TRANSPARENT);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                FrameLayout.LayoutParams previewParams = (FrameLayout.LayoutParams) binding2.errorFrame.getLayoutParams();
                previewParams.height = footerHeight + collapsedHeight;
                float iconDimen = AppUtils.dpToPx(80);
                // The two playerBoxHeight terms cancel, so the width is widthPixels - 4 *
                // smallMargin. Two units go on each side. For example, a 1080 px screen with
                // smallMargin 20 gives width 1000 with 40 px margins.
                previewParams.width = (displayMetrics.widthPixels - playerBoxHeight) - smallMargin * 4 + playerBoxHeight;
                previewParams.leftMargin = smallMargin * 2;
                previewParams.rightMargin = smallMargin * 2;
                // Both dp values are truncated to int separately before subtracting, so the result
                // can be off by one pixel from a single conversion.
                previewParams.topMargin = (int) iconDimen - (int) AppUtils.dpToPx(5);
                // Fit the preview to the video's "width:height" ratio when one is given
                if (playerModel != null && playerModel.getRatio() != null
                        && !playerModel.getRatio().isEmpty()) {
                    if (playerModel.getRatio().split(":").length == 2) {
                        // Worked example: ratio "16:9" and a height of 540 px give 540 * 16 / 9 =
                        // 960 px. The multiplication comes before the integer division, so
                        // precision is only lost at the end. A part that is not a number throws
                        // NumberFormatException, and a "0" height part throws ArithmeticException.
                        // Either way the outer catch finishes the activity.
                        previewParams.width = ((previewParams.height * Integer.parseInt(playerModel.getRatio().split(":")[0]))
                                / Integer.parseInt(playerModel.getRatio().split(":")[1])) - playerBoxHeight + playerBoxHeight;
                        // Centres the ratio-fitted preview. The same width is rebuilt from
                        // footerHeight + collapsedHeight, and half the leftover screen width goes on the
                        // right. With a 1080 px screen and a 960 px preview, the margin is (1080 -
                        // 960) / 2 = 60 px.
                        previewParams.rightMargin = ((displayMetrics.widthPixels - ((footerHeight + collapsedHeight) * Integer.parseInt(playerModel.getRatio().split(":")[0])
                        ) / Integer.parseInt(playerModel.getRatio().split(":")[1]))) / 2;


                        FrameLayout.LayoutParams iconParams = (FrameLayout.LayoutParams) binding2.favoriteIcon.getLayoutParams();
                        // The favorite icon follows the preview: its top is offset from the
                        // preview top by expandedHeight minus 10 dp, and it shares the preview's
                        // right margin.
                        iconParams.topMargin = (int) (previewParams.topMargin + expandedHeight - AppUtils.dpToPx(10));
                        iconParams.rightMargin = previewParams.rightMargin;
                    }
                }
                binding2.favoriteIcon.setVisibility(View.VISIBLE);

                // Only the string "1" shows the queue. It also lifts the bottom row to 270 dp
                // instead of 220 dp so the row clears the queue.
                if(playerModel.getGotoAudio()!=null&&playerModel.getGotoAudio().equals("1")){
                    binding2.queueFrame.setVisibility(View.VISIBLE);
                    ((FrameLayout.LayoutParams) binding2.panelBottomRow.getLayoutParams()).bottomMargin =
                            (int)(AppUtils.dpToPx(270));
                }else {
                    ((FrameLayout.LayoutParams) binding2.panelBottomRow.getLayoutParams()).bottomMargin =
                            (int)(AppUtils.dpToPx(220));
                }
                // The params are applied only once all of them are set, so the preview is laid out
                // a single time with the final size and margins.
                binding2.errorFrame.setLayoutParams(previewParams);
                // The portrait preview shows no playback controls.
                playerView.setUseController(false);
            }
            else if (introductionFrag!= null && introductionFrag.isVisible()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);
                transaction.hide(introductionFrag);
                transaction.commit();
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            }
            else if (questionFrag != null && questionFrag.isAdded()) {
                // The state-loss variant does not throw IllegalStateException when back arrives
                // after the activity state has been saved.
                questionFrag.dismissAllowingStateLoss();
            }  else if (questionListFrag != null && questionListFrag.isVisible()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);
                transaction.hide(questionListFrag);
                transaction.commit();

            }
            else if (addPlaylistFrag != null && addPlaylistFrag.isVisible()) {

                // An expanded panel is collapsed first. The playlist page is hidden only when it
                // reports that back is possible; otherwise the press is consumed with no change.
                if (binding2.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                else if (addPlaylistFrag.getIsBackPossible()) {
                    binding2.slidingPanel.setTouchEnabled(true);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);
                    transaction.hide(addPlaylistFrag);
                    transaction.commit();

                }
            }
            else if(sendFileView!=null&&sendFileView.getVisibility()==View.VISIBLE){
                sendFileView.setVisibility(View.GONE);
                SendFileFrag sendFileFrag=(SendFileFrag)getSupportFragmentManager().findFragmentById(R.id.sendFileFrag);
                if(sendFileFrag!=null)
                    sendFileFrag.stopPlayback();
            }
            else if (commentContainer!=null&&commentContainer.getVisibility()==View.VISIBLE) {
                CommentFrag fragment=(CommentFrag)getSupportFragmentManager().findFragmentById(R.id.commentFrag);
                if(fragment!=null&&!fragment.getFileVisible()){
                    fragment.pauseAudioFile();
                    hideMiniPlayer();
                }
            }
            else if(binding2.searchView.isOpen())
                binding2.searchView.performBackClick();
            else if (binding2.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {

                if (binding2.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
            }
            else if (profileFrag!= null && profileFrag.isVisible()) {
				// The menu's profile is refreshed before the profile page is hidden, and only when
				// both the edit happened and the menu is showing.
				if(profileFrag.isProfileEdited()&&menuFrag!=null&&menuFrag.isVisible())
					menuFrag.updateProfile();

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);
                transaction.hide(profileFrag);
                transaction.commit();
            }
            else if (mainWebFrag2!= null && mainWebFrag2.isVisible()) {
                // While the web page can still go back, this press changes nothing here. Only at
                // the start of its history is loading stopped and the page hidden.
                if(!mainWebFrag2.getWebBackAvailable())
                {
                    mainWebFrag2.stopLoadPage();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
                    transaction.hide(mainWebFrag2);
                    transaction.commit();
                }

            }
            else if (settingsFrag != null && settingsFrag.isVisible()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
                transaction.hide(settingsFrag);
                transaction.commit();
            }
            else if (allReminderFrag != null && allReminderFrag.isVisible()) {

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
                transaction.hide(allReminderFrag);
                transaction.commit();
            }
            else if (messageFrag != null && messageFrag.isVisible()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
                transaction.hide(messageFrag);
                transaction.commit();
            }
            else if (typeFrag != null && typeFrag.isVisible()) {
                // Hiding the type page is only done when the menu page exists beneath it. Without
                // one, back closes the activity.
                if (menuFrag!=null&& menuFrag.isAdded()) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.frag_slide_up, R.anim.frag_slide_down);
                    transaction.hide(typeFrag);
                    transaction.commit();
                } else
                    finish();

            }
            else if (menuFrag!= null && menuFrag.isVisible()) {
                // The preview card comes back only when getVisible() holds and the landing page is
                // not on screen.
                if(getVisible()&&(landingFrag==null||!landingFrag.isVisible()))
                    binding2.previewCard.setVisibility(View.VISIBLE);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.frag_slide_up, R.anim.frag_slide_down);
                transaction.hide(menuFrag);
                transaction.commit();
            }
            else if (imageGalleryFrag != null && imageGalleryFrag.isVisible()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);
                transaction.hide(imageGalleryFrag);
                transaction.commit();
            }
            else if (binding2.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                // In radio state with the divider shown, back exits. A drawer locked open is not
                // closed but replaced by the landing page.
                if (UserPreferences.isLastStateIsRadio()&&binding2.divider.getVisibility()==View.VISIBLE)
                    finish();
                else {

                    // A drawer locked open is pinned; back returns to the landing page instead
                    if (binding2.drawerLayout.getDrawerLockMode(Gravity.RIGHT) == DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
                        showLandingPage();

                    } else
                        binding2.drawerLayout.closeDrawer(Gravity.RIGHT, false);
                }

            }
            else if (landingFrag!= null && landingFrag.isVisible()&& landingFrag.isAdded()) {
                // While the landing page is showing, a page opened over it is closed first. If
                // there is none, back finishes the activity.
                if (downloadFrag!= null&& downloadFrag.isVisible()) {

                    binding2.previewCard.setVisibility(View.GONE);
                    getSupportFragmentManager().popBackStackImmediate();
                }
                else if (detailFrag != null && detailFrag.isVisible() && detailFrag.isAdded()) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);
                    transaction.hide(detailFrag);
                    transaction.commit();

                    handleAction("landing");
                }
                else if (programPageFrag != null && programPageFrag.isVisible()) {
                    // The program page closes only when it reports that back is available;
                    // otherwise the press is consumed.
                    if (programPageFrag.getBackAvailable()) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);
                        transaction.hide(programPageFrag);
                        transaction.commit();

                        handleAction("program");
                        // The year label keeps only the text before the first "_", so "x_y"
                        // becomes "x". A label with no "_" is left as is.
                        if(binding2.yearLabel.getText().toString().split("_").length>1)
                            binding2.yearLabel.setText(binding2.yearLabel.getText().toString().split("_")[0]);
                        landingFrag.hideWhiteFrame();
                    }
                }
                else if (moreBaseFrag != null && moreBaseFrag.isVisible()&& moreBaseFrag.isAdded()) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);
                    transaction.hide(moreBaseFrag);
                    transaction.commit();
                    handleAction("landing");
                }
                else
                    finish();
            }
            else if (getVisible()) {

                if (radioIcons != null && radioIcons.tabs != null) {

                    // A visible divider marks the radio home state, where back exits.
                    if(binding2.divider.getVisibility()==View.VISIBLE)
                        finish();
                    else {

                        if (imageGalleryFrag != null && imageGalleryFrag.isVisible()) {
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);
                            transaction.hide(imageGalleryFrag);
                            transaction.commit();

                        } else if (detailFrag != null && detailFrag.isVisible() && detailFrag.isAdded()) {
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);
                            transaction.hide(detailFrag);
                            transaction.commit();

                            applyThemeColors(getTitle2(), PorterDuff.Mode.SRC_ATOP, true);
                        } else if (moreBaseFrag != null && moreBaseFrag.isVisible()) {
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);
                            transaction.hide(moreBaseFrag);
                            transaction.commit();

                        } else if (staffFrag != null && staffFrag.isVisible()) {
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);
                            transaction.hide(staffFrag);
                            transaction.commit();
                        } else if (programPageFrag != null && programPageFrag.isVisible()) {
                            if (programPageFrag.getBackAvailable()) {
                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                transaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);
                                transaction.hide(programPageFrag);
                                transaction.commit();
                                handleAction("program");
                                if(binding2.yearLabel.getText().toString().split("_").length>1)
                                    binding2.yearLabel.setText(binding2.yearLabel.getText().toString().split("_")[0]);
                            }
                        } else if (downloadFrag != null && downloadFrag.isAdded()) {

                            binding2.previewCard.setVisibility(View.VISIBLE);
                            getSupportFragmentManager().popBackStackImmediate();
                        } else if (landingFrag != null && landingFrag.isVisible() && landingFrag.isAdded()) {
                            // An empty year label means there is nothing to return to, so back
                            // exits. Otherwise the landing page is shown again.
                            if (binding2.yearLabel.getText().toString().isEmpty()) {
                                finish();
                            } else {
                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                                transaction.show(landingFrag);
                                transaction.commit();
                                binding2.previewCard.setVisibility(View.GONE);

                                handleAction("landing");
                                // The landing margin is reset only while the sliding panel is not
                                // hidden.
                                if (binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN)
                                    landingFrag.setMarginState(0);
                            }

                        } else {
                            // Tabs are laid out in reverse, so the selected page maps from the end of the list
                            int index = radioIcons.tabs.size() - 1 - binding2.pager.getCurrentItem();
                            // Worked example: with 5 tabs and pager page 1 selected, index is 5 -
                            // 1 - 1 = 3. The last pager page (4) maps to tab 0. An empty tab list
                            // gives index -1, so get throws and the outer catch finishes the
                            // activity.
                            String type = radioIcons.tabs.get(index).getType();
                            // A null type throws NullPointerException in a String switch. That is
                            // caught below and finishes the activity.
                            switch (type) {
                                case "3":

                                    // If the program list is not added, the press does nothing.
                                    if (programFrag != null && programFrag.isAdded()) {
                                        if (programPageFrag != null && programPageFrag.isVisible()) {
                                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                                            transaction.hide(programPageFrag);
                                            transaction.commit();
                                            handleAction("program");
                                        } else if (binding2.pager.getCurrentItem() != radioIcons.tabs.size() - 1)
                                            binding2.pager.setCurrentItem(radioIcons.tabs.size() - 1, true);
                                        else if (landingFrag != null && landingFrag.isHidden()&&landingFrag.isAdded()) {
                                            // In radio state this reopens the drawer locked open
                                            // and shows the divider. The next back press then
                                            // takes the drawer branch above, where radio state
                                            // plus a visible divider finishes the activity.
                                            if(UserPreferences.isLastStateIsRadio()) {
                                                binding2.drawerLayout.openDrawer(Gravity.RIGHT,false);
                                                binding2.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
                                                binding2.divider.setVisibility(View.VISIBLE);
                                                binding2.iconImage.setVisibility(View.VISIBLE);
                                            }
                                            else{
                                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                                                transaction.show(landingFrag);
                                                transaction.commit();
                                                binding2.previewCard.setVisibility(View.GONE);

                                                handleAction("landing");
                                                if (binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN)
                                                    landingFrag.setMarginState(0);
                                            }
                                        } else
                                            super.onBackPressed();
                                    }
                                    break;
                                case "4":
                                    if (timeArchiveFrag != null && timeArchiveFrag.isAdded()) {
                                        // A true result means the archive popped its own list and
                                        // the press is used up.
                                        if (!timeArchiveFrag.popProgListIfExist()) {
                                            if (binding2.pager.getCurrentItem() != radioIcons.tabs.size() - 1)
                                                binding2.pager.setCurrentItem(radioIcons.tabs.size() - 1, true);
                                            else if (landingFrag != null && landingFrag.isHidden()&&landingFrag.isAdded()) {
                                                if(UserPreferences.isLastStateIsRadio()) {
                                                    binding2.drawerLayout.openDrawer(Gravity.RIGHT,false);
                                                    binding2.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
                                                    binding2.divider.setVisibility(View.VISIBLE);
                                                    binding2.iconImage.setVisibility(View.VISIBLE);
                                                }
                                                else{
                                                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                                    transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                                                    transaction.show(landingFrag);
                                                    transaction.commit();
                                                    binding2.previewCard.setVisibility(View.GONE);
                                                    handleAction("landing");
                                                    if (binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN)
                                                        landingFrag.setMarginState(0);
                                                }
                                            } else
                                                super.onBackPressed();
                                        }
                                    }
                                    break;
                                case "-1":
                                    if (channelEventListener != null) {
                                        // The page fragment is taken from the pager adapter and
                                        // shadows the field of the same name. Default back runs
                                        // only when that page cannot go back in its web history.
                                        MainWebFrag mainWebFrag2 = (MainWebFrag) channelEventListener.instantiateItem(binding2.pager, binding2.pager.getCurrentItem());
                                        if (mainWebFrag2 != null && mainWebFrag2.isAdded() && !mainWebFrag2.getWebBackAvailable())
                                            super.onBackPressed();
                                    } else
                                        super.onBackPressed();
                                    break;
                                default:
                                    if (binding2.pager.getCurrentItem() != radioIcons.tabs.size() - 1)
                                        binding2.pager.setCurrentItem(radioIcons.tabs.size() - 1, true);
                                    else if (landingFrag != null && landingFrag.isHidden()) {
                                        if(UserPreferences.isLastStateIsRadio()) {
                                            binding2.drawerLayout.openDrawer(Gravity.RIGHT,false);
                                            binding2.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
                                            binding2.divider.setVisibility(View.VISIBLE);
                                            binding2.iconImage.setVisibility(View.VISIBLE);
                                        }
                                        else{
                                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                                            transaction.show(landingFrag);
                                            // Unlike the sibling branches, this commit does not
                                            // throw if state was already saved.
                                            transaction.commitAllowingStateLoss();
                                            binding2.previewCard.setVisibility(View.GONE);
                                            handleAction("landing");
                                            if (binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN)
                                                landingFrag.setMarginState(0);
                                        }
                                    } else if (radioIcons != null && radioIcons.tabs != null && binding2.pager.getCurrentItem() != radioIcons.tabs.size() - 1) {
                                        binding2.pager.setCurrentItem(radioIcons.tabs.size() - 1, true);
                                    } else {
                                        // The top back stack entry is popped synchronously before
                                        // the default handling runs.
                                        getSupportFragmentManager().popBackStackImmediate();
                                        super.onBackPressed();
                                    }
                            }
                        }
                    }
                }

            }
            else if (isMoreOpened){
                // The flag is cleared before the more page is handled. A nested page inside it is
                // popped before the page itself is hidden.
                isMoreOpened=false;
                if (moreBaseFrag != null && moreBaseFrag.isVisible() && moreBaseFrag.isAdded()) {
                    if (moreBaseFrag.getChildFragmentManager().getBackStackEntryCount() > 0) {
                        moreBaseFrag.getChildFragmentManager().popBackStack();
                    } else {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.hide(moreBaseFrag);
                        transaction.commit();
                    }
                }
            }
            else if (detailFrag != null && detailFrag.isVisible() && detailFrag.isAdded()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);
                transaction.hide(detailFrag);
                transaction.commit();

                applyThemeColors(currentSearch, PorterDuff.Mode.SRC_ATOP, false);
            }

            else if (moreBaseFrag != null && moreBaseFrag.isVisible() && moreBaseFrag.isAdded()) {
                if (moreBaseFrag.getChildFragmentManager().getBackStackEntryCount() > 0) {
                    moreBaseFrag.getChildFragmentManager().popBackStack();

                } else {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.hide(moreBaseFrag);
                    transaction.commit();
                }
            }

            else if (downloadFrag != null && downloadFrag.isAdded()) {
                binding2.previewCard.setVisibility(View.GONE);
                getSupportFragmentManager().popBackStack();
            }

            else if (landingFrag!= null && landingFrag.isHidden()&& landingFrag.isAdded()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                transaction.show(landingFrag);
                transaction.commit();

                binding2.previewCard.setVisibility(View.GONE);

                handleAction("landing");
                if (binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN)
                    landingFrag.setMarginState(0);
            }
            else {
                // The base entry is never popped. With one entry or none, back closes the
                // activity.
                if(getSupportFragmentManager().getBackStackEntryCount()>1){
					getSupportFragmentManager().popBackStackImmediate();
                }else
                    finish();
            }
        }catch (Exception ex){
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
            finish();
        }
    }

    /*
     * Activity that hosts the sliding player panel and its fragments. It routes incoming intents and
     * deep links, handles permission results by request code, and applies playback speed and pitch to
     * exoPlayer.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reset on every new intent, before any branch below runs.
        cachedValue = 0;
        handleReferrer(intent);
        handleVoteIntent(intent);


        // Only the first matching extra in this chain is handled. The data Uri check further down
        // runs independently, so one intent can trigger both.
        if (intent.getStringExtra("pageId") != null) {

            // Only a collapsed panel is expanded; a hidden panel is left as it is.
            if (binding2.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }

            handleIntent(intent);
        }
        else if(intent.getBooleanExtra("is_formDownload",false)){
            showDownloadFrag(intent.getStringExtra("pageIdKey"));
        }
        else if(intent.getBooleanExtra("is_openPlaylist",false)){
            showPlaylist();
        }
        else if(intent.getBooleanExtra("is_openReminder",false)){
            showReminderFragment();
        }
        else if(intent.getBooleanExtra("isFrom_shortcut",false)){
            // Pops once per current back-stack entry, so the new landing fragment starts from an
            // empty stack.
            for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++) {
                getSupportFragmentManager().popBackStack();
            }
            // Removes the old landing fragment before adding a new one under the same
            // "landingFrag" tag, so only one is attached.
            if(landingFrag!=null && landingFrag.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(landingFrag).commit();
            }

            landingFrag = new LandingFrag();
            getSupportFragmentManager().beginTransaction().add(R.id.mainFrame, landingFrag, "landingFrag").commit();
            if(intent.getBooleanExtra("shortcut_page_type",false)) {
                landingFrag.setSwitchToPageFromShortcut(true,intent.getStringExtra("shortcut_page_id"),intent.getStringExtra("shortcut_page_title"),intent.getStringExtra("shortcut_radio_id"),intent.getBooleanExtra("shortcut_is_program",false),intent.getStringExtra("voiceSearchText"));

            }
            else{
                landingFrag.setSwitchToPageFromShortcut(false,intent.getStringExtra("shortcut_page_id"),intent.getStringExtra("shortcut_page_title"),"",intent.getBooleanExtra("shortcut_is_program",false),intent.getStringExtra("voiceSearchText"));

            }
        }

        Uri data = intent.getData();



        // Player links are rewritten to the ApiNew form before loading, for example "abc-player/5"
        // becomes "abc-player/ApiNew/5".
        if (data != null && data.toString().contains("braravex.ir") && data.toString().contains("-player")) {
            String url= data.toString().replace("-player/","-player/ApiNew/");

            // If the background service is already running, the current item is reopened through
            // it, or the service is bound first. playChannel runs on either path.
            if(isServiceRunning(BackAudioService.class.getName())){
                lastAction = "openCurrent";
                if (audioService!=null){
                    audioService.openChannelActivity();
                }else{
                    bindAudioService();
                }
            }


            playChannel(url,"",0, MainWebFrag.findAttachIdFromPlayUrl(url));
        }else if(data!= null){
            String url=data.toString();

            // contains() is case-sensitive, so "downloadfile" and "downloadFile" are separate
            // branches, each rewritten with its own casing.
            if(data.toString().contains("downloadfile")){
                url=url.replace("downloadfile/","downloadfile/ApiNew/");
                loadPlayerFromLink(url);
                showDownloadFrag(getIntent().getStringExtra("pageIdKey"));
            }else if(data.toString().contains("downloadFile")){
                url=url.replace("downloadFile/","downloadFile/ApiNew/");
                loadPlayerFromLink(url);
                showDownloadFrag(getIntent().getStringExtra("pageIdKey"));
            } else if(data.toString().contains("downloadmp3")){
                url=url.replace("downloadmp3/","downloadmp3/ApiNew/");
                loadPlayerFromLink(url);
                showDownloadFrag(getIntent().getStringExtra("pageIdKey"));
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Undoes the registerReceiver() call in onResume, so the receiver is registered only
            // while the activity is resumed.
            if(playerReceiver!=null){
                LocalBroadcastManager.getInstance(this).unregisterReceiver(playerReceiver);
            }
            if(exoPlayer!=null){
                // Pauses local playback without releasing the player, so it can resume later.
                exoPlayer.setPlayWhenReady(false);
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // An empty grantResults, as from a cancelled request, makes grantResults[0] throw. The
        // outer catch absorbs that and records it.
        try {
            switch (requestCode) {
                case 85:

                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        try {
                            CropImageOptions options = new CropImageOptions();
                            options.cropShape = CropImageView.CropShape.RECTANGLE;
                            options.activityTitle = "\u0628\u0631\u0634 \u0639\u06a9\u0633";
                            options.cropMenuCropButtonTitle = "\u062a\u0627\u06cc\u06cc\u062f";
                            options.outputCompressFormat = Bitmap.CompressFormat.PNG;
                            options.guidelines = CropImageView.Guidelines.ON;
                            Intent intent = new Intent();
                            intent.setClass(this, CropImageActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                            intent.putExtra("bundle", bundle);
                            // The crop result comes back under request code 87.
                            startActivityForResult(intent, 87);
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);

                        }

                    }
                    break;
                case 83:

                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        try {


                            // A download that was pending when permission was asked resumes with
                            // the stored channelModel and currentItemIndex. Otherwise the download
                            // fragment opens with an empty page id.
                            if(hasPendingPlay) {
                                downloadItem(channelModel,currentItemIndex);
                            } else{
                                showDownloadFrag("");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);

                        }
                    }
                    break;
                case 32:
                    // This result is forwarded only while profileFrag is visible; otherwise it is
                    // dropped. The grant check is left to the fragment.
                    if (profileFrag != null && profileFrag.isVisible()) {
                        profileFrag.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    }
                    break;

                case 75:

                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        try {
                            sendFileView.setVisibility(View.VISIBLE);
                            sendFileView.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_in));
                            SendFileFrag sendFileFrag = (SendFileFrag) getSupportFragmentManager().findFragmentById(R.id.sendFileFrag);
                            if (sendFileFrag != null) {
                                // The selected file is handed over with the "record" type and the
                                // current channelId2.
                                sendFileFrag.showSelectedFile("record", null, channelId2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);

                        }
                    }
                    break;



                case 78:

                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        try {
                            Intent intent = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                            // The picked audio returns under request code 89.
                            startActivityForResult(intent, 89);
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                    break;
                default:
                    // Unlisted request codes go to the superclass unchanged.
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            registerReceiver();
            // Hardware volume keys control the music stream while the activity is in the
            // foreground. onStop restores the default.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            // binding2 must be set by now; a null binding throws and is caught below. A hidden
            // panel skips the icon refresh entirely.
            if (hasPending && binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {

                // lastAction is set on both paths, including when the service still has to be
                // bound.
                lastAction = "refreshPlayIcon";

                // All three icons get the same enabled state and drawable, mirroring whether the
                // service reports playback.
                if (audioService != null) {
                    if(audioService.isPlaying()){
                        binding2.trashIcon.setEnabled(true);
                        binding2.editIcon.setEnabled(true);
                        binding2.syncIcon.setEnabled(true);
                        isPlaying=true;




                        binding2.trashIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                        binding2.editIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                        binding2.syncIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                    }else{
                        binding2.trashIcon.setEnabled(true);
                        binding2.editIcon.setEnabled(true);
                        binding2.syncIcon.setEnabled(true);
                        isPlaying=false;

                        binding2.trashIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                        binding2.editIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                        binding2.syncIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                    }


                }
                else{
                    bindAudioService();
                }




            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setShowOverLockScreen(true);

    }

    @Override
    public void onStop() {
        super.onStop();
        setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);

    }

    /**
     * Starts background playback of playerModel.items at currentIndex, but only if audio focus is
     * granted; otherwise nothing happens. currentIndex must be a valid index into items, or get()
     * throws here.
     */
    public final void requestAudioFocusAndPlay() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int i) {

            }
        };

        int result = audioManager.requestAudioFocus(focusChangeListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);
        // A refused focus request leaves playback stopped without any further action.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // Start playback
            new BackAudioStarter(playerModel.items.get(currentIndex).getPlayUrl(),playerModel.getTitle(),playerModel.items.get(currentIndex).getName(),playerModel.getImage(),false).execute();
        }
    }

    // pitch level 0..6 maps to a pitch from 1.18 down to 0.82
    public final void applyPlaybackParameters(float speed, int pitchLevel, boolean skipSilence) {
        // A null player, or a level outside 0..6, leaves both the playback parameters and the
        // skip-silence setting unchanged.
        if (exoPlayer != null) {
            switch (pitchLevel) {
                // Each level moves the pitch by 0.06, and level 3 is the unshifted 1.0. For
                // example, level 1 gives 1.12 and level 5 gives 0.88. Speed is passed through
                // unchanged.
                case 0: {
                    PlaybackParameters parameters = new PlaybackParameters(speed, 1.18F);
                    exoPlayer.setPlaybackParameters(parameters);
                    exoPlayer.setSkipSilenceEnabled(skipSilence);
                    break;
                }
                case 1: {
                    PlaybackParameters parameters = new PlaybackParameters(speed, 1.12F);
                    exoPlayer.setPlaybackParameters(parameters);
                    exoPlayer.setSkipSilenceEnabled(skipSilence);
                    break;
                }
                case 2: {
                    PlaybackParameters parameters = new PlaybackParameters(speed, 1.06F);
                    exoPlayer.setPlaybackParameters(parameters);
                    exoPlayer.setSkipSilenceEnabled(skipSilence);
                    break;
                }
                case 3: {
                    PlaybackParameters parameters = new PlaybackParameters(speed, 1.0F);
                    exoPlayer.setPlaybackParameters(parameters);
                    exoPlayer.setSkipSilenceEnabled(skipSilence);
                    break;
                }
                case 4: {
                    PlaybackParameters parameters = new PlaybackParameters(speed, 0.94F);
                    exoPlayer.setPlaybackParameters(parameters);
                    exoPlayer.setSkipSilenceEnabled(skipSilence);
                    break;
                }
                case 5: {
                    PlaybackParameters parameters = new PlaybackParameters(speed, 0.88F);
                    exoPlayer.setPlaybackParameters(parameters);
                    exoPlayer.setSkipSilenceEnabled(skipSilence);
                    break;
                }
                case 6: {
                    PlaybackParameters parameters = new PlaybackParameters(speed, 0.82F);
                    exoPlayer.setPlaybackParameters(parameters);
                    exoPlayer.setSkipSilenceEnabled(skipSilence);
                    break;
                }
                default:
                    break;
            }
        }
    }






    /**
     * Shows the comment container and passes the page details to the comment fragment. On first
     * use, it may also show intro entries of the "comment" type.
     */
    public void showCommentSheet(String pageTitle,String itemTitle,String pageImage,String channelLogo,String channelId,String durationText,boolean isPublic,List<String>poiestPageIDs,String poieshTypeNew){
        applyBackgroundColor(true);

        commentContainer.setVisibility(View.VISIBLE);
        commentContainer.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_in));
        CommentFrag commentFrag = (CommentFrag) getSupportFragmentManager().findFragmentById(R.id.commentFrag);
        if (commentFrag != null) {
            commentFrag.setParams(pageTitle,itemTitle,pageImage,channelLogo,channelId,durationText,isPublic);
            commentFrag.setPoiesh(poiestPageIDs,poieshTypeNew);

            // Intro entries are shown only when introResponses is non-empty and the
            // "versionIntrocomment3.8.91" preference is false. Nothing in this method sets that
            // flag.
            if(introResponses!=null && introResponses.size()>0 && !UserPreferences.getBooleanValue("versionIntrocomment3.8.91")) {
                List<IntroResponseModel> commentResponses =new ArrayList<>();

                for (int i = 0; i < introResponses.size(); i++) {
                    // The type match ignores case. An entry with a null type would throw here.
                    if (introResponses.get(i).getType().equalsIgnoreCase("comment") ) {
                        commentResponses.add(introResponses.get(i));
                    }
                }
                // showIntro is skipped when no entry has the comment type.
                if(commentResponses.size()>0) {
                    showIntro(commentResponses,"comment");
                }
            }

        }
    }

    /*
     * Activity that loads a channel's player data and drives the live seek bar from a once-a-second
     * tick. Its state lives in public fields that the response callback and the tick both update.
     */
    /**
     * Starts playback of a channel only when the app's notifications are enabled. Otherwise it
     * shows a dialog that leads to the notification settings.
     */
    public void playChannel(String channelId2, String channelName, int layoutPosition, String imgUrl) {
        try {
            boolean isConnected = NotificationManagerCompat.from(this).areNotificationsEnabled();
            if (isConnected) {
                // durationText holds the image URL passed in, and populatePage later receives it
                // as such.
                durationText = imgUrl;
                bindUrl = channelId2;
                binding2.heartIcon.setVisibility(View.GONE);
                // Cancels the request for any earlier channel so its late response cannot
                // overwrite the model for this one.
                if (playerCall != null) {
                    playerCall.cancel();
                }
                binding2.spinnerProgress.start();
                // Show loader
                int runCount = UserPreferences.getInt("AppRunCount");

                String tokenValue = UserPreferences.getString("SaveUserToken");
                Call<PlayerModelNew> call = new NetworkModule(getApplication()).provideMainApi()
                        .getplayerFeature(channelId2, runCount, tokenValue, 3891);
                playerCall = call;
                call.enqueue(new Callback<PlayerModelNew>() {
                    @Override
                    public void onResponse(Call<PlayerModelNew> call, Response<PlayerModelNew> response) {
                        try {
                            if (response.isSuccessful() && response.body() != null) {
                                // Stops the previous channel's tick before a new one may be
                                // scheduled. Otherwise two loops would each advance the calendars
                                // every second.
                                if (delayHandler != null & hideRunnable2 != null){
                                    delayHandler.removeCallbacks(hideRunnable2);
                                }
                                playlistModel = response.body();
                                isLive2 = playlistModel.type.equals("live");
                                if (playlistModel.getItem_Type() != null && playlistModel.getItem_Type().equalsIgnoreCase("radio")) {
                                    visible = true;
                                    // A radio item with no channel id takes the activity's
                                    // channelId field, not the channelId2 argument.
                                    if (playlistModel.getChId() == null || playlistModel.getChId().isEmpty()) {
                                        if (channelId != null && !channelId.isEmpty()) {
                                            playlistModel.setChId(channelId);
                                        }
                                    }
                                } else {
                                    visible = false;
                                }

                                channelTitle = channelName;
                                // pageId and pageType change only when a station id is present.
                                // Otherwise the values from an earlier channel stay and go to
                                // PlayerByItemTask.
                                if (playlistModel.getStationId() != null && !playlistModel.getStationId().isEmpty()) {
                                    subtitle = playlistModel.getStationId();
                                    pageId = playlistModel.getStationId();
                                    description = playlistModel.getItem_TypeCap();
                                    pageType = playlistModel.getItem_TypeCap();
                                }

                                // Each newly loaded channel starts again at index 0.
                                selectedIndex = 0;

                                if (isLive2) {
                                    if (playlistModel.getStartTime() != null && !playlistModel.getStartTime().isEmpty()) {
                                        hasStartTime = true;
                                    } else {
                                        hasStartTime = false;
                                    }
                                    // A time-shift duration of -1 means the live stream cannot be seeked
                                    if (playlistModel.getTsDuration() != null && playlistModel.getTsDuration().equalsIgnoreCase("-1")) {
                                        // Without a time-shift window the seek, skip, sleep and
                                        // speed controls are hidden, and no tick is scheduled.
                                        hasExtraControls = false;

                                        binding2.seekBar.setVisibility(View.GONE);
                                        binding2.forwardButton.setVisibility(View.GONE);
                                        binding2.rewindButton.setVisibility(View.GONE);

                                        binding2.sleepButton.setVisibility(View.GONE);
                                        binding2.speedButton.setVisibility(View.GONE);

                                    } else {
                                        hasExtraControls = true;
                                        // Roles: secondPlayerListener is the window start,
                                        // endCalendar the window end, currentCalendar the play
                                        // position, fourthPlayerListener the live edge, and
                                        // fifthPlayerListener the earliest seekable moment. All
                                        // use GMT, so the millisecond differences and the time
                                        // texts agree.
                                        endCalendar = new PersianCalendar();
                                        secondPlayerListener = new PersianCalendar();
                                        currentCalendar = new PersianCalendar();
                                        fifthPlayerListener = new PersianCalendar();
                                        fourthPlayerListener = new PersianCalendar();

                                        endCalendar.setTimeZone(TimeZoneEnum.GMT.getTimeZone());
                                        secondPlayerListener.setTimeZone(TimeZoneEnum.GMT.getTimeZone());
                                        currentCalendar.setTimeZone(TimeZoneEnum.GMT.getTimeZone());
                                        fifthPlayerListener.setTimeZone(TimeZoneEnum.GMT.getTimeZone());
                                        fourthPlayerListener.setTimeZone(TimeZoneEnum.GMT.getTimeZone());

                                        // Ticks once a second on delayHandler. It reposts itself
                                        // only while hasExtraControls is true.
                                        hideRunnable2 = new Runnable() {
                                            @Override
                                            public void run() {


                                                if (hasExtraControls) {
                                                    if (hasStartTime) {
                                                        fourthPlayerListener.addPersianDate(Calendar.SECOND, 1);
                                                        fifthPlayerListener.addPersianDate(Calendar.SECOND, 1);
                                                        // Secondary progress is the share of the programme
                                                        // already aired. For a start at 10:00, a 3,600,000
                                                        // ms duration and a live edge at 10:15, that is
                                                        // 900,000 / 3,600,000, which gives 25.
                                                        dragDistance = (float) ((fourthPlayerListener.getTimeInMillis() - secondPlayerListener.getTimeInMillis()));
                                                        float bufferProgress = (float) (fifthPlayerListener.getTimeInMillis() - secondPlayerListener.getTimeInMillis());
                                                        // The time-shift window can begin before the
                                                        // programme started, which would make this negative.
                                                        // It is clamped to zero.
                                                        if (bufferProgress < 0){
                                                            bufferProgress = 0f;
                                                        }
                                                        minHeight = (int) Math.abs((dragDistance / builderDuration) * 100);
                                                        bufferPercent = (int) Math.abs((bufferProgress / builderDuration) * 100);
                                                        binding2.seekBar.setSecondaryProgress(minHeight);

                                                        // The play position advances only while playing and
                                                        // while trashIcon is enabled.
                                                        if (isPlaying && binding2.trashIcon.isEnabled()) {
                                                            currentCalendar.addPersianDate(Calendar.SECOND, 1);
                                                            elapsedMs = (float) ((currentCalendar.getTimeInMillis() - secondPlayerListener.getTimeInMillis()));
                                                            elapsedPercent = (int) Math.abs((elapsedMs / builderDuration) * 100);
                                                            binding2.seekBar.setProgress(elapsedPercent);
                                                            binding2.authorText.setText(currentCalendar.getTimeText());
                                                        }
                                                    } else {
                                                        // With no start time the window slides. Start and
                                                        // end both move one second, so its length stays
                                                        // tsDuration seconds.
                                                        secondPlayerListener.addPersianDate(Calendar.SECOND, 1);
                                                        endCalendar.addPersianDate(Calendar.SECOND, 1);

                                                        binding2.seekBar.setSecondaryProgress(100);

                                                        if (isPlaying && binding2.trashIcon.isEnabled()) {
                                                            currentCalendar.addPersianDate(Calendar.SECOND, 1);
                                                            elapsedMs = (float) ((currentCalendar.getTimeInMillis() - secondPlayerListener.getTimeInMillis()));
                                                            elapsedPercent = (int) Math.abs((elapsedMs / builderDuration) * 100);
                                                            binding2.seekBar.setProgress(elapsedPercent);
                                                            binding2.authorText.setText(currentCalendar.getTimeText());
                                                            binding2.speedLabel.setText("");
                                                        }
                                                    }
                                                    delayHandler.postDelayed(hideRunnable2, 1000);
                                                }
                                            }
                                        };
                                        // A new Handler is created after the old runnable was
                                        // removed. Retrofit delivers callbacks on the main thread
                                        // on Android, so the tick runs there too.
                                        delayHandler = new Handler();
                                        if (hasStartTime) {
                                            // startTime, duration and serverTime are parsed as
                                            // epoch milliseconds, while tsDuration is in seconds
                                            // and multiplied by 1000. A value that fails to parse
                                            // throws NumberFormatException, and the catch below
                                            // takes it.
                                            secondPlayerListener.setTimeInMillis(Long.parseLong(playlistModel.getStartTime()));
                                            endCalendar.setTimeInMillis(Long.parseLong(playlistModel.getStartTime()) + Long.parseLong(playlistModel.getDuration()));
                                            currentCalendar.setTimeInMillis(Long.parseLong(playlistModel.getServerTime()));
                                            fourthPlayerListener.setTimeInMillis(Long.parseLong(playlistModel.getServerTime()));
                                            // Earliest seekable moment: for serverTime 10:30 and
                                            // tsDuration 7200, this is 08:30.
                                            fifthPlayerListener.setTimeInMillis(Long.parseLong(playlistModel.getServerTime()) - (Long.parseLong(playlistModel.getTsDuration()) * 1000));
                                        } else {
                                            endCalendar.setTimeInMillis(Long.parseLong(playlistModel.getServerTime()));
                                            currentCalendar.setTimeInMillis(Long.parseLong(playlistModel.getServerTime()));
                                            secondPlayerListener.setTimeInMillis(Long.parseLong(playlistModel.getServerTime()) - (Long.parseLong(playlistModel.getTsDuration()) * 1000));
                                            // A sliding window opens at the live edge, so progress
                                            // starts full. For tsDuration 7200, builderDuration
                                            // becomes 7,200,000 ms.
                                            binding2.seekBar.setProgress(100);
                                            binding2.authorText.setText(secondPlayerListener.getTimeText());
                                            binding2.speedLabel.setText("");
                                            builderDuration = (float) (Long.parseLong(playlistModel.getTsDuration()) * 1000);
                                        }
                                        if (hasStartTime) {
                                            // For a programme with a start time, the bar shows the
                                            // elapsed share of the programme. With a start at
                                            // 10:00, a 3,600,000 ms duration and a server time of
                                            // 10:30, that is 50.
                                            elapsedMs = (float) ((currentCalendar.getTimeInMillis() - secondPlayerListener.getTimeInMillis()));
                                            builderDuration = (float) ((endCalendar.getTimeInMillis() - secondPlayerListener.getTimeInMillis()));
                                            elapsedPercent = (int) Math.abs((elapsedMs / builderDuration) * 100);
                                            binding2.seekBar.setProgress(elapsedPercent);
                                            binding2.authorText.setText(currentCalendar.getTimeText());
                                            binding2.speedLabel.setText(endCalendar.getShortTimeText());
                                        }
                                        delayHandler.postDelayed(hideRunnable2, 1000);
                                    }

                                    // Only live items record the tab position and populate the
                                    // page here.
                                    playlistModel.setTabPos(layoutPosition);
                                    ChannelPage.populatePage(ChannelPage.this, channelTitle, durationText);
                                } else {
                                    // Items that are not live are resolved by item id through
                                    // PlayerByItemTask, which reports to playlistCallback.
                                    new PlayerByItemTask(playlistModel.getItemid(), pageType, pageId, playlistCallback).execute();
                                }
                            }
                            // Unsuccessful responses also hide the spinner. They leave the
                            // previous model and controls as they were.
                            binding2.spinnerProgress.stop();
                        } catch (Exception e) {
                            TextBuilder.logError(e, e);
                        }
                    }


                    @Override
                    public void onFailure(Call<PlayerModelNew> call, Throwable t) {
                        t.printStackTrace();
                        binding2.spinnerProgress.stop();
                    }

                });
            } else {
                // Shown when the app's notifications are disabled. The only button opens the
                // settings screen for them.
                AlertDialog.Builder alert =  new AlertDialog.Builder(ChannelPage.this, R.style.AlertDialogTheme).setMessage("دسترسی به نوتیفیکیشن برای ایران صدا در گوشی شما محدود شده است. لطفا برای استفاده از خدمات ایران صدا دسترسی فوق را فعال کنید").setPositiveButton("فعالسازی", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
// Go straight to notification settings
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            intent.putExtra("app_package", getPackageName());
                            intent.putExtra("app_uid", getApplicationInfo().uid);
                        } else {
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                        }
                        startActivity(intent);
                    }
                });
                final AlertDialog value = alert.create();
                // Back or an outside tap only closes the dialog, and no playback is started.
                value.setCancelable(true);
                value.setCanceledOnTouchOutside(true);
                value.show();
            }
        } catch (Exception e) {
            // Errors while building the request or the dialog are sent to Crashlytics instead of
            // crashing the activity.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /*
     * Holds the sliding player panel and the shared playback state that the fragments and the
     * background audio service work with.
     */
    // Plays an item, first offering to resume where a partly heard item stopped.
    // Without notification access the user is sent to the notification settings instead.
    public void playWithResumeDialog(PlayerModelNew pmn, int showId, String showTitle, boolean openPanel, boolean fromQueue) {

        // Every branch below this check ends in playback or in a dialog that leads to it; without
        // it the user only gets the settings prompt and nothing plays.
        if (NotificationManagerCompat.from(ChannelPage.this).areNotificationsEnabled()) {


            if (delayHandler != null && hideRunnable2 != null) {
                delayHandler.removeCallbacks(hideRunnable2);
            }

            // With hasPageId set, the resume prompt is skipped and the item is shown and the panel
            // expanded every time, whatever openPanel says.
            if (this.hasPageId) {
                showItem(pmn, showId, showTitle, fromQueue);
                expandPlayerPanel();
            } else {
                retryCount = 0;
                binding2.starIcon.setImageResource(R.drawable.ic_repeat_black_24dp);
                binding2.starIcon.setColorFilter(Color.WHITE);

                // the part this item is attached to, unless it was picked from the queue
                int srcid;
                if (fromQueue) {
                    srcid = showId;
                } else {
                    srcid = (pmn.items.get(showId).getAttach_part());
                }

                // Only a positive attach part that differs from showId goes through the attached
                // item; 0, negative, or self-references fall through to showId's own saved
                // position.
                if (srcid > 0 && srcid != showId) {

                    // The null check must come before the > 0 comparison, because the comparison
                    // unboxes the Long and would throw on null.
                    if (pmn.items.get(srcid).getPlayPosition() != null && pmn.items.get(srcid).getPlayPosition() > 0) {

                        long position = pmn.items.get(srcid).getPlayPosition();

                        String durationStr1;
                        // Positions are in milliseconds and integer division truncates, so 150000
                        // gives minute 2 and 119999 gives minute 1. Anything under 60000 is
                        // labelled in seconds instead, so 45000 gives second 45.
                        if (position / (60 * 1000) > 0) {

                            durationStr1 = "پخش از دقیقه " + (position / (60 * 1000));

                        } else {

                            durationStr1 = "پخش از ثانیه " + (position / 1000);

                        }

                        Dialog alertDialog = new AlertDialog.Builder(ChannelPage.this, R.style
                                .AlertDialogTheme)
                                .setMessage("قبلا بخشی از " + "صدای شماره " + (srcid + 1) + " / " + pmn.items.get(srcid).getName() + " " + "را شنیده اید")
                                .setPositiveButton(durationStr1, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {



                                        // Resuming passes the item with its saved position
                                        // untouched, so updatePlayer can continue from it.
                                        ChannelPage.updatePlayer(ChannelPage.this,  pmn, srcid,  showTitle,  fromQueue);
                                        if (openPanel) {
                                            expandPlayerPanel();
                                        }
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton(("پخش از ابتدا"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        pmn.items.get(0).setPlayPosition(0L);
                                        pmn.items.get(0).setPlayPercent(0f);
                                        ChannelPage.updatePlayer(ChannelPage.this,  pmn, 0, showTitle,  fromQueue);
                                        if (openPanel) {
                                            expandPlayerPanel();
                                        }
                                        dialog.dismiss();
                                    }
                                })
                                .create();

                        // Back or an outside touch closes the dialog with no listener attached, so
                        // nothing starts playing in that case.
                        alertDialog.setCancelable(true);
                        alertDialog.setCanceledOnTouchOutside(true);
                        alertDialog.show();
                    } else {

                        showItem(pmn, srcid, showTitle, fromQueue);

                        if (openPanel) {
                            expandPlayerPanel();
                        }

                    }
                } else if (pmn.items.get(showId).getPlayPosition() != null && pmn.items.get(showId).getPlayPosition() > 0) {

                    long position = pmn.items.get(showId).getPlayPosition();

                    String durationStr1;
                    if (position / (60 * 1000) > 0) {

                        durationStr1 = "پخش از دقیقه " + (position / (60 * 1000));

                    } else {

                        durationStr1 = "پخش از ثانیه " + (position / 1000);

                    }

                    Dialog alertDialog = new AlertDialog.Builder(ChannelPage.this, R.style
                            .AlertDialogTheme)
                            .setMessage("قبلا بخشی از این صدا را شنیده اید")
                            .setPositiveButton(durationStr1, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    ChannelPage.updatePlayer(ChannelPage.this,  pmn, showId,  showTitle,  fromQueue);
                                    if (openPanel) {
                                        expandPlayerPanel();
                                    }
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton(("پخش از ابتدا"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Position and percent are cleared before updatePlayer runs,
                                    // so the item starts from zero instead of the stored point.
                                    pmn.items.get(showId).setPlayPosition(0L);
                                    pmn.items.get(showId).setPlayPercent(0f);
                                    ChannelPage.updatePlayer(ChannelPage.this,  pmn, showId, showTitle,  fromQueue);

                                    if (openPanel) {
                                        expandPlayerPanel();
                                    }

                                    dialog.dismiss();

                                }

                            })

                            .create();

                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.show();
                } else {

                    showItem(pmn, showId, showTitle, fromQueue);

                    if (openPanel) {
                        expandPlayerPanel();
                    }

                }
            }

        } else {
            Dialog alertDialog = new AlertDialog.Builder(ChannelPage.this, R.style.AlertDialogTheme)
                    .setMessage("دسترسی به نوتیفیکیشن برای رادیو نمونه در گوشی شما محدود شده است. لطفا برای استفاده از خدمات رادیو نمونه دسترسی فوق را فعال کنید")
                    .setPositiveButton(("فعالسازی"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog is dismissed before the settings screen is launched, so
                            // it is not left open behind it.
                            dialog.dismiss();

                            Intent intent = new Intent();

                            // From API 26 the package goes in EXTRA_APP_PACKAGE. API 21 to 25 read
                            // the "app_package" and "app_uid" extras for the same action. Older
                            // releases only get the general app details screen.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // for Android 8 and above
                                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                intent.putExtra("app_package", getPackageName());
                                intent.putExtra("app_uid", getApplicationInfo().uid);
                            } else {
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                            }

                            startActivity(intent);
                        }

                    })
                    .create();

            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
        }
    }



    public void loadPlayer(String parentId, String title2) {

        try {
            // Set before the request so bindPlayerModel later takes its hasStream branch and hides
            // the on-demand controls.
            hasStream = true;

            // close whatever is still playing in the panel
            if (binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
                // lastAction is set before either branch, so it reads "close" even when only
                // binding was started.
                lastAction = "close";
                if (audioService != null) {
                    audioService.handleControlCommand("close");
                } else {
                    bindAudioService();
                }
            }

            // Cancelling the earlier request keeps a late reply for an older parentId from
            // replacing playlistModel after a newer load.
            if (playerCall != null) {
                playerCall.cancel();
            }

            bindUrl = parentId;
            binding2.spinnerProgress.start();
            binding2.heartIcon.setVisibility(View.GONE);
            int appRunCount = UserPreferences.getIntValue("AppRunCount");
            String userToken = UserPreferences.getStringPreference("SaveUserToken");
            playerCall = (new NetworkModule(getApplication())).provideMainApi().getplayerFeature(parentId, appRunCount, userToken, 3891);

            playerCall.enqueue(new Callback<PlayerModelNew>() {
                @Override
                public void onResponse(Call<PlayerModelNew> call, Response<PlayerModelNew> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                playlistModel = response.body();

                                // A null type throws here. The catch records it and skips the rest
                                // of this response, including startPlayer.
                                isLive2 = playlistModel.type.equals("live");
                                channelTitle = title2;
                                selectedIndex = 0;

                                // bindPlayerModel copies playlistModel and isLive2, so it must run
                                // after both are set and before startPlayer.
                                bindPlayerModel();
                                startPlayer();
                            }
                        }
                        binding2.spinnerProgress.stop();
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                @Override
                public void onFailure(Call<PlayerModelNew> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    public void hideFragment() {
        binding2.contentFrame.startAnimation(AnimationUtils.loadAnimation(this,  R.anim.fast_fade_in));
        binding2.contentFrame.setVisibility(View.GONE);
        if (autoTextFrag != null) {
            Fragment fragment = autoTextFrag;
            // The transaction is built only for a fragment that is currently added.
            if (fragment.isAdded()) {

                FragmentManager mFragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
                fragmentTransaction.hide(fragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    public final void showSuggestions(List<BaseContainersBoxModel> items) {
        // A null or empty list hides both the suggestion row and the playlist frame and installs
        // no adapter.
        if (items != null && items.size() > 0) {
            binding2.recyclerList.setVisibility(View.GONE);
            binding2.playlistFrame.setVisibility(View.GONE);
            binding2.extraRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding2.recyclerList.setVisibility(View.VISIBLE);
                    binding2.playlistFrame.setVisibility(View.VISIBLE);
                    binding2.speakerIcon.setVisibility(View
                            .GONE);
                    binding2.panelBottomRow.setVisibility(View.GONE);
                }
            });

            // The third argument reverses the layout, so the first suggestion sits at the far end
            // of the horizontal row.
            binding2.recyclerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
            gridAdapter = new SquareGridWithTextAdapter(false, this.displayMetrics.widthPixels, null, true, new ContainersBoxClickListener() {
                @Override
                public void onClick(BaseContainersBoxModel item) {
                    // itemPosition is used as an index into the adapter's own list, so it must
                    // match the order the items were added in.
                    final int itemPos = item.itemPosition;
                    showDetailFragment(true, gridAdapter.getItems().get(itemPos).getURL(), gridAdapter.getItems().get(itemPos).getItemID(), "");
                    // The detail fragment is opened first and then the back action runs on this
                    // page.
                    onBackPressed();

                }

            });
            binding2.recyclerList.setAdapter(gridAdapter);

            gridAdapter.addItems(items);
        } else {
            binding2.recyclerList.setVisibility(View.GONE);
            binding2.playlistFrame.setVisibility(View.GONE);
        }
    }

    public void setShowOverLockScreen(boolean visibility) {
        Window window = getWindow();
        if (visibility) {
            // From API 27 the activity methods are used. Earlier releases fall back to the window
            // flags, and the else branch below clears the same pair.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setShowWhenLocked(true);
                KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                // getSystemService may return null, and then the keyguard is left in place.
                if (keyguardManager != null) {
                    keyguardManager.requestDismissKeyguard(this, null);
                }
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
                window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setShowWhenLocked(false);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
                window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }
        }
    }

    // Shows the freshly loaded playlist in the player panel.
    public void bindPlayerModel() {


        // The index goes back to 0 because the fragments below are also handed item 0.
        currentIndex = 0;
        retryCount = 0;

        binding2.starIcon.setImageResource(R.drawable.ic_repeat_black_24dp);
        binding2.starIcon.setColorFilter(Color.WHITE);


        // This assigns a reference, so playerModel and playlistModel are the same object. The page
        // id and type set next show up through both.
        playerModel = playlistModel;

        isLive = isLive2;
        playerModel.setPageId(pageId);
        playerModel.setPageType(pageType);

        playerModel.getImage();
        titleText = playerModel.getTitle();
        imageUrl = playerModel.getImage();

        binding2.slidingPanel.setEnabled(true);
        binding2.slidingPanel.setTouchEnabled(true);
        binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        binding2.uploadProgress.stop();
        binding2.downloadProgress.stop();

        if (!isLive) {
            binding2.volumeSeekBar.setVisibility(View.VISIBLE);
            binding2.seekBar.setVisibility(View.GONE);
            binding2.speedButton.setVisibility(View.GONE);
            binding2.rewindButton.setVisibility(View.GONE);
            binding2.sleepButton.setVisibility(View.GONE);
            binding2.forwardButton.setVisibility(View.GONE);
            binding2.panelFrame.setVisibility(View.VISIBLE);
            binding2.queueIcon.setVisibility(View.VISIBLE);
            binding2.starIcon.setVisibility(View.VISIBLE);

            if (binding2.topBar.getVisibility() == View.VISIBLE) {
                if (!isLive) {
                    binding2.tagRow.setVisibility(View.VISIBLE);
                }
                binding2.topBar.setVisibility(View.GONE);
            }
        } else {
            binding2.queueIcon.setVisibility(View.GONE);
            binding2.volumeSeekBar.setVisibility(View.GONE);
            if (this.hasExtraControls) {
                binding2.seekBar.setVisibility(View.VISIBLE);
                binding2.speedButton.setVisibility(View.VISIBLE);
                binding2.rewindButton.setVisibility(View.VISIBLE);

                binding2.sleepButton.setVisibility(View.VISIBLE);

                binding2.forwardButton.setVisibility(View.VISIBLE);

                binding2.panelFrame.setVisibility(View.VISIBLE);
            } else {
                binding2.panelFrame.setVisibility(View.GONE);
            }
            binding2.starIcon.setVisibility(View.GONE);
            binding2.tagRow.setVisibility(View.GONE);
            binding2.topBar.setVisibility(View.VISIBLE);

        }

        if (hasStream) {
            binding2.playButton.setVisibility(View.GONE);

            binding2.headerRow.setVisibility(View.GONE);
            binding2.tagRow.setVisibility(View.GONE);

            binding2.queueIcon.setVisibility(View.GONE);
            binding2.playButton.setVisibility(View.GONE);
            binding2.confirmButton.setVisibility(View.GONE);
            binding2.cancelButton.setVisibility(View.GONE);
        } else {
            // 0 equals View.VISIBLE, so this runs only while the player view is not visible.
            if (binding2.tagRow.getVisibility() != 0) {

                if (!isLive) {
                    binding2.tagRow.setVisibility(View.VISIBLE);
                }

                if (!isLive) {
                    binding2.cancelButton.setVisibility(View.VISIBLE);
                    binding2.confirmButton.setVisibility(View.VISIBLE);

                    binding2.headerRow.setVisibility(View.VISIBLE);
                }

            }
        }

        // Both counts must be non-null and the like count non-empty before parsing. Otherwise both
        // fields show "0".
        if (playerModel.getLikeCnt() == null || playerModel.getDisLikeCnt() == null || playerModel.getLikeCnt().isEmpty()) {
            binding2.countText.setText("0");
            binding2.lyricsText.setText("0");
        } else {


            // lyricsText shows likes and countText shows dislikes. Long.valueOf throws on
            // non-numeric text, and when called from loadPlayer that is recorded by its catch.
            binding2.lyricsText.setText(AppUtils.formatCount(Long.valueOf(playerModel.getLikeCnt())));
            binding2.countText.setText(AppUtils.formatCount(Long.valueOf(playerModel.getDisLikeCnt())));

            int dislikePic = R.drawable.ic_dislike;
            int likePic = R.drawable.ic_like;

            int normalDislikePic = R.drawable.ic_dislike_gray;
            int normalLikePic = R.drawable.ic_like_gray;

            // With no liked state, outline icons are used: coloured ones for a logged-in user and
            // gray ones otherwise. castIcon carries the like and likeIcon the dislike.
            if (playerModel.getIsliked() == null || playerModel.getIsliked().isEmpty()) {
                if (UserPreferences.isUserLoggedIn()) {
                    binding2.castIcon.setImageResource(likePic);
                    binding2.likeIcon.setImageResource(dislikePic);
                } else {
                    binding2.castIcon.setImageResource(normalLikePic);
                    binding2.likeIcon.setImageResource(normalDislikePic);
                }
            } else {
                if (UserPreferences.isUserLoggedIn()) {
                    // Any value other than "0" counts as set and shows the filled icon.
                    binding2.castIcon.setImageResource(!playerModel.getIsliked().equals("0") ? R.drawable.ic_fill_like : likePic);

                    binding2.likeIcon.setImageResource(!playerModel.getIsdisliked().equals("0") ? R.drawable.ic_fill_dislike : dislikePic);
                } else {
                    binding2.castIcon.setImageResource(!playerModel.getIsliked().equals("0") ? R.drawable.ic_fill_like : normalLikePic);
                    binding2.likeIcon.setImageResource(!playerModel.getIsdisliked().equals("0") ? R.drawable.ic_fill_dislike : normalDislikePic);
                }
            }

        }

        // The null check comes first so equalsIgnoreCase is never called on null. A null, "-1" or
        // empty count shows the placeholder label instead of a number.
        if (playerModel.getCommentCnt() == null) {
            binding2.durationText.setText("نظر");
        } else if (playerModel.getCommentCnt().equalsIgnoreCase("-1") || playerModel.getCommentCnt().isEmpty()) {
            binding2.durationText.setText("نظر");
        } else {
            binding2.durationText.setText(AppUtils.formatCount(Long.valueOf(playerModel.getCommentCnt())));
        }


        binding2.headerRow.setVisibility(View.GONE);
        binding2.loadingProgress.setVisibility(View.GONE);
        binding2.menuIcon.setImageResource(R.drawable.ic_cloud_download_black_24dp);

        binding2.panelTitleText.setText(playerModel.getPlaylistTitle());
        binding2.panelSubtitleText.setText(playerModel.getPlaylistTitle());

        binding2.elapsedText.setText(playerModel.getTitle());
        binding2.remainingText.setText(playerModel.getTitle());

        binding2.tagRow.setVisibility(View.GONE);

        // blurred background from the downloaded image if there is one, else from the remote image
        List<PlayerModelItemsNew> modelItems = playerModel.items;
        // The remote image is used when there are no items or the first item has no downloaded
        // image path. Otherwise the local file is decoded.
        if (modelItems == null || modelItems.size() <= 0 || playerModel.items.get(0)
                .getDownloadImage() == null ||
                playerModel.items.get(0).getDownloadImage().isEmpty()) {
            ImageLoader.getInstance().loadImage(playerModel.getImage(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // On failure the background is cleared so the previous item's image does not
                    // stay.
                    binding2.tabIcon.setImageBitmap(null);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    // Both branches apply the same blur settings, so local and remote backgrounds
                    // look alike.
                    Blurry.Composer blurBuilder = Blurry.with(ChannelPage.this);
                    blurBuilder.async();
                    int transParentBlack = getResources().getColor(R.color.black_transparent_20);
                    blurBuilder.color(transParentBlack);
                    blurBuilder.radius(15);
                    blurBuilder.sampling(1);
                    blurBuilder.from(loadedImage).into(binding2.tabIcon);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        } else {


            try {

                File f = new File(playerModel.items.get(0).getDownloadImage());
                Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(f));
                Blurry.Composer blurBuilder = Blurry.with(this);
                blurBuilder.async();
                int transParentBlack = getResources().getColor(R.color.black_transparent_20);
                blurBuilder.color(transParentBlack);
                blurBuilder.radius(15);
                blurBuilder.sampling(1);
                blurBuilder.from(bitmap).into(binding2.tabIcon);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }


        // Both fragments get index 0, matching currentIndex after the reset above.
        itemDetailsFrag.setDetailParams(playerModel, 0);
        playerItemsFrag.setDetailParams(playerModel, 0, true, pageType, pageId);

    }

    /**
     * Night mode ignores primaryColorStr and always uses fixed grays.
     */
    public final void applyThemeColors(String primaryColorStr, PorterDuff.Mode mode, boolean isVideo) {
        if (UserPreferences.getNightModeState()) {
            binding2.brightnessFrame.setBackgroundColor(getResources().getColor(R.color.gray_85));
            binding2.sheetFrame.setBackgroundColor(getResources().getColor(R.color.gray_80));
            binding2.tabLayout.setBackgroundColor(getResources().getColor(R.color.gray_80));
            binding2.historyFrame.getBackground().setColorFilter(getResources().getColor(R.color.gray_60), mode);
            // Video previews get no tint, so the image is shown unfiltered.
            if (!isVideo)
                binding2.panelImage.setColorFilter(getResources().getColor(R.color.gray_80), mode);
            else
                binding2.panelImage.setColorFilter(null);
            binding2.previewCard.setCardBackgroundColor(getResources().getColor(R.color.gray_80));
            binding2.separator.getBackground().setColorFilter(getResources().getColor(R.color.gray_70), mode);

        } else {
            if (primaryColorStr != null && !primaryColorStr.isEmpty()) {
                // On releases below 21, gray backgrounds are set instead of white. The color
                // filters below tint either one.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    binding2.brightnessFrame.setBackgroundColor(getResources().getColor(R.color.gray_60));
                    binding2.sheetFrame.setBackgroundColor(getResources().getColor(R.color.gray_40));
                    binding2.tabLayout.setBackgroundColor(getResources().getColor(R.color.gray_40));
                } else {
                    binding2.sheetFrame.setBackgroundColor(getResources().getColor(R.color.white));
                    binding2.brightnessFrame.setBackgroundColor(getResources().getColor(R.color.white));
                    binding2.tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
                }

                // The color string holds "r,g,b"
                String[] colorParts = primaryColorStr.split(",");
                // Each background color is set first and then tinted with a filter on that same
                // drawable. Reversing the order would replace the tinted drawable with a plain
                // one. Example: "30,60,90" gives argb(230,30,60,90) here, alpha 140 on the
                // separator and alpha 220 on the tabs and sheet.
                binding2.historyFrame.getBackground().setColorFilter(Color.argb(230, Integer.valueOf(colorParts[0]), Integer.valueOf(colorParts[1]), Integer.valueOf(colorParts[2])), mode);
                if (!isVideo)
                    binding2.panelImage.setColorFilter(Color.argb(230, Integer.valueOf(colorParts[0]), Integer.valueOf(colorParts[1]), Integer.valueOf(colorParts[2])), mode);
                else
                    binding2.panelImage.setColorFilter(null);

                binding2.previewCard.setCardBackgroundColor(Color.argb(230, Integer.valueOf(colorParts[0]), Integer.valueOf(colorParts[1]), Integer.valueOf(colorParts[2])));
                binding2.separator.getBackground().setColorFilter(Color.argb(140, Integer.valueOf(colorParts[0]), Integer.valueOf(colorParts[1]), Integer.valueOf(colorParts[2])), mode);
                binding2.brightnessFrame.getBackground().setColorFilter(Color.argb(230, Integer.valueOf(colorParts[0]), Integer.valueOf(colorParts[1]), Integer.valueOf(colorParts[2])), mode);
                binding2.tabLayout.getBackground().setColorFilter(Color.argb(220, Integer.valueOf(colorParts[0]), Integer.valueOf(colorParts[1]), Integer.valueOf(colorParts[2])), mode);
                binding2.sheetFrame.getBackground().setColorFilter(Color.argb(220, Integer.valueOf(colorParts[0]), Integer.valueOf(colorParts[1]), Integer.valueOf(colorParts[2])), mode);

                // The status theme gets the opaque color, without the alpha used above.
                AppUtils.applyThemeColor(this, Color.rgb(Integer.valueOf(colorParts[0]), Integer.valueOf(colorParts[1]), Integer.valueOf(colorParts[2])));
            } else {
                // With no color, only the tabs and sheet are reset. The other views keep what they
                // had.
                binding2.tabLayout.setBackgroundColor(getResources().getColor(R.color.gray_70));
                binding2.sheetFrame.setBackgroundColor(getResources().getColor(R.color.gray_70));
            }
        }
    }

    // The follow observer; the follow/unfollow save tasks report back to it.
    public abstract class ChannelOptionsCallback implements Observer<FollowResponseModel> {
    }

    public class ChannelEventListener extends RegisteredFragmentAdapter {
        public List<RadioTabsModel> item;
        public String channelId;

        public ChannelEventListener(FragmentManager fm, List<RadioTabsModel> item, String channelId) {
            super(fm);
            new HashMap<>();
            this.item = item;
            new HashMap<>();
            this.channelId = channelId;
        }

        @Override
        public int getCount() {
            return item.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The type must not be null, because a switch on a null String throws. Any code not
            // listed, including "5", falls through to the web page.
            String type = item.get(position).getType();

            switch (type) {
                case "1":
                    return OnAirFrag.newInstance(channelId, item.get(position).getFeedAddress(), position, true);

                case "2":
                    // Each field keeps only the most recently created instance.
                    scheduleFrag = ScheduleFrag.newInstance(channelId, item.get(position).getFeedAddress());
                    return scheduleFrag;

                case "3":
                    programFrag = ProgramFrag.newInstance(channelId, item.get(position).getFeedAddress());
                    return programFrag;

                case "4":
                    timeArchiveFrag = TimeArchiveFrag.newInstance(channelId, item.get(position).getFeedAddress());
                    return timeArchiveFrag;

                case "6":
                    // Type "6" pages never receive details.
                    return BaseFrag.newInstance(item.get(position).getFeedAddress(), null, item.get(position).getTitle(), pageType, pageId, true);

                // The channel id and feed address are the only arguments the web page gets.
                default:
                    Bundle args = new Bundle();
                    args.putString("channelId", channelId);
                    args.putString("url", item.get(position).getFeedAddress());
                    Fragment webFragment = new MainWebFrag();
                    webFragment.setArguments(args);
                    return webFragment;
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return (Fragment) super.instantiateItem(container, position);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes every notifyDataSetChanged recreate all pages, so a
            // replaced item list shows up. Each rebuild also reassigns the activity's
            // scheduleFrag, programFrag and timeArchiveFrag fields.
            return POSITION_NONE;
        }
    }

    public class ChannelStateListener extends RegisteredFragmentAdapter {
        public List<MBaseTabsModels> item;
        public MBaseDetailsModel details;

        public ChannelStateListener(FragmentManager fm, List<MBaseTabsModels> item, MBaseDetailsModel details) {
            super(fm);
            this.item = item;
            this.details = details;
        }

        @Override
        public int getCount() {
            return item.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The type must not be null, because a switch on a null String throws. Any code not
            // listed falls through to the web page.
            String type = item.get(position).getURLType();
            switch (type) {
                case "1":
                    // Tabs in this adapter have no channel, so the channel id is empty.
                    return OnAirFrag.newInstance("", item.get(position).getFeedAddress(), position, true);

                case "10":
                    historyFrag = BaseHistoryFrag.newInstance(pageType, pageId);
                    return historyFrag;

                case "5":
                    // Only the last tab receives the page details
                    if (position == (item.size() - 1)) {
                        return BaseFrag.newInstance(item.get(position).getFeedAddress(), details, item.get(position).getTitle(), pageType, pageId, true);
                    } else
                        return BaseFrag.newInstance(item.get(position).getFeedAddress(), null, item.get(position).getTitle(), pageType, pageId, true);

                default:
                    Bundle args = new Bundle();
                    args.putString("channelId", "");
                    args.putString("url", item.get(position).getFeedAddress());
                    Fragment webFragment = new MainWebFrag();
                    webFragment.setArguments(args);
                    return webFragment;
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return (Fragment) super.instantiateItem(container, position);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    // Averages the bitmap's pixels into a stroke color for the selected card
    public class BitmapColorTask extends AsyncTask<Void, Void, Void> {
        public int strokeColor = 0;
        public int sumE2 = 0;
        /**
         * Sums are long because an int would overflow: 255 times about 8.42 million pixels already
         * passes 2^31, so any bitmap larger than roughly 2900x2900 would wrap.
         */
        public long r = 0;
        public long g = 0;
        public long b = 0;
        public long c = 0;
        public int rr = 0;
        public int gg = 0;
        public int bb = 0;
        public Bitmap drawableBitmap;

        public BitmapColorTask(Bitmap bitmap) {
            this.drawableBitmap = bitmap;
        }

        @Override
        public Void doInBackground(Void... objects) {
            try {
                if (drawableBitmap != null) {
                    // Every pixel is read with getPixel, so the work grows with width times
                    // height.
                    for (int i = 0; i < drawableBitmap.getHeight(); i++) {
                        for (int j = 0; j < drawableBitmap.getWidth(); j++) {
                            int pixel = drawableBitmap.getPixel(j, i);
                            c++;
                            r += Color.red(pixel);
                            g += Color.green(pixel);
                            b += Color.blue(pixel);
                        }
                    }

                    // The average ignores alpha. A 2x1 bitmap with pixels (200,0,0) and (100,50,0)
                    // gives (150,25,0). If the width or height is 0, c stays 0 and the division
                    // throws; the catch logs it and strokeColor stays 0.
                    rr = (int) (r / c);
                    gg = (int) (g / c);
                    bb = (int) (b / c);

                    if (rr > 210) sumE2++;
                    if (bb > 210) sumE2++;
                    if (gg > 210) sumE2++;
                    strokeColor = Color.rgb(rr, gg, bb);
                }
            } catch (Exception e) {
                TextBuilder.logError(e, e);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            try {
                // Night mode always uses fixed grays and ignores the computed color.
                if (UserPreferences.getNightModeState()) {
                    binding2.selectedCard.setStrokeColor(getResources().getColor(R.color.gray_80));
                    binding2.progressDivider.getBackground().setColorFilter(getResources().getColor(R.color.gray_70), PorterDuff.Mode.SRC_ATOP);
                } else {
                    // Color.rgb always sets alpha to 0xFF, so a computed color is never 0. A value
                    // of 0 therefore means there was no bitmap or the averaging failed, and the
                    // current stroke and divider colors are left as they are.
                    if (strokeColor != 0) {
                        binding2.selectedCard.setStrokeColor(strokeColor);
                        binding2.progressDivider.getBackground().setColorFilter(strokeColor, PorterDuff.Mode.SRC_ATOP);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This builds the playback intent from the activity's current fields at the moment it runs.
     * Those fields should be set before execute is called.
     */
    public class BackAudioStarter extends AsyncTask<Void, String, Void> {
        public String path;
        public String title;
        public String videoImage;
        public boolean isOffline;
        public String name;

        public BackAudioStarter(String path, String title, String name, String videoImage, boolean isOffline) {
            this.path = path;
            this.title = title;
            this.videoImage = videoImage;
            this.isOffline = isOffline;
            this.name = name;
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // lastAction is cleared before each new start.
                lastAction = "";
                serviceIntent = new Intent(ChannelPage.this, BackAudioService.class);
                serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                serviceIntent.setAction(Intent.ACTION_USER_FOREGROUND);
                serviceIntent.putExtra("path", path);

                // Playback always starts from position 0 in the intent. Offline items also carry
                // currentPos.
                serviceIntent.putExtra("position", 0);

                serviceIntent.putExtra("title", title);
                serviceIntent.putExtra("name", name);
                serviceIntent.putExtra("videoImage", videoImage);
                serviceIntent.putExtra("is_offline", isOffline);
                serviceIntent.putExtra("bindUrl", bindUrl);
                // pageId must not be null here, or the exception skips the service start entirely.
                // When the page has no id, or the download list is visible, all three ids come
                // from playerModel instead of the page.
                if (pageId.isEmpty()) {
                    serviceIntent.putExtra("channelId", playerModel.getPageId());
                    serviceIntent.putExtra("pageType", playerModel.getPageType());
                    serviceIntent.putExtra("pageId", playerModel.getPageId());
                } else {
                    if (downloadFrag != null && downloadFrag.isVisible()) {
                        serviceIntent.putExtra("channelId", playerModel.getPageId());
                        serviceIntent.putExtra("pageType", playerModel.getPageType());
                        serviceIntent.putExtra("pageId", playerModel.getPageId());
                    } else {
                        serviceIntent.putExtra("channelId", pageId);
                        serviceIntent.putExtra("pageType", pageType);
                        serviceIntent.putExtra("pageId", pageId);
                    }
                }
                serviceIntent.putExtra("playlistPos", currentIndex);
                serviceIntent.putExtra("offlineBindString", currentTitle);
                serviceIntent.putExtra("is_live", isLive);

                // Online playback sends the whole playerModel. Offline playback sends only the
                // current id and bufferedTimestamp as the resume position.
                if (!isOffline) {
                    serviceIntent.putExtra("id", "");
                    serviceIntent.putExtra("itemObject", playerModel);
                } else {
                    serviceIntent.putExtra("id", currentId);
                    serviceIntent.putExtra("currentPos", bufferedTimestamp);
                }
                // Both branches start the service as a foreground service. ContextCompat covers
                // releases before O.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(serviceIntent);
                } else {
                    ContextCompat.startForegroundService(ChannelPage.this, serviceIntent);
                }

                // The service is bound only when a connection already exists. bindAudioService has
                // no such check and relies on its catch.
                if (serviceConnection != null) {
                    bindService(serviceIntent, serviceConnection, 128);
                }
            } catch (Exception e) {
                TextBuilder.logError(e, e);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void v) {
            super.onPostExecute(v);
            try {
                // isIgnoringBatteryOptimizations needs API 23. The prompt appears only when the
                // app is not exempt and power saving is on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
                    if (!powerManager.isIgnoringBatteryOptimizations(getPackageName()) && powerManager.isPowerSaveMode()) {
                        Toast.makeText(ChannelPage.this, "\u0628\u0631\u0627\u06cc \u062c\u0644\u0648\u06af\u06cc\u0631\u06cc \u0627\u0632 \u0627\u062e\u062a\u0644\u0627\u0644 \u062f\u0631 \u067e\u062e\u0634 \u0635\u062f\u0627\u060c \u062d\u0627\u0644\u062a \u0630\u062e\u06cc\u0631\u0647 \u0627\u0646\u0631\u0698\u06cc \u0631\u0627 \u0628\u0631\u0627\u06cc \u0622\u0648\u0627\u0646\u0645\u0627 \u063a\u06cc\u0631 \u0641\u0639\u0627\u0644 \u06a9\u0646\u06cc\u062f", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        // Any result handling has to match request code 175.
                        startActivityForResult(intent, 175);
                    }
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        }
    }

    public void play(PlayerModelNew playerModelNew) {
        downloadItem(playerModelNew, 0);
    }

    public final void bindAudioService() {
        try {
            bindService(serviceIntent, serviceConnection, 128);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A hidden panel stays hidden. Any other state is collapsed before the playlist is added.
     */
    public void showPlaylistFragment(PlayerModelNew playerModelNew, int itemPosition) {
        if (binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN)
            binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

        addPlaylistFrag = AddPlaylistFrag.newInstance(playerModelNew, itemPosition, true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);
        transaction.add(R.id.mainFrame, addPlaylistFrag);
        transaction.commitAllowingStateLoss();
    }

    public void showMoreBaseFragment(String url, String baseType, boolean isSmallPage) {
        // Only a visible earlier instance is handled first. A hidden one is left where it is.
        if (moreBaseFrag != null && moreBaseFrag.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(moreBaseFrag);
            transaction.commitAllowingStateLoss();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        moreBaseFrag = MoreBaseFrag.newInstance(url, null, baseType, isSmallPage);
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.add(R.id.mainFrame, moreBaseFrag, "moreBaseFrag");
        transaction.addToBackStack("moreBaseFrag");
        transaction.commitAllowingStateLoss();

        // A null baseType skips the detail handling.
        if (baseType != null) {
            if (baseType.equals("DetailTag")) {
                isLoading = true;
                if (binding2.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
            }
        }
        // This reads the moreBaseFrag field when it runs, 600 ms later. If another call replaces
        // the field within that time, both delayed runs load the newer fragment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                moreBaseFrag.startLoadPage();
            }
        }, 600);
    }

    public void showDetailFragment(boolean isMovie, String type, String pageType, String id) {
        if (detailFrag != null && detailFrag.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(detailFrag);
            transaction.commitAllowingStateLoss();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // this.pageType is the page's own type, and pageType is the parameter for the opened item.
        // Both are passed on.
        detailFrag = DetailFrag.newInstance(isMovie, type, pageType, id, this.pageType, pageId, true);
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.add(R.id.mainFrame, detailFrag, "detailFrag");
        transaction.addToBackStack("detailFrag");
        transaction.commitAllowingStateLoss();
    }

 // Reacts to player, send-file and download broadcasts and updates the player views and fragments.
 public class ChannelBroadcastReceiver extends BroadcastReceiver {
  /**
   * Each broadcast is handled on its own. Any exception thrown here ends up in the outer catch and
   * is only recorded, so the views may be left partly updated. That includes a missing
   * "message_extra", because a switch on a null String throws NullPointerException.
   */
  @Override
  public void onReceive(Context context, Intent intent) {
   try {
    if (intent.getAction() == "audio_mess") {
     switch (intent.getStringExtra("message_extra")) {
      case "message_update_live": {
       try {
        String cur_image = intent.getStringExtra("message_update_image");
        String cur_title = intent.getStringExtra("message_update_desc");
        ImageLoader.getInstance().displayImage(cur_image, getBinding(ChannelPage.this).speakerIcon);
        getBinding(ChannelPage.this).elapsedText.setText(cur_title);
        // Pager position of the live tab; 0 when the sender omits it.
        int isLive_pos = intent.getIntExtra("pager_isLive_position", 0);

        // Channel pages, radio (visible) or not, hold the channel event adapter, so isLive_pos must
        // match that adapter's page order.
        if (ChannelPage.this.getVisible()) {
         OnAirFrag on_air_frag = (OnAirFrag) getChannelEventListener(ChannelPage.this).instantiateItem(getBinding(ChannelPage.this).pager, isLive_pos);

         if (on_air_frag != null && on_air_frag.isAdded()) {
          on_air_frag.refreshOnAirPage();

         }
        } else {
         OnAirFrag on_air_frag = (OnAirFrag) getChannelEventListener(ChannelPage.this).instantiateItem(getBinding(ChannelPage.this).pager, isLive_pos);

         if (on_air_frag != null && on_air_frag.isAdded()) {
          on_air_frag.refreshOnAirPage();
         }

        }

        ScheduleFrag scheduleFrag = getScheduleFrag(ChannelPage.this);

        if (scheduleFrag != null && scheduleFrag.isAdded()) {
         scheduleFrag.refreshEpg();
        }
        PlayerItemsFrag playerItemsFrag = getPlayerItemsFrag(ChannelPage.this);
        if (playerItemsFrag != null && playerItemsFrag.isAdded()) {
         playerItemsFrag.refreshItemText(cur_title);
        }


       } catch (Exception e) {
        // Failures in the live update stay inside this case. Crashlytics gets an exception only if
        // printing the stack trace itself throws.
        try {
         e.printStackTrace();

        } catch (Exception e2) {
         FirebaseCrashlytics.getInstance().recordException(e2);

        }
       }

       // Nothing follows the switch, so this behaves like break.
       return;
      }
      // The three play controls stay disabled and both progress views keep running until play,
      // pause, ready, retry or close re-enables them.
      case "message_load":
       getBinding(ChannelPage.this).trashIcon.setEnabled(false);
       getBinding(ChannelPage.this).editIcon.setEnabled(false);
       getBinding(ChannelPage.this).syncIcon.setEnabled(false);
       getBinding(ChannelPage.this).uploadProgress.start();
       getBinding(ChannelPage.this).downloadProgress.start();

       break;
      case "message_play":
       getBinding(ChannelPage.this).uploadProgress.stop();
       getBinding(ChannelPage.this).downloadProgress.stop();
       getBinding(ChannelPage.this).trashIcon.setEnabled(true);
       getBinding(ChannelPage.this).editIcon.setEnabled(true);
       getBinding(ChannelPage.this).syncIcon.setEnabled(true);
       setPlaying(ChannelPage.this, true);
       getBinding(ChannelPage.this).trashIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
       getBinding(ChannelPage.this).editIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
       getBinding(ChannelPage.this).syncIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);

       break;
      case "message_pause":
       getBinding(ChannelPage.this).uploadProgress.stop();
       getBinding(ChannelPage.this).downloadProgress.stop();
       getBinding(ChannelPage.this).trashIcon.setEnabled(true);
       getBinding(ChannelPage.this).editIcon.setEnabled(true);
       getBinding(ChannelPage.this).syncIcon.setEnabled(true);
       setPlaying(ChannelPage.this, false);
       getBinding(ChannelPage.this).trashIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
       getBinding(ChannelPage.this).editIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
       getBinding(ChannelPage.this).syncIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);

       break;
      case "message_ready":
       getBinding(ChannelPage.this).uploadProgress.stop();
       getBinding(ChannelPage.this).downloadProgress.stop();
       getBinding(ChannelPage.this).trashIcon.setEnabled(true);
       getBinding(ChannelPage.this).editIcon.setEnabled(true);
       getBinding(ChannelPage.this).syncIcon.setEnabled(true);


       break;
      // Retry leaves syncIcon with its previous image; only trashIcon and editIcon show the replay
      // icon.
      case "message_retry":
       setFullscreen(ChannelPage.this, true);
       setPlaying(ChannelPage.this, false);

       getBinding(ChannelPage.this).trashIcon.setEnabled(true);
       getBinding(ChannelPage.this).editIcon.setEnabled(true);
       getBinding(ChannelPage.this).syncIcon.setEnabled(true);
       getBinding(ChannelPage.this).uploadProgress.stop();
       getBinding(ChannelPage.this).downloadProgress.stop();
       getBinding(ChannelPage.this).trashIcon.setImageResource(R.drawable.ic_replay_black_24dp);
       getBinding(ChannelPage.this).editIcon.setImageResource(R.drawable.ic_replay_black_24dp);


       break;
      case "message_close":
       setPlaying(ChannelPage.this, false);
       getBinding(ChannelPage.this).trashIcon.setEnabled(true);
       getBinding(ChannelPage.this).editIcon.setEnabled(true);
       getBinding(ChannelPage.this).syncIcon.setEnabled(true);
       getBinding(ChannelPage.this).coverImage.setEnabled(true);
       setLastAction(ChannelPage.this, "");
       getBinding(ChannelPage.this).slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
       // The position case collapses the panel from any state except dragging, hovered or
       // expanded, and that includes HIDDEN. A position broadcast arriving just after close would
       // therefore show the panel again, so it is checked 600 ms later and hidden again if needed.
       Handler handler = new Handler();
       handler.postDelayed(new Runnable() {
        public void run() {
         if (ChannelPage.this.binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
          ChannelPage.this.binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
         }

        }
       }, 600);
       getBinding(ChannelPage.this).pauseButton.setTextColor(getResources().getColor(R.color.white));
       setSeeking(ChannelPage.this, false);
       if (getProgramPageFrag(ChannelPage.this) != null && getProgramPageFrag(ChannelPage.this).isVisible()) {
        getProgramPageFrag(ChannelPage.this).setRefreshPrograms(getPlayerModel(ChannelPage.this));
       }
       break;
      case "message_position":

       try {
        setStartTime(ChannelPage.this, intent.getLongExtra("message_position", 0));
        setEndTime(ChannelPage.this, intent.getLongExtra("message_tot_position", 0));
        int isLive_pos = intent.getIntExtra("pager_isLive_position", 0);
        if (!intent.getBooleanExtra("message_position_islive", false)) {
         // The division is done in float, so start × 100 cannot overflow a long and a zero total
         // does not throw. For 30 000 of 120 000 ms the bar shows 25.
         int percent = (int) ((getStartTime(ChannelPage.this) * 100f) / getEndTime(ChannelPage.this));
         getBinding(ChannelPage.this).speedLabel.setText(AppUtils.formatTime(getEndTime(ChannelPage.this)));
         getBinding(ChannelPage.this).authorText.setText(AppUtils.formatTime(getStartTime(ChannelPage.this)));
         getBinding(ChannelPage.this).sizeLabel.setText(AppUtils.formatTime(getEndTime(ChannelPage.this)));
         getBinding(ChannelPage.this).dateText.setText(AppUtils.formatTime(getStartTime(ChannelPage.this)));
         getBinding(ChannelPage.this).volumeSeekBar.setProgress(percent);
         if (getAutoTextFrag(ChannelPage.this) != null && getAutoTextFrag(ChannelPage.this).isVisible()) {
          getAutoTextFrag(ChannelPage.this).setParams(getStartTime(ChannelPage.this), getEndTime(ChannelPage.this));
         }

        } else {

         OnAirFrag on_air_frag = null;
         // Tabs are indexed from the end: with 5 tabs, pager position 0 maps to tabs[4]. Only a
         // tab of type "1" is cast to OnAirFrag. For any other type on_air_frag stays null and the
         // counter is left alone.
         if (ChannelPage.this.getVisible() && getChannelEventListener(ChannelPage.this) != null && getCurrentIcon(ChannelPage.this) != null && getCurrentIcon(ChannelPage.this).tabs.get(getCurrentIcon(ChannelPage.this).tabs.size() - 1 - isLive_pos).getType().equalsIgnoreCase("1"))
          on_air_frag = (OnAirFrag) getChannelEventListener(ChannelPage.this).instantiateItem(getBinding(ChannelPage.this).pager, isLive_pos);
         if (on_air_frag != null && on_air_frag.isVisible()) {
          // Position broadcasts are counted only while the on-air page is visible. On the 61st the
          // page reloads and the counter restarts from 0.
          incrementPageCounter(ChannelPage.this);
          if (getPageCounter(ChannelPage.this) > 60) {
           on_air_frag.setRefreshOnAir();
           setPageCounter(ChannelPage.this, 0);
          }

         }

        }


        // The panel is left alone while the user drags it, hovers over it or has it expanded.
        if (!(getBinding(ChannelPage.this).slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.DRAGGING || getBinding(ChannelPage.this).slidingPanel.isHovered() || getBinding(ChannelPage.this).slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED)) {
         getBinding(ChannelPage.this).slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }


       } catch (Exception e2) {
        try {
         e2.printStackTrace();

        } catch (Exception e3) {
         FirebaseCrashlytics.getInstance().recordException(e3);

        }
       }

       break;
      case "message_change_track":
       try {
        int position = intent.getIntExtra("message_track_pos", 0);
        // A missing extra selects track 0.
        updateFragmentPosition(position);

       } catch (Exception e) {
        try {
         e.printStackTrace();
        } catch (Exception e1) {
         FirebaseCrashlytics.getInstance().recordException(e1);

        }

       }
       break;
      case "message_related":
       getBinding(ChannelPage.this).extraRow.performClick();
       break;
      default:
       break;
     }
    }

    else if (intent.getAction() == "sendFile_action") {

     // Negative values are control codes, not percentages: -2 starts a transfer with its file name
     // and sort, -3 ends it, -4 completes it. Any other value is the percentage, and a missing
     // extra reads as 0.
     int progressMsg = intent.getIntExtra("message_progress",0);
     CommentFrag commentFrag = (CommentFrag) getSupportFragmentManager().findFragmentById(R.id.commentFrag);
     // When the comment screen is visible it shows the progress itself. Otherwise the activity's
     // own dialog and menu icon do.
     if (commentFrag==null || !commentFrag.isVisible()) {
      if (progressMsg==-2){
       showSendFileProgress(intent.getStringExtra("message_fileName"),intent.getStringExtra("message_sort"));
      }
     else if(progressMsg==-3){
        dismissDialog();
      }else if (progressMsg==-4){
       hideMenuIcon();
     }else
      updateProgress(progressMsg);

     }
     else{
      if(progressMsg==-2)
      commentFrag.startProgress(intent.getStringExtra("message_fileName"),intent.getStringExtra("message_sort"));
      else if(progressMsg==-3)
       commentFrag.stopProgress();
      else if(progressMsg==-4)
       commentFrag.completeProgress();
      else
       commentFrag.setCommentProgress(progressMsg);
     }
    }  else if (intent.getAction() == "download_action") {
     // This uses the same scheme as send-file: -3 and -2 are control codes, and any other value is
     // a percentage.
     int progressMsg = intent.getIntExtra("message_progress",0);
     String attachId = intent.getStringExtra("message_attachId");
     String item_id = intent.getStringExtra("message_itemId");
     Log.d("progTestRobin","prog="+ progressMsg);
     // -3 marks downloading as true and returns the current item's row to the cloud icon and size
     // label.
     if(progressMsg==-3){
      setDownloading(ChannelPage.this, true);
      if (getDownloadFrag(ChannelPage.this) != null && getDownloadFrag(ChannelPage.this).isAdded() && getDownloadFrag(ChannelPage.this).isVisible()) {
       getDownloadFrag(ChannelPage.this).setRefresh(intent.getStringExtra("message_pageId"));
      }

      if (getBinding(ChannelPage.this).slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
       if (getPlayerItemsFrag(ChannelPage.this) != null && getPlayerItemsFrag(ChannelPage.this).isAdded()) {
        getPlayerItemsFrag(ChannelPage.this).deleteInProgressItems();
       }
       getBinding(ChannelPage.this).menuIcon.setVisibility(View.VISIBLE);
       getBinding(ChannelPage.this).loadingProgress.setVisibility(View.GONE);
       getBinding(ChannelPage.this).menuIcon.setImageResource(R.drawable.ic_cloud_download_black_24dp);
       PlayerModelNew playerModel = getPlayerModel(ChannelPage.this);
       // The label changes only when the broadcast is for the item at the current index and that
       // item has at least one download entry. A blank size shows the fixed download label instead
       // of a formatted size. Long.valueOf throws on a non-numeric size, and the outer catch
       // absorbs it.
       if(playerModel.getItems().get(getCurrentIndex(ChannelPage.this)).getFileKey().equals(attachId) && playerModel.items.get(getCurrentIndex(ChannelPage.this)).download!=null && playerModel.items.get(getCurrentIndex(ChannelPage.this)).download.size() > 0) {
        getBinding(ChannelPage.this).emptyText.setText(playerModel.items.get(getCurrentIndex(ChannelPage.this)).download.get(0).getFileSize().trim().isEmpty() ? "دانلود" : AppUtils.formatFileSize(Long.valueOf(playerModel.items.get(getCurrentIndex(ChannelPage.this)).download.get(0).getFileSize())));
       }

      }
      if (getDetailFrag(ChannelPage.this) != null && getDetailFrag(ChannelPage.this).isAdded()) {
       getDetailFrag(ChannelPage.this).deleteInProgressItems();
      }
     }else if(progressMsg==-2){

      // -2 marks the file as stored. The download list, the player items, the detail page and the
      // program page each drop or update their entry for it.
      if (getDownloadFrag(ChannelPage.this) != null && getDownloadFrag(ChannelPage.this).isAdded() && getDownloadFrag(ChannelPage.this).isVisible()) {
       getDownloadFrag(ChannelPage.this).setRefresh(intent.getStringExtra("message_pageId"));
      }


      if (getBinding(ChannelPage.this).slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
       if (getPlayerItemsFrag(ChannelPage.this) != null && getPlayerItemsFrag(ChannelPage.this).isAdded()) {
        getPlayerItemsFrag(ChannelPage.this).deleteInProgressItems(attachId);
       }

      }
      if (getDetailFrag(ChannelPage.this) != null && getDetailFrag(ChannelPage.this).isAdded()) {
       getDetailFrag(ChannelPage.this).deleteInProgressItems(attachId);
      }

      if (getProgramPageFrag(ChannelPage.this) != null && getProgramPageFrag(ChannelPage.this).isVisible()) {
       getProgramPageFrag(ChannelPage.this).setDownloadComplete(item_id);
      }

      if (getBinding(ChannelPage.this).slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
       // The first item's playlist flag decides how items are reloaded. Playlist items are
       // reloaded one at a time by file key, stopping at the first match. Otherwise the whole item
       // is reloaded by its id.
       if (getPlayerItemsFrag(ChannelPage.this).getItem().getItems().get(0).getIs_fromPlaylist()) {
        List<PlayerModelItemsNew> list2 = getPlayerItemsFrag(ChannelPage.this).getItem().getItems();
        for (int i = 0; i < list2.size(); i++)
         if (list2.get(i).getFileKey().equals(attachId)) {
          PlayerByIdTask vm = new PlayerByIdTask(list2.get(i).getFileKey(),list2.get(i).getPageType(),list2.get(i).getPageId(), channelRenderer);
          vm.execute();
          break;
         }

       }else {
        PlayerByItemTask vm = new PlayerByItemTask(getPlayerItemsFrag(ChannelPage.this).getItem().getItemid(), getPlayerItemsFrag(ChannelPage.this).getItem().getPageType(), getPlayerItemsFrag(ChannelPage.this).getItem().getPageId(), callback);
        vm.execute();
       }
       // Only the current item's row switches to the stored-on-device icon and label.
       if(getPlayerModel(ChannelPage.this).getItems().get(getCurrentIndex(ChannelPage.this)).getFileKey().equals(attachId)) {
        getBinding(ChannelPage.this).menuIcon.setVisibility(View.VISIBLE);
        getBinding(ChannelPage.this).loadingProgress.setVisibility(View.GONE);
        getBinding(ChannelPage.this).menuIcon.setImageResource(R.drawable.ic_sd_card_black_24dp);
        getBinding(ChannelPage.this).emptyText.setText("دانلود شده");
       }

      }


     }else {
      if (getDownloadFrag(ChannelPage.this) != null && getDownloadFrag(ChannelPage.this).isAdded()) {
       getDownloadFrag(ChannelPage.this).setProgress(progressMsg, intent.getStringExtra("message_pageId"), intent.getStringExtra("message_attachId"));
      }

      if (getDetailFrag(ChannelPage.this) != null && getDetailFrag(ChannelPage.this).isAdded()) {
       getDetailFrag(ChannelPage.this).setProgress(progressMsg, item_id,attachId);
      }
      PlayerModelNew playerModel = getPlayerModel(ChannelPage.this);
      if(playerModel.getItems().get(getCurrentIndex(ChannelPage.this)).getFileKey().equals(attachId)) {
       // Icon and spinner are swapped only when they are not already in the wanted state, so
       // repeated percentage broadcasts leave them alone.
       if(getBinding(ChannelPage.this).loadingProgress.getVisibility()==View.GONE) {
        getBinding(ChannelPage.this).menuIcon.setVisibility(View.GONE);
        getBinding(ChannelPage.this).loadingProgress.setVisibility(View.VISIBLE);
       }

       getBinding(ChannelPage.this).emptyText.setText(progressMsg + "%");
      }else {
       if(getBinding(ChannelPage.this).loadingProgress.getVisibility()==View.VISIBLE) {
        getBinding(ChannelPage.this).menuIcon.setVisibility(View.VISIBLE);
        getBinding(ChannelPage.this).loadingProgress.setVisibility(View.GONE);
       }
       // Here the icon follows the first item's is_downloaded flag, and null counts as not
       // downloaded.
       if (playerModel.getItems().get(0).getIs_downloaded()!= null && playerModel.getItems().get(0).getIs_downloaded()) {
        getBinding(ChannelPage.this).menuIcon.setImageResource(R.drawable.ic_sd_card_black_24dp);
       } else {
        getBinding(ChannelPage.this).menuIcon.setImageResource(R.drawable.ic_cloud_download_black_24dp);
       }
       if(playerModel.items.get(getCurrentIndex(ChannelPage.this)).download!=null &&playerModel.items.get(getCurrentIndex(ChannelPage.this)).download.size()>0){
        getBinding(ChannelPage.this).emptyText.setText(playerModel.items.get(getCurrentIndex(ChannelPage.this)).download.get(0).getFileSize().trim().isEmpty() ? "دانلود" : AppUtils.formatFileSize(Long.valueOf(playerModel.items.get(getCurrentIndex(ChannelPage.this)).download.get(0).getFileSize())));
       }

      }

      PlayerItemsFrag playerItemsFrag = getPlayerItemsFrag(ChannelPage.this);

      if (playerItemsFrag != null && playerItemsFrag.isVisible()) {

       playerItemsFrag.setProgress(progressMsg, item_id,attachId);

      }

      // At 100 the list is rebuilt even when the fragment is added but hidden. Per-percent updates
      // go only to a visible fragment.
      if (progressMsg == 100 && playerItemsFrag != null && playerItemsFrag.isAdded()) {
       playerItemsFrag.updateList();
      }

      // Downloading is true only at 0 and 100. Any value in between clears it.
      setDownloading(ChannelPage.this, progressMsg == 0 || progressMsg==100);
     }
    }
   }  catch (Exception e){
    FirebaseCrashlytics.getInstance().recordException(e);
   }
  }
 }

    /**
     * Looks for files kept by older versions and, if there are any, points the user to them.
     */
    public class ChannelGuideTask extends AsyncTask<Void, Void, Void> {
        public final ChannelPage page = ChannelPage.this;

        private ChannelGuideTask() {
        }

        @Override
        public Void doInBackground(Void... args) {
            try {
                // "mounted" is the value of Environment.MEDIA_MOUNTED. Index 0 of
                // getExternalFilesDirs is the primary external storage. Without it, the app's
                // internal files directory is used instead.
                if ("mounted".equals(Environment.getExternalStorageState())) {
                    cacheFile = ContextCompat.getExternalFilesDirs(getApplicationContext(), null)[0];
                } else {
                    cacheFile = new File(getApplicationContext().getFilesDir().getAbsolutePath());
                }

            } catch (Exception e) {
                // On failure, cacheFile keeps its previous value, which may be null. The check
                // after execution handles that case.
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // This runs on the UI thread after doInBackground, so cacheFile has already been
            // assigned there.
            if (cacheFile != null && cacheFile.exists()) {
                hasDownloads = cacheFile.listFiles().length > 0;
            } else {
                hasDownloads = false;
            }

            if (hasDownloads) {
                Dialog dialog = new AlertDialog.Builder(ChannelPage.this, R.style.AlertDialogTheme)
                        .setMessage("با توجه به تغییر کلی زیرساخت برنامه، جهت دسترسی به فایل های دانلود شده در نسخه های قدیمی، " +
                                "لطفا از بخش منو به دانلودهای پیشین مراجعه کنید")
                        .setPositiveButton("ادامه", new DismissClickListener(this))
                        .setNegativeButton("دانلودهای پیشین", new FolderOpenClickListener(this)).create();

                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }

            // The flag is set whether or not the dialog was shown, and before the version change
            // dialog is requested.
            UserPreferences.setBooleanValue("prevGuide", Boolean.TRUE);
            showVersionChangeDialog();
        }
    }
}
