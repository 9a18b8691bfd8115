/*
 * Runs a radio program's detail page: a header with image, name, live progress or next-start
 * countdown, follow and vote buttons, over a tab pager of sub-pages built from the program's tab
 * list. onViewCreated restores arguments, applies theme colours and a loading skeleton, asks the
 * FollowViewModel for the program when online, and wires the click and app bar listeners. The
 * saveStatus observer stores the program in phm, then fills the header, starts the one-second
 * diffRunnable, loads the image (asyncAverageColor tints the header from it), builds the pager and
 * sets the follow state. The follow observer applies follow or unfollow replies: it swaps the
 * bookmark icon, changes the topic subscription, saves locally and may pin a launcher shortcut.
 * The adapter holds the tabs reversed, so pager index p is tab size-1-p in every method that maps
 * between them.
 */
package fragment;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import java.util.TimeZone;

import app.util.AppUtils;

import app.ui2.RegisteredFragmentAdapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.drawable.IconCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.ui.BaseViewModelFragment;
import app.viewmodel.FollowViewModel;
import app.callback.StringClickListener;

import app.config.UserPreferences;

import database.model.ProgramFollow_Save;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.ProgramDetailBaseBinding;

import restOptions.restModel.FollowResponseModel;
import restOptions.restModel.PlayerModelNew;
import restOptions.restModel.PlayerModelVideos;
import restOptions.restModel.RadioTabsModel;

import app.data.task.ProgramFollowSaveTask;

public class ProgramPageFrag extends BaseViewModelFragment<ProgramDetailBaseBinding, FollowViewModel> {
    /**
     * Program id sent to the program-home API and to comment pages; set by newInstance, or read
     * back from the arguments in onViewCreated when a recreated fragment has lost it.
     */
    public String itemId;
    /**
     * One-element holder for 100dp in pixels, the app bar travel that the offset listener divides
     * by to get the card scale; initialParams sets it again.
     */
    public int[] appbarHeight = new int[]{(int) AppUtils.dpToPx(100)};

    public ProgramDetailBaseBinding mBinding;
    public FollowViewModel mViewModel;
    /**
     * Last program delivered by saveStatus. Null until the first load succeeds, and most public
     * methods and click handlers return early while it is null.
     */
    public ProgramFollow_Save phm;
    /**
     * Created in the saveStatus observer only when the program has tabs. Methods that reach into
     * the current page check it for null first.
     */
    public MyPagerAdapter myPagerAdapter;

    public String pageId, pageType;
    /**
     * Most recent overlay added by startDetailFrag; getBackAvailable hides it on back.
     */
    public DetailFrag detailFrag;
    public AlertDialog alertDialog;
    public SkeletonScreen skeletonScreen;

    /**
     * Bottom space in pixels reserved for a player; non-zero makes initialParams call
     * setPlayMargin with true.
     */
    public int margin = 0;
    /**
     * Milliseconds. While live it is the time elapsed since the program started; otherwise it is
     * the time left until the next program starts. diffRunnable does nothing when it is not
     * positive.
     */
    public long diffToLive = 0;
    /**
     * Start of the next program as epoch milliseconds, parsed from the server value; the countdown
     * measures against it.
     */
    public long curToLive = 0;
    /**
     * Whether the program is followed. The bookmark button sends its negation to setFollow, and it
     * changes only on a load or a follow reply.
     */
    public boolean followState = false;

    /**
     * Values are kept in fields and also put into the arguments bundle, so a recreated fragment can restore them.
     */
    public static ProgramPageFrag newInstance(String id, int margin, String pageId, String pageType) {
        ProgramPageFrag pageFrag = new ProgramPageFrag();
        pageFrag.itemId = id;
        pageFrag.margin = margin;
        pageFrag.pageId = pageId;
        pageFrag.pageType = pageType;
        Bundle args = new Bundle();
        args.putString("itemId", id);
        args.putInt("margin", margin);
        args.putString("pageId", pageId);
        args.putString("pageType", pageType);
        pageFrag.setArguments(args);
        return pageFrag;
    }


    /**
     * Current average-colour task, cancelled in onDestroy and onDestroyView; each completed image
     * load replaces it.
     */
    public AsyncTask<Void, Void, Void> async;
    /**
     * Written by asyncAverageColor on a background thread and read in its onPostExecute. Zero
     * means no colour was computed, and no tint is applied then.
     */
    public int averageColor = 0;
    /**
     * Last program image. The follow observer pins a shortcut only when this is set, so a follow
     * reply that arrives before the image has loaded adds no shortcut.
     */
    public Bitmap bitmap;
    /**
     * Server time minus device time, floored at 0, added to System.currentTimeMillis() to
     * approximate the server clock. Example: server 10,000 and device 9,000 gives 1,000; a device
     * clock that runs ahead gives 0.
     */
    public long nowDiff = 0;
    public boolean isLive = false;
    public boolean hasVote = false;
    /**
     * Last app bar offset handled, so the offset listener skips repeated callbacks with the same
     * value.
     */
    public int prevSet = 0;
    public PersianCalendar pcNext;
    public ValueAnimator animator;
    /**
     * Both listeners are held in fields so that a repeat load removes the previous one before
     * adding a new one, and no callback fires twice per event.
     */
    private TabLayout.OnTabSelectedListener tabReselectListener;
    private ViewPager.OnPageChangeListener pageLoadListener;


    @Override
    public int getBindingVariables() {
        return 40;
    }

    @Override
    public int getLayoutId() {
        return R.layout.program_page_frag;
    }

