/*
 * Shows a channel's time archive: a grid of time slots for one Persian-calendar date, and under it
 * the programs of the chosen slot. The first startLoadPage call shows a shimmer placeholder and
 * asks for the day's slots, using channelUrl with its date parameter rewritten. The timeArchive
 * observer picks the slot whose hour matches the calendar's hour, or else the first slot, and asks
 * for that slot's programs. The singleArchivePart observer fills the program list and then fetches
 * player data for the slot's play URL. The date picker and slot clicks start this chain again, and
 * the divider view serves as the panel for offline, problem and empty messages.
 */
package fragment;

import androidx.lifecycle.ViewModelProvider;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.SkeletonScreen;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import app.util.AppUtils;

import adapter.ArchiveAdapter;
import adapter.ArchiveListAdapter;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.NetworkModule;
import app.ui.BaseViewModelFragment;
import app.viewmodel.TimeArchiveListSourceObserver;
import app.viewmodel.TimeArchiveSourceObserver;
import app.viewmodel.TimeArchiveViewModel;
import app.callback.VoidClickListener;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.config.UserPreferences;

import app.ui.binding.PlaylistDetailBinding;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import restOptions.restModel.PlayerModelNew;
import restOptions.restModel.TimeArchiveItemsModel;
import restOptions.restModel.TimeArchiveListItemsModel;
import restOptions.restModel.TimeArchiveListModel;
import restOptions.restModel.TimeArchiveModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TimeArchiveFrag extends BaseViewModelFragment<PlaylistDetailBinding, TimeArchiveViewModel> {
    /**
     * Same instance that getViewModel returns; the class reads its repository, timeArchive and
     * singleArchivePart directly.
     */
    public TimeArchiveViewModel timeArchiveViewModel;
    public PlaylistDetailBinding timeArchiveFragBinding;
    /**
     * URL whose "&d=" query value is replaced by the selected date; it is set only through
     * newInstance.
     */
    public String channelUrl;
    public String channelId;
    /**
     * Slots of the shown day, replaced on each timeArchive emission; slot clicks index this list
     * by adapter position, so both must keep the same order.
     */
    public List<TimeArchiveItemsModel> timeArchiveModelList = new ArrayList<>();
    public List<TimeArchiveListItemsModel> archiveModelList = new ArrayList<>();
    public ArchiveAdapter timeListAdapter;
    public ArchiveListAdapter adapter;
    public SkeletonScreen skeletonScreen; //just used to show in time list
    public SkeletonScreen skeletonArchive; //used to show archive list
    /**
     * Cleared only when a request is actually sent, so if the first attempt finds no network, a
     * later startLoadPage tries again.
     */
    public boolean is_firstUse = true;
    public PersianCalendar persianCalendar;
    /**
     * Upper limit for the date picker, holding the date that was current when initialParams ran.
     */
    public PersianCalendar pcMax;
    /**
     * Scratch calendar that receives the picked date so it can be compared with pcMax before
     * persianCalendar is changed.
     */
    public PersianCalendar pcCommpare = new PersianCalendar();
    /**
     * Date as "year/month/day" built from the calendar's Calendar fields with the month shifted to
     * 1-based; it is the value written after "&d=".
     */
    public String engCalendarText = "";
    public String persianCalendarText = "";
    /**
     * Play URL of the latest program list; the main image click and getTimeArchieveItem both use
     * it.
     */
    public String playUrlByTime = "";
    /**
     * Player data for playUrlByTime; until a response arrives it is the empty model created here,
     * and that is what the search button passes on.
     */
    public PlayerModelNew pModelNew = new PlayerModelNew();
    /**
     * Kept so that a newer player request cancels the one still running.
     */
    public Call <PlayerModelNew> playerModelCall;


    /**
     * channelId and url are stored straight into fields; startLoadPage needs channelUrl to be set.
     */
    public static TimeArchiveFrag newInstance(String channelId, String url) {
        TimeArchiveFrag frag = new TimeArchiveFrag();
        frag.channelUrl = url;
        frag.channelId = channelId;
        return frag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.time_archive_frag;
    }

    @Override
    public int getBindingVariables() {
        return 53;
    }

    @Override
    public TimeArchiveViewModel getViewModel() {
        // The provider returns the same instance for this fragment's store; caching it here is
        // what the other methods rely on.
        timeArchiveViewModel = new ViewModelProvider(this).get(TimeArchiveViewModel.class);
        return timeArchiveViewModel;
    }

    @Override
    public String getPageTitle() {
        return "ارشیو زمانی";
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initialParams creates the adapters that itemClickListener and the
        // observers use. Any exception stops the remaining steps and is only recorded to
        // Crashlytics.
        try {
            //set data binding callbacks
            timeArchiveFragBinding = getViewDataBinding();
            timeArchiveFragBinding.setListA(calendarCallback);
            timeArchiveFragBinding.setListC(timeCallback);
            timeArchiveFragBinding.setListB(cancelTimeCallback);

            initialParams();
            itemClickListener();
            observeApi();
            setOfflineBtnListener(timeArchiveFragBinding.divider);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);

        }
    }

    private void getArchiveFromServer() {
        if (AppUtils.isNetworkConnected(mActivity)) {
            // Cleared before the request so that repeated startLoadPage calls do not send it
            // twice.
            is_firstUse = false;
            // replace the date parameter of the channel url with the selected date
            String[] splitResult = channelUrl.split("&d=");
            String url = "";
            // Example: "a?c=1&d=OLD&q=2" splits into "a?c=1" and "OLD&q=2", then "OLD" and "q=2",
            // giving "a?c=1&d=NEW&q=2" when engCalendarText is NEW. A URL without "&d=" just gets
            // "&d=NEW" appended.
            if (splitResult.length> 1) {
                String[] date = splitResult[1].split("&", 2);
                if (date.length > 1) {
                    url = splitResult[0] + "&d=" + engCalendarText + "&" + date[1];
                } else {
                    url = splitResult[0] + "&d=" + engCalendarText;
                }
            } else {
                url = splitResult[0] + "&d=" + engCalendarText;
            }

            String fullUrl = !url.startsWith("http://") && !url.startsWith("https://") ? "http://" + url : url;
            LiveData timeArchiveList = timeArchiveViewModel.repository.getTimeArchiveList(fullUrl);
            // The response reaches the timeArchive observer in observeApi through this observer
            // object.
            timeArchiveViewModel.timeArchive.addSource(timeArchiveList, new TimeArchiveSourceObserver(timeArchiveViewModel, timeArchiveList));

        } else {
            // no network access
            setOfflineMessage(timeArchiveFragBinding.divider, R.string.noInternet, R.drawable.offline_holder);
            // The play-offline button is hidden because it does not apply to a missing connection.
            timeArchiveFragBinding.divider.findViewById(R.id.playOffline).setVisibility(View.GONE);

        }
    }


    private void observeApi() {
        timeArchiveViewModel.singleArchivePart.observe(getViewLifecycleOwner(), (TimeArchiveListModel archiveItemsModel) -> {
            try {
                if (archiveItemsModel != null) {
                    // A message panel left over from an earlier failure is faded out once data
                    // arrives.
                    if (timeArchiveFragBinding.divider.getVisibility() == View.VISIBLE) {
                        timeArchiveFragBinding.divider.setVisibility(View.GONE);
                        timeArchiveFragBinding.divider.startAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_out));
                    }

                    // skeletonScreen comes from startLoadPage and skeletonArchive from
                    // getArchiveItemsFromServer; both must exist before a program list arrives.
                    skeletonScreen.hide();
                    skeletonArchive.hide();
                    adapter.addItems(archiveItemsModel.programs);
                    // The play URL of this list also drives the player request, whose result the
                    // search button uses.
                    playUrlByTime = archiveItemsModel.getPlayUrlByTime();
                    getTimeArchieveItem(playUrlByTime);

                } else {
                    // problem time
                    setOfflineMessage(timeArchiveFragBinding.divider, R.string.problemText, R.drawable.problem_holder);
                    timeArchiveFragBinding.divider.findViewById(R.id.playOffline).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);

            }
        });

        timeArchiveViewModel.timeArchive.observe(getViewLifecycleOwner(), (TimeArchiveModel timeArchiveModel) -> {
            try {
                if (timeArchiveModel != null) {
                    if (timeArchiveFragBinding.divider.getVisibility() == View.VISIBLE) {
                        timeArchiveFragBinding.divider.setVisibility(View.GONE);
                        timeArchiveFragBinding.divider.startAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_out));
                    }

                    timeArchiveModelList = new ArrayList<>();
                    // The new list replaces the old one, which is what slot clicks index into from
                    // now on.
                    timeArchiveModelList = timeArchiveModel.items;
                    //create time archive template
                    if (timeArchiveModelList != null && timeArchiveModelList.size() > 0) {
                        boolean is_Found = false;
                        for (int i = 0; i < timeArchiveModelList.size(); i++) {
                            // Only the text before the first colon is read as the hour: "14:30"
                            // gives 14, which matches when the calendar's HOUR_OF_DAY is 14.
                            String[] timeParts = timeArchiveModelList.get(i).getTimeStr().split(":");
                            int hourItems = Integer.valueOf(timeParts[0]);
                            int hourPersianCalendar = persianCalendar.get(Calendar.HOUR_OF_DAY);

                            if (hourItems == hourPersianCalendar) {
                                is_Found = true;
                                timeArchiveFragBinding.itemDesc.setText(persianCalendarText);
                                // Past the first slot, the title spans from the previous slot to
                                // this one, for example "13:00 - 14:00".
                                if (i > 0) {
                                    timeArchiveFragBinding.itemTitle.setText(timeArchiveModelList.get(i - 1).getTimeStr() + " - " + timeArchiveModelList.get(i).getTimeStr());
                                } else {
                                    timeArchiveFragBinding.itemTitle.setText(timeArchiveModelList.get(i).getTimeStr());
                                }
                                timeArchiveFragBinding.titleText.setText(timeArchiveModelList.get(i).getTimeStr());
                                getArchiveItemsFromServer(timeArchiveModelList.get(i).getTimeArchivePart());
                                // Only the first slot with a matching hour is loaded.
                                break;
                            }
                        }
                        // When no slot matches the hour, the first slot is shown and its programs
                        // are loaded.
                        if (!is_Found && timeArchiveModelList.size() > 0) {
                            timeArchiveFragBinding.itemDesc.setText(persianCalendarText);
                            if (timeArchiveModelList.size() > 1) {
                                timeArchiveFragBinding.itemTitle.setText(timeArchiveModelList.get(0).getTimeStr());
                            } else {
                                timeArchiveFragBinding.itemTitle.setText(timeArchiveModelList.get(0).getTimeStr());
                            }
                            timeArchiveFragBinding.titleText.setText(timeArchiveModelList.get(0).getTimeStr());
                            getArchiveItemsFromServer(timeArchiveModelList.get(0).getTimeArchivePart());
                        }
                        // The grid receives the same list that clicks index into.
                        timeListAdapter.addItems(timeArchiveModelList);
                    } else if (timeArchiveModelList != null && timeArchiveModelList.size() == 0) {
                        //empty epg
                        setOfflineMessage(timeArchiveFragBinding.divider, R.string.emptyEpgMessage, R.drawable.empty_holder);
                        // Both the retry and play-offline buttons are hidden for an empty guide.
                        timeArchiveFragBinding.divider.findViewById(R.id.retryBtn).setVisibility(View.GONE);
                        timeArchiveFragBinding.divider.findViewById(R.id.playOffline).setVisibility(View.GONE);
                    }
                    // titleText is disabled in initialParams and after a date change, and turns
                    // back on once any non-null slot response arrives.
                    timeArchiveFragBinding.titleText.setEnabled(true);

                } else {
                    // problem time
                    setOfflineMessage(timeArchiveFragBinding.divider, R.string.problemText, R.drawable.problem_holder);
                    timeArchiveFragBinding.divider.findViewById(R.id.playOffline).setVisibility(View.GONE);
                }

            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);

            }
        });

    }

    private void getArchiveItemsFromServer(String item) {
        // Programs of the previous slot are cleared first, then a 25-row shimmer placeholder is
        // shown in a colour chosen by night mode. skeletonArchive is replaced on each call and
        // hidden by the singleArchivePart observer.
        adapter.clearAll();

        if (UserPreferences.getNightModeState()) {
            RecyclerView recycler = timeArchiveFragBinding.recycler;
            RecyclerViewSkeletonScreen.Builder builder = new RecyclerViewSkeletonScreen.Builder(recycler);
            builder.adapter(adapter);
            builder.load(R.layout.item_skeleton_shimmer_program);
            builder.angle(20);
            builder.color(R.color.gray_60);
            builder.count(25);
            builder.duration(1200);
            builder.shimmer(true);
            skeletonArchive = builder.show();
        } else {
            RecyclerView recycler = timeArchiveFragBinding.recycler;
            RecyclerViewSkeletonScreen.Builder builder = new RecyclerViewSkeletonScreen.Builder(recycler);
            builder.adapter(adapter);
            builder.load(R.layout.item_skeleton_shimmer_program);
            builder.angle(20);
            builder.color(R.color.gray_8);
            builder.count(25);
            builder.duration(1200);
            builder.shimmer(true);
            skeletonArchive = builder.show();
        }

        String fullUrl = !item.startsWith("http://") && !item.startsWith("https://") ? "http://" + item : item;
        LiveData archiveList = timeArchiveViewModel.repository.getArchiveList(fullUrl);
        // The result is delivered to the singleArchivePart observer in observeApi.
        timeArchiveViewModel.singleArchivePart.addSource(archiveList, new TimeArchiveListSourceObserver(timeArchiveViewModel, archiveList));

    }

    private void initialParams() {
        // Slots are laid out three per row.
        timeArchiveFragBinding.hRecycler.setLayoutManager(new GridLayoutManager(mActivity, 3));
        timeListAdapter = new ArchiveAdapter(timeArchiveModelList);
        timeArchiveFragBinding.hRecycler.setAdapter(timeListAdapter);
        timeArchiveFragBinding.titleText.setEnabled(false);

        // This layout manager refuses scrolling in both directions within the program recycler
        // itself.
        timeArchiveFragBinding.recycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });

        adapter = new ArchiveListAdapter(archiveModelList);
        // Attach the adapter to the recyclerview to populate items
        timeArchiveFragBinding.recycler.setAdapter(adapter);

        // The calendar starts at the current time; its HOUR_OF_DAY later chooses the default slot.
        persianCalendar = new PersianCalendar();
        persianCalendar.setTimeInMillis(System.currentTimeMillis());
        pcMax = new PersianCalendar();
        // Only the Persian year, month and day are copied, so pcMax is a limit by date.
        pcMax.setPersianDate(persianCalendar.getPersianYear(), persianCalendar.getPersianMonth(), persianCalendar.getPersianDay());
        // For example, a MONTH field of 0 is written as 1.
        engCalendarText = persianCalendar.get(Calendar.YEAR) + "/" + (persianCalendar.get(Calendar.MONTH) + 1) + "/" + persianCalendar.get(Calendar.DAY_OF_MONTH);
        persianCalendarText = persianCalendar.getPersianWeekDayName() + " " + persianCalendar.getPersianDay() + " " + persianCalendar.getPersianMonthName() + " " + persianCalendar.getPersianYear();
        timeArchiveFragBinding.commandText.setText(AppUtils.toPersianText("  تاریخ: " + persianCalendarText));

    }

    private void itemClickListener() {
        timeListAdapter.setOnClickListener(new ArchiveAdapter.MyClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                try {
                    timeArchiveFragBinding.rootFrame.setVisibility(View.VISIBLE);
                    timeArchiveFragBinding.rootFrame.startAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in));
                    timeArchiveFragBinding.itemDesc.setText(persianCalendarText);
                    if (position > 0) {
                        timeArchiveFragBinding.itemTitle.setText(timeArchiveModelList.get(position - 1).getTimeStr() + " - " + timeArchiveModelList.get(position).getTimeStr());
                    } else {
                        timeArchiveFragBinding.itemTitle.setText(timeArchiveModelList.get(position).getTimeStr());
                    }
                    timeArchiveFragBinding.titleText.setText(timeArchiveModelList.get(position).getTimeStr());
                    getArchiveItemsFromServer(timeArchiveModelList.get(position).getTimeArchivePart());

                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);

                }
            }
        });

        timeArchiveFragBinding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChannelPage) mActivity).requestDownload(pModelNew, 0);
            }
        });

        timeArchiveFragBinding.mainImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChannelPage) mActivity).playChannel(playUrlByTime, "", 0,null);
            }
        });
    }

    private void setOfflineBtnListener(View root) {
        // The play-offline button sits inside the message panel and asks the activity for storage
        // permission.
        root.findViewById(R.id.playOffline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChannelPage) mActivity).requestStoragePermission();
            }
        });
    }

    private void setOfflineMessage(View item, int text, int image) {
        // The fade-in runs only when the panel becomes visible, so replacing a message already on
        // screen does not animate again.
        if (item.getVisibility() != View.VISIBLE) {
            item.setVisibility(View.VISIBLE);
            item.startAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in));
        }
        ((TextView) item.findViewById(R.id.messageText)).setText(text);
        ((ImageView) item.findViewById(R.id.messageImage)).setImageResource(image);
    }


    public boolean popProgListIfExist() {
        // Returns true and closes the open slot panel by clicking menuImage; returns false and
        // does nothing when the panel is hidden.
        if (timeArchiveFragBinding.rootFrame.getVisibility() == View.VISIBLE) {
            timeArchiveFragBinding.menuImage.performClick();
            return true;
        } else
            return false;
    }


    public void showTimeList() {
        // Closes the slot panel through menuImage if it is open; otherwise it does nothing.
        if (timeArchiveFragBinding.rootFrame.getVisibility() == View.VISIBLE) {
            timeArchiveFragBinding.menuImage.performClick();
        }

    }

    private void getTimeArchieveItem(String url){
        // The request still running is cancelled, so only the latest URL's response can replace
        // pModelNew.
        if(playerModelCall != null)
            playerModelCall.cancel();

        // The run count and saved token are read from preferences and sent with the request.
        int run_count = UserPreferences.getIntValue("AppRunCount");
        String token = UserPreferences.getStringPreference("SaveUserToken");
        playerModelCall = new NetworkModule(mActivity.getApplication()).provideMainApi().getplayerFeature(url,run_count,token, 3891);
        playerModelCall.enqueue(new Callback<PlayerModelNew>() {
            @Override
            public void onResponse(Call<PlayerModelNew> call, Response<PlayerModelNew> response) {
                try {
                    // Only a successful response with a body replaces pModelNew; failures leave
                    // the previous model in place.
                    if (response.isSuccessful() && response.body() != null) {
                        pModelNew = response.body();
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void onFailure(Call<PlayerModelNew> call, Throwable t) {
            }
        });
    }

    public void startLoadPage() {
        // Does something only while no request has been sent. It shows a 25-cell placeholder in
        // the slot grid, in a colour chosen by night mode, then requests the day's slots.
        if (is_firstUse) {
            if (UserPreferences.getNightModeState()) {
                RecyclerView hRecycler = timeArchiveFragBinding.hRecycler;
                RecyclerViewSkeletonScreen.Builder builder = new RecyclerViewSkeletonScreen.Builder(hRecycler);
                builder.adapter(timeListAdapter);
                builder.load(R.layout.item_skeleton_shimmer_archive);
                builder.angle(20);
                builder.color(R.color.gray_60);
                builder.count(25);
                builder.duration(1200);
                builder.shimmer(true);
                skeletonScreen = builder.show();
            } else {
                RecyclerView hRecycler = timeArchiveFragBinding.hRecycler;
                RecyclerViewSkeletonScreen.Builder builder = new RecyclerViewSkeletonScreen.Builder(hRecycler);
                builder.adapter(timeListAdapter);
                builder.load(R.layout.item_skeleton_shimmer_archive);
                builder.angle(20);
                builder.color(R.color.gray_8);
                builder.count(25);
                builder.duration(1200);
                builder.shimmer(true);
                skeletonScreen = builder.show();
            }

            getArchiveFromServer();
        }

    }

    /////////////////////// dialog listener ////////////////////////////////////////////

    public VoidClickListener calendarCallback = new VoidClickListener() {
        @Override
        public void onClick() {


            // The picker opens on the selected date. A pick later than pcMax is rejected with a
            // toast and changes nothing.
            DatePickerDialog dpd = new DatePickerDialog();
            dpd.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerDialog view, int year, int month, int day) {
                    // The comparison uses a scratch calendar, so a rejected date leaves
                    // persianCalendar and both texts as they were.
                    pcCommpare.setPersianDate(year, month, day);
                    if (pcCommpare.getTimeInMillis() > pcMax.getTimeInMillis()) {
                        Toast.makeText(mActivity, "زمان انتخاب شده نادرست است", Toast.LENGTH_LONG).show();
                    } else {
                        persianCalendar.setPersianDate(year, month, day);
                        persianCalendarText = persianCalendar.getPersianWeekDayName() + " " + persianCalendar.getPersianDay() + " " + persianCalendar.getPersianMonthName() + " " + persianCalendar.getPersianYear();
                        engCalendarText = persianCalendar.get(Calendar.YEAR) + "/" + (persianCalendar.get(Calendar.MONTH) + 1) + "/" + persianCalendar.get(Calendar.DAY_OF_MONTH);
                        timeArchiveFragBinding.commandText.setText(AppUtils.toPersianText("  تاریخ: " + persianCalendarText));

                        // Clears the old programs, shows the slot placeholder again and disables
                        // the title until the new slot list arrives.
                        adapter.clearAll();
                        skeletonScreen.show();
                        timeArchiveFragBinding.titleText.setEnabled(false);
                        getArchiveFromServer();
                    }
                }
            });
            // The picker is given the Persian year, month and day as the calendar returns them.
            dpd.setInitialDate(persianCalendar.getPersianYear(), persianCalendar.getPersianMonth(), persianCalendar.getPersianDay());
            dpd.setThemeDark(false);
            dpd.setTypeFace("IRANSansMobile(FaNum)");
            // The theme set last follows night mode.
            dpd.setThemeDark(UserPreferences.getNightModeState());
            dpd.show(getChildFragmentManager(), "dpd");
        }
    };

    public VoidClickListener timeCallback = new VoidClickListener() {
        @Override
        public void onClick() {
            // Opens the slot panel with a fade-in.
            timeArchiveFragBinding.rootFrame.setVisibility(View.VISIBLE);
            timeArchiveFragBinding.rootFrame.startAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in));
        }
    };

    public VoidClickListener cancelTimeCallback = new VoidClickListener() {
        @Override
        public void onClick() {
            // Hides the slot panel with a fade-out.
            timeArchiveFragBinding.rootFrame.setVisibility(View.GONE);
            timeArchiveFragBinding.rootFrame.startAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_out));
        }
    };
}
