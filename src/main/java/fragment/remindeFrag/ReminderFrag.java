/*
 * A dialog form that creates, edits or deletes a program reminder and schedules its alarms with
 * AlarmManager. newInstance stores the reminder to edit (null for a new one) and the program
 * details in fields; onViewCreated then runs initialEditMode, initialParams and itemListener in
 * that order, filling the form from the stored reminder when there is one. The chosen moment lives
 * in pc, while startPc keeps the time the form opened as the baseline for the past-date and
 * past-time warnings, and dayClick mirrors the seven weekday boxes. On submit the form is
 * validated, copied into a ReminderModel_Save and saved by SaveReminderTask, whose callback sets
 * either one exact alarm or one weekly repeating alarm per ticked day, each optionally with an
 * early alarm under the negated request code. Deleting runs DeleteReminderTask and cancels every
 * alarm the form can set for that id, and both paths report the record through the
 * ReminderCallback given to newInstance.
 */
package fragment.remindeFrag;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendarConstants;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.util.AppUtils;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import app.ui.binding.SettingsFormBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mohamadamin.persianmaterialdatetimepicker.time.RadialPickerLayout;
import com.rey.material.widget.Spinner;

import app.config.UserPreferences;

import database.model.ReminderModel_Save;

import ir.braravex.DefaultActivity;
import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.viewmodel.PlainViewModel;

import app.data.task.DeleteReminderTask;
import app.data.task.SaveReminderTask;

public class ReminderFrag extends AppCompatDialogFragment {

    /**
     * The reminder being edited, or null for a new one. initialEditMode switches to edit mode on
     * it, and in edit mode this same object is updated and saved again, so its id keys the new
     * alarms.
     */
    public ReminderModel_Save rmsReserve;

    public SettingsFormBinding mBinding;
    public String itemName;
    public String radioId;
    public String logo;
    public String programId;
    public String programName;
    public PlainViewModel mViewModel;
    public String itemDesc;
    public DefaultActivity mActivity;
    /**
     * pc holds the reminder's chosen date and time and every alarm is scheduled from it; startPc
     * is fixed at the moment the form opens and is what the date and time pickers compare against.
     */
    public PersianCalendar pc, startPc;
    /**
     * is_DateChoosed and isToday start true in initialEditMode because the default date is today;
     * the date picker clears isToday unless the picked date equals startPc's date, and isToday
     * decides which past-time check the time picker uses.
     */
    public boolean is_DateChoosed = false, isToday = false, is_TimeChoosed = false;
    public List<String> preRemindItems;
    /**
     * Replaced by a fresh calendar in initialDateParams, so the overdue check compares the stored
     * date with the time the form was filled.
     */
    public PersianCalendar pcCurrent = new PersianCalendar();
    public boolean isFullScreen;
    /**
     * Set in initialEditMode from whether rmsReserve is null; it picks the title text, whether old
     * alarms are cancelled before saving, and which object is saved.
     */
    public boolean isInEditMode = false;
    public ReminderCallback rmsCallback;
    public Dialog deleteReminderDialog;
    public boolean isDateActive = true;
    /**
     * One flag per weekday box, checkA to checkG, matching index i of
     * PersianCalendarConstants.persianWeekDays and char i of the stored weekly string. Code that
     * calls setChecked on a box must set the flag too, since setChecked does not run the click
     * listeners that flip it.
     */
    public Boolean[] dayClick = new Boolean[]{false, false, false, false, false, false, false};
    public List<String> monthlyRemindItems;
    public List<String> newMonthlyRemindItems;
    public long repeatedMonthlyTime = 0;

