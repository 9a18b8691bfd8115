/*
 * Shows saved reminders as swipeable cards and turns taps on a card into saves, deletes and alarm
 * cancellations. Each bound row shows the title, logo, an active switch that dims the card when
 * off, and either the reminder's date or its highlighted weekdays, with the time below. Toggling
 * the switch saves the new state through ReminderSaveTask and passes the saved model to the set
 * callback, and the edit area hands the model to the edit callback. Deleting asks for
 * confirmation, runs DeleteReminderTask, then cancels the reminder's alarms and drops it from the
 * shared list.
 */
package adapter;

import app.util.AppUtils;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import app.ui.binding.RowReminderListBinding;

import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.nostra13.universalimageloader.core.ImageLoader;

import database.model.ReminderModel_Save;

import fragment.remindeFrag.RemindAlarmService;
import fragment.remindeFrag.ReminderCallback;

import ir.garvimex.braravex3.R;

import java.util.Calendar;
import java.util.List;

import app.data.task.DeleteReminderTask;
import app.data.task.ReminderSaveTask;

public class ReminderAdapter extends RecyclerView.Adapter<BaseViewHolder> {


    /**
     * The caller's list, read by position on every bind and click. Switch toggles write is_active
     * into its models, and a confirmed delete removes from it.
     */
    public  List<ReminderModel_Save> remindList;

    /**
     * reminderCallback receives the model after every switch save, whether the reminder was turned
     * on or off. editReminderCallback receives the model when the edit area is tapped.
     */
    public ReminderCallback reminderCallback,editReminderCallback,deleteReminderCallback;


    public ReminderAdapter(List<ReminderModel_Save> remindList, ReminderCallback setReminderCallback,
                           ReminderCallback editReminderCallback, ReminderCallback deleteReminderCallback) {
        this.remindList = remindList;

        this.reminderCallback=setReminderCallback;
        this.editReminderCallback=editReminderCallback;
        this.deleteReminderCallback =deleteReminderCallback;

    }

