/*
 * Shows the detail page of one playable item and wires its controls to the hosting ChannelPage
 * activity. The model either comes ready from the player, when the fragment is built from a
 * PlayerModelNew, or is loaded through the view model from detailUrl while a PlayerPageTask
 * fetches saved per-file state in parallel. When the model arrives, the observer merges that saved
 * state into it, and initialParams builds every section from it: gallery, related items, cover
 * colour, tag rows, description, spec list, playlist, videos, counters and like icons. Play,
 * playlist and like/dislike clicks go out through PlayerByItemTask or the repository, and their
 * results come back into shared fields that the callbacks and observers read. Fields such as
 * playType, playlistPos and is_mainPlay must be set before the click or task that reads them runs.
 */
package fragment;

import adapter.DetailTagsAdapter;
import adapter.PlaylistAdapter;
import adapter.SquareGridWithTextAdapter;
import adapter.VideoListAdapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.ui.BaseViewModelFragment;
import app.viewmodel.FavoritesAltSourceObserver;
import app.viewmodel.FavoritesSourceObserver;
import app.viewmodel.PlayerFavoritesViewModel;
import app.callback.ContainersBoxClickListener;
import app.callback.PlayerListClickListener;
import app.callback.PlayerModelClickListener;
import app.callback.PlayerVideosClickListener;

import app.config.UserPreferences;
import app.ui2.FontManager;
import d.b.a.a.TextBuilder;
import app.ui.binding.DetailFragBinding;
import app.data.task.PlayerByItemTask;
import app.data.task.PlayerPageTask;
import app.util.AppUtils;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.List;

import restOptions.restModel.BaseContainersBoxModel;
import restOptions.restModel.FavoritesResponseModel;
import ir.talletix.network.model.IntroResponseModel;
import restOptions.restModel.PlayerModelNew;
import restOptions.restModel.PlayerModelVideos;

/**
 * mActivity and getViewDataBinding, used throughout, are inherited from BaseViewModelFragment,
 * which is typed here with this page's binding and PlayerFavoritesViewModel.
 */
public class DetailFrag extends BaseViewModelFragment<DetailFragBinding, PlayerFavoritesViewModel> {
 
    @Override
    public int getBindingVariables() {
        return 13;
    }

    @Override
    public int getLayoutId() {
        return R.layout.detail_frag;
    }

    @Override
    public String getPageTitle() {
        // Fixed title handed to the base class; it does not change with the pageTitle field, which
        // holds the title of the calling page.
        return "صفحه جزئیات";
    }

    /**
     * Assigned only in getViewModel, so it stays null until that method has run.
     */
    public PlayerFavoritesViewModel detailViewModel;
    /**
     * Assigned first thing in onViewCreated; every method below reaches views through it, so none
     * of them may run before that.
     */
    public DetailFragBinding detailFragBinding;
    /**
     * detailUrl feeds loadPlayer and the retry button. pageTitle is passed on to
     * playWithResumeDialog and to related-item pages. itemId keys both background tasks. pageType
     * and pageId are stamped onto the loaded model and handed to the playlist adapter.
     */
    public String detailUrl, pageTitle, itemId, pageId, pageType;
    /**
     * detailModel is the model on screen. playerModelNewSaveStat is the snapshot from
     * PlayerPageTask that is merged when the model loads. playerModelNewReserve is the latest
     * PlayerByItemTask result that is merged just before playback.
     */
    public PlayerModelNew detailModel, playerModelNewSaveStat, playerModelNewReserve;
    /**
     * Boxed, but both assignments shown give it a non-null value, so the unboxing in the observer
     * and in initialParams sees true or false.
     */
    public Boolean autoPlay = false;
    /**
     * When false, itemClickListener hides the toolbar; the model-based newInstance never sets it,
     * so that path always hides it.
     */
    public boolean hasToolbar;
    /**
     * Starts as "audio"; initialParams may switch it to "image", "video" or "none", and the play
     * button click picks its action from this value.
     */
    public String playType = "audio";
    /**
     * Start index passed to playWithResumeDialog; the play button resets it to 0 and a playlist
     * row tap sets it to that row.
     */
    public int playlistPos = 0;
    /**
     * True when playback began from the play button and false from a playlist row; the task
     * callback uses it to decide each item's attach part.
     */
    public boolean is_mainPlay = false;
    /**
     * isFromPlayer skips both network loads and changes colours and app bar handling. Each arrow
     * flag starts true, meaning its section is at its short size and the next click expands it;
     * the click handler flips the flag.
     */
    public boolean isFromPlayer = false, is_arrowClick = true, is_playlistArrowClick = true, is_descArrowClick = true;
    /**
     * Both skeletons are created together in callDetailApi only when online; the observer hides
     * them when a model arrives, and checks only the first one before hiding both.
     */
    public SkeletonScreen skeletonScreen;
    public SkeletonScreen titleSkeletonScreen;
    /**
     * Playlist adapter; it is rebuilt by deleteInProgressItems and setRefreshPlaylistItems, and
     * each rebuild calls playlistClickListener again so row taps keep working.
     */
    public PlaylistAdapter adapter;
    public SquareGridWithTextAdapter squareGridItemsAdapter;
    /**
     * Relative luminance from 0 to 1 of the cover's average colour, written by asyncAverageColor
     * on its worker thread. It stays 0 in night mode or before the average is computed, which
     * selects the light gray_5 tint for the play logo.
     */
    public double darkness = 0;
    /**
     * Parts of the most recent multiple-value tag; each such row overwrites it, so spans built by
     * initialParams keep their own part text instead of indexing into it later.
     */
    public String[] valTotalSt;
    /**
     * The spec header, line and list added by the last initialParams run; they are kept so a later
     * run can remove them before adding fresh ones and the section is not duplicated.
     */
    private View specHeaderView, specLineView, specListView;

    @Override
    public PlayerFavoritesViewModel getViewModel() {
        // ViewModelProvider scoped to this fragment returns the same instance on repeated calls
        // while the fragment lives, so the observers and click handlers share one view model.
        detailViewModel = new ViewModelProvider(this).get(PlayerFavoritesViewModel.class);
        return detailViewModel;
    }

    /**
     * Builds a page that loads its own model from detailUrl; isFromPlayer stays false, so
     * onViewCreated starts PlayerPageTask and callDetailApi.
     */
    public static DetailFrag newInstance(boolean autoPlay, String detailUrl, String itemId,
                                         String pageTitle, String pageType, String pageId, boolean hasToolbar) {
        DetailFrag myFragment = new DetailFrag();
        myFragment.detailUrl = detailUrl;
        myFragment.pageTitle = pageTitle;
        myFragment.itemId = itemId;
        myFragment.pageType = pageType;
        myFragment.pageId = pageId;
        myFragment.autoPlay = autoPlay;
        myFragment.hasToolbar = hasToolbar;
        return myFragment;
    }

    /**
     * Builds a page around a model that is already loaded; the detail URL, pageType and the
     * toolbar flag stay unset.
     */
    public static DetailFrag newInstance(PlayerModelNew detailModel) {
        DetailFrag myFragment = new DetailFrag();
        myFragment.detailModel = detailModel;
        // A non-empty stationId wins over the model's page id; for example, stationId "" and
        // getPageId "7" give pageId "7".
        if (detailModel.stationId != null && !detailModel.stationId.isEmpty()) {
            myFragment.pageId = detailModel.stationId;
        } else {
            myFragment.pageId = detailModel.getPageId();
        }
        myFragment.pageTitle = "";
        myFragment.itemId = detailModel.getItemid();
        // Makes onViewCreated call initialParams at once instead of loading, and makes
        // getMainColor return gray_60.
        myFragment.isFromPlayer = true;
        return myFragment;
    }


