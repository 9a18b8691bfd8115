/*
 * Shows archive items for a chosen Persian calendar date in a three-column grid, with a shimmering
 * skeleton placeholder while loading. onCreateView inflates the layout, then onViewCreated builds
 * the views, adapter, skeleton and today's date before it registers the click handlers. The
 * calendar button opens a date picker. A date that is not later than today updates the shared
 * persianCalendar and both date strings, clears the adapter, shows the skeleton again and calls
 * getArchiveFromServer. startLoadPage runs the first load only once, guarded by is_firstUse, and
 * popProgListIfExist lets a host pop a visible child fragment.
 */
package fragment;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.SkeletonScreen;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import app.util.AppUtils;

import adapter.ArchiveAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.rey.material.widget.Button;

import app.config.UserPreferences;

import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import restOptions.ServiceHelper;
import restOptions.restModel.TimeArchiveItemsModel;

public class TimeArchieveListFrag extends Fragment {

    public View targetView;
    public Button archiveCalendarBtn;
    public RecyclerView recyclerView;

    public ProgListFrag progListFrag;

    /**
     * The adapter is built on this same list instance, so clearing the adapter or changing the
     * list changes what the grid shows.
     */
    public List<TimeArchiveItemsModel> archiveModelList = new ArrayList<>();

    public ArchiveAdapter adapter;

    public SkeletonScreen skeletonScreen;

    /**
     * Cleared by getArchiveFromServer, so startLoadPage loads only until the first request has
     * been made.
     */
    public boolean is_firstUse = true;

    /**
     * persianCalendar holds the currently selected date, pcMax holds today's date as the upper
     * bound, and pcCommpare is reused as scratch for every picker selection.
     */
    public PersianCalendar persianCalendar, pcCommpare = new PersianCalendar(), pcMax;

    public String engCalendarText = "", persianCalendarText = "";

    private void getArchiveItemsFromServer(){
    }


    // ---- for calling rest server ----------
    private void getArchiveFromServer() {

        // A date change also calls this method directly, so only startLoadPage depends on the
        // flag.
        is_firstUse = false;
        new ServiceHelper().createAdapter("http://radio.example/");

    }


    // -------------------------------

    private void initialParams() {

        // targetView is assigned in onCreateView, so this method must run after it.
        archiveCalendarBtn = targetView.findViewById(R.id.archiveCalendarBtn);
        recyclerView = targetView.findViewById(R.id.archiveRecycler);

        //--------------------
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new ArchiveAdapter(archiveModelList);
        recyclerView.setAdapter(adapter);

        //--------- make skeleton -------------------
        RecyclerViewSkeletonScreen.Builder skeletonBuilder = new RecyclerViewSkeletonScreen.Builder(recyclerView);
        skeletonBuilder.adapter(adapter);
        skeletonBuilder.load(R.layout.item_skeleton_shimmer_archive);
        skeletonBuilder.angle(20);
        skeletonBuilder.color(R.color.gray_3);
        // Eighteen placeholder cells fill six rows of the three-column grid.
        skeletonBuilder.count(18);
        skeletonBuilder.duration(1500);
        skeletonBuilder.shimmer(true);
        skeletonScreen = skeletonBuilder.show();


        //--------- get calendar -------------------------
        // set persian calendar
        persianCalendar = new PersianCalendar();
        persianCalendar.setTimeInMillis(System.currentTimeMillis());

        // set max pc
        // this is for compare that user do not select calendar more than now
        pcMax = new PersianCalendar();
        // Copies only the Persian year, month and day of the current date into the bound used by
        // the picker check.
        pcMax.setPersianDate(persianCalendar.getPersianYear(), persianCalendar.getPersianMonth(), persianCalendar.getPersianDay());
        //----------

        engCalendarText = persianCalendar.get(Calendar.YEAR) + "/" + (persianCalendar.get(Calendar.MONTH) + 1) + "/" + persianCalendar.get(Calendar.DATE);
        // engCalendarText above is the Gregorian year/month/day, with Calendar.MONTH shifted by
        // one because it counts from zero (index 0 becomes 1). This line builds the day,
        // month-name and year form used on the button.
        persianCalendarText = persianCalendar.getPersianDay() + " " + persianCalendar.getPersianMonthName() + " " + persianCalendar.getPersianYear();

        archiveCalendarBtn.setText(AppUtils.reshapeText("  " + "تاریخ: " + persianCalendarText));

    }

