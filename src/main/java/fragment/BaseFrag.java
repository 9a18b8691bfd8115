/*
 * Builds a page from a server model: the view model fetches a page model from feedAddress, and
 * each container in it becomes an optional header row plus a list, grid, horizontal strip, GIF,
 * banner carousel or single image, appended to mainLinear in container order. onViewCreated caches
 * the binding, draws any model passed to newInstance, and registers the observer; when no model
 * was passed, the public startLoadPage must be called to make the first request. When the model's
 * infinity flag is "true", a container of type 14, 25 or 26 goes into the shared paginateRecycler,
 * and an endless scroll listener asks for further pages whose boxes observeApi appends to the
 * adapter recorded in recyclerType and containerPos. Every clickable element dispatches on a URL
 * type code to methods of the host activity, which the code casts to ChannelPage. Exceptions
 * thrown during setup or inside the observer are recorded to Firebase Crashlytics and not
 * rethrown.
 */
package fragment;

import androidx.lifecycle.ViewModelProvider;
import com.bumptech.glide.Glide;
import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.rd.animation.type.AnimationType;

import app.util.AppUtils;

import adapter.BannerAdapter;
import adapter.SquareGridAdapter;
import adapter.SquareGridWithTextAdapter;
import adapter.SquareLinearAdapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rd.PageIndicatorView;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import app.ui.binding.ProgressListBinding2;

import mvvm.utils.RtlGridLayoutManager;

import app.ui.BaseViewModelFragment;
import app.callback.ContainersBoxClickListener;
import app.viewmodel.BaseDetailsPageViewModel;
import app.config.UserPreferences;
import app.ui2.EndlessScrollListener;
import app.ui2.FontManager;

import restOptions.restModel.BaseContainersBoxModel;
import restOptions.restModel.BaseContainersModel;
import restOptions.restModel.MBaseDetailsModel;

/**
 * Specially designed for dynamic pages
 */

public class BaseFrag extends BaseViewModelFragment<ProgressListBinding2, BaseDetailsPageViewModel> {
    /**
     * Cached from the base class in onViewCreated so that the helpers and the anonymous listeners
     * below can reach the layout's views without going back through getViewDataBinding.
     */
    public ProgressListBinding2 baseFragBinding;
    /**
     * Assigned only inside getViewModel, so it stays null until the base class asks for the view
     * model; startLoadPage, the scroll listener and the retry button all depend on that call
     * having happened first.
     */
    public BaseDetailsPageViewModel baseFragViewModel;
    /**
     * Created on the first startLoadPage only; it stays null when a preloaded model is drawn,
     * which is why each hide and show below checks it for null first.
     */
    public SkeletonScreen skeletonScreen;
    public DisplayMetrics displayMetrics;
    /**
     * is_firstUse lets startLoadPage fetch only once; it is cleared by a preloaded model or by the
     * first fetch and set back to true by the retry button. hasMargin false removes the top margin
     * of contentScroll.
     */
    public boolean is_firstUse = true, hasMargin;
    /**
     * feedAddress is the request address handed to loadBaseDetails; pageTitle is forwarded with
     * every navigation call made from a click on this page.
     */
    public String feedAddress, pageTitle, pageId, pageType;
    /**
     * Latest page model, replaced by each non-null emission. Click listeners read this field when
     * they fire, not when they are created, so they always see whichever model was stored last.
     */
    public MBaseDetailsModel mBaseDetailsModel;
    /**
     * Type code ("14", "25" or "26") of the container placed in paginateRecycler; while it stays
     * empty, the append switch in observeApi matches no case and appends nothing.
     */
    public String recyclerType = "";
    /**
     * containerPos is the index of the paginated container in the page model, and each later page
     * is read at that same index. pageNum starts at 1 and is incremented before each load-more
     * request, so the first load-more asks for page 2.
     */
    public int containerPos = 0, pageNum = 1;

    /**
     * Adapters of the most recent container of each type; in infinite mode the one matching
     * recyclerType receives appended pages, and in static mode each is overwritten by any later
     * container of the same type.
     */
    public SquareLinearAdapter squareLinearAdapter;
    public SquareGridWithTextAdapter squareGridWithTextAdapter;
    public SquareGridAdapter squareGridAdapter;

    /**
     * Factory method; stores the page parameters on a new fragment
     */
    public static BaseFrag newInstance(String feedAddress,
                                       MBaseDetailsModel mBaseDetailsModel,
                                       String pageTitle,
                                       String pageType,
                                       String pageId,
                                       boolean hasMargin) {
        // Parameters are held in plain fields rather than an arguments Bundle, so they exist only
        // on this instance and are not rebuilt with a new fragment instance.
        BaseFrag baseFrag = new BaseFrag();
        baseFrag.feedAddress = feedAddress;
        baseFrag.mBaseDetailsModel = mBaseDetailsModel;
        baseFrag.pageTitle = pageTitle;
        baseFrag.pageType = pageType;
        baseFrag.pageId = pageId;
        baseFrag.hasMargin = hasMargin;
        return baseFrag;
    }

    @Override
    public int getBindingVariables() {
        // data binding variable id
        return 5;
    }

    @Override
    public int getLayoutId() {
        // The layout supplies progressFrame, contentScroll, mainLinear, paginateRecycler,
        // loaderView and loaderImage, which the rest of this class reaches through the binding.
        return R.layout.base_frag;
    }

    @Override
    public BaseDetailsPageViewModel getViewModel() {
        // ViewModelProvider(this) scopes the model to this fragment, returning the same instance
        // on repeated calls; storing it here is what makes baseFragViewModel usable elsewhere.
        baseFragViewModel = new ViewModelProvider(this).get(BaseDetailsPageViewModel.class);
        return baseFragViewModel;
    }

