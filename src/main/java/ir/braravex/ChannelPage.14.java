package ir.braravex;

import adapter.RadioCircleAdapterNew;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AnimationUtils;
import app.ui.binding.PlayerLayoutBinding;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import app.util.AppUtils;

import fragment.AutoTextFrag;
import fragment.DetailFrag;
import fragment.DownloadFrag;
import fragment.ItemDetailsFrag;
import fragment.LandingFrag;
import fragment.MainWebFrag;
import fragment.MenuFrag;
import fragment.MoreBaseFrag;
import fragment.PlayerItemsFrag;
import fragment.ProgramPageFrag;
import fragment.remindeFrag.AllReminderFrag;
import fragment.remindeFrag.ReminderFrag;

import ir.garvimex.braravex3.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;
import net.service.ChannelService;
import net.service.callback.PlayerByItemCallback;
import app.callback.RadioIconsClickListener;
import playBackground.BackAudioService;
import app.config.UserPreferences;
import restOptions.restModel.PlayerModelNew;
import restOptions.restModel.RadioIconsModel;
import app.data.task.PlayerByItemTask;
import ui.widget.RadioRecyclerView;
import utils.curveRecycler.HalfCurveLayoutManager;

public class ChannelPage extends DefaultActivity {

public PlayerLayoutBinding binding2;
public ProgramPageFrag programPageFrag;
public ChannelService channelService;
public RadioCircleAdapterNew radioCircleAdapter;
public HalfCurveLayoutManager layoutManager;
public AutoTextFrag autoTextFrag;
public DefaultTrackSelector trackSelector;
public TrackSelection.Factory trackSelectionFactory;
public ChannelScrollCallback scrollCallback;
public DefaultRenderersFactory renderersFactory;
public PlayerReceiver playerReceiver;
public SimpleExoPlayer exoPlayer;
public RadioIconsModel radioIcons;
public DefaultBandwidthMeter bandwidthMeter;
public List<RadioIconsModel> currentRadioIcons;
public DataSource.Factory dataSourceFactory;
public List<RadioIconsModel> categoryRadioList;
public RadioRecyclerView recyclerView;
public MediaSource mediaSource;
public List<RadioIconsModel> categoryList1;
public MenuFrag menuFrag;
public List<RadioIconsModel> categoryList2;
public Intent serviceIntent;
public ServiceConnection serviceConnection2;
public BackAudioService backAudioService;
public ItemDetailsFrag itemDetailsFrag;
public PlayerItemsFrag playerItemsFrag;
public Integer lastTabPosition;
public AllReminderFrag allReminderFrag;
public ReminderFrag reminderFrag;
public DisplayMetrics displayMetrics;
public MainWebFrag mainWebFrag;
public PlayerModelNew playerModel = new PlayerModelNew();
public PlayerModelNew playlistModel = new PlayerModelNew();
public int currentPosition;
public PlayerModelNew lastPlayerModel;
public DownloadFrag downloadFrag;
public DetailFrag detailFrag;
public MoreBaseFrag moreBaseFrag;
public LandingFrag landingFrag;
public boolean isPlaying;
public int retryCount2;
public String channelId;
public boolean hasPending;
public boolean hasStream;
public int currentIndex;
public boolean isActive;
public boolean isBuffering;
public Integer cachedIndex;
public float scaleFactor;
public int screenWidth;
public int screenHeight;
public boolean isSeeking;
public String durationText;
public String playUrl;
public String titleText;
public String itemName;
public String itemName2;
public String bindUrl;
public String pageType;
public String pageId;
public int selectedTab;
public boolean isLive;
public String imageUrl;
public long durationMs;
public PlayerByItemCallback callback;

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

        binding2.playButton.setEnabled(true);
        binding2.nextButton.setEnabled(true);
        binding2.previousButton.setEnabled(true);
        binding2.equalizerAnimation.d();
        binding2.miniEqualizerAnimation.d();
        playerModel.getImage();
        playUrl = playerModel.items.get(position).getPlayUrl();
        titleText = playerModel.getTitle();
        itemName = playerModel.items.get(position).getName();
        bindUrl = playerModel.getImage();
        // Clears times and progress so values from the previously shown item are not left on
        // screen.
        binding2.elapsedTimeText.setText("");
        binding2.durationTimeText.setText("");
        binding2.miniElapsedTimeText.setText("");
        binding2.miniDurationTimeText.setText("");
        binding2.playProgress.setProgress(0);

        ///////////////////////////////////////////// Update DetailFrag /////////////////////////////////////////////////////

        if (autoTextFrag != null && autoTextFrag.isVisible()) {
            autoTextFrag.setParams(0L, 0L);
        }

