/*
 * Bottom sheet that lets the user pick a radio channel and a day, then rebuilds the landing screen
 * of the hosting ChannelPage to show that channel's schedule. newInstance hands over the channel
 * list, onCreateDialog makes the sheet open fully expanded, and onViewCreated fills the picker and
 * the calendar. The confirm button then reads both and drives the activity. The list is held in a
 * plain field rather than in arguments, so an instance recreated by the system without newInstance
 * has a null list and dismisses itself at once.
 */
package fragment.calendar;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import d5.PersianDate;

import fragment.LandingFrag;
import fragment.calendar.utils.Jdn;

import h5.CalendarDialogFragBinding;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.util.List;

import restOptions.restModel.RadioIconsModel;

public class CalendarDialogFragment extends BottomSheetDialogFragment {

    public static CalendarDialogFragment newInstance(List<RadioIconsModel> mainChannelList) {
        CalendarDialogFragment calendarDialogFragment = new CalendarDialogFragment();
        calendarDialogFragment.mainChannelList = mainChannelList;
        calendarDialogFragment.setStyle(
                STYLE_NO_FRAME,
                R.style.TransparentDialogCancelable
        );
        return calendarDialogFragment;
    }

    public List<RadioIconsModel> mainChannelList;
    public Long selectedJdn = null;
    public CalendarDialogFragBinding mBinding;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The show listener runs once the sheet's container exists, so it can look up
        // design_bottom_sheet and force STATE_EXPANDED; without it, a tall sheet would open at its
        // collapsed peek height.
        BottomSheetDialog bottomSheetDialog =new BottomSheetDialog(getContext(),getTheme());
        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from((FrameLayout) dialog.findViewById(R.id.design_bottom_sheet));
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return bottomSheetDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.calendar_dialog_frag, container, false, null);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Covers the recreated-instance case, where there are no channels to show.
        if (mainChannelList == null) {
            dismissAllowingStateLoss();
            return;
        }
        // Any exception during setup is only printed, leaving the sheet open with whatever was set
        // up before the failure.
        try {

            initialParams();
            itemListener();
            mBinding.executePendingBindings();

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void initialParams(){
        // Picker values run from 1 to the list size and are shown as titles in list order, so
        // value v stands for mainChannelList.get(v - 1). For example, with three channels,
        // choosing the second gives value 2 and index 1. Turning wrapping off stops scrolling past
        // the first or last channel.
        mBinding.channelPicker.setMinValue(1);
        mBinding.channelPicker.setMaxValue(mainChannelList.size());
        mBinding.channelPicker.setValue(1);
        String[] titles = new String[mainChannelList.size()];
        for (int i = 0; i < mainChannelList.size(); i++) {
            titles[i] = mainChannelList.get(i).title;
        }
        mBinding.channelPicker.setDisplayedValues(titles);
        mBinding.channelPicker.setVerticalScrollBarEnabled(false);
        mBinding.channelPicker.setWrapSelectorWheel(false);

        // Starts the calendar on today. The listener stores each tapped day in selectedJdn and
        // returns null to satisfy the listener's return type.
        mBinding.calendarView.setJdn( Jdn.Companion.today());
        mBinding.calendarView.setSelectedDayListener(jdn -> {
            selectedJdn = jdn.getValue();
            return null;
        });
    }

    private void itemListener() {
        mBinding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioIconsModel selectedItem = mainChannelList.get(mBinding.channelPicker.getValue() -1);
                // The date comes from the calendar's current Jdn at click time, converted to a
                // Persian date for the title text.
                PersianDate dateTime = mBinding.calendarView.getJdn().toPersianCalendar();
                int selectedItemForColor = mBinding.channelPicker.getValue()-1;
                String radioID  = selectedItem.id;
                // Title text is built from the channel title, a fixed Persian label, then the day
                // number, the month name and the year.
                String toolt = selectedItem.title + " جدول پخش تاریخ "+ dateTime.day + " " + mBinding.calendarView.getSelectedMonthName() + " " + dateTime.year;
                    ChannelPage mainActivity = (ChannelPage)requireActivity();
                    // popBackStack is asynchronous, so the entry count stays the same through the
                    // loop and one pop is queued per back-stack entry.
                    for (int i = 0; i < mainActivity.getSupportFragmentManager().getBackStackEntryCount(); i++) {
                        mainActivity.getSupportFragmentManager().popBackStack();
                    }


                    if(mainActivity.mainFragment != null && mainActivity.mainFragment.isAdded()) {
                        FragmentTransaction ft = mainActivity.getSupportFragmentManager().beginTransaction();
                        ft.remove(mainActivity.mainFragment);
                        ft.commit();
                    }
                    mainActivity.mainFragment = new LandingFrag();
                    FragmentTransaction fr = mainActivity.getSupportFragmentManager().beginTransaction();
                    fr.add(R.id.mainFrame,mainActivity.mainFragment, "landingFrag");
                    fr.commit();
                    // Runs the queued pops, the removal and the add immediately, so the isAdded
                    // check below sees the new LandingFrag attached and can pass it the channel id
                    // and title.
                    mainActivity.getSupportFragmentManager().executePendingTransactions();

                    if(mainActivity.mainFragment != null && mainActivity.mainFragment.isAdded()) {
                        mainActivity.mainFragment.setSwitchToPageFromShortcut(true, "3", "رادیو", radioID, false, false,toolt);
                    }

                    // Only when radio types are loaded does it move the activity's selection to
                    // the chosen index. It also sets the page title to the title text with the
                    // fixed label and the channel title plus its trailing space removed.
                    if(mainActivity.radioTypes != null && mainActivity.radioTypes.size() > 0){
                          mainActivity.updateSelection(mainActivity.radioIcons, mainActivity.radioTypes, 0,selectedItemForColor);
                          mainActivity.setPageTitle(toolt.replace("جدول پخش","").replace(mainActivity.radioIcons.get(selectedItemForColor).getTitle()+" ",""));
                    }

                    mainActivity.isShortcut = false;

                // The state-loss variant avoids an exception if the activity state has already
                // been saved.
                dismissAllowingStateLoss();
            }
        });
    }


    public interface Listener {
        void onDismissClicked(String item);
    }

    @Override
    public void onDismiss( DialogInterface dialog) {
        super.onDismiss(dialog);
    }





}
