package ir.braravex;

import a.b.a.j_2;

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
import com.google.android.exoplayer2.trackselection.TrackSelection;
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

import app.callback.n_2;
import app.callback.r_2;
import app.viewmodel.g_2;

import playBackground.BackAudioService;
import ir.talletix.network.model.IntroResponseModel;
import restOptions.restModel.MainBaseModel;
import restOptions.restModel.PlayerModelNew;
import restOptions.restModel.RadioIconsModel;

import retrofit2.Call;
import utils.curveRecycler.HalfCurveLayoutManager;

/**
 * All state is held in public, non-final fields, so any class can read or replace it. Primitive
 * flags and counters start at false or 0, and object fields start at null until they are assigned.
 */
public class ChannelPage extends DefaultActivity {
    // Keys telling the page to open the reminder or playlist view
    public static String KEY_OPEN_REMINDER = "is_openReminder";
    public static String KEY_OPEN_PLAYLIST = "is_openPlaylist";
    public l.a.d0.a_2 disposables;
    public ProgramPageFrag programPageFrag;
    public g_2 requestManager;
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
    public TrackSelection.Factory trackSelectionFactory;
    public ChannelEventListener channelEventListener;
    public DefaultRenderersFactory renderersFactory;
    public ChannelReceiver channelReceiver;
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
    public u.g.b_2 pageController;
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
    public BackAudioService backAudioService;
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
    public d.l.a.e.a_2 currentCalendar;
    public d.l.a.e.a_2 endCalendar;
    public d.l.a.e.a_2 startCalendar;
    public d.l.a.e.a_2 selectedCalendar;
    public d.l.a.e.a_2 reminderCalendar;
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
    public j_2 loadingDialog;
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
    public int retryCount;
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
    public String channelDescription;
    public String channelLogo;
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
    /**
     * These five sizes are final with no initializer, so Java requires each constructor to assign
     * every one of them exactly once before it completes. They cannot be changed afterwards.
     */
    public final int collapsedSize;
    public final int expandedSize;
    public final int itemSize;
    public final int iconSize;
    public final int headerSize;
    public FrameLayout.LayoutParams layoutParams;
    public r_2 requestOptions;
    public n_2 playerTarget;
    public ReminderCallback reminderCallback;
    public n_2 logoTarget;
    public n_2 coverTarget;
}
