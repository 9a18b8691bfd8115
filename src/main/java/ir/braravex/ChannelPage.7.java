package ir.braravex;

import adapter.RadioCircleAdapterNew;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import d.m.a.b.c_2;
import d.m.a.b.d_2;

import fragment.AutoTextFrag;
import fragment.LandingFrag;
import fragment.MenuFrag;
import fragment.MessageFrag;
import fragment.MoreBaseFrag;
import fragment.OnAirFrag;
import fragment.ScheduleFrag;
import fragment.remindeFrag.AllReminderFrag;
import java.util.ArrayList;
import java.util.List;

import app.channel.SelectTabRunnable;
import app.channel.PageScrollListener;
import app.channel.TabSelectionListener;
import app.channel.SendFileConnection;
import app.ui.binding.PlayerLayoutBinding;

import app.viewmodel.FavoritesViewModel;
import app.viewmodel.QuestionListObserver;

import ir.garvimex.braravex3.R;
import playBackground.BackAudioService;
import restOptions.restModel.PlayerModelNew;
import restOptions.restModel.RadioIconsModel;
import restOptions.restModel.RadioTabsModel;

import retrofit2.Call;
import sendFile.SendFileService;

import app.config.UserPreferences;
import app.ui.layout.CurveRecyclerView;
import utils.curveRecycler.HalfCurveLayoutManager;

public class ChannelPage extends DefaultActivity {
    public MenuFrag menuFrag;
    public MessageFrag messageFrag;
    public RadioIconsModel radioIcons;
    public PlayerLayoutBinding binding2;
    public TrackSelection.Factory trackSelectionFactory;
    public ChannelStateListener channelStateListener;
    public ChannelEventListener channelEventListener;
    public DataSource.Factory dataSourceFactory;
    public DefaultRenderersFactory renderersFactory;
    public MediaSource mediaSource;
    public DefaultTrackSelector trackSelector;
    public SimpleExoPlayer exoPlayer;
    public FavoritesViewModel viewModel2;
    public ChannelBroadcastReceiver playerReceiver;
    public AlertDialog loadingDialog;
    public float playPercent;
    public MoreBaseFrag moreBaseFrag;
    public AutoTextFrag autoTextFrag;
    public String lastAction;
    public boolean hasStream;
    public Handler handler;
    public int lastPosition2;
    public boolean isPlaying, isLoading, isEnded;
    public PlayerModelNew playerModel = new PlayerModelNew();
    public BackAudioService backAudioService;
    public boolean isDownloading;
    public int currentIndex;

    public int listType;
    public RadioCircleAdapterNew radioCircleAdapter;
    public List<RadioIconsModel> categoryList1, categoryList2, categoryRadioList;
    public HalfCurveLayoutManager layoutManager;
    public CurveRecyclerView recyclerView;
    public FrameLayout.LayoutParams curveLayoutParams;
    public Runnable hideRunnable;
    public boolean hasPageId, hasPending;
    public String bindUrl, pageId, imageUrl, pageType, itemName, titleText;

    public String currentTitle;
    public boolean isSeeking, isLive, isDownloadPending;

    public Call<PlayerModelNew> playerCall;

    public String channelId;
    public int currentPosition;
    public int lastPageCount;
    public boolean isActive;
    public View sendFileView, contentView, overlayView;
    public Dialog dialog;
    public TextView percentText, subtitleText, cancelText, elapsedText;
    public CardView cardImage;
    public ImageView coverImage;
    public LandingFrag landingFrag;
    public int currentTrackIndex;
    public Integer cachedIndex, cachedValue;
    public boolean dialogCancelable;

    public ScheduleFrag scheduleFrag;
    public AllReminderFrag allReminderFrag;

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
        d_2.f().h(radioIcons.getLogo(), new d.m.a.b.r.a_2() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, d.m.a.b.m.b_2 failReason) {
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
                float scaleWidth = a.w.r_2.x(80.0F) / width;
                float scaleHeight = a.w.r_2.x(80.0F) / height;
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
        channelEventListener = new ChannelEventListener(p(), tabs, radioIcons.getId());
        binding2.pager.setAdapter(channelEventListener);
        binding2.tabLayout.setupWithViewPager(binding2.pager);

        //Create the Tabs to match the titles of pages from the view pager
        binding2.tabLayout.removeAllTabs();
        applyThemeColors(radioIcons.getColor(), PorterDuff.Mode.SRC_ATOP, true);
        for (int i = 0; i < radioIcons.tabs.size(); i++) {
            binding2.tabLayout.addTab(binding2.tabLayout.newTab().setText(radioIcons.tabs.get(len - i - 1).getTitle()));
        }
        binding2.tabLayout.setTabGravity(1);
        binding2.tabLayout.setTabMode(0);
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
        binding2.pager.b(new PageScrollListener(this));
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
        subtitleText = contentView.findViewById(com.google.firebase.R.id.text);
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
        currentPosition = 2;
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
        parms1.bottomMargin = (int) a.w.r_2.x(220.0F);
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
                parms.bottomMargin = (int) a.w.r_2.x(220.0F);
            }

