/*
 * Tests reminder alarms under Robolectric. Reminders are armed through
 * ReminderUtils.asyncActiveReminder, or re-armed by BootReceiver from reminders stored with
 * OrmLite. The scheduled alarms are read back from ShadowAlarmManager, and one alarm's
 * PendingIntent is fired to check the notification it posts. Both boot tests read the same OrmLite
 * store, so rows one test creates are still there when another runs unless it deletes them.
 */
package fragment.remindeFrag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendarConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

import database.Orm_Helper;
import database.model.ReminderModel_Save;
import fragment.remindeFrag.receiver.BootReceiver;

@RunWith(RobolectricTestRunner.class)
public class ReminderAlarmTest {
    private final Application context = ApplicationProvider.getApplicationContext();
    private final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    @Before
    public void deviceCanRing() {
        // the device plays R.raw.ring and grants exact alarms
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    /**
     * Builds an unsaved reminder due one hour from now, so its first alarm is in the future. The
     * first test expects the id as the notification id and the radio id "3" as the tap intent's
     * shortcut_radio_id extra.
     */
    static ReminderModel_Save reminder(int id, boolean active) {
        ReminderModel_Save reminder = new ReminderModel_Save();
        reminder.setId(id);
        reminder.setTitle("Evening news");
        reminder.setContent("On radio 3");
        reminder.setRadioId("3");
        reminder.setIs_active(active);
        reminder.setRemindDate(System.currentTimeMillis() + 3_600_000L);
        return reminder;
    }

    @Test
    public void theAlarmOfAReminderPostsItsNotification() throws Exception {
        // Calling get() blocks until the task has finished, so the alarm is already scheduled when
        // the next line reads it.
        new ReminderUtils.asyncActiveReminder(context, reminder(7, true)).execute().get();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertNotNull(alarm);

        // Sending the alarm's PendingIntent delivers its broadcast, and idling the main looper
        // runs the receiver, which posts notification 7.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
        assertNotNull(notification);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("3", tap.getStringExtra("shortcut_radio_id"));
    }

    @Test
    public void bootReArmsOnlyTheActiveReminders() throws Exception {
        Orm_Helper helper = OpenHelperManager.getHelper(context, Orm_Helper.class);
        helper.getReminderModelDao().create(reminder(7, true));
        helper.getReminderModelDao().create(reminder(8, false));

        // Polls at most 40 times with 50 ms sleeps, about two seconds, idling the main looper on
        // each pass, and stops as soon as any alarm is scheduled.
        new BootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        for (int i = 0; i < 40 && shadowOf(alarmManager).getScheduledAlarms().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Only reminder 7 is active, so inactive reminder 8 must add no alarm, and the single
        // alarm's intent must carry id 7.
        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());
        Intent alarm = shadowOf(shadowOf(alarmManager).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(7, alarm.getIntExtra("id", 0));
    }

    @Test
    public void bootSetsAWeeklyEarlyAlertWhoseTimeHasPassedForTheNextWeek() throws Exception {
        // due in half an hour on the stored date's day (21 days back) and on the day after it
        // (22 days back), each with an early alert an hour before
        Orm_Helper helper = OpenHelperManager.getHelper(context, Orm_Helper.class);
        for (int id : new int[] {21, 22}) {
            ReminderModel_Save weekly = reminder(id, true);
            // For id 21 the stored time is 21 days ago plus 30 minutes, exactly three weeks back,
            // so the same weekday. Id 22 lands on the day after that weekday. The one-hour early
            // alert for today's slot fell 30 minutes ago, so it must move to next week.
            weekly.setRemindDate(System.currentTimeMillis() - id * 86_400_000L + 1_800_000L);
            weekly.setWeeklyPeriodicEnable(true);
            weekly.setWeeklyPeriodicDate("1111111");
            weekly.setPreRemind(3_600_000L);
            helper.getReminderModelDao().create(weekly);
        }
        long now = System.currentTimeMillis();

        new BootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        for (int i = 0; i < 40 && shadowOf(alarmManager).getScheduledAlarms().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // the reminders stay in the shared store, so they go before the other boot case reads it
        helper.getReminderModelDao().deleteIds(Arrays.asList(21, 22));
        // Expects 2 reminders × 7 mask days × (alert + early alert) = 28 alarms, each after now
        // and within seven days.
        int alarms = 0;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            // Skips alarms whose id extra is below 21, such as reminder 7, which the other boot
            // case may have left in the store.
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("id", 0) < 21) continue;
            alarms++;
            assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() <= now + 7 * 86_400_000L);
        }
        assertEquals(28, alarms);
    }

    @Test
    public void aWeeklyReminderSetTenDaysAgoRingsOnItsDaysInTheComingWeek() throws Exception {
        ReminderModel_Save weekly = reminder(9, true);
        // Ten days back plus one hour is not a whole number of weeks, so every day enabled by the
        // "1111111" mask must still get exactly one alarm within the next seven days, seven in
        // all.
        weekly.setRemindDate(System.currentTimeMillis() - 10 * 86_400_000L + 3_600_000L);
        weekly.setWeeklyPeriodicEnable(true);
        weekly.setWeeklyPeriodicDate("1111111");
        new ReminderUtils.asyncActiveReminder(context, weekly).execute().get();

        long now = System.currentTimeMillis();
        assertEquals(7, shadowOf(alarmManager).getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            // the action "w" + i names the day, Saturday first
            PersianCalendar at = new PersianCalendar();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() <= now + 7 * 86_400_000L);
            // The expected action comes from the trigger's Persian weekday name, looked up by its
            // index in persianWeekDays.
            assertEquals(shadowOf(alarm.operation).getSavedIntent().getAction(),
                    "w" + Arrays.asList(PersianCalendarConstants.persianWeekDays).indexOf(at.getPersianWeekDayName()));
        }
    }
}
