/*
 * Shows the program that is on air for one channel and keeps its card, controls and banner list in
 * step with each response. Loading goes through
 * CurrentProgramViewModel.loadCurrentProgram(channelUrl), and the observer set up in observeApi
 * fills the card, toggles the vote, comment and file-send controls, and then plays the stream or
 * asks before playing. setOnAirBanners turns the response's banners into rows of percentage-sized
 * cards or horizontal RecyclerViews, and every banner click goes through
 * mainBannerClickListenerProcess to a ChannelPage method. The host drives the rest through
 * startLoadPage, refreshOnAirPage, setActiveVote, clearVoteBtn and setRefreshOnAir, which share
 * currentProgram, the row total itemSize, mainPageAdapter and the is_firstUse and is_fromOut
 * flags. mActivity is cast to ChannelPage throughout, so the fragment must be hosted by that
 * activity.
 */
package fragment;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import java.util.TimeZone;

import app.util.AppUtils;
import adapter.MainPageAdapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.MainBaseClickListener;
import app.callback.VoidClickListener;
import app.config.UserPreferences;
import app.ui.BaseViewModelFragment;
import app.ui.binding.ProgramCardBinding;
import app.ui2.FontManager;
import app.viewmodel.CurrentProgramViewModel;

import com.google.android.material.card.MaterialCardView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import restOptions.restModel.CurrentProgramResponseModel;
import restOptions.restModel.MainBaseModel;
import restOptions.restModel.PlayerModelNew;
import restOptions.restModel.PlayerModelTags;

/**
 * The base class supplies getViewDataBinding and mActivity, and it asks this class for the view
 * model, the layout id and the page title through the overrides below.
 */
public class OnAirFrag extends BaseViewModelFragment<ProgramCardBinding, CurrentProgramViewModel> {

    /**
     * Both values are set only by newInstance. channelUrl is the key for loadCurrentProgram and is
     * also passed to playChannel.
     */
    public String channelUrl, channelId;
    /**
     * Passed unchanged to ChannelPage.playChannel when the live stream is played.
     */
    public int pagerPos = 0;
    /**
     * When false, onViewCreated tightens the card's margins and the observer keeps the primary
     * button hidden.
     */
    public boolean hasMargin = true;
    /**
     * Running sum of logoSize percentages in the current card row of setOnAirBanners. It is reset
     * to 0 at the start of each build and after a full-width card, and a new row starts once the
     * sum would pass 100.
     */
    public int itemSize = 0;
    /**
     * Program length in minutes, used as the divisor of the elapsed-time progress. It keeps 10 or
     * its previous value when a response has an empty duration.
     */
    public long totMin = 10;
    /**
     * File-send URL from the most recent response that had a non-empty one. It is not cleared when
     * a later response lacks it, and the four media buttons and the sendfile banner read it.
     */
    public String fileSendUrl = "";
    public CurrentProgramViewModel onAirViewModel;
    public ProgramCardBinding onairFragBinding;
    public CurrentProgramResponseModel currentProgram;
    public List<MainBaseModel> mainModels;
    public RecyclerView mainRecycler;
    public MainPageAdapter mainPageAdapter;
    /**
     * Becomes false when a response sets onAirFrameExist to "0". The card is then collapsed to
     * zero height and playCallback does nothing.
     */
    public boolean isOnAirFrameExist = true;
    /**
     * Card height saved just before collapsing, so it can be restored when the frame comes back.
     */
    private int mainCardHeight;
    /**
     * Four '0'/'1' flags in the order audio, image, file, record, rebuilt on each response. The
     * initial value matches a response in which no flag is "0".
     */
    public String sendFileActive = "1111";
    /**
     * is_firstUse stays true until a load is actually sent with network available. is_fromOut is
     * set by refreshOnAirPage and makes the observer play at once instead of running the delayed
     * check.
     */
    public boolean is_firstUse = true, is_fromOut = false;
    /**
     * Program start time in GMT, rebuilt on each response and read again by setRefreshOnAir.
     */
    public PersianCalendar pcStart;

    /**
     * The values are stored only in instance fields. No arguments Bundle is used.
     */
    public static OnAirFrag newInstance(String chId, String chUrl, int pagerPos, boolean hasMargin) {
        OnAirFrag onAirFrag = new OnAirFrag();
        onAirFrag.channelUrl = chUrl;
        onAirFrag.channelId = chId;
        onAirFrag.pagerPos = pagerPos;
        onAirFrag.hasMargin = hasMargin;
        return onAirFrag;
    }

    /**
     * Handler for the secondary button, which the observer also triggers through performClick.
     * Type "2" goes to loadPlayer as video, and any other type goes to playChannel with channelUrl
     * and pagerPos. Nothing happens while the frame is hidden, before an activity is attached, or
     * when the play URL is null or empty.
     */
    public VoidClickListener playCallback = new VoidClickListener() {
        @Override
        public void onClick() {
            if (isOnAirFrameExist && mActivity != null) {
                if (currentProgram != null && currentProgram.getPlayURL() != null && !currentProgram.getPlayURL().isEmpty()) {
                    // After a host-triggered refresh, the host's hasPageId flag is raised before
                    // playback starts.
                    if (is_fromOut) ((ChannelPage) mActivity).hasPageId = true;
                    ////فیلم پخش شود
                    if (currentProgram.getType().equals("2")) {
                        ((ChannelPage) mActivity).loadPlayer(currentProgram.getPlayURL(), "video");
                    } else
                        ((ChannelPage) mActivity).playChannel(currentProgram.getPlayURL(), channelUrl, pagerPos, null);
                }
            }
        }
    };
    /**
     * Handler for the primary button. It is ignored until a response has set currentProgram and
     * then opens the program list for its mmcode.
     */
    public VoidClickListener otherProgListCallback = new VoidClickListener() {
        @Override
        public void onClick() {
            if (currentProgram != null) {
                ((ChannelPage) mActivity).openProgramList(currentProgram.getMmcode());
            }
        }
    };