    @Override
    public String getPageTitle() {
        // Fixed title written as Unicode escapes; it does not use the pageTitle field passed to
        // newInstance.
        return "\u0635\u0641\u062d\u0647 \u0628\u0631\u0646\u0627\u0645\u0647";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the binding must be cached before initialParams may draw a preloaded
        // model, and the listeners and observer need the binding too. Any exception here is
        // recorded and swallowed, leaving the remaining steps undone.
        try {
            baseFragBinding = getViewDataBinding();
            initialParams();
            itemClickListener();
            observeApi();
            // The playOffline button sits inside progressFrame, next to the message text and retry
            // button.
            setOfflineBtnListener(baseFragBinding.progressFrame);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void initialParams() {
        // Resets paging so a recreated view starts counting load-more pages again from the first
        // page.
        pageNum = 1;
        displayMetrics = new DisplayMetrics();
        // The screen width in pixels taken from these metrics sizes grid items, banners and
        // ratio-based image heights throughout createBaseDetail.
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        //last created data
        if (mBaseDetailsModel != null) {
            // A preloaded model is drawn at once, and clearing is_firstUse makes startLoadPage do
            // nothing, so no request is sent for it.
            is_firstUse = false;
            createBaseDetail();
        }
        if (!hasMargin) {
            // The cast requires contentScroll's layout params to be FrameLayout params;
            // requestLayout makes the zeroed top margin take effect.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) baseFragBinding.contentScroll.getLayoutParams();
            params.topMargin = 0;
            baseFragBinding.contentScroll.requestLayout();
        }
    }

    /**
     * Public entry point for the first fetch; only the first call, or the first after a retry,
     * shows the shimmer skeleton and sends a request. It needs baseFragViewModel and the binding,
     * so it must run after onViewCreated.
     */
    public void startLoadPage() {
        if (is_firstUse) {
            is_firstUse = false;
            // shimmer skeleton over the loader image while the page loads
            ViewSkeletonScreen.Builder skeletonBuilder = new ViewSkeletonScreen.Builder(baseFragBinding.loaderImage);
            // Skeleton setup: gray base color, a shimmer layout over loaderImage, a 1500 ms sweep
            // at a 10 degree angle; show() returns the handle later hidden by observeApi and the
            // message helpers.
            skeletonBuilder.color(R.color.gray_3);
            skeletonBuilder.load(R.layout.item_skeleton_shimmer_loader);
            skeletonBuilder.shimmer(true);
            skeletonBuilder.duration(1500);
            skeletonBuilder.angle(10);
            skeletonScreen = skeletonBuilder.show();
            // Page 0 is requested for the initial load, while load-more requests use pageNum from
            // 2 upward; the result arrives through the details observer in observeApi.
            baseFragViewModel.loadBaseDetails(feedAddress, 0);
        }
    }

    /**
     * Attaches only when the current model has infinity "true". Earlier listeners are cleared
     * first, so rebuilding the page does not stack several listeners that would each increment
     * pageNum and send duplicate requests.
     */
    private void recyclerScrollListener(final GridLayoutManager manager) {
        if (mBaseDetailsModel.getInfinity() != null && mBaseDetailsModel.getInfinity().equalsIgnoreCase("true")) {
            baseFragBinding.paginateRecycler.clearOnScrollListeners();
            baseFragBinding.paginateRecycler.addOnScrollListener(new EndlessScrollListener(manager) {
                @Override
                public void onLoadMore(int current_page) {
                    // Shows the bottom loader; observeApi stops it when the next page's model
                    // arrives.
                    baseFragBinding.loaderView.setVisibility(View.VISIBLE);
                    baseFragBinding.loaderView.start();
                    // The listener's current_page argument is not used; the count lives in
                    // pageNum. Example: after the first page pageNum is 1, so the first onLoadMore
                    // requests page 2 and the next requests page 3.
                    pageNum += 1;
                    baseFragViewModel.loadBaseDetails(feedAddress, pageNum);
                }

                @Override
                public void onStopScroll() {

                }
            });
        }
    }

    /**
     * Observes with the view lifecycle owner, so the observer goes away with the view and is
     * registered again on the next onViewCreated. The lambda parameter shadows the field of the
     * same name, and this.mBaseDetailsModel names the field.
     */
    private void observeApi() {
        baseFragViewModel.details.observe(getViewLifecycleOwner(), mBaseDetailsModel -> {
            try {
                // The skeleton is hidden on every emission, whether it carries a page, an empty
                // page or nothing.
                if (skeletonScreen != null)
                    skeletonScreen.hide();
                // A non-null model is stored before branching, so the click listeners and
                // createBaseDetail read this newest page.
                if (mBaseDetailsModel != null) {
                    this.mBaseDetailsModel = mBaseDetailsModel;
                    // Append path: infinity "true" and a page number above 1. Example: pageNo "3"
                    // appends; pageNo "1", "" or null falls through to the rebuild branch. A
                    // non-numeric pageNo throws NumberFormatException, which the catch below
                    // records.
                    if (this.mBaseDetailsModel.getInfinity() != null && this.mBaseDetailsModel.getInfinity().equalsIgnoreCase("true") &&
                            (this.mBaseDetailsModel.getPageNo() != null && !this.mBaseDetailsModel.getPageNo().isEmpty() && Integer.valueOf(this.mBaseDetailsModel.getPageNo()) > 1)) {
                        // Stops the bottom loader that onLoadMore started.
                        baseFragBinding.loaderView.stop();
                        if (mBaseDetailsModel.getContainers() != null && mBaseDetailsModel.getContainers().size() > 0) {
                            // Appends the new page's boxes at containerPos to whichever adapter
                            // createBaseDetail put in paginateRecycler; if the page has fewer
                            // containers than containerPos + 1, get throws and the catch records
                            // it.
                            switch (recyclerType) {
                                case "14":
                                    squareLinearAdapter.addItems(mBaseDetailsModel.getContainers().get(containerPos).getBoxes());
                                    break;
                                case "25":
                                    squareGridWithTextAdapter.addItems(mBaseDetailsModel.getContainers().get(containerPos).getBoxes());
                                    break;
                                case "26":
                                    squareGridAdapter.addItems(mBaseDetailsModel.getContainers().get(containerPos).getBoxes());
                                    break;
                            }
                        }
                    } else {
                        // Full rebuild: existing views are removed first because createBaseDetail
                        // only adds views and never clears them itself.
                        if (mBaseDetailsModel.getContainers() != null && mBaseDetailsModel.getContainers().size() > 0) {
                            baseFragBinding.mainLinear.removeAllViews();
                            createBaseDetail();
                        } else if (mBaseDetailsModel.getContainers() != null && mBaseDetailsModel.getContainers().size() == 0 && (mBaseDetailsModel.getPageNo() == null || mBaseDetailsModel.getPageNo().isEmpty() || Integer.valueOf(mBaseDetailsModel.getPageNo()) <= 1)) {
                            // An empty container list on the first page shows the empty-state
                            // message; an empty list on a later page leaves the screen unchanged.
                            setOfflineMessage(baseFragBinding.progressFrame, R.string.emptyFiledString, R.drawable.empty_holder);
                        }
                    }
                } else {
                    // A null model is treated as a failed request and shows the generic problem
                    // message over the page.
                    setOfflineMessage(baseFragBinding.progressFrame, R.string.problemText, R.drawable.problem_holder);
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    /**
     * Appends one block of views per container to mainLinear and never removes existing ones, so
     * callers clear mainLinear before a rebuild. It requires mBaseDetailsModel with a non-null
     * container list, and every container's title and moreTitle must be non-null because isEmpty
     * is called on them.
     */
    private void createBaseDetail() {
        //hide progress
        if (baseFragBinding.progressFrame.getVisibility() == View.VISIBLE) {
            // Hides the progress and message overlay with a fade-out only when it is showing, so
            // repeated rebuilds do not replay the animation.
            baseFragBinding.progressFrame.setVisibility(View.GONE);
            baseFragBinding.progressFrame.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
        }

        LinearLayout.LayoutParams mainReIl = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // recyclerParams gives static lists full width and wrapped height; frameParams gives each
        // header row a 35 dp height; lineParams makes the divider under it 2 dp tall.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams recyclerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams textHeader = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams textTag = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) AppUtils.dpToPx(35));
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, (int) AppUtils.dpToPx(2));

        // margin_1 is 10 dp and margin_2 half of it. Example at a density of 3: margin_1 = 30 px,
        // margin_2 = 15 px, and margin_1 / 5 = 6 px, the 2 dp gap under each divider.
        int margin_1 = (int) AppUtils.dpToPx(10);
        int margin_2 = margin_1 / 2;

        // Static lists get 5 dp on the sides and 10 dp above and below; these params are shared by
        // every static list built in this call.
        recyclerParams.setMargins(margin_2, margin_1, margin_2, margin_1);
        frameParams.setMargins(0, (int) AppUtils.dpToPx(10), 0, 00);
        lineParams.setMargins(margin_1, margin_2, margin_1, margin_1 / 5);

        // A container's header is added before its content, so the on-screen order follows the
        // container list order exactly.
        for (int i = 0; i < mBaseDetailsModel.getContainers().size(); i++) {
            // A header row, divider and optional more link are built only for a non-empty title;
            // untitled containers show their content alone.
            if (!mBaseDetailsModel.getContainers().get(i).getTitle().isEmpty()) {
                FrameLayout frameLayout = new FrameLayout(mActivity);
                View lineSeprate = new View(mActivity);
                // In day mode getMainColor parses the host activity's title each time it is
                // called, here and for the more link text.
                lineSeprate.setBackgroundColor(getMainColor());
                baseFragBinding.mainLinear.addView(frameLayout, frameParams);
                baseFragBinding.mainLinear.addView(lineSeprate, lineParams);

                // textOffline shows moreTitle and is the clickable part of the header; its tag
                // holds the container index, as does the title's.
                final TextView textOffline = new TextView(mActivity);
                textOffline.setText(mBaseDetailsModel.getContainers().get(i).getMoreTitle());
                textOffline.setTextColor(getMainColor());
                textOffline.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                textOffline.setTypeface(FontManager.getInstance(mActivity).bodyFont);
                textOffline.setTag(i);

                TextView textHeaderValue = new TextView(mActivity);
                textHeaderValue.setText(mBaseDetailsModel.getContainers().get(i).getTitle());
                // Title color follows night mode: white at night, gray_70 by day; the more link
                // instead uses the same main color as the divider.
                if (UserPreferences.getNightModeState())
                    textHeaderValue.setTextColor(getResources().getColor(R.color.white));
                else
                    textHeaderValue.setTextColor(getResources().getColor(R.color.gray_70));
                textHeaderValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                textHeaderValue.setTypeface(FontManager.getInstance(mActivity).boldFont);
                textHeaderValue.setTag(i);

                // Without a moreTitle the link view is never attached to the frame, so the click
                // handler set on it below can never fire.
                if (!mBaseDetailsModel.getContainers().get(i).getMoreTitle().isEmpty())
                    frameLayout.addView(textOffline, textHeader);
                frameLayout.addView(textHeaderValue, textTag);
                textOffline.setGravity(Gravity.CENTER);
                // Gravity and margins are set on the params after addView; this works because the
                // frame keeps these same params objects. textHeader places the more link at the
                // left and textTag places the title at the right, and both objects are shared by
                // every header built in this call.
                textHeader.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                textHeader.setMargins((int) AppUtils.dpToPx(10), 0, 0, 0);

                textTag.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                textTag.setMargins(0, 0, (int) AppUtils.dpToPx(10), 0);
                textHeaderValue.setGravity(Gravity.CENTER);

                // Copy of i captured by the click listener; the container is looked up again from
                // the current model when the link is clicked.
                final int index = i;
                textOffline.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // URL type dispatch, repeated in every click handler here: "9" calls
                        // showDetailFragment, "8" showMoreBaseFragment, "-2" openUrl, "-1"
                        // showWebPage titled by the item, "10" playChannel; any other code does
                        // nothing. getMoreURLType must not be null.
                        if (mBaseDetailsModel.getContainers().get(index).getMoreURLType().equals("9")) {
                            ((ChannelPage) mActivity).showDetailFragment(false, mBaseDetailsModel.getContainers().get(index).getMoreLink(), "", pageTitle);
                        } else if (mBaseDetailsModel.getContainers().get(index).getMoreURLType().equals("8")) {
                            ((ChannelPage) mActivity).showMoreBaseFragment(mBaseDetailsModel.getContainers().get(index).getMoreLink(), pageTitle, false);
                        } else if (mBaseDetailsModel.getContainers().get(index).getMoreURLType().equals("-2")) {
                            ((ChannelPage) mActivity).openUrl(mBaseDetailsModel.getContainers().get(index).getMoreLink());
                        } else if (mBaseDetailsModel.getContainers().get(index).getMoreURLType().equals("-1")) {
                            ((ChannelPage) mActivity).showWebPage(mBaseDetailsModel.getContainers().get(index).getMoreLink(), mBaseDetailsModel.getContainers().get(index).getMoreTitle());
                        } else if (mBaseDetailsModel.getContainers().get(index).getMoreURLType().equals("10")) {
                            // Player links lacking "/ApiNew" are rewritten, e.g. "a-player/b"
                            // becomes "a-player/ApiNew/b"; a link without "-player/" is left as
                            // is. The attach id is then taken from the rewritten link.
                            String playLink = mBaseDetailsModel.getContainers().get(index).getMoreLink();
                            if (!playLink.contains("/ApiNew"))
                                playLink = playLink.replace("-player/", "-player/ApiNew/");
                            String attachId = MainWebFrag.findAttachIdFromPlayUrl(playLink);
                            ((ChannelPage) mActivity).playChannel(playLink, "", 0, attachId);
                        }
                    }
                });
            }

            // If Scroll Pagination Is Enable
            if (mBaseDetailsModel.getInfinity() != null && mBaseDetailsModel.getInfinity().equalsIgnoreCase("true")) {
                // Infinite mode: types 14, 25 and 26 all go into the single paginateRecycler, so
                // when several such containers exist the last one processed holds the recycler and
                // sets containerPos. Other container types draw only their header in this mode.
                if (mBaseDetailsModel.getContainers().get(i).getType().equals("14")) {
                    baseFragBinding.paginateRecycler.setVisibility(View.VISIBLE);
                    // A one-column grid for the list type, so all three paginated types hand a
                    // GridLayoutManager to recyclerScrollListener.
                    RtlGridLayoutManager rtlGridLayoutManager = new RtlGridLayoutManager(mActivity, 1);
                    baseFragBinding.paginateRecycler.setLayoutManager(rtlGridLayoutManager);
                    // Paginated listeners index the adapter's own items, which include appended
                    // pages, whereas the static listeners further down index the current page
                    // model instead.
                    squareLinearAdapter = new SquareLinearAdapter(new ContainersBoxClickListener() {
                        @Override
                        public void onClick(BaseContainersBoxModel baseContainersBoxModel) {
                            // The clicked box's itemPosition is used as an index into the
                            // adapter's items list, so it has to match the position within that
                            // list.
                            int pos = baseContainersBoxModel.itemPosition;
                            if (squareLinearAdapter.getItems().get(pos).getURLType().equals("9")) {
                                ((ChannelPage) mActivity).showDetailFragment(false, squareLinearAdapter.getItems().get(pos).getURL(), squareLinearAdapter.getItems().get(pos).getItemID(), pageTitle);
                            } else if (squareLinearAdapter.getItems().get(pos).getURLType().equals("8")) {
                                ((ChannelPage) mActivity).showMoreBaseFragment(squareLinearAdapter.getItems().get(pos).getURL(), pageTitle, false);
                            } else if (squareLinearAdapter.getItems().get(pos).getURLType().equals("-2")) {
                                ((ChannelPage) mActivity).openUrl(squareLinearAdapter.getItems().get(pos).getURL());
                            } else if (squareLinearAdapter.getItems().get(pos).getURLType().equals("-1")) {
                                ((ChannelPage) mActivity).showWebPage(squareLinearAdapter.getItems().get(pos).getURL(), squareLinearAdapter.getItems().get(pos).getTitle());
                            } else if (squareLinearAdapter.getItems().get(pos).getURLType().equals("10")) {
                                String playLink = squareLinearAdapter.getItems().get(pos).getURL();
                                if (!playLink.contains("/ApiNew"))
                                    playLink = playLink.replace("-player/", "-player/ApiNew/");
                                String attachId = MainWebFrag.findAttachIdFromPlayUrl(playLink);
                                ((ChannelPage) mActivity).playChannel(playLink, "", 0, attachId);
                            }
                        }
                    });
                    baseFragBinding.paginateRecycler.setAdapter(squareLinearAdapter);
                    // Boxes of the first page seed the adapter; boxes of later pages are appended
                    // by observeApi using the two fields set next.
                    squareLinearAdapter.addItems(mBaseDetailsModel.getContainers().get(i).getBoxes());
                    // Records which adapter and which container index observeApi should append
                    // later pages to.
                    this.recyclerType = "14";
                    this.containerPos = i;
                    // Attaches load-more to this recycler, after first clearing any listener left
                    // from an earlier build.
                    recyclerScrollListener(rtlGridLayoutManager);
                } else if (mBaseDetailsModel.getContainers().get(i).getType().equals("25")) {
                    baseFragBinding.paginateRecycler.setVisibility(View.VISIBLE);
                    // Two-column grid; in infinite mode the adapter gets the screen width, a null
                    // width ratio and vertical mode, unlike the static branch.
                    RtlGridLayoutManager rtlGridLayoutManager = new RtlGridLayoutManager(mActivity, 2);
                    baseFragBinding.paginateRecycler.setLayoutManager(rtlGridLayoutManager);
                    squareGridWithTextAdapter = new SquareGridWithTextAdapter(false, displayMetrics.widthPixels, null, false, new ContainersBoxClickListener() {
                        @Override
                        public void onClick(BaseContainersBoxModel baseContainersBoxModel) {
                            int pos = baseContainersBoxModel.itemPosition;
                            if (squareGridWithTextAdapter.getItems().get(pos).getURLType().equals("9")) {
                                ((ChannelPage) mActivity).showDetailFragment(false, squareGridWithTextAdapter.getItems().get(pos).getURL(), squareGridWithTextAdapter.getItems().get(pos).getItemID(), pageTitle);
                            } else if (squareGridWithTextAdapter.getItems().get(pos).getURLType().equals("8")) {
                                ((ChannelPage) mActivity).showMoreBaseFragment(squareGridWithTextAdapter.getItems().get(pos).getURL(), pageTitle, false);
                            } else if (squareGridWithTextAdapter.getItems().get(pos).getURLType().equals("-2")) {
                                ((ChannelPage) mActivity).openUrl(squareGridWithTextAdapter.getItems().get(pos).getURL());
                            } else if (squareGridWithTextAdapter.getItems().get(pos).getURLType().equals("-1")) {
                                ((ChannelPage) mActivity).showWebPage(squareGridWithTextAdapter.getItems().get(pos).getURL(), squareGridWithTextAdapter.getItems().get(pos).getTitle());
                            } else if (squareGridWithTextAdapter.getItems().get(pos).getURLType().equals("10")) {
                                String playLink = squareGridWithTextAdapter.getItems().get(pos).getURL();
                                if (!playLink.contains("/ApiNew"))
                                    playLink = playLink.replace("-player/", "-player/ApiNew/");
                                String attachId = MainWebFrag.findAttachIdFromPlayUrl(playLink);
                                ((ChannelPage) mActivity).playChannel(playLink, "", 0, attachId);
                            }
                        }
                    });
                    baseFragBinding.paginateRecycler.setAdapter(squareGridWithTextAdapter);
                    squareGridWithTextAdapter.addItems(mBaseDetailsModel.getContainers().get(i).getBoxes());
                    this.recyclerType = "25";
                    this.containerPos = i;
                    recyclerScrollListener(rtlGridLayoutManager);
                } else if (mBaseDetailsModel.getContainers().get(i).getType().equals("26")) {
                    baseFragBinding.paginateRecycler.setVisibility(View.VISIBLE);
                    // Same two-column setup as type 25, using SquareGridAdapter, whose constructor
                    // takes no fourth boolean.
                    RtlGridLayoutManager generalManager = new RtlGridLayoutManager(mActivity, 2);
                    baseFragBinding.paginateRecycler.setLayoutManager(generalManager);
                    squareGridAdapter = new SquareGridAdapter(false, displayMetrics.widthPixels, null, new ContainersBoxClickListener() {
                        @Override
                        public void onClick(BaseContainersBoxModel baseContainersBoxModel) {
                            int pos = baseContainersBoxModel.itemPosition;
                            if (squareGridAdapter.getItems().get(pos).getURLType().equals("9")) {
                                ((ChannelPage) mActivity).showDetailFragment(false, squareGridAdapter.getItems().get(pos).getURL(), squareGridAdapter.getItems().get(pos).getItemID(), pageTitle);
                            } else if (squareGridAdapter.getItems().get(pos).getURLType().equals("8")) {
                                ((ChannelPage) mActivity).showMoreBaseFragment(squareGridAdapter.getItems().get(pos).getURL(), pageTitle, false);
                            } else if (squareGridAdapter.getItems().get(pos).getURLType().equals("-2")) {
                                ((ChannelPage) mActivity).openUrl(squareGridAdapter.getItems().get(pos).getURL());
                            } else if (squareGridAdapter.getItems().get(pos).getURLType().equals("-1")) {
                                ((ChannelPage) mActivity).showWebPage(squareGridAdapter.getItems().get(pos).getURL(), squareGridAdapter.getItems().get(pos).getTitle());
                            } else if (squareGridAdapter.getItems().get(pos).getURLType().equals("10")) {
                                String playLink = squareGridAdapter.getItems().get(pos).getURL();
                                if (!playLink.contains("/ApiNew"))
                                    playLink = playLink.replace("-player/", "-player/ApiNew/");
                                String attachId = MainWebFrag.findAttachIdFromPlayUrl(playLink);
                                ((ChannelPage) mActivity).playChannel(playLink, "", 0, attachId);
                            }
                        }
                    });
                    baseFragBinding.paginateRecycler.setAdapter(squareGridAdapter);
                    squareGridAdapter.addItems(mBaseDetailsModel.getContainers().get(i).getBoxes());
                    this.recyclerType = "26";
                    this.containerPos = i;
                    recyclerScrollListener(generalManager);
                }
            }
            // Static Pagination Normal Enable
            else {
                // Static mode: a new RecyclerView per container, with nested scrolling disabled so
                // the list does not run its own nested scroll inside contentScroll.
                RecyclerView recyclerView = new RecyclerView(mActivity);
                recyclerView.setNestedScrollingEnabled(false);
                // Type 14: vertical one-column list added with the shared recyclerParams margins.
                if (mBaseDetailsModel.getContainers().get(i).getType().equals("14")) {
                    baseFragBinding.mainLinear.addView(recyclerView, recyclerParams);
                    recyclerView.setLayoutManager(new RtlGridLayoutManager(mActivity, 1));
                    final int index = i;
                    squareLinearAdapter = new SquareLinearAdapter(new ContainersBoxClickListener() {
                        @Override
                        public void onClick(BaseContainersBoxModel baseContainersBoxModel) {
                            int pos = baseContainersBoxModel.itemPosition;
                            // Static listeners look the box up in the current model by container
                            // index and position rather than in the adapter.
                            if (mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getURLType().equals("9")) {
                                ((ChannelPage) mActivity).showDetailFragment(false, mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getURL(), mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getItemID(), pageTitle);
                            } else if (mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getURLType().equals("8")) {
                                ((ChannelPage) mActivity).showMoreBaseFragment(mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getURL(), pageTitle, false);
                            } else if (mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getURLType().equals("-2")) {
                                ((ChannelPage) mActivity).openUrl(mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getURL());
                            } else if (mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getURLType().equals("-1")) {
                                ((ChannelPage) mActivity).showWebPage(mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getURL(), mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getTitle());
                            } else if (mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getURLType().equals("10")) {
                                String playLink = mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getURL();
                                if (!playLink.contains("/ApiNew"))
                                    playLink = playLink.replace("-player/", "-player/ApiNew/");
                                String attachId = MainWebFrag.findAttachIdFromPlayUrl(playLink);
                                ((ChannelPage) mActivity).playChannel(playLink, "", 0, attachId);
                            }
                        }
                    });
                    recyclerView.setAdapter(squareLinearAdapter);
                    squareLinearAdapter.addItems(mBaseDetailsModel.getContainers().get(i).getBoxes());
                } else if (mBaseDetailsModel.getContainers().get(i).getType().equals("25")) {
                    // isHorizontal "1" gives a horizontal strip using a LinearLayoutManager with
                    // reverseLayout true, so item order runs opposite to the layout direction; any
                    // other value or null gives a two-column grid.
                    boolean isHorizontal = false;
                    if (mBaseDetailsModel.getContainers().get(i).getIsHorizontal() != null && mBaseDetailsModel.getContainers().get(i).getIsHorizontal().equalsIgnoreCase("1")) {
                        isHorizontal = true;
                        // The strip gets its own params with no margins, whereas grid mode uses
                        // recyclerParams with 5 dp and 10 dp margins.
                        LinearLayout.LayoutParams horizontalParam = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        baseFragBinding.mainLinear.addView(recyclerView, horizontalParam);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, true));
                    } else {
                        baseFragBinding.mainLinear.addView(recyclerView, recyclerParams);
                        recyclerView.setLayoutManager(new RtlGridLayoutManager(mActivity, 2));
                    }
                    final int index = i;
                    // Unlike infinite mode, the adapter here receives the horizontal flag and the
                    // container's item width ratio along with the screen width.
                    squareGridWithTextAdapter = new SquareGridWithTextAdapter(isHorizontal, displayMetrics.widthPixels, mBaseDetailsModel.getContainers().get(i).getItemWidthRatio(), false, new ContainersBoxClickListener() {
                        @Override
                        public void onClick(BaseContainersBoxModel baseContainersBoxModel) {
                            int pos = baseContainersBoxModel.itemPosition;
                            if (mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getURLType().equals("9")) {
                                ((ChannelPage) mActivity).showDetailFragment(false, mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getURL(), mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getItemID(), pageTitle);
                            } else if (mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getURLType().equals("8")) {
                                ((ChannelPage) mActivity).showMoreBaseFragment(mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getURL(), pageTitle, false);
                            } else if (mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getURLType().equals("-2")) {
                                ((ChannelPage) mActivity).openUrl(mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getURL());
                            } else if (mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getURLType().equals("-1")) {
                                ((ChannelPage) mActivity).showWebPage(mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getURL(), mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getTitle());
                            } else if (mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getURLType().equals("10")) {
                                String playLink = mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getURL();
                                if (!playLink.contains("/ApiNew"))
                                    playLink = playLink.replace("-player/", "-player/ApiNew/");
                                String attachId = MainWebFrag.findAttachIdFromPlayUrl(playLink);
                                ((ChannelPage) mActivity).playChannel(playLink, "", 0, attachId);
                            }
                        }
                    });
                    recyclerView.setAdapter(squareGridWithTextAdapter);
                    squareGridWithTextAdapter.addItems(mBaseDetailsModel.getContainers().get(i).getBoxes());
                } else if (mBaseDetailsModel.getContainers().get(i).getType().equals("26")) {
                    // Type 26 makes the same horizontal-or-grid choice as type 25, with
                    // SquareGridAdapter.
                    boolean isHorizontal = false;
                    if (mBaseDetailsModel.getContainers().get(i).getIsHorizontal() != null && mBaseDetailsModel.getContainers().get(i).getIsHorizontal().equalsIgnoreCase("1")) {
                        isHorizontal = true;
                        LinearLayout.LayoutParams horizontalParam = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        baseFragBinding.mainLinear.addView(recyclerView, horizontalParam);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, true));
                    } else {
                        baseFragBinding.mainLinear.addView(recyclerView, recyclerParams);
                        recyclerView.setLayoutManager(new RtlGridLayoutManager(mActivity, 2));
                    }
                    final int index = i;
                    squareGridAdapter = new SquareGridAdapter(isHorizontal, displayMetrics.widthPixels, mBaseDetailsModel.getContainers().get(i).getItemWidthRatio(), new ContainersBoxClickListener() {
                        @Override
                        public void onClick(BaseContainersBoxModel baseContainersBoxModel) {
                            int pos = baseContainersBoxModel.itemPosition;
                            if (mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getURLType().equals("9")) {
                                ((ChannelPage) mActivity).showDetailFragment(false, mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getURL(), mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getItemID(), pageTitle);
                            } else if (mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getURLType().equals("8")) {
                                ((ChannelPage) mActivity).showMoreBaseFragment(mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getURL(), pageTitle, false);
                            } else if (mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getURLType().equals("-2")) {
                                ((ChannelPage) mActivity).openUrl(mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getURL());
                            } else if (mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getURLType().equals("-1")) {
                                ((ChannelPage) mActivity).showWebPage(mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getURL(), mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getTitle());
                            } else if (mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getURLType().equals("10")) {
                                String playLink = mBaseDetailsModel.getContainers().get(index).getBoxes().get(pos).getURL();
                                if (!playLink.contains("/ApiNew"))
                                    playLink = playLink.replace("-player/", "-player/ApiNew/");
                                String attachId = MainWebFrag.findAttachIdFromPlayUrl(playLink);
                                ((ChannelPage) mActivity).playChannel(playLink, "", 0, attachId);
                            }
                        }
                    });
                    recyclerView.setAdapter(squareGridAdapter);
                    squareGridAdapter.addItems(mBaseDetailsModel.getContainers().get(i).getBoxes());
                } else if (mBaseDetailsModel.getContainers().get(i).getType().equals("41")) {
                    // Type 41 image block: a container with no boxes draws nothing beyond its
                    // header, and only the first box is shown unless a carousel is built.
                    if (mBaseDetailsModel.getContainers().get(i).getBoxes().size() > 0) {
                        int height;
                        // Height from a "w,h" ratio: screenWidth * h / w. Example: 1080 px and
                        // "16,9" give 9720 / 16 = 607 px by integer division. Any other part count
                        // or a null ratio falls back to 120 dp; a non-numeric part or a zero w
                        // throws and is caught by the outer handler.
                        if (mBaseDetailsModel.getContainers().get(i).getRatio() != null) {
                            String[] split = mBaseDetailsModel.getContainers().get(i).getRatio().split(",");
                            if (split.length == 2) {
                                height = displayMetrics.widthPixels * Integer.valueOf(split[1]) / Integer.valueOf(split[0]);
                            } else {
                                height = (int) AppUtils.dpToPx(120);
                            }
                        } else {
                            height = (int) AppUtils.dpToPx(120);
                        }
                        LinearLayout.LayoutParams im_l = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                        // index is captured for the click listeners, which read the first box of
                        // this container again when tapped.
                        final int index = i;
                        //if is gif
                        if (mBaseDetailsModel.getContainers().get(i).getBoxes().get(0).getIsGif() != null &&
                                mBaseDetailsModel.getContainers().get(i).getBoxes().get(0).getIsGif().equalsIgnoreCase("1")) {
                            // GIF case: first box only, 10 dp on the sides and bottom, 15 dp on
                            // top; margin_1 * 3 / 2 at 30 px gives 45 px.
                            im_l.setMargins(margin_1, margin_1 * 3 / 2, margin_1, margin_1);
                            ImageView gif_img = new ImageView(mActivity);
                            // The GIF goes into a plain ImageView, while the single still image
                            // below uses a rounded view with 3 dp corners.
                            baseFragBinding.mainLinear.addView(gif_img, im_l);
                            // load the image as an animated gif
                            Glide.with(mActivity).asGif().load(mBaseDetailsModel.getContainers().get(i).getBoxes().get(0).getImage()).into(gif_img);
                            // Tapping the GIF dispatches the first box's URL type in the same way
                            // as the header links.
                            gif_img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mBaseDetailsModel.getContainers().get(index).getBoxes().get(0).getURLType().equals("9")) {
                                        ((ChannelPage) mActivity).showDetailFragment(false, mBaseDetailsModel.getContainers().get(index).getBoxes().get(0).getURL(), mBaseDetailsModel.getContainers().get(index).getBoxes().get(0).getItemID(), pageTitle);
                                    } else if (mBaseDetailsModel.getContainers().get(index).getBoxes().get(0).getURLType().equals("8")) {
                                        ((ChannelPage) mActivity).showMoreBaseFragment(mBaseDetailsModel.getContainers().get(index).getBoxes().get(0).getURL(), pageTitle, false);
                                    } else if (mBaseDetailsModel.getContainers().get(index).getBoxes().get(0).getURLType().equals("-2")) {
                                        ((ChannelPage) mActivity).openUrl(mBaseDetailsModel.getContainers().get(index).getBoxes().get(0).getURL());
                                    } else if (mBaseDetailsModel.getContainers().get(index).getBoxes().get(0).getURLType().equals("-1")) {
                                        ((ChannelPage) mActivity).showWebPage(mBaseDetailsModel.getContainers().get(index).getBoxes().get(0).getURL(), mBaseDetailsModel.getContainers().get(index).getBoxes().get(0).getTitle());
                                    } else if (mBaseDetailsModel.getContainers().get(index).getBoxes().get(0).getURLType().equals("10")) {
                                        String playLink = mBaseDetailsModel.getContainers().get(index).getBoxes().get(0).getURL();
                                        if (!playLink.contains("/ApiNew"))
                                            playLink = playLink.replace("-player/", "-player/ApiNew/");
                                        String attachId = MainWebFrag.findAttachIdFromPlayUrl(playLink);
                                        ((ChannelPage) mActivity).playChannel(playLink, "", 0, attachId);
                                    }
                                }
                            });
                        } else {
                            //create banner if box size > 1
                            if (mBaseDetailsModel.getContainers().get(i).getBoxes().size() > 1) {
                                // Carousel for two or more boxes: a horizontal, reversed
                                // RecyclerView inside a frame sized by im_l, with a page indicator
                                // drawn over it.
                                FrameLayout frameLayout = new FrameLayout(mActivity);
                                RecyclerView bannerRecycler = new RecyclerView(mActivity);
                                LinearLayoutManager llm = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, true);
                                bannerRecycler.setLayoutManager(llm);
                                baseFragBinding.mainLinear.addView(frameLayout, im_l);
                                // BannerAdapter hands the clicked box itself to this handler, so
                                // it is read directly rather than looked up by position.
                                bannerRecycler.setAdapter(new BannerAdapter(displayMetrics.widthPixels, mBaseDetailsModel.getContainers().get(i).getBoxes(), new ContainersBoxClickListener() {
                                    @Override
                                    public void onClick(BaseContainersBoxModel baseContainersBoxModel) {
                                        if (baseContainersBoxModel.getURLType().equals("9")) {
                                            ((ChannelPage) mActivity).showDetailFragment(false, baseContainersBoxModel.getURL(), baseContainersBoxModel.getItemID(), pageTitle);
                                        } else if (baseContainersBoxModel.getURLType().equals("8")) {
                                            ((ChannelPage) mActivity).showMoreBaseFragment(baseContainersBoxModel.getURL(), pageTitle, false);
                                        } else if (baseContainersBoxModel.getURLType().equals("-2")) {
                                            ((ChannelPage) mActivity).openUrl(baseContainersBoxModel.getURL());
                                        } else if (baseContainersBoxModel.getURLType().equals("-1")) {
                                            ((ChannelPage) mActivity).showWebPage(baseContainersBoxModel.getURL(), baseContainersBoxModel.getTitle());
                                        } else if (baseContainersBoxModel.getURLType().equals("10")) {
                                            String playLink = baseContainersBoxModel.getURL();
                                            if (!playLink.contains("/ApiNew"))
                                                playLink = playLink.replace("-player/", "-player/ApiNew/");
                                            String attachId = MainWebFrag.findAttachIdFromPlayUrl(playLink);
                                            ((ChannelPage) mActivity).playChannel(playLink, "", 0, attachId);
                                        }
                                    }
                                }));
                                // count is captured by the scroll listener below to mirror
                                // positions for the indicator.
                                int count = mBaseDetailsModel.getContainers().get(i).getBoxes().size();
                                // PagerSnapHelper makes each swipe settle on one banner, so the
                                // completely visible position is meaningful once scrolling stops.
                                PagerSnapHelper snapHelper = new PagerSnapHelper();
                                snapHelper.attachToRecyclerView(bannerRecycler);
                                FrameLayout.LayoutParams rv_l = new FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                // The 9 dp bottom margin leaves a strip below the banners where
                                // the bottom-centred indicator sits.
                                rv_l.bottomMargin = (int) AppUtils.dpToPx(9);
                                frameLayout.addView(bannerRecycler, rv_l);
                                final PageIndicatorView pageIndicatorView = new PageIndicatorView(mActivity);
                                pageIndicatorView.setAnimationType(AnimationType.THIN_WORM);
                                pageIndicatorView.setCount(count);
                                pageIndicatorView.setRadius(5);
                                pageIndicatorView.setStrokeWidth(1);
                                // The indicator starts on its last dot because positions are
                                // mirrored as count - 1 - position; for position 0 that is count -
                                // 1.
                                pageIndicatorView.setSelected(count - 1);
                                pageIndicatorView.setSelectedColor(getResources().getColor(R.color.material_red_900));
                                pageIndicatorView.setUnselectedColor(getResources().getColor(R.color.grey_40));
                                FrameLayout.LayoutParams pi_l = new FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                pi_l.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                                frameLayout.addView(pageIndicatorView, pi_l);
                                bannerRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                    @Override
                                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                        super.onScrollStateChanged(recyclerView, newState);
                                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                            // When scrolling stops, the fully visible position is
                                            // mirrored. Example: 4 banners with position 1 visible
                                            // select dot 4 - 1 - 1 = 2. If no item is fully
                                            // visible the finder returns -1 and n becomes count.
                                            int n = count - 1 - llm.findFirstCompletelyVisibleItemPosition();
                                            pageIndicatorView.setSelection(n);
                                        }
                                    }
                                });
                            } else {
                                // Single image: a rounded view with 3 dp corners and the same
                                // margins as the GIF case.
                                im_l.setMargins(margin_1, margin_1 * 3 / 2, margin_1, margin_1);
                                RoundedImageView banner_img = new RoundedImageView(mActivity);
                                baseFragBinding.mainLinear.addView(banner_img, im_l);
                                banner_img.setCornerRadius(AppUtils.dpToPx(3));
                                // Loaded through Universal Image Loader's loadImage, which binds
                                // to no view, so the bitmap is set by hand in onLoadingComplete;
                                // the other callbacks only write to the log.
                                ImageLoader.getInstance().loadImage(mBaseDetailsModel.getContainers().get(i).getBoxes().get(0).getImage(), new ImageLoadingListener() {
                                    @Override
                                    public void onLoadingStarted(String imageUri, View view) {
                                        Log.d("devTTT", "start");
                                    }

                                    @Override
                                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                        Log.d("devTTT", "failed");
                                    }

                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                        banner_img.setImageBitmap(loadedImage);
                                        Log.d("devTTT", "complete");
                                    }

                                    @Override
                                    public void onLoadingCancelled(String imageUri, View view) {
                                        Log.d("devTTT", "cancel");
                                    }
                                });
                                // Tapping the single image dispatches the first box's URL type,
                                // read again from the current model.
                                banner_img.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mBaseDetailsModel.getContainers().get(index).getBoxes().get(0).getURLType().equals("9")) {
                                            ((ChannelPage) mActivity).showDetailFragment(false, mBaseDetailsModel.getContainers().get(index).getBoxes().get(0).getURL(), mBaseDetailsModel.getContainers().get(index).getBoxes().get(0).getItemID(), pageTitle);
                                        } else if (mBaseDetailsModel.getContainers().get(index).getBoxes().get(0).getURLType().equals("8")) {
                                            ((ChannelPage) mActivity).showMoreBaseFragment(mBaseDetailsModel.getContainers().get(index).getBoxes().get(0).getURL(), pageTitle, false);
                                        } else if (mBaseDetailsModel.getContainers().get(index).getBoxes().get(0).getURLType().equals("-2")) {
                                            ((ChannelPage) mActivity).openUrl(mBaseDetailsModel.getContainers().get(index).getBoxes().get(0).getURL());
                                        } else if (mBaseDetailsModel.getContainers().get(index).getBoxes().get(0).getURLType().equals("-1")) {
                                            ((ChannelPage) mActivity).showWebPage(mBaseDetailsModel.getContainers().get(index).getBoxes().get(0).getURL(), mBaseDetailsModel.getContainers().get(index).getBoxes().get(0).getTitle());
                                        } else if (mBaseDetailsModel.getContainers().get(index).getBoxes().get(0).getURLType().equals("10")) {
                                            String playLink = mBaseDetailsModel.getContainers().get(index).getBoxes().get(0).getURL();
                                            if (!playLink.contains("/ApiNew"))
                                                playLink = playLink.replace("-player/", "-player/ApiNew/");
                                            String attachId = MainWebFrag.findAttachIdFromPlayUrl(playLink);
                                            ((ChannelPage) mActivity).playChannel(playLink, "", 0, attachId);
                                        }
                                    }
                                });
                            }

                        }
                    }
                }
            }
        }
        // Scrolls back to the top after every build so a rebuilt page is not left at the previous
        // scroll offset.
        baseFragBinding.contentScroll.scrollTo(0, 0);
    }

    /**
     * Retry button in progressFrame: it first shows the loader and hides itself, then either
     * refetches or, when offline, restores itself and shows the no-internet message.
     */
    private void itemClickListener() {
        baseFragBinding.progressFrame.findViewById(R.id.retryBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseFragBinding.progressFrame.findViewById(R.id.loader).setVisibility(View.VISIBLE);
                baseFragBinding.progressFrame.findViewById(R.id.retryBtn).setVisibility(View.GONE);
                if (AppUtils.isNetworkConnected(mActivity)) {
                    // Resetting is_firstUse and pageNum and clearing mainLinear lets the next
                    // emission rebuild from scratch; the skeleton is shown again only if
                    // startLoadPage created it earlier.
                    is_firstUse = true;
                    pageNum = 1;
                    baseFragBinding.mainLinear.removeAllViews();
                    if (skeletonScreen != null) skeletonScreen.show();
                    // Page 0 is requested, as in startLoadPage, and the result goes through the
                    // observer in observeApi.
                    baseFragViewModel.loadBaseDetails(feedAddress, 0);
                } else {
                    // When AppUtils.isNetworkConnected returns false, the retry button comes back and the noInternet
                    // message is shown.
                    baseFragBinding.progressFrame.findViewById(R.id.retryBtn).setVisibility(View.VISIBLE);
                    baseFragBinding.progressFrame.findViewById(R.id.loader).setVisibility(View.GONE);
                    setBackgroundMessage(baseFragBinding.progressFrame, R.string.noInternet, R.drawable.offline_holder);
                }
            }
        });
    }

    /**
     * Hides the skeleton, fades the overlay in only if it was hidden, then sets its text and
     * image; parentView must contain messageText and messageImage.
     */
    private void setBackgroundMessage(View parentView, int textResource, int imageResourse) {
        if (skeletonScreen != null) skeletonScreen.hide();
        if (parentView.getVisibility() != View.VISIBLE) {
            parentView.setVisibility(View.VISIBLE);
            parentView.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
        }
        ((TextView) parentView.findViewById(R.id.messageText)).setText(textResource);
        ((ImageView) parentView.findViewById(R.id.messageImage)).setImageResource(imageResourse);
    }

    /**
     * Used by observeApi for the empty and problem states; it matches setBackgroundMessage except
     * that mActivity supplies the animation context.
     */
    private void setOfflineMessage(View parentView, int textResource, int imageResourse) {
        if (skeletonScreen != null) skeletonScreen.hide();
        if (parentView.getVisibility() != View.VISIBLE) {
            parentView.setVisibility(View.VISIBLE);
            parentView.startAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in));
        }

        ((TextView) parentView.findViewById(R.id.messageText)).setText(textResource);
        ((ImageView) parentView.findViewById(R.id.messageImage)).setImageResource(imageResourse);
    }

    /**
     * The offline button asks the host activity for storage permission, which requires mActivity
     * to be a ChannelPage.
     */
    private void setOfflineBtnListener(View view) {
        view.findViewById(R.id.playOffline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChannelPage) mActivity).requestStoragePermission();
            }
        });
    }

    /**
     * Night mode uses gray_10; day mode builds a color from mActivity.title, which must be "r,g,b"
     * in decimal. Example: "200,30,60" gives ARGB(210, 200, 30, 60), alpha 210 of 255. Fewer than
     * three parts or a non-number throws, ending the build that called it.
     */
    private int getMainColor() {
        int color;
        if (UserPreferences.getNightModeState())
            color = getResources().getColor(R.color.gray_10);
        else {
            String[] split = mActivity.title.split(",");
            color = Color.argb(210, Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
        }
        return color;
    }

}
