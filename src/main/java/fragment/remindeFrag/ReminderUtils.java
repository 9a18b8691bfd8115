/*
 * Runs reminder alarm and database work on AsyncTask background threads. asyncActiveReminder reads
 * one ReminderModel_Save. When the reminder is active, it registers AlarmManager broadcasts to
 * RemindAlarmService: either one exact alarm, or one weekly repeating alarm per selected day, each
 * with an optional early alarm. When it is inactive, it cancels the PendingIntents those paths
 * create. Main alarms use request code id and early alarms use -id, and weekly alarms add the
 * action "w" plus the day index. updateReminderState writes a reminder's active flag and last-done
 * value to the ORMLite table and then hands the reminder to a callback on the main thread.
 */
package fragment.remindeFrag;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedUpdate;
import com.j256.ormlite.stmt.UpdateBuilder;

import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendarConstants;

import database.Orm_Helper;
import database.model.ReminderModel_Save;

import ir.braravex.MainApp;

import java.util.GregorianCalendar;

/**
 * Holds only static nested task classes; a caller constructs a task and calls execute() so the
 * work runs in doInBackground.
 */
public class ReminderUtils {

    /**
     * Schedules or cancels every alarm of one reminder, depending on its is_active flag, all
     * inside doInBackground.
     */
    public static class asyncActiveReminder extends AsyncTask<Void, Void, Void> {
        /**
         * Context used to reach the AlarmManager service and to own every PendingIntent; its type
         * is Context, so any Context works here.
         */
        public Context mActivity;
        /**
         * Reminder whose id, dates and display values are copied into the alarm intents; the task
         * only calls getters on it and never changes it.
         */
        public ReminderModel_Save rmsReserve;

        public asyncActiveReminder(Context activity, ReminderModel_Save reserve) {
            mActivity = activity;
            rmsReserve = reserve;
        }