    /**
     * is_firstUse is cleared only when the request is really sent, so startLoadPage tries again
     * after an offline attempt. Offline, the no-internet message is shown instead. The result
     * arrives later through the observer, not as a return value.
     */
    private void callOnAirApi() {
        if (AppUtils.isNetworkConnected(mActivity)) {
            is_firstUse = false;
            onAirViewModel.loadCurrentProgram(channelUrl);
        } else {
            setBackgroundMessage(onairFragBinding.messageLayout, R.string.noInternet, R.drawable.offline_holder);
        }
    }

    /**
     * is_fromOut stays true afterward, because only startLoadPage resets it and only while
     * is_firstUse is still true. Every later response therefore plays at once.
     */
    public void refreshOnAirPage() {
        is_fromOut = true;
        callOnAirApi();
    }

    @Override
    public CurrentProgramViewModel getViewModel() {
        // The view model is scoped to this fragment and also kept in onAirViewModel. observeApi
        // and the load calls read that field, so this must have run before them.
        onAirViewModel = new ViewModelProvider(this).get(CurrentProgramViewModel.class);
        return onAirViewModel;
    }

    @Override
    public int getBindingVariables() {
        return 32;
    }

    @Override
    public int getLayoutId() {
        return R.layout.onair_frag;
    }

    @Override
    public String getPageTitle() {
        return "پخش زنده";
    }

