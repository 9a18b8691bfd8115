/*
 * Exercises the reminder path under Robolectric on SDK 35; each test first inserts a
 * ReminderEntity through the app graph's reminderDao, and the code under test is then given that
 * same id (9 or 10). The first test schedules row 9 with ReminderScheduler, fires the alarm that
 * AlarmManager records, follows the service start it causes into ReminderService, and checks the
 * foreground notification. The second starts StandIn and a real MediaService whose binder answers
 * any bindService for it. It then runs ReminderService on the auto-play row 10 and checks that
 * destroying the service undoes the single binding it made.
 */
package ir.talletix.ui.remind

import android.app.ActivityManager
import android.app.AlarmManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import ir.talletix.database.model.ReminderEntity
import ir.talletix.ui.landing.LandingMainTest.Companion.idleUntil
import ir.talletix.ui.main.AppViewModelFactory
import ir.talletix.ui.player.MediaService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandIn
import unnamed.ReminderScheduler

/** A stored reminder scheduled, its alarm going off at its time, and the reminder notification it brings. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ReminderServiceTest {
    @Test
    fun firesItsNotificationAtItsTime() {
        val context = RuntimeEnvironment.getApplication()
        // The reminder lies one hour (3,600,000 ms) ahead, so its time is in the future; with
        // preRemind 0 in the row, the assertion below expects the alarm at exactly this instant.
        val at = System.currentTimeMillis() + 60 * 60 * 1000L
        AppViewModelFactory.graph(context).database.reminderHelper.reminderDao.insert(
            ReminderEntity(
                id = 9, title = "Morning news", content = "On radio one", radioId = "1", programId = "4",
                remindType = "program", notifType = "", preRemind = 0L, remindDate = at, remindTimeSet = true,
                periodicLastDoneRemind = 0L, weeklyPeriodicEnable = true, weeklyPeriodicDate = "", addedTime = 0L,
                isActive = true, isDone = false, isCustom = false, reminderLogo = "", autoPlay = false, checkWifi = false, checkData = false, reminderUrl = ""
            )
        )
        // The id passed must match the inserted row's id, 9.
        ReminderScheduler.scheduleWeekly(context, 9)

        val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // The shadow AlarmManager only records alarms; the !! fails the test with a
        // NullPointerException when scheduleWeekly set none.
        val alarm = alarms.peekNextScheduledAlarm()!!
        assertEquals(at, alarm.triggerAtTime)
        // Sending the alarm's PendingIntent delivers it as the system would at trigger time, and
        // idling the main looper then runs whatever that delivery queued, so the service start is
        // recorded before it is read.
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedService removes and returns the oldest recorded startService intent;
        // Robolectric records the start without running the service, so the service is built by
        // hand below from this very intent.
        val started = shadowOf(context).nextStartedService
        assertEquals(ReminderService::class.java.name, started.component?.className)

        // create() then startCommand(0, 1) runs onCreate and then onStartCommand with flags 0 and
        // start id 1.
        val service = Robolectric.buildService(ReminderService::class.java, started).create().startCommand(0, 1).get()
        // The expected notification id is the reminder id plus 25000, here 9 + 25000 = 25009.
        assertEquals(9 + 25000, shadowOf(service).lastForegroundNotificationId)
        val shown = shadowOf(service).lastForegroundNotification
        assertNotNull(shown)
        // The notification must be posted on the channel whose id is reminder.
        assertEquals("reminder", shown.channelId)
    }

    @Test
    fun autoPlayBindingIsReleasedWhenTheServiceEnds() {
        // StandIn is stopped in the finally block, so its listeners are closed even when an
        // assertion fails.
        StandIn.start()
        try {
            val context = RuntimeEnvironment.getApplication()
            // autoPlay is true on this row, and the test expects ReminderService to bind to
            // MediaService for it.
            AppViewModelFactory.graph(context).database.reminderHelper.reminderDao.insert(
                ReminderEntity(
                    id = 10, title = "Live news", content = "", radioId = "1", programId = "",
                    remindType = "live", notifType = "", preRemind = 0L, remindDate = 0L, remindTimeSet = true,
                    periodicLastDoneRemind = 0L, weeklyPeriodicEnable = false, weeklyPeriodicDate = "", addedTime = 0L,
                    isActive = true, isDone = false, isCustom = false, reminderLogo = "", autoPlay = true, checkWifi = false, checkData = false, reminderUrl = "http://api.radio.example/item/101/"
                )
            )
            // The app is in the foreground, MediaService is started as the reminder starts it, and the system hands
            // its binder to whoever binds it.
            shadowOf(context.getSystemService(ActivityManager::class.java)).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
                processName = context.packageName; importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            }))
            val mediaIntent = Intent(context, MediaService::class.java)
            // A real MediaService is created and started, so that onBind hands out its actual
            // binder.
            val media = Robolectric.buildService(MediaService::class.java, mediaIntent).create().startCommand(0, 1).get()
            // This registers the component name and binder with which Robolectric answers a
            // bindService for this intent, so ReminderService's bind gets MediaService's real
            // binder.
            shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(mediaIntent, ComponentName(context, MediaService::class.java), media.onBind(mediaIntent))

            // The id extra 10 points ReminderService at the inserted row; the controller is kept
            // so the service can be destroyed later.
            val controller = Robolectric.buildService(ReminderService::class.java, Intent(context, ReminderService::class.java).putExtra("id", 10)).create().startCommand(0, 1)
            // The bind may happen on a later looper turn than onStartCommand, so the test polls
            // until a connection has been recorded.
            idleUntil { shadowOf(context).boundServiceConnections.isNotEmpty() }
            // single() fails the test unless exactly one connection was bound.
            val bound = shadowOf(context).boundServiceConnections.single()
            // destroy() runs the service's onDestroy.
            controller.destroy()
            // The unbound list must hold exactly that connection, once; a missing or repeated
            // unbind makes the two lists differ.
            assertEquals(listOf(bound), shadowOf(context).unboundServiceConnections)
        } finally {
            StandIn.stop()
        }
    }
}