    /**
     * Receives each model emitted by detailViewModel.player (registered in observeApi with the
     * fragment as owner). A non-null model is adopted, merged with saved state, drawn and possibly
     * auto-played; null shows the problem message.
     */
    Observer<PlayerModelNew> observer = new Observer<PlayerModelNew>() {
        @Override
        public void onChanged(PlayerModelNew detailModel) {
            try {
                if (detailModel != null) {
                    if (skeletonScreen != null) {
                        skeletonScreen.hide();
                        titleSkeletonScreen.hide();
                    }
                    // A message left over from an earlier failure or offline attempt is faded out
                    // once data finally arrives.
                    if (detailFragBinding.messageLayout.getVisibility() == View.VISIBLE) {
                        detailFragBinding.messageLayout.setVisibility(View.GONE);
                        detailFragBinding.messageLayout.startAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_out));
                    }

                    DetailFrag.this.detailModel = detailModel;
                    // The page's own type and id overwrite whatever the server model carried, so
                    // playback and comments use the context this page was opened with.
                    DetailFrag.this.detailModel.setPageType(pageType);
                    DetailFrag.this.detailModel.setPageId(pageId);
                    // The merge needs a saved snapshot for the same item id that has items. That
                    // snapshot comes from PlayerPageTask, so state is merged only if that task
                    // finished before this emission.
                    if (DetailFrag.this.detailModel.items != null && playerModelNewSaveStat != null && playerModelNewSaveStat.items.size() > 0 &&
                            DetailFrag.this.detailModel.getItemid().equals(playerModelNewSaveStat.getItemid())) {
                        for (int i = 0; i < DetailFrag.this.detailModel.items.size(); i++) {
                            // Items are paired by index and copied only when the file keys at that
                            // index match. For example, keys [a,b,c] against saved [a,c] copy
                            // index 0, skip index 1 (b vs c) and skip index 2 (beyond the saved
                            // size).
                            if (playerModelNewSaveStat.items.size() > i &&
                                    DetailFrag.this.detailModel.items.get(i).getFileKey().equals(playerModelNewSaveStat.items.get(i).getFileKey())) {
                                DetailFrag.this.detailModel.items.get(i).setIs_downloaded(playerModelNewSaveStat.items.get(i).getIs_downloaded());
                                DetailFrag.this.detailModel.items.get(i).setIs_in_download_progress(playerModelNewSaveStat.items.get(i).getIs_in_download_progress());
                                DetailFrag.this.detailModel.items.get(i).setDownloadPath(playerModelNewSaveStat.items.get(i).getDownloadPath());
                                DetailFrag.this.detailModel.items.get(i).setDownloadImage(playerModelNewSaveStat.items.get(i).getDownloadImage());
                                DetailFrag.this.detailModel.items.get(i).setPlayPosition(playerModelNewSaveStat.items.get(i).getPlayPosition());
                                DetailFrag.this.detailModel.items.get(i).setPlayPercent(playerModelNewSaveStat.items.get(i).getPlayPercent());
                                DetailFrag.this.detailModel.items.get(i).setPlaylistName(playerModelNewSaveStat.items.get(i).getPlaylistName());
                                DetailFrag.this.detailModel.items.get(i).setItem_id(playerModelNewSaveStat.items.get(i).getItem_id());
                                DetailFrag.this.detailModel.items.get(i).setImage(playerModelNewSaveStat.items.get(i).getImage());
                                DetailFrag.this.detailModel.items.get(i).setTitle(playerModelNewSaveStat.items.get(i).getTitle());
                                DetailFrag.this.detailModel.items.get(i).setDiffListenSecond(playerModelNewSaveStat.items.get(i).getDiffListenSecond());
                            }
                        }
                    }
                    // Runs after the merge so the playlist adapter built inside sees the restored
                    // download and progress flags.
                    initialParams();

                    // Automatic start happens only while the sliding player panel is hidden. Video
                    // plays when the model asks for it and has videos; otherwise the play button
                    // is clicked when there are items, unless autoPlay already clicked it.
                    boolean isMnimize = ((ChannelPage) mActivity).binding2.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN;
                    if (isMnimize) {
                        if (DetailFrag.this.detailModel.autoPlay != null && DetailFrag.this.detailModel.autoPlay.equalsIgnoreCase("video") &&
                                DetailFrag.this.detailModel.videos != null && DetailFrag.this.detailModel.videos.size() > 0) {
                            ((ChannelPage) mActivity).loadPlayer(DetailFrag.this.detailModel.videos.get(0).getUrlAddress(), "video");
                        } else if (!autoPlay && DetailFrag.this.detailModel != null
                                && DetailFrag.this.detailModel.items != null
                                && DetailFrag.this.detailModel.items.size() > 0) {
                            // performClick runs the play button listener at once, so it acts on
                            // the playType that initialParams has just chosen.
                            detailFragBinding.playBtn.performClick();
                        }
                    }

                } else {
                    // A null model is treated as a failed load and shows the problem text and
                    // image in the message layout.
                    setBackgroundMessage(detailFragBinding.messageLayout, R.string.problemText, R.drawable.problem_holder);
                }
            } catch (Exception e) {
                // Any exception while drawing is reported to Crashlytics and swallowed, so the
                // page can stay partly built.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    };


    /**
     * Result of PlayerPageTask; only the first model of a non-empty list is kept as the saved
     * snapshot, and a null or empty list keeps the previous one.
     */
    public PlayerListClickListener getItemsCallback = new PlayerListClickListener() {
        @Override
        public void onClick(List<PlayerModelNew> playerModelNews) {
            if (playerModelNews != null && playerModelNews.size() > 0) {
                playerModelNewSaveStat = playerModelNews.get(0);
            }
        }
    };

    /**
     * Result of PlayerByItemTask, started by the play button or a playlist row. It merges per-file
     * state like the observer, then sets attach parts, then starts playback of detailModel at
     * playlistPos.
     */
    public PlayerModelClickListener callback = new PlayerModelClickListener() {
        @Override
        public void onClick(PlayerModelNew playerModelNew) {
            try {
                playerModelNewReserve = playerModelNew;
                if (detailModel != null && detailModel.items != null) {
                    if (playerModelNewReserve != null && playerModelNewReserve.items.size() > 0) {
                        // Merging happens only when the task result is for the item on screen;
                        // otherwise playback still starts with detailModel unchanged.
                        if (detailModel.getItemid().equals(playerModelNewReserve.getItemid())) {
                            for (int i = 0; i < DetailFrag.this.detailModel.items.size(); i++) {
                                if (playerModelNewReserve.items.size() > i &&
                                        DetailFrag.this.detailModel.items.get(i).getFileKey().equals(playerModelNewReserve.items.get(i).getFileKey())) {
                                    DetailFrag.this.detailModel.items.get(i).setIs_downloaded(playerModelNewReserve.items.get(i).getIs_downloaded());
                                    DetailFrag.this.detailModel.items.get(i).setDownloadPath(playerModelNewReserve.items.get(i).getDownloadPath());
                                    DetailFrag.this.detailModel.items.get(i).setDownloadImage(playerModelNewReserve.items.get(i).getDownloadImage());
                                    DetailFrag.this.detailModel.items.get(i).setPlayPosition(playerModelNewReserve.items.get(i).getPlayPosition());
                                    DetailFrag.this.detailModel.items.get(i).setPlayPercent(playerModelNewReserve.items.get(i).getPlayPercent());
                                    DetailFrag.this.detailModel.items.get(i).setPlaylistName(playerModelNewReserve.items.get(i).getPlaylistName());
                                    DetailFrag.this.detailModel.items.get(i).setItem_id(playerModelNewReserve.items.get(i).getItem_id());
                                    DetailFrag.this.detailModel.items.get(i).setImage(playerModelNewReserve.items.get(i).getImage());
                                    DetailFrag.this.detailModel.items.get(i).setTitle(playerModelNewReserve.items.get(i).getTitle());
                                    DetailFrag.this.detailModel.items.get(i).setIs_in_download_progress(playerModelNewReserve.items.get(i).getIs_in_download_progress());
                                    DetailFrag.this.detailModel.items.get(i).setDiffListenSecond(playerModelNewReserve.items.get(i).getDiffListenSecond());
                                    // From the play button the stored attach part is kept. From a
                                    // playlist row, every matched item gets playlistPos; for
                                    // example, tapping row 2 sets attach part 2 on each matched
                                    // item.
                                    if (is_mainPlay) {
                                        DetailFrag.this.detailModel.items.get(i).setAttach_part(playerModelNewReserve.items.get(i).getAttach_part());
                                    } else {
                                        DetailFrag.this.detailModel.items.get(i).setAttach_part(playlistPos);
                                    }
                                }
                            }
                        }
                    }
                    ((ChannelPage) mActivity).playWithResumeDialog(detailModel, playlistPos, pageTitle, false, false);
                }
            } catch (Exception e) {
                // Failures in the merge or in playback start are only reported, so a tap can end
                // with nothing playing.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Must come first: every later step reads views through this binding.
            detailFragBinding = getViewDataBinding();
            // The status bar starts at gray_80, the same colour asyncAverageColor blends from, so
            // the later colour change starts without a jump.
            AppUtils.setStatusBarColor(mActivity, getResources().getColor(R.color.gray_80));

            // Applies the theme defaults before any model exists; the average-colour animation
            // later starts from these gray_60 values.
            initialColor();

            // A model from the player is drawn at once. Otherwise the saved-state task and the
            // detail load start together, and the observer draws the page when the model arrives.
            if (isFromPlayer) {
                initialParams();
            } else {
                PlayerPageTask task = new PlayerPageTask(itemId, pageId, getItemsCallback);
                task.execute();
                callDetailApi();
            }
            // Registered after the load request; LiveData hands its latest value to an observer
            // when it becomes active, so a result that arrived earlier is still delivered.
            observeApi();
            itemClickListener();
            // The offline button sits in the same message layout that setBackgroundMessage fills.
            setOfflineBtnListener(detailFragBinding.messageLayout);

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Shows loading skeletons and asks the view model for the model. Offline, it only shows the
     * no-internet message, leaves the skeleton fields as they were and sends no request.
     */
    private void callDetailApi() {
        if (AppUtils.isOnline(mActivity)) {
            //لودینگ دریافت جزئیات
            ViewSkeletonScreen.Builder skeletonBuilder = new ViewSkeletonScreen.Builder(detailFragBinding.headerLayout)
                    .load(R.layout.shimmer_tablayout_skeleton)
                    .angle(20)
                    .color(R.color.gray_40)
                    .duration(1200)
                    .shimmer(true);
            // Shimmer placeholder over the header while the model loads; the observer hides it.
            skeletonScreen = skeletonBuilder.show();

            // The title skeleton uses gray_70 in night mode and gray_5 otherwise, to sit on the
            // matching background.
            if (UserPreferences.isNightMode()) {
                ViewSkeletonScreen.Builder titleSkeletonBuilder = new ViewSkeletonScreen.Builder(detailFragBinding.detailTextLinear)
                        .load(R.layout.shimmer_detail_title_skeleton)
                        .angle(20)
                        .color(R.color.gray_70)
                        .duration(1200)
                        .shimmer(true);
                titleSkeletonScreen = titleSkeletonBuilder.show();
            } else {
                ViewSkeletonScreen.Builder titleSkeletonBuilder = new ViewSkeletonScreen.Builder(detailFragBinding.detailTextLinear)
                        .load(R.layout.shimmer_detail_title_skeleton)
                        .angle(20)
                        .color(R.color.gray_5)
                        .duration(1200)
                        .shimmer(true);
                titleSkeletonScreen = titleSkeletonBuilder.show();
            }

            //دریافت جزئیات
            detailViewModel.loadPlayer(detailUrl);
        } else {
            // No request is made offline, so the page waits for the retry button, which repeats
            // this online check.
            setBackgroundMessage(detailFragBinding.messageLayout, R.string.noInternet, R.drawable.offline_holder);
        }
    }

    /**
     * Builds every section from detailModel. It can run more than once (each model emission, or a
     * refresh through callDetailApi), so it clears the tag rows and removes the earlier spec views
     * before adding new ones. detailModel must be non-null on entry.
     */
    private void initialParams() {
        // Keeps the inner scrolling views from scrolling on their own so the outer scroll view
        // moves the whole page; View.setNestedScrollingEnabled exists only from API 21, hence the
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            detailFragBinding.detailLinear.setNestedScrollingEnabled(false);
            detailFragBinding.recycler.setNestedScrollingEnabled(false);
        }
        // The gallery shortcut appears only with two or more images and shows the image count;
        // both views open the same gallery.
        if (detailModel.getImages() != null && detailModel.getImages().size() > 1) {
            detailFragBinding.imageGallery.setVisibility(View.VISIBLE);
            detailFragBinding.imageGalleryFrame.setVisibility(View.VISIBLE);
            detailFragBinding.imageGalleryCount.setText(String.valueOf(detailModel.getImages().size()));
            detailFragBinding.imageGallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ChannelPage) mActivity).showImageGallery(detailModel.getImages());
                }
            });
            detailFragBinding.imageGalleryFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ChannelPage) mActivity).showImageGallery(detailModel.getImages());
                }
            });
        }
        //related
        if (detailModel.related != null && detailModel.getRelated().size() > 0) {
            detailFragBinding.recomRecycler.setVisibility(View.VISIBLE);
            // Horizontal list with reverseLayout set to true, so the first related item sits at
            // the right end.
            detailFragBinding.recomRecycler.setLayoutManager(new LinearLayoutManager(mActivity,RecyclerView.HORIZONTAL,true));
            squareGridItemsAdapter = new SquareGridWithTextAdapter(false, 0, null,
                    false, new ContainersBoxClickListener() {
                @Override
                public void onClick(BaseContainersBoxModel item) {
                    // The clicked item's itemPosition indexes the adapter's list to get the URL
                    // and item id of the page to open.
                    int pos = item.itemPosition;
                    ((ChannelPage) mActivity).showDetailFragment(false, squareGridItemsAdapter.getItems().get(pos).getURL(),
                            squareGridItemsAdapter.getItems().get(pos).getItemID(), pageTitle);
                }
            });
            detailFragBinding.recomRecycler.setAdapter(squareGridItemsAdapter);
            // Items are added after the adapter is attached, so the list fills once they are
            // added.
            squareGridItemsAdapter.addItems(detailModel.getRelated());

            // The box title and its line are shown only for a non-empty title; otherwise they keep
            // the visibility they already had.
            if (detailModel.getRelatedBoxTitle() != null && !detailModel.getRelatedBoxTitle().isEmpty()) {
                detailFragBinding.recomLine.setVisibility(View.VISIBLE);
                detailFragBinding.recomTitle.setVisibility(View.VISIBLE);
                detailFragBinding.recomTitle.setText(detailModel.getRelatedBoxTitle());
            }
        } else {
            detailFragBinding.recomRecycler.setVisibility(View.GONE);
        }
        //end

        //عکس کاور
        ImageLoader.getInstance().loadImage(detailModel.getImage(), new ImageLoadingListener() {

            // Start, failure and cancel are ignored, so a failed cover load leaves the banner
            // empty and the header in the colours initialColor set.
            @Override
            public void onLoadingStarted(String s, View view) {
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
            }

            // A ratio in "W:H" form, such as "16:9", becomes the banner's ConstraintLayout
            // dimension ratio before the bitmap is set. Empty strings and forms such as "4:3:1"
            // keep the layout's own ratio.
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (detailModel.getImageRatio() != null && !detailModel.getImageRatio().isEmpty()
                        && detailModel.getImageRatio().split(":").length == 2) {
                    ConstraintLayout.LayoutParams cp =
                            (ConstraintLayout.LayoutParams) detailFragBinding.bannerImage.getLayoutParams();
                    cp.dimensionRatio = detailModel.getImageRatio();
                    detailFragBinding.bannerImage.requestLayout();
                }
                detailFragBinding.bannerImage.setImageBitmap(loadedImage);
                // Night mode uses a fixed header colour; otherwise the cover's average colour is
                // computed off the main thread and applied in onPostExecute.
                if (UserPreferences.isNightMode()) {
                    detailFragBinding.headerLayout.setBackgroundColor(getResources().getColor(R.color.gray_60));
                } else {
                    new asyncAverageColor(loadedImage).execute();
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
        //End تنظیم تصویر کاور

        final int[] appbarHeight = {detailFragBinding.appBar.getTotalScrollRange()};
        // The one-element array lets the listener update the captured scroll range. test is 1 when
        // the bar is fully expanded and 0 when fully collapsed. For example, range 600 and offset
        // -120 give test 0.8: the header is squashed to 80% height, tilted 18 degrees, faded to
        // alpha 1 - 2.5*0.2 = 0.5, and the title is hidden. Below test 0.2 the title fades in at
        // 5*(1-test).
        detailFragBinding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // From the player the range is read again on every offset; otherwise the value
                // captured when this listener was added is used.
                if (isFromPlayer) {
                    appbarHeight[0] = detailFragBinding.appBar.getTotalScrollRange();
                }
                float test = (1 - (float) Math.abs(i) / appbarHeight[0]);
                detailFragBinding.headerLayout.setScaleY(test);
                detailFragBinding.headerLayout.setPivotY(1);
                detailFragBinding.headerLayout.setRotationX(90 * (1 - test));
                float alphaTest_1 = 5 * (1 - test);
                float alphaTest_2 = 2.5F * (1 - test);
                if (test < 0.2) {
                    detailFragBinding.itemTitle.setAlpha(alphaTest_1);
                } else {
                    detailFragBinding.itemTitle.setAlpha(0);
                    if (test > 0.6) {
                        detailFragBinding.headerLayout.setAlpha(1 - alphaTest_2);
                    }
                }
                // Debug logging of the fraction, offset and range on every offset change.
                Log.d("robinTT", "test=" + test + "  " + i + "   " + appbarHeight[0]);
            }
        });

        // matchParams sizes the spec list and wrapParams the spec header title.
        FrameLayout.LayoutParams matchParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams wrapParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        // The spec header row is 40dp tall with a 10dp top margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) AppUtils.dpToPx(40));

        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (int) AppUtils.dpToPx(2));

        int margin = (int) AppUtils.dpToPx(10);
        layoutParams.setMargins(0, (int) AppUtils.dpToPx(10), 0, 0);
        // With margin at 10dp, the 2dp line gets 10dp side margins, 5dp above and 2dp below
        // (margin/2 and margin/5 in pixels, by integer division).
        viewParams.setMargins(margin, margin / 2, margin, margin / 5);

        //parameter نمایش اطلاعات پایه مانند مشخصات برنامه
        detailFragBinding.mainTagLinear.removeAllViews();
        // One horizontal row per main tag, with the value view added before the key view; a row
        // that throws is skipped and rows already added stay.
        if (detailModel.mainTags != null) {
            for (int i = 0; i < detailModel.mainTags.size(); i++) {
                try {
                    LinearLayout linearlayout = new LinearLayout(mActivity);
                    linearlayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearlayout.setGravity(Gravity.CENTER);

                    TextView tagKey = new TextView(mActivity);
                    tagKey.setText(detailModel.mainTags.get(i).getTagname() + ": ");
                    if (UserPreferences.isNightMode()) {
                        tagKey.setTextColor(getResources().getColor(R.color.gray_10));
                    } else {
                        tagKey.setTextColor(getResources().getColor(R.color.gray_70));
                    }
                    tagKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    tagKey.setTypeface(FontManager.getInstance(mActivity).bodyFont);

                    TextView tagValue = new TextView(mActivity);
                    String tagText = detailModel.mainTags.get(i).getTagvalue();
                    if (tagText.length() > 60) {//سه سطر
                        tagText = tagText.substring(0, 30) + "\n" + tagText.substring(30, 60) + "\n" + tagText.substring(60);
                    } else if (tagText.length() > 30) {//دو سطر
                        tagText = tagText.substring(0, 30) + "\n" + tagText.substring(30);
                    }
                    tagValue.setText(tagText);
                    // Values are capped at 220dp wide.
                    tagValue.setMaxWidth((int) AppUtils.dpToPx(220));
                    // The default value colour follows the page colour; the clickable branch below
                    // overrides it.
                    tagValue.setTextColor(getMainColor());

                    linearlayout.addView(tagValue);
                    linearlayout.addView(tagKey);

                    detailFragBinding.mainTagLinear.addView(linearlayout);

                    String s = detailModel.mainTags.get(i).getClickable();
                    // The view tag "1" or "0" records clickability; the click listener below reads
                    // it, not isClickable.
                    if (s != null && detailModel.mainTags.get(i).getClickable().equals("1")) {//فعالسازی کلیک
                        tagValue.setClickable(true);
                        tagValue.setFocusable(true);
                        tagValue.setTag("1");
                        if (UserPreferences.isNightMode()) {
                            tagValue.setTextColor(getResources().getColor(R.color.material_blue_100));
                        } else {
                            tagValue.setTextColor(getResources().getColor(R.color.highlightDark));
                        }
                        tagValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                        tagValue.setTypeface(FontManager.getInstance(mActivity).boldFont);
                    } else {//غیر فعال سازی کلیک
                        tagValue.setClickable(false);
                        tagValue.setFocusable(false);
                        tagValue.setTag("0");
                        tagValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                        tagValue.setTypeface(FontManager.getInstance(mActivity).bodyFont);
                    }

                    // Html.fromHtml turns the value into plain text, so commas inside markup do
                    // not split the value.
                    String val = detailModel.mainTags.get(i).getTagvalue();
                    if (val != null && !detailModel.mainTags.get(i).getTagvalue().isEmpty()) {
                        String valTotal = Html.fromHtml(detailModel.mainTags.get(i).getTagvalue()).toString();
                        // For example, "A,BC" is displayed as "A ، BC" with valTotalSt ["A","BC"].
                        // Part 0 spans characters 0 to 1; after that subVal is "A ، ", 4
                        // characters, so part 1 spans 4 to 6, exactly "BC". Each part becomes a
                        // separate clickable span.
                        if (detailModel.mainTags.get(i).getIsMultipleTags() != null && detailModel.mainTags.get(i).getIsMultipleTags().equals("1")) {
                            valTotalSt = valTotal.split(",");
                            if (valTotalSt.length > 1) {
                                String string = valTotal.replace(",", " ، ");
                                SpannableString ss = new SpannableString(string);
                                String subVal = "";
                                for (int j = 0; j < valTotalSt.length; j++) {
                                    if (j == 0) {
                                        ss.setSpan(new myClickableSpan(j, i, valTotalSt[j]), 0, valTotalSt[j].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    } else {
                                        ss.setSpan(new myClickableSpan(j, i, valTotalSt[j]), subVal.length(), subVal.length() + valTotalSt[j].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                    subVal += valTotalSt[j] + " ، ";
                                }

                                // LinkMovementMethod is what sends taps to the ClickableSpans;
                                // without it the spans draw but never fire.
                                tagValue.setMovementMethod(LinkMovementMethod.getInstance());
                                tagValue.setText(ss);
                            } else {
                                // A multiple-tag value with no comma is shown as plain text with
                                // no spans.
                                tagValue.setText(valTotal);
                            }
                        } else {
                            // A single value keeps its HTML formatting as a Spanned.
                            tagValue.setText(Html.fromHtml(detailModel.mainTags.get(i).getTagvalue()));
                        }
                    }


                    // Whole-row clicks apply only to single-value tags. The link uses the raw tag
                    // value rather than the HTML-stripped text, and the view tag decides at click
                    // time whether anything opens.
                    if (detailModel.mainTags.get(i).getIsMultipleTags() == null || !detailModel.mainTags.get(i).getIsMultipleTags().equals("1")) {
                        // A copy of the loop index, so each listener opens its own row's tag.
                        int finalI = i;
                        tagValue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getTag().equals("1")) {

                                    ((ChannelPage) mActivity).showMoreBaseFragment(detailModel.mainTags.get(finalI).getTaglink() + "t="
                                            + detailModel.mainTags.get(finalI).getTagvalue(), "DetailTag", false);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Printed and not reported, unlike failures elsewhere in this class.
                    e.printStackTrace();
                }
            }
        }
        //end parameter


        //توضیحات
        if (detailModel.getAbst() != null || detailModel.getDesc() != null) {
            // The literal text "null" appears when one part is missing; replace removes every
            // occurrence of those four letters. For example, abstract null and description "Hi"
            // give "null\nHi", then "\nHi".
            String s = detailModel.getAbst() + "\n" + detailModel.getDesc();
            s = s.replace("null", "");
            detailFragBinding.itemDesc.setText(s);
        }

        // Posted so the line count is read after the text has been laid out. Text longer than 4
        // lines shows the arrow and is capped at 6 lines; the arrow switches between 6 and 1000
        // lines.
        detailFragBinding.itemDesc.post(new Runnable() {
            @Override
            public void run() {
                if (detailFragBinding.itemDesc.getLineCount() > 4) {
                    detailFragBinding.descArrow.setVisibility(View.VISIBLE);
                    detailFragBinding.itemDesc.setMaxLines(6);
                } else {
                    detailFragBinding.descArrow.setVisibility(View.GONE);
                }
            }
        });

        // The spec section is a header frame, a 2dp coloured line and a tag list appended to
        // detailLinear. The previous set is removed first by the stored references.
        FrameLayout relativeLayout = new FrameLayout(mActivity);
        View headerLineView = new View(mActivity);
        headerLineView.setBackgroundColor(getMainColor());
        RecyclerView parameterList = new RecyclerView(mActivity);
        parameterList.setLayoutManager(new LinearLayoutManager(mActivity));
        parameterList.setNestedScrollingEnabled(false);
        parameterList.setPadding(margin, margin / 4, margin, margin / 4);
        detailFragBinding.detailLinear.removeView(specHeaderView);
        detailFragBinding.detailLinear.removeView(specLineView);
        detailFragBinding.detailLinear.removeView(specListView);
        specHeaderView = relativeLayout;
        specLineView = headerLineView;
        specListView = parameterList;
        detailFragBinding.detailLinear.addView(relativeLayout, layoutParams);
        detailFragBinding.detailLinear.addView(headerLineView, viewParams);
        detailFragBinding.detailLinear.addView(parameterList, matchParams);

        TextView headerTextTitle = new TextView(mActivity);
        headerTextTitle.setText("مشخصات");
        if (UserPreferences.isNightMode()) {
            headerTextTitle.setTextColor(getResources().getColor(R.color.gray_10));
        } else {
            headerTextTitle.setTextColor(getResources().getColor(R.color.gray_70));
        }
        headerTextTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        headerTextTitle.setTypeface(FontManager.getInstance(mActivity).boldFont);

        // The view keeps this same params object, so the gravity and margin set just after addView
        // still apply when it is laid out.
        relativeLayout.addView(headerTextTitle, wrapParams);
        wrapParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        wrapParams.setMargins(0, 0, (int) AppUtils.dpToPx(10), 0);

        headerTextTitle.setGravity(Gravity.CENTER);

        detailFragBinding.recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        // Starting position -1; the live flag is true only when the model type is exactly "live".
        // The model's type must be non-null here.
        adapter = new PlaylistAdapter(detailModel, -1, detailModel.type.equals("live"),
                true, true, pageType, pageId, detailModel.getItemid(), getMainColor());
        detailFragBinding.recycler.setAdapter(adapter);
        List<PlayerModelVideos> videoList = detailModel.videos;
        // The video section appears only when the model has videos; tapping one loads it in the
        // video player.
        if (videoList != null && videoList.size() > 0) {
            detailFragBinding.videoLinear.setVisibility(View.VISIBLE);
            VideoListAdapter videoListAdapter = new VideoListAdapter(detailModel.videos, new PlayerVideosClickListener() {
                @Override
                public void onClick(PlayerModelVideos playerModelVideos) {
                    ((ChannelPage) mActivity).loadPlayer(playerModelVideos.getUrlAddress(), "video");
                }
            });
            detailFragBinding.videoRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
            detailFragBinding.videoRecycler.setAdapter(videoListAdapter);
        } else {
            detailFragBinding.videoLinear.setVisibility(View.GONE);
        }
        // With fewer than 4 items the playlist wraps its content and the arrow is hidden. With 4
        // or more it keeps the layout height, and the arrow handler checks for more than 3 items.
        if (detailModel != null && detailModel.items != null && detailModel.items.size() < 4) {
            detailFragBinding.recycler.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            detailFragBinding.recycler.requestLayout();
            detailFragBinding.playlistArrow.setVisibility(View.GONE);
        }

        // Attaches the row handler to the adapter just created.
        playlistClickListener();

        detailFragBinding.itemTitle.setText(detailModel.getTitle());
        detailFragBinding.titleInDetail.setText(detailModel.getTitle());
        DetailTagsAdapter adapterTags = new DetailTagsAdapter(detailModel.tags, true);
        parameterList.setAdapter(adapterTags);

        if (detailModel.getLikeCnt() != null && !detailModel.getLikeCnt().isEmpty()) {
            // Counts are parsed with Long.valueOf; a non-numeric count throws out of initialParams
            // to the caller's catch and stops the rest of the build.
            detailFragBinding.likeCount.setText(AppUtils.formatCount(Long.valueOf(detailModel.getLikeCnt())));
        }
        if (detailModel.getDisLikeCnt() != null && !detailModel.getDisLikeCnt().isEmpty()) {
            detailFragBinding.dislikeCount.setText(AppUtils.formatCount(Long.valueOf(detailModel.getDisLikeCnt())));
        }
        // "-1" marks a count to hide, as does a missing or empty value; the comment, play and
        // download rows follow this rule.
        if (detailModel.getCommentCnt() != null && !detailModel.getCommentCnt().isEmpty() && !detailModel.getCommentCnt().equalsIgnoreCase("-1")) {
            detailFragBinding.commentLinear.setVisibility(View.VISIBLE);
            detailFragBinding.commentCount.setText(AppUtils.formatCount(Long.valueOf(detailModel.getCommentCnt())));
        } else {
            detailFragBinding.commentLinear.setVisibility(View.GONE);
        }
        if (detailModel.getPlayCnt() != null && !detailModel.getPlayCnt().isEmpty() && !detailModel.getPlayCnt().equalsIgnoreCase("-1")) {
            detailFragBinding.playLinear.setVisibility(View.VISIBLE);
            detailFragBinding.visitCount.setText(AppUtils.formatCount(Long.valueOf(detailModel.getPlayCnt())));
        } else {
            detailFragBinding.playLinear.setVisibility(View.GONE);
        }
        if (detailModel.getDownloadCnt() != null && !detailModel.getDownloadCnt().isEmpty() && !detailModel.getDownloadCnt().equalsIgnoreCase("-1")) {
            detailFragBinding.downloadLinear.setVisibility(View.VISIBLE);
            detailFragBinding.downloadCount.setText(AppUtils.formatCount(Long.valueOf(detailModel.getDownloadCnt())));
        } else {
            detailFragBinding.downloadLinear.setVisibility(View.GONE);
        }

        //lile dis like reg
        if (detailModel.getIsliked() != null && !detailModel.getIsliked().isEmpty()) {
            detailFragBinding.likeBtn.setImageResource(detailModel.getIsliked().equals("0") ? R.drawable.ic_like : R.drawable.ic_fill_like);
            detailFragBinding.dislikeBtn.setImageResource(detailModel.getIsdisliked().equals("0") ? R.drawable.ic_dislike : R.drawable.ic_fill_dislike);
        } else {
            detailFragBinding.likeBtn.setImageResource(R.drawable.ic_like);
            detailFragBinding.dislikeBtn.setImageResource(R.drawable.ic_dislike);
        }
        //end

        //تصویر پلی و فلش وسط عکس <-
        if (!detailModel.getItem_TypeAv().equals("1")) {//mp3
            detailFragBinding.playLogo.setImageResource(R.drawable.exo_icon_play);
            if (detailModel != null && detailModel.items != null && detailModel.items.size() > 0) {
                //Nothing
            } else if (detailModel != null && detailModel.getImages() != null && detailModel.getImages().size() > 1) {
                detailFragBinding.playLogo.setImageResource(R.drawable.ic_camera_black_24dp);
                detailFragBinding.playText.setText("تصویر");
                playType = "image";
            } else if (detailModel != null && detailModel.videos != null && detailModel.videos.size() > 0) {
                detailFragBinding.playLogo.setImageResource(R.drawable.ic_outline_videocam_24px);
                detailFragBinding.playText.setText("ویدئو");
                playType = "video";
            } else {
                playType = "none";
                detailFragBinding.playBtn.setVisibility(View.GONE);
                detailFragBinding.playFrame.setVisibility(View.GONE);
            }
            // Reads darkness as it stands now; onPostExecute tints the logo again once the cover
            // average is known (outside night mode).
            if (darkness > 0.5) {
                detailFragBinding.playLogo.setColorFilter(getResources().getColor(R.color.gray_70));
            } else {
                detailFragBinding.playLogo.setColorFilter(getResources().getColor(R.color.gray_5));
            }
        } else {//video
            // Type "1" keeps playType "audio"; the play button's audio branch then opens the first
            // video for this type.
            detailFragBinding.playLogo.setImageResource(R.drawable.ic_outline_videocam_24px);
        }
        //end

        //دریافت کلیک تگ
        adapterTags.setOnClickListener(new DetailTagsAdapter.MyClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ((ChannelPage) mActivity).showMoreBaseFragment(detailModel.tags.get(position).getTaglink() + "t="
                        + detailModel.tags.get(position).getTagvalue(), "DetailTag", false);
            }
        });
        //end

        //play after open page
        if (autoPlay && detailModel != null && detailModel.items != null && detailModel.items.size() > 0) {
            detailFragBinding.playBtn.performClick();
        }
        //end

    }

    /**
     * Two favourites results drive the like and dislike UI and are tied to the view lifecycle. The
     * player model is observed with the fragment itself as owner. Each favourites handler first
     * re-enables both buttons, which the click handlers disabled while the request ran.
     */
    private void observeApi() {
        detailViewModel.favoritesResult.observe(getViewLifecycleOwner(), new Observer<FavoritesResponseModel>() {
            @Override
            public void onChanged(FavoritesResponseModel favoritesResponseModel) {
                try {
                    detailFragBinding.dislikeBtn.setEnabled(true);
                    detailFragBinding.likeBtn.setEnabled(true);
                    if (favoritesResponseModel != null) {
                        // Only the string "true" counts as accepted; any other answer shows the
                        // second message and leaves counts and icons unchanged.
                        if (favoritesResponseModel.getAccepted() != null && favoritesResponseModel.getAccepted().equals("true")) {
                            Toast.makeText(mActivity, "علاقه مندی با موفقیت ثبت شد", Toast.LENGTH_SHORT).show();
                            // The like result needs a like count to refresh both counts. The four
                            // like and dislike fields are copied into detailModel so the next
                            // click computes its status from the server's answer.
                            if (favoritesResponseModel.getLikeCnt() != null && !favoritesResponseModel.getLikeCnt().isEmpty()) {
                                detailFragBinding.likeCount.setText(AppUtils.formatCount(Long.valueOf(favoritesResponseModel.getLikeCnt())));
                                detailFragBinding.dislikeCount.setText(AppUtils.formatCount(Long.valueOf(favoritesResponseModel.getDisLikeCnt())));
                                // A switch from disliked to not disliked plays the dislike icon's
                                // reverse animation; the like icon was already set by the click.
                                if (detailModel.getIsdisliked() != null && detailModel.getIsdisliked().equals("1") && favoritesResponseModel.getIsdisliked().equals("0")) {//از dislike به like
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        AnimatedVectorDrawable anim = (AnimatedVectorDrawable) mActivity.getDrawable(R.drawable.fill_dislike_white_anim);
                                        detailFragBinding.dislikeBtn.setImageDrawable(anim);
                                        anim.start();
                                    } else {
                                        detailFragBinding.dislikeBtn.setImageResource(R.drawable.ic_dislike);
                                    }
                                }

                                detailModel.setLikeCnt(favoritesResponseModel.getLikeCnt());
                                detailModel.setDisLikeCnt(favoritesResponseModel.getDisLikeCnt());
                                detailModel.setIsliked(favoritesResponseModel.getIsliked());
                                detailModel.setIsdisliked(favoritesResponseModel.getIsdisliked());
                            } else {
                                // A result with no like count shows "0" and leaves detailModel as
                                // it was.
                                detailFragBinding.likeCount.setText("0");
                            }


                        } else {
                            Toast.makeText(mActivity, "شما قبلا اعمال نظر نموده اید", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });
        // Mirror of the like handler for the dislike request: it keys on the dislike count and
        // reverses the like icon when the server reports the item is no longer liked.
        detailViewModel.favoritesStatus.observe(getViewLifecycleOwner(), new Observer<FavoritesResponseModel>() {
            @Override
            public void onChanged(FavoritesResponseModel favoritesResponseModel) {
                try {
                    detailFragBinding.dislikeBtn.setEnabled(true);
                    detailFragBinding.likeBtn.setEnabled(true);
                    if (favoritesResponseModel != null) {
                        if (favoritesResponseModel.getAccepted() != null && favoritesResponseModel.getAccepted().equals("true")) {
                            Toast.makeText(mActivity, "علاقه مندی با موفقیت ثبت شد", Toast.LENGTH_SHORT).show();
                            if (favoritesResponseModel.getDisLikeCnt() != null && !favoritesResponseModel.getDisLikeCnt().isEmpty()) {
                                detailFragBinding.likeCount.setText(AppUtils.formatCount(Long.valueOf(favoritesResponseModel.getLikeCnt())));
                                detailFragBinding.dislikeCount.setText(AppUtils.formatCount(Long.valueOf(favoritesResponseModel.getDisLikeCnt())));
                                if (detailModel.getIsliked() != null && detailModel.getIsliked().equals("1") && favoritesResponseModel.getIsliked().equals("0")) {//از like به dislike
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        AnimatedVectorDrawable anim = (AnimatedVectorDrawable) mActivity.getDrawable(R.drawable.fill_like_white_anim);
                                        detailFragBinding.likeBtn.setImageDrawable(anim);
                                        anim.start();
                                    } else {
                                        detailFragBinding.likeBtn.setImageResource(R.drawable.ic_like);
                                    }
                                }

                                detailModel.setLikeCnt(favoritesResponseModel.getLikeCnt());
                                detailModel.setDisLikeCnt(favoritesResponseModel.getDisLikeCnt());
                                detailModel.setIsliked(favoritesResponseModel.getIsliked());
                                detailModel.setIsdisliked(favoritesResponseModel.getIsdisliked());
                            } else {
                                detailFragBinding.dislikeCount.setText("0");
                            }


                        } else {
                            Toast.makeText(mActivity, "شما قبلا اعمال نظر نموده اید", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });
        // The fragment itself, not the view lifecycle, owns this observer, so it stays registered
        // while the fragment exists.
        detailViewModel.player.observe(this, observer);
    }

    /**
     * Wires every static control; it runs once per created view, after the binding is set.
     */
    private void itemClickListener() {
        if (!hasToolbar) {
            detailFragBinding.toolbar.setVisibility(View.GONE);
        }
        // Retry shows the loader and hides the button. Online it reloads, and the observer clears
        // the message; offline it restores the button and shows the no-internet message again.
        detailFragBinding.messageLayout.findViewById(R.id.retryBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailFragBinding.messageLayout.findViewById(R.id.loader).setVisibility(View.VISIBLE);
                detailFragBinding.messageLayout.findViewById(R.id.retryBtn).setVisibility(View.GONE);
                if (AppUtils.isOnline(mActivity)) {
                    detailViewModel.loadPlayer(detailUrl);
                } else {
                    detailFragBinding.messageLayout.findViewById(R.id.loader).setVisibility(View.GONE);
                    detailFragBinding.messageLayout.findViewById(R.id.retryBtn).setVisibility(View.VISIBLE);
                    setBackgroundMessage(detailFragBinding.messageLayout, R.string.noInternet, R.drawable.offline_holder);
                }
            }
        });

        // Acts on playType. Audio resets to the first entry as a main play and lets
        // PlayerByItemTask fetch a fresh model before playback, except for type "1", which opens
        // the first video. Video opens the first video and image opens the gallery; "none" does
        // nothing.
        detailFragBinding.playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playType.equals("audio")) {
                    playlistPos = 0;
                    is_mainPlay = true;
                    if (!detailModel.getItem_TypeAv().equals("1")) {
                        PlayerByItemTask task = new PlayerByItemTask(itemId, pageType, pageId, callback);
                        task.execute();
                    } else {
                        if (detailModel.videos != null && detailModel.videos.size() > 0) {
                            ((ChannelPage) mActivity).loadPlayer(detailModel.videos.get(0).getUrlAddress(), "video");
                        }
                    }

                } else if (playType.equals("video")) {
                    if (detailModel.videos != null && detailModel.videos.size() > 0) {
                        ((ChannelPage) mActivity).loadPlayer(detailModel.videos.get(0).getUrlAddress(), "video");
                    }
                } else if (playType.equals("image")) {
                    ((ChannelPage) mActivity).showImageGallery(detailModel.getImages());
                }

            }
        });

        detailFragBinding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to the activity's back handling.
                mActivity.onBackPressed();
            }
        });

        // Comments need at least one item, because the first item's file id is sent to
        // CommentFrag. The container fades in over a changed background, and CommentFrag gets the
        // model's page id, or the activity's channelId when that is empty.
        detailFragBinding.commentLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailModel != null && detailModel.items != null && detailModel.items.size() > 0) {
                    ChannelPage channelPage = (ChannelPage) mActivity;
                    PlayerModelNew model = detailModel;
                    channelPage.applyBackgroundColor(true);
                    channelPage.commentContainer.setVisibility(View.VISIBLE);
                    channelPage.commentContainer.startAnimation(AnimationUtils.loadAnimation(channelPage, android.R.anim.fade_in));
                    CommentFrag commentFrag = (CommentFrag) channelPage.getSupportFragmentManager().findFragmentById(R.id.commentFrag);
                    if (commentFrag != null) {
                        if (model.getPageId() != null && !model.getPageId().isEmpty()) {
                            commentFrag.setParams(model.getPageId(), model.getItemid(), model.getItems().get(0).getFileID(),
                                    model.getImage(), model.getFileSendURL(), model.getCommentURL(), false);
                        } else {
                            commentFrag.setParams(channelPage.channelId, model.getItemid(), model.getItems().get(0).getFileID(),
                                    model.getImage(), model.getFileSendURL(), model.getCommentURL(), false);
                        }
                        // show the comment intro once, if any is available
                        List<IntroResponseModel> introList = channelPage.introResponses;
                        // The intro is shown while the stored flag is false and the activity holds
                        // intros of type "comment"; this listener only reads the flag.
                        if (introList != null && introList.size() > 0 && !UserPreferences.getBoolean("versionIntrocomment3.8.91")) {
                            ArrayList<IntroResponseModel> commentIntros = new ArrayList<>();
                            for (int i = 0; i < channelPage.introResponses.size(); i++) {
                                if (channelPage.introResponses.get(i).getType().equalsIgnoreCase("comment")) {
                                    commentIntros.add(channelPage.introResponses.get(i));
                                }
                            }
                            if (commentIntros.size() > 0) {
                                channelPage.showIntro(commentIntros, "comment");
                            }
                        }
                    }
                }
            }
        });

        // Acts when online and the item is not yet liked (isliked "0" or missing); an item already
        // liked does nothing. status is 1 when the item is liked or disliked, else 0; for example
        // isliked "0" and isdisliked "1" give 1. The request carries the like URL, the player's
        // durationMs and status, and both buttons stay disabled until the result handler in
        // observeApi runs.
        detailFragBinding.likeBtn.setOnClickListener(new View.OnClickListener() {//like
            @Override
            public void onClick(View view) {
                try {
                    if (AppUtils.isOnline(mActivity)) {
                        if (detailModel.getIsliked() != null && !detailModel.getIsliked().isEmpty()) {
                            if (detailModel.getIsliked().equals("0")) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    AnimatedVectorDrawable anim = (AnimatedVectorDrawable) mActivity.getDrawable(R.drawable.like_anim);
                                    detailFragBinding.likeBtn.setImageDrawable(anim);
                                    anim.start();
                                } else {
                                    detailFragBinding.likeBtn.setImageResource(R.drawable.ic_fill_like);
                                }

                                int status = 0;
                                if (detailModel.getIsliked() != null && detailModel.getIsliked().equals("1")) {
                                    status = 1;
                                }
                                if (detailModel.getIsdisliked() != null && detailModel.getIsdisliked().equals("1")) {
                                    status = 1;
                                }
                                LiveData<FavoritesResponseModel> LiveDataRes =
                                        detailViewModel.repository.loadFavoritesStatus(detailModel.getLikeURl(), String.valueOf(((ChannelPage) mActivity).durationMs), status);
                                // Routes the repository result into favoritesResult, which
                                // observeApi watches; the observer object is given the source as
                                // well.
                                detailViewModel.favoritesResult.addSource(LiveDataRes, new FavoritesSourceObserver(detailViewModel, LiveDataRes));
                                detailFragBinding.dislikeBtn.setEnabled(false);
                                detailFragBinding.likeBtn.setEnabled(false);
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                AnimatedVectorDrawable anim = (AnimatedVectorDrawable) mActivity.getDrawable(R.drawable.like_anim);
                                detailFragBinding.likeBtn.setImageDrawable(anim);
                                anim.start();
                            } else {
                                detailFragBinding.likeBtn.setImageResource(R.drawable.ic_fill_like);
                            }
                            int status = 0;
                            if (detailModel.getIsliked() != null && detailModel.getIsliked().equals("1")) {
                                status = 1;
                            }
                            if (detailModel.getIsdisliked() != null && detailModel.getIsdisliked().equals("1")) {
                                status = 1;
                            }
                            LiveData<FavoritesResponseModel> LiveDataRes =
                                    detailViewModel.repository.loadFavoritesStatus(detailModel.getLikeURl(), String.valueOf(((ChannelPage) mActivity).durationMs), status);
                            detailViewModel.favoritesResult.addSource(LiveDataRes, new FavoritesSourceObserver(detailViewModel, LiveDataRes));
                            detailFragBinding.dislikeBtn.setEnabled(false);
                            detailFragBinding.likeBtn.setEnabled(false);
                        }
                    } else {
                        Toast.makeText(mActivity, "ارتباط با اینترنت مقدور نمی باشد", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    TextBuilder.logError(e, e);
                }

            }
        });

        // Same flow as the like button, through the alternate repository call and favoritesStatus.
        // Here only the dislike button is disabled, and the result handler re-enables both.
        detailFragBinding.dislikeBtn.setOnClickListener(new View.OnClickListener() {//dislike
            @Override
            public void onClick(View view) {
                try {
                    if (AppUtils.isOnline(mActivity)) {
                        if (detailModel.getIsdisliked() != null && !detailModel.getIsdisliked().isEmpty()) {
                            if (detailModel.getIsdisliked().equals("0")) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    AnimatedVectorDrawable anim = (AnimatedVectorDrawable) mActivity.getDrawable(R.drawable.dislike_anim);
                                    detailFragBinding.dislikeBtn.setImageDrawable(anim);
                                    anim.start();
                                } else {
                                    detailFragBinding.dislikeBtn.setImageResource(R.drawable.ic_fill_dislike);
                                }
                                int status = 0;
                                if (detailModel.getIsliked() != null && detailModel.getIsliked().equals("1")) {
                                    status = 1;
                                }
                                if (detailModel.getIsdisliked() != null && detailModel.getIsdisliked().equals("1")) {
                                    status = 1;
                                }
                                LiveData<FavoritesResponseModel> LiveDataRes =
                                        detailViewModel.repository.loadFavoritesAltStatus(detailModel.getDisLikeURL(), String.valueOf(((ChannelPage) mActivity).durationMs), status);
                                detailViewModel.favoritesStatus.addSource(LiveDataRes, new FavoritesAltSourceObserver(detailViewModel, LiveDataRes));
                                detailFragBinding.dislikeBtn.setEnabled(false);
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                AnimatedVectorDrawable anim = (AnimatedVectorDrawable) mActivity.getDrawable(R.drawable.dislike_anim);
                                detailFragBinding.dislikeBtn.setImageDrawable(anim);
                                anim.start();
                            } else {
                                detailFragBinding.dislikeBtn.setImageResource(R.drawable.ic_fill_dislike);
                            }
                            int status = 0;
                            if (detailModel.getIsliked() != null && detailModel.getIsliked().equals("1")) {
                                status = 1;
                            }
                            if (detailModel.getIsdisliked() != null && detailModel.getIsdisliked().equals("1")) {
                                status = 1;
                            }
                            LiveData<FavoritesResponseModel> LiveDataRes =
                                    detailViewModel.repository.loadFavoritesAltStatus(detailModel.getDisLikeURL(), String.valueOf(((ChannelPage) mActivity).durationMs), status);
                            detailViewModel.favoritesStatus.addSource(LiveDataRes, new FavoritesAltSourceObserver(detailViewModel, LiveDataRes));
                            detailFragBinding.dislikeBtn.setEnabled(false);
                        }
                    } else {
                        Toast.makeText(mActivity, "ارتباط با اینترنت مقدور نمی باشد", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    TextBuilder.logError(e, e);
                }

            }
        });

        // Scrolls so that the scroll position equals the height of the title block, then collapses
        // the app bar. For example, scrollY 100 and height 400 scroll down by 300 over 250 ms.
        detailFragBinding.downloadLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                NestedScrollView nestedScrollView = detailFragBinding.nestedScroll;
                int headerHeightPx = detailFragBinding.detailTextLinear.getMeasuredHeight();
                nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), headerHeightPx - nestedScrollView.getScrollY(), 250);
                detailFragBinding.appBar.setExpanded(false, true);
            }
        });

        // The play count row acts as the play button, but only when there are items.
        detailFragBinding.playLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (detailModel != null && detailModel.items != null && detailModel.items.size() > 0) {
                    detailFragBinding.playBtn.performClick();
                }
            }
        });

        // Collapsing animates the height from its measured value to 240dp over 600 ms by writing
        // it on each frame. Expanding switches to WRAP_CONTENT inside a 600 ms bounds transition
        // on mainLinear. The arrow turns 180 degrees each way.
        detailFragBinding.detailArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailModel != null && detailModel.items != null) {
                    if (!is_arrowClick) {
                        is_arrowClick = true;
                        ObjectAnimator.ofFloat(detailFragBinding.detailArrow, "rotation", 180, 360).start();
                        ValueAnimator va = new ValueAnimator();
                        va.setIntValues(detailFragBinding.detailLinear.getMeasuredHeight(), (int) AppUtils.dpToPx(240));
                        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int animatedValue = (Integer) animation.getAnimatedValue();
                                detailFragBinding.detailLinear.getLayoutParams().height = animatedValue;
                                detailFragBinding.detailLinear.requestLayout();
                            }
                        });

                        va.setDuration(600);
                        va.start();
                    } else {
                        is_arrowClick = false;
                        ObjectAnimator.ofFloat(detailFragBinding.detailArrow, "rotation", 0, 180).start();
                        TransitionSet set = new TransitionSet();
                        set.setOrdering(TransitionSet.ORDERING_TOGETHER);
                        set.addTransition(new ChangeBounds().setDuration(600).setInterpolator(new LinearInterpolator()));

                        TransitionManager.beginDelayedTransition(detailFragBinding.mainLinear, set);

                        detailFragBinding.detailLinear.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        detailFragBinding.detailLinear.requestLayout();
                    }
                }
            }
        });

        // Same toggle for the playlist, with a 230dp short height; it responds only when the
        // adapter holds more than 3 items, matching the rule that hides the arrow below 4.
        detailFragBinding.playlistArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null
                        && adapter.getItemCount() > 3
                        && detailModel != null && detailModel.items != null) {
                    if (!is_playlistArrowClick) {
                        is_playlistArrowClick = true;
                        ObjectAnimator.ofFloat(detailFragBinding.playlistArrow, "rotation", 180, 360).start();
                        ValueAnimator va = new ValueAnimator();
                        va.setIntValues(detailFragBinding.recycler.getMeasuredHeight(), (int) AppUtils.dpToPx(230));
                        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int animatedValue = (Integer) animation.getAnimatedValue();
                                detailFragBinding.recycler.getLayoutParams().height = animatedValue;
                                detailFragBinding.recycler.requestLayout();
                            }
                        });

                        va.setDuration(600);
                        va.start();
                    } else {
                        is_playlistArrowClick = false;
                        ObjectAnimator.ofFloat(detailFragBinding.playlistArrow, "rotation", 0, 180).start();
                        TransitionSet set = new TransitionSet();
                        set.setOrdering(TransitionSet.ORDERING_TOGETHER);
                        set.addTransition(new ChangeBounds().setDuration(600).setInterpolator(new LinearInterpolator()));

                        TransitionManager.beginDelayedTransition(detailFragBinding.mainLinear, set);

                        detailFragBinding.recycler.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        detailFragBinding.recycler.requestLayout();
                    }
                }
            }
        });

        // Switches the description between 6 lines and 1000 lines inside a 300 ms bounds
        // transition; the view's height is what animates.
        detailFragBinding.descArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailModel != null && detailModel.items != null) {
                    if (!is_descArrowClick) {
                        is_descArrowClick = true;
                        ObjectAnimator.ofFloat(detailFragBinding.descArrow, "rotation", 180, 360).start();
                        TransitionSet set = new TransitionSet();
                        set.setOrdering(TransitionSet.ORDERING_TOGETHER);
                        set.addTransition(new ChangeBounds().setDuration(300).setInterpolator(new LinearInterpolator()));

                        TransitionManager.beginDelayedTransition(detailFragBinding.mainLinear, set);

                        detailFragBinding.itemDesc.setMaxLines(6);
                        detailFragBinding.itemDesc.requestLayout();
                    } else {
                        is_descArrowClick = false;
                        ObjectAnimator.ofFloat(detailFragBinding.descArrow, "rotation", 0, 180).start();
                        TransitionSet set = new TransitionSet();
                        set.setOrdering(TransitionSet.ORDERING_TOGETHER);
                        set.addTransition(new ChangeBounds().setDuration(300).setInterpolator(new LinearInterpolator()));

                        TransitionManager.beginDelayedTransition(detailFragBinding.mainLinear, set);

                        detailFragBinding.itemDesc.setMaxLines(1000);
                        detailFragBinding.itemDesc.requestLayout();
                    }
                }
            }
        });
    }

    /**
     * Night mode gives gray_10 and the player path gray_60. Otherwise mActivity.title is read as
     * "r,g,b"; for example "30,120,200" gives argb(210,30,120,200), about 82% opaque. Fewer than
     * three numeric parts throw.
     */
    private int getMainColor() {
        if (UserPreferences.isNightMode()) {
            return getResources().getColor(R.color.gray_10);
        } else {
            if (isFromPlayer) {
                return getResources().getColor(R.color.gray_60);
            } else {
                String[] colors = mActivity.title.split(",");
                return Color.argb(210, Integer.valueOf(colors[0]), Integer.valueOf(colors[1]), Integer.valueOf(colors[2]));
            }
        }
    }

    /**
     * Theme defaults applied before any model is loaded. asyncAverageColor later replaces these
     * colours when it finds a usable cover average.
     */
    private void initialColor() {
        if (UserPreferences.isNightMode()) {
            detailFragBinding.playBtn.setBackgroundColor(getResources().getColor(R.color.gray_80));
            detailFragBinding.headerLayout.setBackgroundColor(getResources().getColor(R.color.gray_60));
            detailFragBinding.gradientTop.getBackground().setColorFilter(getResources().getColor(R.color.gray_80), PorterDuff.Mode.SRC_ATOP);
            detailFragBinding.collapseLayout.setContentScrimColor(getResources().getColor(R.color.gray_80));

            detailFragBinding.playlistArrow.setColorFilter(getResources().getColor(R.color.gray_10));
            detailFragBinding.descArrow.setColorFilter(getResources().getColor(R.color.gray_10));
            detailFragBinding.detailArrow.setColorFilter(getResources().getColor(R.color.gray_10));

            detailFragBinding.videoLine.setBackgroundColor(getResources().getColor(R.color.gray_10));
            detailFragBinding.recomLine.setBackgroundColor(getResources().getColor(R.color.gray_10));
            detailFragBinding.partLine.setBackgroundColor(getResources().getColor(R.color.gray_10));
        } else {
            detailFragBinding.headerLayout.setBackgroundColor(getResources().getColor(R.color.gray_40));
            detailFragBinding.playBtn.setBackgroundColor(getResources().getColor(R.color.gray_60));
            detailFragBinding.gradientTop.getBackground().setColorFilter(getResources().getColor(R.color.gray_60), PorterDuff.Mode.SRC_ATOP);
            detailFragBinding.collapseLayout.setContentScrimColor(getResources().getColor(R.color.gray_60));

            detailFragBinding.playlistArrow.setColorFilter(getResources().getColor(R.color.gray_60));
            detailFragBinding.descArrow.setColorFilter(getResources().getColor(R.color.gray_60));
            detailFragBinding.detailArrow.setColorFilter(getResources().getColor(R.color.gray_60));

            detailFragBinding.videoLine.setBackgroundColor(getResources().getColor(R.color.gray_60));
            detailFragBinding.recomLine.setBackgroundColor(getResources().getColor(R.color.gray_60));
            detailFragBinding.partLine.setBackgroundColor(getResources().getColor(R.color.gray_60));
        }

    }

    /**
     * pos is the part index within the tag. The tag index and the part value are kept when the
     * span is created, so a click opens the link of the tag the span belongs to.
     */
    public class myClickableSpan extends ClickableSpan {//بایت به بایت برای کیلیک روی یک واژه در متن (مانند وب)
        /**
         * pos is the part index inside the tag; tagPos indexes detailModel's main tags; tagValue
         * is the part text used in the link.
         */
        public int pos;
        private int tagPos;
        private String tagValue;

        /**
         * Uses pos for both indexes and leaves tagValue null, so a click falls back to
         * valTotalSt[pos].
         */
        public myClickableSpan(int pos) {
            this.pos = pos;
            this.tagPos = pos;
        }

        /**
         * Used by initialParams; it always passes the part text, so those spans never read the
         * shared valTotalSt array.
         */
        private myClickableSpan(int pos, int tagPos, String tagValue) {
            this.pos = pos;
            this.tagPos = tagPos;
            this.tagValue = tagValue;
        }

        /**
         * Builds the link from the owning tag's link, "t=" and the part text, and opens it as a
         * "DetailTag" page.
         */
        @Override
        public void onClick(View tv) {
            ((ChannelPage) mActivity).showMoreBaseFragment(detailModel.getMainTags().get(tagPos).getTaglink()
                    + "t=" + (tagValue != null ? tagValue : valTotalSt[pos]), "DetailTag", false);
        }

        /**
         * super is not called, so ClickableSpan's default link colour is not applied either; the
         * span text keeps the TextView's colour.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false); // set to false to remove underline
        }
    }

    /**
     * Averages every pixel of the cover on a worker thread, then animates the page colours toward
     * that average on the main thread. Used only outside night mode.
     */
    public class asyncAverageColor extends AsyncTask<Void, Void, Void> {
        /**
         * The sums are long; a 4000x4000 white image sums 16,000,000 * 255 = 4.08e9 per channel,
         * more than an int holds.
         */
        public long redBucket = 0, greenBucket = 0, blueBucket = 0, pixelCount = 0;
        public int redColor = 0, greenColor = 0, blueColor = 0, averageColor = 0;
        public Bitmap bmp;
        /**
         * Counts channels whose average is above 210. If all three are, the cover is near white,
         * so isAverageEnable becomes false and the theme is left unchanged. For example
         * (230,220,215) is skipped and (230,220,200) is used.
         */
        public int inRange = 0;
        public boolean isAverageEnable = true;

        public asyncAverageColor(Bitmap loadedImage) {
            bmp = loadedImage;
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                if (bmp != null) {
                    Bitmap getImage = bmp;
                    // One getPixel call per pixel, so the time grows with width times height.
                    for (int y = 0; y < getImage.getHeight(); y++) {
                        for (int x = 0; x < getImage.getWidth(); x++) {
                            int c = getImage.getPixel(x, y);
                            pixelCount++;
                            redBucket += Color.red(c);
                            greenBucket += Color.green(c);
                            blueBucket += Color.blue(c);
                        }
                    }

                    // Integer division floors each average, e.g. a sum of 1000 over 3 pixels gives
                    // 333.
                    redColor = (int) (redBucket / pixelCount);
                    greenColor = (int) (greenBucket / pixelCount);
                    blueColor = (int) (blueBucket / pixelCount);

                    if (redColor > 210)
                        inRange++;
                    if (blueColor > 210)
                        inRange++;
                    if (greenColor > 210)
                        inRange++;
                    if (inRange > 2)
                        isAverageEnable = false;

                    averageColor = Color.rgb(redColor, greenColor, blueColor);
                    // Written to the fragment field from the worker thread; initialParams and
                    // onPostExecute read it later.
                    darkness = ColorUtils.calculateLuminance(averageColor);
                }
            } catch (Exception e) {
                TextBuilder.logError(e, e);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {

            super.onPostExecute(result);
            try {
                // Color.rgb always sets alpha 255, so a computed average is never 0. A 0 here
                // means the computation did not run or threw, and nothing is recoloured.
                if (averageColor != 0 && isAverageEnable) {
                    // The setDuration(200) call made before start replaces the 1000 ms given here,
                    // so the blend runs for 200 ms.
                    ValueAnimator anim = ObjectAnimator.ofFloat(0F, 1F).
                            setDuration(1000);

                    anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            try {
                                float fVal = (float) animation.getAnimatedValue();
                                // The fraction moves from 0 to 1, blending the status bar from
                                // gray_80 and the play button and top gradient from gray_60, the
                                // colours set in onViewCreated and initialColor.
                                AppUtils.blendStatusBarColor(mActivity, getResources().getColor(R.color.gray_80), averageColor, fVal);
                                detailFragBinding.playBtn.setBackgroundColor(AppUtils.blendColors(getResources().getColor(R.color.gray_60), averageColor, fVal));
                                detailFragBinding.gradientTop.getBackground().setColorFilter(AppUtils.blendColors(getResources().getColor(R.color.gray_60), averageColor, fVal), PorterDuff.Mode.SRC_ATOP);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    anim.setDuration(200).start();

                    // The collapsed toolbar scrim and the arrows and divider lines take the
                    // average at once, without animation.
                    detailFragBinding.collapseLayout.setContentScrimColor(Color.rgb(redColor, greenColor, blueColor));

                    detailFragBinding.playlistArrow.setColorFilter(averageColor);
                    detailFragBinding.descArrow.setColorFilter(averageColor);
                    detailFragBinding.detailArrow.setColorFilter(averageColor);

                    detailFragBinding.videoLine.setBackgroundColor(averageColor);
                    detailFragBinding.recomLine.setBackgroundColor(averageColor);
                    detailFragBinding.partLine.setBackgroundColor(averageColor);

                    // Outside night mode the text and logo contrast with the average: a bright
                    // cover (luminance above 0.5) gets dark gray_70, a darker one light gray_5.
                    if (!UserPreferences.isNightMode()) {
                        if (darkness > 0.5) {
                            detailFragBinding.playLogo.setColorFilter(getResources().getColor(R.color.gray_70));
                            detailFragBinding.playText.setTextColor(getResources().getColor(R.color.gray_70));
                            detailFragBinding.backBtn.setTextColor(getResources().getColor(R.color.gray_70));
                            detailFragBinding.itemTitle.setTextColor(getResources().getColor(R.color.gray_70));

                        } else {
                            detailFragBinding.playLogo.setColorFilter(getResources().getColor(R.color.gray_5));
                            detailFragBinding.playText.setTextColor(getResources().getColor(R.color.gray_5));
                            detailFragBinding.backBtn.setTextColor(getResources().getColor(R.color.gray_5));
                            detailFragBinding.itemTitle.setTextColor(getResources().getColor(R.color.gray_5));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears every in-progress download flag. Adapter items and detailModel items are matched by
     * the same index, so both lists must be in the same order. The adapter is rebuilt only when
     * something changed.
     */
    public void deleteInProgressItems() {
        boolean is_changed = false;
        if (adapter != null) {
            for (int i = 0; i < adapter.getItems().size(); i++) {
                if (adapter.getItems().get(i).getIs_in_download_progress() != null && adapter.getItems().get(i).getIs_in_download_progress()) {
                    detailModel.getItems().get(i).setIs_in_download_progress(false);
                    is_changed = true;
                }
            }
            if (is_changed) {
                adapter = new PlaylistAdapter(detailModel, -1, detailModel.type.equals("live"),
                        true, true, pageType, pageId, detailModel.getItemid(), getMainColor());
                detailFragBinding.recycler.setAdapter(adapter);
                playlistClickListener();
            }
        }
    }

    /**
     * For the item whose file key equals fileId and that is still in progress, the flag is cleared
     * and the item is marked downloaded, then the adapter is rebuilt.
     */
    public void deleteInProgressItems(String fileId) {
        boolean is_changed = false;
        if (adapter != null) {
            for (int i = 0; i < adapter.getItems().size(); i++) {
                if (adapter.getItems().get(i).getFileKey().equals(fileId) &&
                        adapter.getItems().get(i).getIs_in_download_progress() != null &&
                        adapter.getItems().get(i).getIs_in_download_progress()) {
                    detailModel.getItems().get(i).setIs_in_download_progress(false);
                    detailModel.getItems().get(i).setIs_downloaded(true);
                    is_changed = true;
                }
            }
            if (is_changed) {
                adapter = new PlaylistAdapter(detailModel, -1, detailModel.type.equals("live"),
                        true, true, pageType, pageId, detailModel.getItemid(), getMainColor());
                detailFragBinding.recycler.setAdapter(adapter);
                playlistClickListener();
            }
        }
    }

    /**
     * Moves the playlist highlight only when the given title matches this model's playlist title.
     */
    public void setChangePos(int position, String title) {
        if (detailModel != null && detailModel.getPlaylistTitle().equals(title)) {
            adapter.setChangePos(position);
        }
    }

    /**
     * The title parameter is compared with the item id, and the progress is forwarded only for
     * this page's item.
     */
    public void setProgress(int position, String title, String progress) {
        if (adapter != null && detailModel.getItemid().equals(title)) {
            adapter.setProgress(position, progress);
        }
    }

    /**
     * Only taps on the plLinear row view count. The row is highlighted and its index stored as a
     * non-main play before PlayerByItemTask fetches the model that the callback plays.
     */
    private void playlistClickListener() {
        adapter.setOnClickListener(new PlaylistAdapter.MyClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.getId() == R.id.plLinear) {

                    adapter.setChangePos(position);
                    playlistPos = position;
                    is_mainPlay = false;
                    PlayerByItemTask task = new PlayerByItemTask(itemId, pageType, pageId, callback);
                    task.execute();
                }
            }
        });
    }

    private void setOfflineBtnListener(final View loadingLayout) {
        // The offline button only asks the activity for storage permission.
        loadingLayout.findViewById(R.id.playOffline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChannelPage) mActivity).requestStoragePermission();
            }
        });
    }

    /**
     * The fade-in runs only when the layout was not yet visible; later calls just swap the text
     * and image.
     */
    private void setBackgroundMessage(View v, int text, int image) {
        if (v.getVisibility() != View.VISIBLE) {
            v.setVisibility(View.VISIBLE);
            v.startAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in));
        }
        ((TextView) v.findViewById(R.id.messageText)).setText(text);
        ((ImageView) v.findViewById(R.id.messageImage)).setImageResource(image);
    }

    /**
     * Reloads through the view model; the observer redraws the page when the new model arrives.
     */
    public void refreshDetailPage() {
        callDetailApi();
    }

    /**
     * Rebuilds the playlist from the given model when it is for the same item; this.detailModel is
     * not replaced, so index-based updates afterwards still edit the old model's items.
     */
    public void setRefreshPlaylistItems(PlayerModelNew detailModel) {
        if (this.detailModel != null && this.detailModel.getItemid().equals(detailModel.getItemid()) && adapter != null) {
            adapter = new PlaylistAdapter(detailModel, -1, detailModel.type.equals("live"),
                    true, true, pageType, pageId, detailModel.getItemid(), getMainColor());
            detailFragBinding.recycler.setAdapter(adapter);
            playlistClickListener();
        }
    }
}