    /**
     * Scopes the model to this fragment, so each page instance has its own FollowViewModel; also
     * assigns mViewModel, which every other method uses.
     */
    @Override
    public FollowViewModel getViewModel() {
        mViewModel = new ViewModelProvider(ProgramPageFrag.this).get(FollowViewModel.class);
        return mViewModel;
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    /**
     * Same cleanup as onDestroyView. cancel(false) lets a running doInBackground finish, but
     * AsyncTask then skips onPostExecute, so no header tint is applied after teardown. Removing
     * diffRunnable ends the one-second chain that writes to the binding.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (async != null) {
            async.cancel(false);
        }
        if (animator != null) {
            animator.cancel();
        }

        if (diffHandler != null && diffRunnable != null) {
            diffHandler.removeCallbacks(diffRunnable);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing the follow prompt here keeps it from outliving its window.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (async != null) {
            async.cancel(false);
        }
        if (animator != null) {
            animator.cancel();
        }

        if (diffHandler != null && diffRunnable != null) {
            diffHandler.removeCallbacks(diffRunnable);
        }
    }


    /**
     * Returns true when the host may handle back itself. A visible detail overlay is hidden and
     * false is returned. Otherwise, if tabs are loaded and the pager is not on its last index,
     * which holds the first server tab, it jumps there and returns false. Example: 3 tabs with the
     * pager at 0 moves to 2 and returns false; the next back returns true. Any exception returns
     * true.
     */
    public boolean getBackAvailable() {
        try {
            if (detailFrag != null && detailFrag.isVisible()) {
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);
                fragmentTransaction.hide(detailFrag);
                // commitAllowingStateLoss keeps this from throwing when back is pressed after the
                // state has been saved.
                fragmentTransaction.commitAllowingStateLoss();
                return false;
            } else {
                if (phm != null && phm.tabs != null) {
                    if (mBinding.pager.getCurrentItem() != phm.tabs.size() - 1) {
                        mBinding.pager.setCurrentItem(phm.tabs.size() - 1, true);
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return true;
    }

    /**
     * Compares against the program id, while the two vote methods below compare the channel id.
     */
    public boolean getCurrentProgramExist(String channelId) {
        return phm != null && phm.getId().equals(channelId);
    }

    /**
     * Acts only when the loaded program's channel id matches. It hides the header vote button and
     * asks the adapter for the page at the current pager index; executePendingBindings pushes the
     * visibility change to the views at once, outside the next frame.
     */
    public void clearVoteIfCurrentProgramExist(String channelId, String questionUrl, String duration) {
        if (phm != null && phm.getChannelID().equals(channelId)) {
            mBinding.voteBtn.setVisibility(View.GONE);
            // Only an OnAirFrag page, type "7", is told. Any other page type is skipped.
            Object item = myPagerAdapter.instantiateItem(mBinding.pager, mBinding.pager.getCurrentItem());
            if (item instanceof OnAirFrag) {
                ((OnAirFrag) item).clearVoteBtn(channelId);
            }
            mBinding.executePendingBindings();
        }
    }

    /**
     * Acts only for the loaded program's channel. Storing questionUrl on phm means a later vote
     * click opens the new question; the current page is told only when it is an OnAirFrag.
     */
    public void setVoteActiveIfCurrentProgramExist(String channelId, String questionUrl, String duration) {
        if (phm != null && phm.getChannelID().equals(channelId)) {
            mBinding.voteBtn.setVisibility(View.VISIBLE);
            if (phm != null) {
                phm.setQuestionURL(questionUrl);
            }
            Object item = myPagerAdapter.instantiateItem(mBinding.pager, mBinding.pager.getCurrentItem());
            if (item instanceof OnAirFrag) {
                ((OnAirFrag) item).setActiveVote(channelId, questionUrl, duration);
            }
            mBinding.executePendingBindings();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            mBinding = getViewDataBinding();
            // A fragment recreated by the system comes back through its no-argument constructor,
            // so the fields are empty and are read back from the arguments that newInstance
            // stored.
            if (itemId == null && getArguments() != null) {
                itemId = getArguments().getString("itemId");
                margin = getArguments().getInt("margin");
                pageId = getArguments().getString("pageId");
                pageType = getArguments().getString("pageType");
            }
            initialParams();
            observeApi();
            itemListener();
            mBinding.executePendingBindings();
        } catch (Exception e) {
            d.b.a.a.TextBuilder.logError(e, e);
        }

    }


    /**
     * Applies the player margin, theme colours and a shimmer skeleton over mainContainer, starts
     * the program request, and builds diffRunnable. Loading ends in the saveStatus observer, which
     * hides the skeleton.
     */
    private void initialParams() {
        if (margin != 0) {
            setPlayMargin(true, margin);
        } else {
            setPlayMargin(false, margin);
        }
        // Reset on every view creation so the offset listener divides by the current 100dp in
        // pixels.
        appbarHeight = new int[]{(int) AppUtils.dpToPx(100)};

        if (!UserPreferences.getNightModeState()) {
            // title holds the theme colour: three comma-separated integers 0 to 255. A malformed value throws
            // into onViewCreated's catch, which skips observeApi and itemListener.
            String color[] = mActivity.title.split(",");
            mBinding.colorFrame.setBackgroundColor(Color.rgb(Integer.valueOf(color[0]), Integer.valueOf(color[1]), Integer.valueOf(color[2])));
            mBinding.indicator.setSelectedTabIndicatorColor(Color.rgb(Integer.valueOf(color[0]), Integer.valueOf(color[1]), Integer.valueOf(color[2])));
        } else {
            mBinding.colorFrame.setBackgroundColor(getResources().getColor(R.color.gray_70));
            mBinding.indicator.setSelectedTabIndicatorColor(getResources().getColor(R.color.gray_5));
        }
        // The two skeleton builders differ only in colour: gray_70 at night and gray_8 by day,
        // each with a 1500 ms shimmer at a 20 degree angle.
        if (UserPreferences.getNightModeState()) {
            ViewSkeletonScreen.Builder skeletonBuilder = new ViewSkeletonScreen.Builder(mBinding.mainContainer);
            skeletonBuilder.load(R.layout.item_skeleton_shimmer_program_page);
            skeletonBuilder.color(R.color.gray_70);
            skeletonBuilder.duration(1500);
            skeletonBuilder.shimmer(true);
            skeletonBuilder.angle(20);
            skeletonScreen = skeletonBuilder.show();
        } else {
            ViewSkeletonScreen.Builder skeletonBuilder = new ViewSkeletonScreen.Builder(mBinding.mainContainer);
            skeletonBuilder.load(R.layout.item_skeleton_shimmer_program_page);
            skeletonBuilder.color(R.color.gray_8);
            skeletonBuilder.duration(1500);
            skeletonBuilder.shimmer(true);
            skeletonBuilder.angle(20);
            skeletonScreen = skeletonBuilder.show();
        }
        // The reply arrives through saveStatus. When offline, the message layout shows the
        // no-internet text, and its retry button, wired in itemListener, requests again without a
        // connectivity check.
        if (AppUtils.isNetworkConnected(mActivity)) {
            mViewModel.followProgram(getString(R.string.getProgramHomeApiUrl), itemId);
        } else {
            skeletonScreen.hide();
            setOfflineMessage(mBinding.messageLayout, R.string.noInternet, R.drawable.offline_holder);
        }


        // One tick per second on diffHandler, in one of two modes picked by isLive. Live mode
        // recomputes elapsed time from the approximate server clock and, while it is within the
        // duration, updates the progress bar and the time-left text. Otherwise it counts down to
        // the next start and, once that is reached, asks for the program again so the page can
        // switch to live.
        diffRunnable = new Runnable() {
            @Override
            public void run() {
                if (diffToLive > 0) {
                    if (isLive) {
                        // Example: server-adjusted now 1,000,900,000 and start 1,000,000,000 give
                        // 900,000 ms elapsed.
                        diffToLive = (nowDiff + System.currentTimeMillis()) - Long.parseLong(phm.getStartDateTime());
                        if (phm.getDurationNum() != null && !phm.getDurationNum().isEmpty()) {
                            // The duration arrives in seconds. "3600" becomes 3,600,000 ms, so
                            // 900,000 ms elapsed sets progress 0.25 and shows 2,700,000 ms left.
                            // After elapsed time passes the duration, the tick stops posting
                            // itself.
                            float durationBase = Long.parseLong(phm.getDurationNum()) * 1000.0F;
                            if (durationBase >= diffToLive) {

                                mBinding.liveProgress.setProgress(diffToLive / durationBase);
                                mBinding.programLiveRemainTime.setText(new StringBuilder("مانده تا پایان: ").append(AppUtils.formatTime((long) (durationBase - diffToLive))).toString());
                                diffToLive = diffToLive + 1000;
                                if (diffToLive > 0) {
                                    diffHandler.postDelayed(this, 1000);
                                }
                            }
                        }
                    } else {
                        // Example: next start 1,000,060,000, nowDiff 1,000 and device time
                        // 999,999,000 give 60,000 ms left.
                        diffToLive = curToLive - (nowDiff + System.currentTimeMillis());
                        mBinding.programState.setText(new StringBuilder("مانده به شروع: ").append(AppUtils.formatTime(diffToLive)).toString());
                        // The second is subtracted before the check, so any remaining time under
                        // 1000 ms ends the countdown on this tick and schedules the refetch.
                        diffToLive = diffToLive - 1000;
                        if (diffToLive > 0) {
                            diffHandler.postDelayed(this, 1000);
                        } else {
                            // The 3 second delay gives the server time to report the program as
                            // live. isAdded guards getString, which needs an attached fragment.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (isAdded()) {
                                        mViewModel.followProgram(getString(R.string.getProgramHomeApiUrl), itemId);
                                    }
                                }
                            },3000);
                        }
                    }
                }
            }
        };
    }

