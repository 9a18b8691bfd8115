/*
 * Shows one staff or channel page inside a collapsing header. The URL given to newInstance is
 * passed to the view model's loadPlayer in onViewCreated, and observeApi handles each emitted
 * model. A null model shows the problem panel in line2, whose retry button loads again. A non-null
 * model goes through initialParams, which builds the header image, tag rows, description and
 * program list, and then through itemListener, which wires the clicks, the collapse fading and the
 * two expand/collapse arrows. The image's average colour then tints the header in day mode only.
 */
package fragment;

import androidx.lifecycle.ViewModelProvider;
import androidx.transition.ChangeBounds;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import app.util.AppUtils;

import adapter.StaffProgramAdapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.Observer;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.google.android.material.appbar.AppBarLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import app.ui.binding.CollapsingHeaderBindingBase;
import app.config.UserPreferences;
import app.ui.BaseViewModelFragment;
import app.viewmodel.PlayerViewModel;
import app.ui2.FontManager;
import d.b.a.a.TextBuilder;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.util.ArrayList;

import jp.wasabeef.blurry.Blurry;

import restOptions.restModel.PlayerModelNew;
import restOptions.restModel.PlayerModelVideos;

/**
 * detailModel, adapter and the two arrow flags are shared between the click handlers and the model
 * observer, so the handlers read whatever the latest emission left there.
 */
public class StaffFrag extends BaseViewModelFragment<CollapsingHeaderBindingBase, PlayerViewModel> {
    public PlayerViewModel mViewModel;
    public CollapsingHeaderBindingBase mBinding;
    /**
     * True means the description is collapsed to 12 lines. The first tap on coverImage takes the
     * else branch and expands it.
     */
    public boolean is_descArrowClick = true;
    /**
     * True means the program list is at its animated fixed height. The first tap on radioArrow
     * takes the else branch and sets the list to WRAP_CONTENT.
     */
    public boolean is_playlistArrowClick = true;
    public String url;
    public PlayerModelNew detailModel;
    public StaffProgramAdapter adapter;
    /**
     * Luminance of the image's average colour, from 0 to 1. It is written on the background thread
     * of asyncAverageColor and read in its onPostExecute to choose the back button and subtitle
     * text shade.
     */
    public double darkness = 0;

    @Override
    public int getLayoutId() {
        return R.layout.staff_frag;
    }

    @Override
    public int getBindingVariables() {
        return 52;
    }

    /**
     * The URL is kept only in a field, not in the fragment arguments, so it has to be set through
     * this factory before the view is created.
     */
    public static StaffFrag newInstance(String loadUrl) {
        StaffFrag frag = new StaffFrag();
        frag.url = loadUrl;

        return frag;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mBinding must be set before initialColor and observeApi run, because both read views
        // from it. Any exception in the steps below is only printed.
        mBinding = getViewDataBinding();
        try {

            // The request starts before the observer is registered. The observer still gets the
            // model, because LiveData passes its latest value to a new observer.
            mViewModel.loadPlayer(url);
            initialColor();


            observeApi();

            mBinding.executePendingBindings();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Sets the starting tint of the scrim, the arrows and line3 from the night-mode flag. In day
     * mode, asyncAverageColor may later replace it with the image's colour.
     */
    private void initialColor() {
        if (UserPreferences.getNightModeState()) {
            mBinding.collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.gray_80));

            mBinding.radioArrow.setColorFilter(getResources().getColor(R.color.gray_10));
            mBinding.coverImage.setColorFilter(getResources().getColor(R.color.gray_10));
            mBinding.line3.setBackgroundColor(getResources().getColor(R.color.gray_10));

        } else {
            mBinding.collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.gray_60));

