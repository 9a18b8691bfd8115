package ir.braravex;

import adapter.RadioCircleAdapterNew;
import adapter.SquareGridWithTextAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ShareCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.channel.LessDelayListener;
import app.channel.SkipSilenceClickListener;
import app.channel.SoundEffectSeekListener;
import app.channel.SpeedSeekListener;
import app.channel.TimeShiftSeekListener;
import app.ui.binding.PlayerLayoutBinding;
import app.util.AppUtils;
import app.viewmodel.FavoritesViewModel;
import app.viewmodel.FollowObserver;
import app.callback.RadioIconsClickListener;
import date.persian.calendar.utils.PersianCalendar;
import app.config.UserPreferences;
import ui.widget.CircleRecyclerView;
import util.log.crash.report.ErrorLogger;

import fragment.AddPlaylistFrag;
import fragment.AutoTextFrag;
import fragment.BaseHistoryFrag;
import fragment.CommentFrag;
import fragment.DetailFrag;
import fragment.DownloadFrag;
import fragment.ImageGalleryFrag;
import fragment.IntroductionFrag;
import fragment.LandingFrag;
import fragment.MainWebFrag;
import fragment.MenuFrag;
import fragment.MessageFrag;
import fragment.MoreBaseFrag;
import fragment.ProfileFrag;
import fragment.ProgramFrag;
import fragment.ProgramPageFrag;
import fragment.ScheduleFrag;
import fragment.SettingDialogFragment;
import fragment.SettingsFrag;
import fragment.StaffFrag;
import fragment.TimeArchiveFrag;
import fragment.TypeFrag;
import fragment.remindeFrag.AllReminderFrag;
import fragment.remindeFrag.ReminderFrag;
import ir.garvimex.braravex3.R;
import java.util.ArrayList;
import java.util.List;

import playBackground.BackAudioService;
import ir.talletix.network.model.IntroResponseModel;
import restOptions.restModel.MainBaseModel;
import restOptions.restModel.PlayerModelItemsNew;
import restOptions.restModel.PlayerModelNew;
import restOptions.restModel.RadioIconsModel;

import retrofit2.Call;

/**
 * The activity behind the channel player: a sliding panel holding the player, a right-hand drawer
 * of channel icons, and fragments shown over mainFrame. Audio playback lives in BackAudioService.
 * Every command that needs the service first writes its name to lastAction and its argument to a
 * field. It then either calls the bound service directly or calls bindAudioService, in which case
 * onServiceConnected replays the command from those fields.
 */
public class ChannelPage extends DefaultActivity {
    public PlayerLayoutBinding binding2;
    public ProgramPageFrag programPageFrag;
    public FavoritesViewModel favoritesViewModel;
    public MainBaseModel mainBaseModel;
    public Call<PlayerModelNew> playerCall;
    public RadioCircleAdapterNew radioCircleAdapter;
    public IntroductionFrag introductionFrag;
    public List<IntroResponseModel> introResponses;
    public PlayerView playerView;
    public AutoTextFrag autoTextFrag;
    public DefaultTrackSelector trackSelector;
    public ChannelStateListener channelStateListener;
    public TrackSelection.Factory trackSelectionFactory;
    public ChannelBroadcastReceiver channelReceiver;
    public DefaultRenderersFactory renderersFactory;
    public ChannelEventListener channelEventListener;
    public SimpleExoPlayer exoPlayer;
    public RadioIconsModel radioIcons;
    public DefaultBandwidthMeter bandwidthMeter;
    public List<RadioIconsModel> currentRadioIcons;
    public DataSource.Factory dataSourceFactory;
    public List<RadioIconsModel> categoryRadioList;
    public CircleRecyclerView recyclerView;
    public MediaSource mediaSource;
    public List<RadioIconsModel> categoryList1;
    public MenuFrag menuFrag;
    public List<RadioIconsModel> categoryList2;
    public MessageFrag messageFrag;
    public Intent serviceIntent;
    public TypeFrag typeFrag;
    public ServiceConnection serviceConnection;
    public SquareGridWithTextAdapter gridAdapter;
    public ServiceConnection serviceConnection2;
    public Runnable pendingRunnable;
    public BackAudioService audioService;
    public Integer savedPosition;
    public Handler handler;
    public AudioManager audioManager;
    public Runnable hideRunnable;
    public StaffFrag staffFrag;
    public ImageGalleryFrag imageGalleryFrag;
    public PersianCalendar liveCalendar;
    public PersianCalendar startCalendar;
    public PersianCalendar positionCalendar;
    public PersianCalendar shiftStartCalendar;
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
    public View sendFileView;
    /**
     * Both start non-null. Handlers call getters on playerModel without a null check, so it must
     * never be set to null.
     */
    public PlayerModelNew playerModel = new PlayerModelNew();
    public PlayerModelNew playlistModel = new PlayerModelNew();
    public String titleText = "";
    public boolean isLivePlaying;
    public int pageCount;
    public PlayerModelNew channelModel;
    public int selectedIndex;
    public DownloadFrag downloadFrag;
    public DetailFrag detailFrag;
    public MoreBaseFrag moreBaseFrag;
    public LandingFrag landingFrag;
    public String playUrl;
    public boolean isFromDownload;
    public int screenWidth;
    public Handler handler2;
    public boolean isSendPanelOpen;
    public int repeatMode;
    public String channelId;
    public boolean isPlaying;
    public boolean hasStream;
    public boolean isEnded;
    public boolean hasStartTime;
    public boolean isLoading;
    public int currentIndex;
    public boolean isServiceBound;
    public boolean isSleepMenuShown;
    public Integer sleepMinutes;
    public float playPercent;
    public int speedLevel;
    public int soundEffectLevel;
    public boolean isActive;
    /**
     * Name of the command that onServiceConnected replays after a bind. Whoever sets it must first
     * fill that command's argument field (lastPosition, shiftAmount, sleepMinutes, lastPosition2
     * and so on). A null value makes the string switch there throw; the exception is caught,
     * audioService is already stored, but isServiceBound stays false.
     */
    public String lastAction;
    public long lastPosition;
    public String liveCommand;
    public String itemName;
    public String currentId;
    public String bindUrl;
    public String offlineFileId;
    public String offlineTitle;
    public String offlineSubtitle;
    public String offlineImage;
    public String offlineUrl;
    public String trackTitle;
    public String trackArtist;
    public String trackImage;
    public int lastPosition2;
    public long timeOffset;
    public int shiftAmount;
    public boolean autoPlay;
    public boolean isMuted;
    public boolean isUserSeeking;
    public String durationText;
    public long durationMs;
    public long endTime;
    public String bindTitle;
    public boolean isPanelLocked;
    public boolean isIntroShown;
    public boolean isSleepTimerOn;
    public boolean isFollowing;
    public long bufferedTimestamp;
    public int listType;
    public int elapsedPercent;
    public float durationMs2;
    public float elapsedMs;
    public int lastItemIndex;
    public int bufferPercent;
    public boolean isLive;
    public boolean hasNavBar;
    /**
     * Pixel sizes that drive onPanelSlide. The card is baseHeight tall collapsed and baseHeight +
     * extraHeight expanded; the video frame grows by videoExtraHeight instead. Widths run from
     * horizontalPadding up to the screen width less four marginUnit.
     */
    public final int horizontalPadding;
    public final int baseHeight;
    public final int marginUnit;
    public final int extraHeight;
    public final int videoExtraHeight;

