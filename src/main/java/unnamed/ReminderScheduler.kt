package unnamed

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import ir.talletix.ui.main.AppViewModelFactory
import ir.talletix.ui.remind.ReminderReceiver

/** Sets the alarm that brings ReminderReceiver a stored reminder at its time. */
object ReminderScheduler {
    private const val WEEK = 7 * 24 * 60 * 60 * 1000L

    /** The reminder's next time (its date, moved on by whole weeks while it is past), as an exact alarm that comes back weekly. */
    @JvmStatic
    fun scheduleWeekly(context: Context, id: Int) {
        val reminder = AppViewModelFactory.graph(context).database.reminderHelper.reminderDao.get(id.toString()) ?: return
        var time = reminder.remindDate
        val now = System.currentTimeMillis()
        while (time <= now) time += WEEK
        val intent = Intent(context, ReminderReceiver::class.java)
            .putExtra("id", id)
            .putExtra("weekly", true)
        val pending = PendingIntent.getBroadcast(
            context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
            .setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pending)
    }
}