    @Override
    public int getItemCount() {
        return remindList.size();
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        holder.onBind(position);
    }
   @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // attachToParent is false because RecyclerView attaches the row itself; every view type
       // gets the same ObjectHolder.
       RowReminderListBinding binding = RowReminderListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
       return new ObjectHolder(binding);
    }

    public class ObjectHolder extends BaseViewHolder  {
        public Dialog deleteReminderDialog;
        public RowReminderListBinding mBinding;

        public String repeatedString = "";

        /**
         * One slot per weekday view, day1 to day7 in that order, filled once from the freshly
         * inflated layout.
         */
        private final Drawable[] dayBackgrounds = new Drawable[7];
        private final ColorStateList[] dayColors = new ColorStateList[7];

        public ObjectHolder(RowReminderListBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            // Captures each day view's layout background and text color before any bind changes
            // them, so weeklyPeriodProcess can restore them when this holder is reused for another
            // reminder.
            TextView[] days = dayViews();
            for (int i = 0; i < 7; i++) {
                dayBackgrounds[i] = days[i].getBackground();
                dayColors[i] = days[i].getTextColors();
            }
        }

        /**
         * Fixed order, index 0 is day1 and index 6 is day7, matching the character positions of
         * the weekly pattern string.
         */
        private TextView[] dayViews() {
            return new TextView[]{mBinding.day1, mBinding.day2, mBinding.day3, mBinding.day4,
                    mBinding.day5, mBinding.day6, mBinding.day7};
        }

        /**
         * choosedDay is rewritten on each weekly bind to the index of the last day marked '1', or
         * 0 when none is.
         */
        public int choosedDay = 0,today=0;

        @Override
        public void onBind(int position) {

            mBinding.remindTitle.setText(remindList.get(position).getTitle());


            // initialBasics sets the switch and alpha from the model; the listeners attached next
            // capture the same position and read the list at that index when clicked.
            initialBasics( position);
            itemListener( position);

            ImageLoader.getInstance().displayImage(remindList.get(position).getReminderLogo(), mBinding.logo);
            mBinding.executePendingBindings();

        }

        private void initialBasics(int position) {

            // Inactive reminders are drawn at half opacity. setChecked does not fire the click
            // listener, so binding never starts a save.
            if (remindList.get(position).getIs_active())
            {
                mBinding.card.setAlpha(1f);
                mBinding.activeSwitch.setChecked(true);
            }
            else
            {
                mBinding.card.setAlpha(0.5f);
                mBinding.activeSwitch.setChecked(false);
            }
            // Both views start hidden because holders are recycled; the weekly check below then
            // shows exactly one of dayLinear or remindDate.
            mBinding.dayLinear.setVisibility(View.GONE);
            mBinding.remindDate.setVisibility(View.GONE);

            PersianCalendar calendar = new PersianCalendar();

            // remindDate is in epoch milliseconds, and the same calendar feeds both the long
            // Persian date text and the hour and minute below.
            calendar.setTimeInMillis(remindList.get(position).getRemindDate());

            mBinding.remindDate.setText(calendar.getPersianLongDate());

            // pad single-digit minutes with a leading zero
            if (calendar.get(Calendar.MINUTE) / 10 == 0)
            {
                // Integer division makes minute / 10 zero exactly for minutes 0 to 9, so 7 hours 5
                // minutes gives "7:05". The hour is never padded, so 9:30 shows as "9:30".
                String timeText = calendar.get(Calendar.HOUR_OF_DAY) + ":0" + calendar.get(Calendar.MINUTE);
                mBinding.remindTime.setText(timeText);
            }
            else
            {
                // Minutes 10 to 59 already have two digits, so 14:45 is shown as is.
                String timeText = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);

                mBinding.remindTime.setText(timeText);
            }
            // Weekly reminders show the highlighted day row and keep the single date hidden, while
            // one-shot reminders show the date instead.
            if (remindList.get(position).getWeeklyPeriodicEnable())
            {
                weeklyPeriodProcess(position);
            }
            else
            {
                mBinding.dayLinear.setVisibility(View.GONE);
                mBinding.remindDate.setVisibility(View.VISIBLE);

            }


        }

        private void itemListener(final int position) {
            // Each bind replaces the previous listener, so a recycled holder acts on its new
            // position.
            mBinding.activeSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // By the time onClick runs the switch has already toggled, so isChecked is the
                    // new state. The switch stays disabled until the save callback re-enables it,
                    // so no second toggle can start while a save is pending.
                    mBinding.activeSwitch.setEnabled(false);
                    if (mBinding.activeSwitch.isChecked())
                    {

                        mBinding.card.setAlpha(1f);
                        // The model is updated in memory at once, before the save finishes, so a
                        // rebind during the save already shows the new state.
                        remindList.get(position).setIs_active(true);

                        activeReminderProcess(position);

                    }
                    else
                    {

                        mBinding.card.setAlpha(0.5f);

                        remindList.get(position).setIs_active(false);
                        deActiveReminderProcess(position);

                    }

                }
            });

            mBinding.topFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping the top frame toggles the swipe layout open or closed, the same as
                    // swiping it.
                    if (mBinding.swipeLayout.getOpenStatus() == SwipeLayout.Status.Open)
                    {
                        mBinding.swipeLayout.close();

                    }
                    else
                    {
                        mBinding.swipeLayout.open();
                    }

                }
            });

            mBinding.deleteLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The row's context serves the dialog and, later in the delete callback, the
                    // alarm service and the intents.
                    final Context context = mBinding.getRoot().getContext();

                    // The "no" handler only dismisses. The "yes" handler starts the delete and
                    // dismisses at once, without waiting for the task to finish.
                    deleteReminderDialog = AppUtils.createQuestionDialog(context,
                            context.getString(R.string.deleteReminderDialogMessage),
                            context.getString(R.string.noText), context.getString(R.string.yesText),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    deleteReminderDialog.dismiss();

                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (remindList.get(position)!=null)
                                    {
                                        // The model is captured before the task starts, so the
                                        // callback removes that exact object by reference and not
                                        // whatever then sits at this index.
                                        final ReminderModel_Save deletedModel = remindList.get(position);
                                        DeleteReminderTask deleteReminderTask =
                                                new DeleteReminderTask(remindList.get(position),
                                                        new ReminderCallback() {
                                                    @Override
                                                    public void onReceive(ReminderModel_Save reminderModel) {

                                                        // Cancelling needs an Intent equal to the one used
                                                        // when scheduling: the same target service class
                                                        // here, plus the action set inside
                                                        // deActiveIterableAlarm.
                                                        AlarmManager alarm=(AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                                                        Intent intentCount = new Intent(context, RemindAlarmService.class);
                                                        // Order matters. deActiveAlarm uses the intent while
                                                        // it has no action, then deActiveIterableAlarm sets
                                                        // "w0" to "w6" on this same Intent object. Swapping
                                                        // the calls would leave action "w6" on the intent
                                                        // used for the plain alarms.
                                                        deActiveAlarm(context,reminderModel.getId(), alarm, intentCount);
                                                        deActiveIterableAlarm(context,reminderModel.getId(),
                                                                "w", alarm, intentCount);

                                                        remindList.remove(deletedModel);
                                                        // A full refresh rebinds every visible row, so each
                                                        // one picks up its new position.
                                                        notifyDataSetChanged();

                                                    }
                                        });
                                        deleteReminderTask.execute();


                                    }
                                    deleteReminderDialog.dismiss();

                                }
                            }, true);
                    deleteReminderDialog.show();

                }
            });
            mBinding.editLinear
                .setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {

                      // The edit callback receives the list element itself.
                      editReminderCallback.onReceive(remindList.get(position));
                      }
                    });
        }

        // highlights every day marked '1' in the seven-character weekly pattern
        private void weeklyPeriodProcess(int position) {
            mBinding.dayLinear.setVisibility(View.VISIBLE);
            // The pattern is read as seven characters, index 0 for day1 through index 6 for day7,
            // and only the character '1' marks a day.
            String week = remindList.get(position).getWeeklyPeriodicDate();
            choosedDay = 0;
            TextView[] days = dayViews();
            // Reset first, since a recycled holder may still show another reminder's highlights.
            for (int i = 0; i < 7; i++) {
                days[i].setBackground(dayBackgrounds[i]);
                days[i].setTextColor(dayColors[i]);
            }
            // A null pattern, or one of any other length, leaves all seven days in their restored
            // look and choosedDay at 0.
            if (week != null && week.length() == 7) {
                char[] result = week.toCharArray();
                // Each check is independent, so several days can be highlighted and choosedDay
                // ends at the last of them. For example, "0100100" highlights day2 and day5 and
                // leaves choosedDay at 4.
                if (result[0] == '1') {
                    choosedDay = 0;
                    mBinding.day1.setBackgroundResource(R.drawable.day_circle_frame);
                    mBinding.day1.setTextColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_red_800));
                }
                if (result[1] == '1') {
                    choosedDay = 1;
                    mBinding.day2.setBackgroundResource(R.drawable.day_circle_frame);
                    mBinding.day2.setTextColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_red_800));
                }
                if (result[2] == '1') {
                    choosedDay = 2;
                    mBinding.day3.setBackgroundResource(R.drawable.day_circle_frame);
                    mBinding.day3.setTextColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_red_800));
                }
                if (result[3] == '1') {
                    choosedDay = 3;
                    mBinding.day4.setBackgroundResource(R.drawable.day_circle_frame);
                    mBinding.day4.setTextColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_red_800));
                }
                if (result[4] == '1') {
                    choosedDay = 4;
                    mBinding.day5.setBackgroundResource(R.drawable.day_circle_frame);
                    mBinding.day5.setTextColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_red_800));
                }
                if (result[5] == '1') {
                    choosedDay = 5;
                    mBinding.day6.setBackgroundResource(R.drawable.day_circle_frame);
                    mBinding.day6.setTextColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_red_800));
                }
                if (result[6] == '1') {
                    choosedDay = 6;
                    mBinding.day7.setBackgroundResource(R.drawable.day_circle_frame);
                    mBinding.day7.setTextColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_red_800));
                }
            }
        }

        /**
         * Saves with the true flag. On completion it re-enables the switch, sets is_active again
         * and passes the list's model to reminderCallback; without the re-enable the switch would
         * stay locked after the first toggle.
         */
        private void activeReminderProcess(final int position) {

            ReminderSaveTask reminderSaveTask=new ReminderSaveTask(remindList.get(position),
                    true, new ReminderCallback() {
                @Override
                public void onReceive(ReminderModel_Save reminderModel) {
                    mBinding.activeSwitch.setEnabled(true);
                    remindList.get(position).setIs_active(true);
                    reminderCallback.
                            onReceive(remindList.get(position));

                }
            });
            reminderSaveTask.execute();

        }
        private void deActiveReminderProcess(final int position) {

            // Same flow as activeReminderProcess with the false flag, and it reports to the same
            // reminderCallback.
            ReminderSaveTask reminderSaveTask=new ReminderSaveTask(remindList.get(position),
                    false, new ReminderCallback() {
                @Override
                public void onReceive(ReminderModel_Save reminderModel) {
                    mBinding.activeSwitch.setEnabled(true);

                    remindList.get(position).setIs_active(false);
                    reminderCallback.
                            onReceive(remindList.get(position));
                }
            });
            reminderSaveTask.execute();


        }

       // cancels the alarms registered under both the id and its negative
       private void deActiveAlarm(Context context,Integer remindId, AlarmManager alarmManager,
                                         Intent intentCount){

        // With FLAG_UPDATE_CURRENT, getBroadcast returns the PendingIntent matching this request
        // code and intent, creating one if none exists. Cancelling it and passing it to
        // AlarmManager.cancel removes any alarm set with an equal PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                remindId,
                intentCount,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        pendingIntent.cancel();
        alarmManager.cancel(pendingIntent);

        PendingIntent pendingIntent2 = PendingIntent.getBroadcast(context,
                -remindId,
                intentCount,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        pendingIntent2.cancel();
        alarmManager.cancel(pendingIntent2);
    }
        // cancels the per-weekday alarms whose actions are prefix + day index
        private void deActiveIterableAlarm(Context context,Integer remindId,String prefix,
                                                  AlarmManager alarmManager, Intent intentCount){

        // One pass per weekday index 0 to 6, so with prefix "w" the actions are "w0" through "w6".
        // Each pairs with both the id and its negative as request codes, giving fourteen
        // cancellations.
        for (int i = 0; i < 7; i++) {
            // The action takes part in PendingIntent matching, so each index reaches a different
            // PendingIntent under the same request code. The passed-in Intent keeps the last
            // action after the loop.
            intentCount.setAction(prefix + i);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                    remindId,
                    intentCount,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            pendingIntent.cancel();
            alarmManager.cancel(pendingIntent);


            PendingIntent pendingIntent2 = PendingIntent.getBroadcast(context,
                    -remindId,
                    intentCount,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            pendingIntent2.cancel();
            alarmManager.cancel(pendingIntent2);
        }

    }



    }

}
