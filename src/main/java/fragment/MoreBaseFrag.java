/*
 * Shows one page of server-described sections built at runtime from a details model, and handles
 * paging, empty and error states and navigation from taps. A page is either handed in through
 * newInstance, and then initialParams builds it at once, or it arrives on the view model's details
 * LiveData after startLoadPage or a retry requests page 1. For each delivery, the observer in
 * observeApi chooses one of four outcomes: show an empty message, append a later page's boxes to
 * the paginated recycler, rebuild every section through createBaseDetail, or show a problem
 * message. createBaseDetail turns each container into an optional header plus a list, grid,
 * horizontal strip, banner pager or single image, and records which adapter takes appended pages.
 * Taps are dispatched on a URL type string to the host ChannelPage or to a nested instance of this
 * fragment.
 */
package fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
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
import adapter.ProgramAdapter;
import adapter.SquareGridAdapter;
import adapter.SquareGridWithTextAdapter;
import adapter.SquareLinearAdapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseViewModelFragment;
import app.viewmodel.BaseDetailsViewModel;
import app.callback.ContainersBoxClickListener;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rd.PageIndicatorView;

import app.config.UserPreferences;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.List;

import mvvm.utils.RtlGridLayoutManager;

import restOptions.restModel.BaseContainersBoxModel;
import restOptions.restModel.MBaseDetailsModel;
import restOptions.restModel.ProgramModel;

import app.ui.binding.PaginatedPageBinding;

import app.ui2.EndlessScrollListener;
import app.ui2.FontManager;

/**
 * Keeps its page state in public fields shared by the lifecycle callbacks, the LiveData observer
 * and the click and scroll listeners made in createBaseDetail; those listeners read the fields
 * when they fire, not when they are created.
 */
public class MoreBaseFrag extends BaseViewModelFragment<PaginatedPageBinding, BaseDetailsViewModel> {

    /**
     * Feed address sent to loadBaseDetails for page 1 and for every later page; nothing in this
     * class changes it after newInstance.
     */
    public String feedAddress;
    public PaginatedPageBinding baseFragBinding;
    public BaseDetailsViewModel baseFragViewModel;
    /**
     * Model of the page on screen. newInstance may set it before the view exists, each observed
     * delivery replaces it except appended pages, and click listeners read it at tap time.
     */
    public MBaseDetailsModel mBaseDetailsModel;
    public ProgramAdapter adapter;
    public List<ProgramModel> programModelList = new ArrayList<>();
    public ProgListFrag progListFrag;
    /**
     * Guards startLoadPage so the first request is made once. It is false when a model was handed
     * in or after that first request, and a retry with network sets it back to true.
     */
    public boolean is_firstUse = true;
    public String pageTitle;
    /**
     * Number of the last page requested. It starts at 1, initialParams and retry reset it to 1,
     * and each load-more from the endless scroll listener raises it by one.
     */
    public int pageNum = 1;
    /**
     * Type code ("14", "25" or "26") of the container whose adapter receives appended pages. While
     * it is empty, the switch in observeApi matches no case and appended boxes are dropped.
     */
    public String recyclerType = "";
    /**
     * Index of that same container; appended pages take their boxes from the container at this
     * index of the new response.
     */
    public int containerPos = 0;
    public SkeletonScreen skeletonScreen;
    /**
     * Filled once in initialParams; its widthPixels sizes adapter items and banner heights.
     */
    public DisplayMetrics displayMetrics;
    public SquareLinearAdapter squareLinearAdapter;
    public SquareGridAdapter squareGridAdapter;
    public SquareGridWithTextAdapter squareGridWithTextAdapter;
    /**
     * When true, the header title comes from the pageTitle passed in rather than from the model.
     */
    public boolean isFromSearch;

    /**
     * Builds the fragment by assigning its fields directly; nothing is put in a Bundle, so these
     * values exist only on this object. Pass a model to have it drawn in initialParams without a
     * request, or null to wait for startLoadPage.
     */
    public static MoreBaseFrag newInstance(String feedAddress, MBaseDetailsModel mBaseDetailsModel, String pageTitle, boolean isFromSearch) {

        MoreBaseFrag frag = new MoreBaseFrag();
        frag.feedAddress = feedAddress;
        frag.mBaseDetailsModel = mBaseDetailsModel;
        frag.pageTitle = pageTitle;
        frag.isFromSearch = isFromSearch;
        return frag;
    }

    @Override
    public String getPageTitle() {
        // Returns a fixed string, whatever content is loaded.
        return "صفحه برنامه";
    }

    @Override
    public int getBindingVariables() {
        return 31;
    }

    @Override
    public int getLayoutId() {
        return R.layout.more_base_frag;
    }