        itemDetailsFrag.setDetailParams(playerModel, position);
        playerItemsFrag.setDetailParams(playerModel, position, true, pageType, pageId);

        /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        if (binding2.downloadProgress.getVisibility() == View.VISIBLE) {
            binding2.downloadButton.setVisibility(View.VISIBLE);
            binding2.downloadProgress.setVisibility(View.GONE);
        }

        // Is_downloaded may be null; null counts as not downloaded and shows the cloud icon.
        if (playerModel.getItems().get(position).getIs_downloaded() != null && playerModel
            .getItems().get(position).getIs_downloaded()) {
            binding2.downloadButton.setImageResource(R.drawable.ic_sd_card_black_24dp);
        } else {
            binding2.downloadButton.setImageResource(R.drawable.ic_cloud_download_black_24dp);
        }

        showSuggestions(playerModel.related);

        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////

        binding2.playlistTitleText.setText(AppUtils.toPersianText(playerModel.playlistTitle));
        binding2.itemNameText.setText(AppUtils.toPersianText(playerModel.items.get(currentIndex).getName()));
        binding2.miniPlaylistTitleText.setText(AppUtils.toPersianText(playerModel.playlistTitle));
        binding2.miniItemNameText.setText(AppUtils.toPersianText(playerModel.items.get(currentIndex).getName()));

        // One-based for display: index 0 of 12 items shows "1/12".
        String positionTxt = currentIndex + 1 + "/" + playerModel.items.size();

        binding2.positionText.setText(positionTxt);

        ////////////////////////////////////////////// set up likes and dislikes //////////////////////////////////////////////////

        if (playerModel.getLikeCnt() != null
            && playerModel.getDisLikeCnt() != null
            && !playerModel.getLikeCnt().isEmpty()) {
            binding2.likeCountText.setText(
                AppUtils.toPersianNumber(Long.valueOf(playerModel.getLikeCnt())));
            binding2.dislikeCountText.setText(
                AppUtils.toPersianNumber(Long.valueOf(playerModel.getDisLikeCnt())));

            // "0" means not liked or not disliked; any other value shows the filled icon. Night
            // mode uses the non-gray outline icons, day mode the gray ones.
            if (playerModel.getIsliked() != null && !playerModel.getIsliked().isEmpty()) {
                if (UserPreferences.getNightModeState()) {
                    //like true or false
                    binding2.likeButton.setImageResource(
                        playerModel.getIsliked().equals("0") ? R.drawable.ic_like :
                            R.drawable.ic_fill_like);
                    //dislike true or false
                    binding2.dislikeButton.setImageResource(
                        playerModel.getIsdisliked().equals("0") ? R.drawable.ic_dislike :
                            R.drawable.ic_fill_dislike);
                } else {
                    //like true or false
                    binding2.likeButton.setImageResource(
                        playerModel.getIsliked().equals("0") ? R.drawable.ic_like_gray :
                            R.drawable.ic_fill_like);
                    //dislike true or false
                    binding2.dislikeButton.setImageResource(
                        playerModel.getIsdisliked().equals("0") ? R.drawable.ic_dislike_gray :
                            R.drawable.ic_fill_dislike);
                }
            } else {
                if (UserPreferences.getNightModeState()) {
                    binding2.likeButton.setImageResource(R.drawable.ic_like);
                    binding2.dislikeButton.setImageResource(R.drawable.ic_dislike);
                } else {
                    binding2.likeButton.setImageResource(R.drawable.ic_like_gray);
                    binding2.dislikeButton.setImageResource(R.drawable.ic_dislike_gray);
                }
            }
        } else {
            binding2.dislikeCountText.setText("0");
            binding2.likeCountText.setText("0");
        }

        // A null, empty or "-1" count shows the fixed label instead of a number.
        if (playerModel.getCommentCnt() == null) {
            binding2.commentCountText.setText("نظر");
        } else if (playerModel.getCommentCnt().equalsIgnoreCase("-1") ||
            playerModel.getCommentCnt().isEmpty()) {
            binding2.commentCountText.setText("نظر");
        } else {
            binding2.commentCountText.setText(AppUtils.toPersianNumber(Long.valueOf(playerModel.getCommentCnt())));
        }
        ////////////////////// set file size for download ///////////////////////////////////////////////////
        if (playerModel.items.get(position).download != null && playerModel.items.get(position).download.size()>0) {
            String fileSize = playerModel.items.get(position).download.get(0).getFileSize()
                    .trim().isEmpty() ?
                    "دانلود" :
                    AppUtils.toFileSize(Long.valueOf(playerModel.items.get(position).download.get(0).getFileSize()));
            binding2.downloadSizeText.setText(fileSize);
        }

