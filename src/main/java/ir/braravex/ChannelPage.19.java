package ir.braravex;

import a.b.a.j_2;
import adapter.SquareGridWithTextAdapter;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.di.NetworkModule;
import app.viewmodel.FavoritesViewModel;
import app.callback.ContainersBoxClickListener;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import app.config.UserPreferences;
import d.m.a.b.d_2;

import fragment.AddPlaylistFrag;
import fragment.AutoTextFrag;
import fragment.BaseHistoryFrag;
import fragment.ItemDetailsFrag;
import fragment.MainWebFrag;
import fragment.PlayerItemsFrag;
import fragment.remindeFrag.AllReminderFrag;

import ir.garvimex.braravex3.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

import playBackground.BackAudioService;

import restOptions.restModel.BaseContainersBoxModel;
import restOptions.restModel.PlayerModelItemsNew;
import restOptions.restModel.PlayerModelNew;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.curveRecycler.HalfCurveLayoutManager;
import app.ui.binding.PlayerLayoutBinding;

/**
 * Holds the sliding player panel and the shared playback state that the fragments and the
 * background audio service work with.
 */
public class ChannelPage extends DefaultActivity {
    public  AutoTextFrag autoTextFrag;
    public boolean hasExtraControls;
    public PlayerModelNew playerModel = new PlayerModelNew();
    public PlayerModelNew playlistModel = new PlayerModelNew();
    public boolean isLive;
    public boolean isLive2;
    public MainWebFrag mainWebFrag, mainWebFrag2;
    public DefaultBandwidthMeter bandwidthMeter;
    public DataSource.Factory dataSourceFactory;
    public SimpleExoPlayer exoPlayer;
    public Call<PlayerModelNew> playerCall;
    public boolean hasPageId;
    public PlayerView playerView;
    public String pageId, pageType, titleText, imageUrl, playUrl,bindUrl;
    public String titleText2;
    public String channelTitle = "";
    public String currentId;
    public PlayerLayoutBinding binding2;
    public BackAudioService backService;
    public Intent serviceIntent;
    public Runnable pendingRunnable;
    public Handler handler2;
    public Runnable hideRunnable2;
    public  int currentIndex;
    public FavoritesViewModel viewModel2;
    public HalfCurveLayoutManager layoutManager;
    public SquareGridWithTextAdapter gridAdapter;
    public View overlayView;
    public boolean hasStream;
    public ItemDetailsFrag itemDetailsFrag;
    public ServiceConnection serviceConnection2;
    public PlayerItemsFrag playerItemsFrag;
    public Runnable controlsRunnable;
    public Intent actionIntent;
    public boolean hasPending;
    public  boolean isPreparing;
    public AddPlaylistFrag addPlaylistFrag;
    public int lastItemIndex;
    public Handler delayHandler;
    public BaseHistoryFrag historyFrag;
    public String lastAction;
    public DisplayMetrics displayMetrics;
    public int retryCount,retryCount2;
    public boolean isAudioOnly;
    public long lastTimestamp;
    public int lastPosition2;
    public AllReminderFrag allReminderFrag;
    public int selectedIndex;
    public int pendingIndex;
    public float panelOffset;
    public ChannelCallback channelCallback;


