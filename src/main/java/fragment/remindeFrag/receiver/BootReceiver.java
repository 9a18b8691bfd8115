/*
 * Reschedules every active reminder's alarms after the device boots, because AlarmManager alarms
 * do not survive a reboot. On ACTION_BOOT_COMPLETED it starts LoadRemindersTask, and the callback
 * walks the returned list. For each active reminder it builds RemindAlarmService broadcasts: one
 * repeating weekly alarm per selected day, or one exact alarm for a future one-time date, each
 * with an optional early alarm. Request codes id and -id and actions w0 to w6 match those used by
 * asyncActiveReminder, so its cancel path finds these alarms too.
 */
package fragment.remindeFrag.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendarConstants;

import app.data.task.LoadRemindersTask;

import database.model.ReminderModel_Save;

import fragment.remindeFrag.RemindAlarmService;
import fragment.remindeFrag.ReminderListCallback;

import java.util.GregorianCalendar;
import java.util.List;

/**
 * This class listen to BOOT_COMPLETED event and reset reminders alarms
 */
public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        // Other actions, and a null action, are ignored and schedule nothing.
        if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {

            // Scheduling happens in the callback once the task delivers the reminders, not in
            // onReceive itself.
            new LoadRemindersTask(new ReminderListCallback() {
                @Override
                public void onReceive(List<ReminderModel_Save> reminders) {
                    // One try wraps the whole loop, so an exception on any reminder stops the loop
                    // and the reminders after it get no alarms; the exception is only printed.
                    try {
                        for (int idx = 0; idx < reminders.size(); idx++) {
                            // Inactive reminders are skipped, and nothing is cancelled for them.
                            if (reminders.get(idx).getIs_active()) {
                                //region @Alarm@

                                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                                // preRemind is the early-alarm lead time in ms, subtracted from
                                // each main fire time; havePre is false when it is zero.
                                long preRemind = reminders.get(idx).getPreRemind();
                                boolean havePre = reminders.get(idx).getPreRemind() != 0;

                                // Weekly reminders get one repeating alarm per selected day;
                                // others get at most one exact alarm.
                                if (reminders.get(idx).getWeeklyPeriodicEnable()) {
                                    Boolean[] waDays = new Boolean[7];
                                    // Flags start false so only days marked '1' below are turned
                                    // on.
                                    waDays[0] = false;
                                    waDays[1] = false;
                                    waDays[2] = false;
                                    waDays[3] = false;
                                    waDays[4] = false;
                                    waDays[5] = false;
                                    waDays[6] = false;

                                    // The string needs exactly 7 chars, indexed like
                                    // persianWeekDays since index i is compared with pos below;
                                    // '1' selects a day. Example: "1000001" selects days 0 and 6.
                                    String days = reminders.get(idx).getWeeklyPeriodicDate();
                                    if (days != null && days.length() == 7) {
                                        if (days.charAt(0) == '1')
                                            waDays[0] = true;
                                        if (days.charAt(1) == '1')
                                            waDays[1] = true;
                                        if (days.charAt(2) == '1')
                                            waDays[2] = true;
                                        if (days.charAt(3) == '1')
                                            waDays[3] = true;
                                        if (days.charAt(4) == '1')
                                            waDays[4] = true;
                                        if (days.charAt(5) == '1')
                                            waDays[5] = true;
                                        if (days.charAt(6) == '1')
                                            waDays[6] = true;
                                    } else {
                                        // A null or wrong-length string skips just this reminder;
                                        // the loop goes on with the next one.
                                        continue;
                                    }
                                    //put weekly array days...

                                    PersianCalendar cal = new PersianCalendar();
                                    // remindEnt holds the stored date; cal, created on the line
                                    // above, is taken as now in every comparison below.
                                    PersianCalendar remindEnt = new PersianCalendar();
                                    remindEnt.setTimeInMillis(reminders.get(idx).getRemindDate());
                                    int pos = 0;
                                    // pos is the stored date's index in PersianCalendarConstants.persianWeekDays. It is 0 if no
                                    // name matches, and the last match wins if several do.
                                    String[] weekDays = PersianCalendarConstants.persianWeekDays;
                                    for (int i = 0; i < 7; i++) {
                                        if (remindEnt.getPersianWeekDayName().equalsIgnoreCase(weekDays[i])) {
                                            pos = i;
                                        }
                                    }

                                    // One alarm per selected day i: it is first placed on day i
                                    // relative to the stored day pos, then pushed forward by whole
                                    // weeks if already past.
                                    for (int i = 0; i < waDays.length; i++) {
                                        if (waDays[i]) {
                                            Intent alarmIntent = new Intent(context,
                                                    RemindAlarmService.class);

                                            alarmIntent.putExtra("title", reminders.get(idx).getTitle());
                                            alarmIntent.putExtra("desc", reminders.get(idx).getContent());
                                            // The id also serves as the request code below, which
                                            // keeps alarms of reminders with different ids apart.
                                            alarmIntent.putExtra("id", reminders.get(idx).getId());

                                            alarmIntent.putExtra("logo", reminders.get(idx).getReminderLogo());
                                            alarmIntent.putExtra("autoPlay", reminders.get(idx).getAutoPlay());
                                            alarmIntent.putExtra("checkData", reminders.get(idx).getCheckData());
                                            alarmIntent.putExtra("checkWifi", reminders.get(idx).getCheckWifi());
                                            alarmIntent.putExtra("chId", reminders.get(idx).getRadioId());

                                            alarmIntent.putExtra("url", reminders.get(idx).getReminderUrl());
                                            alarmIntent.putExtra("isCustom", reminders.get(idx).getCustom());
                                            alarmIntent.putExtra("type", reminders.get(idx).getNotifType());

                                            alarmIntent.putExtra("startDate", reminders.get(idx).getRemindDate());
                                            // periodDate holds the day index i as a long.
                                            alarmIntent.putExtra("periodDate", (long) i);
                                            // The action w+i keeps the seven day alarms apart,
                                            // since they share one request code and extras do not
                                            // count when PendingIntents are matched.
                                            alarmIntent.setAction("w" + i);
                                            // FLAG_UPDATE_CURRENT reuses any PendingIntent already
                                            // made for the same code and action, for example by
                                            // asyncActiveReminder, and only replaces its extras.
                                            PendingIntent alarmIntentPend = PendingIntent.getBroadcast(context, reminders.get(idx).getId(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                                            // Day i falls later in the same week as the stored
                                            // day; i-pos is 1 to 6, so the int product peaks at
                                            // 518,400,000 ms and does not overflow.
                                            if (i > pos) {
                                                // A day after the stored date's day is i-pos days ahead. Example:
                                                // pos 1 and i 3 give remind date + 172,800,000 ms.
                                                long startdate = remindEnt.getTimeInMillis() + (long) (((i - pos) * 86400 * 1000));
                                                if (cal.getTimeInMillis() > startdate) {
                                                    // Counts the whole weeks between startdate and now.
                                                    // Example: 15 days gives 2, so 21 days are added.
                                                    int days1 = (int) ((cal.getTimeInMillis() - startdate) / (7 * 86400 * 1000));
                                                    startdate = startdate + (7 * 86400 * 1000L) * (days1 + 1);
                                                    // 604,800,000 ms, one week, is the repeat interval
                                                    // for every weekly alarm in this method.
                                                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, startdate, (7 * 86400 * 1000), alarmIntentPend);
                                                } else {
                                                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, startdate, (7 * 86400 * 1000), alarmIntentPend);
                                                }
                                                // Early alarm for this day, preRemind ms before the
                                                // main time chosen above.
                                                if (havePre) {
                                                    // The intent is created anew for each day, so pre
                                                    // reaches only this day's early PendingIntent; the
                                                    // main one was built before the flag was added.
                                                    alarmIntent.putExtra("pre", true);
                                                    PendingIntent alarmPreIntent = PendingIntent.getBroadcast(context, -reminders.get(idx).getId(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                                    // Example: with the main time 1 hour ahead and
                                                    // preRemind 2 hours, the early time is 1 hour in the
                                                    // past, so days1 is 0 and the early alarm is set one
                                                    // week later, still 2 hours before that week's main
                                                    // alarm.
                                                    if (cal.getTimeInMillis() > startdate - preRemind) {
                                                        int days1 = (int) ((cal.getTimeInMillis() - startdate + preRemind) / (7 * 86400 * 1000));
                                                        // The early time of the next day is already past, so it
                                                        // moves to the first later week, as the main alarm does.
                                                        startdate = startdate + (7 * 86400 * 1000L) * (days1 + 1) - preRemind;
                                                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, startdate, (7 * 86400 * 1000), alarmPreIntent);
                                                    } else {
                                                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, startdate - preRemind, (7 * 86400 * 1000), alarmPreIntent);
                                                    }
                                                }
                                            } else if (i == pos) {
                                                // For the stored date's day, use the stored time if it is
                                                // still ahead, otherwise the first later week after now.
                                                long nextWeekDate = remindEnt.getTimeInMillis() + (7 * 86400 * 1000L) * ((cal.getTimeInMillis() - remindEnt.getTimeInMillis()) / (7 * 86400 * 1000L) + 1);
                                                // nextWeekDate is used only when the stored time is
                                                // not ahead. Example: a stored time 10 days ago
                                                // gives 10/7 = 1, plus 1, so 14 days after it, which
                                                // is 4 days from now.
                                                if (cal.getTimeInMillis() < remindEnt.getTimeInMillis()) {
                                                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                                                            remindEnt.getTimeInMillis(), (7 * 86400 * 1000), alarmIntentPend);
                                                } else {
                                                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                                                            nextWeekDate, (7 * 86400 * 1000), alarmIntentPend);
                                                }
                                                if (havePre) {
                                                    alarmIntent.putExtra("pre", true);
                                                    PendingIntent alarmPreIntent = PendingIntent.getBroadcast(context, -reminders.get(idx).getId(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                                    // The test uses the early time itself. Example: with
                                                    // the main time 30 minutes ahead and preRemind 1
                                                    // hour, the early time is past, the quotient below
                                                    // is 0, and the early alarm goes one week after it.
                                                    if (cal.getTimeInMillis() < remindEnt.getTimeInMillis() - preRemind) {
                                                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, remindEnt.getTimeInMillis() - preRemind, (7 * 86400 * 1000), alarmPreIntent);
                                                    } else {
                                                        // The first early time after now, counted in weeks from the stored one.
                                                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                                                                remindEnt.getTimeInMillis() - preRemind + (7 * 86400 * 1000L) * ((cal.getTimeInMillis() - remindEnt.getTimeInMillis() + preRemind) / (7 * 86400 * 1000L) + 1), (7 * 86400 * 1000), alarmPreIntent);
                                                    }
                                                }
                                            } else {
                                                // A day before the stored day lands in the next
                                                // week, 7-pos+i days on. Example: pos 4 and i 2 give
                                                // 5 days; the count is at most 6, so the int product
                                                // fits.
                                                long startdate = remindEnt.getTimeInMillis() + (long) (((7 - pos + i) * 86400 * 1000));
                                                // Same whole-week catch-up as the later-day branch
                                                // when this first time is already past.
                                                if (cal.getTimeInMillis() > startdate) {
                                                    int days1 = (int) ((cal.getTimeInMillis() - startdate) / (7 * 86400 * 1000));
                                                    startdate = startdate + (7 * 86400 * 1000L) * (days1 + 1);
                                                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, startdate, (7 * 86400 * 1000), alarmIntentPend);
                                                } else {
                                                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, startdate, (7 * 86400 * 1000), alarmIntentPend);
                                                }
                                                if (havePre) {
                                                    alarmIntent.putExtra("pre", true);
                                                    PendingIntent alarmPreIntent = PendingIntent.getBroadcast(context, -reminders.get(idx).getId(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                                    // As for later days, the early time is tested on its
                                                    // own and moved to the first later week when it is
                                                    // already past.
                                                    if (cal.getTimeInMillis() > startdate - preRemind) {
                                                        int days1 = (int) ((cal.getTimeInMillis() - startdate + preRemind) / (7 * 86400 * 1000));
                                                        startdate = startdate + (7 * 86400 * 1000L) * (days1 + 1) - preRemind;
                                                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, startdate, (7 * 86400 * 1000), alarmPreIntent);
                                                    } else {
                                                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, startdate - preRemind, (7 * 86400 * 1000), alarmPreIntent);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Only a one-time date still in the future is rescheduled; a
                                    // past one gets no alarm.
                                    if (reminders.get(idx).getRemindDate() > System.currentTimeMillis()) {
                                        // one time reminde
                                        GregorianCalendar cal = new PersianCalendar();
                                        // cal only holds the stored date, whose ms value goes to
                                        // setExact.
                                        cal.setTimeInMillis(reminders.get(idx).getRemindDate());
                                        Intent intent = new Intent(context,
                                                RemindAlarmService.class);
                                        intent.putExtra("title", reminders.get(idx).getTitle());
                                        intent.putExtra("desc", reminders.get(idx).getContent());
                                        intent.putExtra("id", reminders.get(idx).getId());
                                        intent.putExtra("isCustom", reminders.get(idx).getCustom());
                                        intent.putExtra("logo", reminders.get(idx).getReminderLogo());
                                        intent.putExtra("autoPlay", reminders.get(idx).getAutoPlay());
                                        intent.putExtra("checkData", reminders.get(idx).getCheckData());
                                        intent.putExtra("checkWifi", reminders.get(idx).getCheckWifi());
                                        intent.putExtra("chId", reminders.get(idx).getRadioId());

                                        intent.putExtra("url", reminders.get(idx).getReminderUrl());
                                        // startDate passes the stored date in ms.
                                        intent.putExtra("startDate", reminders.get(idx).getRemindDate());

                                        // No action is set, so this matches the action-less intent
                                        // that deActiveAlarm in asyncActiveReminder cancels at
                                        // codes id and -id.
                                        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, reminders.get(idx).getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                        // The one-time alarm fires once at the stored time and
                                        // does not repeat.
                                        alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                                                cal.getTimeInMillis(), alarmIntent);
                                        if (havePre) {
                                            // pre is added after the main PendingIntent is built,
                                            // so only the early alarm at -id carries it.
                                            intent.putExtra("pre", true);
                                            PendingIntent alarmPreIntent = PendingIntent.getBroadcast(context, -reminders.get(idx).getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                            alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() - preRemind, alarmPreIntent);

                                        }
                                    }
                                }
                                //endregion
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).execute();
        }
    }
}