            mBinding.radioArrow.setColorFilter(getResources().getColor(R.color.gray_60));
            mBinding.coverImage.setColorFilter(getResources().getColor(R.color.gray_60));
            mBinding.line3.setBackgroundColor(getResources().getColor(R.color.gray_60));

        }
    }

    /**
     * Night mode uses a fixed gray. Day mode parses the colour from the activity title. colorIndex
     * steps through positions 0, 1 and 2.
     */
    private int getMainColor() {
        int colorIndex = 0;
        if (UserPreferences.getNightModeState())
            return getResources().getColor(R.color.gray_10);
        else {
            // the activity holds the main colour as "r,g,b"
            String[] myColor = mActivity.title.split(",");
            // For example, a title of "30,60,90" gives argb(210, 30, 60, 90). Fewer than three
            // parts or a non-number throws, and the tag loop's catch then drops that row.
            return Color.argb(210, Integer.valueOf(myColor[colorIndex++]), Integer.valueOf(myColor[colorIndex++]), Integer.valueOf(myColor[colorIndex]));
        }
    }

    private void itemListener() {

        mBinding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
        // The scroll range is read once, when the listeners are wired. A one-element array lets
        // the anonymous listener read it.
        int[] scrollRange = new int[]{mBinding.appBar.getTotalScrollRange()};

        mBinding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // alpha is the fraction of the header still showing. For a range of 500 and an
                // offset of -500, alpha is 0 and calculateAlpha is 5. For an offset of -400, alpha
                // is 0.2 and calculateAlpha is 4.
                float alpha = 1 - ((float) Math.abs(verticalOffset) / scrollRange[0]);
                float calculateAlpha = (1 - alpha) * 5;

                // The subtitle appears only in the last fifth of the collapse. For an offset of
                // -400 on a range of 500, alpha is exactly 0.2, so the subtitle stays hidden.
                if (alpha < .2) {
                    mBinding.subtitleText.setAlpha(calculateAlpha);
                } else {
                    mBinding.subtitleText.setAlpha(0f);
                }


            }
        });
        mBinding.imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<PlayerModelVideos> imageList = new ArrayList<>();

                PlayerModelVideos media = new PlayerModelVideos();
                // Opens the gallery with a one-item list built from the model's image URL. The
                // cast requires the host activity to be a ChannelPage.
                media.setUrlAddress(detailModel.getImage());
                imageList.add(media);
                ((ChannelPage) mActivity).showImageGallery(imageList);
            }
        });
        mBinding.line2.findViewById(R.id.retryBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the problem panel with a fade before reloading. The observer shows the
                // panel again if the reload yields null.
                if (mBinding.line2.getVisibility() == View.VISIBLE) {
                    mBinding.line2.setVisibility(View.GONE);
                    mBinding.line2.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));

                }
                mViewModel.loadPlayer(url);

            }
        });
        mBinding.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing rotates the arrow from 180 back to 360 and animates infoLayout's
                // bounds over 300 ms while maxLines returns to 12.
                if (!is_descArrowClick) {
                    is_descArrowClick = true;

                    ObjectAnimator anim = ObjectAnimator.ofFloat(mBinding.coverImage, "rotation", new float[]{180, 360});
                    anim.start();

                    LinearLayout mViewGroup = mBinding.infoLayout;

                    TransitionSet transitionSet = new TransitionSet();
                    transitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER);
                    ChangeBounds transition = new ChangeBounds();
                    transition.setDuration(300);
                    transition.setInterpolator(new LinearInterpolator());
                    transitionSet.addTransition(transition);

                    TransitionManager.beginDelayedTransition(mViewGroup, transitionSet);


                    // beginDelayedTransition must come before this change so the new height is
                    // animated rather than jumped to.
                    mBinding.descriptionText.setMaxLines(12);
                    mBinding.descriptionText.requestLayout();

                } else {
                    is_descArrowClick = false;
                    ObjectAnimator anim = ObjectAnimator.ofFloat(mBinding.coverImage, "rotation", new float[]{0, 180});
                    anim.start();

                    LinearLayout mViewGroup = mBinding.infoLayout;

                    TransitionSet transitionSet = new TransitionSet();
                    transitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER);
                    ChangeBounds transition = new ChangeBounds();
                    transition.setDuration(300);
                    transition.setInterpolator(new LinearInterpolator());
                    transitionSet.addTransition(transition);
                    TransitionManager.beginDelayedTransition(mViewGroup, transitionSet);

                    // 1000 lines serves as the expanded limit. The arrow rotates from 0 to 180 to
                    // mark the expanded state.
                    mBinding.descriptionText.setMaxLines(1000);
                    mBinding.descriptionText.requestLayout();


                }
            }
        });


        mBinding.radioArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle works only with more than three programs and a loaded model. A page
                // without programs leaves adapter null, so the arrow does nothing.
                if (adapter != null && adapter.getItemCount() > 3 && detailModel != null && detailModel.programs != null) {

                    if (!is_playlistArrowClick) {
                        is_playlistArrowClick = true;

                        ObjectAnimator anim = ObjectAnimator.ofFloat(mBinding.radioArrow, "rotation", new float[]{180, 360});
                        anim.start();
                        ValueAnimator mAnimator = new ValueAnimator();

                        // Animates the list height from its measured size down to 340 dp over 600
                        // ms, setting layoutParams.height on every frame.
                        mAnimator.setIntValues(mBinding.recyclerView.getMeasuredHeight(), (int) AppUtils.dpToPx(340));
                        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator mAnimator) {
                                Integer value = (Integer) mAnimator.getAnimatedValue();
                                mBinding.recyclerView.getLayoutParams().height = value.intValue();
                                mBinding.recyclerView.requestLayout();
                            }
                        });
                        int duration = 600;
                        mAnimator.setDuration(duration);
                        mAnimator.start();


                    } else {
                        // Expanding sets WRAP_CONTENT inside a 600 ms ChangeBounds on infoLayout,
                        // so the list grows to show every program.
                        is_playlistArrowClick = false;

                        ObjectAnimator anim = ObjectAnimator.ofFloat(mBinding.radioArrow, "rotation", new float[]{0, 180});
                        anim.start();
                        LinearLayout mViewGroup = mBinding.infoLayout;

                        TransitionSet transitionSet = new TransitionSet();
                        transitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER);
                        ChangeBounds transition = new ChangeBounds();
                        transition.setDuration(600);
                        transition.setInterpolator(new LinearInterpolator());
                        transitionSet.addTransition(transition);

                        TransitionManager.beginDelayedTransition(mViewGroup, transitionSet);

                        mBinding.recyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

                        mBinding.recyclerView.requestLayout();

                    }
                }
            }
        });

    }

    @Nullable
    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public PlayerViewModel getViewModel() {
        // Gets the view model scoped to this fragment and also stores it in mViewModel, which
        // onViewCreated and the retry button use.
        mViewModel = new ViewModelProvider(this).get(PlayerViewModel.class);
        return mViewModel;
    }

    private void observeApi() {
        mViewModel.player.observe(getViewLifecycleOwner(), new Observer<PlayerModelNew>() {
            @Override
            public void onChanged(PlayerModelNew detailModelItem) {
                // A non-null model hides the problem panel, then rebuilds the page and re-wires
                // the listeners. Null leaves the current views as they are and only shows the
                // problem panel.
                if (detailModelItem != null) {
                    detailModel = detailModelItem;
                    if (mBinding.line2.getVisibility() == View.VISIBLE) {
                        mBinding.line2.setVisibility(View.GONE);
                        mBinding.line2.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));

                    }
                    initialParams();
                    itemListener();


                } else {
                    setOfflineMessage(mBinding.line2, R.string.problemText, R.drawable.problem_holder);

                }
            }
        });
    }

    /**
     * The view must contain messageText and messageImage children. The fade-in plays only when the
     * view was not already visible, so repeated failures do not restart it.
     */
    private void setOfflineMessage(View view, int textId, int imageId) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);

            view.startAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in));
        }

        TextView messageText = view.findViewById(R.id.messageText);
        messageText.setText(textId);

        ImageView messageImage = view.findViewById(R.id.messageImage);
        messageImage.setImageResource(imageId);
    }

    /**
     * Tag rows replace what installAppLayout held, so every call, and every non-null emission from
     * the observer, shows one full set.
     */
    public void initialParams() {

        // The image loads asynchronously. A failed or cancelled load leaves imageButton and
        // bodyImage unchanged, because those callbacks are empty.
        ImageLoader.getInstance().loadImage(detailModel.getImage(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                // The page may have been left while the image loaded.
                if (!isAdded()) return;
                mBinding.imageButton.setImageBitmap(bitmap);

                // The same bitmap is blurred with radius 15, tinted with black_transparent_20 and
                // shown behind the header as bodyImage.
                Blurry.Composer blurComposer = Blurry.with(mActivity);
                blurComposer.async().color(getResources().
                        getColor(R.color.black_transparent_20))
                        .radius(15).sampling(1).from(bitmap).into(mBinding.bodyImage);
                // Colour averaging runs only in day mode. In night mode the gray tint from
                // initialColor stays in place.
                if (!UserPreferences.getNightModeState())
                    new asyncAverageColor(bitmap).execute();

            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });

        FrameLayout.LayoutParams tagsParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) AppUtils.dpToPx(40));
        LinearLayout.LayoutParams llContent = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) AppUtils.dpToPx(2));
        int marginSize = (int) AppUtils.dpToPx(10);


        lp.setMargins(0, (int) AppUtils.dpToPx(10), 0, 0);
        llContent.setMargins(marginSize, marginSize / 2, marginSize, marginSize / 5);


        // Only tags from mainTags become rows here. A null list leaves installAppLayout empty.
        mBinding.installAppLayout.removeAllViews();
        if (detailModel.mainTags != null) {
            for (int i = 0; i < detailModel.mainTags.size(); i++) {
                try {
                    LinearLayout titleLayout = new LinearLayout(mActivity);
                    titleLayout.setOrientation(LinearLayout.HORIZONTAL);
                    titleLayout.setGravity(Gravity.CENTER);

                    TextView centerTitle = new TextView(mActivity);
                    centerTitle.setText(detailModel.mainTags.get(i).getTagname() + ": ");

                    if (UserPreferences.getNightModeState())
                        centerTitle.setTextColor(getResources().getColor(R.color.white));
                    else
                        centerTitle.setTextColor(getResources().getColor(R.color.white));
                    centerTitle.setTextSize(COMPLEX_UNIT_SP, 13);
                    centerTitle.setTypeface(FontManager.getInstance(mActivity).getBodyFont());

                    TextView centerValue = new TextView(mActivity);
                    centerValue.setText(detailModel.mainTags.get(i).getTagvalue());
                    // getMainColor runs before the row is added to installAppLayout. If it throws, the
                    // catch skips this tag without leaving a half-built row.
                    centerValue.setTextColor(getMainColor());

                    // The value is added before the title, so each centred row shows the value
                    // first and then the "name: " label.
                    titleLayout.addView(centerValue);
                    titleLayout.addView(centerTitle);
                    mBinding.installAppLayout.addView(titleLayout);

                    // A tag whose clickable field is "1" is marked with the view tag "1" and shown
                    // in the highlight colour and bold font. Any other value gets the tag "0" and
                    // the body font.
                    if (detailModel.mainTags.get(i).getClickable() != null && detailModel.mainTags.get(i).getClickable().equals("1")) {
                        centerValue.setClickable(true);
                        centerValue.setFocusable(true);
                        centerValue.setTag("1");
                        if (UserPreferences.getNightModeState())
                            centerValue.setTextColor(getResources().getColor(R.color.material_blue_100));
                        else
                            centerValue.setTextColor(getResources().getColor(R.color.highlightDark));
                        centerValue.setTextSize(COMPLEX_UNIT_SP, 13);
                        centerValue.setTypeface(FontManager.getInstance(mActivity).boldFont);
                    } else {
                        centerValue.setClickable(false);
                        centerValue.setFocusable(false);
                        centerValue.setTag("0");
                        centerValue.setTextSize(COMPLEX_UNIT_SP, 13);
                        centerValue.setTypeface(FontManager.getInstance(mActivity).getBodyFont());

                    }

                    // Non-empty values are replaced by the plain text of their HTML. The link
                    // built below still uses the raw tagvalue.
                    if (detailModel.mainTags.get(i).getTagvalue() != null && !detailModel.mainTags.get(i).getTagvalue().isEmpty())
                        centerValue.setText(Html.fromHtml(detailModel.mainTags.get(i).getTagvalue()).toString());

                    // A click listener is attached only to tags not flagged as multiple. Its
                    // handler acts only when the view tag is "1", so non-clickable single tags
                    // ignore taps.
                    if (detailModel.mainTags.get(i).getIsMultipleTags() == null || !detailModel.mainTags.get(i).getIsMultipleTags().equals("1")) {
                        int finalI = i;
                        centerValue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The target is taglink followed by "t=" and the value. For
                                // example, a link of "list?" with the value "x" opens "list?t=x".
                                if (v.getTag().equals("1")) {
                                    ((ChannelPage) mActivity).showMoreBaseFragment(detailModel.mainTags.get(finalI).getTaglink() + "t=" + detailModel.mainTags.get(finalI).getTagvalue(), "DetailTag", false);
                                }
                            }
                        });
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }

        // The abstract and the description share one TextView, separated by a newline.
        String headerText = detailModel.getAbst() + "\n" + detailModel.getDesc();
        mBinding.descriptionText.setText(headerText);
        // Posting delays the line count until after layout. Before layout, getLineCount does not
        // reflect the new text.
        mBinding.descriptionText.post(new Runnable() {
            @Override
            public void run() {
                // The threshold of 11 pairs with the 12-line collapsed height used by the
                // coverImage toggle. Text that needs the toggle starts collapsed at 12 lines.
                if (mBinding.descriptionText.getLineCount() > 11) {

                    mBinding.coverImage.setVisibility(View.VISIBLE);
                    mBinding.descriptionText.setMaxLines(12);
                } else {
                    mBinding.coverImage.setVisibility(View.GONE);
                }
            }
        });

        // With no programs, radioContainer is hidden and adapter stays null, which disables the
        // playlist arrow.
        if (detailModel.programs != null && detailModel.programs.size() > 0) {
            // A new adapter is made on each emission. A tap passes the program's mmcode at the
            // tapped position to the host activity.
            adapter = new StaffProgramAdapter(detailModel.programs);
            mBinding.recyclerView.setAdapter(adapter);
            adapter.setOnClickListener(new StaffProgramAdapter.MyClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    ((ChannelPage) mActivity).showProgram(detailModel.programs.get(position).getMmcode());
                }
            });
        } else
            mBinding.radioContainer.setVisibility(View.GONE);

        // The same title fills both the expanded title and the subtitle that fades in when the
        // header collapses.
        mBinding.subtitleText.setText(detailModel.getTitle());
        mBinding.titleText.setText(detailModel.getTitle());


    }


    // Averages the image's pixels to tint the toolbar; skipped when the average is near white
    public class asyncAverageColor extends AsyncTask<Void, Void, Void> {

        /**
         * inRange counts the channels whose average is above 210. isAverageEnable turns false when
         * all three are, so near-white images do not tint the bar.
         */
        public int averageColor = 0, inRange = 0;
        public boolean isAverageEnable = true;
        /**
         * The sums are long because adding up to 255 per pixel over a large bitmap can pass the
         * int limit.
         */
        public long redBucket = 0;
        public long greenBucket = 0;
        public long blueBucket = 0;
        public long pixelCount = 0;
        public int redColor = 0, greenColor = 0, blueColor = 0;
        public Bitmap bmp;

        public asyncAverageColor(Bitmap bmp) {
            this.bmp = bmp;
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // A null bitmap leaves averageColor at 0, which makes onPostExecute skip all
                // tinting.
                if (bmp != null) {
                    int color;

                    int height = bmp.getHeight();
                    int width = bmp.getWidth();

                    // Reads each pixel with getPixel and adds its red, green and blue to the
                    // running sums. The alpha of each pixel is ignored.
                    for (int y = 0; y < height; y++) {
                        for (int x = 0; x < width; x++) {
                            color = bmp.getPixel(x, y);
                            pixelCount++;

                            redBucket += Color.red(color);
                            greenBucket += Color.green(color);
                            blueBucket += Color.blue(color);

                        }
                    }
                    // Integer division gives each channel's mean. For example, two pixels with red
                    // 100 and 201 sum to 301 and average to 150.
                    redColor = (int) (redBucket / pixelCount);
                    greenColor = (int) (greenBucket / pixelCount);
                    blueColor = (int) (blueBucket / pixelCount);
                    if (redColor > 210)
                        inRange++;
                    if (blueColor > 210)
                        inRange++;
                    if (greenColor > 210)
                        inRange++;

                    // Only all three channels above 210 disables the tint. For example, an average
                    // of (220, 230, 215) is skipped, but (220, 230, 200) is used.
                    if (inRange > 2)
                        isAverageEnable = false;


                    // Color.rgb sets full alpha, so a computed average is never 0. averageColor
                    // stays 0 only when this line is not reached.
                    averageColor = Color.rgb(redColor, greenColor, blueColor);
                    // Stored in the fragment field so onPostExecute can choose the text shade.
                    darkness = ColorUtils.calculateLuminance(averageColor);
                }

            } catch (Exception ex) {
                TextBuilder.logError(ex, ex);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            try {
                // Runs on the main thread after the background pass. It tints the bar, the scrim,
                // both arrows and line3 with the average colour.
                if (averageColor != 0 && isAverageEnable) {
                    // The animated value goes from 0 to 1. setBlendedBarColor blends from gray_80
                    // to the average colour at that fraction. The later setDuration(200) sets the
                    // length that is used.
                    ValueAnimator mAnimator = ObjectAnimator.ofFloat(new float[]{0, 1}).setDuration(1000);
                    mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator mAnimator) {

                            try {
                                float animatedValue = (float) mAnimator.getAnimatedValue();
                                AppUtils.setBlendedBarColor(mActivity, getResources().getColor(R.color.gray_80), averageColor, animatedValue);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }


                        }
                    });
                    mAnimator.setDuration(200).start();

                    // Color.rgb of the three channels gives the same colour as averageColor.
                    mBinding.collapsingToolbar.setContentScrimColor(Color.rgb(redColor, greenColor, blueColor));
                    mBinding.radioArrow.setColorFilter(averageColor);
                    mBinding.coverImage.setColorFilter(averageColor);
                    mBinding.line3.setBackgroundColor(averageColor);

                    if (!UserPreferences.getNightModeState()) {
                        // A light average (luminance above 0.5) gets darker gray_70 text. A dark
                        // average gets light gray_5 text, so the back button and subtitle stay
                        // readable.
                        if (darkness > 0.5) {
                            mBinding.backBtn.setTextColor(getResources().getColor(R.color.gray_70));
                            mBinding.subtitleText.setTextColor(getResources().getColor(R.color.gray_70));
                        } else {
                            mBinding.backBtn.setTextColor(getResources().getColor(R.color.gray_5));
                            mBinding.subtitleText.setTextColor(getResources().getColor(R.color.gray_5));
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