    /**
     * Keeps every argument in a field rather than an arguments bundle. The full-screen flag picks
     * the dialog theme here and the dialog type later in onCreateDialog. Pass null for rmsDefault
     * to create a reminder.
     */
    public static ReminderFrag newInstance(ReminderModel_Save rmsDefault, String title,
                                           String radioId, String programId, String programName,
                                           String logo, boolean isFullScreen,
                                           ReminderCallback rmsCallback) {

        ReminderFrag reminderFrag = new ReminderFrag();
        reminderFrag.rmsReserve = rmsDefault;
        reminderFrag.itemName = title;
        reminderFrag.radioId = radioId;
        reminderFrag.logo = logo;
        reminderFrag.programId = programId;
        reminderFrag.programName = programName;
        reminderFrag.isFullScreen = isFullScreen;
        reminderFrag.rmsCallback = rmsCallback;

        if (isFullScreen) {
            reminderFrag.setStyle(2, R.style.TransparentDialogUnFloat);
        } else {
            reminderFrag.setStyle(2, R.style.TransparentDialog);
        }

        return reminderFrag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // mActivity is set only when the host is a DefaultActivity; the spinner adapter, toasts,
        // back handling and alarm code all use it, so the form needs such a host.
        if (context instanceof DefaultActivity) {
            if ((mActivity = (DefaultActivity) context) == null) {
                throw new NullPointerException();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mViewModel = new ViewModelProvider(this).get(PlainViewModel.class);
        // Full screen uses a plain AppCompatDialog with the same theme; otherwise the form sits in
        // a bottom sheet.
        if (isFullScreen) {
            return new AppCompatDialog(getContext(), getTheme());
        }
        BottomSheetDialog dialog = new BottomSheetDialog(getContext(), getTheme());
        // Opened expanded: on a small window the form is taller than the sheet's collapsed height, and its lower fields and button would lie below the screen.
        dialog.getBehavior().setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Every later step reads the form through mBinding, so it must be inflated here before
        // onViewCreated runs.
        mBinding = (SettingsFormBinding) DataBindingUtil.inflate(inflater, R.layout.reminder_frag, container,
                false);
        return mBinding.getRoot();
    }

    @Override
    public void onDetach() {
        // Cleared once detached; a task callback that still reaches mActivity after this sees
        // null.
        mActivity = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initialEditMode creates pc and may overwrite the program fields from the
        // stored reminder before initialParams reads them, and itemListener comes last so its
        // handlers act on the filled form. An exception is only printed, which leaves the form
        // partly set up.
        try {
            initialEditMode();
            initialParams();
            itemListener();

            // Flushes pending bindings so the values set above show at once.
            mBinding.executePendingBindings();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the defaults (now as date and time, the early-alarm spinner) and, for an existing
     * reminder, switches to edit mode and loads its stored values into the controls and into the
     * fields read later.
     */
    private void initialEditMode() {

        // Both calendars start at the same instant; pc moves as the user picks, startPc does not.
        pc = new PersianCalendar();
        pc.setTimeInMillis(System.currentTimeMillis());

        startPc = new PersianCalendar();
        startPc.setTimeInMillis(System.currentTimeMillis());

        mBinding.hintText.setText("زمان یادآور");

        // Index order matters: position 0 means no early alarm, 1 minutes and 2 hours, as read by
        // findPreRemindTimeFromSpinnerPosition and set by preRemindHourProcess and
        // preRemindMinuteProcess.
        preRemindItems = new ArrayList<>();
        preRemindItems.add("غیر فعال");
        preRemindItems.add("دقیقه قبل");
        preRemindItems.add("ساعت قبل");

        is_DateChoosed = true;
        isToday = true;

        ArrayAdapter<String> sp1Adapter = new ArrayAdapter<>(mActivity, R.layout.row_spinner_base, preRemindItems);
        sp1Adapter.setDropDownViewResource(R.layout.row_spinner);
        mBinding.optionSpinner.setAdapter(sp1Adapter);
        mBinding.optionSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(Spinner spinner, View v, int position, long id) {
                // The count field is usable only when an early-alarm unit is chosen; validation
                // skips it at position 0.
                if (position == 0) {
                    mBinding.inputOne.setEnabled(false);
                } else {
                    mBinding.inputOne.setEnabled(true);
                }
            }
        });

        if (rmsReserve != null) {
            isInEditMode = true;
            mBinding.footerText.setText("ویرایش یادآور");
            mBinding.submitButton.setText("ویرایش یادآور");

            // previewImage acts as the delete control, since itemListener opens the delete
            // question from it; it is made visible here for an existing reminder.
            mBinding.previewImage.setVisibility(View.VISIBLE);
            mBinding.inputTwo.setText(rmsReserve.getContent());

            // The stored title, radio id, logo and program id replace those passed to newInstance,
            // and programName takes the stored content.
            itemName = rmsReserve.getTitle();
            radioId = rmsReserve.getRadioId();
            logo = rmsReserve.getReminderLogo();
            programId = rmsReserve.getProgramId();
            programName = rmsReserve.getContent();

            initialDateParams(rmsReserve);

        } else {
            isInEditMode = false;
            mBinding.submitButton.setText("ایجاد یادآور");
            mBinding.footerText.setText("ایجاد یادآور");
        }
    }

    /**
     * Shows the logo or hides its card, and fills the title: the stored title in edit mode,
     * otherwise a phrase built from the item and program names given to newInstance.
     */
    private void initialParams() {

        if (logo != null && !logo.isEmpty()) {
            ImageLoader.getInstance().displayImage(logo, mBinding.helpIcon);
        } else {
            mBinding.previewCard.setVisibility(View.GONE);
        }

        if (isInEditMode) {
            mBinding.inputTextLayout.setText(itemName);
        } else {
            mBinding.inputTextLayout.setText(new StringBuilder("یادآور ").append(itemName).append(" برنامه ").append(programName).toString());
            // For a new reminder today's weekday box starts ticked, so weekly mode has one day
            // selected.
            setWeeklyDayProcess();
        }

        // On API 29 (Q) and above the option box and its label are hidden; the box's checked state
        // is still read when saving.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mBinding.optionCheck.setVisibility(View.GONE);
            mBinding.summaryText.setVisibility(View.GONE);
        }

        // In edit mode programName already holds the stored content, so this writes the same text
        // initialEditMode set.
        mBinding.inputTwo.setText(programName);
        // For an existing reminder this replaces the numeric date written by initialDateParams
        // with the long form of the same pc date.
        mBinding.labelOne.setText(pc.getPersianLongDate());
    }

    /**
     * Ticks the box whose weekday name equals pc's and sets its flag. It only ticks, so a box
     * ticked earlier stays ticked; picking another date later adds that day to the selection.
     */
    private void setWeeklyDayProcess() {
        if (pc.getPersianWeekDayName().equals(PersianCalendarConstants.persianWeekDays[0])) {
            mBinding.checkA.setChecked(true);
            dayClick[0] = true;
        } else if (pc.getPersianWeekDayName().equals(PersianCalendarConstants.persianWeekDays[1])) {
            mBinding.checkB.setChecked(true);
            dayClick[1] = true;
        } else if (pc.getPersianWeekDayName().equals(PersianCalendarConstants.persianWeekDays[2])) {
            mBinding.checkC.setChecked(true);
            dayClick[2] = true;
        } else if (pc.getPersianWeekDayName().equals(PersianCalendarConstants.persianWeekDays[3])) {
            mBinding.checkD.setChecked(true);
            dayClick[3] = true;
        } else if (pc.getPersianWeekDayName().equals(PersianCalendarConstants.persianWeekDays[4])) {
            mBinding.checkE.setChecked(true);
            dayClick[4] = true;
        } else if (pc.getPersianWeekDayName().equals(PersianCalendarConstants.persianWeekDays[5])) {
            mBinding.checkF.setChecked(true);
            dayClick[5] = true;
        } else if (pc.getPersianWeekDayName().equals(PersianCalendarConstants.persianWeekDays[6])) {
            mBinding.checkG.setChecked(true);
            dayClick[6] = true;
        }
    }

    /**
     * Loads the stored reminder into the controls: early-alarm unit and count, date and time
     * labels with overdue colouring, weekly mode and days, and the auto-play and option boxes.
     */
    private void initialDateParams(ReminderModel_Save rmsChecker) {

        // A zero offset leaves the spinner at its default position 0.
        if (rmsChecker.preRemind != 0) {
            // minuteToMillis holds the offset in whole minutes and hourModify in whole hours, both
            // truncated: 5400000 gives 90 and 1.
            long minuteToMillis = rmsChecker.preRemind / 60000;
            long hourModify = rmsChecker.preRemind / 3600000;

            preRemindHourProcess(rmsChecker, hourModify, minuteToMillis);

        }

        pcCurrent = new PersianCalendar();

        // With no stored date, pc keeps the current time set in initialEditMode.
        if (rmsChecker.getRemindDate() != null) {
            pc.setTimeInMillis(rmsChecker.getRemindDate());
            // write date
            String date = pc.getPersianYear() +
                    "/" + (pc.getPersianMonth() + 1) +
                    "/" + Integer.toString(pc.getPersianDay());

            mBinding.labelOne.setText(date);
            is_DateChoosed = true;
            // A stored time equal to now counts as overdue for the date label but not yet for the
            // time label.
            if (pcCurrent.getTimeInMillis() >= rmsChecker.getRemindDate()) {
                mBinding.labelOne.setTextColor(getResources().getColor(R.color.material_red_800));
            }
            if (pcCurrent.getTimeInMillis() > rmsChecker.getRemindDate()) {
                mBinding.hintText.setTextColor(getResources().getColor(R.color.material_red_800));
            }
            pc.setTimeInMillis(rmsChecker.getRemindDate());
        }

        // Built from pc whether or not a date was stored; is_TimeChoosed is set so saving marks
        // the time as chosen.
        String clock = new StringBuilder("ساعت ").append(pc.get(Calendar.HOUR_OF_DAY)).append(" و ").append(pc.get(Calendar.MINUTE)).append(" دقیقه").toString();
        mBinding.hintText.setText(clock);
        is_TimeChoosed = true;

        // Weekly mode shows the day boxes and hides the single-date label and its close icon, as
        // the switch listener does.
        if (rmsChecker.getWeeklyPeriodicEnable()) {

            mBinding.toggleSwitch.setChecked(true);
            mBinding.formLayout.setVisibility(View.VISIBLE);

            String weekDay = rmsChecker.getWeeklyPeriodicDate();
            // With null or any other length, dayClick stays all false here. Only the first day is
            // also cleared on '0'; the others start false and are only set on '1'.
            if (weekDay != null && weekDay.length() == 7) {
                if (weekDay.charAt(0) == '1') {
                    mBinding.checkA.setChecked(true);
                    dayClick[0] = true;
                } else {
                    mBinding.checkA.setChecked(false);
                    dayClick[0] = false;
                }
                if (weekDay.charAt(1) == '1') {
                    mBinding.checkB.setChecked(true);
                    dayClick[1] = true;
                }
                if (weekDay.charAt(2) == '1') {
                    mBinding.checkC.setChecked(true);
                    dayClick[2] = true;
                }
                if (weekDay.charAt(3) == '1') {
                    mBinding.checkD.setChecked(true);
                    dayClick[3] = true;
                }
                if (weekDay.charAt(4) == '1') {
                    mBinding.checkE.setChecked(true);
                    dayClick[4] = true;
                }
                if (weekDay.charAt(5) == '1') {
                    mBinding.checkF.setChecked(true);
                    dayClick[5] = true;
                }
                if (weekDay.charAt(6) == '1') {
                    mBinding.checkG.setChecked(true);
                    dayClick[6] = true;
                }
            }

            mBinding.labelTwo.setVisibility(View.GONE);
            mBinding.labelOne.setVisibility(View.GONE);
            mBinding.closeIcon.setVisibility(View.GONE);

        } else {
            mBinding.toggleSwitch.setChecked(false);
            mBinding.formLayout.setVisibility(View.GONE);
            mBinding.labelTwo.setVisibility(View.VISIBLE);
            mBinding.labelOne.setVisibility(View.VISIBLE);
            mBinding.closeIcon.setVisibility(View.VISIBLE);

            // A one-time reminder gets the first weekday ticked, so switching on weekly mode
            // starts with one day selected.
            mBinding.checkA.setChecked(true);
            dayClick[0] = true;
        }

        // A null stored flag counts as unchecked; the option flag below is handled the same way.
        if (rmsChecker.getAutoPlay() != null && rmsChecker.getAutoPlay()) {
            mBinding.autoPlayCheck.setChecked(true);
        } else {
            mBinding.autoPlayCheck.setChecked(false);
        }

        // if contain wifiCheck then set it to checkBox
        if (rmsChecker.getCheckWifi() != null && rmsChecker.getCheckWifi()) {
            mBinding.optionCheck.setChecked(true);
        } else {
            mBinding.optionCheck.setChecked(false);
        }
    }

    /**
     * Rebuilds the spinner from the stored offset. Hours win when the whole-hour value times
     * 3600000 is a multiple of the offset, else minutes are tried. Example: 7200000 gives
     * hourModify 2 and 7200000 % 7200000 is 0, so hours with count 2; 5400000 gives 1 hour and
     * 3600000 % 5400000 is not 0, so minutes are tried with 90.
     */
    private void preRemindHourProcess(ReminderModel_Save rmsChecker, long hourModify, long minuteToMillis) {
        if (hourModify > 0) {
            if (3600000L * hourModify % rmsChecker.preRemind == 0) {
                mBinding.optionSpinner.setSelection(2);
                mBinding.inputOne.setText(String.valueOf(hourModify));
            } else {
                // set minute and check if is set or not
                preRemindMinuteProcess(rmsChecker, minuteToMillis);
            }
        } else {
            // check if minute checked or not
            preRemindMinuteProcess(rmsChecker, minuteToMillis);
        }
    }

    /**
     * Same test for minutes: 5400000 gives 90, and 90 * 60000 % 5400000 is 0, so position 1 with
     * count 90. An offset below one minute, such as 30000, gives 0 minutes and position 0.
     */
    private void preRemindMinuteProcess(ReminderModel_Save rmsChecker, long minuteToMillis) {
        if (minuteToMillis > 0) {
            if (60L * minuteToMillis * 1000L % rmsChecker.preRemind == 0) {
                mBinding.optionSpinner.setSelection(1);
                mBinding.inputOne.setText(String.valueOf(minuteToMillis));
            } else {
                // finally set to none
                mBinding.optionSpinner.setSelection(0);
            }
        } else {
            // finally set to none
            mBinding.optionSpinner.setSelection(0);
        }
    }

    private void preRemindDayProcess(ReminderModel_Save rmsChecker, int dayModify, long hourModify, long minuteToMillis) {
        if (dayModify > 0) {
            if (dayModify * 86400000L % rmsChecker.preRemind == 0) {
                mBinding.optionSpinner.setSelection(3);
                mBinding.inputOne.setText(String.valueOf(dayModify));
            } else {
                preRemindHourProcess(rmsChecker, hourModify, minuteToMillis);
            }
        } else {
            preRemindHourProcess(rmsChecker, hourModify, minuteToMillis);
        }
    }

    private void preRemindWeekProcess(ReminderModel_Save rmsChecker, int weekModify, int dayModify,
                                      long hourModify, long minuteToMillis) {
        if (weekModify > 0) {
            if (weekModify * 7 * 86400000L % rmsChecker.preRemind == 0) {
                mBinding.optionSpinner.setSelection(4);
                mBinding.inputOne.setText(String.valueOf(weekModify));
            } else {
                preRemindDayProcess(rmsChecker, dayModify, hourModify, minuteToMillis);
            }
        } else {
            preRemindDayProcess(rmsChecker, dayModify, hourModify, minuteToMillis);
        }
    }

    private void preRemindMonthProcess(ReminderModel_Save rmsChecker, int monthModify, int weekModify,
                                       int dayModify, long hourModify, long minuteToMillis) {
        if (monthModify > 0) {
            if (monthModify * 30 * 86400000L % rmsChecker.preRemind == 0) {
                mBinding.optionSpinner.setSelection(5);
                mBinding.inputOne.setText(String.valueOf(monthModify));
            } else {
                preRemindWeekProcess(rmsChecker, weekModify, dayModify, hourModify, minuteToMillis);
            }
        } else {
            preRemindWeekProcess(rmsChecker, weekModify, dayModify, hourModify, minuteToMillis);
        }
    }

    private void preRemindYearProcess(ReminderModel_Save rmsChecker, int yearModify, int monthModify,
                                      int weekModify, int dayModify, long hourModify, long minuteToMillis) {
        if (yearModify > 0) {
            if (yearModify * 12 * 30 * 86400000L % rmsChecker.preRemind == 0) {
                mBinding.optionSpinner.setSelection(6);
                mBinding.inputOne.setText(String.valueOf(yearModify));
            } else {
                preRemindMonthProcess(rmsChecker, monthModify, weekModify, dayModify, hourModify, minuteToMillis);
            }
        } else {
            preRemindMonthProcess(rmsChecker, monthModify, weekModify, dayModify, hourModify, minuteToMillis);
        }
    }

    /**
     * Wires every control: delete, the weekly switch, the day boxes, labels that forward clicks to
     * their boxes, the back icons, submit, and the date and time pickers that move pc.
     */
    private void itemListener() {
        mBinding.previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A two-button question; the first listener only closes it, the second deletes.
                deleteReminderDialog = AppUtils.createQuestionDialog(mActivity,
                        getString(R.string.deleteReminderDialogMessage), getString(R.string.noText), getString(R.string.yesText),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleteReminderDialog.dismiss();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // rmsReserve is non-null only in edit mode, so for a new reminder
                                // the second button only closes the dialog.
                                if (rmsReserve != null) {
                                    new DeleteReminderTask(rmsReserve, new ReminderCallback() {
                                        @Override
                                        public void onReceive(ReminderModel_Save rms_default) {

                                            // Runs after the record is deleted. A bare intent is
                                            // enough to cancel, since PendingIntent matching
                                            // ignores extras; deActiveAlarm must run first while
                                            // the intent has no action, because
                                            // deActiveIterableAlarm sets the actions w0 to w6 on
                                            // the same intent.
                                            AlarmManager manager = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
                                            Intent intent = new Intent(mActivity, RemindAlarmService.class);

                                            deActiveAlarm(rms_default.getId(), manager, intent);
                                            deActiveIterableAlarm(rms_default.getId(), "w", manager, intent);

                                            rmsCallback.onReceive(rms_default);
                                        }
                                    }).execute();
                                }
                                // The dialog closes at once; the host hears of the delete only
                                // when the task calls back.
                                deleteReminderDialog.dismiss();

                            }
                        }, true);
                deleteReminderDialog.show();
            }
        });
        // The time label stays visible in both states, because weekly alarms still fire at pc's
        // time of day.
        mBinding.toggleSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBinding.toggleSwitch.isChecked()) {
                    mBinding.formLayout.setVisibility(View.VISIBLE);
                    mBinding.labelTwo.setVisibility(View.GONE);
                    mBinding.labelOne.setVisibility(View.GONE);
                    mBinding.closeIcon.setVisibility(View.GONE);
                } else {
                    mBinding.formLayout.setVisibility(View.GONE);
                    mBinding.labelTwo.setVisibility(View.VISIBLE);
                    mBinding.labelOne.setVisibility(View.VISIBLE);
                    mBinding.closeIcon.setVisibility(View.VISIBLE);
                }
            }
        });
        // Each box's click flips its dayClick flag in step with the box's own toggle; the flags,
        // not the boxes, are read when saving.
        mBinding.checkA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dayClick[0]) {
                    dayClick[0] = false;
                } else {
                    dayClick[0] = true;
                }
            }
        });
        mBinding.checkB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dayClick[1]) {
                    dayClick[1] = false;
                } else {
                    dayClick[1] = true;
                }
            }
        });
        mBinding.checkC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dayClick[2]) {
                    dayClick[2] = false;
                } else {
                    dayClick[2] = true;
                }
            }
        });
        mBinding.checkD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dayClick[3]) {
                    dayClick[3] = false;
                } else {
                    dayClick[3] = true;
                }
            }
        });
        mBinding.checkE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dayClick[4]) {
                    dayClick[4] = false;
                } else {
                    dayClick[4] = true;
                }
            }
        });
        mBinding.checkF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dayClick[5]) {
                    dayClick[5] = false;
                } else {
                    dayClick[5] = true;
                }
            }
        });
        mBinding.checkG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dayClick[6]) {
                    dayClick[6] = false;
                } else {
                    dayClick[6] = true;
                }
            }
        });
        // Clicking the label text forwards a click to its box, so the box toggles as if tapped.
        mBinding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.autoPlayCheck.performClick();
            }
        });
        mBinding.summaryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.optionCheck.performClick();
            }
        });
        // Both icons close the form through the activity's back handling.
        mBinding.iconLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
        mBinding.iconRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
        mBinding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title and description are trimmed into itemName and itemDesc here, so the alarm
                // extras carry what was on screen at submit time.
                if (checkReminderValidation()) {
                    itemName = AppUtils.toTrimmedString(mBinding.inputTextLayout.getText());
                    itemDesc = AppUtils.toTrimmedString(mBinding.inputTwo.getText());
                    createDateReminderProcess();
                }
            }
        });
        // A date before startPc's date is still accepted; it is then coloured red and a toast
        // warns.
        mBinding.labelOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog.OnDateSetListener callback = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                        // smallerDate ends true when the picked date is startPc's date or later,
                        // compared by year, then month, then day. Example: start year 1402, month
                        // index 4, day 10; picking day 9 of that month leaves it false, day 10
                        // sets it and isToday, and any later year sets it directly.
                        boolean smallerDate = false;
                        isToday = false;

                        if (startPc.getPersianYear() <= year) {
                            if (startPc.getPersianYear() == year) {
                                if (startPc.getPersianMonth() <= monthOfYear) {
                                    if (startPc.getPersianMonth() == monthOfYear) {
                                        if (startPc.getPersianDay() <= dayOfMonth) {
                                            smallerDate = true;
                                            if (startPc.getPersianDay() == dayOfMonth) {
                                                isToday = true;
                                            }
                                        }
                                    } else {
                                        smallerDate = true;
                                    }
                                }
                            } else {
                                smallerDate = true;
                            }
                        }

                        // pc takes the picked date even when it lies in the past.
                        pc.setPersianDate(year, monthOfYear, dayOfMonth);
                        String date = year + "/" +
                                (monthOfYear + 1) + "/" +
                                dayOfMonth;
                        mBinding.labelOne.setText(date);
                        is_DateChoosed = true;

                        // Resets the label colour before the past check below may turn it red
                        // again.
                        if (UserPreferences.getNightModeState()) {
                            mBinding.labelOne.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            mBinding.labelOne.setTextColor(getResources().getColor(R.color.black));
                        }

                        // Only a date that is today or later ticks its weekday box.
                        if (!smallerDate) {
                            mBinding.labelOne.setTextColor(getResources().getColor(R.color.material_red_800));
                            Toast.makeText(mActivity, "زمان انتخاب شده گذشته است", Toast.LENGTH_LONG).show();
                        } else {
                            // set day button like selected date
                            setWeeklyDayProcess();
                        }

                    }
                };
                //Initial start date
                int spYear = pc.getPersianYear();
                int spMonthOfYear = pc.getPersianMonth();
                int spDayOfMonth = pc.getPersianDay();
                // The picker opens on pc's date and follows the night-mode preference; the
                // callback above does the checks.
                DatePickerDialog datePicker = new DatePickerDialog();
                datePicker.setOnDateSetListener(callback);
                datePicker.setInitialDate(spYear, spMonthOfYear, spDayOfMonth);
                datePicker.setThemeDark(false);
                datePicker.setThemeDark(UserPreferences.getNightModeState());
                datePicker.setTypeFace("IRANSansMobile(FaNum)");
                datePicker.show(getChildFragmentManager(), "dialog");
            }
        });

        mBinding.hintText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // timeChoosedProcess sets only hour and minute on pc; seconds and milliseconds
                // keep what pc already held, from the form's opening or the stored date.
                TimePickerDialog.OnTimeSetListener callback = new TimePickerDialog.OnTimeSetListener() {
                    private void timeChoosedProcess(int selectedHour, int selectedMinute) {
                        pc.set(Calendar.HOUR_OF_DAY, selectedHour);
                        pc.set(Calendar.MINUTE, selectedMinute);

                        String timeInfo = new StringBuilder("ساعت ").append(selectedHour).append(" و ").append(selectedMinute).append(" دقیقه").toString();
                        mBinding.hintText.setText(timeInfo);
                        is_TimeChoosed = true;
                    }

                    @Override
                    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {

                        // For today the picked time is compared with startPc's hour and minute,
                        // not the clock; otherwise pc as a whole is compared with the current time
                        // after setting. The time is kept either way and only warned about.
                        // Example: form opened at 14:30, picking 14:30 fails both tests and is
                        // reported as past.
                        if (is_DateChoosed && isToday) {
                            if (UserPreferences.getNightModeState()) {
                                mBinding.labelOne.setTextColor(getResources().getColor(R.color.white));
                            } else {
                                mBinding.labelOne.setTextColor(getResources().getColor(R.color.black));
                            }
                            if (startPc.get(Calendar.HOUR_OF_DAY) < hourOfDay) {
                                timeChoosedProcess(hourOfDay, minute);
                            } else if (startPc.get(Calendar.HOUR_OF_DAY) == hourOfDay
                                    && startPc.get(Calendar.MINUTE) < minute) {
                                timeChoosedProcess(hourOfDay, minute);
                            } else {
                                // Toast --> Already choosed time is passed
                                timeChoosedProcess(hourOfDay, minute);
                                Toast.makeText(mActivity, "زمان انتخاب شده گذشته است", Toast.LENGTH_LONG).show();
                                mBinding.hintText.setTextColor(getResources().getColor(R.color.material_red_800));
                            }
                        } else {
                            timeChoosedProcess(hourOfDay, minute);
                            if (pc.getTimeInMillis() < System.currentTimeMillis()) {
                                // Toast --> Already choosed time is passed
                                mBinding.hintText.setTextColor(getResources().getColor(R.color.material_red_800));
                                Toast.makeText(mActivity, "زمان انتخاب شده گذشته است", Toast.LENGTH_LONG).show();
                            } else {
                                if (UserPreferences.getNightModeState()) {
                                    mBinding.hintText.setTextColor(getResources().getColor(R.color.white));
                                } else {
                                    mBinding.hintText.setTextColor(getResources().getColor(R.color.black));
                                }
                            }
                        }
                    }
                };

                // The picker opens on pc's current hour and minute.
                int spHourOfDay = pc.get(Calendar.HOUR_OF_DAY);
                int spMinute = pc.get(Calendar.MINUTE);

                // listener and initial time, then display options of the picker
                TimePickerDialog timePicker = new TimePickerDialog();
                timePicker.setOnTimeSetListener(callback);
                timePicker.setStartTime(spHourOfDay, spMinute);
                timePicker.setIs24HourMode(false);
                timePicker.vibrate(false);
                timePicker.setTitle("");
                timePicker.setThemeDark(false);
                timePicker.setThemeDark(UserPreferences.getNightModeState());
                timePicker.setTypeFace("IRANSansMobile(FaNum)");
                timePicker.show(getChildFragmentManager(), "");

            }
        });
    }

    /**
     * Returns false after a toast when the title is blank, or when an early-alarm unit is chosen
     * but its count is empty or exactly "0". Text such as "00" passes and yields a zero offset,
     * which means no early alarm.
     */
    private boolean checkReminderValidation() {
        // control title
        if (AppUtils.toTrimmedString(mBinding.inputTextLayout.getText()).isEmpty()) {
            Toast.makeText(mActivity, "عنوان یادآور را وارد نمایید", Toast.LENGTH_LONG).show();
            return false;
        }

        // control pre remind value
        if (isDateActive) {
            if (!(mBinding.optionSpinner.getSelectedItemPosition() == 0)) {
                if (mBinding.inputOne.getText().toString().isEmpty() || mBinding.inputOne.getText().toString().equalsIgnoreCase("0")) {
                    Toast.makeText(mActivity, "تعداد واحد زمانی پیش یادآور نمی تواند صفر یا خالی باشد", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * preRemind is computed once and used both for the stored record and, in the save callback,
     * for the alarm times. Alarms are set only after SaveReminderTask reports back, using the id
     * of the object it returns.
     */
    private void createDateReminderProcess() {

        if (is_DateChoosed || mBinding.toggleSwitch.isChecked()) {
            programName = mBinding.inputTwo.getText().toString();
            ReminderModel_Save rms = new ReminderModel_Save();

            Long preRemind = findPreRemindTimeFromSpinnerPosition(mBinding.optionSpinner.getSelectedItemPosition());

            // fill up rms data and save it
            if (isInEditMode) {
                // Edit mode updates rmsReserve itself, so its id is used again for the new alarms;
                // a new reminder saves a fresh object.
                initialDateReminderObject(rmsReserve, preRemind);

                new SaveReminderTask(rmsReserve, new ReminderCallback() {
                    @Override
                    public void onReceive(ReminderModel_Save rms_default) {
                        activeDateReminderProcess(rms_default, preRemind);

                        rmsCallback.onReceive(rms_default);
                    }
                }).execute();

            } else {
                initialDateReminderObject(rms, preRemind);

                new SaveReminderTask(rms, new ReminderCallback() {
                    @Override
                    public void onReceive(ReminderModel_Save rms_default) {
                        activeDateReminderProcess(rms_default, preRemind);

                        rmsCallback.onReceive(rms_default);
                    }
                }).execute();
            }


        } else {
            Toast.makeText(mActivity, "تاریخ یادآور را تعیین نمایید", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Turns the spinner position and the typed count into milliseconds. Position 0 leaves 0, which
     * means no early alarm. Example: position 2 with count 3 gives 3 * 3600000 = 10800000. The
     * count text is parsed only for positions other than 0.
     */
    private Long findPreRemindTimeFromSpinnerPosition(long whichPosition) {
        long value = whichPosition == 0 ? 0L : Long.parseLong(AppUtils.toTrimmedString(mBinding.inputOne.getText()));
        long timeRemind = 0;
        switch ((int) whichPosition) {
            case 1:
                timeRemind = 60L * 1000L * value;
                break;
            case 2:
                timeRemind = value * 3600000L;
                break;
            case 3:
                timeRemind = 86400000L * value;
                break;
            case 4:
                timeRemind = 86400000L * 7L * value;
                break;
            case 5:
                timeRemind = 30L * 86400000L * value;
                break;
            case 6:
                timeRemind = 30L * 12L * value * 86400000L;
        }

        return timeRemind;
    }

    /**
     * Copies the form into the given record: content, ids, boxes, title, pc's instant, logo,
     * weekly flag, offset and added time.
     */
    private void initialDateReminderObject(ReminderModel_Save rmsDefault, Long preRemind) {
        rmsDefault.setContent(programName);
        rmsDefault.setRadioId(radioId);
        rmsDefault.setProgramId(programId);
        rmsDefault.setCheckWifi(mBinding.optionCheck.isChecked());
        rmsDefault.setAutoPlay(mBinding.autoPlayCheck.isChecked());
        rmsDefault.setTitle(AppUtils.toTrimmedString(mBinding.inputTextLayout.getText()));
        rmsDefault.setRemindDate(pc.getTimeInMillis());
        rmsDefault.setReminderLogo(logo);

        rmsDefault.setWeeklyPeriodicEnable(mBinding.toggleSwitch.isChecked());

        // Zero when spinner position 0 is chosen; initialDateParams reads this back to rebuild the
        // spinner.
        rmsDefault.setPreRemind(preRemind);
        rmsDefault.setRemindTimeSet(is_TimeChoosed);
        rmsDefault.setAddedTime(System.currentTimeMillis());
        // The weekly string is written only while the switch is on, so a reminder switched to
        // one-time keeps its old string.
        if (mBinding.toggleSwitch.isChecked()) {
            StringBuilder weekDay = new StringBuilder();
            // Example: boxes A and C ticked give "1010000", the seven-char form initialDateParams
            // reads back.
            for (Boolean click : dayClick) {
                if (click) {
                    weekDay.append("1");
                } else {
                    weekDay.append("0");
                }
            }

            rmsDefault.setWeeklyPeriodicDate(weekDay.toString());
        }

        // Runs before the save, so the old alarms, one-time and all seven weekly slots, are gone
        // before activeDateReminderProcess sets the new ones.
        if (isInEditMode) {
            if (rmsReserve != null) {
                AlarmManager manager = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent(mActivity, RemindAlarmService.class);
                deActiveAlarm(rmsReserve.getId(), manager, intent);
                deActiveIterableAlarm(rmsReserve.getId(), "w", manager, intent);
            }
        }
    }

    /**
     * Called from the save callback. Weekly mode sets a 7-day repeating alarm for each ticked day;
     * otherwise one exact alarm at pc. A non-zero offset adds a second alarm preRemind earlier,
     * under request code -id with the extra "pre".
     */
    private void activeDateReminderProcess(ReminderModel_Save rms, Long preRemind) {
        // schedule the alarms of the saved reminder
        AlarmManager manager = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
        // A zero offset sets no early alarm.
        boolean isActive = (preRemind != 0);

        if (mBinding.toggleSwitch.isChecked()) {

            boolean selectedSomeWeek = false;

            for (Boolean dayTicked : dayClick) {
                if (dayTicked) {
                    selectedSomeWeek = true;
                    break;
                }
            }

            // With no day ticked it warns and returns without setting alarms; the record has
            // already been saved by then.
            if (selectedSomeWeek) {
                mBinding.loadingView.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(mActivity, "یک روز را انتخاب نمایید", Toast.LENGTH_LONG).show();
                return;
            }

            // Index of pc's weekday in persianWeekDays; with no match it stays 0.
            int currentWeekPos = 0;
            for (int i = 0; i < 7; i++) {
                if (pc.getPersianWeekDayName().equalsIgnoreCase(PersianCalendarConstants.persianWeekDays[i])) {
                    currentWeekPos = i;
                }
            }

            // one weekly repeating alarm per selected day
            for (int i = 0; i < dayClick.length; i++) {

                if (dayClick[i]) {

                    Intent intent = new Intent(mActivity, RemindAlarmService.class);

                    intent.putExtra("title", itemName);
                    intent.putExtra("logo", logo);
                    intent.putExtra("url", rms.getReminderUrl());
                    intent.putExtra("chId", rms.getRadioId());
                    intent.putExtra("autoPlay", rms.getAutoPlay());
                    intent.putExtra("checkData", rms.getCheckData());
                    intent.putExtra("checkWifi", rms.getCheckWifi());
                    intent.putExtra("desc", programName);
                    intent.putExtra("isCustom", rms.getCustom());
                    intent.putExtra("id", rms.getId());
                    intent.putExtra("startDate", rms.getRemindDate());
                    intent.putExtra("periodDate", (long)i);

                    // The action "w" + i keeps the seven day alarms apart, since they share
                    // request code id and intents that differ only in extras would match one
                    // PendingIntent. deActiveIterableAlarm rebuilds these actions to cancel them.
                    intent.setAction("w" + i);

                    // FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent, so
                    // saving again for the same id and day refreshes them; an explicit mutability
                    // flag is required from API 31.
                    PendingIntent pIntent = PendingIntent.getBroadcast(mActivity, rms.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                    if (manager != null) {
                        // The first trigger is the next occurrence of day i counted from pc.
                        // Example: pc on index 2; day 4 starts 2 days after pc, day 2 at pc
                        // itself, day 0 at pc plus (7 - 2 + 0) = 5 days. Each then repeats every
                        // 604800000 ms.
                        if (i>currentWeekPos) {
                            manager.setRepeating(AlarmManager.RTC_WAKEUP, pc.getTimeInMillis() + (86400000L * (i - currentWeekPos)),
                                    86400000L * 7, pIntent);

                            if (isActive) {
                                // The early alarm reuses the same intent with "pre" added and
                                // request code -id, so it is a separate PendingIntent firing
                                // preRemind before each main trigger.
                                intent.putExtra("pre", true);
                                PendingIntent pIntentPreRemind = PendingIntent.getBroadcast(mActivity,-rms.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                                manager.setRepeating(AlarmManager.RTC_WAKEUP, pc.getTimeInMillis() + (86400000L * (i - currentWeekPos)) - preRemind,
                                        86400000L * 7, pIntentPreRemind);
                            }
                        } else if (i == currentWeekPos){
                            // If pc is already past, AlarmManager fires the first occurrence right
                            // away.
                            manager.setRepeating(AlarmManager.RTC_WAKEUP, pc.getTimeInMillis(),
                                    86400000L * 7, pIntent);
                            if (isActive) {
                                intent.putExtra("pre", true);
                                PendingIntent pIntentPreRemind = PendingIntent.getBroadcast(mActivity,-rms.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                                manager.setRepeating(AlarmManager.RTC_WAKEUP, pc.getTimeInMillis() - preRemind,
                                        86400000L * 7, pIntentPreRemind);
                            }
                        } else {
                            manager.setRepeating(AlarmManager.RTC_WAKEUP, pc.getTimeInMillis() + (86400000L * (7 - currentWeekPos + i)),
                                    86400000L * 7, pIntent);

                            if (isActive) {
                                intent.putExtra("pre", true);
                                PendingIntent pIntentPreRemind = PendingIntent.getBroadcast(mActivity,-rms.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                                manager.setRepeating(AlarmManager.RTC_WAKEUP, pc.getTimeInMillis() + (86400000L * (7 - currentWeekPos + i)) - preRemind,
                                        86400000L * 7, pIntentPreRemind);
                            }
                        }
                    }
                }
            }

        } else {
            // One-time branch: no action is set, which is the form deActiveAlarm rebuilds to
            // cancel it.
            mBinding.loadingView.setVisibility(View.VISIBLE);
            Intent intent = new Intent(mActivity, RemindAlarmService.class);

            intent.putExtra("title", itemName);
            intent.putExtra("desc", itemDesc);
            intent.putExtra("logo", logo);
            intent.putExtra("autoPlay", rms.getAutoPlay());
            intent.putExtra("checkData", rms.getCheckData());
            intent.putExtra("checkWifi", rms.getCheckWifi());
            intent.putExtra("chId", rms.getRadioId());
            intent.putExtra("id", rms.getId());
            intent.putExtra("url", rms.getReminderUrl());
            intent.putExtra("startDate", rms.getRemindDate());
            intent.putExtra("isCustom", rms.getCustom());

            PendingIntent pIntent = PendingIntent.getBroadcast(mActivity, rms.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // Example: pc at 20:00 with a 15-minute offset (900000) sets the main alarm at 20:00
            // and the early one at 19:45.
            manager.setExact(AlarmManager.RTC_WAKEUP, pc.getTimeInMillis(), pIntent);

            if (isActive) {
                intent.putExtra("pre", true);
                PendingIntent pIntentPreRemind = PendingIntent.getBroadcast(mActivity,-rms.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                manager.setExact(AlarmManager.RTC_WAKEUP, pc.getTimeInMillis() - preRemind, pIntentPreRemind);
            }
        }
    }

    /**
     * Rebuilds the one-time alarm's PendingIntents for id and -id from the given intent and
     * cancels both each PendingIntent and its alarm. The intent must have no action to match what
     * activeDateReminderProcess set.
     */
    private void deActiveAlarm(Integer id, AlarmManager manager, Intent intent) {
        PendingIntent pIntent = PendingIntent.getBroadcast(mActivity, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        pIntent.cancel();
        manager.cancel(pIntent);

        PendingIntent pIntentPreRemind = PendingIntent.getBroadcast(mActivity, -id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        pIntentPreRemind.cancel();
        manager.cancel(pIntentPreRemind);
    }
    /**
     * Cancels the main and early alarms for all seven actions title + 0 to title + 6, whatever
     * days were ticked; callers pass "w" to match the weekly alarms. The intent is left with the
     * last action set.
     */
    private void deActiveIterableAlarm(Integer id, String title, AlarmManager manager, Intent intent) {
        for (int i = 0; i < 7; i++) {
            intent.setAction(title + i);
            PendingIntent pIntent = PendingIntent.getBroadcast(mActivity, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            pIntent.cancel();
            manager.cancel(pIntent);

            PendingIntent pIntentPreRemind = PendingIntent.getBroadcast(mActivity, -id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            pIntentPreRemind.cancel();
            manager.cancel(pIntentPreRemind);
        }
    }

    private long getDateFromRepeatedSpinner(int whichPosition) {
        long date = 86400000;

        switch (whichPosition) {
            case 0:
                date = 60000L;
                break;
            case 1:
                date = 3600000L;
                break;
            case 3:
                date = 7L * 86400000L;
                break;
            case 4:
                date = 30L * 86400000L;
                break;
            case 5:
                date = 12 * 30L * 86400000L;
                break;
        }

        return date;
    }

}