    // Plays an item, first offering to resume where a partly heard item stopped.
    // Without notification access the user is sent to the notification settings instead.
    public void playWithResumeDialog(PlayerModelNew pmn, int showId, String showTitle, boolean openPanel, boolean fromQueue) {

        // Every branch below this check ends in playback or in a dialog that leads to it; without
        // it the user only gets the settings prompt and nothing plays.
        if (new a.h.a.l_2(ChannelPage.this).a()) {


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

                        Dialog alertDialog = new j_2.a_2(ChannelPage.this, R.style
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

                    Dialog alertDialog = new j_2.a_2(ChannelPage.this, R.style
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
            Dialog alertDialog = new j_2.a_2(ChannelPage.this, R.style.AlertDialogTheme)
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
                if (backService != null) {
                    backService.handleControlCommand("close");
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
            binding2.spinnerProgress.c();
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
                        binding2.spinnerProgress.d();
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

                a.n.a.h_2 mFragmentManager = (a.n.a.h_2) p();
                a.n.a.n_2 fragmentTransaction = new a.n.a.a_2(mFragmentManager);
                fragmentTransaction.i(fragment);
                fragmentTransaction.f();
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
            if (Build.VERSION.SDK_INT >= 27) {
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
            if (Build.VERSION.SDK_INT >= 27) {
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
        binding2.uploadProgress.d();
        binding2.downloadProgress.d();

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
                    binding2.playerView.setVisibility(View.VISIBLE);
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
            binding2.playerView.setVisibility(View.GONE);
            binding2.topBar.setVisibility(View.VISIBLE);

        }

        if (hasStream) {
            binding2.playButton.setVisibility(View.GONE);

            binding2.headerRow.setVisibility(View.GONE);
            binding2.playerView.setVisibility(View.GONE);

            binding2.queueIcon.setVisibility(View.GONE);
            binding2.playButton.setVisibility(View.GONE);
            binding2.confirmButton.setVisibility(View.GONE);
            binding2.cancelButton.setVisibility(View.GONE);
        } else {
            // 0 equals View.VISIBLE, so this runs only while the player view is not visible.
            if (binding2.playerView.getVisibility() != 0) {

                if (!isLive) {
                    binding2.playerView.setVisibility(View.VISIBLE);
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
            binding2.lyricsText.setText(a.w.r_2.I0(Long.valueOf(playerModel.getLikeCnt())));
            binding2.countText.setText(a.w.r_2.I0(Long.valueOf(playerModel.getDisLikeCnt())));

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
            binding2.durationText.setText(a.w.r_2.I0(Long.valueOf(playerModel.getCommentCnt())));
        }


        binding2.headerRow.setVisibility(View.GONE);
        binding2.loadingProgress.setVisibility(View.GONE);
        binding2.menuIcon.setImageResource(R.drawable.ic_cloud_download_black_24dp);

        binding2.panelTitleText.setText(playerModel.getPlaylistTitle());
        binding2.panelSubtitleText.setText(playerModel.getPlaylistTitle());

        binding2.elapsedText.setText(playerModel.getTitle());
        binding2.remainingText.setText(playerModel.getTitle());

        binding2.playerView.setVisibility(View.GONE);

        // blurred background from the downloaded image if there is one, else from the remote image
        List<PlayerModelItemsNew> modelItems = playerModel.items;
        // The remote image is used when there are no items or the first item has no downloaded
        // image path. Otherwise the local file is decoded.
        if (modelItems == null || modelItems.size() <= 0 || playerModel.items.get(0)
                .getDownloadImage() == null ||
                playerModel.items.get(0).getDownloadImage().isEmpty()) {
            d_2.f().h(playerModel.getImage(), new d.m.a.b.r.a_2() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, d.m.a.b.m.b_2 failReason) {
                    // On failure the background is cleared so the previous item's image does not
                    // stay.
                    binding2.tabIcon.setImageBitmap(null);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    // Both branches apply the same blur settings, so local and remote backgrounds
                    // look alike.
                    n.a.a.a_2.b_2 blurBuilder = n.a.a.a_2.b(ChannelPage.this);
                    blurBuilder.d = true;
                    int transParentBlack = getResources().getColor(R.color.black_transparent_20);
                    n.a.a.c.a_2 blurConfig = blurBuilder.c;
                    blurConfig.e = transParentBlack;
                    blurConfig.c = 15;
                    blurConfig.d = 1;
                    blurBuilder.c(loadedImage).a(binding2.tabIcon);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        } else {


            try {

                File f = new File(playerModel.items.get(0).getDownloadImage());
                Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(f));
                n.a.a.a_2.b_2 blurBuilder = n.a.a.a_2.b(this);
                blurBuilder.d = true;
                int transParentBlack = getResources().getColor(R.color.black_transparent_20);
                blurBuilder.c.e = transParentBlack;
                blurBuilder.c.c = 15;
                blurBuilder.c.d = 1;
                blurBuilder.c(bitmap).a(binding2.tabIcon);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }


        // Both fragments get index 0, matching currentIndex after the reset above.
        itemDetailsFrag.setDetailParams(playerModel, 0);
        playerItemsFrag.setDetailParams(playerModel, 0, true, pageType, pageId);

    }
}