        @Override
        public Void doInBackground(Void... params) {

            // Active reminders are scheduled; the else branch at the end cancels instead.
            if (rmsReserve.getIs_active()) {
                AlarmManager alarmManager = (AlarmManager) mActivity
                        .getSystemService(Context.ALARM_SERVICE);
                // preRemind is the early-alarm lead time in ms, subtracted from each main fire
                // time; zero makes havePre false, so no early alarm is set.
                long preRemind = rmsReserve.getPreRemind();
                boolean havePre = rmsReserve.getPreRemind() != 0;
                // Weekly reminders get one repeating alarm per selected day; all others get at
                // most one exact alarm.
                if (rmsReserve.getWeeklyPeriodicEnable()) {
                    // weekly rereminde
                    Boolean[] waDays=new Boolean[7];
                    // All seven flags start false, so any day not marked '1' below stays off.
                    waDays[0]=false;
                    waDays[1]=false;
                    waDays[2]=false;
                    waDays[3]=false;
                    waDays[4]=false;
                    waDays[5]=false;
                    waDays[6]=false;

                    // The day string must be exactly 7 chars, indexed like persianWeekDays because
                    // index i is compared with pos below; '1' turns a day on and any other char
                    // leaves it off. Example: "0100001" selects days 1 and 6.
                    String days=rmsReserve.getWeeklyPeriodicDate();
                    if (days!=null && days.length()==7){
                        if (days.charAt(0)=='1')
                            waDays[0]=true;
                        if (days.charAt(1)=='1')
                            waDays[1]=true;
                        if (days.charAt(2)=='1')
                            waDays[2]=true;
                        if (days.charAt(3)=='1')
                            waDays[3]=true;
                        if (days.charAt(4)=='1')
                            waDays[4]=true;
                        if (days.charAt(5)=='1')
                            waDays[5]=true;
                        if (days.charAt(6)=='1')
                            waDays[6]=true;
                    }else {
                        // A null or wrong-length string ends the task with no alarm set and none
                        // cancelled.
                        return null;
                    }
                    //put weekly array days...

                    PersianCalendar cal = new PersianCalendar();
                    // remindEnt holds the stored remind date; cal, created on the line above, is
                    // taken as the current time in every comparison below.
                    PersianCalendar remindEnt = new PersianCalendar();
                    remindEnt.setTimeInMillis(rmsReserve.getRemindDate());
                    int pos=0;
                    // pos is the remind date's index in PersianCalendarConstants.persianWeekDays. It stays 0 if no name matches,
                    // and the last match wins if several do.
                    String[] weekDays=PersianCalendarConstants.persianWeekDays;
                    for (int i=0;i<7;i++){
                        if (remindEnt.getPersianWeekDayName().equalsIgnoreCase(weekDays[i])){
                            pos=i;
                        }
                    }

                    // Each selected day i gets its own alarm: the stored time is shifted to day i
                    // relative to the stored day pos, then pushed forward by whole weeks when
                    // already past.
                    for (int i = 0; i < waDays.length; i++) {
                        if (waDays[i]) {
                            Intent intent = new Intent(mActivity,
                                    RemindAlarmService.class);

                            // Extras play no part in PendingIntent matching, so with
                            // FLAG_UPDATE_CURRENT an existing alarm keeps its identity and only
                            // receives these new values.
                            intent.putExtra("title", rmsReserve.getTitle());
                            intent.putExtra("desc", rmsReserve.getContent());

                            intent.putExtra("id", rmsReserve.getId());
                            intent.putExtra("isCustom", rmsReserve.getCustom());
                            intent.putExtra("url", rmsReserve.getReminderUrl());
                            intent.putExtra("logo", rmsReserve.getReminderLogo());
                            intent.putExtra("autoPlay", rmsReserve.getAutoPlay());
                            intent.putExtra("checkData", rmsReserve.getCheckData());
                            intent.putExtra("checkWifi", rmsReserve.getCheckWifi());
                            intent.putExtra("chId", rmsReserve.getRadioId());

                            // startDate passes the stored date in ms and periodDate passes this
                            // alarm's day index i as a long.
                            intent.putExtra("startDate", rmsReserve.getRemindDate());
                            intent.putExtra("periodDate", (long) i);
                            // All seven day alarms share request code id, so the action w0 to w6
                            // is what keeps their PendingIntents apart; deActiveIterableAlarm
                            // rebuilds the same actions to cancel them.
                            intent.setAction("w" + i);
                            // Request code id marks the main alarm and -id marks the early one,
                            // the same pair deActiveAlarm and deActiveIterableAlarm cancel.
                            PendingIntent alarmIntent = PendingIntent.getBroadcast(mActivity, rmsReserve.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                            // A day after the remind date's weekday is i-pos days ahead. Example: pos 2 and i 4 give
                            // remind date + 2 × 86,400,000 ms.
                            if (i>pos ) {
                                // The int product cannot overflow because i-pos is at most 6: 6 ×
                                // 86,400,000 = 518,400,000 ms.
                                long startdate= remindEnt.getTimeInMillis()+(long)(((i-pos)*86400*1000));
                                if (cal.getTimeInMillis() > startdate) {
                                    // Counts the whole weeks from startdate to now and moves
                                    // startdate forward by one more than that. Example: now 20 days later
                                    // gives 2, so 21 days are added.
                                    int days1 = (int) ((cal.getTimeInMillis() - startdate) / (7 * 86400 * 1000));
                                    startdate = startdate + (7 * 86400 * 1000L) * (days1 + 1);
                                    // The interval 7 × 86,400 × 1000 = 604,800,000 ms repeats the
                                    // alarm every week and fits in an int; both branches use it.
                                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, startdate, (7 * 86400 * 1000), alarmIntent);
                                } else {
                                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, startdate, (7 * 86400 * 1000), alarmIntent);
                                }
                                // startdate now holds the main alarm's first time as set above, so
                                // the else path puts the early alarm preRemind ms before it.
                                if (havePre){
                                    // The intent is created anew for each day, so this flag
                                    // reaches only this day's early alarm; the main PendingIntent
                                    // was already built without it.
                                    intent.putExtra("pre",true);
                                    PendingIntent alarmPreIntent = PendingIntent.getBroadcast(mActivity, -rmsReserve.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    if (cal.getTimeInMillis() > startdate) {
                                        int days1 = (int) ((cal.getTimeInMillis() - startdate) / (7 * 86400 * 1000));
                                        startdate = startdate + (7 * 86400 * 1000L) * days1 - preRemind;
                                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, startdate, (7 * 86400 * 1000), alarmPreIntent);
                                    } else {
                                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, startdate - preRemind, (7 * 86400 * 1000), alarmPreIntent);
                                    }
                                }
                            }else if (i==pos){
                                // The stored time in the first week after now, for a stored time already past.
                                long nextWeekDate = remindEnt.getTimeInMillis() + (7 * 86400 * 1000L) * ((cal.getTimeInMillis() - remindEnt.getTimeInMillis()) / (7 * 86400 * 1000L) + 1);
                                // nextWeekDate is computed either way but used only when the
                                // stored time is not ahead of now. Example: a stored time 10 days
                                // ago gives 10/7 = 1, plus 1, so 14 days after it, which is 4 days
                                // from now.
                                if (cal.getTimeInMillis() < remindEnt.getTimeInMillis()) {
                                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                                            remindEnt.getTimeInMillis(), (7 * 86400 * 1000), alarmIntent);
                                } else {
                                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                                            nextWeekDate, (7 * 86400 * 1000), alarmIntent);
                                }
                                // The early alarm goes preRemind ms before whichever main time was
                                // chosen above, with the same weekly interval.
                                if (havePre){
                                    intent.putExtra("pre",true);
                                    PendingIntent alarmPreIntent = PendingIntent.getBroadcast(mActivity, -rmsReserve.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    if (cal.getTimeInMillis() < remindEnt.getTimeInMillis()) {
                                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, remindEnt.getTimeInMillis() - preRemind, (7 * 86400 * 1000), alarmPreIntent);
                                    } else {
                                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                                                nextWeekDate - preRemind, (7 * 86400 * 1000), alarmPreIntent);
                                    }
                                }
                            }else {
                                // A day before the stored date's day falls in the following week,
                                // 7-pos+i days ahead. Example: pos 5 and i 1 give 3 days; 7-pos+i
                                // is at most 6 here, so the int product fits.
                                long startdate= remindEnt.getTimeInMillis()+(long)(((7-pos+i)*86400*1000));
                                // Same whole-week catch-up as the later-day branch when this first
                                // time is already past.
                                if (cal.getTimeInMillis() > startdate) {
                                    int days1 = (int) ((cal.getTimeInMillis() - startdate) / (7 * 86400 * 1000));
                                    startdate = startdate + (7 * 86400 * 1000L) * (days1 + 1);
                                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, startdate, (7 * 86400 * 1000), alarmIntent);
                                } else {
                                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, startdate, (7 * 86400 * 1000), alarmIntent);
                                }
                                if (havePre){
                                    intent.putExtra("pre",true);
                                    PendingIntent alarmPreIntent = PendingIntent.getBroadcast(mActivity, -rmsReserve.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    if (cal.getTimeInMillis() > startdate) {
                                        int days1 = (int) ((cal.getTimeInMillis() - startdate) / (7 * 86400 * 1000));
                                        startdate = startdate + (7 * 86400 * 1000L) * days1 - preRemind;
                                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, startdate, (7 * 86400 * 1000), alarmPreIntent);
                                    } else {
                                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, startdate - preRemind, (7 * 86400 * 1000), alarmPreIntent);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A one-time reminder whose date is not in the future gets no alarm, and none
                    // is cancelled for it.
                    if (rmsReserve.getRemindDate() > System.currentTimeMillis()) {
                        // one time reminde
                        GregorianCalendar cal = new PersianCalendar();
                        // cal only holds the stored date; its time in ms is what setExact
                        // receives.
                        cal.setTimeInMillis(rmsReserve.getRemindDate());
                        Intent intent = new Intent(mActivity,
                                RemindAlarmService.class);
                        intent.putExtra("title", rmsReserve.getTitle());
                        intent.putExtra("desc", rmsReserve.getContent());
                        intent.putExtra("id", rmsReserve.getId());
                        intent.putExtra("logo", rmsReserve.getReminderLogo());
                        intent.putExtra("autoPlay", rmsReserve.getAutoPlay());
                        intent.putExtra("checkData", rmsReserve.getCheckData());
                        intent.putExtra("checkWifi", rmsReserve.getCheckWifi());
                        intent.putExtra("chId", rmsReserve.getRadioId());

                        intent.putExtra("url", rmsReserve.getReminderUrl());
                        intent.putExtra("isCustom", rmsReserve.getCustom());
                        // No action is set, so this PendingIntent matches the action-less intent
                        // that deActiveAlarm uses with the same request code.
                        PendingIntent alarmIntent = PendingIntent.getBroadcast(mActivity, rmsReserve.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        // setExact fires once at the stored time and does not repeat.
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                                cal.getTimeInMillis(), alarmIntent);

                        if (havePre){
                            // pre is added after the main PendingIntent is built, so only the
                            // early alarm at request code -id carries it.
                            intent.putExtra("pre",true);
                            PendingIntent alarmPreIntent = PendingIntent.getBroadcast(mActivity, -rmsReserve.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()-preRemind, alarmPreIntent);
                        }
                    }
                }
            } else {
                // deactive
                AlarmManager alarmManager = (AlarmManager) mActivity
                        .getSystemService(Context.ALARM_SERVICE);
                // The intent carries only the RemindAlarmService component, so matching depends on
                // request code and action; extras set at scheduling time do not matter.
                Intent intent = new Intent(mActivity,RemindAlarmService.class);
                // deActiveAlarm must run first while the intent has no action;
                // deActiveIterableAlarm sets an action on this same intent, which would stop the
                // one-time codes from matching.
                deActiveAlarm(rmsReserve.getId(), alarmManager, intent);
                deActiveIterableAlarm(rmsReserve.getId(), "w", alarmManager, intent);
            }

            return null;
        }

        /**
         * Cancels the one-time main and early alarms at request codes id and -id with the caller's
         * intent. getBroadcast with FLAG_UPDATE_CURRENT returns a PendingIntent whether or not one
         * was set, so the steps run the same either way.
         */
        private void deActiveAlarm(Integer id, AlarmManager alarmManager,
                                   Intent intent) {
            PendingIntent pi = PendingIntent.getBroadcast(mActivity, id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // pi.cancel() drops the PendingIntent itself, and alarmManager.cancel removes any
            // alarm using it; both run for each code.
            pi.cancel();
            alarmManager.cancel(pi);
            pi = PendingIntent.getBroadcast(mActivity, -id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            pi.cancel();
            alarmManager.cancel(pi);
        }

        /**
         * Cancels weekly main and early alarms for all seven actions periodic+0 to periodic+6 at
         * codes id and -id, including days that were never selected, and leaves the intent's
         * action set to periodic+6.
         */
        private void deActiveIterableAlarm(Integer id, String periodic,
                                           AlarmManager alarmManager, Intent intent) {
            for (int i = 0; i < 7; i++) {
                intent.setAction(periodic + i);
                PendingIntent pi = PendingIntent.getBroadcast(mActivity, id,
                        intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                pi.cancel();
                alarmManager.cancel(pi);
                pi = PendingIntent.getBroadcast(mActivity, -id,
                        intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                pi.cancel();
                alarmManager.cancel(pi);
            }
        }
    }

    /**
     * Writes one reminder's is_active and periodicLastDoneRemind columns, then passes the reminder
     * to the callback on the main thread.
     */
    public static class updateReminderState extends
            AsyncTask<Void, Void, Void> {

        /**
         * Left null, the task borrows a helper from OpenHelperManager and releases it at the end;
         * a helper assigned here before execute is used and not released.
         */
        public Orm_Helper databaseHelper = null;
        public ReminderModel_Save rms;
        public String sort;
        public Dao<ReminderModel_Save, Integer> reminderDao;
        /**
         * Value written to the is_active column; the rms object itself is not changed.
         */
        public Boolean state;
        /**
         * Receives rms in onPostExecute whether or not the database update succeeded.
         */
        public ReminderCallback callback;

        public updateReminderState(ReminderModel_Save remind,
                                   boolean state, ReminderCallback callback) {
            this.state = state;
            rms = remind;
            this.callback = callback;
            this.sort = sort;
        }

        @Override
        public Void doInBackground(Void... params) {
            // acquired records that this task took the helper, so the finally block releases only
            // a helper it took.
            boolean acquired = false;
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(
                        MainApp.getAppContext(), Orm_Helper.class);
                acquired = true;
            }
            // update reminder active state
            try {
                reminderDao = databaseHelper.getReminderModelDao();
                UpdateBuilder<ReminderModel_Save, Integer> ub = reminderDao
                        .updateBuilder();
                // Only the row whose id column equals rms.getId() is updated; if no such row
                // exists, nothing is changed.
                ub.where().eq("id", rms.getId());
                ub.updateColumnValue("is_active", state);
                // The last-done value is written from rms as it stands; only is_active takes the
                // new state.
                ub.updateColumnValue("periodicLastDoneRemind", rms.getPeriodicLastDone());
                ub.update();
                PreparedUpdate<ReminderModel_Save> pu = ub.prepare();
                reminderDao.update(pu);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (acquired) {
                    OpenHelperManager.releaseHelper();
                    // The field is reset so it no longer refers to a released helper.
                    databaseHelper = null;
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void reminders) {
            super.onPostExecute(reminders);
            // Runs on the main thread after doInBackground; callback must not be null here.
            callback.onReceive(rms);
        }
    }
}