    /**
     * Replaced on each load after the old callbacks are removed, so only one countdown chain runs
     * at a time.
     */
    public Handler diffHandler;
    public Runnable diffRunnable;


    /**
     * Luminance of averageColor, from 0 for black to 1 for white; it picks the header text colour.
     */
    public double darkness = 0;


    /** A loaded program with a follow address. */
    private boolean canFollow() {
        return phm != null && phm.getFollowUrl() != null && !phm.getFollowUrl().isEmpty();
    }

    /**
     * Both observers use the view lifecycle owner, so they stop with the view, and a recreated
     * view registers fresh ones without stacking on the old.
     */
    private void observeApi() {
        mViewModel.follow.observe(getViewLifecycleOwner(), new Observer<FollowResponseModel>() {
            @Override
            public void onChanged(FollowResponseModel followResponseModel) {
                // The loader stops on every emission, null included, since each one ends a
                // setFollow request.
                mBinding.loader.stop();
                if (followResponseModel != null) {
                    // Only a response value of "1" changes state; any other value shows just the
                    // message toast below.
                    if (followResponseModel.getResponseValue().equalsIgnoreCase("1")) {
                        if (followResponseModel.getIsFollowed() != null && followResponseModel.getIsFollowed().equalsIgnoreCase("1")) {

                            mBinding.shortcutBtn.setImageResource(R.drawable.ic_bookmark_black_24dp);
                            followState = true;

                            // A shortcut is requested only when the program asks for one with "1",
                            // the image bitmap has loaded and the launcher supports pinning. Using
                            // the program id as the shortcut id means repeat requests reuse a
                            // single id.
                            if (phm.getCreateShortcut().equalsIgnoreCase("1") && bitmap != null) {
                                if (ShortcutManagerCompat.isRequestPinShortcutSupported(mActivity)) {
                                    // These extras reach ChannelPage when the shortcut is
                                    // launched, and tell it which program page to open.
                                    Intent mainActivity = new Intent(mActivity.getApplicationContext(), ChannelPage.class).setAction
                                            (Intent.ACTION_MAIN).putExtra("duplicate", false);
                                    mainActivity.putExtra("isFrom_shortcut", true);
                                    mainActivity.putExtra("shortcut_page_type", true);
                                    mainActivity.putExtra("shortcut_is_program", true);
                                    mainActivity.putExtra("shortcut_page_title", phm.getProgramName());
                                    mainActivity.putExtra("shortcut_page_id", "3");
                                    mainActivity.putExtra("shortcut_radio_id", phm.getId());
                                    // build() throws IllegalArgumentException without a label or an intent.
                                    ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(mActivity, phm.getId())
                                            .setIntents(new Intent[]{mainActivity})
                                            .setShortLabel(phm.getProgramName())
                                            .setLongLabel(phm.getProgramName())
                                            .setIcon(IconCompat.createWithBitmap(bitmap))
                                            .build();
                                    // No callback is passed, so this code is not told whether the
                                    // user accepted the pin.
                                    ShortcutManagerCompat.requestPinShortcut(mActivity, shortcutInfo, null);
                                }
                            }

                            ((ChannelPage) mActivity).subscribeTopic("Program_", phm.getId(), true);
                            // Records the follow through ProgramFollowSaveTask with a true flag
                            // after the topic subscription; the empty listener ignores its result.
                            ProgramFollowSaveTask saveTask = new ProgramFollowSaveTask(phm, "program", true, new StringClickListener() {
                                @Override
                                public void onClick(String buttonId) {
                                }
                            });
                            saveTask.execute();

                        } else {
                            // Unfollow mirrors the branch above: hollow icon, topic unsubscribe,
                            // then ProgramFollowSaveTask with a false flag.
                            mBinding.shortcutBtn.setImageResource(R.drawable.ic_bookmark_border_black_24dp);
                            followState = false;
                            ((ChannelPage) mActivity).subscribeTopic("Program_", phm.getId(), false);
                            ProgramFollowSaveTask removeTask = new ProgramFollowSaveTask(phm, "program", false, new StringClickListener() {
                                @Override
                                public void onClick(String buttonId) {
                                }
                            });
                            removeTask.execute();
                        }
                    }
                    // The server's message is toasted for every non-null response, whether or not
                    // the value was "1".
                    Toast.makeText(mActivity, followResponseModel.getResponseMsg(), Toast.LENGTH_LONG).show();
                }
            }
        });

        // Handles the program detail reply. Null shows the problem message, a program without tabs
        // shows the empty message, and anything else builds the page. The whole body sits in a
        // try, so a parse or view error prints and leaves the page part-built.
        mViewModel.saveStatus.observe(getViewLifecycleOwner(), new Observer<ProgramFollow_Save>() {
            @Override
            public void onChanged(ProgramFollow_Save programFollow_save) {
                try {
                    if (skeletonScreen != null) {
                        skeletonScreen.hide();
                    }

                    if (programFollow_save != null) {

                        // phm is replaced before anything else, so listeners added below and on
                        // earlier loads read the new program.
                        phm = programFollow_save;

                        if (programFollow_save.getIsLive() != null && programFollow_save.getIsLive().equalsIgnoreCase("1")) {
                            isLive = true;
                            mBinding.liveProgress.setVisibility(View.VISIBLE);
                            mBinding.programState.setText("زنده");
                            mBinding.programState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            // Each time the pulse ends, a fresh one is loaded with the same
                            // listener, so the live label keeps pulsing with no repeat count.
                            Animation animationGrow = AnimationUtils.loadAnimation(mActivity,
                                    R.anim.scale_up_down);
                            animationGrow.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    Animation animationGrow = AnimationUtils.loadAnimation(mActivity,
                                            R.anim.scale_up_down);
                                    animationGrow.setAnimationListener(this);
                                    mBinding.programState.startAnimation(animationGrow);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });
                            animationGrow.setDuration(1000);
                            mBinding.programState.startAnimation(animationGrow);
                            // Needs both start time and server time. nowDiff corrects only a
                            // device clock behind the server; diffToLive becomes server time minus
                            // start, the time elapsed so far.
                            if (programFollow_save.getStartDateTime() != null && !programFollow_save.getStartDateTime().isEmpty() && programFollow_save.getServertime() != null && !programFollow_save.getServertime().isEmpty()) {
                                nowDiff = Math.max(Long.parseLong(programFollow_save.getServertime()) - System.currentTimeMillis(), 0);
                                diffToLive = Long.parseLong(programFollow_save.getServertime()) - Long.parseLong(programFollow_save.getStartDateTime());
                            }

                            // The chain starts only when the program has already begun, and old
                            // callbacks are removed first so a reload never leaves two chains
                            // running.
                            if (diffToLive > 0 && diffRunnable != null) {
                                if (diffHandler != null) {
                                    diffHandler.removeCallbacks(diffRunnable);
                                }
                                diffHandler = new Handler();
                                diffHandler.postDelayed(diffRunnable, 0);
                            }
                        } else {
                            // A next start of "0" or an empty value means none is scheduled; then
                            // no countdown starts, and isLive and diffToLive keep their previous
                            // values.
                            if (programFollow_save.getNextProgramStartTime() != null && !programFollow_save.getNextProgramStartTime().isEmpty() && !programFollow_save.getNextProgramStartTime().equalsIgnoreCase("0") && programFollow_save.getServertime() != null) {
                                isLive = false;
                                pcNext = new PersianCalendar();
                                // Setting and then reading the epoch milliseconds returns the
                                // parsed value unchanged; the GMT zone does not alter it.
                                pcNext.setTimeZone(TimeZone.getTimeZone("GMT"));

                                pcNext.setTimeInMillis(Long.parseLong(programFollow_save.getNextProgramStartTime()));
                                curToLive = pcNext.getTimeInMillis();
                                nowDiff = Math.max(Long.parseLong(programFollow_save.getServertime()) - System.currentTimeMillis(), 0);
                                diffToLive = curToLive - (nowDiff + System.currentTimeMillis());
                                if (diffToLive > 0 && diffRunnable != null) {
                                    if (diffHandler != null) {
                                        diffHandler.removeCallbacks(diffRunnable);
                                    }
                                    diffHandler = new Handler();
                                    diffHandler.postDelayed(diffRunnable, 0);
                                }
                            }
                        }


                        // A question URL shows the vote button and has the activity load the
                        // question at once. The pulse keeps restarting only while the button is
                        // visible, so hiding it ends the loop.
                        if (phm.getQuestionURL() != null && !phm.getQuestionURL().isEmpty()) {
                            mBinding.voteBtn.setVisibility(View.VISIBLE);
                            ((ChannelPage) mActivity).showProgressAndLoad(phm.getQuestionURL(), true);
                            hasVote = true;
                            Animation animationGrow = AnimationUtils.loadAnimation(mActivity,
                                    R.anim.scale_up_down);
                            animationGrow.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    Animation animationGrow = AnimationUtils.loadAnimation(mActivity,
                                            R.anim.scale_up_down);
                                    animationGrow.setAnimationListener(this);
                                    if (mBinding.voteBtn.getVisibility() == View.VISIBLE) {
                                        mBinding.voteBtn.startAnimation(animationGrow);
                                    }
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });
                            animationGrow.setDuration(1000);
                            mBinding.voteBtn.startAnimation(animationGrow);

                        }

                        mActivity.subtitle = "3";
                        mActivity.description = "رادیو";
                        // The activity's title label becomes radio name, "_" and program name, and
                        // only when the program name is non-empty.
                        if (phm.getProgramName() != null && !phm.getProgramName().isEmpty()) {
                            ChannelPage chanf = ((ChannelPage) mActivity);
                            String namee = phm.getRadioName() + "_" + phm.getProgramName();
                            chanf.binding2.yearLabel.setText(namee);
                        }

                        //controlErrorFragment
                        if (mBinding.messageLayout.getVisibility() == View.VISIBLE) {
                            // Clears an offline or problem message left by an earlier attempt, for
                            // example after a retry succeeds.
                            mBinding.messageLayout.setVisibility(View.GONE);
                            mBinding.messageLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                        }

                        mBinding.programName.setText(programFollow_save.getProgramName());
                        mBinding.programName2.setText(programFollow_save.getProgramName());
                        StringBuilder programDetail = new StringBuilder();

                        // The detail line joins publish day, hour and duration with single spaces;
                        // a missing value appears as "null".
                        String day = programFollow_save.getPublishDay() + " " + programFollow_save.getHourofPublish() + " " + programFollow_save.getDuration();
                        programDetail.append(day);
                        mBinding.programDetail.setText(programDetail.toString());

                        // The image loads asynchronously. Success shows it, keeps it for shortcut
                        // pinning and starts the colour task; a failure or cancel leaves the card
                        // unchanged.
                        ImageLoader.getInstance().loadImage(programFollow_save.getImageurl(), new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {
                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap2) {
                                mBinding.programImage.setImageBitmap(bitmap2);
                                bitmap = bitmap2;
                                async = new asyncAverageColor(bitmap2);
                                async.execute();

                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {

                            }


                        });


                        if (programFollow_save.tabs != null && programFollow_save.tabs.size() > 0) {
                            // Tabs are reversed for the adapter: server order [A, B, C] becomes
                            // pages [C, B, A], so pager index p holds server tab size-1-p, and A,
                            // the first tab, sits at the last index.
                            List<RadioTabsModel> newImage = new ArrayList<>();

                            int countSize = programFollow_save.tabs.size();
                            for (int i = 0; i < countSize; i++) {
                                newImage.add(programFollow_save.tabs.get(countSize - i - 1));
                            }
                            myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), newImage);

                            mBinding.pager.setAdapter(myPagerAdapter);
                            // setupWithViewPager links tabs to the pager; the tabs are then
                            // cleared and rebuilt from the reversed titles so each label matches
                            // the page at the same index.
                            mBinding.indicator.setupWithViewPager(mBinding.pager);
                            mBinding.indicator.removeAllTabs();


                            for (int i = 0; i < programFollow_save.tabs.size(); i++) {
                                mBinding.indicator.addTab(mBinding.indicator.newTab().setText(programFollow_save.tabs.get(countSize - i - 1).getTitle()));
                            }

                            mBinding.indicator.setTabGravity(TabLayout.GRAVITY_CENTER);
                            mBinding.indicator.setTabMode(TabLayout.MODE_SCROLLABLE);

                            // Opens on the last index, the first server tab. The same selection
                            // runs again after 600 ms, and any exception there is only printed.
                            if (countSize > 0) {
                                mBinding.pager.setCurrentItem((countSize - 1));
                                mBinding.indicator.getTabAt(countSize - 1).select();
                            }

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                // Keeps one page on each side of the current page alive, on API 21
                                // and up only.
                                mBinding.pager.setOffscreenPageLimit(1);
                            }
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (countSize > 0) {
                                            mBinding.pager.setCurrentItem(countSize - 1);
                                            mBinding.indicator.getTabAt(countSize - 1).select();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 600);


