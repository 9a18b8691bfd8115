/*
 * Scrolls a block of text in step with playback progress. setParams receives a current position
 * and a total duration, maps their ratio onto the measured height of labelText, and animates
 * scrollContainer's scrollY to that point over one second. The fields are shared state between
 * setParams, the touch listener, the settle poll in checkScrollExistAndDoActiveAutoScroll and the
 * button handlers. readOffset shifts the target so auto-scroll resumes where the user left the
 * text, readSpeed scales the progress, and isInProgress stops a new tick from starting while an
 * animation or relayout is pending. The text comes from newInstance or setBasicParams, and
 * setParams needs the view to exist.
 */
package fragment;

import app.util.AppUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ir.braravex.ChannelPage;
import ir.braravex.DefaultActivity;
import ir.garvimex.braravex3.R;

import app.ui.binding.AutoTextFragmentBinding;

import restOptions.restModel.PlayerModelItemsNew;

public class AutoTextFrag extends Fragment {
    public PlayerModelItemsNew playerModelNew;
    public String baseText;
    public DefaultActivity mActivity;

    public DisplayMetrics displayMetrics;
    /**
     * While true, setParams leaves the scroll alone. A finger on the container or the lock button
     * sets it; it is cleared when scrolling settles or on unlock.
     */
    public boolean actionDown = false;
    public AutoTextFragmentBinding mBinding;
    /**
     * Last scrollY sampled by the settle poll. Two equal samples taken 100 ms apart mean the
     * scroll has stopped.
     */
    public int scrollPrevPos = 0;
    /**
     * Position where the user left the text. When it is positive, the next setParams rebases
     * readOffset to it and then resets it to 0.
     */
    public int customScrollHeight = 0;
    /**
     * Progress, in the same units as currentPos, that is subtracted before mapping while
     * readOffset is 0, so scrolling starts that much later. It drops to 0 after the first rebase.
     */
    public int staticOffset = 7000;
    public int sourceTextSize = 14;
    public int textSize = sourceTextSize;
    public int lineSpace = 1;
    /**
     * Pixel shift added to the progress-based scroll target. A value of 0 means no user adjustment
     * is in effect.
     */
    public int readOffset = 0;
    /**
     * Multiplier on the progress-based scroll. It changes in steps of 0.5 and never goes below 0;
     * at 0 the target stays at readOffset.
     */
    public float readSpeed = 1;
    public long currentPos = 0;
    public long totalDuration = 0;
    public int currentScroll = 0;
    /**
     * Set by the speed buttons so that the next setParams rebases readOffset to the current
     * scrollY instead of jumping.
     */
    public boolean isSpeedAffected = false;
    public boolean isSpeedPress = false;
    public boolean isLock = false;
    /**
     * scrollY captured when locking. It is handed to customScrollHeight on unlock.
     */
    public int lockHeight = 0;
    /**
     * True while a scroll animation or a relayout adjustment is pending. setParams does nothing
     * while it is set.
     */
    public boolean isInProgress = false;
    /**
     * labelText height measured by the last setParams. It is compared with the new height after a
     * text size or spacing change.
     */
    public int height = 0;