    @Override
    public BaseDetailsViewModel getViewModel() {
        // Scoped to this fragment, so each instance, including a nested one from startBaseFrag,
        // gets its own view model and its own details LiveData. The result is also kept in
        // baseFragViewModel for the observer, retry and load-more code.
        baseFragViewModel = new ViewModelProvider(this).get(BaseDetailsViewModel.class);
        return baseFragViewModel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The steps run in order inside one try. initialParams must come first because it creates
        // skeletonScreen, which the observer, retry and message code show or hide, and it measures
        // the display. Any exception, for example from a colour string that does not parse, is
        // recorded to Crashlytics and skips the steps after it.
        try {
            baseFragBinding = getViewDataBinding();

            initialParams();
            initialColor();
            itemClickListener();
            observeApi();
            // The offline button casts mActivity to ChannelPage, as every navigation listener in
            // this class does, so the host activity must be a ChannelPage.
            setOfflineBtnListener(baseFragBinding.messageLayout);

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Prepares the state the rest of the class reads: it shows the shimmer skeleton, resets
     * paging, hides the back button, measures the display, and draws the page at once when a model
     * was handed in.
     */
    private void initialParams() {
        ////////build shimmer skeleton over skeletonImage
        ViewSkeletonScreen.Builder skeletonBuilder = new ViewSkeletonScreen.Builder(baseFragBinding.loaderImage);
        skeletonBuilder.color(R.color.gray_3);
        skeletonBuilder.load(R.layout.item_skeleton_shimmer_loader);
        skeletonBuilder.shimmer(true);
        skeletonBuilder.duration(1500);
        skeletonBuilder.angle(10);
        // show() both displays the skeleton and returns the handle kept in skeletonScreen. Later
        // hide() calls from the observer or setOfflineMessage remove it, and retry shows it again.
        skeletonScreen = skeletonBuilder.show();

        pageNum = 1;

        // Stays hidden until createBaseDetail or the empty-search branch in observeApi shows it.
        baseFragBinding.backBtn.setVisibility(View.GONE);

        displayMetrics = new DisplayMetrics();
        // Must run before createBaseDetail, which reads widthPixels for adapters and banner
        // heights.
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // A handed-in model is drawn now, and is_firstUse turns false so that startLoadPage will
        // not also request page 1.
        if (mBaseDetailsModel != null) {
            is_firstUse = false;
            createBaseDetail();
        }
    }

    /**
     * Sets the page background to a fixed grey in night mode. Otherwise it uses the colour parsed
     * from mActivity.title at alpha 230, or a fixed green when that title is null or empty.
     */
    private void initialColor() {

        if (UserPreferences.getNightModeState()) {

            baseFragBinding.frameLayout.setBackgroundColor(getResources().getColor(R.color.gray_80));

        } else {
            /////////set base color
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                baseFragBinding.frameLayout.setBackgroundColor(getResources().getColor(R.color.gray_60));
            } else {
                baseFragBinding.frameLayout.setBackgroundColor(getResources().getColor(R.color.white));
            }

            ////////set main color
            if (mActivity.title != null && !mActivity.title.isEmpty()) {

                // mActivity.title is read as three comma-separated decimal parts, red, green and
                // blue; for "0,128,255" the background becomes argb(230, 0, 128, 255). Fewer than
                // three parts or a part that is not a number throws, and the exception reaches the
                // catch in onViewCreated.
                String[] mColor = mActivity.title.split(",");

                baseFragBinding.frameLayout.setBackgroundColor(Color.argb(230,
                        Integer.valueOf(mColor[0]), Integer.valueOf(mColor[1]), Integer.valueOf(mColor[2])));
            } else {
                baseFragBinding.frameLayout.setBackgroundColor(getResources().getColor(R.color.material_green_800));
            }
        }
    }

    /**
     * Wires the retry button inside messageLayout and the back button that delegates to the
     * activity.
     */
    private void itemClickListener() {

        baseFragBinding.messageLayout.findViewById(R.id.retryBtn).setOnClickListener(view -> {

            // The retry button swaps for the loader at once; when there is no network, the else
            // branch swaps them back.
            baseFragBinding.messageLayout.findViewById(R.id.retryBtn).setVisibility(View.GONE);
            baseFragBinding.messageLayout.findViewById(R.id.loader).setVisibility(View.VISIBLE);

            if (AppUtils.isNetworkConnected(mActivity)) {
                // With a network, retry starts over: is_firstUse and pageNum are reset, the
                // skeleton is shown, all built sections are removed from mainLinear, and page 1 is
                // requested again. The result arrives through the observer in observeApi.
                is_firstUse = true;
                pageNum = 1;
                skeletonScreen.show();
                baseFragBinding.mainLinear.removeAllViews();
                baseFragViewModel.loadBaseDetails(feedAddress, 1);

            } else {

                baseFragBinding.messageLayout.findViewById(R.id.retryBtn).setVisibility(View.VISIBLE);
                baseFragBinding.messageLayout.findViewById(R.id.loader).setVisibility(View.GONE);
                // setOfflineMessage also hides the skeleton and leaves the retry button visible,
                // so the layout is ready for another attempt.
                setOfflineMessage(baseFragBinding.messageLayout, R.string.noInternet, R.drawable.offline_holder);
            }
        });

        baseFragBinding.backBtn.setOnClickListener(view -> mActivity.onBackPressed());
    }

    /**
     * Registers the one observer that turns every delivered model into screen state.
     */
    private void observeApi() {

        // Observed with the view lifecycle owner, so deliveries stop when the view is destroyed; a
        // new view calls observeApi again from onViewCreated and registers afresh.
        baseFragViewModel.details.observe(getViewLifecycleOwner(), new Observer<MBaseDetailsModel>() {
            @Override
            public void onChanged(MBaseDetailsModel baseDetailsModel) {

                try {

                    // The skeleton is hidden on every delivery, null or not, before any branch
                    // runs.
                    skeletonScreen.hide();

                    if (baseDetailsModel != null) {

                        // The field is replaced on every delivery. The click listeners in
                        // createBaseDetail read this field when tapped, so an appended page puts
                        // the previous model back in the branch below.
                        MBaseDetailsModel previousModel = mBaseDetailsModel;
                        mBaseDetailsModel = baseDetailsModel;

                        // Empty-search case: a page-1 response with exactly one container holding
                        // zero boxes shows the empty-search message and builds nothing. The back
                        // button is shown so the user can leave.
                        if (pageNum == 1 && mBaseDetailsModel.getContainers() != null
                                && mBaseDetailsModel.getContainers().size() == 1
                                && mBaseDetailsModel.getContainers().get(0).getBoxes() != null
                                && mBaseDetailsModel.getContainers().get(0).getBoxes().size() == 0) {
                            /////empty search result
                            setOfflineMessage(baseFragBinding.messageLayout, R.string.emptySearchString, R.drawable.empty_holder);

                            // Same title rule as createBaseDetail: the passed title for searches,
                            // the model's page title otherwise.
                            if (isFromSearch) {
                                baseFragBinding.itemTitle.setText(pageTitle);
                            } else {
                                baseFragBinding.itemTitle.setText(mBaseDetailsModel.getPageTitle());
                            }

                            baseFragBinding.backBtn.setVisibility(View.VISIBLE);

                        } else if (mBaseDetailsModel.getInfinity() != null && mBaseDetailsModel.getInfinity().equalsIgnoreCase("true")
                                && mBaseDetailsModel.getPageNo() != null && !mBaseDetailsModel.getPageNo().isEmpty()
                                && Integer.valueOf(mBaseDetailsModel.getPageNo()) > 1) {
                            // Append case: infinity is "true" (any letter case) and pageNo parses
                            // above 1, for example "3". The loader started in onLoadMore is
                            // stopped first. A pageNo that is not a number makes Integer.valueOf
                            // throw, and the catch below records it.
                            baseFragBinding.loaderProgress.stop();
                            mBaseDetailsModel = previousModel;

                            //////////load more data
                            if (baseDetailsModel.getContainers() != null && baseDetailsModel.getContainers().size() > 0) {
                                ////////////add item to recycler
                                switch (recyclerType) {
                                    // The new page's boxes at containerPos go to the adapter
                                    // chosen by recyclerType. For example, after a type "25"
                                    // container at index 2 was built, the boxes of container 2 in
                                    // the response are added to squareGridWithTextAdapter. If the
                                    // response has fewer than containerPos + 1 containers, get
                                    // throws and the catch records it.
                                    case "14": //linear
                                        squareLinearAdapter.addItems(baseDetailsModel.getContainers().get(containerPos).getBoxes());
                                        break;

                                    case "25": //grid 2 items with text
                                        squareGridWithTextAdapter.addItems(baseDetailsModel.getContainers().get(containerPos).getBoxes());
                                        break;

                                    case "26": //grid 2 items
                                        squareGridAdapter.addItems(baseDetailsModel.getContainers().get(containerPos).getBoxes());
                                        break;
                                }
                            }

                        } else if (mBaseDetailsModel.getContainers() != null && mBaseDetailsModel.getContainers().size() > 0) {
                            // Reached for page-1 responses and for any response whose infinity is
                            // not "true" or whose pageNo is not above 1. createBaseDetail only
                            // appends to mainLinear, so the sections built before, by initialParams
                            // or an earlier delivery, are removed first.
                            baseFragBinding.mainLinear.removeAllViews();
                            // createBaseDetail reads mBaseDetailsModel, which now holds this
                            // delivery.
                            createBaseDetail();

                        } else if (mBaseDetailsModel.getContainers() != null && mBaseDetailsModel.getContainers().size() == 0
                                && (mBaseDetailsModel.getPageNo() == null || mBaseDetailsModel.getPageNo().isEmpty()
                                || Integer.valueOf(mBaseDetailsModel.getPageNo()) <= 1)) {
                            /////empty
                            setOfflineMessage(baseFragBinding.messageLayout, R.string.emptyFiledString, R.drawable.empty_holder);
                        }

                    } else { //problem during api load
                        // A null delivery shows the problem message and the retry button. An empty
                        // container list on page 1, or with no page number, gets the empty message
                        // above. Null containers, or an empty later page, change nothing on
                        // screen.
                        setOfflineMessage(baseFragBinding.messageLayout, R.string.problemText, R.drawable.problem_holder);
                    }

                } catch (Exception e) {
                    // An exception while handling a delivery, such as an out-of-range containerPos
                    // or a bad pageNo, is recorded; any views changed before it stay as they are.
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });
    }

    /**
     * Builds every section of mBaseDetailsModel by appending views to mainLinear, or, for paged
     * containers, by filling the shared paginateRecycler; it never clears mainLinear itself. It
     * needs mBaseDetailsModel and its container list to be non-null and displayMetrics to be
     * measured.
     */
    private void createBaseDetail() {
        baseFragBinding.backBtn.setVisibility(View.VISIBLE);

        // The message layout fades out only if it is showing, so building after an error or empty
        // state replaces that state with content.
        if (baseFragBinding.messageLayout.getVisibility() == View.VISIBLE) {
            baseFragBinding.messageLayout.setVisibility(View.GONE);
            baseFragBinding.messageLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
        }

        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        LinearLayout.LayoutParams llParamsLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // recyclerParams is shared by every list and grid added in the loop, so the margins set
        // below apply to all of them.
        LinearLayout.LayoutParams recyclerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        FrameLayout.LayoutParams frameParamsMoreTitle = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        FrameLayout.LayoutParams frameParamsTitle = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        // Each header row is 40 dp tall and the divider under it 2 dp; these two param objects are
        // reused for every header.
        LinearLayout.LayoutParams frameLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) AppUtils.dpToPx(40.0F));

        LinearLayout.LayoutParams dividerLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) AppUtils.dpToPx(2.0F));