    /**
     * Runs inside one try block. Any exception is recorded to Crashlytics and the rest of the
     * setup is skipped.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            onairFragBinding = getViewDataBinding();
            // Play stays disabled until the first non-null response enables it in the observer.
            onairFragBinding.secondaryButton.setEnabled(false);
            onairFragBinding.setSecondary(playCallback);
            onairFragBinding.setPrimary(otherProgListCallback);
            // Without margins, the card's top margin is removed, the content gets 90dp below it,
            // and the message overlay is pulled up 160dp. The casts assume a LinearLayout and a
            // FrameLayout parent.
            if (!hasMargin) {
                ((LinearLayout.LayoutParams) onairFragBinding.mainCard.getLayoutParams()).topMargin = 0;
                ((LinearLayout.LayoutParams) onairFragBinding.contentLayout.getLayoutParams()).bottomMargin = (int) AppUtils.dpToPx(90);
                ((FrameLayout.LayoutParams) onairFragBinding.messageLayout.getLayoutParams()).topMargin = -(int) AppUtils.dpToPx(160);
            }
            // The observer is attached before the listeners so it is live before any load can be
            // sent.
            observeApi();
            itemClickListener();
            setOfflineBtnListener(onairFragBinding.messageLayout);
            // The button drawable must be an Animatable2Compat, or the cast throws and is caught
            // above. The end callback posts a restart, so the animation begins again after the
            // current end callback returns and loops for as long as the view exists.
            final Animatable2Compat animatable = (Animatable2Compat) onairFragBinding.secondaryButton.getDrawable();
            animatable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                @Override
                public void onAnimationEnd(Drawable drawable) {
                    super.onAnimationEnd(drawable);
                    onairFragBinding.secondaryButton.post(new Runnable() {
                        @Override
                        public void run() {
                            animatable.start();
                        }
                    });
                }
            });
            animatable.start();
            onairFragBinding.executePendingBindings();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Wires the vote, retry, comment and four media buttons. The vote and comment handlers read
     * currentProgram at click time.
     */
    private void itemClickListener() {
        onairFragBinding.voteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChannelPage) mActivity).showProgressAndLoad(currentProgram.getQuestionURL(), true);
            }
        });
        // Retry loads directly and leaves is_firstUse unchanged. Offline, it only refreshes the
        // no-internet message.
        onairFragBinding.messageLayout.findViewById(R.id.retryBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkConnected(mActivity)) onAirViewModel.loadCurrentProgram(channelUrl);
                else
                    setBackgroundMessage(onairFragBinding.messageLayout, R.string.noInternet, R.drawable.offline_holder);
            }
        });
        // Passes the response's own file-send URL rather than fileSendUrl, together with the
        // current sendFileActive flags and false for the flag that the sendfile banner sets to
        // true.
        onairFragBinding.sendCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChannelPage) mActivity).showCommentSheet(null, currentProgram.getMmcode(), "", currentProgram.getProgPicURL(), currentProgram.getFileSendURL(), currentProgram.getCommnetURL(), false, null, sendFileActive);
            }
        });
        // Each media button passes its own kind string ("file", "image", "record", "sound") and
        // the saved fileSendUrl to selectMedia.
        onairFragBinding.sendFileLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChannelPage) mActivity).selectMedia("file", fileSendUrl);
            }
        });
        onairFragBinding.sendImageLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChannelPage) mActivity).selectMedia("image", fileSendUrl);
            }
        });
        onairFragBinding.sendRecordVoiceLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChannelPage) mActivity).selectMedia("record", fileSendUrl);
            }
        });
        onairFragBinding.sendVoiceLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChannelPage) mActivity).selectMedia("sound", fileSendUrl);
            }
        });
    }

    /**
     * The observer is tied to the view lifecycle, so updates stop when the view is destroyed. A
     * null response shows the problem message, and a non-null one rebuilds the whole card.
     * Exceptions are recorded and stop the update partway.
     */
    private void observeApi() {
        onAirViewModel.currentProgram.observe(getViewLifecycleOwner(), new Observer<CurrentProgramResponseModel>() {
            @Override
            public void onChanged(final CurrentProgramResponseModel data) {
                try {
                    if (data != null) {
                        // The file-send row is shown only for a non-empty URL, and only then is
                        // fileSendUrl replaced.
                        if (data.getFileSendURL() != null && !data.getFileSendURL().isEmpty()) {
                            fileSendUrl = data.getFileSendURL();
                            onairFragBinding.comTitle.setVisibility(View.VISIBLE);
                            onairFragBinding.fileLinear.setVisibility(View.VISIBLE);
                        } else {
                            onairFragBinding.comTitle.setVisibility(View.GONE);
                            onairFragBinding.fileLinear.setVisibility(View.GONE);
                        }
                        // The title and button text change only for non-empty values. Otherwise
                        // the text already shown stays.
                        if (data.getSendFileTitle() != null && !data.getSendFileTitle().isEmpty()) {
                            onairFragBinding.comTitle.setText(data.getSendFileTitle());
                        }
                        if (data.getSendFileButton() != null && !data.getSendFileButton().isEmpty()) {
                            onairFragBinding.sendCommentBtn.setText(data.getSendFileButton());
                        }
                        // The height is saved only while the card is shown, so a second "0" does
                        // not overwrite the saved value with 0. Example: height 200 is saved and
                        // set to 0, another "0" keeps 200 saved, and the next other value restores
                        // 200.
                        if (data.getOnAirFrameExist() != null && data.getOnAirFrameExist().equalsIgnoreCase("0")) {
                            if (isOnAirFrameExist) mainCardHeight = onairFragBinding.mainCard.getLayoutParams().height;
                            onairFragBinding.mainCard.getLayoutParams().height = 0;
                            onairFragBinding.mainCard.requestLayout();
                            isOnAirFrameExist = false;
                        } else {
                            // The saved height is restored only when the card was collapsed. A
                            // null flag counts as shown.
                            if (!isOnAirFrameExist) {
                                onairFragBinding.mainCard.getLayoutParams().height = mainCardHeight;
                                onairFragBinding.mainCard.requestLayout();
                            }
                            isOnAirFrameExist = true;
                        }
                        onairFragBinding.secondaryButton.setEnabled(true);
                        // The primary button needs non-empty program detail and hasMargin true. In
                        // every other case it is hidden.
                        if (data.getProgramDetail().isEmpty())
                            onairFragBinding.primaryButton.setVisibility(View.GONE);
                        else {
                            if (hasMargin) onairFragBinding.primaryButton.setVisibility(View.VISIBLE);
                            else onairFragBinding.primaryButton.setVisibility(View.GONE);
                        }
                        onairFragBinding.primaryButton.setEnabled(true);
                        // From here on, currentProgram is the new response. The click handlers and
                        // later host calls read it.
                        currentProgram = data;
                        // An absent flag counts as enabled. Example: audioBtn "0" with the other
                        // three null or "1" gives "0111".
                        StringBuilder st = new StringBuilder();
                        if (currentProgram.audioBtn != null && currentProgram.audioBtn.equalsIgnoreCase("0"))
                            st.append("0");
                        else st.append("1");
                        if (currentProgram.imgBtn != null && currentProgram.imgBtn.equalsIgnoreCase("0"))
                            st.append("0");
                        else st.append("1");
                        if (currentProgram.fileBtn != null && currentProgram.fileBtn.equalsIgnoreCase("0"))
                            st.append("0");
                        else st.append("1");
                        if (currentProgram.recordBtn != null && currentProgram.recordBtn.equalsIgnoreCase("0"))
                            st.append("0");
                        else st.append("1");
                        sendFileActive = st.toString();
                        //مشارکت فایلی
                        if (currentProgram.getCommnetURL() != null && !currentProgram.getCommnetURL().isEmpty() && currentProgram.getFileSendURL() != null && !currentProgram.getFileSendURL().isEmpty()) {
                            onairFragBinding.sendCommentBtn.setVisibility(View.VISIBLE);
                        } else {
                            onairFragBinding.sendCommentBtn.setVisibility(View.GONE);
                        }
                        // Fades out an error message left from an earlier offline or failed load.
                        if (onairFragBinding.messageLayout.getVisibility() == View.VISIBLE) {
                            onairFragBinding.messageLayout.setVisibility(View.GONE);
                            onairFragBinding.messageLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                        }
                        // The vote button is only ever shown here. It stays visible from an
                        // earlier response until clearVoteBtn hides it.
                        if (currentProgram.getQuestionURL() != null && !currentProgram.getQuestionURL().isEmpty()) {
                            onairFragBinding.voteBtn.setVisibility(View.VISIBLE);
                        }
                        // Playback decision for a first load: after 500 ms, play at once if the
                        // host is not playing. Otherwise do nothing for the same program, switch
                        // without asking from a live stream, and ask in a dialog in every other
                        // case. After refreshOnAirPage, play is clicked immediately with no check.
                        if (!is_fromOut) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (((ChannelPage) mActivity).isPlaying) {
                                            ChannelPage channelPage = (ChannelPage) mActivity;
                                            String mmcode = currentProgram.getMmcode();
                                            PlayerModelNew playerModel = channelPage.playerModel;
                                            // 0: this program is already playing, 2: a live stream is playing, 1: something else is playing
                                            int result;
                                            // A null playerModel falls through to result 1, so the
                                            // dialog is shown.
                                            if (playerModel != null && playerModel.getItemid().equals(mmcode)) {
                                                result = 0;
                                            } else if (playerModel != null && playerModel.getType().equalsIgnoreCase("live")) {
                                                result = 2;
                                            } else {
                                                result = 1;
                                            }
                                            if (result == 1) {
                                                final AlertDialog dialog = new AlertDialog.Builder(mActivity, R.style.AlertDialogTheme)
                                                        .setMessage("آیا تمایل دارید صدای جدید پخش شود؟")
                                                        .setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                            }
                                                        })
                                                        .setPositiveButton("بله", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                // Confirming simply repeats the play button's click,
                                                                // so it runs the same checks as playCallback.
                                                                onairFragBinding.secondaryButton.performClick();
                                                            }
                                                        })
                                                        .create();
                                                dialog.setCancelable(true);
                                                dialog.setCanceledOnTouchOutside(true);
                                                dialog.show();
                                                // The prompt closes itself after 5 seconds, and that
                                                // counts as declining because nothing is played.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            if (dialog != null && dialog.isShowing()) dialog.dismiss();
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }, 5000);
                                            } else if (result == 2) {
                                                onairFragBinding.secondaryButton.performClick();
                                            }
                                        } else onairFragBinding.secondaryButton.performClick();
                                    } catch (Exception e) {
                                        d.b.a.a.TextBuilder.logError(e, e);
                                    }
                                }
                            }, 500);
                        } else onairFragBinding.secondaryButton.performClick();
                        // The thumbnail is loaded through the Universal Image Loader singleton
                        // with its default options.
                        ImageLoader.getInstance().displayImage(data.getProgPicURL(), onairFragBinding.imageThumb);
                        onairFragBinding.currentTitle.setText(data.name);
                        // desc2 is parsed as HTML and turned back into plain text, so tags are
                        // removed and styling is lost.
                        if (data.desc2 != null && !data.desc2.trim().isEmpty()) {
                            onairFragBinding.currentDesc.setText(Html.fromHtml(data.desc2).toString());
                            onairFragBinding.currentDesc.setVisibility(View.VISIBLE);
                        } else onairFragBinding.currentDesc.setVisibility(View.GONE);
                        // start is epoch milliseconds read in GMT. With an empty start, the
                        // calendar keeps the current time.
                        pcStart = new PersianCalendar();
                        pcStart.setTimeZone(TimeZone.getTimeZone("GMT"));
                        if (!currentProgram.getStart().isEmpty())
                            pcStart.setTimeInMillis(Long.parseLong(currentProgram.getStart()));
                        // duration is in seconds, and integer division truncates. Example: "3600"
                        // gives 60 and "90" gives 1.
                        if (!currentProgram.getDuration().isEmpty())
                            totMin = Long.parseLong(currentProgram.getDuration()) / 60;
                        // Hour and minute are printed as plain integers in GMT with no zero
                        // padding. Example: a start at 09:05 GMT appears as 9:5.
                        String progTime = "شروع " + pcStart.get(Calendar.HOUR_OF_DAY) + ":" + pcStart.get(Calendar.MINUTE) + " به مدت " + totMin + " دقیقه";
                        onairFragBinding.currentProgramTime.setText(progTime);
                        // Progress is elapsed whole minutes divided by totMin. Example: start at
                        // 10:00, server time 10:15 and totMin 60 give 15/60 = 0.25. A server time
                        // at or before the start leaves the bar untouched.
                        if (currentProgram.getServerTime() != null && !currentProgram.getServerTime().isEmpty()) {
                            long timeRef = Long.valueOf(currentProgram.getServerTime());
                            if (timeRef > pcStart.getTimeInMillis()) {
                                long min = (timeRef - pcStart.getTimeInMillis()) / (1000 * 60);
                                onairFragBinding.progressElapse.setProgress((float) min / totMin);
                            }
                        }
                        // The date line is shown only when a day is present, and it is not hidden
                        // again for a later response without one.
                        if (currentProgram.getDay() != null && !currentProgram.getDay().isEmpty()) {
                            String diskRec = "تاریخ قسمت: " + data.getDay() + " " + data.getMonth() + " " + data.getYear();
                            onairFragBinding.currentTime.setVisibility(View.VISIBLE);
                            onairFragBinding.currentTime.setText(diskRec);
                        }
                        // Clearing the views and dropping the adapter first lets setOnAirBanners
                        // start without a leftover horizontal list to append into.
                        onairFragBinding.onAirLinear.removeAllViews();
                        mainPageAdapter = null;
                        setOnAirBanners();
                    } else {
                        setBackgroundMessage(onairFragBinding.messageLayout, R.string.problemText, R.drawable.problem_holder);
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });
    }

    /**
     * The fade-in runs only when the overlay was hidden, so repeated errors do not restart the
     * animation. The text and image are replaced every time.
     */
    private void setBackgroundMessage(View messageView, int strId, int imgId) {
        if (messageView.getVisibility() != View.VISIBLE) {
            messageView.setVisibility(View.VISIBLE);
            messageView.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
        }
        ((TextView) messageView.findViewById(R.id.messageText)).setText(strId);
        ((ImageView) messageView.findViewById(R.id.messageImage)).setImageResource(imgId);
    }

    /**
     * Acts only for models whose logoBox contains "banner". It routes on urlType, compared without
     * case, to one ChannelPage action, and an unmatched type does nothing beyond setting
     * mActivity.title.
     */
    private void mainBannerClickListenerProcess(MainBaseModel mainBaseModel) {
        if (mainBaseModel.getLogoBox().contains("banner")) {
            mActivity.title = "27,94,32";
            // "external" opens the address through an ACTION_VIEW intent to any app that handles
            // it.
            if (mainBaseModel.getUrlType().equalsIgnoreCase("external")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(mainBaseModel.getUrlAddress()));
                startActivity(intent);
            } else if (mainBaseModel.getUrlType().equalsIgnoreCase("web")) {
                ((ChannelPage) mActivity).showWebPage(mainBaseModel.getUrlAddress(), mainBaseModel.getLogoTitle());
            } else if (mainBaseModel.getUrlType().equalsIgnoreCase("app")) {
                ((ChannelPage) mActivity).showMoreBaseFragment(mainBaseModel.getUrlAddress(), mainBaseModel.getLogoTitle(), false);
            } else if (mainBaseModel.getUrlType().equalsIgnoreCase("detail")) {
                mActivity.title = "27,94,32";
                ((ChannelPage) mActivity).showDetailFragment(false, mainBaseModel.getUrlAddress(), mainBaseModel.getDescription(), "");
            } else if (mainBaseModel.getUrlType().equalsIgnoreCase("urlAudio")) {
                // Play URLs without "/ApiNew" get it inserted after "-player/". Example:
                // ".../x-player/12" becomes ".../x-player/ApiNew/12". The attach id is then read
                // from the rewritten URL, and the player panel is expanded.
                String playUrl = mainBaseModel.getUrlAddress();
                if (!playUrl.contains("/ApiNew"))
                    playUrl = playUrl.replace("-player/", "-player/ApiNew/");
                String atId = MainWebFrag.findAttachIdFromPlayUrl(playUrl);
                ((ChannelPage) mActivity).playChannel(playUrl, "", 0, atId);
                ((ChannelPage) mActivity).expandPlayerPanel();
            } else if (mainBaseModel.getUrlType().equalsIgnoreCase("urlVideo")) {
                // Same rewrite for video, after "-vplayer/".
                String playUrl = mainBaseModel.getUrlAddress();
                if (!playUrl.contains("/ApiNew"))
                    playUrl = playUrl.replace("-vplayer/", "-vplayer/ApiNew/");
                ((ChannelPage) mActivity).loadPlayer(playUrl, "");
            } else if (mainBaseModel.getUrlType().equalsIgnoreCase("vote")) {
                ((ChannelPage) mActivity).showProgressAndLoad(mainBaseModel.getUrlAddress(), true);
            } else if (mainBaseModel.getUrlType().equalsIgnoreCase("sendfile")) {
                // rateNews holds title, description and image, with "" for a missing description
                // or image. It stays empty when the title is null. The saved fileSendUrl wins over
                // the response's URL when it is non-empty.
                ArrayList<String> rateNews = new ArrayList<>();
                if (currentProgram.getTitle() != null) {
                    rateNews.add(currentProgram.getTitle());
                    if (currentProgram.getDescription() != null) {
                        rateNews.add(currentProgram.getDescription());
                    } else rateNews.add("");
                    if (currentProgram.getImage() != null) {
                        rateNews.add(currentProgram.getImage());
                    } else rateNews.add("");
                }
                if (!fileSendUrl.isEmpty()) {
                    ((ChannelPage) mActivity).showCommentSheet(null, currentProgram.getMmcode(), "", currentProgram.getProgPicURL(), fileSendUrl, currentProgram.getCommnetURL(), true, rateNews, sendFileActive);
                } else {
                    ((ChannelPage) mActivity).showCommentSheet(null, currentProgram.getMmcode(), "", currentProgram.getProgPicURL(), currentProgram.getFileSendURL(), currentProgram.getCommnetURL(), true, rateNews, sendFileActive);
                }
            } else if (mainBaseModel.getUrlType().equalsIgnoreCase("program")) {
                ((ChannelPage) mActivity).visible = true;
                ((ChannelPage) mActivity).showProgram(mainBaseModel.getItemId());
            } else if (mainBaseModel.getUrlType().equalsIgnoreCase("download")) {
                ((ChannelPage) mActivity).loadPlayerFromLink(mainBaseModel.getUrlAddress());
            }
        }
    }

    /**
     * Rebuilds the banner area from currentProgram.getBanners() in list order. Banners flagged
     * horizontal "1" go into a horizontal RecyclerView, and each banner with a header title starts
     * a new list. Other banners become cards packed into rows by their logoSize percentage.
     * Non-numeric logoSize or logoSizeH throws NumberFormatException, which the observer's catch
     * records.
     */
    public void setOnAirBanners() {
        this.itemSize = 0;
        if (currentProgram.getBanners() != null && currentProgram.getBanners().size() > 0) {
            LinearLayout lyt = new LinearLayout(mActivity);
            lyt.setGravity(Gravity.CENTER);
            // imgDpm, params and params1 are single objects shared by every card built in this
            // call.
            FrameLayout.LayoutParams imgDpm = new FrameLayout.LayoutParams((int) AppUtils.dpToPx(100), (int) AppUtils.dpToPx(100));
            DisplayMetrics metrics = new DisplayMetrics();
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int pad = (int) AppUtils.dpToPx(5);
            int lytMargin = (int) AppUtils.dpToPx(3);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // pad is 5dp, so the logo keeps a 15dp margin below it.
            imgDpm.bottomMargin = pad * 3;
            params.gravity = Gravity.CENTER;
            imgDpm.gravity = Gravity.CENTER;
            params1.gravity = Gravity.CENTER;
            for (int idx = 0; idx < currentProgram.getBanners().size(); idx++) {
                MaterialCardView cardLyt = new MaterialCardView(mActivity);
                // In night mode, each card gets a 1dp gray_50 outline.
                if (UserPreferences.getNightModeState()) {
                    cardLyt.setStrokeColor(getResources().getColor(R.color.gray_50));
                    cardLyt.setStrokeWidth((int) AppUtils.dpToPx(1));
                }
                // A header becomes its own right-aligned TextView in onAirLinear, placed before
                // the banner's list or card.
                if (currentProgram.getBanners().get(idx).getHeaderTitle() != null && !currentProgram.getBanners().get(idx).getHeaderTitle().isEmpty()) {
                    TextView headerTv = new TextView(mActivity);
                    if (UserPreferences.getNightModeState())
                        headerTv.setTextColor(Color.WHITE);
                    else headerTv.setTextColor(getResources().getColor(R.color.gray_80));
                    headerTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    headerTv.setTypeface(FontManager.getInstance(mActivity).boldFont);
                    headerTv.setGravity(Gravity.CENTER);
                    headerTv.setPadding(pad, pad * 2, pad * 3, pad);
                    headerTv.setText(currentProgram.getBanners().get(idx).getHeaderTitle());
                    LinearLayout.LayoutParams headerPrm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    headerPrm.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                    headerPrm.topMargin = (int) AppUtils.dpToPx(10);
                    onairFragBinding.onAirLinear.addView(headerTv, headerPrm);
                }
                ImageView bgImg = new ImageView(mActivity);
                ImageView logoImg = new ImageView(mActivity);
                TextView titleTv = new TextView(mActivity);
                titleTv.setTextColor(Color.WHITE);
                titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                titleTv.setTypeface(FontManager.getInstance(mActivity).bodyFont);
                titleTv.setGravity(Gravity.CENTER);
                bgImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                View fadeLyt = new View(mActivity);
                fadeLyt.setBackgroundResource(R.drawable.gradient_banner);
                cardLyt.setPreventCornerOverlap(false);
                cardLyt.setCardElevation(AppUtils.dpToPx(4));
                cardLyt.setRadius(AppUtils.dpToPx(10));
                // This local itemSize shadows the field. The local is this banner's width
                // percentage, and this.itemSize is the row total.
                int itemSize = Integer.parseInt(currentProgram.getBanners().get(idx).getLogoSize());
                int horSize = Integer.parseInt(currentProgram.getBanners().get(idx).getLogoSizeH());
                if (currentProgram.getBanners().get(idx).getHorizontal() != null && currentProgram.getBanners().get(idx).getHorizontal().equalsIgnoreCase("1")) {
                    // a header starts a new horizontal list
                    if (currentProgram.getBanners().get(idx).getHeaderTitle() != null && !currentProgram.getBanners().get(idx).getHeaderTitle().isEmpty()) {
                        mainModels = new ArrayList<>();
                        mainPageAdapter = new MainPageAdapter(metrics.widthPixels, horSize, mainModels, new MainBaseClickListener() {
                            @Override
                            public void onClick(MainBaseModel mainBaseModel) {
                                mainBannerClickListenerProcess(mainBaseModel);
                            }
                        });
                        mainRecycler = new RecyclerView(mActivity);
                        LinearLayout.LayoutParams mParams = null;
                        if (currentProgram.getBanners().get(idx).getStyle().equalsIgnoreCase("3")) {
                            // The list height is the row height plus extra room: AppUtils.dpToPx(7) for
                            // style "3", AppUtils.dpToPx(45) when the banner has a logo title, none
                            // otherwise.
                            mParams = new LinearLayout.LayoutParams(metrics.widthPixels, (int) (metrics.widthPixels / (100f / horSize)) + (int) AppUtils.dpToPx(7));
                        } else if (currentProgram.getBanners().get(idx).getLogoTitle() != null && !currentProgram.getBanners().get(idx).getLogoTitle().isEmpty()) {
                            mParams = new LinearLayout.LayoutParams(metrics.widthPixels, (int) (metrics.widthPixels / (100f / horSize)) + (int) AppUtils.dpToPx(45));
                        } else {
                            mParams = new LinearLayout.LayoutParams(metrics.widthPixels, (int) (metrics.widthPixels / (100f / horSize)) + (int) AppUtils.dpToPx(0));
                        }
                        mParams.bottomMargin = (int) AppUtils.dpToPx(10);
                        mParams.gravity = Gravity.CENTER;
                        onairFragBinding.onAirLinear.addView(mainRecycler, mParams);
                        // reverseLayout is true, so in a left-to-right layout the first item sits
                        // at the right edge.
                        mainRecycler.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, true));
                        mainRecycler.setAdapter(mainPageAdapter);
                    }
                    // Horizontal banners that come before any header-bearing one have no adapter
                    // to join and are skipped.
                    if (mainPageAdapter != null) mainPageAdapter.addItem(currentProgram.getBanners().get(idx));
                } else {
                    // A 100% banner gets a row of its own that is 6dp narrower than the screen.
                    // Resetting the row total makes the next card start a new row. Example: a
                    // width of 1080 px and logoSizeH 40 give a row 432 px high.
                    if (itemSize == 100) {
                        this.itemSize = 0;
                        LinearLayout.LayoutParams paramsBg = new LinearLayout.LayoutParams((int) metrics.widthPixels - (int) AppUtils.dpToPx(6), (int) (metrics.widthPixels / (100f / horSize)));
                        LinearLayout.LayoutParams fadeParam = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        fadeParam.gravity = Gravity.CENTER;
                        paramsBg.gravity = Gravity.CENTER;
                        fadeParam.setMargins(lytMargin, 0, lytMargin, 0);
                        paramsBg.setMargins(0, lytMargin, 0, lytMargin);
                        lyt = new LinearLayout(mActivity);
                        lyt.setOrientation(LinearLayout.HORIZONTAL);
                        onairFragBinding.onAirLinear.addView(lyt, paramsBg);
                        lyt.addView(cardLyt, fadeParam);
                    } else {
                        // start a new row when there is none yet or this item does not fit into the current one
                        if (this.itemSize == 0 || itemSize + this.itemSize > 100) {
                            // The row total becomes this banner's size. Example: a total of 60
                            // followed by a 50 gives 110, which is over 100, so a new row starts
                            // with a total of 50.
                            itemSize = 0;
                            this.itemSize = itemSize + Integer.parseInt(currentProgram.getBanners().get(idx).getLogoSize());
                            // Row height is screen width times logoSizeH / 100, and the row's
                            // width wraps its cards.
                            LinearLayout.LayoutParams paramsBg = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (int) (metrics.widthPixels / (100f / horSize)));
                            // Logo and title sizes grow with the row height. With logoSizeH 40,
                            // par is 0.6, the logo side is AppUtils.dpToPx(72), txtPar is 4.2, the title
                            // margin is 7.2*pad and the text size is 15.2 sp.
                            float par = (horSize * 1.5f) / 100;
                            float baseImg = par * 70 + 30;
                            imgDpm.width = (int) AppUtils.dpToPx(baseImg);
                            imgDpm.height = (int) AppUtils.dpToPx(baseImg);
                            float txtPar = par * 7;
                            params.topMargin = (int) ((txtPar + 3) * pad);
                            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, txtPar + 11);
                            paramsBg.gravity = Gravity.CENTER;
                            // Card width is the screen width minus AppUtils.dpToPx(6), scaled by
                            // logoSize/100, minus AppUtils.dpToPx(6) again. With logoSize 50 that is half
                            // the row less the gap.
                            LinearLayout.LayoutParams fadeParam = new LinearLayout.LayoutParams((int) ((metrics.widthPixels - AppUtils.dpToPx(6)) / (100f / Integer.parseInt(currentProgram.getBanners().get(idx).getLogoSize())) - AppUtils.dpToPx(6)), FrameLayout.LayoutParams.MATCH_PARENT);
                            fadeParam.gravity = Gravity.CENTER;
                            lyt = new LinearLayout(mActivity);
                            lyt.setOrientation(LinearLayout.HORIZONTAL);
                            fadeParam.setMargins(lytMargin, 0, lytMargin, 0);
                            paramsBg.setMargins(0, lytMargin, 0, lytMargin);
                            onairFragBinding.onAirLinear.addView(lyt, paramsBg);
                            lyt.addView(cardLyt, fadeParam);
                        } else {
                            // The card fits, so it joins the open row and the total grows.
                            // Example: 50 + 30 = 80.
                            this.itemSize = itemSize + this.itemSize;
                            LinearLayout.LayoutParams fadeParam = new LinearLayout.LayoutParams((int) ((metrics.widthPixels - AppUtils.dpToPx(6)) / (100f / Integer.parseInt(currentProgram.getBanners().get(idx).getLogoSize())) - AppUtils.dpToPx(6)), FrameLayout.LayoutParams.MATCH_PARENT);
                            float par = (horSize * 1.5f) / 100;
                            float baseImg = par * 70 + 30;
                            imgDpm.width = (int) AppUtils.dpToPx(baseImg);
                            imgDpm.height = (int) AppUtils.dpToPx(baseImg);
                            float txtPar = par * 7;
                            params.topMargin = (int) (pad * (txtPar + 3));
                            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, txtPar + 11);
                            fadeParam.gravity = Gravity.CENTER;
                            fadeParam.setMargins(lytMargin, 0, lytMargin, 0);
                            lyt.addView(cardLyt, fadeParam);
                        }
                    }
                    // Layers bottom to top: the background image, a gradient only when there is a
                    // logo title or image, the logo, then the title pushed down by
                    // params.topMargin.
                    cardLyt.addView(bgImg, params1);
                    if ((currentProgram.getBanners().get(idx).getLogoTitle() != null && !currentProgram.getBanners().get(idx).getLogoTitle().isEmpty()) || (currentProgram.getBanners().get(idx).getLogoImage() != null && !currentProgram.getBanners().get(idx).getLogoImage().isEmpty()))
                        cardLyt.addView(fadeLyt, params1);
                    cardLyt.addView(logoImg, imgDpm);
                    cardLyt.addView(titleTv, params);
                    titleTv.setMaxLines(2);
                    titleTv.setEllipsize(TextUtils.TruncateAt.END);
                    // Both images are cached in memory and on disk, fade in over 300 ms, and the
                    // view is cleared before each load.
                    DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
                    optionsBuilder.cacheInMemory(true);
                    optionsBuilder.cacheOnDisk(true);
                    optionsBuilder.displayer(new FadeInBitmapDisplayer(300));
                    optionsBuilder.resetViewBeforeLoading(true);
                    DisplayImageOptions options = optionsBuilder.build();
                    ImageLoader.getInstance().displayImage(currentProgram.getBanners().get(idx).getLogoImage(), logoImg, options);
                    ImageLoader.getInstance().displayImage(currentProgram.getBanners().get(idx).getLogoBackground(), bgImg, options);
                    titleTv.setText(currentProgram.getBanners().get(idx).getLogoTitle());
                }
                PlayerModelTags tags = new PlayerModelTags();
                tags.setTagname(currentProgram.getBanners().get(idx).getLogoTitle());
                tags.setTagvalue(currentProgram.getBanners().get(idx).getId());
                // The banner is looked up by index when the card is clicked, so the click reads
                // whatever list currentProgram holds at that moment.
                int finalIdx = idx;
                cardLyt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mainBannerClickListenerProcess(currentProgram.getBanners().get(finalIdx));
                    }
                });
            }
        }
    }

    /**
     * Runs only when chId matches the current program's chid, ignoring case. It shows the vote
     * button and stores urlAddress as the question URL. The preview text is only checked for
     * emptiness. When it is non-empty, a full-width vote entry joins the current horizontal list,
     * or, if there is none with items, replaces every banner view with a single list holding only
     * that entry.
     */
    public void setActiveVote(String chId, String urlAddress, String previewTxt) {
        if (currentProgram != null && currentProgram.getChid() != null && currentProgram.getChid().equalsIgnoreCase(chId)) {
            onairFragBinding.voteBtn.setVisibility(View.VISIBLE);
            if (currentProgram != null) currentProgram.setQuestionURL(urlAddress);
            if (previewTxt != null && !previewTxt.isEmpty()) {
                MainBaseModel mainBaseModel = new MainBaseModel();
                mainBaseModel.setLogoSize("100");
                // The list height is 30% of the screen width, plus 45dp when a logo title is set.
                mainBaseModel.setLogoSizeH("30");
                mainBaseModel.setLogoBox("banner");
                mainBaseModel.setUrlType("vote");
                mainBaseModel.setUrlAddress(urlAddress);
                if (mainPageAdapter != null && mainPageAdapter.getItemCount() > 0) {
                    mainPageAdapter.addItem(mainBaseModel);
                } else {
                    // Every existing banner view is removed here. They return only when
                    // setOnAirBanners runs again, through clearVoteBtn or the next response.
                    onairFragBinding.onAirLinear.removeAllViews();
                    DisplayMetrics metrics = new DisplayMetrics();
                    mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int horSize = Integer.parseInt(mainBaseModel.getLogoSizeH());
                    mainModels = new ArrayList<>();
                    mainModels.add(mainBaseModel);
                    mainPageAdapter = new MainPageAdapter(metrics.widthPixels, horSize, mainModels, new MainBaseClickListener() {
                        @Override
                        public void onClick(MainBaseModel mainBaseModel) {
                            mainBannerClickListenerProcess(mainBaseModel);
                        }
                    });
                    mainRecycler = new RecyclerView(mActivity);
                    LinearLayout.LayoutParams mParams = null;
                    if (mainBaseModel.getStyle().equalsIgnoreCase("3")) {
                        mParams = new LinearLayout.LayoutParams(metrics.widthPixels, (int) (metrics.widthPixels / (100f / horSize)) + (int) AppUtils.dpToPx(7));
                    } else if (mainBaseModel.getLogoTitle() != null && !mainBaseModel.getLogoTitle().isEmpty())
                        mParams = new LinearLayout.LayoutParams(metrics.widthPixels, (int) (metrics.widthPixels / (100f / horSize)) + (int) AppUtils.dpToPx(45));
                    else
                        mParams = new LinearLayout.LayoutParams(metrics.widthPixels, (int) (metrics.widthPixels / (100f / horSize)) + (int) AppUtils.dpToPx(0));
                    mParams.bottomMargin = (int) AppUtils.dpToPx(10);
                    mParams.gravity = Gravity.CENTER;
                    onairFragBinding.onAirLinear.addView(mainRecycler, mParams);
                    mainRecycler.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, true));
                    mainRecycler.setAdapter(mainPageAdapter);
                }
            }
            onairFragBinding.executePendingBindings();
        }
    }

    /**
     * Runs only for the matching chid. It hides the vote button and removes the first banner with
     * urlType "vote" from currentProgram's own list before rebuilding. Vote entries added by
     * setActiveVote live only in the adapter, so the rebuild drops them.
     */
    public void clearVoteBtn(String chid) {
        if (currentProgram != null && currentProgram.getChid() != null && currentProgram.getChid().equalsIgnoreCase(chid)) {
            onairFragBinding.voteBtn.setVisibility(View.GONE);
            onairFragBinding.onAirLinear.removeAllViews();
            mainPageAdapter = null;
            if (currentProgram != null && currentProgram.getBanners() != null && currentProgram.getBanners().size() > 0) {
                for (int i = 0; i < currentProgram.getBanners().size(); i++) {
                    if (currentProgram.getBanners().get(i).getUrlType() != null && currentProgram.getBanners().get(i).getUrlType().equalsIgnoreCase("vote")) {
                        currentProgram.getBanners().remove(i);
                        break;
                    }
                }
            }
            setOnAirBanners();
        }
    }

    /**
     * Recomputes the progress exactly as the observer does, from the serverTime saved with the
     * last response. The bar therefore moves only after a newer response has replaced
     * currentProgram.
     */
    public void setRefreshOnAir() {
        if (currentProgram != null && currentProgram.getServerTime() != null && !currentProgram.getServerTime().isEmpty()) {
            long timeRef = Long.valueOf(currentProgram.getServerTime());
            if (timeRef > pcStart.getTimeInMillis()) {
                long min = (timeRef - pcStart.getTimeInMillis()) / (1000 * 60);
                onairFragBinding.progressElapse.setProgress((float) min / totMin);
            }
        }
    }

    /**
     * The offline overlay's play button asks the host for storage permission.
     */
    private void setOfflineBtnListener(View offlineView) {
        offlineView.findViewById(R.id.playOffline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChannelPage) mActivity).requestStoragePermission();
            }
        });
    }

    /**
     * Loads only while no request has been sent yet, and clears is_fromOut so the first response
     * gets the delayed playback check. Later reloads go through refreshOnAirPage.
     */
    public void startLoadPage() {
        if (is_firstUse) {
            is_fromOut = false;
            callOnAirApi();
        }
    }
}