    /**
     * Puts the text into labelText at the base size. setBasicParams calls this again when the text
     * changes.
     */
    private void initialParams() {
        mBinding.labelText.setText(baseText);
        mBinding.labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sourceTextSize);
        mBinding.labelText.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    private void itemListener() {

        mBinding.scrollContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any down or move marks the user as scrolling. Returning false below lets the
                // container perform the scroll itself.
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)
                    actionDown = true;
                else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_POINTER_UP) {
                    // On release the container may still be flinging, so the current scrollY seeds
                    // the poll that waits for it to settle.
                    scrollPrevPos = mBinding.scrollContainer.getScrollY();
                    checkScrollExistAndDoActiveAutoScroll();
                }
                Log.d("alexScrollState", "scrollState=" + event.getAction() + "scrollState=" + event.getActionMasked() + "scrollState=" + event.getActionIndex() + " scrollY=" + v.getScrollY() + " scrollY2=" + mBinding.scrollContainer.getScrollY());
                return false;
            }
        });

        // Casts the host to ChannelPage, so any other DefaultActivity host fails here.
        mBinding.imageNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChannelPage) mActivity).hideFragment();
            }
        });

        mBinding.imageOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the control panel and slides the overlay button 60 dp down while fading it
                // out; imagePrev reverses this.
                mBinding.rootLayout.setVisibility(View.VISIBLE);
                mBinding.rootLayout.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.frag_fade_in));
                mBinding.imagePrev.setVisibility(View.VISIBLE);
                mBinding.imagePrev.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.frag_fade_in));
                mBinding.imageOverlay.animate().alpha(0.0f)
                        .translationY(AppUtils.dpToPx(60.0f))
                        .setDuration(300)
                        .setInterpolator(new LinearInterpolator()).start();
            }
        });

        mBinding.imagePrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.rootLayout.setVisibility(View.GONE);
                mBinding.rootLayout.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.frag_fade_out));
                mBinding.imagePrev.setVisibility(View.GONE);
                mBinding.imagePrev.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.frag_fade_out));
                // The start delay lets the panel's fade-out run before the overlay button springs
                // back.
                mBinding.imageOverlay.animate().alpha(1.0f).translationY(0).setDuration(700).setStartDelay(350)
                        .setInterpolator(new OvershootInterpolator()).start();
            }
        });

        mBinding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Grows the text by 2 sp per tap with no upper limit, and restores full alpha on
                // the button that shrinks it.
                textSize = textSize + 2;
                mBinding.labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                mBinding.labelText.requestLayout();
                mBinding.subtitleText.setAlpha(1.0f);
                // isInProgress blocks setParams for the 500 ms the new layout takes to be
                // measured; after that, readOffset is adjusted to the new height.
                isInProgress = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // At speed 1, readOffset gains the height change times readOffset over the
                        // new height. With readOffset 200, old height 2000 and new height 2500
                        // that is 200 + (-500*200)/2500 = 160. At any other speed it gains old
                        // minus new height, here -500. A height of 0 means setParams has not
                        // measured yet, so nothing changes.
                        if (height > 0)
                            if (readSpeed == 1)
                                readOffset = (int) ((float) readOffset + (float) ((height - mBinding.labelText.getMeasuredHeight()) * readOffset) / mBinding.labelText.getMeasuredHeight());
                            else
                                readOffset = readOffset + (height - mBinding.labelText.getMeasuredHeight());
                        isInProgress = false;
                    }
                }, 500);
            }
        });

        mBinding.subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Never goes below the starting 14 sp. At that floor the button is dimmed to 0.6
                // alpha.
                if (textSize - 2 >= sourceTextSize) {
                    textSize = textSize - 2;
                    mBinding.labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    mBinding.labelText.requestLayout();
                    if (textSize == sourceTextSize) {
                        mBinding.subtitleText.setAlpha(0.6f);
                    }
                    isInProgress = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Same readOffset adjustment as for larger text. Here the new height
                            // is usually smaller, so the difference is positive.
                            if (height > 0)
                                if (readSpeed == 1)
                                    readOffset = (int) ((float) readOffset + (float) ((height - mBinding.labelText.getMeasuredHeight()) * readOffset) / mBinding.labelText.getMeasuredHeight());
                                else
                                    readOffset = readOffset + (height - mBinding.labelText.getMeasuredHeight());
                            isInProgress = false;
                        }
                    }, 500);
                } else {
                    mBinding.subtitleText.setAlpha(0.6f);
                }
            }
        });

        mBinding.imageHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds 8 dp of extra line spacing per tap, starting from 1 dp.
                lineSpace = lineSpace + 8;
                mBinding.labelText.setLineSpacing(AppUtils.dpToPx(lineSpace), 1.0f);
                mBinding.imageBadge.setAlpha(1.0f);
                mBinding.labelText.requestLayout();
                isInProgress = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (height > 0)
                            if (readSpeed == 1)
                                readOffset = (int) ((float) readOffset + (float) ((height - mBinding.labelText.getMeasuredHeight()) * readOffset) / mBinding.labelText.getMeasuredHeight());
                            else
                                readOffset = readOffset + (height - mBinding.labelText.getMeasuredHeight());
                        isInProgress = false;
                    }
                }, 500);
            }
        });

        mBinding.imageBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back down by 8 but never below 0. From the initial 1 the values run 1, 9,
                // 17 and so on, so the floor reached is 1, where the button is dimmed.
                if (lineSpace - 8 >= 0) {
                    lineSpace = lineSpace - 8;
                    mBinding.labelText.setLineSpacing(AppUtils.dpToPx(lineSpace), 1.0f);
                    mBinding.labelText.requestLayout();
                    if (lineSpace == 1) {
                        mBinding.imageBadge.setAlpha(0.6f);
                    }
                    isInProgress = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (height > 0)
                                if (readSpeed == 1)
                                    readOffset = (int) ((float) readOffset + (float) ((height - mBinding.labelText.getMeasuredHeight()) * readOffset) / mBinding.labelText.getMeasuredHeight());
                                else
                                    readOffset = readOffset + (height - mBinding.labelText.getMeasuredHeight());
                            isInProgress = false;
                        }
                    }, 500);
                } else {
                    mBinding.imageBadge.setAlpha(0.6f);
                }
            }
        });

        mBinding.imageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speed rises by 0.5 per tap and is shown with one decimal, for example "1.5X".
                // isSpeedAffected makes the next tick keep the current position.
                readSpeed = (float) (readSpeed + 0.5);
                String formatted = String.format("%.1f", readSpeed);
                mBinding.dateText.setText(formatted + "X");
                mBinding.imagePlay.setAlpha(1.0f);
                isSpeedAffected = true;
            }
        });

        mBinding.imagePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speed falls by 0.5 per tap down to 0, and the button is dimmed once 0 is
                // reached.
                if (readSpeed > 0) {
                    readSpeed = (float) (readSpeed - 0.5);
                    isSpeedAffected = true;
                    String formatted = String.format("%.1f", Math.abs(readSpeed));
                    mBinding.dateText.setText(formatted + "X");
                    if (readSpeed == 0) {
                        mBinding.imagePlay.setAlpha(0.6f);
                    }
                } else {
                    mBinding.imagePlay.setAlpha(0.6f);
                }
            }
        });

        mBinding.imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlocking hands the position captured at lock time to customScrollHeight, so the
                // next setParams resumes auto-scroll from there. Locking uses actionDown to keep
                // setParams from scrolling.
                if (isLock) {
                    isLock = false;
                    mBinding.imageClose.setImageResource(R.drawable.ic_screen_unlock);
                    actionDown = false;
                    customScrollHeight = lockHeight;
                    isInProgress = false;
                } else {
                    actionDown = true;
                    lockHeight = mBinding.scrollContainer.getScrollY();
                    mBinding.imageClose.setImageResource(R.drawable.ic_screen_lock);
                    isLock = true;
                }

            }
        });
    }

    /**
     * Keeps the arguments in fields rather than in a Bundle, so a fragment the system recreates
     * starts with null text and model.
     */
    public static AutoTextFrag newInstance(String baseText, PlayerModelItemsNew playerModelNew) {
        AutoTextFrag fragment = new AutoTextFrag();
        fragment.playerModelNew = playerModelNew;
        fragment.baseText = baseText;
        return fragment;
    }

    /**
     * Samples scrollY every 100 ms and re-posts itself until two samples match. It then records
     * the settled position in customScrollHeight, clears readOffset and actionDown, and lets
     * setParams run again.
     */
    public void checkScrollExistAndDoActiveAutoScroll() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scrollPrevPos == mBinding.scrollContainer.getScrollY()) {
                    customScrollHeight = mBinding.scrollContainer.getScrollY();
                    actionDown = false;
                    readOffset = 0;
                    isInProgress = false;
                } else {
                    scrollPrevPos = mBinding.scrollContainer.getScrollY();
                    checkScrollExistAndDoActiveAutoScroll();
                }
            }
        }, 100);
    }

    /**
     * Counts the characters other than spaces and newlines, so "a b\nc" gives 3. Tabs and other
     * whitespace still count.
     */
    public Integer getRawTextCount(String input) {
        String trimmedString = input.trim();
        if (trimmedString.isEmpty()) {
            return 0;
        } else {
            String removeSpaceString = trimmedString.replace(" ", "");
            String removeNewLineString = removeSpaceString.replace("\n", "");
            return removeNewLineString.length();
        }
    }

    /**
     * Counts whitespace-separated words: "  one  two\tthree " is trimmed and split into 3.
     */
    public Integer getTextCount(String input) {
        String trimmedString = input.trim();
        if (trimmedString.isEmpty()) {
            return 0;
        } else {
            return trimmedString.split("\\s+").length;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity is set only for DefaultActivity hosts. Any other host leaves it null, and the
        // click handlers that use it would then fail.
        if (context instanceof DefaultActivity) {
            this.mActivity = (DefaultActivity) context;
            if (mActivity == null) {
                throw new NullPointerException();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the container's context, so the fragment must be added into a view
        // container rather than with a null parent.
        mBinding = AutoTextFragmentBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDetach() {
        mActivity = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any failure while wiring the view goes to Crashlytics instead of crashing, which leaves
        // the screen without listeners.
        try {
            mBinding.setLifecycleOwner(this);
            initialParams();
            itemListener();
            mBinding.executePendingBindings();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Needs mBinding, so it is only valid after onCreateView.
     */
    public void setBasicParams(String baseText, PlayerModelItemsNew playerModelNew) {
        this.playerModelNew = playerModelNew;
        this.baseText = baseText;
        initialParams();
        mBinding.executePendingBindings();
    }

    public void setParams(long currentPos, long totalDuration) {
        // A tick that arrives while an animation or layout adjustment is pending is dropped, not
        // queued.
        if (!isInProgress) {
            isInProgress = true;
            this.currentPos = currentPos;
            this.totalDuration = totalDuration;
            // With no progress yet or an unknown duration, the text goes back to the top.
            if (currentPos <= 0 || totalDuration <= 0) {
                isInProgress = false;
                mBinding.scrollContainer.scrollTo(0, 0);
                return;
            }
            height = mBinding.labelText.getMeasuredHeight();
            // A finger on the text or the lock skips the tick. isInProgress was already set and
            // stays true here, so later ticks are dropped until the settle poll or unlocking
            // clears it.
            if (!isLock && !actionDown) {
                // Rebases after the user has scrolled: it computes where the current progress
                // would put the text and shifts readOffset by the difference. At speed 1, with
                // progress 30000 of 60000, height 2000 and the user at 1200, the offset is 1000
                // and readOffset becomes 200, so the target below is 200 + 1000 = 1200.
                if (customScrollHeight > 0) {
                    if (readSpeed != 1) {
                        currentScroll = (int) ((float) currentPos / (float) totalDuration * (float) (height));
                        int offset = (int) Math.max((float) readOffset + currentScroll * readSpeed, 0);
                        readOffset = readOffset + (customScrollHeight - offset);
                    } else {
                        int offset = (int) Math.max((float) readOffset + ((float) currentPos / (float) totalDuration) * (float) (height), 0);
                        readOffset = readOffset + (customScrollHeight - offset);
                    }
                    customScrollHeight = 0;
                    // staticOffset stays 0 from now on, so the readOffset == 0 branch no longer
                    // delays.
                    staticOffset = 0;

                }
                int offset = 0;
                ObjectAnimator animation;

                if (readOffset == 0) {
                    // With no user offset, the progress is first delayed by staticOffset. Progress
                    // 30000 of 60000 with height 2000 gives (23000/60000)*2000 = 766 px.
                    currentScroll = (int) ((float) Math.max(currentPos - staticOffset, 0) / (float) totalDuration * (float) (height));
                    offset = (int) Math.max((float) readOffset + currentScroll * readSpeed, 0);
                    // After a speed change, readOffset absorbs the gap between the current scrollY
                    // and the new target, so the following tick's target continues from the
                    // current scrollY. This tick does not animate.
                    if (isSpeedAffected) {
                        readOffset = readOffset + (mBinding.scrollContainer.getScrollY() - offset);
                        offset = Math.max(offset + readOffset, 0);
                        isSpeedAffected = false;
                        isSpeedPress = true;
                    }
                    animation = ObjectAnimator.ofInt(mBinding.scrollContainer, "scrollY", offset);
                    Log.d("alexSpeed", "offset=" + offset + " readOffset=" + readOffset + " currentScroll=" + currentScroll);
                } else {
                    // With an offset in place, the full progress is scaled by readSpeed, shifted
                    // by readOffset and floored at 0.
                    currentScroll = (int) ((float) currentPos / (float) totalDuration * (float) (height));
                    offset = (int) Math.max((float) readOffset + currentScroll * readSpeed, 0);
                    if (isSpeedAffected) {
                        readOffset = readOffset + (mBinding.scrollContainer.getScrollY() - offset);
                        offset = Math.max(offset + readOffset, 0);
                        isSpeedAffected = false;
                        isSpeedPress = true;
                    }
                    animation = ObjectAnimator.ofInt(mBinding.scrollContainer, "scrollY", offset);
                    Log.d("alexSpeed", "offset=" + offset + " readOffset=" + readOffset + " currentScroll=" + currentScroll);
                }

                // Runs a one-second linear animation. isInProgress is released only when it ends,
                // so ticks that arrive during the run are dropped.
                animation.setDuration(1000)
                        .setInterpolator(new LinearInterpolator());
                animation.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        isInProgress = false;
                    }
                });

                // After a speed change the tick only rebases and does not move the view.
                if (!isSpeedPress)
                    animation.start();
                else {
                    isSpeedPress = false;
                    isInProgress = false;
                }
            }
        }
    }
}