        // Runs after the generic title writes above and overwrites them with the item's own title,
        // so this order must be kept.
        if (playerModel.items.get(position).getIs_fromPlaylist()) {
            binding2.playlistTitleText.setText(AppUtils.toPersianText(playerModel.items.get(currentIndex).getTitle()));
            binding2.itemNameText.setText(AppUtils.toPersianText(playerModel.items.get(currentIndex).getName()));
            binding2.miniPlaylistTitleText.setText(AppUtils.toPersianText(playerModel.items.get(currentIndex).getTitle()));
            binding2.miniItemNameText.setText(AppUtils.toPersianText(playerModel.items.get(currentIndex).getName()));

            // A local image path from a download is preferred; otherwise the remote image is
            // loaded.
            if (playerModel.items.get(position).getDownloadImage() != null && !playerModel.items
                    .get(position).getDownloadImage().isEmpty()) {

                File file = new File(playerModel.items.get(position).getDownloadImage());
                try {
                    FileInputStream inputStream = new FileInputStream(file);
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    binding2.itemImage.setImageBitmap(bitmap);
                    new BitmapColorTask(bitmap).execute();

                    // Same blur settings as the other two blur calls in this class: async, tinted
                    // with black_transparent_20, radius 15, and sampling 1 so the bitmap is not
                    // downscaled first. Keep them in step for a consistent look.
                    Blurry.Composer blurComposer = Blurry.with(this);
                    blurComposer.async();
                    blurComposer.color(getResources().getColor(R.color.black_transparent_20));
                    blurComposer.radius(15);
                    blurComposer.sampling(1);
                    blurComposer.from(bitmap).into(binding2.itemBlurImage);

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
                        binding2.itemImage.setImageResource(R.drawable.e_holder);
                        binding2.itemBlurImage.setImageBitmap(null);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        binding2.itemImage.setImageBitmap(loadedImage);

                        new BitmapColorTask(loadedImage).execute();

                        Blurry.Composer blurComposer = Blurry.with(ChannelPage.this);
                        blurComposer.async();
                        blurComposer.color(getResources().getColor(R.color.black_transparent_20));
                        blurComposer.radius(15);
                        blurComposer.sampling(1);
                        blurComposer.from(loadedImage).into(binding2.itemBlurImage);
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
            binding2.channelPlayerLayout.setVisibility(View.VISIBLE);
        }
        currentRadioIcons = radioIconsArray;
        radioIcons = radioIconsArray.get(index);

        channelColor = radioIcons.getColor();

        channelId = radioIcons.getId();
        // Fixed values for radio channels; displayItem falls back to these when the item carries
        // no page id.
        pageType = "رادیو";
        pageId = "3";
        a.n.a.n_2 transaction = new a.n.a.a_2((a.n.a.h_2) p());
        transaction.k(android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.i(landingFrag);
        transaction.e();

        binding2.channelFrame.removeAllViews();
        binding2.channelFrame.b(null);
        binding2.liveHeaderLayout.setVisibility(View.VISIBLE);
        binding2.liveInfoLayout.setVisibility(View.VISIBLE);
        binding2.itemPlayerLayout.setVisibility(View.GONE);
        binding2.channelPlayerLayout.setVisibility(View.VISIBLE);

        setupChannelView();
        ImageLoader.getInstance().displayImage(radioIcons.getCoverimage(), binding2.channelCoverImage);
        binding2.channelNameText.setText(radioIcons.getName());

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
                            binding2.drawerLayout.b(5, false);
                            binding2.channelPlayerLayout.setVisibility(View.VISIBLE);
                        }
                    }, 300);
                }
            });
            recyclerView.setAdapter(radioCircleAdapter);
        }
        layoutManager.scrollToPosition(index);
        if (programPageFrag != null && programPageFrag.isVisible()) {
            a.n.a.n_2 programTransaction = new a.n.a.a_2((a.n.a.h_2) p());
            programTransaction.k(R.anim.frag_fade_in, R.anim.frag_fade_out);
            programTransaction.j(programPageFrag);
            programTransaction.f();
            handleAction("program");
            // Keeps only the part before the first underscore, so "120_x" becomes "120". Text
            // without an underscore is left as is.
            if (binding2.audienceCountText.getText().toString().split("_").length > 1) {
                binding2.audienceCountText.setText(binding2.audienceCountText.getText().toString().split("_")[0]);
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
        binding2.colorOverlay.setVisibility(View.GONE);
        binding2.drawerLayout.s(5, false);
        // keep the drawer locked open
        binding2.drawerLayout.setDrawerLockMode(2);
        binding2.backgroundOverlay.setVisibility(View.VISIBLE);
        binding2.backgroundBlurImage.setVisibility(View.VISIBLE);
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
        a.n.a.n_2 transaction = new a.n.a.a_2((a.n.a.h_2) p());
        transaction.k(android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.i(landingFrag);
        transaction.e();
        // The cover is fetched twice: once as a bitmap to blur into the background, and once
        // displayed directly below. Failure or cancel clears the background so an earlier
        // channel's blur does not remain.
        ImageLoader.getInstance().loadImage(radioIcons.getCoverimage(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View loadedImage) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View loadedImage, FailReason failReason) {
                binding2.backgroundBlurImage.setImageBitmap(null);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                binding2.backgroundBlurImage.setImageBitmap(null);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

                Blurry.Composer blurComposer = Blurry.with(ChannelPage.this);
                blurComposer.async();
                blurComposer.color(getResources().getColor(R.color.black_transparent_20));
                blurComposer.radius(15);
                blurComposer.sampling(1);
                blurComposer.from(bitmap).into(binding2.backgroundBlurImage);
            }
        });
        ImageLoader.getInstance().displayImage(radioIcons.getCoverimage(), binding2.channelCoverImage);
        binding2.channelNameText.setText(radioIcons.getName());
        binding2.channelFrameBackground.setBackgroundResource(R.drawable.radio_frame3);
        binding2.channelLabelText.setTextColor(getResources().getColor(R.color.gray_70));
        binding2.audienceLabelText.setTextColor(getResources().getColor(R.color.white));
        binding2.channelInfoText.setTextColor(getResources().getColor(R.color.white));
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
                        if (binding2.backgroundOverlay.getVisibility() == View.VISIBLE) {
                            binding2.backgroundOverlay.setVisibility(View.GONE);
                            binding2.backgroundBlurImage.setVisibility(View.GONE);
                            binding2.backgroundBlurImage.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_out));
                            binding2.backgroundOverlay.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_out));
                        }
                        binding2.drawerLayout.b(5, false);
                        binding2.channelPlayerLayout.setVisibility(View.VISIBLE);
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
        binding2.colorOverlay.setVisibility(View.GONE);
        binding2.backgroundOverlay.setVisibility(View.GONE);
        binding2.backgroundBlurImage.setVisibility(View.GONE);
        currentRadioIcons = tri;
        categoryRadioList = tri;
        categoryList1 = cat1;
        categoryList2 = cat2;

        channelColor = radioIcons.getColor();

        channelId = radioIcons.getId();
        a.n.a.n_2 transaction = new a.n.a.a_2((a.n.a.h_2) p());
        transaction.k(android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.i(landingFrag);
        // once committed, hide the landing page again right away if it is still visible
        Runnable hideLandingRunnable = new Runnable() {
            @Override
            public void run() {
                if (ChannelPage.this.landingFrag.isVisible()) {
                    a.n.a.a_2 hideTransaction = new a.n.a.a_2((a.n.a.h_2) ChannelPage.this.p());
                    hideTransaction.k(android.R.anim.fade_in, android.R.anim.fade_out);
                    hideTransaction.i(ChannelPage.this.landingFrag);
                    hideTransaction.g();
                    hideTransaction.s.X(hideTransaction, false);
                }
            }
        };
        transaction.g();
        if (transaction.r == null) {
            transaction.r = new ArrayList<>();
        }
        transaction.r.add(hideLandingRunnable);
        transaction.f();
        ImageLoader.getInstance().displayImage(radioIcons.getCoverimage(), binding2.channelCoverImage);
        binding2.channelNameText.setText(radioIcons.getName());
        binding2.channelFrameBackground.setBackgroundResource(R.drawable.radio_frame3);
        binding2.channelLabelText.setTextColor(getResources().getColor(R.color.gray_70));
        binding2.audienceLabelText.setTextColor(getResources().getColor(R.color.white));
        binding2.channelInfoText.setTextColor(getResources().getColor(R.color.white));
        radioCircleAdapter = new RadioCircleAdapterNew(currentRadioIcons, new RadioIconsClickListener() {
            @Override
            public void onClick(RadioIconsModel radioIconsModel) {
                showChannel(currentRadioIcons, radioIconsModel.itemPosition);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding2.drawerLayout.setDrawerLockMode(0);
                        if (binding2.backgroundOverlay.getVisibility() == View.VISIBLE) {
                            binding2.backgroundOverlay.setVisibility(View.GONE);
                            binding2.backgroundBlurImage.setVisibility(View.GONE);
                            binding2.backgroundBlurImage.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_out));
                            binding2.backgroundOverlay.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_out));
                        }
                        binding2.drawerLayout.b(5, false);
                        binding2.channelPlayerLayout.setVisibility(View.VISIBLE);
                    }
                }, 300);
            }
        });
        recyclerView.setAdapter(radioCircleAdapter);
    } catch (Exception e) {
        FirebaseCrashlytics.getInstance().recordException(e);
    }
}
}