        if (isFromSearch) {
            baseFragBinding.itemTitle.setText(pageTitle);

        } else {
            baseFragBinding.itemTitle.setText(mBaseDetailsModel.getPageTitle());
        }

        /////set margin
        int marginItem = (int) AppUtils.dpToPx(10.0F);
        // marginItem is 10 dp: lists get it above and below, headers only above.
        recyclerParams.setMargins(0, marginItem, 0, marginItem );
        frameLayoutParams.setMargins(0, marginItem, 0, 0);
        // Divider margins are 10 dp at the sides, half of marginItem above and a fifth below, in
        // integer pixels; if dpToPx(10) returns 30, that is 15 above and 6 below.
        dividerLP.setMargins(marginItem, marginItem / 2, marginItem, marginItem / 5);

        // One pass per container, in list order. Each pass adds an optional header and then its
        // body, so sections appear on screen in container order.
        for (int p = 0; p < mBaseDetailsModel.getContainers().size(); p++) {

            // A header is added only for a non-empty title: a 40 dp frame with the title on the
            // right and, when moreTitle is non-empty, a tappable moreTitle on the left, followed
            // by a divider in the main colour.
            if (mBaseDetailsModel.getContainers().get(p).getTitle().isEmpty() == false) {
                ///////////add header container
                FrameLayout frameLayout = new FrameLayout(mActivity);
                View view = new View(mActivity);
                view.setBackgroundColor(getMainColor());

                baseFragBinding.mainLinear.addView(frameLayout, frameLayoutParams);
                baseFragBinding.mainLinear.addView(view, dividerLP);

                ////////create moreTitle textView for current part
                TextView moreTitleTextView = new TextView(mActivity);
                moreTitleTextView.setText(mBaseDetailsModel.getContainers().get(p).getMoreTitle());
                moreTitleTextView.setTextColor(getMainColor());
                moreTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                moreTitleTextView.setTypeface(FontManager.getInstance(mActivity).bodyFont);
                // Both text views are tagged with the container index p.
                moreTitleTextView.setTag(p);

                ////////create title textView for current part
                TextView titleTextView = new TextView(mActivity);
                titleTextView.setText(mBaseDetailsModel.getContainers().get(p).getTitle());

                if (UserPreferences.getNightModeState()) {
                    titleTextView.setTextColor(getResources().getColor(R.color.white));
                } else {
                    titleTextView.setTextColor(getResources().getColor(R.color.gray_70));
                }

                titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                titleTextView.setTypeface(FontManager.getInstance(mActivity).boldFont);
                titleTextView.setTag(p);

                if (mBaseDetailsModel.getContainers().get(p).getMoreTitle().isEmpty() == false) {
                    ////add moreTitle textView to header frame
                    frameLayout.addView(moreTitleTextView, frameParamsMoreTitle);
                }

                frameLayout.addView(titleTextView, frameParamsTitle);

                ////////set params
                moreTitleTextView.setGravity(Gravity.CENTER);
                // These param objects are the ones passed to addView and are shared by all
                // headers, so every header gets the same placement. moreTitle sits left with a 10
                // dp start margin, and the title sits right with a 10 dp end margin.
                frameParamsMoreTitle.gravity = (Gravity.LEFT | Gravity.CENTER_VERTICAL);
                frameParamsMoreTitle.setMarginStart((int) AppUtils.dpToPx(10.0F));

                frameParamsTitle.gravity = (Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                frameParamsTitle.setMargins(0, 0, (int) AppUtils.dpToPx(10.0F), 0);

                titleTextView.setGravity(Gravity.CENTER);

                ////////set listener
                final int capturedIndex = p;
                // The click listener uses capturedIndex, a final copy of p. On tap, the
                // container's moreURLType picks the action: "9" opens the detail fragment, "8"
                // opens a nested page via startBaseFrag, "-2" calls openUrl, "-1" opens an in-app
                // web page titled with moreTitle, and "10" plays a channel. Any other value does
                // nothing.
                moreTitleTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (mBaseDetailsModel.getContainers().get(capturedIndex).getMoreURLType().equals("9")) {
                            ((ChannelPage) mActivity).showDetailFragment(false,
                                    mBaseDetailsModel.getContainers().get(capturedIndex).getMoreLink(), "", pageTitle);

                        } else if (mBaseDetailsModel.getContainers().get(capturedIndex).getMoreURLType().equals("8")) {
                            startBaseFrag(mBaseDetailsModel.getContainers().get(capturedIndex).getMoreLink(), pageTitle);

                        } else if (mBaseDetailsModel.getContainers().get(capturedIndex).getMoreURLType().equals("-2")) {
                            ////open url in out
                            ((ChannelPage) mActivity).openUrl(mBaseDetailsModel.getContainers().get(capturedIndex).getMoreLink());

                        } else if (mBaseDetailsModel.getContainers().get(capturedIndex).getMoreURLType().equals("-1")) {
                            ////open url in app
                            ((ChannelPage) mActivity).showWebPage(
                                    mBaseDetailsModel.getContainers().get(capturedIndex).getMoreLink(),
                                    mBaseDetailsModel.getContainers().get(capturedIndex).getMoreTitle());

                        } else if (mBaseDetailsModel.getContainers().get(capturedIndex).getMoreURLType().equals("10")) {//channel play

                            // For type "10", the link is rewritten to the ApiNew form unless it
                            // already contains "/ApiNew"; "a-player/5" becomes
                            // "a-player/ApiNew/5". String.replace changes every "-player/" and
                            // leaves a link without one unchanged. The attach id is then taken
                            // from the rewritten link.
                            String link = mBaseDetailsModel.getContainers().get(capturedIndex).getMoreLink();
                            if (link.contains("/ApiNew") == false) {
                                link = link.replace("-player/", "-player/ApiNew/");
                            }
                            String attachId = MainWebFrag.findAttachIdFromPlayUrl(link);
                            ((ChannelPage) mActivity).playChannel(link, "", 0, attachId);
                        }
                    }
                });
            }
            ///////////add containers
            if (mBaseDetailsModel.getInfinity() != null && mBaseDetailsModel.getInfinity().equalsIgnoreCase("true")) {
                ////////load more containers with recycler
                if (mBaseDetailsModel.getContainers().get(p).getType().equals("14")) { //linear
                    // In infinite mode, every container of type 14, 25 or 26 reuses the single
                    // paginateRecycler from the layout instead of a new view. Each one replaces
                    // its layout manager and adapter, so the last such container in the list is
                    // the one shown.
                    baseFragBinding.paginateRecycler.setVisibility(View.VISIBLE);

                    int spanCount = 1;
                    // One column makes the grid manager act as a vertical list; the manager is
                    // passed to recyclerScrollListener, whose parameter is a GridLayoutManager.
                    RtlGridLayoutManager layoutManager = new RtlGridLayoutManager(mActivity, spanCount);
                    baseFragBinding.paginateRecycler.setLayoutManager(layoutManager);

                    // Infinite listeners look up the tapped box in the adapter's own list by
                    // boxModel.itemPosition, because appended pages exist only in the adapter and
                    // not in mBaseDetailsModel. Dispatch uses the same five URLType codes as the
                    // header, and "9" also passes the item id.
                    squareLinearAdapter = new SquareLinearAdapter(new ContainersBoxClickListener() {
                        @Override
                        public void onClick(BaseContainersBoxModel boxModel) {
                            ////////set box click listener
                            int pos = boxModel.itemPosition;

                            if (squareLinearAdapter.getItems().get(pos).getURLType().equals("9")) {
                                ((ChannelPage) mActivity).showDetailFragment(false, squareLinearAdapter.getItems().get(pos).getURL(),
                                        squareLinearAdapter.getItems().get(pos).getItemID(), pageTitle);

                            } else if (squareLinearAdapter.getItems().get(pos).getURLType().equals("8")) {
                                startBaseFrag(squareLinearAdapter.getItems().get(pos).getURL(), pageTitle);

                            } else if (squareLinearAdapter.getItems().get(pos).getURLType().equals("-2")) {
                                ////open url in out
                                ((ChannelPage) mActivity).openUrl(squareLinearAdapter.getItems().get(pos).getURL());

                            } else if (squareLinearAdapter.getItems().get(pos).getURLType().equals("-1")) {
                                ////open url in app
                                ((ChannelPage) mActivity).showWebPage(squareLinearAdapter.getItems().get(pos).getURL(),
                                        squareLinearAdapter.getItems().get(pos).getTitle());

                            } else if (squareLinearAdapter.getItems().get(pos).getURLType().equals("10")) {//channel play

                                // Same ApiNew rewrite as in the header listener, applied to the
                                // box URL.
                                String link = squareLinearAdapter.getItems().get(pos).getURL();
                                if (link.contains("/ApiNew") == false) {
                                    link = link.replace("-player/", "-player/ApiNew/");
                                }
                                String attachId = MainWebFrag.findAttachIdFromPlayUrl(link);
                                ((ChannelPage) mActivity).playChannel(link, "", 0, attachId);
                            }
                        }
                    });
                    baseFragBinding.paginateRecycler.setAdapter(squareLinearAdapter);

                    /////////////add item to recycler
                    squareLinearAdapter.addItems(mBaseDetailsModel.getContainers().get(p).getBoxes());

                    //////set type of recycler
                    recyclerType = "14";
                    // recyclerType and containerPos tell observeApi where to send appended pages;
                    // recyclerScrollListener then starts paging with this layout manager.
                    containerPos = p;

                    ////////////add listener to containers recycler
                    recyclerScrollListener(layoutManager);

                } else if (mBaseDetailsModel.getContainers().get(p).getType().equals("25")) {//grid 2 item with text
                    // Like type 14 but with two columns and SquareGridWithTextAdapter; here the
                    // adapter is never horizontal and gets null instead of a width ratio.
                    baseFragBinding.paginateRecycler.setVisibility(View.VISIBLE);

                    int spanCount = 2;
                    RtlGridLayoutManager layoutManager = new RtlGridLayoutManager(mActivity, spanCount);
                    baseFragBinding.paginateRecycler.setLayoutManager(layoutManager);

                    squareGridWithTextAdapter = new SquareGridWithTextAdapter(false,
                            displayMetrics.widthPixels, null, false,
                            new ContainersBoxClickListener() {
                                @Override
                                public void onClick(BaseContainersBoxModel boxModel) {
                                    ////////set box click listener
                                    int pos = boxModel.itemPosition;

                                    // Same dispatch as the type 14 listener, reading this
                                    // adapter's items.
                                    if (squareGridWithTextAdapter.getItems().get(pos).getURLType().equals("9")) {
                                        ((ChannelPage) mActivity).showDetailFragment(false, squareGridWithTextAdapter.getItems().get(pos).getURL(),
                                                squareGridWithTextAdapter.getItems().get(pos).getItemID(), pageTitle);

                                    } else if (squareGridWithTextAdapter.getItems().get(pos).getURLType().equals("8")) {
                                        startBaseFrag(squareGridWithTextAdapter.getItems().get(pos).getURL(), pageTitle);

                                    } else if (squareGridWithTextAdapter.getItems().get(pos).getURLType().equals("-2")) {
                                        ////open url in out
                                        ((ChannelPage) mActivity).openUrl(squareGridWithTextAdapter.getItems().get(pos).getURL());

                                    } else if (squareGridWithTextAdapter.getItems().get(pos).getURLType().equals("-1")) {
                                        ////open url in app
                                        ((ChannelPage) mActivity).showWebPage(squareGridWithTextAdapter.getItems().get(pos).getURL(),
                                                squareGridWithTextAdapter.getItems().get(pos).getTitle());

                                    } else if (squareGridWithTextAdapter.getItems().get(pos).getURLType().equals("10")) {//channel play

                                        String link = squareGridWithTextAdapter.getItems().get(pos).getURL();
                                        if (link.contains("/ApiNew") == false) {
                                            link = link.replace("-player/", "-player/ApiNew/");
                                        }
                                        String attachId = MainWebFrag.findAttachIdFromPlayUrl(link);
                                        ((ChannelPage) mActivity).playChannel(link, "", 0, attachId);
                                    }
                                }
                            });
                    baseFragBinding.paginateRecycler.setAdapter(squareGridWithTextAdapter);

                    /////////////add item to recycler
                    squareGridWithTextAdapter.addItems(mBaseDetailsModel.getContainers().get(p).getBoxes());

                    //////set type of recycler
                    recyclerType = "25";
                    containerPos = p;

                    ////////////add listener to containers recycler
                    recyclerScrollListener(layoutManager);

                } else if (mBaseDetailsModel.getContainers().get(p).getType().equals("26")) {//grid 2 item
                    // Two columns with SquareGridAdapter, otherwise set up as the two branches
                    // above.
                    baseFragBinding.paginateRecycler.setVisibility(View.VISIBLE);

                    int spanCount = 2;
                    RtlGridLayoutManager layoutManager = new RtlGridLayoutManager(mActivity, spanCount);
                    baseFragBinding.paginateRecycler.setLayoutManager(layoutManager);

                    squareGridAdapter = new SquareGridAdapter(false,
                            displayMetrics.widthPixels, null,
                            new ContainersBoxClickListener() {
                                @Override
                                public void onClick(BaseContainersBoxModel boxModel) {
                                    ////////set box click listener
                                    int pos = boxModel.itemPosition;

                                    // Same dispatch again, reading squareGridAdapter's items so
                                    // appended boxes resolve too.
                                    if (squareGridAdapter.getItems().get(pos).getURLType().equals("9")) {
                                        ((ChannelPage) mActivity).showDetailFragment(false, squareGridAdapter.getItems().get(pos).getURL(),
                                                squareGridAdapter.getItems().get(pos).getItemID(), pageTitle);

                                    } else if (squareGridAdapter.getItems().get(pos).getURLType().equals("8")) {
                                        startBaseFrag(squareGridAdapter.getItems().get(pos).getURL(), pageTitle);

                                    } else if (squareGridAdapter.getItems().get(pos).getURLType().equals("-2")) {
                                        ////open url in out
                                        ((ChannelPage) mActivity).openUrl(squareGridAdapter.getItems().get(pos).getURL());

                                    } else if (squareGridAdapter.getItems().get(pos).getURLType().equals("-1")) {
                                        ////open url in app
                                        ((ChannelPage) mActivity).showWebPage(squareGridAdapter.getItems().get(pos).getURL(),
                                                squareGridAdapter.getItems().get(pos).getTitle());

                                    } else if (squareGridAdapter.getItems().get(pos).getURLType().equals("10")) {//channel play

                                        String link = squareGridAdapter.getItems().get(pos).getURL();
                                        if (link.contains("/ApiNew") == false) {
                                            link = link.replace("-player/", "-player/ApiNew/");
                                        }
                                        String attachId = MainWebFrag.findAttachIdFromPlayUrl(link);
                                        ((ChannelPage) mActivity).playChannel(link, "", 0, attachId);
                                    }
                                }
                            });
                    baseFragBinding.paginateRecycler.setAdapter(squareGridAdapter);

                    /////////////add item to recycler
                    squareGridAdapter.addItems(mBaseDetailsModel.getContainers().get(p).getBoxes());

                    //////set type of recycler
                    recyclerType = "26";
                    containerPos = p;

                    ////////////add listener to containers recycler
                    recyclerScrollListener(layoutManager);
                }

            } else {
                //////////single containers without more load
                RecyclerView recyclerView = new RecyclerView(mActivity);
                // Outside infinite mode, each container gets its own RecyclerView inside
                // mainLinear, with nested scrolling turned off. A view made for a type that no
                // branch below matches is never added.
                recyclerView.setNestedScrollingEnabled(false);

                if (mBaseDetailsModel.getContainers().get(p).getType().equals("14")) {//linear
                    baseFragBinding.mainLinear.addView(recyclerView, recyclerParams);

                    int spanCount = 1;
                    recyclerView.setLayoutManager(new RtlGridLayoutManager(mActivity, spanCount));

                    final int capturedIndex = p;
                    // The adapter is stored in squareLinearAdapter as well as set on the view,
                    // overwriting the field for each such container. This listener finds the box
                    // in mBaseDetailsModel through capturedIndex and the box position.
                    recyclerView.setAdapter(squareLinearAdapter = new SquareLinearAdapter(new ContainersBoxClickListener() {
                        @Override
                        public void onClick(BaseContainersBoxModel boxModel) {
                            ////////set box click listener
                            int pos = boxModel.itemPosition;

                            if (mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getURLType().equals("9")) {
                                ((ChannelPage) mActivity).showDetailFragment(false,
                                        mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getURL(),
                                        mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getItemID(), pageTitle);

                            } else if (mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getURLType().equals("8")) {
                                startBaseFrag(mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getURL(), pageTitle);

                            } else if (mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getURLType().equals("-2")) {
                                ////open url in out
                                ((ChannelPage) mActivity).openUrl(mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getURL());

                            } else if (mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getURLType().equals("-1")) {
                                ////open url in app
                                ((ChannelPage) mActivity).showWebPage(mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getURL(),
                                        mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getTitle());

                            } else if (mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getURLType().equals("10")) {//channel play

                                // Same ApiNew rewrite before playing.
                                String link = mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getURL();
                                if (link.contains("/ApiNew") == false) {
                                    link = link.replace("-player/", "-player/ApiNew/");
                                }
                                String attachId = MainWebFrag.findAttachIdFromPlayUrl(link);
                                ((ChannelPage) mActivity).playChannel(link, "", 0, attachId);
                            }
                        }
                    }));

                    squareLinearAdapter.addItems(mBaseDetailsModel.getContainers().get(p).getBoxes());

                    //////set type of recycler
                    recyclerType = "14";
                    // recyclerType and containerPos are set outside infinite mode too, but nothing
                    // pages, because recyclerScrollListener is not called here.
                    containerPos = p;

                } else if (mBaseDetailsModel.getContainers().get(p).getType().equals("25")) {//grid 2 item with text

                    /////set horizontal list or grid
                    if (mBaseDetailsModel.getContainers().get(p).getIsHorizontal() != null &&
                            mBaseDetailsModel.getContainers().get(p).getIsHorizontal().equalsIgnoreCase("1")) {
                        // An isHorizontal of "1" makes a wrap-height strip whose horizontal
                        // manager uses reverse layout, so the first box sits at the right edge.
                        // Otherwise the boxes form a two-column grid under recyclerParams.
                        llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        baseFragBinding.mainLinear.addView(recyclerView, llParams);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, true));
                    } else {
                        baseFragBinding.mainLinear.addView(recyclerView, recyclerParams);
                        recyclerView.setLayoutManager(new RtlGridLayoutManager(mActivity, 2));
                    }

                    final int capturedIndex = p;
                    // The adapter receives the same horizontal flag, the screen width and the
                    // container's itemWidthRatio, which it uses to size its items.
                    recyclerView.setAdapter(squareGridWithTextAdapter = new SquareGridWithTextAdapter(
                            (mBaseDetailsModel.getContainers().get(p).getIsHorizontal() != null &&
                                    mBaseDetailsModel.getContainers().get(p).getIsHorizontal().equalsIgnoreCase("1")),
                            displayMetrics.widthPixels, mBaseDetailsModel.getContainers().get(p).getItemWidthRatio(), false,
                            new ContainersBoxClickListener() {
                                @Override
                                public void onClick(BaseContainersBoxModel boxModel) {
                                    ////////set box click listener
                                    int pos = boxModel.itemPosition;
                                    if (mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getURLType().equals("9")) {
                                        ((ChannelPage) mActivity).showDetailFragment(false,
                                                mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getURL(),
                                                mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getItemID(), pageTitle);

                                    } else if (mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getURLType().equals("8")) {
                                        startBaseFrag(mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getURL(), pageTitle);

                                    } else if (mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getURLType().equals("-2")) {
                                        ////open url in out
                                        ((ChannelPage) mActivity).openUrl(mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getURL());

                                    } else if (mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getURLType().equals("-1")) {
                                        ////open url in app
                                        ((ChannelPage) mActivity).showWebPage(mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getURL(),
                                                mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getTitle());
                                    } else if (mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getURLType().equals("10")) {//channel play

                                        // Same ApiNew rewrite before playing.
                                        String link = mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getURL();
                                        if (link.contains("/ApiNew") == false) {
                                            link = link.replace("-player/", "-player/ApiNew/");
                                        }
                                        String attachId = MainWebFrag.findAttachIdFromPlayUrl(link);
                                        ((ChannelPage) mActivity).playChannel(link, "", 0, attachId);
                                    }
                                }
                            }));

                    /////////////add item to recycler
                    squareGridWithTextAdapter.addItems(mBaseDetailsModel.getContainers().get(p).getBoxes());

                    //////set type of recycler
                    recyclerType = "25";
                    containerPos = p;

                } else if (mBaseDetailsModel.getContainers().get(p).getType().equals("26")) {//grid 2 item

                    /////set horizontal list or grid
                    if (mBaseDetailsModel.getContainers().get(p).getIsHorizontal() != null &&
                            mBaseDetailsModel.getContainers().get(p).getIsHorizontal().equalsIgnoreCase("1")) {
                        // Same horizontal-or-grid choice as type 25, with SquareGridAdapter.
                        llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        baseFragBinding.mainLinear.addView(recyclerView, llParams);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, true));
                    } else {
                        baseFragBinding.mainLinear.addView(recyclerView, recyclerParams);
                        recyclerView.setLayoutManager(new RtlGridLayoutManager(mActivity, 2));
                    }

                    final int capturedIndex = p;
                    recyclerView.setAdapter(squareGridAdapter = new SquareGridAdapter(
                            (mBaseDetailsModel.getContainers().get(p).getIsHorizontal() != null &&
                                    mBaseDetailsModel.getContainers().get(p).getIsHorizontal().equalsIgnoreCase("1")),
                            displayMetrics.widthPixels, mBaseDetailsModel.getContainers().get(p).getItemWidthRatio(),
                            new ContainersBoxClickListener() {
                                @Override
                                public void onClick(BaseContainersBoxModel boxModel) {
                                    ////////set box click listener
                                    int pos = boxModel.itemPosition;
                                    if (mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getURLType().equals("9")) {
                                        ((ChannelPage) mActivity).showDetailFragment(false,
                                                mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getURL(),
                                                mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getItemID(), pageTitle);

                                    } else if (mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getURLType().equals("8")) {
                                        startBaseFrag(mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getURL(), pageTitle);

                                    } else if (mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getURLType().equals("-2")) {
                                        ////open url in out
                                        ((ChannelPage) mActivity).openUrl(mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getURL());

                                    } else if (mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getURLType().equals("-1")) {
                                        ////open url in app
                                        ((ChannelPage) mActivity).showWebPage(mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getURL(),
                                                mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getTitle());
                                    } else if (mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getURLType().equals("10")) {//channel play

                                        // Same ApiNew rewrite before playing.
                                        String link = mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(pos).getURL();
                                        if (link.contains("/ApiNew") == false) {
                                            link = link.replace("-player/", "-player/ApiNew/");
                                        }
                                        String attachId = MainWebFrag.findAttachIdFromPlayUrl(link);
                                        ((ChannelPage) mActivity).playChannel(link, "", 0, attachId);
                                    }
                                }
                            }));

                    /////////////add item to recycler
                    squareGridAdapter.addItems(mBaseDetailsModel.getContainers().get(p).getBoxes());

                    //////set type of recycler
                    recyclerType = "26";
                    containerPos = p;

                } else if (mBaseDetailsModel.getContainers().get(p).getType().equals("41")) {//banner

                    // A banner needs at least one box; an empty banner container adds nothing
                    // beyond its header.
                    if (mBaseDetailsModel.getContainers().get(p).getBoxes().size() > 0) {

                        int height;

                        // The ratio is read as "width,height", and height = screen width * height
                        // part / width part in integer math. For a 1080 px screen and "16,9": 1080
                        // * 9 = 9720, and 9720 / 16 = 607 px. A missing ratio, or one without
                        // exactly two parts, falls back to 120 dp. A part that is not a number, or
                        // a width part of 0, throws.
                        if (mBaseDetailsModel.getContainers().get(p).getRatio() != null) {
                            String[] sizes = mBaseDetailsModel.getContainers().get(p).getRatio().split(",");
                            if (sizes.length == 2) {
                                ///////if both is available
                                height = displayMetrics.widthPixels * Integer.valueOf(sizes[1]) / Integer.valueOf(sizes[0]);
                            } else {//if not correct set default height
                                height = (int) AppUtils.dpToPx(120.0F);
                            }

                        } else {//if not available set default height
                            height = (int) AppUtils.dpToPx(120.0F);
                        }

                        // llParamsLP is rebuilt with that height and serves all three banner forms
                        // below.
                        llParamsLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);

                        // Only the first box decides the form. If that box is flagged as a GIF, it
                        // alone is shown as an animated GIF with 10 dp margins, and the other
                        // boxes are not shown.
                        if (mBaseDetailsModel.getContainers().get(p).getBoxes().get(0).getIsGif() != null
                                && mBaseDetailsModel.getContainers().get(p).getBoxes().get(0).getIsGif().equalsIgnoreCase("1")) {
                            //////show as gif
                            llParamsLP.setMargins(marginItem, marginItem, marginItem, marginItem );

                            ImageView imageView = new ImageView(mActivity);
                            baseFragBinding.mainLinear.addView(imageView, llParamsLP);

                            //////load gif image into imageView
                            Glide.with(mActivity).asGif().load(mBaseDetailsModel.getContainers().get(p).getBoxes().get(0).getImage()).into(imageView);

                            /////set listener
                            final int capturedIndex = p;
                            // A tap opens the first box's target. Here type "8" goes through the
                            // activity's showMoreBaseFragment instead of startBaseFrag, unlike the
                            // list listeners.
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(0).getURLType().equals("9")) {
                                        ((ChannelPage) mActivity).showDetailFragment(false,
                                                mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(0).getURL(),
                                                mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(0).getItemID(), pageTitle);

                                    } else if (mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(0).getURLType().equals("8")) {
                                        ((ChannelPage) mActivity).showMoreBaseFragment(mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(0).getURL(),
                                                pageTitle, false);

                                    } else if (mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(0).getURLType().equals("-2")) {
                                        ////open url in out
                                        ((ChannelPage) mActivity).openUrl(mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(0).getURL());

                                    } else if (mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(0).getURLType().equals("-1")) {
                                        ////open url in app
                                        ((ChannelPage) mActivity).showWebPage(mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(0).getURL(),
                                                mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(0).getTitle());
                                    } else if (mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(0).getURLType().equals("10")) {//channel play

                                        // Same ApiNew rewrite before playing.
                                        String link = mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(0).getURL();
                                        if (link.contains("/ApiNew") == false) {
                                            link = link.replace("-player/", "-player/ApiNew/");
                                        }
                                        String attachId = MainWebFrag.findAttachIdFromPlayUrl(link);
                                        ((ChannelPage) mActivity).playChannel(link, "", 0, attachId);
                                    }
                                }
                            });

                        } else {

                            // Several boxes become a swipeable pager, whose pages each open their
                            // own box; a single box becomes one rounded image.
                            if (mBaseDetailsModel.getContainers().get(p).getBoxes().size() > 1) {
                                /////////create as banner
                                FrameLayout frameLayout = new FrameLayout(mActivity);
                                // Several boxes make a pager: a horizontal, reverse-layout
                                // RecyclerView inside a frame, with a PagerSnapHelper so each
                                // swipe settles on one page, and a dot indicator over the bottom
                                // edge.
                                RecyclerView pagerRecycler = new RecyclerView(mActivity);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL,
                                        true);
                                pagerRecycler.setLayoutManager(linearLayoutManager);
                                baseFragBinding.mainLinear.addView(frameLayout, llParamsLP);
                                // BannerAdapter gets the box list itself and hands the tapped box
                                // to the listener, so this dispatch reads boxModel directly
                                // instead of indexing any list.
                                pagerRecycler.setAdapter(new BannerAdapter(displayMetrics.widthPixels,
                                        mBaseDetailsModel.getContainers().get(p).getBoxes(), new ContainersBoxClickListener() {
                                    @Override
                                    public void onClick(BaseContainersBoxModel boxModel) {
                                        /////////set box click listener
                                        if (boxModel.getURLType().equals("9")) {
                                            ((ChannelPage) mActivity).showDetailFragment(false,
                                                    boxModel.getURL(),
                                                    boxModel.getItemID(), pageTitle);

                                        } else if (boxModel.getURLType().equals("8")) {
                                            ((ChannelPage) mActivity).showMoreBaseFragment(boxModel.getURL(),
                                                    pageTitle, false);

                                        } else if (boxModel.getURLType().equals("-2")) {
                                            ////open url in out
                                            ((ChannelPage) mActivity).openUrl(boxModel.getURL());

                                        } else if (boxModel.getURLType().equals("-1")) {
                                            ////open url in app
                                            ((ChannelPage) mActivity).showWebPage(boxModel.getURL(),
                                                    boxModel.getTitle());

                                        } else if (boxModel.getURLType().equals("10")) {//channel play

                                            // Same ApiNew rewrite, on the tapped box's URL.
                                            String link = boxModel.getURL();
                                            if (link.contains("/ApiNew") == false) {
                                                link = link.replace("-player/", "-player/ApiNew/");
                                            }
                                            String attachId = MainWebFrag.findAttachIdFromPlayUrl(link);
                                            ((ChannelPage) mActivity).playChannel(link, "", 0, attachId);
                                        }
                                    }
                                }));

                                // count is captured as final for the scroll listener below.
                                final int count = mBaseDetailsModel.getContainers().get(p).getBoxes().size();
                                PagerSnapHelper snapHelper = new PagerSnapHelper();
                                snapHelper.attachToRecyclerView(pagerRecycler);

                                ///////add pager recycler to frameLayout
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                        FrameLayout.LayoutParams.MATCH_PARENT);
                                // A 9 dp bottom margin leaves room under the pages for the
                                // indicator.
                                params.bottomMargin = (int) AppUtils.dpToPx(9.0F) ;
                                frameLayout.addView(pagerRecycler, params);

                                ///////add page indicator to frameLayout
                                final PageIndicatorView pageIndicatorView = new PageIndicatorView(mActivity);
                                pageIndicatorView.setAnimationType(AnimationType.THIN_WORM);
                                pageIndicatorView.setCount(count);
                                pageIndicatorView.setRadius(5);
                                pageIndicatorView.setStrokeWidth(1);
                                // In reverse layout, position 0 is the rightmost page, and the
                                // indicator maps position i to dot count - 1 - i. So the first
                                // page lights the last dot: with 4 boxes, dot 3 is selected at
                                // start.
                                pageIndicatorView.setSelected(count - 1);
                                pageIndicatorView.setSelectedColor(getResources().getColor(R.color.material_red_900));
                                pageIndicatorView.setUnselectedColor(getResources().getColor(R.color.grey_40));

                                FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                                indicatorParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

                                frameLayout.addView(pageIndicatorView, indicatorParams);

                                ///////////////add scroll listener to set page indicator
                                pagerRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                    @Override
                                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                        super.onScrollStateChanged(recyclerView, newState);
                                        // The dot updates only when scrolling stops, using the
                                        // first fully visible position; with 4 boxes and position
                                        // 1 visible, dot 4 - 1 - 1 = 2 is selected.
                                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                            /////when scrolling has stopped
                                            pageIndicatorView.setSelection(count - 1 -
                                                    linearLayoutManager.findFirstCompletelyVisibleItemPosition());
                                        }
                                    }
                                });

                            } else {
                                /////////////create with 1 item
                                llParamsLP.setMargins(marginItem, marginItem, marginItem, marginItem );

                                // A single box becomes one rounded image with 3 dp corners and 10
                                // dp margins on all sides.
                                RoundedImageView imageView = new RoundedImageView(mActivity);
                                baseFragBinding.mainLinear.addView(imageView, llParamsLP);
                                imageView.setCornerRadius(AppUtils.dpToPx(3.0F));

                                // The image is loaded through the Universal Image Loader singleton
                                // and set on the view only when loading completes. Start, failure
                                // and cancel are only logged, so a failed load leaves the view
                                // empty.
                                ImageLoader.getInstance().loadImage(mBaseDetailsModel.getContainers().get(p).getBoxes().get(0).getImage(),
                                        new ImageLoadingListener() {
                                            @Override
                                            public void onLoadingStarted(String s, View view) {
                                                Log.d("robinTTT", "start");
                                            }

                                            @Override
                                            public void onLoadingFailed(String s, View view, FailReason failReason) {
                                                Log.d("robinTTT", "failed");
                                            }

                                            @Override
                                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                                imageView.setImageBitmap(bitmap);
                                                Log.d("robinTTT", "complete");
                                            }

                                            @Override
                                            public void onLoadingCancelled(String s, View view) {
                                                Log.d("robinTTT", "cancel");
                                            }
                                        });

                                /////set listener
                                final int capturedIndex = p;
                                // Same first-box dispatch as the GIF banner, with "8" again going
                                // through showMoreBaseFragment.
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if (mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(0).getURLType().equals("9")) {
                                            ((ChannelPage) mActivity).showDetailFragment(false,
                                                    mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(0).getURL(),
                                                    mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(0).getItemID(), pageTitle);

                                        } else if (mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(0).getURLType().equals("8")) {
                                            ((ChannelPage) mActivity).showMoreBaseFragment(mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(0).getURL(),
                                                    pageTitle, false);

                                        } else if (mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(0).getURLType().equals("-2")) {
                                            ////open url in out
                                            ((ChannelPage) mActivity).openUrl(mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(0).getURL());

                                        } else if (mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(0).getURLType().equals("-1")) {
                                            ////open url in app
                                            ((ChannelPage) mActivity).showWebPage(mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(0).getURL(),
                                                    mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(0).getTitle());
                                        } else if (mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(0).getURLType().equals("10")) {//channel play

                                            // Same ApiNew rewrite before playing.
                                            String link = mBaseDetailsModel.getContainers().get(capturedIndex).getBoxes().get(0).getURL();
                                            if (link.contains("/ApiNew") == false) {
                                                link = link.replace("-player/", "-player/ApiNew/");
                                            }
                                            String attachId = MainWebFrag.findAttachIdFromPlayUrl(link);
                                            ((ChannelPage) mActivity).playChannel(link, "", 0, attachId);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }

        /////////show empty view if there are no containers
        if (mBaseDetailsModel.getContainers().size() == 0) {
            // An empty container list, for which the loop above added nothing, shows the empty
            // message instead of content.
            setOfflineMessage(baseFragBinding.messageLayout, R.string.emptyFiledString, R.drawable.empty_holder);
        }
    }

    /**
     * The listener is added only in infinite mode. Each call replaces the listener added before,
     * so only the last infinite container built pages.
     */
    private void recyclerScrollListener(GridLayoutManager layoutManager) {

        if (mBaseDetailsModel.getInfinity() != null && mBaseDetailsModel.getInfinity().equalsIgnoreCase("true")) {
            ///////////add listener to recycler
            baseFragBinding.paginateRecycler.clearOnScrollListeners();
            // The listener is built on the given layout manager and calls onLoadMore. The page
            // number it passes in is not used; pageNum is raised instead, for example from 1 to 2
            // on the first load-more.
            baseFragBinding.paginateRecycler.addOnScrollListener(new EndlessScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int current_page) {
                    // The loader keeps running until the append branch in observeApi stops it on
                    // the next later-page delivery.
                    baseFragBinding.loaderProgress.setVisibility(View.VISIBLE);
                    baseFragBinding.loaderProgress.start();

                    ///////////load more
                    pageNum += 1;
                    // The result arrives on the same details LiveData. The observer appends it
                    // when the response's infinity is "true" and its pageNo is above 1; otherwise
                    // it rebuilds the page.
                    baseFragViewModel.loadBaseDetails(feedAddress, pageNum);
                }

                @Override
                public void onStopScroll() {

                }
            });
        }
    }

    /**
     * Shows messageLayout with the given text and image, fading it in only if it was hidden. It
     * always ends with the retry button visible and the loader hidden, and it hides the skeleton,
     * so every error or empty state clears the shimmer.
     */
    private void setOfflineMessage(View view, int message, int image) {
        skeletonScreen.hide();
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            view.startAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in));
        }

        ((TextView) view.findViewById(R.id.messageText)).setText(message);
        ((ImageView) view.findViewById(R.id.messageImage)).setImageResource(image);
        view.findViewById(R.id.retryBtn).setVisibility(View.VISIBLE);
        view.findViewById(R.id.loader).setVisibility(View.GONE);
    }

    /**
     * Binds the play-offline button in the message layout to the host's storage permission
     * request.
     */
    private void setOfflineBtnListener(View offlineView) {

        offlineView.findViewById(R.id.playOffline).setOnClickListener(view -> ((ChannelPage) mActivity).requestStoragePermission());
    }

    /**
     * Accent colour for headers and dividers: a fixed grey in night mode. Otherwise it is the same
     * comma-separated title colour as the background but at alpha 210, so "0,128,255" gives
     * argb(210, 0, 128, 255); with no title it is another fixed grey.
     */
    private int getMainColor() {

        if (UserPreferences.getNightModeState()) {

            return getResources().getColor(R.color.gray_10);

        } else if (mActivity.title != null && !mActivity.title.isEmpty()) {

            String[] mColor = mActivity.title.split(",");
            return Color.argb(210, Integer.valueOf(mColor[0]), Integer.valueOf(mColor[1]), Integer.valueOf(mColor[2]));

        } else {
            return getResources().getColor(R.color.gray_60);
        }
    }

    /**
     * Opens feedAddress as a nested page. A new instance with no model is placed in this
     * fragment's own child manager, replacing R.id.mainFrame, and added to the back stack; its
     * request is made after a delay.
     */
    public void startBaseFrag(String feedAddress, String title) {
        ////////show a new MoreBaseFrag in mainFrame and add it to back stack
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        final MoreBaseFrag moreBaseFrag = newInstance(feedAddress, null, title, false);
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        ft.replace(R.id.mainFrame, moreBaseFrag, "moreBaseFrag");
        ft.addToBackStack("moreBase");
        // commitAllowingStateLoss does not throw when state was already saved, and like any commit
        // it runs later, not during this call.
        ft.commitAllowingStateLoss();

        // The new fragment's request is made 600 ms later, giving the transaction time to run,
        // because startLoadPage uses baseFragViewModel, which is assigned only in getViewModel.
        // The Handler is bound to the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                moreBaseFrag.startLoadPage();
            }
        }, 600L);
    }

    /**
     * Makes the first page-1 request at most once per instance: is_firstUse is cleared first, so
     * repeated calls do nothing until a retry sets it again. An instance built with a model never
     * requests here.
     */
    public void startLoadPage() {

        if (is_firstUse) {
            is_firstUse = false;
            baseFragViewModel.loadBaseDetails(feedAddress, 1);
        }
    }

}
