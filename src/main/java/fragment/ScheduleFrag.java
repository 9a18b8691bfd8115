/*
 * Shows one channel's program schedule for a single day, chosen either with seven weekday buttons
 * or with a Persian date picker. Every change of day takes the same path: persianCalendar and its
 * two text forms are updated, the adapter is cleared, the skeleton is shown, handleDaySwitch
 * recomputes the highlighted weekday, and getSchaduleFromServer requests the schedule with the
 * Gregorian date placed in the channel URL's d parameter. Each request's LiveData is added as a
 * source of the view model's epg, and the one observer registered in observeApi fills the list,
 * shows an empty or error message, and scrolls toward the live entry when the shown day is today.
 * initialParams must run before any click or fetch, because it creates the adapter, the calendars
 * and the skeleton that the other methods use.
 */
package fragment;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.SkeletonScreen;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendarConstants;

import app.util.AppUtils;

import adapter.SchedularAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseViewModelFragment;
import app.viewmodel.EpgSourceObserver;
import app.viewmodel.EpgViewModel;
import app.callback.VoidClickListener;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.config.UserPreferences;

import app.ui.binding.ProgramDaysBaseBinding;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import restOptions.restModel.EPGMainModel;
import restOptions.restModel.EPGRecordsModel;

/**
 * The channel id and URL given to newInstance are held in fields; of the two, only channelUrl
 * feeds the requests built in getSchaduleFromServer.
 */
public class ScheduleFrag extends BaseViewModelFragment<ProgramDaysBaseBinding, EpgViewModel> {
    /**
     * Replaced by a new instance on each showShimmerLayout call. The day buttons and refreshEpg
     * call show() on whichever instance was built last, and the observer hides it when a result
     * arrives, so showShimmerLayout must have run at least once before those calls.
     */
    public SkeletonScreen skeletonScreen;
    public EpgViewModel scheduleViewModel;
    public ProgramDaysBaseBinding scheduleFragBinding;
    public SchedularAdapter adapter;
    /**
     * Set once to the current time in initialParams. Its text form defines which day counts as
     * today, and its Persian year is the year used by scrollToTimePos.
     */
    public PersianCalendar nowCalendar;
    /**
     * The selected day. chooseDateAction sets it directly, and the weekday buttons move it in
     * multiples of 24 hours. Both text fields below are derived from it.
     */
    public PersianCalendar persianCalendar;
    /**
     * Holds today's Persian date. It is the reference point for chooseDateAction's check on how
     * many weekday buttons to enable.
     */
    public PersianCalendar pcMax;
    /**
     * Set to the date picked in chooseDateAction, alongside persianCalendar.
     */
    public PersianCalendar pcCommpare = new PersianCalendar();
    public String channelUrl;
    public String channelId;
    /**
     * Gregorian year/month/day of persianCalendar, with a one-based month and no zero padding,
     * sent as the d query value.
     */
    public String engCalendarText = "";
    /**
     * Same two-digit-year format as persianCalendarText, built from nowCalendar. When the two
     * strings are equal, the shown day is today.
     */
    public String nowCalendarText = "";
    /**
     * Persian label of the selected day: year modulo 100, one-based month, and day, with no
     * padding. A year ending in 05 gives "5" as the year part.
     */
    public String persianCalendarText = "";
    /**
     * Six empty records used only to build the adapter in initialParams before any data arrives.
     */
    public List<EPGRecordsModel> epgList = new ArrayList<>();
    /**
     * The records from the last non-empty result.
     */
    public List<EPGRecordsModel> epgRecords = new ArrayList<>();
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    public static final long ONEDAY = 24L * 60 * 60 * 1000;
    /**
     * Index from 1 to 7 of the selected weekday. handleDaySwitch sets it from persianCalendar, and
     * the day buttons use it to compute how far to move.
     */
    public int weekDayCount = 1;
    /**
     * Today's weekday index, copied from weekDayCount in initialParams. Buttons after it stay
     * disabled while the selection is near today.
     */
    public int weekDayLimit = 1;
    /**
     * Cleared only when a request is actually sent, that is, when the network was connected.
     * startLoadPage therefore fetches only until one request has gone out.
     */
    public boolean is_firstUse = true;

