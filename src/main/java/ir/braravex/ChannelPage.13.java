package ir.braravex;

import adapter.RadioCircleAdapterNew;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.ui.binding.PlayerLayoutBinding;
import app.config.UserPreferences;
import app.viewmodel.FavoritesViewModel;
import app.callback.RadioIconsClickListener;
import fragment.IntroductionFrag;
import fragment.ItemDetailsFrag;
import fragment.LandingFrag;
import fragment.MenuFrag;
import fragment.MoreBaseFrag;
import fragment.PlayerItemsFrag;
import fragment.ProgramFrag;
import ir.garvimex.braravex3.R;
import app.data.task.SaveFileAttachmentsTask;
import widget.list.CircleListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import playBackground.BackAudioService;
import restOptions.restModel.MBaseDetailsModel;
import restOptions.restModel.MainBaseModel;
import restOptions.restModel.PlayerModelItemsNew;
import restOptions.restModel.PlayerModelNew;
import restOptions.restModel.RadioIconsModel;

/**
 * Activity for a channel page and its sliding player panel. Its state sits in public fields that
 * the methods below read and overwrite, so call order between them matters.
 */
public class ChannelPage extends DefaultActivity {
    public PlayerLayoutBinding binding2;
    public FavoritesViewModel viewModel2;
    public MainBaseModel mainBaseModel;
    public RadioCircleAdapterNew radioCircleAdapter;
    public IntroductionFrag introductionFrag;
    public ChannelBroadcastReceiver playerReceiver;
    public RadioIconsModel radioIcons;
    public DataSource.Factory dataSourceFactory;
    public CircleListView recyclerView;
    public MenuFrag menuFrag;
    public BackAudioService audioService;
    public ItemDetailsFrag itemDetailsFrag;
    public PlayerItemsFrag playerItemsFrag;
    public Handler handler;
    public File cacheFile;
    public ProgramFrag programFrag;
    public View sendFileView;
    public PlayerModelNew playerModel = new PlayerModelNew();
    public PlayerModelNew channelModel;
    public MoreBaseFrag moreBaseFrag;
    public LandingFrag landingFrag;
    public int retryCount;
    public Integer cachedValue;
    public boolean hasStream;
    public boolean isLoading;
    public boolean pending;
    public boolean downloading;
    public int currentIndex;
    public boolean isFullscreen;
    public Integer cachedIndex;
    public int lastPageCount;
    public String bindUrl;
    public String playUrl;
    public String titleText;
    public String itemName;
    public String imageUrl;
    public String pageType;
    public String pageId;
    public int lastPosition2;
    public long lastTimestamp;
    public boolean isLive;
    public boolean hasPageId;
    public String currentSearch;
    public boolean hasDownloads;
    public boolean hasExtraControls;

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

            binding2.uploadProgress.d();
            binding2.downloadProgress.d();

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
                        a.w.r_2.H0(playerModel.items.get(currentIndex)
                                .getTitle()));
                binding2.panelSubtitleText.setText(a.w.r_2.H0(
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
                        a.w.r_2.H0(playerModel.getPlaylistTitle()));
                binding2.panelSubtitleText.setText(
                        a.w.r_2.H0(playerModel.getPlaylistTitle()));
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
                    a.w.r_2.H0(playerModel.items.get(currentIndex)
                            .getName()));
            binding2.remainingText.setText(a.w.r_2.H0(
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
                binding2.lyricsText.setText(a.w.r_2.I0(Long.valueOf(playerModel.getLikeCnt())));

                binding2.countText.setText(a.w.r_2.I0(Long.valueOf(playerModel.getDisLikeCnt())));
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
                binding2.durationText.setText(a.w.r_2.I0(Long.valueOf(playerModel.getCommentCnt())));
            }

            if (playerModel.items.get(currentIndex).download != null &&
                    playerModel.items.get(currentIndex).download.size() > 0) {

                // Only the first download entry is used. A blank file size shows the text label,
                // and otherwise the size is parsed as a long and formatted.
                binding2.emptyText.setText(playerModel.items.get(currentIndex)
                        .download.get(0)
                        .getFileSize()
                        .trim()
                        .isEmpty() ? "دانلود" : a.w.r_2.J0(Long.valueOf(playerModel.items.get(currentIndex)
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

                    n.a.a.a_2.b_2 builder = n.a.a.a_2.b(
                            ChannelPage.this);
                    builder.a();
                    builder.b(getResources().getColor(R.color.black_transparent_20));

                    builder.d(15);
                    builder.e(1);
                    builder.c(bitmap)
                            .a(binding2.tabIcon);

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
                    binding2.pager.x((tabSize - 1) - i, true);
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
        a.r.a.a_2 manager = a.r.a.a_2.a(this);
        ChannelBroadcastReceiver receiver = playerReceiver;
        // registers the receiver for each action of the filter
        synchronized (manager.b) {
            // The same record object goes into the per-receiver list and into every per-action
            // list, so both maps refer to one registration. Both are changed under the manager's
            // lock because other code shares them.
            a.r.a.a_2.c_2 record = new a.r.a.a_2.c_2(filter, receiver);
            ArrayList<a.r.a.a_2.c_2> records = manager.b.get(receiver);
            if (records == null) {
                records = new ArrayList<>(1);
                manager.b.put(receiver, records);
            }
            records.add(record);
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList<a.r.a.a_2.c_2> actionRecords = manager.c.get(action);
                if (actionRecords == null) {
                    actionRecords = new ArrayList<>(1);
                    manager.c.put(action, actionRecords);
                }
                actionRecords.add(record);
            }
        }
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
                            binding2.pager.x((size - 1) - tabIndex, true);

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
        super.attachBaseContext(k.a.a.a.f_2.a(newBase));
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
            binding2.drawerLayout.b(Gravity.RIGHT, false);
            // Lock mode 1 is DrawerLayout.LOCK_MODE_LOCKED_CLOSED. The drawer is first closed
            // without animation, then kept closed.
            binding2.drawerLayout.setDrawerLockMode(1);

            binding2.previewCard.setVisibility(View.GONE);


            a.n.a.h_2 manager = (a.n.a.h_2) p();
            a.n.a.n_2 fragmentTransaction = new a.n.a.a_2(manager);


            fragmentTransaction.k(android.R.anim.fade_in, android.R.anim.fade_out);

            fragmentTransaction.i(landingFrag);

            fragmentTransaction.e();


            binding2.pager.removeAllViews();
            binding2.infoIcon.setVisibility(View.VISIBLE);
            binding2.downloadIcon.setVisibility(View.GONE);
            binding2.hintIcon.setVisibility(View.GONE);
            binding2.pager.b(null);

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
                                    float scaleWidth = a.w.r_2.x(80f) / originalWidth;

                                    float scaleHeight = a.w.r_2.x(80f) / originalHeight;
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


}
