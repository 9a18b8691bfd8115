package ir.braravex;

import adapter.RadioCircleAdapterNew;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import app.callback.PlayerByItemCallback;
import app.config.UserPreferences;
import app.data.task.PlayerByItemTask;
import app.ui.binding.PlayerLayoutBinding;
import app.util.AppUtils;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import fragment.AutoTextFrag;
import fragment.ItemDetailsFrag;
import fragment.MainWebFrag;
import fragment.MenuFrag;
import fragment.PlayerItemsFrag;
import fragment.ProfileFrag;
import fragment.ScheduleFrag;
import fragment.remindeFrag.AllReminderFrag;
import ir.garvimex.braravex3.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

import playBackground.BackAudioService;
import ir.talletix.network.model.IntroResponseModel;
import restOptions.restModel.PlayerModelItemsNew;
import restOptions.restModel.PlayerModelNew;
import restOptions.restModel.RadioIconsModel;
import utils.curveRecycler.HalfCurveLayoutManager;

/**
 * Player screen for a channel. Playback goes through the local ExoPlayer in player when hasStream
 * is set, and through BackAudioService otherwise.
 */
public class ChannelPage extends DefaultActivity {

    public PlayerLayoutBinding binding2;
    public RadioCircleAdapterNew radioCircleAdapter;
    public HalfCurveLayoutManager halfCurveLayoutManager;
    public List<IntroResponseModel> introResponses;
    public PlayerView playerView;
    public AutoTextFrag autoTextFrag;
    public DefaultTrackSelector trackSelector;
    public TrackSelection.Factory trackSelectionFactory;
    public DefaultRenderersFactory renderersFactory;
    public SimpleExoPlayer player;
    public RadioIconsModel radioIcons;
    public DefaultBandwidthMeter bandwidthMeter;
    public DataSource.Factory dataSourceFactory;
    public MenuFrag menuFrag;
    public Intent serviceIntent;
    public ServiceConnection serviceConnection;
    public ServiceConnection otherServiceConnection;
    public BackAudioService audioService;
    public ItemDetailsFrag itemDetailsFrag;
    public PlayerItemsFrag playerItemsFrag;
    public Handler handler;
    public Runnable pendingRunnable;
    public AllReminderFrag allReminderFrag;
    public ScheduleFrag scheduleFrag;
    public DisplayMetrics displayMetrics;
    public MainWebFrag mainWebFrag;
    public ProfileFrag profileFrag;
    public PlayerModelNew playerModel = new PlayerModelNew();
    public PlayerModelNew cachedPlayerModel = new PlayerModelNew();
    public boolean isPreparing;
    public int retryCount;
    public int lastPosition;
    public boolean isLivePlaying;
    public int selectedTab;
    public boolean isPlaying;
    public boolean hasStream;
    public boolean isStreamPlaying;
    public boolean isFullscreen;
    public int currentIndex;
    public Integer cachedIndex;
    public String lastAction;
    public String playUrl;
    public String titleText;
    public String itemName;
    public String itemTitle;
    public String imageUrl;
    public String pageType;
    public String pageId;
    public int selectedIndex;
    public int lastItemIndex;
    public boolean isLive;
    public String currentId;
    public long durationMs;
    public PlayerByItemCallback callback;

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
            binding2.uploadProgress.hideProgress();
            binding2.downloadProgress.hideProgress();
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
                player.setPlayWhenReady(false);
            } else {
                isStreamPlaying = true;
                binding2.trashIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                binding2.editIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                binding2.syncIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                player.setPlayWhenReady(true);
            }
        } else {
            // When isFullscreen is set, a tap does not toggle. It clears the flag and restarts
            // playback as a retry, showing pause icons.
            if (!isFullscreen) {
                // Controls stay disabled with progress showing until loadItem or the retry branch
                // re-enables them.
                binding2.uploadProgress.showProgress();
                binding2.downloadProgress.showProgress();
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
                binding2.uploadProgress.hideProgress();
                binding2.downloadProgress.hideProgress();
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

}
