package ir.braravex;

import a.w.b_2;
import a.w.l_2;
import a.w.n_2;
import a.w.r_2;
import adapter.SquareGridWithTextAdapter;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.appcompat.app.AlertDialog;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import d.m.a.b.d_2;
import database.model.ReminderModel_Save;
import app.ui.binding.PlayerLayoutBinding;
import fragment.AutoTextFrag;
import fragment.MenuFrag;
import fragment.TypeFrag;
import fragment.remindeFrag.AllReminderFrag;
import fragment.remindeFrag.ReminderCallback;
import fragment.remindeFrag.ReminderFrag;
import ir.garvimex.braravex3.R;
import app.channel.SearchBackListener;
import app.channel.SearchQueryListener;
import app.channel.SearchViewStateListener;
import app.channel.SearchClickListener;
import playBackground.BackAudioService;
import restOptions.restModel.PlayerModelNew;
import restOptions.restModel.RadioIconsModel;
import retrofit2.Call;

public class ChannelPage extends DefaultActivity {
    public AutoTextFrag autoTextFrag;
    public TrackSelection.Factory trackSelectionFactory;
    public DefaultTrackSelector trackSelector;

    public DefaultRenderersFactory renderersFactory;
    public SimpleExoPlayer exoPlayer;
    public DefaultBandwidthMeter bandwidthMeter;
    public DataSource.Factory dataSourceFactory;
    public MediaSource mediaSource;
    public PlayerLayoutBinding binding2;
    public MenuFrag menuFrag;
    public TypeFrag typeFrag;
    public SquareGridWithTextAdapter gridAdapter;
    public PlayerView playerView;
    public Call<PlayerModelNew> playerCall;
    public PlayerModelNew playerModel = new PlayerModelNew();
    public PlayerModelNew playlistModel = new PlayerModelNew();
    public boolean isPlaying;
    public boolean isLive;
    public boolean isSeeking;
    public boolean isFromDownload;
    public Handler handler;
    public Runnable hideRunnable;
    public BackAudioService backAudioService;
    public boolean isPreparing, isLivePlaying;
    public int currentIndex;
    public String pageId;
    public String currentTitle, lastAction, cachedColor, durationText;
    public long durationMs, endTime;
    public boolean hasPending;
    public boolean hasHomeFlag;
    public int retryCount = 0;
    public int retryCount2 = 0;
    public ReminderFrag reminderFrag;
    public AllReminderFrag allReminderFrag;
    public boolean hasStream, isDownloadPending;
    public DisplayMetrics displayMetrics;
    public View overlayView;
    public ReminderCallback reminderCallback;
    public String channelId2, itemName;
    public final int extraHeight;
    public final int baseHeight;
    public final int requestCodeShare;
    public final int horizontalPadding;
    public final int marginUnit;

    public final void setupSearchBar() {
        binding2.searchView.setHint(getResources().getString(R.string.doSearchHintText));
        binding2.searchView.setCloseOnTintClick(true);
        binding2.searchView.setSearchBarHeight((int) r_2.x(56.0f));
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
            n_2 set = new n_2();
            set.e(0);
            set.a(new b_2()
                    .setDuration(100)
                    .setInterpolator(new LinearInterpolator()));
            l_2.a(binding2.errorFrame, set);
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
            d_2.f().b(playerModel.getImage(), binding2.moreIcon);
            binding2.headerText.setText(playerModel.getTitle());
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
            exoPlayer = ExoPlayerFactory.newSimpleInstance(this, renderersFactory, trackSelector, loadControl);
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
                        binding2.uploadProgress.c();
                        binding2.downloadProgress.c();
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
                                            binding2.actionButton.setEnabled(true);
                                            lastAction = "";
                                            binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                                            binding2.statusText.setTextColor(getResources().getColor(R.color.white));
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
                        binding2.uploadProgress.d();
                        binding2.downloadProgress.d();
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
            binding2.speedLabel.setText(r_2.M0(exoPlayer.getDuration()));
            binding2.durationText.setText(r_2.M0(0l));
            binding2.sizeLabel.setText(r_2.M0(exoPlayer.getDuration()));
            binding2.dateText.setText(r_2.M0(0l));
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
                        binding2.speedLabel.setText(r_2.M0(duration));
                        binding2.durationText.setText(r_2.M0(currentPosition));
                        binding2.sizeLabel.setText(r_2.M0(duration));
                        binding2.dateText.setText(r_2.M0(currentPosition));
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
                    ((FrameLayout.LayoutParams) binding2.panelBottomRow.getLayoutParams()).bottomMargin = (int) r_2.x(270.0f);
                } else
                    ((FrameLayout.LayoutParams) binding2.panelBottomRow.getLayoutParams()).bottomMargin = (int) r_2.x(220.0f);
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
                        params.height = baseHeight + extraHeight;
                        // The padding terms cancel, leaving the screen width minus 4 * marginUnit.
                        // For example, 1080 - 40 = 1040 with marginUnit 10, and the two 2 *
                        // marginUnit side margins fill the remaining 40.
                        params.width = ((displayMetrics.widthPixels - horizontalPadding) - 4*marginUnit) + horizontalPadding;
                        params.leftMargin =   2*marginUnit;
                        params.rightMargin =  2*marginUnit;
                        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) binding2.panelBottomRow.getLayoutParams();
                        FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) binding2.favoriteIcon.getLayoutParams();
                        if (playerModel.getGotoAudio() != null && playerModel.getGotoAudio().equals("1")) {
                            params3.gravity = (Gravity.TOP | Gravity.RIGHT);
                            // Uses the frame's top margin as it stands before it is reset just
                            // below; when a valid ratio is present, that branch recomputes this
                            // from the new top margin.
                            params3.topMargin = (int) (params.topMargin + requestCodeShare - r_2.x(10.0f));
                            params3.rightMargin = (int) params.rightMargin;
                        }
                        params.topMargin = (int) r_2.x(80.0f) - (int) r_2.x(5.0f);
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
                                params.width = h2 * v1 / v2 - horizontalPadding + horizontalPadding;
                                // Centres the frame. For a screen 1080 wide and a 960-wide frame,
                                // the right margin is (1080 - 960) / 2 = 60.
                                params.rightMargin = ((displayMetrics.widthPixels - (baseHeight + extraHeight) * v1 / v2)) / 2;
                                params3.topMargin = (int) (params.topMargin + requestCodeShare - r_2.x(10.0f));
                                params3.rightMargin = (int) params.rightMargin;
                            }
                        }
                        binding2.favoriteIcon.setVisibility(View.VISIBLE);
                        if (playerModel.getGotoAudio() != null && playerModel.getGotoAudio().equals("1")) {
                            binding2.queueFrame.setVisibility(View.VISIBLE);
                            ((FrameLayout.LayoutParams)binding2.panelBottomRow.getLayoutParams()).bottomMargin=(int) r_2.x(270.0f);
                        } else{
                            ((FrameLayout.LayoutParams)binding2.panelBottomRow.getLayoutParams()).bottomMargin=(int) r_2.x(220.0f);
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

}