    /**
     * Stores both values straight into instance fields rather than an argument bundle; the channel
     * URL must be non-null before any fetch, since getSchaduleFromServer splits it.
     */
    public static ScheduleFrag newInstance(String channelId, String channelUrl) {
        ScheduleFrag scheduleFrag = new ScheduleFrag();
        scheduleFrag.channelUrl = channelUrl;
        scheduleFrag.channelId = channelId;
        return scheduleFrag;
    }

    @Override
    public EpgViewModel getViewModel() {
        // Scoped to this fragment through ViewModelProvider. This is the only place
        // scheduleViewModel is assigned, and getSchaduleFromServer and observeApi both read it.
        scheduleViewModel = new ViewModelProvider(this).get(EpgViewModel.class);
        return scheduleViewModel;
    }

    @Override
    public int getBindingVariables() {
        return 49;
    }

    @Override
    public int getLayoutId() {
        return R.layout.schedule_frag;
    }

    /**
     * Order matters here. The binding must exist before initialParams uses it, and the adapter and
     * skeleton created by initialParams must exist before the observer or any click handler can
     * touch them. An exception at any step is recorded to Crashlytics, and the remaining steps are
     * skipped.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            scheduleFragBinding = getViewDataBinding();
            scheduleFragBinding.setClickHandler(calendarCallback);
            initialParams();
            itemClickListener();
            // The observer is registered with the view lifecycle owner, so updates arrive
            // only while the view is active.
            observeApi();
            setOfflineBtnListener(scheduleFragBinding.messageLayout);
        } catch (Exception er) {
            FirebaseCrashlytics.getInstance().recordException(er);
        }
    }

    @Override
    public String getPageTitle() {
        return "جدول پخش";
    }


    /**
     * Called from the date picker and from scrollToTimePos. monthOfYear is zero-based, so 1 is
     * added in the label. The method jumps persianCalendar to the given Persian date and reloads
     * that day's schedule.
     */
    public void chooseDateAction(int year, int monthOfYear, int dayOfMonth) {
        pcCommpare.setPersianDate(year, monthOfYear, dayOfMonth);
        persianCalendar.setPersianDate(year, monthOfYear, dayOfMonth);
        persianCalendarText = year % 100 + "/" + (monthOfYear + 1) + "/" + dayOfMonth;
        // The Gregorian parts come from the same calendar instance that was just set to the
        // Persian date. Calendar.MONTH is zero-based, hence the +1.
        engCalendarText = persianCalendar.get(Calendar.YEAR) + "/" + (persianCalendar.get(Calendar.MONTH) + 1) + "/" + persianCalendar.get(Calendar.DAY_OF_MONTH);

        scheduleFragBinding.button.setText(AppUtils.toPersianText("تاریخ: " + persianCalendarText));
        // A new skeleton is built here, unlike the weekday buttons, which reuse the existing one.
        // The request is sent before handleDaySwitch, but it only needs engCalendarText, which is
        // already updated.
        adapter.clearAll();
        showShimmerLayout();
        getSchaduleFromServer();
        handleDaySwitch();
        // Milliseconds from the picked day to today; the value is positive when the pick is in the
        // past.
        long checkDays = (pcMax.getTimeInMillis() - persianCalendar.getTimeInMillis());
        // Integer division truncates toward zero. With weekDayLimit 3 and the pick equal to today,
        // (0 − 3 days) / 1 day = −3, so only day1 to day3 stay enabled. A pick 10 days back gives
        // (10 − 3) = 7, so 8 is passed and all seven buttons are enabled. A gap of 2.5 days gives
        // −0.5, which truncates to 0, so all seven are enabled too.
        if (((checkDays - (weekDayLimit * ONEDAY)) / ONEDAY) < 0)
            disableEnableDay(weekDayLimit);
        else disableEnableDay(8);
    }