                            if (tabReselectListener != null) {
                                mBinding.indicator.removeOnTabSelectedListener(tabReselectListener);
                            }
                            // Reselecting the current tab reloads its page. The cast for each type
                            // must match the class that getItem makes for it, so changing one
                            // mapping means changing both. Type "9" and other unlisted types have
                            // no case here, so reselecting them does nothing.
                            mBinding.indicator.addOnTabSelectedListener(tabReselectListener = new TabLayout.OnTabSelectedListener() {
                                @Override
                                public void onTabSelected(TabLayout.Tab tab) {

                                }

                                @Override
                                public void onTabUnselected(TabLayout.Tab tab) {

                                }

                                @Override
                                public void onTabReselected(TabLayout.Tab tab) {

                                    if (phm != null) {
                                        // Maps the pager index back to the server tab. Example: 4
                                        // tabs with the pager at 3 reads tab 0.
                                        int position = phm.getTabs().size() - 1 - mBinding.pager.getCurrentItem();
                                        switch (phm.getTabs().get(position).getType()) {
                                            case "1": {
                                                ((ProgPartListFrag) myPagerAdapter.instantiateItem(mBinding.pager, mBinding.pager.getCurrentItem())).startLoadPage();
                                                break;
                                            }
                                            case "2": {
                                                ((ProgramWall) myPagerAdapter.instantiateItem(mBinding.pager, mBinding.pager.getCurrentItem())).startLoadPage();
                                                break;
                                            }
                                            case "3": {
                                                ((InterActionsFrag) myPagerAdapter.instantiateItem(mBinding.pager, mBinding.pager.getCurrentItem())).startLoadPage();
                                                break;
                                            }
                                            case "4": {
                                                ((ProgramStaff) myPagerAdapter.instantiateItem(mBinding.pager, mBinding.pager.getCurrentItem())).startLoadPage();
                                                break;
                                            }
                                            case "7": {
                                                ((OnAirFrag) myPagerAdapter.instantiateItem(mBinding.pager, mBinding.pager.getCurrentItem())).startLoadPage();
                                                break;
                                            }
                                            case "6": {
                                                ((BaseFrag) myPagerAdapter.instantiateItem(mBinding.pager, mBinding.pager.getCurrentItem())).startLoadPage();
                                                break;
                                            }
                                        }
                                    }
                                }
                            });