    private void itemClickListener() {

        // on item click
        adapter.setOnClickListener(new ArchiveAdapter.MyClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });


        // on calendar button click
        archiveCalendarBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // show calendar

                    DatePickerDialog dp = new DatePickerDialog();

                    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                            // The picker's month is passed unchanged, in the same convention as
                            // getPersianMonth, which supplies the picker's initial date.
                            pcCommpare.setPersianDate(year, monthOfYear, dayOfMonth);

                            //---- create time compare for check user not to choose time higher than now
                            long user_selected_time_miliSecond = pcCommpare.getTimeInMillis();
                            long now_time_miliSecond = pcMax.getTimeInMillis();

                            // Only strictly later dates are rejected, so choosing today is
                            // accepted. A rejected date leaves persianCalendar and both strings
                            // untouched.
                            if (user_selected_time_miliSecond > now_time_miliSecond) {

                                Toast.makeText(getActivity(), "زمان انتخاب شده نادرست است", Toast.LENGTH_LONG).show();

                            } else {

                                // The calendar must be updated before the texts below are rebuilt
                                // from it.
                                persianCalendar.setPersianDate(year, monthOfYear, dayOfMonth);


                                persianCalendarText = persianCalendar.getPersianDay() + " " + persianCalendar.getPersianMonthName() + " " + persianCalendar.getPersianYear();
                                engCalendarText = persianCalendar.get(Calendar.YEAR) + "/" + (persianCalendar.get(Calendar.MONTH) + 1) + "/" + persianCalendar.get(Calendar.DATE);

                                archiveCalendarBtn.setText(AppUtils.reshapeText("  " + "تاریخ: " + persianCalendarText));


                                // clear adapter
                                adapter.clearAll();

                                // start skeleton screen for showing holder of item before get data
                                skeletonScreen.show();

                                // and call the server again
                                getArchiveFromServer();
                            }

                        }

                    };

                    // The picker opens at the currently selected date, which need not be today.
                    int year = persianCalendar.getPersianYear();
                    int month = persianCalendar.getPersianMonth();
                    int day = persianCalendar.getPersianDay();

                    dp.setOnDateSetListener(dateSetListener);
                    dp.setInitialDate(year, month, day);
                    dp.setThemeDark(false);

                    dp.setTypeFace("IRANSansMobile(FaNum)");

                    // This later call sets the theme from the night-mode preference, so it decides
                    // the final theme.
                    dp.setThemeDark(UserPreferences.getNightModeState());

                    dp.show(getChildFragmentManager(), "dpd");


                } catch (Exception e) {

                    // Any exception while building or showing the picker is recorded and
                    // swallowed, and then no dialog appears.
                    FirebaseCrashlytics.getInstance().recordException(e);

                }


            }
        });

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        targetView = inflater.inflate(R.layout.time_archive_frag, container, false);

        return targetView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A failure here is recorded, and any steps after the failing one, including the click
        // handlers, are not set up.
        try {

            initialParams();

            // item click listener
            itemClickListener();


        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }


    private void startArchive1List(TimeArchiveItemsModel model) {
    }

    // if ProgListFrag exist pop it and return true
    // if ProgListFrag was null return false
    public boolean popProgListIfExist() {

        // Pops only when the fragment is non-null, added and visible. The pop removes the top
        // entry of the child back stack, whichever fragment that is.
        if (progListFrag != null && progListFrag.isAdded() && progListFrag.isVisible()) {

            getChildFragmentManager().popBackStack();

            return true;
        }

        return false;
    }


    /**
     * Safe to call each time the page becomes visible, because repeat calls do nothing once the
     * first request has been made.
     */
    public void startLoadPage() {
        // load only the first time the page is shown
        if (is_firstUse) {

            getArchiveFromServer();

        }
    }


}