            if (binding2.speakerIcon.getVisibility() != View.VISIBLE && (overlayView == null || overlayView.getVisibility() != View.VISIBLE))
                binding2.speakerIcon.setVisibility(View.VISIBLE);
            binding2.heartIcon.setVisibility(View.GONE);
            if (hasStream) {
                // hasStream is cleared before startPlayback, so it counts for one call only. The
                // next call goes through the replay branch.
                hasStream = false;
                startPlayback();
            } else if (binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN && !hasStream) {
                binding2.slidingPanel.setEnabled(true);
                binding2.trashIcon.setEnabled(true);
                binding2.editIcon.setEnabled(true);
                binding2.syncIcon.setEnabled(true);
                lastAction = "rePlay";
                if (backAudioService != null) {
                    // The seek bar is reset before playItem, so it starts from zero for the new
                    // item.
                    binding2.volumeSeekBar.setProgress(0);
                    backAudioService.playItem(playerModel, currentIndex, isLive, bindUrl, pageId, titleText, imageUrl, pageType, pageId);
                    if (autoTextFrag != null && autoTextFrag.isVisible()) {
                        autoTextFrag.setParams(0L, 0L);
                    }
                } else bindAudioService();
            } else {
                startPlayback();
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
            if (backAudioService != null) {
                // isSeeking guards the colour change, so it is applied once while a sleep timer
                // has seconds left. It is not reset here.
                if (backAudioService.sleepSecondsLeft != 0 && !isSeeking) {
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
        // curveLayoutParams must already be set.
        curveLayoutParams.rightMargin = -1 * (int) a.w.r_2.x(25.0F);
        binding2.emptyFrame.addView(recyclerView, curveLayoutParams);
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        // With clipToPadding off, items are still drawn while they sit inside the top and bottom
        // padding.
        recyclerView.setPadding(0, (int) a.w.r_2.x(120.0F), 0, (int) a.w.r_2.x(120.0F));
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

                            c_2.b_2 builder = new c_2.b_2();
                            builder.b = R.drawable.trans_rect_frame;
                            builder.c = R.drawable.trans_rect_frame;
                            builder.g = true;
                            builder.h = true;
                            builder.i = true;
                            builder.d(new d.m.a.b.o.b_2(100));
                            c_2 options = builder.a();

                            if (binding2.iconImage.getVisibility() == View.VISIBLE)
                                d_2.f().h(userList.get(layoutManager.centerPosition).getCoverimage(), new d.m.a.b.r.a_2() {
                                    @Override
                                    public void onLoadingStarted(String imageUri, View view) {

                                    }

                                    @Override
                                    public void onLoadingFailed(String imageUri, View view, d.m.a.b.m.b_2 failReason) {
                                        // On failure the icon is cleared rather than left showing
                                        // the previous item.
                                        binding2.iconImage.setImageBitmap(null);
                                    }

                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                        n.a.a.a_2.b_2 builder = n.a.a.a_2.b(ChannelPage.this);
                                        builder.d = true;

                                        int overlayColor = getResources().getColor(R.color.black_transparent_70);

                                        builder.c.e = overlayColor;

                                        builder.c.c = 15;
                                        builder.c.d = 1;
                                        builder.c(loadedImage).a(binding2.iconImage);
                                    }

                                    @Override
                                    public void onLoadingCancelled(String imageUri, View view) {

                                    }
                                });
                            d_2.f().c(userList.get(layoutManager.centerPosition).getCoverimage(), binding2.avatarImage, options);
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
            a.n.a.h_2 fragmentManager = (a.n.a.h_2) p();
            a.n.a.n_2 ft = new a.n.a.a_2(fragmentManager);
            ft.n(landingFrag);
            ft.e();
            binding2.previewCard.setVisibility(View.GONE);
            if (binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN)
                landingFrag.setMarginState(0);
        } else {
            landingFrag = new LandingFrag();
            a.n.a.h_2 fragmentManager = (a.n.a.h_2) p();
            a.n.a.n_2 ft = new a.n.a.a_2(fragmentManager);
            ft.h(R.id.mainFrame, landingFrag, "landingFrag", 1);
            ft.e();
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

}