                            if (pageLoadListener != null) {
                                mBinding.pager.removeOnPageChangeListener(pageLoadListener);
                            }
                            mBinding.pager.addOnPageChangeListener(pageLoadListener = new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrollStateChanged(int state) {
                                    // State 0 is idle: once a swipe or programmatic move settles,
                                    // the current page is told to start loading, on every arrival
                                    // including revisits.
                                    if (state == 0 && phm != null) {
                                        int position = phm.getTabs().size() - 1 - mBinding.pager.getCurrentItem();
                                        switch (phm.getTabs().get(position).getType()) {
                                            case "1": {
                                                ((ProgPartListFrag) myPagerAdapter.instantiateItem(mBinding.pager, mBinding.pager.getCurrentItem())).startLoadPage();
                                                break;
                                            }
                                            case "2": {
                                                ((ProgramWall) myPagerAdapter.instantiateItem(mBinding.pager, mBinding.pager.getCurrentItem())).startLoadPage();
                                                break;
                                            }
                                            case "3": {
                                                ((InterActionsFrag) myPagerAdapter.instantiateItem(mBinding.pager, mBinding.pager.getCurrentItem())).startLoadPage();
                                                break;
                                            }
                                            case "4": {
                                                ((ProgramStaff) myPagerAdapter.instantiateItem(mBinding.pager, mBinding.pager.getCurrentItem())).startLoadPage();
                                                break;
                                            }
                                            case "7": {
                                                ((OnAirFrag) myPagerAdapter.instantiateItem(mBinding.pager, mBinding.pager.getCurrentItem())).startLoadPage();
                                                break;
                                            }
                                            case "6": {
                                                ((BaseFrag) myPagerAdapter.instantiateItem(mBinding.pager, mBinding.pager.getCurrentItem())).startLoadPage();
                                                break;
                                            }
                                        }

                                    }
                                }

                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                }