    /**
     * Enables day1 through day n and disables the rest. Zero or less disables all seven, and 7 or
     * more (8 is used by chooseDateAction) enables all seven.
     */
    private void disableEnableDay(int position) {
        scheduleFragBinding.day1.setEnabled(position >= 1);
        scheduleFragBinding.day2.setEnabled(position >= 2);
        scheduleFragBinding.day3.setEnabled(position >= 3);
        scheduleFragBinding.day4.setEnabled(position >= 4);
        scheduleFragBinding.day5.setEnabled(position >= 5);
        scheduleFragBinding.day6.setEnabled(position >= 6);
        scheduleFragBinding.day7.setEnabled(position >= 7);
    }

    /**
     * The seven handlers differ only in their target index. day1 matches the first weekday name in
     * handleDaySwitch's switch, and day7 the last. Clicking the current day does nothing.
     */
    private void weekDayClickListener() {
        scheduleFragBinding.day1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weekDayCount != 1) {
                    // Moves persianCalendar by the difference in weekday index. For example, with
                    // weekDayCount 5, clicking day2 adds 24 × (2 − 5) = −72 hours, three days
                    // earlier. handleDaySwitch then sets weekDayCount to 2, and the request uses
                    // the new engCalendarText.
                    persianCalendar.addPersianDate(Calendar.HOUR_OF_DAY, 24 * (1 - weekDayCount));
                    persianCalendarText = persianCalendar.getPersianYear() % 100 + "/" + (persianCalendar.getPersianMonth() + 1) + "/" + persianCalendar.getPersianDay();
                    engCalendarText = persianCalendar.get(Calendar.YEAR) + "/" + (persianCalendar.get(Calendar.MONTH) + 1) + "/" + persianCalendar.get(Calendar.DAY_OF_MONTH);
                    scheduleFragBinding.button.setText(AppUtils.toPersianText("تاریخ: " + persianCalendarText));
                    adapter.clearAll();
                    skeletonScreen.show();
                    handleDaySwitch();
                    getSchaduleFromServer();
                }
            }
        });
        scheduleFragBinding.day2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weekDayCount != 2) {
                    persianCalendar.addPersianDate(Calendar.HOUR_OF_DAY, 24 * (2 - weekDayCount));
                    persianCalendarText = persianCalendar.getPersianYear() % 100 + "/" + (persianCalendar.getPersianMonth() + 1) + "/" + persianCalendar.getPersianDay();
                    engCalendarText = persianCalendar.get(Calendar.YEAR) + "/" + (persianCalendar.get(Calendar.MONTH) + 1) + "/" + persianCalendar.get(Calendar.DAY_OF_MONTH);
                    scheduleFragBinding.button.setText(AppUtils.toPersianText("تاریخ: " + persianCalendarText));
                    adapter.clearAll();
                    skeletonScreen.show();
                    handleDaySwitch();
                    getSchaduleFromServer();
                }
            }
        });
        scheduleFragBinding.day3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weekDayCount != 3) {
                    persianCalendar.addPersianDate(Calendar.HOUR_OF_DAY, 24 * (3 - weekDayCount));
                    persianCalendarText = persianCalendar.getPersianYear() % 100 + "/" + (persianCalendar.getPersianMonth() + 1) + "/" + persianCalendar.getPersianDay();
                    engCalendarText = persianCalendar.get(Calendar.YEAR) + "/" + (persianCalendar.get(Calendar.MONTH) + 1) + "/" + persianCalendar.get(Calendar.DAY_OF_MONTH);
                    scheduleFragBinding.button.setText(AppUtils.toPersianText("تاریخ: " + persianCalendarText));
                    adapter.clearAll();
                    skeletonScreen.show();
                    handleDaySwitch();
                    getSchaduleFromServer();
                }
            }
        });
        scheduleFragBinding.day4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weekDayCount != 4) {
                    persianCalendar.addPersianDate(Calendar.HOUR_OF_DAY, 24 * (4 - weekDayCount));
                    persianCalendarText = persianCalendar.getPersianYear() % 100 + "/" + (persianCalendar.getPersianMonth() + 1) + "/" + persianCalendar.getPersianDay();
                    engCalendarText = persianCalendar.get(Calendar.YEAR) + "/" + (persianCalendar.get(Calendar.MONTH) + 1) + "/" + persianCalendar.get(Calendar.DAY_OF_MONTH);
                    scheduleFragBinding.button.setText(AppUtils.toPersianText("تاریخ: " + persianCalendarText));
                    adapter.clearAll();
                    skeletonScreen.show();
                    handleDaySwitch();
                    getSchaduleFromServer();
                }
            }
        });
        scheduleFragBinding.day5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weekDayCount != 5) {
                    persianCalendar.addPersianDate(Calendar.HOUR_OF_DAY, 24 * (5 - weekDayCount));
                    persianCalendarText = persianCalendar.getPersianYear() % 100 + "/" + (persianCalendar.getPersianMonth() + 1) + "/" + persianCalendar.getPersianDay();
                    engCalendarText = persianCalendar.get(Calendar.YEAR) + "/" + (persianCalendar.get(Calendar.MONTH) + 1) + "/" + persianCalendar.get(Calendar.DAY_OF_MONTH);
                    scheduleFragBinding.button.setText(AppUtils.toPersianText("تاریخ: " + persianCalendarText));
                    adapter.clearAll();
                    skeletonScreen.show();
                    handleDaySwitch();
                    getSchaduleFromServer();
                }
            }
        });
        scheduleFragBinding.day6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weekDayCount != 6) {
                    persianCalendar.addPersianDate(Calendar.HOUR_OF_DAY, 24 * (6 - weekDayCount));
                    persianCalendarText = persianCalendar.getPersianYear() % 100 + "/" + (persianCalendar.getPersianMonth() + 1) + "/" + persianCalendar.getPersianDay();
                    engCalendarText = persianCalendar.get(Calendar.YEAR) + "/" + (persianCalendar.get(Calendar.MONTH) + 1) + "/" + persianCalendar.get(Calendar.DAY_OF_MONTH);
                    scheduleFragBinding.button.setText(AppUtils.toPersianText("تاریخ: " + persianCalendarText));
                    adapter.clearAll();
                    skeletonScreen.show();
                    handleDaySwitch();
                    getSchaduleFromServer();
                }
            }
        });
        scheduleFragBinding.day7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weekDayCount != 7) {
                    persianCalendar.addPersianDate(Calendar.HOUR_OF_DAY, 24 * (7 - weekDayCount));
                    persianCalendarText = persianCalendar.getPersianYear() % 100 + "/" + (persianCalendar.getPersianMonth() + 1) + "/" + persianCalendar.getPersianDay();
                    engCalendarText = persianCalendar.get(Calendar.YEAR) + "/" + (persianCalendar.get(Calendar.MONTH) + 1) + "/" + persianCalendar.get(Calendar.DAY_OF_MONTH);
                    scheduleFragBinding.button.setText(AppUtils.toPersianText("تاریخ: " + persianCalendarText));
                    adapter.clearAll();
                    skeletonScreen.show();
                    handleDaySwitch();
                    getSchaduleFromServer();
                }
            }
        });
    }

    /**
     * The retry button fetches again only when the network is connected. Otherwise it redisplays
     * the no-internet message and keeps the play-offline button hidden.
     */
    private void itemClickListener() {
        scheduleFragBinding.messageLayout.findViewById(R.id.retryBtn).setOnClickListener(view -> {
            try {
                if (AppUtils.isNetworkConnected(mActivity)) {
                    getSchaduleFromServer();
                } else {
                    setOfflineMessage(scheduleFragBinding.messageLayout, R.string.noInternet, R.drawable.offline_holder);
                    scheduleFragBinding.messageLayout.findViewById(R.id.playOffline).setVisibility(View.GONE);
                }
            } catch (Exception er) {
                FirebaseCrashlytics.getInstance().recordException(er);
            }
        });
    }

    /**
     * Prepares the list, calendars and weekday buttons. weekDayLimit must be assigned after
     * handleDaySwitch, because only then does weekDayCount hold today's index. If today is the
     * fourth weekday, day1 to day4 are enabled and day5 to day7 are disabled.
     */
    private void initialParams() {
        scheduleFragBinding.recycler.setHasFixedSize(false);
        scheduleFragBinding.recycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

        // Six blank records make the adapter non-empty while the skeleton, which shows five rows,
        // covers the list.
        for (int j = 0; j < 6; j++) {
            EPGRecordsModel epgRecordsModel = new EPGRecordsModel();
            epgList.add(epgRecordsModel);
        }
        adapter = new SchedularAdapter(epgList);
        scheduleFragBinding.recycler.setAdapter(adapter);
        showShimmerLayout();
        nowCalendar = new PersianCalendar();
        nowCalendar.setTimeInMillis(System.currentTimeMillis());
        persianCalendar = new PersianCalendar();
        persianCalendar.setTimeInMillis(System.currentTimeMillis());
        pcMax = new PersianCalendar();
        // pcMax copies only today's Persian year, month and day from persianCalendar.
        pcMax.setPersianDate(persianCalendar.getPersianYear(), persianCalendar.getPersianMonth(), persianCalendar.getPersianDay());

        engCalendarText = persianCalendar.get(Calendar.YEAR) + "/" + (persianCalendar.get(Calendar.MONTH) + 1) + "/" + persianCalendar.get(Calendar.DAY_OF_MONTH);
        persianCalendarText = persianCalendar.getPersianYear() % 100 + "/" + (persianCalendar.getPersianMonth() + 1) + "/" + persianCalendar.getPersianDay();
        nowCalendarText = nowCalendar.getPersianYear() % 100 + "/" + (nowCalendar.getPersianMonth() + 1) + "/" + nowCalendar.getPersianDay();
        scheduleFragBinding.button.setText(AppUtils.toPersianText("تاریخ: " + persianCalendarText));
        handleDaySwitch();
        // The listeners are attached after handleDaySwitch has set weekDayCount, which they read
        // on each click.
        weekDayClickListener();
        weekDayLimit = weekDayCount;
        disableEnableDay(weekDayLimit);
    }


    /**
     * Builds the request URL for the selected day and connects its LiveData to
     * scheduleViewModel.epg, where observeApi picks up the result. When offline, no request is
     * made, is_firstUse stays true, and the no-internet message is shown.
     */
    private void getSchaduleFromServer() {
        if (AppUtils.isNetworkConnected(mActivity)) {
            is_firstUse = false;
            // The existing d value is replaced and any later parameters are kept. For channelUrl
            // "host/epg?c=5&d=old&x=1", the split gives "host/epg?c=5" and "old&x=1", and the URL
            // becomes "host/epg?c=5&d=" + engCalendarText + "&x=1". Without "&d=", the date is
            // appended as a new d parameter.
            String[] urlSplitter = channelUrl.split("&d=");
            String url;
            if (urlSplitter.length > 1) {
                String[] splitData = urlSplitter[1].split("&");
                // String.split drops trailing empty strings. A value such as "old&", with nothing
                // after the ampersand, therefore counts as a single part, and the rest of the URL
                // is dropped.
                if (splitData.length > 1)
                    url = urlSplitter[0] + "&d=" + engCalendarText + urlSplitter[1].substring(urlSplitter[1].indexOf("&"));
                else url = urlSplitter[0] + "&d=" + engCalendarText;
            } else {
                url = urlSplitter[0] + "&d=" + engCalendarText;
            }
            String requestUrl = !url.startsWith("http://") && !url.startsWith("https://") ? "http://" + url : url;
            // The repository returns a raw LiveData. Each call adds another source to the epg
            // mediator, and EpgSourceObserver is given both the view model and this LiveData.
            LiveData epgData = scheduleViewModel.repository.getEpg(requestUrl);
            EPGMainModel model = (EPGMainModel) epgData.getValue();
            // forward the repository result into the observed epg data
            scheduleViewModel.epg.addSource(epgData, new EpgSourceObserver(scheduleViewModel, epgData));
        } else {
            setOfflineMessage(scheduleFragBinding.messageLayout, R.string.noInternet, R.drawable.offline_holder);
            scheduleFragBinding.messageLayout.findViewById(R.id.playOffline).setVisibility(View.GONE);
        }
    }

    /**
     * The single consumer of scheduleViewModel.epg. A non-null model replaces the list contents or
     * shows the empty message. A null model shows the problem message. In both cases the message
     * layout is reused with different text and image.
     */
    private void observeApi() {
        scheduleViewModel.epg.observe(getViewLifecycleOwner(), new Observer<EPGMainModel>() {
            @Override
            public void onChanged(EPGMainModel epgMainModel) {
                try {
                    if (epgMainModel != null) {
                        // The message layout is hidden and faded out only when it is currently
                        // visible, so a successful load after an error clears the error.
                        if (scheduleFragBinding.messageLayout.getVisibility() == View.VISIBLE) {
                            scheduleFragBinding.messageLayout.setVisibility(View.GONE);
                            scheduleFragBinding.messageLayout.startAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_out));
                        }
                        skeletonScreen.hide();
                        adapter.clearAll();
                        if (epgMainModel.EPGRecords != null && epgMainModel.EPGRecords.size() > 0) {
                            epgRecords = epgMainModel.EPGRecords;
                            // The flag passed to the adapter is true only when the shown day is
                            // today, by comparing the Persian text labels.
                            adapter.addItems(epgMainModel.EPGRecords, persianCalendarText.equals(nowCalendarText));
                        } else {
                            setOfflineMessage(scheduleFragBinding.messageLayout, R.string.emptyEpgMessage, R.drawable.empty_holder);
                            // For an empty schedule, both the retry and play-offline buttons are
                            // hidden, leaving only the message and image.
                            scheduleFragBinding.messageLayout.findViewById(R.id.retryBtn).setVisibility(View.GONE);
                            scheduleFragBinding.messageLayout.findViewById(R.id.playOffline).setVisibility(View.GONE);
                        }
                        // Today only: the loop keeps the last index whose status equals "live"
                        // ignoring case, and it falls back to 0 when none matches.
                        if (persianCalendarText.equals(nowCalendarText)) {
                            int livePos = 0;
                            for (int i = 0; i < epgMainModel.EPGRecords.size(); i++) {
                                if (epgMainModel.EPGRecords.get(i).getStatus().equalsIgnoreCase("live")) {
                                    livePos = i;
                                }
                            }
                            int finalLivePos = livePos;
                            // The scroll runs 500 ms later on the current thread's Looper, after
                            // the adapter has received the new items. It targets the entry after
                            // the live one, or the top of the list for other days.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (finalLivePos != epgMainModel.EPGRecords.size())
                                        scheduleFragBinding.recycler.scrollToPosition(finalLivePos + 1);
                                    else
                                        scheduleFragBinding.recycler.scrollToPosition(finalLivePos);
                                }
                            }, 500);
                        } else
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scheduleFragBinding.recycler.scrollToPosition(0);
                                }
                            }, 500);
                    } else {
                        // A null model leaves the skeleton as it was and shows the problem image,
                        // keeping the retry button but hiding play-offline.
                        setOfflineMessage(scheduleFragBinding.messageLayout, R.string.problemText, R.drawable.problem_holder);
                        scheduleFragBinding.messageLayout.findViewById(R.id.playOffline).setVisibility(View.GONE);
                    }
                } catch (Exception er) {
                    FirebaseCrashlytics.getInstance().recordException(er);
                }
            }
        });
    }

    /**
     * Maps the Persian weekday name of persianCalendar to an index from 1 to 7, fades that button
     * in, and gives it the colored background while the other six get the plain one. A name that
     * matches no case leaves weekDayCount and every background unchanged.
     */
    private void handleDaySwitch() {
        switch (persianCalendar.getPersianWeekDayName()) {
            case "شنبه":
                weekDayCount = 1;
                scheduleFragBinding.day1.startAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in));
                scheduleFragBinding.day1.setBackgroundResource(R.drawable.circle_stroke_daily_color);
                scheduleFragBinding.day2.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day3.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day4.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day5.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day6.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day7.setBackgroundResource(R.drawable.circle_stroke_daily);
                break;
            case "یک\u200cشنبه":
                weekDayCount = 2;
                scheduleFragBinding.day2.startAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in));
                scheduleFragBinding.day1.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day2.setBackgroundResource(R.drawable.circle_stroke_daily_color);
                scheduleFragBinding.day3.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day4.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day5.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day6.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day7.setBackgroundResource(R.drawable.circle_stroke_daily);
                break;
            case "دوشنبه":
                weekDayCount = 3;
                scheduleFragBinding.day3.startAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in));
                scheduleFragBinding.day1.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day2.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day3.setBackgroundResource(R.drawable.circle_stroke_daily_color);
                scheduleFragBinding.day4.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day5.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day6.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day7.setBackgroundResource(R.drawable.circle_stroke_daily);
                break;
            case "سه\u200cشنبه":
                weekDayCount = 4;
                scheduleFragBinding.day4.startAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in));
                scheduleFragBinding.day1.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day2.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day3.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day4.setBackgroundResource(R.drawable.circle_stroke_daily_color);
                scheduleFragBinding.day5.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day6.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day7.setBackgroundResource(R.drawable.circle_stroke_daily);
                break;
            case "چهارشنبه":
                weekDayCount = 5;
                scheduleFragBinding.day5.startAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in));
                scheduleFragBinding.day1.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day2.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day3.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day4.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day5.setBackgroundResource(R.drawable.circle_stroke_daily_color);
                scheduleFragBinding.day6.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day7.setBackgroundResource(R.drawable.circle_stroke_daily);
                break;
            case "پنج\u200cشنبه":
                weekDayCount = 6;
                scheduleFragBinding.day6.startAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in));
                scheduleFragBinding.day1.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day2.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day3.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day4.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day5.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day6.setBackgroundResource(R.drawable.circle_stroke_daily_color);
                scheduleFragBinding.day7.setBackgroundResource(R.drawable.circle_stroke_daily);
                break;
            case "جمعه":
                weekDayCount = 7;
                scheduleFragBinding.day7.startAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in));
                scheduleFragBinding.day1.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day2.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day3.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day4.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day5.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day6.setBackgroundResource(R.drawable.circle_stroke_daily);
                scheduleFragBinding.day7.setBackgroundResource(R.drawable.circle_stroke_daily_color);
                break;
        }
    }


    /**
     * Reloads the current day with the existing skeleton. It needs initialParams to have run so
     * that adapter and skeletonScreen exist.
     */
    public void refreshEpg() {
        adapter.clearAll();
        skeletonScreen.show();
        getSchaduleFromServer();
    }

    /**
     * Expects a title containing the marker "تاریخ " followed by exactly two space-separated
     * tokens: a day number, then a Persian month name from PersianCalendarConstants. For any other
     * shape, nothing happens.
     */
    public void scrollToTimePos(String title) {
        if (title.contains("تاریخ ")) {
            String[] titlrSplitt = title.split("تاریخ ");
            if (titlrSplitt.length > 1) {
                // A third token after the marker makes the length 3, and the title is then
                // ignored.
                String[] datSpl = titlrSplitt[1].split(" ");
                if (datSpl.length == 2) {
                    for (int i = 0; i < 12; i++) {
                        if (PersianCalendarConstants.persianMonthNames[i].equalsIgnoreCase(datSpl[1].trim())) {
                            // The month index is the table position that matched the name, and the
                            // year is the current Persian year. A non-numeric day throws
                            // NumberFormatException, which is not caught here.
                            chooseDateAction(nowCalendar.getPersianYear(), i, Integer.parseInt(datSpl[0]));
                        }
                    }
                }
            }
        }

    }

    /**
     * Fetches only while no request has been sent yet, so later calls after a successful send do
     * nothing.
     */
    public void startLoadPage() {
        if (is_firstUse) {
            getSchaduleFromServer();
        }
    }

    /**
     * On click, the host activity is cast to ChannelPage. Hosting this fragment in another
     * activity type makes the click throw ClassCastException, and no try block here catches it.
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
     * The fade-in runs only when the layout was not already visible, so repeated messages update
     * the text and image without re-animating.
     */
    private void setOfflineMessage(View view, int messageRes, int imageRes) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            view.startAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in));
        }
        ((TextView) view.findViewById(R.id.messageText)).setText(messageRes);
        ((ImageView) view.findViewById(R.id.messageImage)).setImageResource(imageRes);
    }

    /**
     * Both branches build the same five-row skeleton over the list with a 20-degree shimmer; they
     * differ only in color, chosen from the night-mode preference. The returned screen replaces
     * skeletonScreen, which the other methods then show or hide.
     */
    private void showShimmerLayout() {
        if (UserPreferences.getNightModeState()) {
            RecyclerView recyclerView = scheduleFragBinding.recycler;
            RecyclerViewSkeletonScreen.Builder skeletonBuilder = new RecyclerViewSkeletonScreen.Builder(recyclerView);
            skeletonBuilder.adapter(adapter);
            skeletonBuilder.load(R.layout.item_skeleton_shimmer_epg);
            skeletonBuilder.angle(20);
            skeletonBuilder.color(R.color.gray_70);
            skeletonBuilder.count(5);
            skeletonScreen = skeletonBuilder.show();
        } else {
            RecyclerView recyclerView = scheduleFragBinding.recycler;
            RecyclerViewSkeletonScreen.Builder skeletonBuilder = new RecyclerViewSkeletonScreen.Builder(recyclerView);
            skeletonBuilder.adapter(adapter);
            skeletonBuilder.load(R.layout.item_skeleton_shimmer_epg);
            skeletonBuilder.angle(20);
            skeletonBuilder.color(R.color.gray_5);
            skeletonBuilder.count(5);
            skeletonScreen = skeletonBuilder.show();
        }
    }

    /**
     * Bound as the layout's click handler in onViewCreated. It opens a Persian date picker, and
     * any picked date is passed to chooseDateAction.
     */
    public VoidClickListener calendarCallback = new VoidClickListener() {
        @Override
        public void onClick() {
            DatePickerDialog persianDatePickerDialog = new DatePickerDialog();
            persianDatePickerDialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                    chooseDateAction(year, monthOfYear, dayOfMonth);
                }
            });
            int year = persianCalendar.getPersianYear();
            int month = persianCalendar.getPersianMonth();
            int day = persianCalendar.getPersianDay();
            // The picker opens on the currently selected day, not on today.
            persianDatePickerDialog.setInitialDate(year, month, day);
            persianDatePickerDialog.setThemeDark(false);
            persianDatePickerDialog.setTypeFace("IRANSansMobile(FaNum)");
            // This call overrides the earlier setThemeDark(false), so the dialog theme follows the
            // night-mode preference.
            persianDatePickerDialog.setThemeDark(UserPreferences.getNightModeState());
            // Shown through the child fragment manager under the tag "dpd".
            persianDatePickerDialog.show(getChildFragmentManager(), "dpd");
        }
    };

}