    /**
     * Wires every listener of the player, drawer and panel, and creates serviceIntent and
     * serviceConnection. binding2 must be set before the call. The other views, audioManager and
     * the calendars are read only when a listener fires, so they must be set by then.
     */
    public final void setupClickListeners() {
        binding2.liveSeekBar.setOnSeekBarChangeListener(new TimeShiftSeekListener(this));
        binding2.resumeOverlayButton.setOnClickListener(view -> {
            binding2.resumeOverlay.setVisibility(View.GONE);
            binding2.resumeOverlayShade.setVisibility(View.GONE);
            binding2.playerCard.setVisibility(View.VISIBLE);
            binding2.playerControls.setVisibility(View.VISIBLE);
        });
        binding2.tokenButton.setOnClickListener(view ->
                Toast.makeText(ChannelPage.this, UserPreferences.getStringPreference("SaveUserToken"),
                        Toast.LENGTH_LONG).show());
        binding2.questionButton.setOnClickListener(view -> openWebPage(playerModel.getQuestionURL(), true));
        // Toggles the auto-text view. An already added fragment is shown again with fresh text;
        // otherwise a new one is added to autoTextFrame. The text is abstract, newline,
        // description, and a null part becomes "null" in the concatenation. currentIndex must be a
        // valid item index.
        binding2.autoTextButton.setOnClickListener(view -> {
            if (binding2.autoTextContainer.getVisibility() == View.VISIBLE) {
                hideAutoText();
            } else {
                binding2.autoTextContainer.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this,
                        R.anim.fast_fade_in));
                binding2.autoTextContainer.setVisibility(View.VISIBLE);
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
        binding2.landingButton.setOnClickListener(view -> {
            if (binding2.menuContainer.getVisibility() == View.VISIBLE) {
                hideMenu();
            } else if (landingFrag != null && landingFrag.isAdded()) {
                binding2.drawerLayout.closeDrawer(5, false);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                transaction.show(landingFrag);
                transaction.commit();
                binding2.drawerHandle.setVisibility(View.GONE);
                setCurrentPage("landing");
                // setMarginState(0) matches what the COLLAPSED and EXPANDED states set; HIDDEN
                // uses 8.
                if (binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
                    landingFrag.setMarginState(0);
                }
            }
        });
        binding2.followButton.setOnClickListener(view -> {
            RadioIconsModel model = radioIcons;
            if (model != null && model.getFollowUrl() != null && !radioIcons.getFollowUrl().isEmpty()) {
                binding2.followEffect.play();
                FavoritesViewModel viewModel = favoritesViewModel;
                String followUrl = radioIcons.getFollowUrl();
                boolean follow = !isFollowing;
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
        binding2.goLiveButton.setOnClickListener(view -> {
            if (isLive) {
                int secondaryProgress = binding2.liveSeekBar.getSecondaryProgress();
                binding2.liveSeekBar.setProgress(secondaryProgress);
                positionCalendar.setTimeInMillis(startCalendar.getTimeInMillis()
                        + (long) (secondaryProgress / 100.0F * durationMs2));
                shiftStartCalendar.setTimeInMillis(positionCalendar.getTimeInMillis()
                        - Long.parseLong(playlistModel.getTsDuration()) * 1000L);
            } else {
                binding2.liveSeekBar.setProgress(100);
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
        binding2.liveJumpButton.setOnClickListener(view -> {
            binding2.liveSeekBar.setProgress(bufferPercent);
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
        binding2.liveForwardButton.setOnClickListener(view -> {
            if (isLive) {
                positionCalendar.setTimeInMillis(positionCalendar.getTimeInMillis() + 30000L);
                elapsedMs = positionCalendar.getTimeInMillis() - startCalendar.getTimeInMillis();
                int progress = (int) Math.abs(elapsedMs / durationMs2 * 100.0F);
                binding2.liveSeekBar.setProgress(progress);
            } else {
                positionCalendar.setTimeInMillis(positionCalendar.getTimeInMillis() + 30000L);
                elapsedMs = positionCalendar.getTimeInMillis() - startCalendar.getTimeInMillis();
                int progress = (int) Math.abs(elapsedMs / durationMs2 * 100.0F);
                binding2.liveSeekBar.setProgress(progress);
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
        binding2.liveRewindButton.setOnClickListener(view -> {
            if (isLive) {
                positionCalendar.setTimeInMillis(positionCalendar.getTimeInMillis() - 10000L);
                elapsedMs = positionCalendar.getTimeInMillis() - startCalendar.getTimeInMillis();
                int progress = (int) Math.abs(elapsedMs / durationMs2 * 100.0F);
                binding2.liveSeekBar.setProgress(progress);
            } else {
                positionCalendar.setTimeInMillis(positionCalendar.getTimeInMillis() - 10000L);
                elapsedMs = positionCalendar.getTimeInMillis() - startCalendar.getTimeInMillis();
                int progress = (int) Math.abs(elapsedMs / durationMs2 * 100.0F);
                binding2.liveSeekBar.setProgress(progress);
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
        binding2.moreButton.setOnClickListener(view -> {
            binding2.morePanel.setVisibility(View.VISIBLE);
            binding2.morePanel.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_in));
        });
        binding2.moreCloseButton.setOnClickListener(view -> {
            binding2.morePanel.setVisibility(View.GONE);
            binding2.morePanel.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_out));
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
        binding2.feedbackButton.setOnClickListener(view -> {
            String url = new StringBuilder("https://feedback.example/assesmentweb/?c=")
                    .append(playerModel.getPageId()).append("&m=").append(playerModel.getItemid())
                    .append("&u=").append(UserPreferences.getStringPreference("SaveUserToken")).append("&sd=")
                    .append(playerModel.getStartTime()).toString();
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            startActivity(intent);
        });
        // Mode 1 tints the icon red. Mode 2 swaps in the repeat-one icon without changing the
        // tint, so it stays red. Only the return to 0 restores white. The service reads repeatMode
        // directly, or through the "repeat" command after a bind.
        binding2.repeatButton.setOnClickListener(view -> {
            // cycles 0 (off) -> 1 (repeat all) -> 2 (repeat one) -> 0
            int mode = repeatMode;
            if (mode != 0) {
                if (mode != 1) {
                    if (mode == 2) {
                        repeatMode = 0;
                        binding2.repeatButton.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this,
                                android.R.anim.fade_in));
                        binding2.repeatButton.setImageResource(R.drawable.ic_repeat_black_24dp);
                        binding2.repeatButton.setColorFilter(getResources().getColor(R.color.white));
                        Toast.makeText(ChannelPage.this,
                                "\u062a\u06a9\u0631\u0627\u0631 \u0628\u06cc \u0627\u0646\u062a\u0647\u0627 \u063a\u06cc\u0631 \u0641\u0639\u0627\u0644 \u0634\u062f",
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    repeatMode = 2;
                    binding2.repeatButton.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this,
                            android.R.anim.fade_in));
                    binding2.repeatButton.setImageResource(R.drawable.ic_repeat_one_black_24dp);
                    Toast.makeText(ChannelPage.this,
                            "\u062a\u06a9\u0631\u0627\u0631 \u0628\u06cc \u0627\u0646\u062a\u0647\u0627\u06cc \u0627\u06cc\u0646 \u0635\u062f\u0627 \u0641\u0639\u0627\u0644 \u0634\u062f",
                            Toast.LENGTH_LONG).show();
                }
            } else {
                repeatMode = 1;
                binding2.repeatButton.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this,
                        android.R.anim.fade_in));
                binding2.repeatButton.setImageResource(R.drawable.ic_repeat_black_24dp);
                binding2.repeatButton.setColorFilter(getResources().getColor(R.color.material_red_600));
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
        binding2.addToPlaylistButton.setOnClickListener(view -> {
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
        binding2.sendFileButton.setOnClickListener(view -> selectMedia("file", playerModel.getFileSendURL()));
        binding2.sendImageButton.setOnClickListener(view -> selectMedia("image", playerModel.getFileSendURL()));
        binding2.sendRecordButton.setOnClickListener(view -> selectMedia("record", playerModel.getFileSendURL()));
        binding2.sendSoundButton.setOnClickListener(view -> selectMedia("sound", playerModel.getFileSendURL()));
        // isSendPanelOpen mirrors the panel's visibility. The overlay and bottom-bar toggles and
        // every settled panel state also close the panel and reset this flag and the tint, so all
        // of them must change together.
        binding2.sendButton.setOnClickListener(view -> {
            if (!isSendPanelOpen) {
                isSendPanelOpen = true;
                binding2.sendPanel.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(ChannelPage.this, R.anim.frag_slide_up);
                animation.setInterpolator(new OvershootInterpolator());
                binding2.sendPanel.startAnimation(animation);
                binding2.sendIcon.setColorFilter(getResources().getColor(R.color.material_red_800));
            } else {
                isSendPanelOpen = false;
                binding2.sendPanel.setVisibility(View.GONE);
                Animation animation = AnimationUtils.loadAnimation(ChannelPage.this, R.anim.frag_fade_out);
                animation.setInterpolator(new OvershootInterpolator());
                binding2.sendPanel.startAnimation(animation);
                if (UserPreferences.getNightModeState()) {
                    binding2.sendIcon.setColorFilter(getResources().getColor(R.color.gray_8), PorterDuff.Mode.SRC_ATOP);
                } else {
                    binding2.sendIcon.setColorFilter(getResources().getColor(R.color.gray_80), PorterDuff.Mode.SRC_ATOP);
                }
            }
        });
        // The three tabs set listType to 1, 2 or 3 and build a new adapter over their own list. A
        // tapped icon calls showChannel with that same list and model.itemPosition, so
        // itemPosition must index that list. The drawer closes 300 ms later. Only this tab also
        // points currentRadioIcons at its list.
        binding2.allTab.setOnClickListener(view -> {
            listType = 1;
            binding2.tabFrame.setBackgroundResource(R.drawable.radio_frame3);
            binding2.allTab.setTextColor(getResources().getColor(R.color.gray_70));
            binding2.radioTab.setTextColor(getResources().getColor(R.color.white));
            binding2.tvTab.setTextColor(getResources().getColor(R.color.white));
            List<RadioIconsModel> list = currentRadioIcons = categoryRadioList;
            radioCircleAdapter = new RadioCircleAdapterNew(list, new RadioIconsClickListener() {
                @Override
                public void onClick(RadioIconsModel model) {
                    visible = Boolean.TRUE;
                    binding2.drawerHint.setVisibility(View.GONE);
                    binding2.menuContainer.setVisibility(View.GONE);
                    binding2.drawerOverlay.setVisibility(View.GONE);
                    showChannel(categoryRadioList, model.itemPosition);
                    // 0 is DrawerLayout.LOCK_MODE_UNLOCKED.
                    binding2.drawerLayout.setDrawerLockMode(0);
                    binding2.drawerHandle.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(() -> binding2.drawerLayout.closeDrawer(5, false), 300L);
                }
            });
            recyclerView.setAdapter(radioCircleAdapter);
        });
        binding2.radioTab.setOnClickListener(view -> {
            listType = 2;
            binding2.tabFrame.setBackgroundResource(R.drawable.radio_frame2);
            binding2.radioTab.setTextColor(getResources().getColor(R.color.gray_70));
            binding2.allTab.setTextColor(getResources().getColor(R.color.white));
            binding2.tvTab.setTextColor(getResources().getColor(R.color.white));
            radioCircleAdapter = new RadioCircleAdapterNew(categoryList1, new RadioIconsClickListener() {
                @Override
                public void onClick(RadioIconsModel model) {
                    visible = Boolean.TRUE;
                    binding2.drawerHint.setVisibility(View.GONE);
                    binding2.menuContainer.setVisibility(View.GONE);
                    binding2.drawerOverlay.setVisibility(View.GONE);
                    showChannel(categoryList1, model.itemPosition);
                    binding2.drawerLayout.setDrawerLockMode(0);
                    binding2.drawerHandle.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(() -> binding2.drawerLayout.closeDrawer(5, false), 300L);
                }
            });
            recyclerView.setAdapter(radioCircleAdapter);
        });
        binding2.tvTab.setOnClickListener(view -> {
            listType = 3;
            binding2.tabFrame.setBackgroundResource(R.drawable.radio_frame1);
            binding2.tvTab.setTextColor(getResources().getColor(R.color.gray_70));
            binding2.allTab.setTextColor(getResources().getColor(R.color.white));
            binding2.radioTab.setTextColor(getResources().getColor(R.color.white));
            radioCircleAdapter = new RadioCircleAdapterNew(categoryList2, new RadioIconsClickListener() {
                @Override
                public void onClick(RadioIconsModel model) {
                    visible = Boolean.TRUE;
                    binding2.drawerHint.setVisibility(View.GONE);
                    binding2.menuContainer.setVisibility(View.GONE);
                    binding2.drawerOverlay.setVisibility(View.GONE);
                    showChannel(categoryList2, model.itemPosition);
                    binding2.drawerLayout.setDrawerLockMode(0);
                    binding2.drawerHandle.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(() -> binding2.drawerLayout.closeDrawer(5, false), 300L);
                }
            });
            recyclerView.setAdapter(radioCircleAdapter);
        });
        // Orientation 0 is SCREEN_ORIENTATION_LANDSCAPE, -16777216 is opaque black (0xFF000000),
        // 1024 is FLAG_FULLSCREEN and -1 is MATCH_PARENT. Panel dragging is off while the video
        // fills the screen.
        binding2.fullscreenButton.setOnClickListener(view -> {
            setRequestedOrientation(0);
            playerView.setBackgroundColor(-16777216);
            binding2.slidingPanel.setTouchEnabled(false);
            getWindow().setFlags(1024, 1024);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding2.videoFrame.getLayoutParams();
            layoutParams.width = -1;
            layoutParams.height = -1;
            layoutParams.setMargins(0, 0, 0, 0);
            binding2.fullscreenButton.setVisibility(View.GONE);
            binding2.audioModeButton.setVisibility(View.GONE);
            binding2.videoFrame.setLayoutParams(layoutParams);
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
                                binding2.likeButton.setImageDrawable(drawable);
                                drawable.start();
                            } else {
                                AnimatedVectorDrawable drawable =
                                        (AnimatedVectorDrawable) getDrawable(R.drawable.fill_like_anim);
                                binding2.likeButton.setImageDrawable(drawable);
                                drawable.start();
                            }
                        } else {
                            binding2.likeButton.setImageResource(R.drawable.ic_like);
                        }
                    }
                    if (playerModel.getIsdisliked() != null && playerModel.getIsdisliked().equals("1")) {
                        playerModel.setIsdisliked("0");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (UserPreferences.getNightModeState()) {
                                AnimatedVectorDrawable drawable =
                                        (AnimatedVectorDrawable) getDrawable(R.drawable.fill_dislike_white_anim);
                                binding2.dislikeButton.setImageDrawable(drawable);
                                drawable.start();
                            } else {
                                AnimatedVectorDrawable drawable =
                                        (AnimatedVectorDrawable) getDrawable(R.drawable.fill_dislike_anim);
                                binding2.dislikeButton.setImageDrawable(drawable);
                                drawable.start();
                            }
                        } else {
                            binding2.dislikeButton.setImageResource(R.drawable.ic_dislike);
                        }
                    }
                    binding2.dislikeButton.setEnabled(true);
                    binding2.likeButton.setEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        // Sends a like only when online and the item is not already liked (isliked "0", null or
        // empty). An item already at "1" gets no reaction. Both buttons are then disabled;
        // controlsRunnable re-enables them for radio items.
        binding2.likeButton.setOnClickListener(view -> {
            boolean connected = AppUtils.isNetworkConnected(ChannelPage.this);
            int reacted = 1;
            if (connected) {
                if (playerModel.getIsliked() != null && !playerModel.getIsliked().isEmpty()) {
                    if (playerModel.getIsliked().equals("0")) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            AnimatedVectorDrawable drawable = (AnimatedVectorDrawable) getDrawable(R.drawable.like_anim);
                            binding2.likeButton.setImageDrawable(drawable);
                            drawable.start();
                        } else {
                            binding2.likeButton.setImageResource(R.drawable.ic_fill_like);
                        }
                        // reacted starts at 1. It stays 1 only when getIsdisliked() is non-null
                        // and getDisLikeCnt() equals "1". Otherwise it takes liked, which is
                        // always 0 on this path because isliked is not "1" here.
                        int liked = playerModel.getIsliked() != null && playerModel.getIsliked().equals("1") ? 1 : 0;
                        if (playerModel.getIsdisliked() == null || !playerModel.getDisLikeCnt().equals("1")) {
                            reacted = liked;
                        }
                        if (playerModel.getItem_Type().equals("radio")) {
                            onRadioLiked(ChannelPage.this);
                            onRadioReacted(ChannelPage.this);
                            // The second argument is durationMs in whole seconds: 95,500 ms sends
                            // 95.
                            favoritesViewModel.sendLike(playerModel.getLikeURl(), durationMs / 1000L, reacted);
                        } else {
                            favoritesViewModel.sendLike(playerModel.getLikeURl(), durationMs / 1000L, reacted);
                        }
                        binding2.dislikeButton.setEnabled(false);
                        binding2.likeButton.setEnabled(false);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        AnimatedVectorDrawable drawable = (AnimatedVectorDrawable) getDrawable(R.drawable.like_anim);
                        binding2.likeButton.setImageDrawable(drawable);
                        drawable.start();
                    } else {
                        binding2.likeButton.setImageResource(R.drawable.ic_fill_like);
                    }
                    int liked = playerModel.getIsliked() != null && playerModel.getIsliked().equals("1") ? 1 : 0;
                    if (playerModel.getIsdisliked() == null || !playerModel.getDisLikeCnt().equals("1")) {
                        reacted = liked;
                    }
                    if (playerModel.getItem_Type().equals("radio")) {
                        onRadioLiked(ChannelPage.this);
                        onRadioReacted(ChannelPage.this);
                        favoritesViewModel.sendLike(playerModel.getLikeURl(), durationMs / 1000L, reacted);
                    } else {
                        favoritesViewModel.sendLike(playerModel.getLikeURl(), durationMs / 1000L, reacted);
                    }
                    binding2.dislikeButton.setEnabled(false);
                    binding2.likeButton.setEnabled(false);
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
        binding2.dislikeButton.setOnClickListener(view -> {
            boolean connected = AppUtils.isNetworkConnected(ChannelPage.this);
            int reacted = 1;
            if (connected) {
                if (playerModel.getIsdisliked() != null && !playerModel.getIsdisliked().isEmpty()) {
                    if (playerModel.getIsdisliked().equals("0")) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            AnimatedVectorDrawable drawable = (AnimatedVectorDrawable) getDrawable(R.drawable.dislike_anim);
                            binding2.dislikeButton.setImageDrawable(drawable);
                            drawable.start();
                        } else {
                            binding2.dislikeButton.setImageResource(R.drawable.ic_fill_dislike);
                        }
                        int liked = playerModel.getIsliked() != null && playerModel.getIsliked().equals("1") ? 1 : 0;
                        if (playerModel.getIsdisliked() == null || !playerModel.getDisLikeCnt().equals("1")) {
                            reacted = liked;
                        }
                        if (playerModel.getItem_Type().equals("radio")) {
                            onRadioReacted(ChannelPage.this);
                            favoritesViewModel.sendDislike(playerModel.getDisLikeURL(), durationMs / 1000L, reacted);
                        } else {
                            favoritesViewModel.sendDislike(playerModel.getDisLikeURL(), durationMs / 1000L, reacted);
                        }
                        binding2.dislikeButton.setEnabled(false);
                        binding2.likeButton.setEnabled(false);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        AnimatedVectorDrawable drawable = (AnimatedVectorDrawable) getDrawable(R.drawable.dislike_anim);
                        binding2.dislikeButton.setImageDrawable(drawable);
                        drawable.start();
                    } else {
                        binding2.dislikeButton.setImageResource(R.drawable.ic_fill_dislike);
                    }
                    int liked = playerModel.getIsliked() != null && playerModel.getIsliked().equals("1") ? 1 : 0;
                    if (playerModel.getIsdisliked() == null || !playerModel.getDisLikeCnt().equals("1")) {
                        reacted = liked;
                    }
                    if (playerModel.getItem_Type().equals("radio")) {
                        onRadioReacted(ChannelPage.this);
                        favoritesViewModel.sendDislike(playerModel.getDisLikeURL(), durationMs / 1000L, reacted);
                    } else {
                        favoritesViewModel.sendDislike(playerModel.getDisLikeURL(), durationMs / 1000L, reacted);
                    }
                    binding2.dislikeButton.setEnabled(false);
                    binding2.likeButton.setEnabled(false);
                }
            } else {
                Toast.makeText(ChannelPage.this,
                        "\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0645\u0642\u062f\u0648\u0631 \u0646\u0645\u06cc \u0628\u0627\u0634\u062f",
                        Toast.LENGTH_LONG).show();
            }
        });
        binding2.infoButton.setOnClickListener(view -> showOverlay(ChannelPage.this));
        binding2.channelInfoButton.setOnClickListener(view -> showChannelInfo(null, radioIcons));
        DrawerLayout drawerLayout = binding2.drawerLayout;
        // Ties the drawer visuals to slideOffset (0 closed, 1 open). Background alpha and scale
        // follow it directly. The content scales only above 0.3, so below that it keeps its last
        // scale. The handle gets 1 - slideOffset, so at 0.25 it is at 0.75. The pivot 210dp left
        // of the content makes it grow from that side.
        DrawerLayout.SimpleDrawerListener drawerListener = new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                FrameLayout layout = binding2.rootLayout;
                TransitionSet transitionSet = new TransitionSet();
                transitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER);
                transitionSet.addTransition(new a.w.b_2().setDuration(0L).setInterpolator(new LinearInterpolator()));
                TransitionManager.beginDelayedTransition(layout, transitionSet);
                binding2.drawerBackground.setAlpha(slideOffset);
                binding2.drawerBackground.setScaleX(slideOffset);
                binding2.drawerBackground.setScaleY(slideOffset);
                binding2.drawerContent.setAlpha(slideOffset);
                if (slideOffset > 0.3) {
                    binding2.drawerContent.setScaleX(slideOffset);
                    binding2.drawerContent.setScaleY(slideOffset);
                }
                binding2.drawerContent.setPivotX(-(int) AppUtils.dp(210.0F));
                FrameLayout content = binding2.drawerContent;
                content.setPivotY(content.getMeasuredHeight() / 2);
                FrameLayout handle = binding2.drawerHandle;
                float remaining = 1.0F - slideOffset;
                handle.setScaleX(remaining);
                binding2.drawerHandle.setScaleY(remaining);
                binding2.drawerHandle.setAlpha(remaining);
            }
        };
        drawerLayout.addDrawerListener(drawerListener);
        // Shrinks the handle to 0.2 at once; the slide listener then drives it as the drawer
        // moves.
        binding2.drawerHandle.setOnClickListener(view -> {
            FrameLayout layout = binding2.rootLayout;
            TransitionSet transitionSet = new TransitionSet();
            transitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER);
            transitionSet.addTransition(new a.w.b_2().setDuration(300L).setInterpolator(new LinearInterpolator()));
            TransitionManager.beginDelayedTransition(layout, transitionSet);
            binding2.drawerLayout.openDrawer(5, true);
            binding2.drawerHandle.setScaleX(0.2F);
            binding2.drawerHandle.setScaleY(0.2F);
            binding2.drawerHandle.setAlpha(0.2F);
        });
        final float[] dX = {0.0F};
        final float[] dY = {0.0F};
        // the handle can be dragged vertically; a release counts as a click
        binding2.drawerHandle.setOnTouchListener((view, event) -> {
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
                    binding2.drawerHandle.performClick();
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
                            binding2.progressSeekBar.setProgress(0);
                            boundService.playItem(playerModel, currentIndex, autoPlay, bindUrl, trackImage,
                                    offlineSubtitle, trackTitle, trackArtist, trackImage);
                            if (autoTextFrag != null && autoTextFrag.isVisible()) {
                                autoTextFrag.setParams(0L, 0L);
                            }
                            break;
                        case "rePlay_offline":
                            binding2.progressSeekBar.setProgress(0);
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
                                binding2.sleepTimerButton.setTextColor(getResources().getColor(R.color.material_red_300));
                            }
                            break;
                        case "getSleepTime": {
                            if (!isSleepTimerOn) {
                                isSleepTimerOn = true;
                                binding2.sleepTimerButton.setTextColor(getResources().getColor(R.color.material_red_300));
                            }
                            // The popup shows the remaining time as minutes and seconds: 125
                            // seconds gives 2 and 5.
                            int remainingSeconds = boundService.sleepSecondsLeft;
                            ContextThemeWrapper wrapper = new ContextThemeWrapper(ChannelPage.this, R.style.PopupMenu);
                            final PopupMenu menu = new PopupMenu(wrapper, binding2.sleepTimerButton);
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
                                                        binding2.sleepTimerButton.setTextColor(getResources().getColor(R.color.white));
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
                            if (boundService.usesMediaPlayer) {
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
                                binding2.playButton.setEnabled(true);
                                binding2.miniPlayButton.setEnabled(true);
                                binding2.videoPlayButton.setEnabled(true);
                                isPlaying = true;
                                binding2.playButton.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                                binding2.miniPlayButton.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                                binding2.videoPlayButton.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                                break;
                            }
                            binding2.playButton.setEnabled(true);
                            binding2.miniPlayButton.setEnabled(true);
                            binding2.videoPlayButton.setEnabled(true);
                            isPlaying = false;
                            binding2.playButton.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                            binding2.miniPlayButton.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                            binding2.videoPlayButton.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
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
                            boundService.setPlaybackSpeedPreset(soundEffectLevel);
                            break;
                        default:
                            boundService.handleControlCommand(lastAction);
                            break;
                    }
                    isServiceBound = true;
                    binding2.miniPlayLoading.hide();
                    binding2.playLoading.hide();
                    binding2.playButton.setEnabled(true);
                    binding2.miniPlayButton.setEnabled(true);
                    binding2.videoPlayButton.setEnabled(true);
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
                    binding2.playButton.setEnabled(true);
                    binding2.miniPlayButton.setEnabled(true);
                    binding2.videoPlayButton.setEnabled(true);
                    binding2.closeButton.setEnabled(true);
                    lastAction = "";
                    binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                    binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                    binding2.sleepTimerButton.setTextColor(getResources().getColor(R.color.white));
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
        binding2.commentButton.setOnClickListener(view -> {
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
                ErrorLogger.log(e, e);
            }
        });
        // The overlay and the bottom bar never show together. Opening one closes the other and the
        // send panel, and hides the header and the card or video frame; closing restores them. The
        // playerControls bottom margin is 270dp exactly when audioModeButton is shown, 220dp
        // otherwise.
        binding2.overlayToggle.setOnClickListener(view -> {
            if (overlayView.getVisibility() == View.VISIBLE) {
                if (UserPreferences.getNightModeState()) {
                    binding2.overlayToggle.setColorFilter(getResources().getColor(R.color.gray_8), PorterDuff.Mode.SRC_ATOP);
                } else {
                    binding2.overlayToggle.setColorFilter(getResources().getColor(R.color.gray_80), PorterDuff.Mode.SRC_ATOP);
                }
                overlayView.setVisibility(View.GONE);
                binding2.expandedHeader.setVisibility(View.VISIBLE);
                if (!hasStream) {
                    binding2.playerCard.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_in));
                    binding2.playerCard.setVisibility(View.VISIBLE);
                } else {
                    binding2.videoFrame.setVisibility(View.VISIBLE);
                    binding2.fullscreenButton.setVisibility(View.VISIBLE);
                    if (playerModel.getGotoAudio() != null && playerModel.getGotoAudio().equals("1")) {
                        binding2.audioModeButton.setVisibility(View.VISIBLE);
                        ((FrameLayout.LayoutParams) binding2.playerControls.getLayoutParams()).bottomMargin =
                                (int) AppUtils.dp(270.0F);
                    } else {
                        ((FrameLayout.LayoutParams) binding2.playerControls.getLayoutParams()).bottomMargin =
                                (int) AppUtils.dp(220.0F);
                    }
                }
                binding2.playerControls.setVisibility(View.VISIBLE);
            } else {
                if (bottomBarView.getVisibility() == View.VISIBLE) {
                    if (UserPreferences.getNightModeState()) {
                        binding2.bottomBarToggle.setColorFilter(getResources().getColor(R.color.gray_8), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        binding2.bottomBarToggle.setColorFilter(getResources().getColor(R.color.gray_80), PorterDuff.Mode.SRC_ATOP);
                    }
                    bottomBarView.setVisibility(View.GONE);
                }
                if (binding2.sendPanel.getVisibility() == View.VISIBLE) {
                    isSendPanelOpen = false;
                    binding2.sendPanel.setVisibility(View.GONE);
                    if (UserPreferences.getNightModeState()) {
                        binding2.sendIcon.setColorFilter(getResources().getColor(R.color.gray_8), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        binding2.sendIcon.setColorFilter(getResources().getColor(R.color.gray_80), PorterDuff.Mode.SRC_ATOP);
                    }
                }
                binding2.overlayToggle.setColorFilter(getResources().getColor(R.color.material_red_800), PorterDuff.Mode.SRC_ATOP);
                overlayView.setVisibility(View.VISIBLE);
                overlayView.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_in));
                binding2.expandedHeader.setVisibility(View.GONE);
                if (!hasStream) {
                    binding2.playerCard.setVisibility(View.GONE);
                    binding2.resumeOverlay.setVisibility(View.GONE);
                    binding2.resumeOverlayShade.setVisibility(View.GONE);
                } else {
                    binding2.videoFrame.setVisibility(View.GONE);
                    binding2.fullscreenButton.setVisibility(View.GONE);
                    binding2.audioModeButton.setVisibility(View.GONE);
                }
                binding2.playerControls.setVisibility(View.GONE);
            }
        });
        // Same as the overlay toggle with the two views swapped.
        binding2.bottomBarToggle.setOnClickListener(view -> {
            if (bottomBarView.getVisibility() == View.VISIBLE) {
                if (UserPreferences.getNightModeState()) {
                    binding2.bottomBarToggle.setColorFilter(getResources().getColor(R.color.gray_8), PorterDuff.Mode.SRC_ATOP);
                } else {
                    binding2.bottomBarToggle.setColorFilter(getResources().getColor(R.color.gray_80), PorterDuff.Mode.SRC_ATOP);
                }
                bottomBarView.setVisibility(View.GONE);
                binding2.expandedHeader.setVisibility(View.VISIBLE);
                if (!hasStream) {
                    binding2.playerCard.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_in));
                    binding2.playerCard.setVisibility(View.VISIBLE);
                } else {
                    binding2.videoFrame.setVisibility(View.VISIBLE);
                    binding2.fullscreenButton.setVisibility(View.VISIBLE);
                    if (playerModel.getGotoAudio() != null && playerModel.getGotoAudio().equals("1")) {
                        binding2.audioModeButton.setVisibility(View.VISIBLE);
                        ((FrameLayout.LayoutParams) binding2.playerControls.getLayoutParams()).bottomMargin =
                                (int) AppUtils.dp(270.0F);
                    } else {
                        ((FrameLayout.LayoutParams) binding2.playerControls.getLayoutParams()).bottomMargin =
                                (int) AppUtils.dp(220.0F);
                    }
                }
                binding2.playerControls.setVisibility(View.VISIBLE);
            } else {
                if (overlayView.getVisibility() == View.VISIBLE) {
                    if (UserPreferences.getNightModeState()) {
                        binding2.overlayToggle.setColorFilter(getResources().getColor(R.color.gray_8), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        binding2.overlayToggle.setColorFilter(getResources().getColor(R.color.gray_80), PorterDuff.Mode.SRC_ATOP);
                    }
                    overlayView.setVisibility(View.GONE);
                }
                if (binding2.sendPanel.getVisibility() == View.VISIBLE) {
                    isSendPanelOpen = false;
                    binding2.sendPanel.setVisibility(View.GONE);
                    if (UserPreferences.getNightModeState()) {
                        binding2.sendIcon.setColorFilter(getResources().getColor(R.color.gray_8), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        binding2.sendIcon.setColorFilter(getResources().getColor(R.color.gray_80), PorterDuff.Mode.SRC_ATOP);
                    }
                }
                binding2.bottomBarToggle.setColorFilter(getResources().getColor(R.color.material_red_800), PorterDuff.Mode.SRC_ATOP);
                bottomBarView.setVisibility(View.VISIBLE);
                bottomBarView.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_in));
                binding2.expandedHeader.setVisibility(View.GONE);
                if (!hasStream) {
                    binding2.playerCard.setVisibility(View.GONE);
                    binding2.resumeOverlay.setVisibility(View.GONE);
                    binding2.resumeOverlayShade.setVisibility(View.GONE);
                } else {
                    binding2.videoFrame.setVisibility(View.GONE);
                    binding2.fullscreenButton.setVisibility(View.GONE);
                    binding2.audioModeButton.setVisibility(View.GONE);
                }
                binding2.playerControls.setVisibility(View.GONE);
            }
        });
        // Consumes taps the same way as playerTouchBlocker.
        binding2.controlsTouchBlocker.setOnClickListener(view -> {
        });
        binding2.playButton.setOnClickListener(view -> togglePlayback(ChannelPage.this));
        binding2.miniPlayButton.setOnClickListener(view -> togglePlayback(ChannelPage.this));
        binding2.videoPlayButton.setOnClickListener(view -> togglePlayback(ChannelPage.this));
        // Fills a missing page id and type from subtitle and description first. It stops with a
        // message when the item is already downloaded, and requests the download only when
        // getCandownload() is "1".
        binding2.downloadButton.setOnClickListener(view -> {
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
        binding2.settingsButton.setOnClickListener(view -> {
            setShowOverLockScreen(false);
            SettingDialogFragment.newInstance(new SoundEffectSeekListener(ChannelPage.this),
                            new SpeedSeekListener(ChannelPage.this), new SkipSilenceClickListener(ChannelPage.this),
                            new LessDelayListener(ChannelPage.this), speedLevel, soundEffectLevel, isActive,
                            playerModel, currentIndex)
                    .show(getSupportFragmentManager(), "settingDialog");
        });
        // Tapping the root of a collapsed panel expands it.
        binding2.rootLayout.setOnClickListener(view -> {
            if (binding2.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }
        });
        binding2.collapseButton.setOnClickListener(view ->
                binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED));
        // When a timer runs, this shows the remaining-time popup. Without a service it binds
        // first, and onServiceConnected shows the popup under "getSleepTime". Otherwise it offers
        // item ids 1 to 9, which map to 5, 10, 15, 20, 30, 45, 60, 90 and 120 minutes.
        binding2.sleepTimerButton.setOnClickListener(view -> {
            try {
                if (isSleepTimerOn) {
                    lastAction = "getSleepTime";
                    if (audioService != null) {
                        int remainingSeconds = audioService.sleepSecondsLeft;
                        ContextThemeWrapper wrapper = new ContextThemeWrapper(ChannelPage.this, R.style.PopupMenu);
                        final PopupMenu menu = new PopupMenu(wrapper, binding2.sleepTimerButton);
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
                                                    binding2.sleepTimerButton.setTextColor(getResources().getColor(R.color.white));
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
                    PopupMenu menu = new PopupMenu(wrapper, binding2.sleepTimerButton);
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
                            binding2.sleepTimerButton.setTextColor(getResources().getColor(R.color.material_red_300));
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
        binding2.progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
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
                        binding2.durationLabel.setText(AppUtils.formatTime(duration));
                        binding2.positionLabel.setText(AppUtils.formatTime(newPosition));
                        binding2.expandedDurationLabel.setText(AppUtils.formatTime(duration));
                        binding2.expandedPositionLabel.setText(AppUtils.formatTime(newPosition));
                        binding2.progressSeekBar.setProgress((int) (newPosition * 100.0F / durationFloat));
                        if (autoTextFrag != null && autoTextFrag.isVisible()) {
                            autoTextFrag.setParams(newPosition, duration);
                        }
                    } else if (isServiceBound) {
                        lastAction = "progress";
                        lastPosition2 = binding2.progressSeekBar.getProgress();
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
        binding2.closeButton.setOnClickListener(view -> {
            try {
                if (handler != null) {
                    handler.removeCallbacks(hideRunnable);
                }
                if (hasStream) {
                    exoPlayer.stop();
                    binding2.videoFrame.removeAllViews();
                    binding2.videoFrame.setVisibility(View.GONE);
                    binding2.fullscreenButton.setVisibility(View.GONE);
                    binding2.audioModeButton.setVisibility(View.GONE);
                    ((FrameLayout.LayoutParams) binding2.playerControls.getLayoutParams()).bottomMargin =
                            (int) AppUtils.dp(220.0F);
                    binding2.playButton.setEnabled(true);
                    binding2.miniPlayButton.setEnabled(true);
                    binding2.videoPlayButton.setEnabled(true);
                    binding2.closeButton.setEnabled(true);
                    lastAction = "";
                    binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                    binding2.sleepTimerButton.setTextColor(getResources().getColor(R.color.white));
                    isSleepTimerOn = false;
                    hasStream = false;
                    isPlaying = false;
                } else if (isServiceBound) {
                    binding2.closeButton.setEnabled(false);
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
                ErrorLogger.log(e, e);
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
                    FrameLayout layout = getBinding(ChannelPage.this).rootLayout;
                    TransitionSet transitionSet = new TransitionSet();
                    transitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER);
                    transitionSet.addTransition(new a.w.b_2().setDuration(0L).setInterpolator(new LinearInterpolator()));
                    TransitionManager.beginDelayedTransition(layout, transitionSet);
                    // The video frame is hidden at the start of each slide frame.
                    // onPanelStateChanged shows it again once the panel settles collapsed or
                    // expanded.
                    if (getBinding(ChannelPage.this).videoFrame.getVisibility() == View.VISIBLE) {
                        getBinding(ChannelPage.this).videoFrame.setVisibility(View.GONE);
                        getBinding(ChannelPage.this).fullscreenButton.setVisibility(View.GONE);
                        getBinding(ChannelPage.this).audioModeButton.setVisibility(View.GONE);
                    }
                    // Below half expansion the comment view closes and the header, title,
                    // controls, and card or video frame come back. The seek row returns only
                    // outside live mode.
                    if (getCommentContainer(ChannelPage.this).getVisibility() == View.VISIBLE && slideOffset < 0.5) {
                        applyBackgroundColor(false);
                        getCommentContainer(ChannelPage.this).setVisibility(View.GONE);
                        getCommentContainer(ChannelPage.this)
                                .startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_out));
                        getBinding(ChannelPage.this).expandedHeader.setVisibility(View.VISIBLE);
                        getBinding(ChannelPage.this).titleBar.setVisibility(View.VISIBLE);
                        getBinding(ChannelPage.this).controlsBar.setVisibility(View.VISIBLE);
                        if (!isLiveMode(ChannelPage.this)) {
                            getBinding(ChannelPage.this).progressSeekBar.setVisibility(View.VISIBLE);
                            getBinding(ChannelPage.this).progressRow.setVisibility(View.VISIBLE);
                        }
                        if (!isVideoMode(ChannelPage.this)) {
                            getBinding(ChannelPage.this).playerCard.setVisibility(View.VISIBLE);
                        } else {
                            getBinding(ChannelPage.this).videoFrame.setVisibility(View.VISIBLE);
                            getBinding(ChannelPage.this).fullscreenButton.setVisibility(View.VISIBLE);
                            if (getPlayerModel(ChannelPage.this).getGotoAudio() != null
                                    && getPlayerModel(ChannelPage.this).getGotoAudio().equals("1")) {
                                getBinding(ChannelPage.this).audioModeButton.setVisibility(View.VISIBLE);
                                ((FrameLayout.LayoutParams) getBinding(ChannelPage.this).playerControls.getLayoutParams())
                                        .bottomMargin = (int) AppUtils.dp(270.0F);
                            } else {
                                ((FrameLayout.LayoutParams) getBinding(ChannelPage.this).playerControls.getLayoutParams())
                                        .bottomMargin = (int) AppUtils.dp(220.0F);
                            }
                        }
                        getBinding(ChannelPage.this).playerControls.setVisibility(View.VISIBLE);
                    }
                    if (getOverlayView(ChannelPage.this).getVisibility() == View.VISIBLE && slideOffset < 0.5) {
                        if (UserPreferences.getNightModeState()) {
                            getBinding(ChannelPage.this).overlayToggle.setColorFilter(
                                    getResources().getColor(R.color.gray_5), PorterDuff.Mode.SRC_ATOP);
                        } else {
                            getBinding(ChannelPage.this).overlayToggle.setColorFilter(
                                    getResources().getColor(R.color.gray_80), PorterDuff.Mode.SRC_ATOP);
                        }
                        getOverlayView(ChannelPage.this).setVisibility(View.GONE);
                        getOverlayView(ChannelPage.this)
                                .startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_out));
                        getBinding(ChannelPage.this).expandedHeader.setVisibility(View.VISIBLE);
                        if (!isVideoMode(ChannelPage.this)) {
                            getBinding(ChannelPage.this).playerCard.setVisibility(View.VISIBLE);
                        } else {
                            getBinding(ChannelPage.this).videoFrame.setVisibility(View.VISIBLE);
                            getBinding(ChannelPage.this).fullscreenButton.setVisibility(View.VISIBLE);
                            if (getPlayerModel(ChannelPage.this).getGotoAudio() != null
                                    && getPlayerModel(ChannelPage.this).getGotoAudio().equals("1")) {
                                getBinding(ChannelPage.this).audioModeButton.setVisibility(View.VISIBLE);
                                ((FrameLayout.LayoutParams) getBinding(ChannelPage.this).playerControls.getLayoutParams())
                                        .bottomMargin = (int) AppUtils.dp(270.0F);
                            } else {
                                ((FrameLayout.LayoutParams) getBinding(ChannelPage.this).playerControls.getLayoutParams())
                                        .bottomMargin = (int) AppUtils.dp(220.0F);
                            }
                        }
                        getBinding(ChannelPage.this).playerControls.setVisibility(View.VISIBLE);
                    }
                    if (getBottomBarView(ChannelPage.this).getVisibility() == View.VISIBLE && slideOffset < 0.5) {
                        if (UserPreferences.getNightModeState()) {
                            getBinding(ChannelPage.this).bottomBarToggle.setColorFilter(
                                    getResources().getColor(R.color.gray_5), PorterDuff.Mode.SRC_ATOP);
                        } else {
                            getBinding(ChannelPage.this).bottomBarToggle.setColorFilter(
                                    getResources().getColor(R.color.gray_80), PorterDuff.Mode.SRC_ATOP);
                        }
                        getBottomBarView(ChannelPage.this).setVisibility(View.GONE);
                        getBottomBarView(ChannelPage.this)
                                .startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_out));
                        getBinding(ChannelPage.this).expandedHeader.setVisibility(View.VISIBLE);
                        if (!isVideoMode(ChannelPage.this)) {
                            getBinding(ChannelPage.this).playerCard.setVisibility(View.VISIBLE);
                        } else {
                            getBinding(ChannelPage.this).videoFrame.setVisibility(View.VISIBLE);
                            getBinding(ChannelPage.this).fullscreenButton.setVisibility(View.VISIBLE);
                            if (getPlayerModel(ChannelPage.this).getGotoAudio() != null
                                    && getPlayerModel(ChannelPage.this).getGotoAudio().equals("1")) {
                                getBinding(ChannelPage.this).audioModeButton.setVisibility(View.VISIBLE);
                                ((FrameLayout.LayoutParams) getBinding(ChannelPage.this).playerControls.getLayoutParams())
                                        .bottomMargin = (int) AppUtils.dp(270.0F);
                            } else {
                                ((FrameLayout.LayoutParams) getBinding(ChannelPage.this).playerControls.getLayoutParams())
                                        .bottomMargin = (int) AppUtils.dp(220.0F);
                            }
                        }
                        getBinding(ChannelPage.this).playerControls.setVisibility(View.VISIBLE);
                    }
                    // The auto-text fragment is hidden, not removed, so the auto-text button can
                    // show it again.
                    if (getBinding(ChannelPage.this).autoTextContainer.getVisibility() == View.VISIBLE && slideOffset < 0.5) {
                        getBinding(ChannelPage.this).autoTextContainer.setVisibility(View.GONE);
                        if (getAutoTextFrag(ChannelPage.this) != null && getAutoTextFrag(ChannelPage.this).isAdded()) {
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                            transaction.hide(getAutoTextFrag(ChannelPage.this));
                            transaction.commit();
                        }
                    }
                    layoutParams = (FrameLayout.LayoutParams) getBinding(ChannelPage.this).playerCard.getLayoutParams();
                    videoParams = (FrameLayout.LayoutParams) getBinding(ChannelPage.this).videoFrame.getLayoutParams();
                    FrameLayout.LayoutParams progressParams =
                            (FrameLayout.LayoutParams) getBinding(ChannelPage.this).progressSeekBar.getLayoutParams();
                    FrameLayout.LayoutParams liveSeekParams =
                            (FrameLayout.LayoutParams) getBinding(ChannelPage.this).liveSeekBar.getLayoutParams();
                    FrameLayout.LayoutParams fullscreenParams =
                            (FrameLayout.LayoutParams) getBinding(ChannelPage.this).fullscreenButton.getLayoutParams();
                    Log.d("pannelCheck", "slide= " + slideOffset);
                    // the player card grows from its collapsed size towards the full width as the panel opens
                    int cardHeight = baseHeight + (int) (extraHeight * slideOffset);
                    // This is the top margin that would center the card in the screen height less
                    // 210dp; it is scaled by slideOffset below. At offset 0 the margin is -5dp.
                    // Example at 3 px per dp: heightPixels 2000 and cardHeight 450 give (2000 -
                    // 630) / 2 - 225 = 460.
                    float centerTop = (getDisplayMetrics(ChannelPage.this).heightPixels - AppUtils.dp(210.0F)) / 2.0F
                            - cardHeight / 2.0F;
                    layoutParams.height = cardHeight;
                    // At slideOffset 1 the width plus both margins equals the screen width. With
                    // widthPixels 1080, horizontalPadding 200 and marginUnit 20, the width is 200
                    // + 800 = 1000 and each margin is 40. At offset 0 the width is
                    // horizontalPadding and the margins are 0.
                    layoutParams.width = horizontalPadding
                            + (int) ((getDisplayMetrics(ChannelPage.this).widthPixels - horizontalPadding
                            - marginUnit * 4) * slideOffset);
                    // Each side's margin reaches 2 * marginUnit at full expansion, matching the 4
                    // * marginUnit the width formula subtracts.
                    float doubleOffset = slideOffset * 2.0F;
                    layoutParams.leftMargin = (int) (marginUnit * doubleOffset);
                    layoutParams.rightMargin = (int) (marginUnit * doubleOffset);
                    layoutParams.topMargin = (int) (centerTop * slideOffset) - (int) AppUtils.dp(5.0F);
                    if (isVideoMode(ChannelPage.this)) {
                        int videoHeight = baseHeight + (int) (videoExtraHeight * slideOffset);
                        float videoTop = AppUtils.dp(80.0F);
                        videoParams.height = videoHeight;
                        videoParams.width = horizontalPadding
                                + (int) ((getDisplayMetrics(ChannelPage.this).widthPixels - horizontalPadding
                                - marginUnit * 4) * slideOffset);
                        videoParams.leftMargin = (int) (marginUnit * doubleOffset);
                        videoParams.rightMargin = (int) (doubleOffset * marginUnit);
                        int topMargin = videoParams.topMargin = (int) (slideOffset * videoTop) - (int) AppUtils.dp(5.0F);
                        fullscreenParams.gravity = Gravity.TOP | Gravity.RIGHT;
                        // The fullscreen button sits extraHeight below the frame's top, less 10dp,
                        // aligned with the frame's right margin.
                        fullscreenParams.topMargin = (int) (topMargin + extraHeight - AppUtils.dp(10.0F));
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
                            videoParams.width = horizontalPadding
                                    + (int) ((height * ratioWidth / ratioHeight - horizontalPadding) * slideOffset);
                            videoParams.rightMargin = (int) ((getDisplayMetrics(ChannelPage.this).widthPixels
                                    - (baseHeight + videoExtraHeight) * ratioWidth / ratioHeight) * slideOffset / 2.0F);
                            fullscreenParams.topMargin = (int) (videoParams.topMargin + extraHeight - AppUtils.dp(10.0F));
                            fullscreenParams.rightMargin = videoParams.rightMargin;
                        }
                    } else {
                        FrameLayout.LayoutParams controlsParams =
                                (FrameLayout.LayoutParams) getBinding(ChannelPage.this).playerControls.getLayoutParams();
                        controlsParams.topMargin = (int) AppUtils.dp(60.0F);
                        getBinding(ChannelPage.this).playerControls.setLayoutParams(controlsParams);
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
                    ImageView closeView = getBinding(ChannelPage.this).closeButton;
                    remaining = 1.0F - slideOffset;
                    closeView.setAlpha(remaining);
                    getBinding(ChannelPage.this).channelAvatar.setAlpha(remaining);
                    getBinding(ChannelPage.this).miniPlayerBar.setAlpha(remaining);
                    double offset = slideOffset;
                    // Below 20% expansion the seek bar has no thumb.
                    if (offset < 0.2) {
                        getBinding(ChannelPage.this).progressSeekBar.setThumb(null);
                    } else {
                        getBinding(ChannelPage.this).progressSeekBar
                                .setThumb(getResources().getDrawable(R.drawable.seek_thumb));
                    }
                    // The visibility checks make each block run once per mode change rather than
                    // on every slide frame. Live mode swaps the seek and track controls for
                    // liveButton and liveIndicator. In video mode, next and previous stay hidden.
                    if (!isLiveMode(ChannelPage.this)) {
                        if (getBinding(ChannelPage.this).liveButton.getVisibility() == View.VISIBLE) {
                            getBinding(ChannelPage.this).liveButton.setVisibility(View.GONE);
                        }
                        if (getBinding(ChannelPage.this).rewindButton.getVisibility() != View.VISIBLE) {
                            getBinding(ChannelPage.this).rewindButton.setVisibility(View.VISIBLE);
                            getBinding(ChannelPage.this).forwardButton.setVisibility(View.VISIBLE);
                            getBinding(ChannelPage.this).seekDivider.setVisibility(View.VISIBLE);
                            getBinding(ChannelPage.this).timeDivider.setVisibility(View.VISIBLE);
                            getBinding(ChannelPage.this).rewindButtonLarge.setVisibility(View.VISIBLE);
                            getBinding(ChannelPage.this).forwardButtonLarge.setVisibility(View.VISIBLE);
                            getBinding(ChannelPage.this).expandedPositionLabel.setVisibility(View.VISIBLE);
                            getBinding(ChannelPage.this).expandedDurationLabel.setVisibility(View.VISIBLE);
                            if (isVideoMode(ChannelPage.this)) {
                                getBinding(ChannelPage.this).nextButton.setVisibility(View.GONE);
                                getBinding(ChannelPage.this).previousButton.setVisibility(View.GONE);
                            } else {
                                getBinding(ChannelPage.this).nextButton.setVisibility(View.VISIBLE);
                                getBinding(ChannelPage.this).previousButton.setVisibility(View.VISIBLE);
                            }
                            getBinding(ChannelPage.this).liveIndicator.setVisibility(View.GONE);
                            getBinding(ChannelPage.this).trackNavigation.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (getBinding(ChannelPage.this).liveButton.getVisibility() != View.VISIBLE) {
                            getBinding(ChannelPage.this).liveButton.setVisibility(View.VISIBLE);
                        }
                        if (getBinding(ChannelPage.this).rewindButton.getVisibility() == View.VISIBLE) {
                            getBinding(ChannelPage.this).rewindButton.setVisibility(View.GONE);
                            getBinding(ChannelPage.this).forwardButton.setVisibility(View.GONE);
                            getBinding(ChannelPage.this).seekDivider.setVisibility(View.GONE);
                            getBinding(ChannelPage.this).timeDivider.setVisibility(View.GONE);
                            getBinding(ChannelPage.this).rewindButtonLarge.setVisibility(View.GONE);
                            getBinding(ChannelPage.this).forwardButtonLarge.setVisibility(View.GONE);
                            getBinding(ChannelPage.this).expandedPositionLabel.setVisibility(View.GONE);
                            getBinding(ChannelPage.this).expandedDurationLabel.setVisibility(View.GONE);
                            getBinding(ChannelPage.this).nextButton.setVisibility(View.GONE);
                            getBinding(ChannelPage.this).trackNavigation.setVisibility(View.GONE);
                            getBinding(ChannelPage.this).liveIndicator.setVisibility(View.VISIBLE);
                            getBinding(ChannelPage.this).previousButton.setVisibility(View.GONE);
                        }
                    }
                    // Above 0.6 the mini player bar, close button and avatar give way to the
                    // expanded header. Alpha (offset - 0.6) * 2.5 maps 0.6 to 0, 0.8 to 0.5 and
                    // 1.0 to 1.
                    if (offset > 0.6) {
                        // the expanded header fades in over the last part of the slide
                        getBinding(ChannelPage.this).expandedHeader.setAlpha((float) ((offset - 0.6) * 2.5));
                        if (getBinding(ChannelPage.this).miniPlayerBar.getVisibility() == View.VISIBLE) {
                            getBinding(ChannelPage.this).expandedHeader.setVisibility(View.VISIBLE);
                            getBinding(ChannelPage.this).closeButton.setVisibility(View.GONE);
                            getBinding(ChannelPage.this).channelAvatar.setVisibility(View.GONE);
                            getBinding(ChannelPage.this).miniPlayerBar.setVisibility(View.GONE);
                        }
                    } else {
                        getBinding(ChannelPage.this).expandedHeader.setAlpha(0.0F);
                        if (getBinding(ChannelPage.this).miniPlayerBar.getVisibility() != View.VISIBLE) {
                            getBinding(ChannelPage.this).expandedHeader.setVisibility(View.GONE);
                            getBinding(ChannelPage.this).closeButton.setVisibility(View.VISIBLE);
                            getBinding(ChannelPage.this).channelAvatar.setVisibility(View.VISIBLE);
                            getBinding(ChannelPage.this).miniPlayerBar.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    return;
                }
                try {
                    getBinding(ChannelPage.this).playerCard.setLayoutParams(layoutParams);
                    getBinding(ChannelPage.this).videoFrame.setLayoutParams(videoParams);
                    // Corner radius and stroke shrink as the panel opens: 15dp and 3dp at offset
                    // 0, half that at 0.5, none at 1.
                    getBinding(ChannelPage.this).artworkCard.setRadius(AppUtils.dp(15.0F * remaining));
                    getBinding(ChannelPage.this).artworkCard.setStrokeWidth((int) AppUtils.dp(remaining * 3.0F));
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
                            binding2.playerCard.setVisibility(View.VISIBLE);
                            binding2.playerControls.setVisibility(View.VISIBLE);
                        }
                        // Brings the video frame back for a stream, since onPanelSlide hides it on
                        // every frame.
                        if (hasStream && playerView != null && binding2.videoFrame.getVisibility() != View.VISIBLE) {
                            binding2.videoFrame.setVisibility(View.VISIBLE);
                            getBinding(ChannelPage.this).fullscreenButton.setVisibility(View.VISIBLE);
                            if (getPlayerModel(ChannelPage.this).getGotoAudio() != null
                                    && getPlayerModel(ChannelPage.this).getGotoAudio().equals("1")) {
                                getBinding(ChannelPage.this).audioModeButton.setVisibility(View.VISIBLE);
                                ((FrameLayout.LayoutParams) getBinding(ChannelPage.this).playerControls.getLayoutParams())
                                        .bottomMargin = (int) AppUtils.dp(270.0F);
                            } else {
                                ((FrameLayout.LayoutParams) getBinding(ChannelPage.this).playerControls.getLayoutParams())
                                        .bottomMargin = (int) AppUtils.dp(220.0F);
                            }
                        }
                        FrameLayout.LayoutParams drawerParams =
                                (FrameLayout.LayoutParams) binding2.drawerContent.getLayoutParams();
                        // Clears the channel icons and rebuilds them 100 ms later, only when the
                        // drawer content has no top margin.
                        if (drawerParams.topMargin == 0) {
                            binding2.drawerContent.setLayoutParams(drawerParams);
                            recyclerView.removeAllViews();
                            recyclerView.requestLayout();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    refreshRadioIcons(ChannelPage.this);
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
                                getBinding(ChannelPage.this).settingsButton.setVisibility(View.GONE);
                            } else {
                                getBinding(ChannelPage.this).settingsButton.setVisibility(View.VISIBLE);
                            }
                        } else {
                            getBinding(ChannelPage.this).settingsButton.setVisibility(View.VISIBLE);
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
                                (FrameLayout.LayoutParams) binding2.drawerContent.getLayoutParams();
                        if (drawerParams.topMargin != 0) {
                            drawerParams.topMargin = (int) AppUtils.dp(0.0F);
                            binding2.drawerContent.setLayoutParams(drawerParams);
                            recyclerView.requestLayout();
                        }
                        // The video player is stopped and released only when its frame is still
                        // visible.
                        if (playerView != null && binding2.videoFrame.getVisibility() == View.VISIBLE) {
                            playerView.setVisibility(View.GONE);
                            if (getExoPlayer(ChannelPage.this) != null) {
                                getExoPlayer(ChannelPage.this).stop();
                                getExoPlayer(ChannelPage.this).release();
                            }
                            getBinding(ChannelPage.this).videoFrame.removeAllViews();
                        }
                        if (autoTextFrag != null && autoTextFrag.isAdded()) {
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.remove(getAutoTextFrag(ChannelPage.this));
                            transaction.commit();
                            getBinding(ChannelPage.this).autoTextContainer.setVisibility(View.GONE);
                        }
                        recyclerView.removeAllViews();
                        recyclerView.requestLayout();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshRadioIcons(ChannelPage.this);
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
                        if (hasStream && playerView != null && binding2.videoFrame.getVisibility() != View.VISIBLE) {
                            binding2.videoFrame.setVisibility(View.VISIBLE);
                            getBinding(ChannelPage.this).fullscreenButton.setVisibility(View.VISIBLE);
                            if (getPlayerModel(ChannelPage.this).getGotoAudio() != null
                                    && getPlayerModel(ChannelPage.this).getGotoAudio().equals("1")) {
                                getBinding(ChannelPage.this).audioModeButton.setVisibility(View.VISIBLE);
                                ((FrameLayout.LayoutParams) getBinding(ChannelPage.this).playerControls.getLayoutParams())
                                        .bottomMargin = (int) AppUtils.dp(270.0F);
                            } else {
                                ((FrameLayout.LayoutParams) getBinding(ChannelPage.this).playerControls.getLayoutParams())
                                        .bottomMargin = (int) AppUtils.dp(220.0F);
                            }
                        }
                        if (playerModel.getItems().get(currentIndex).getIs_downloaded() != null
                                && playerModel.getItems().get(getCurrentIndex(ChannelPage.this)).getIs_downloaded()) {
                            if (getPlayerModel(ChannelPage.this).getItem_Type().equalsIgnoreCase("radio")) {
                                getBinding(ChannelPage.this).settingsButton.setVisibility(View.GONE);
                            } else {
                                getBinding(ChannelPage.this).settingsButton.setVisibility(View.VISIBLE);
                            }
                        } else {
                            binding2.settingsButton.setVisibility(View.VISIBLE);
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
                    if (binding2.sendPanel.getVisibility() == View.VISIBLE) {
                        isSendPanelOpen = false;
                        binding2.sendPanel.setVisibility(View.GONE);
                        if (UserPreferences.getNightModeState()) {
                            getBinding(ChannelPage.this).sendIcon.setColorFilter(getResources().getColor(R.color.gray_5));
                        } else {
                            binding2.sendIcon.setColorFilter(getResources().getColor(R.color.gray_80));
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
        binding2.volumeButton.setOnClickListener(view -> {
            float volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                    / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            binding2.volumeSeekBar.setProgress((int) (volume * 100.0F));
            if (binding2.volumePanel.getVisibility() == View.VISIBLE) {
                binding2.volumePanel.setVisibility(View.GONE);
                binding2.volumePanel.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_out));
            } else {
                binding2.volumePanel.setVisibility(View.VISIBLE);
                binding2.volumePanel.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_in));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (binding2.volumePanel.getVisibility() == View.VISIBLE) {
                            binding2.volumePanel.setVisibility(View.GONE);
                            binding2.volumePanel.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this,
                                    android.R.anim.fade_out));
                        }
                    }
                }, 4000L);
            }
        });
        // Toggles the mute state and the bar before muteAudio. Returning false means the release
        // after the long press is also handled as a click, which toggles the volume panel.
        binding2.volumeButton.setOnLongClickListener(view -> {
            if (isMuted) {
                isMuted = false;
                binding2.volumeSeekBar.setEnabled(true);
                binding2.volumeSeekBar.setAlpha(1.0F);
                binding2.volumeButton.setText(R.string.volumeUp);
            } else {
                binding2.volumeSeekBar.setEnabled(false);
                binding2.volumeSeekBar.setAlpha(0.6F);
                binding2.volumeButton.setText(R.string.volumeOff);
                isMuted = true;
            }
            boolean muted = isMuted;
            muteAudio();
            return false;
        });
        binding2.offlineBadge.setOnClickListener(view ->
                Toast.makeText(ChannelPage.this,
                        "\u0634\u0645\u0627 \u062f\u0631 \u062d\u0627\u0644 \u067e\u062e\u0634 \u0627\u0632 \u062d\u0627\u0641\u0638\u0647 \u0647\u0633\u062a\u06cc\u062f",
                        Toast.LENGTH_SHORT).show());
        binding2.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Converts back to a stream index, truncating: 50% of 15 gives 7. Flags 0 show no
                // system volume UI.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        (int) (binding2.volumeSeekBar.getProgress() / 100.0F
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
        binding2.nextButton.setOnClickListener(view -> {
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
        binding2.detailButton.setOnClickListener(view -> {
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
        binding2.previousButton.setOnClickListener(view -> {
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
        binding2.forwardButton.setOnClickListener(view -> {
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
        binding2.rewindButton.setOnClickListener(view -> {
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
        binding2.forwardButtonLarge.setOnClickListener(view -> {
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
        binding2.audioModeButton.setOnClickListener(view -> {
            BasePlayer player = exoPlayer;
            if (player != null) {
                player.stop();
            }
            binding2.videoFrame.removeAllViews();
            binding2.videoFrame.setVisibility(View.GONE);
            binding2.fullscreenButton.setVisibility(View.GONE);
            binding2.audioModeButton.setVisibility(View.GONE);
            ((FrameLayout.LayoutParams) binding2.playerControls.getLayoutParams()).bottomMargin =
                    (int) AppUtils.dp(220.0F);
            binding2.playButton.setEnabled(true);
            binding2.miniPlayButton.setEnabled(true);
            binding2.videoPlayButton.setEnabled(true);
            binding2.closeButton.setEnabled(true);
            lastAction = "";
            binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            binding2.sleepTimerButton.setTextColor(getResources().getColor(R.color.white));
            isSleepTimerOn = false;
            hasStream = false;
            isPlaying = false;
            if (playerModel.getAudioUrlAdd() != null && !playerModel.getAudioUrlAdd().isEmpty()) {
                showDetailFragment(true, playerModel.getAudioUrlAdd(), playerModel.getItemid(), "");
            }
        });
        // Same as rewindButton, without the durationMs check for service playback.
        binding2.rewindButtonLarge.setOnClickListener(view -> {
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
        binding2.liveButton.setOnClickListener(view -> {
            if (hasStream) {
                showItem(currentIndex);
                if (bottomBarView.getVisibility() == View.VISIBLE) {
                    binding2.bottomBarToggle.setColorFilter(getResources().getColor(R.color.gray_80), PorterDuff.Mode.SRC_ATOP);
                    bottomBarView.setVisibility(View.GONE);
                    binding2.expandedHeader.setVisibility(View.VISIBLE);
                    if (!hasStream) {
                        binding2.playerCard.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_in));
                        binding2.playerCard.setVisibility(View.VISIBLE);
                        ((FrameLayout.LayoutParams) binding2.playerControls.getLayoutParams()).bottomMargin =
                                (int) AppUtils.dp(220.0F);
                    } else {
                        binding2.videoFrame.setVisibility(View.VISIBLE);
                        binding2.fullscreenButton.setVisibility(View.VISIBLE);
                        if (playerModel.getGotoAudio() != null && playerModel.getGotoAudio().equals("1")) {
                            binding2.audioModeButton.setVisibility(View.VISIBLE);
                            ((FrameLayout.LayoutParams) binding2.playerControls.getLayoutParams()).bottomMargin =
                                    (int) AppUtils.dp(270.0F);
                        } else {
                            ((FrameLayout.LayoutParams) binding2.playerControls.getLayoutParams()).bottomMargin =
                                    (int) AppUtils.dp(220.0F);
                        }
                    }
                    binding2.playerControls.setVisibility(View.VISIBLE);
                } else if (overlayView.getVisibility() == View.VISIBLE) {
                    binding2.overlayToggle.setColorFilter(getResources().getColor(R.color.gray_80), PorterDuff.Mode.SRC_ATOP);
                    overlayView.setVisibility(View.GONE);
                    binding2.expandedHeader.setVisibility(View.VISIBLE);
                    if (!hasStream) {
                        binding2.playerCard.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_in));
                        binding2.playerCard.setVisibility(View.VISIBLE);
                    } else {
                        binding2.videoFrame.setVisibility(View.VISIBLE);
                        binding2.fullscreenButton.setVisibility(View.VISIBLE);
                        if (playerModel.getGotoAudio() != null && playerModel.getGotoAudio().equals("1")) {
                            binding2.audioModeButton.setVisibility(View.VISIBLE);
                            ((FrameLayout.LayoutParams) binding2.playerControls.getLayoutParams()).bottomMargin =
                                    (int) AppUtils.dp(270.0F);
                        } else {
                            ((FrameLayout.LayoutParams) binding2.playerControls.getLayoutParams()).bottomMargin =
                                    (int) AppUtils.dp(220.0F);
                        }
                    }
                    binding2.playerControls.setVisibility(View.VISIBLE);
                }
            } else {
                onResumeChoice(currentIndex, -2);
            }
        });
        binding2.menuButton.setOnClickListener(view -> showMenu());
    }
}