                                @Override
                                public void onPageSelected(int position) {
                                }
                            });


                            /**
                             * do follow work
                             * */

                            if (phm.getFollowUrl() != null && !phm.getFollowUrl().isEmpty()) {
                                mBinding.shortcutBtn.setVisibility(View.VISIBLE);

                                if (phm.getIsFollowed() != null && phm.getIsFollowed().equalsIgnoreCase("1")) {
                                    mBinding.shortcutBtn.setImageResource(R.drawable.ic_bookmark_black_24dp);
                                    followState = true;
                                    ProgramFollowSaveTask saveTask = new ProgramFollowSaveTask(phm, "program", true, new StringClickListener() {
                                        @Override
                                        public void onClick(String buttonId) {
                                        }
                                    });
                                    saveTask.execute();
                                } else {
                                    alertDialog = new AlertDialog.Builder(mActivity, R.style.AlertDialogTheme).setMessage("آیا تمایل دارید برنامه را دنبال کنید؟").setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).setPositiveButton("بله", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            mBinding.loader.start();
                                            mViewModel.setFollow(phm.getFollowUrl(), true);
                                            dialogInterface.dismiss();
                                        }
                                    }).create();
                                    alertDialog.setCancelable(true);
                                    alertDialog.setCanceledOnTouchOutside(true);
                                    alertDialog.show();
                                    // The page shows not-followed at once, whatever the user later
                                    // picks, until a follow reply changes it.
                                    followState = false;
                                    mBinding.shortcutBtn.setImageResource(R.drawable.ic_bookmark_border_black_24dp);

                                }
                            } else {
                                mBinding.shortcutBtn.setVisibility(View.GONE);
                            }

                        } else {
                            setOfflineMessage(mBinding.messageLayout, R.string.emptyProgramDetailMessage, R.drawable.empty_holder);
                        }
                    } else {
                        setOfflineMessage(mBinding.messageLayout, R.string.problemText, R.drawable.problem_holder);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Averages the image's red, green and blue over every pixel on a background thread, sets
     * averageColor and darkness in the enclosing fragment, then animates the header tint on the
     * main thread. Its fields hold running totals and exist for one run only.
     */
    public class asyncAverageColor extends AsyncTask<Void, Void, Void> {
        public int inRange = 0;
        public boolean isAverageEnable = true;
        public Bitmap bmp;
        //average color
        public long redBucket = 0;
        public long greenBucket = 0;
        public long blueBucket = 0;
        public long pixelCount = 0;
        public int redColor = 0;
        public int greenColor = 0;
        public int blueColor = 0;


        public asyncAverageColor(Bitmap bitmap) {
            bmp = bitmap;
        }

        @Override
        public Void doInBackground(Void... params) {

            try {


                // Reset first, so a null bitmap or an exception leaves 0 and onPostExecute skips
                // the tint. Pure black still counts, since Color.rgb(0, 0, 0) carries full alpha
                // and is non-zero.
                averageColor = 0;


                if (bmp != null) {
                    final Bitmap bitmap = bmp;
                    // calculate average color
                    for (int y = 0; y < bitmap.getHeight(); y++) {
                        for (int x = 0; x < bitmap.getWidth(); x++) {
                            int c = bitmap.getPixel(x, y);

                            pixelCount++;
                            redBucket += Color.red(c);
                            greenBucket += Color.green(c);
                            blueBucket += Color.blue(c);
                        }
                    }
                    // calculate average
                    redColor = (int) (redBucket / pixelCount);
                    greenColor = (int) (greenBucket / pixelCount);
                    blueColor = (int) (blueBucket / pixelCount);
                    int rangeValue = 210;
                    if (redColor > rangeValue)
                        inRange++;

                    if (blueColor > rangeValue)
                        inRange++;

                    if (greenColor > rangeValue)
                        inRange++;

                    averageColor = Color.rgb(redColor, greenColor, blueColor);
                    // ColorUtils gives relative luminance in 0 to 1; pure white is 1.
                    darkness = ColorUtils.calculateLuminance(averageColor);
                }
            } catch (Exception e) {
                d.b.a.a.TextBuilder.logError(e, e);
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // The tint runs only in day mode; at night the header keeps the gray set in
                // initialParams.
                if (averageColor != 0 && isAverageEnable) {

                    if (!UserPreferences.getNightModeState()) {
                        // The value animates from 0 to 1. The 1000 ms set here is replaced by 400
                        // ms when the animation starts below.
                        animator = ObjectAnimator.ofFloat( 0f, 1f).
                                setDuration(1000);

                        // set listeners
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                try {
                                    Float value = (Float) animation.getAnimatedValue();
                                    // At fraction 0 the status bar is gray_80 and the header
                                    // gray_60; at 1 both are the image's average colour.
                                    AppUtils.setBlendedBarColor(mActivity, getResources().getColor(R.color.gray_80), averageColor, value);
                                    mBinding.colorFrame.setBackgroundColor(AppUtils.blendColors(getResources().getColor(R.color.gray_60), averageColor, value));


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });


                        animator.setDuration(400).start();



                                // Above 0.5 luminance the name, detail text and bookmark icon take
                                // gray_80, otherwise gray_5. This is set once, without animation.
                                if (darkness > .5) {
                                    mBinding.programName.setTextColor(getResources().getColor(R.color.gray_80));
                                    mBinding.programDetail.setTextColor(getResources().getColor(R.color.gray_80));
                                    mBinding.shortcutBtn.setColorFilter(getResources().getColor(R.color.gray_80));

                                } else {
                                    mBinding.programName.setTextColor(getResources().getColor(R.color.gray_5));
                                    mBinding.programDetail.setTextColor(getResources().getColor(R.color.gray_5));
                                    mBinding.shortcutBtn .setColorFilter(getResources().getColor(R.color.gray_5));
                                }


                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Hides the skeleton and fades the message layout in only if it was hidden, so repeat calls
     * just swap the text and icon. The view must contain messageText and messageImage.
     */
    private void setOfflineMessage(View view, int text, int icon) {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            view.startAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in));
        }
        ((TextView) view.findViewById(R.id.messageText)).setText(text);
        ((ImageView) view.findViewById(R.id.messageImage)).setImageResource(icon);
    }

    /**
     * Forwards a finished download only when the current page is a part list, type "1", that is
     * still added. Example: 3 tabs with the pager at 2 checks server tab 0.
     */
    public void setDownloadComplete(final String fileId) {
        if (myPagerAdapter != null && phm != null) {
            int position = phm.tabs.size() - 1 - mBinding.pager.getCurrentItem();
            if (phm.tabs.get(position).getType().equalsIgnoreCase("1")) {
                ProgPartListFrag partListFrag = (ProgPartListFrag) myPagerAdapter.instantiateItem(mBinding.pager, mBinding.pager.getCurrentItem());
                if (partListFrag != null && partListFrag.isAdded()) {
                    partListFrag.setDownloadComplete(fileId);
                }
            }
        }
    }

    /**
     * Same route as setDownloadComplete: the new player model reaches the current page only if it
     * is an added type "1" part list.
     */
    public void setRefreshPrograms(final PlayerModelNew playerModelNew) {
        if (myPagerAdapter != null && phm != null) {
            int position = phm.tabs.size() - 1 - mBinding.pager.getCurrentItem();
            if (phm.tabs.get(position).getType().equalsIgnoreCase("1")) {
                ProgPartListFrag mf = (ProgPartListFrag) myPagerAdapter.instantiateItem(mBinding.pager, mBinding.pager.getCurrentItem());
                if (mf != null && mf.isAdded()) {
                    mf.setRefreshPrograms(playerModelNew);
                }
            }
        }
    }

    /**
     * Delivers the text as comment text to the current page only when it is an added type "3"
     * interactions page.
     */
    public void setSearchText(final String searchText) {
        if (myPagerAdapter != null && phm != null) {
            int position = phm.tabs.size() - 1 - mBinding.pager.getCurrentItem();
            if (phm.tabs.get(position).getType().equalsIgnoreCase("3")) {
                InterActionsFrag interActionsFrag = (InterActionsFrag) myPagerAdapter.instantiateItem(mBinding.pager, mBinding.pager.getCurrentItem());
                if (interActionsFrag != null && interActionsFrag.isAdded()) {
                    interActionsFrag.setCommentText(searchText);
                }
            }
        }

    }

    /**
     * Collapses the app bar, then adds a new DetailFrag over baseFrame on each call and puts it on
     * the back stack. commitAllowingStateLoss avoids an exception after the state is saved, at the
     * cost of the transaction possibly not being restored.
     */
    public void startDetailFrag(boolean isBookmarkEnable, String workId, String parentType, String parentTitle) {
        mBinding.appBar.setExpanded(false, true);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        detailFrag = DetailFrag.newInstance(isBookmarkEnable, workId, parentType, parentTitle, pageType, pageId, false);
        fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        fragmentTransaction.add(R.id.baseFrame, detailFrag, "detailFrag");
        fragmentTransaction.addToBackStack("detailFrag");
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void itemListener() {
        mBinding.shortcutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This sends the opposite of the current state. Without a loaded program that has
                // a follow address the button does nothing.
                if (canFollow()) {
                    mBinding.loader.start();
                    mViewModel.setFollow(phm.getFollowUrl(), !followState);
                }
            }
        });

        mBinding.voteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the question URL stored on phm, which setVoteActiveIfCurrentProgramExist
                // may have replaced.
                if (phm != null) {
                    ((ChannelPage) mActivity).showProgressAndLoad(phm.getQuestionURL(), true);
                }
            }
        });

        mBinding.messageLayout.findViewById(R.id.retryBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the program again with no connectivity check; the result goes through
                // saveStatus as on first load.
                mViewModel.followProgram(getString(R.string.getProgramHomeApiUrl), itemId);
            }
        });

        mBinding.imageCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the program image alone in the activity's gallery as a one-item list.
                if (phm != null) {
                    ArrayList<PlayerModelVideos> playerModelVideos = new ArrayList<>();
                    PlayerModelVideos pvm = new PlayerModelVideos();
                    pvm.setUrlAddress(phm.getImageurl());
                    playerModelVideos.add(pvm);
                    ((ChannelPage) mActivity).showImageGallery(playerModelVideos);
                }
            }
        });

        mBinding.programState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback starts only when the program is marked live and has a non-empty live
                // URL; otherwise the tap does nothing.
                if (phm != null && phm.getIsLive() != null && phm.getIsLive().equalsIgnoreCase("1") && phm.getLiveUrl() != null && !phm.getLiveUrl().isEmpty()) {
                    ((ChannelPage) mActivity).playChannel(phm.getLiveUrl(), "", 0, null);
                }
            }
        });
        mBinding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });

        // These starting alphas match the expanded app bar, the scale above 0.7 case of the offset
        // listener.
        mBinding.programName2.setAlpha(0f);
        mBinding.backBtn.setAlpha(0f);
        mBinding.programState.setAlpha(1f);
        mBinding.programLiveRemainTime.setAlpha(1f);
        mBinding.liveProgress.setAlpha(1f);
        mBinding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset i is 0 when expanded and turns negative as the bar collapses. scale =
                // 1 - |i| / appbarHeight: with 100dp at 300px, i = -150 gives 0.5. Above 0.7 the
                // expanded controls show; from 0.7 down to 0.3 the compact title and back button
                // fade in as 1 - scale; at 0.3 and below they are fully shown.
                if (prevSet != i) {
                    prevSet = i;
                    CoordinatorLayout.LayoutParams params = ((CoordinatorLayout.LayoutParams) mBinding.imageCard.getLayoutParams());
                    float scale = 1 - ((float) Math.abs(i) / appbarHeight[0]);

                    // Card margins shrink from 10dp right and 15dp top toward zero as the bar
                    // collapses.
                    params.rightMargin = (int) ((AppUtils.dpToPx(10)) * scale);
                    params.topMargin = (int) ((AppUtils.dpToPx(15)) * scale);
                    // The card shrinks linearly. At scale 1 its size is 70dp+100dp by
                    // 50dp+70dp, and at scale 0 it is 70dp by 50dp.
                    params.width = (int) AppUtils.dpToPx(70) + (int) ((AppUtils.dpToPx(100)) * scale);
                    params.height = (int) AppUtils.dpToPx(50) + (int) ((AppUtils.dpToPx(70)) * scale);

                    mBinding.imageCard.setLayoutParams(params);

                    if (scale > .7) {
                        mBinding.programName2.setAlpha(0f);
                        mBinding.backBtn.setAlpha(0f);
                        mBinding.programState.setAlpha(1f);
                        mBinding.liveProgress.setAlpha(1f);
                        // The bookmark comes back on expansion only when canFollow holds, so a
                        // program with no follow address keeps it hidden.
                        if (canFollow()) {
                            mBinding.shortcutBtn.setVisibility(View.VISIBLE);
                        }
                        mBinding.programLiveRemainTime.setAlpha(1f);
                    } else if (scale > .3) {
                        mBinding.programName2.setAlpha(1 - scale);
                        mBinding.backBtn.setAlpha(1 - scale);
                        mBinding.programState.setAlpha(0f);
                        mBinding.liveProgress.setAlpha(0f);
                        mBinding.shortcutBtn.setVisibility(View.GONE);
                        mBinding.programLiveRemainTime.setAlpha(0f);
                    } else {
                        mBinding.programName2.setAlpha(1f);
                        mBinding.backBtn.setAlpha(1f);
                        mBinding.programState.setAlpha(0f);
                        mBinding.liveProgress.setAlpha(0f);
                        mBinding.shortcutBtn.setVisibility(View.GONE);
                        mBinding.programLiveRemainTime.setAlpha(0f);
                    }


                    // Corner radius goes from 5dp expanded to 0 at scale 0.
                    mBinding.imageCard.setRadius(AppUtils.dpToPx(5) * scale);

                    // Logs scale, offset and bar height on every new offset.
                    Log.d("devTT", "test=" + scale + "  " + i + "   " + appbarHeight[0] + "saaa" + (2.5F * (1 - scale)));
                }
            }
        });
    }


    /**
     * Adjusts the bottom margin only on a change of state: showing applies player_margin only when
     * the margin is 0, and hiding applies player_margin only when it is non-zero. Example: showing
     * 120 when the margin is already 80 leaves 80.
     */
    public void setPlayMargin(boolean isPlayerShow, int player_margin) //controlArrange
    {
        if (isPlayerShow) {
            if (((FrameLayout.LayoutParams) mBinding.mainContainer.getLayoutParams()).bottomMargin == 0) {
                ((FrameLayout.LayoutParams) mBinding.mainContainer.getLayoutParams()).setMargins(0, 0, 0, player_margin);
            }
        } else {
            if (((FrameLayout.LayoutParams) mBinding.mainContainer.getLayoutParams()).bottomMargin != 0) {
                ((FrameLayout.LayoutParams) mBinding.mainContainer.getLayoutParams()).setMargins(0, 0, 0, player_margin);
            }
        }


    }

    /**
     * Turns the reversed tab list into page fragments, one per entry, picking the class by the
     * tab's type string. An unknown type gets a part list page. getItemPosition forces pages to be
     * rebuilt whenever the data changes.
     */
    public class MyPagerAdapter extends RegisteredFragmentAdapter {

        public List<RadioTabsModel> fragmentUrlList;
        public FragmentManager fm;
        public HashMap<Integer, String> tags = new HashMap<>();


        public MyPagerAdapter(FragmentManager fm, List<RadioTabsModel> para) {
            super(fm);
            this.fm = fm;
            this.fragmentUrlList = para;
            tags = new HashMap<>();
        }


        /**
         * Returns the fragment added under the "android:switcher:" tag for that pager id and
         * position, or null when this manager has none.
         */
        public Fragment findFragmentByPosition(int position, int viewPagerId) {
            return fm.findFragmentByTag("android:switcher:" + viewPagerId + ":" + position);

        }

        @Override
        public int getCount() {
            return fragmentUrlList.size();
        }

        @Override
        public Fragment getItem(int position) {
            switch (fragmentUrlList.get(position).getType()) {
                case "1": {
                    return ProgPartListFrag.newInstance(fragmentUrlList.get(position).getFeedAddress(), "");
                }
                case "2": {
                    return ProgramWall.newInstance(fragmentUrlList.get(position).getFeedAddress());
                }
                case "3": {
                    // Type "3" reads the comment and file-send URLs from phm, so phm must be set
                    // before the pager asks for pages, as the saveStatus observer does by
                    // assigning it before creating the adapter.
                    return InterActionsFrag.newInstance(fragmentUrlList.get(position).getFeedAddress(), itemId, phm.getCommentUrl(), phm.getFileSendurl());
                }
                case "6": {
                    return BaseFrag.newInstance(fragmentUrlList.get(position).getFeedAddress(), null, "", pageType, pageId,false);
                }
                case "9": {
                    return QuestionListFrag.newInstance(false, fragmentUrlList.get(position).getFeedAddress());
                }
                case "4": {
                    return ProgramStaff.newInstance(fragmentUrlList.get(position).getFeedAddress());
                }
                case "7": {
                    // The OnAirFrag receives its pager index, which is the reversed position, not
                    // the server tab index.
                    return OnAirFrag.newInstance("", fragmentUrlList.get(position).getFeedAddress(), position, false);
                }
                default:
                    return ProgPartListFrag.newInstance(fragmentUrlList.get(position).getFeedAddress(), "");
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return (Fragment) super.instantiateItem(container, position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);

        }


        /**
         * POSITION_NONE makes ViewPager treat every page as changed on notifyDataSetChanged, so
         * each page is destroyed and made again through getItem.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }


}
