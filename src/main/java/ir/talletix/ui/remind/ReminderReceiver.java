/*
 * Turns a reminder alarm broadcast into a start of ReminderService. It copies the id and preRemind
 * extras into the service intent, schedules the next weekly alarm when asked, stops any running
 * ReminderService and starts it again as a foreground service. Any exception is printed and
 * swallowed.
 */
package ir.talletix.ui.remind;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;

import org.jetbrains.annotations.Nullable;

import unnamed.ReminderScheduler;
import unnamed.ServiceUtils;

public final class ReminderReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(@Nullable Context context, @Nullable Intent intent) {
        try {
            Intent service = new Intent(context,ReminderService.class);
            // A null intent falls back to id 0 and both flags false, so the service still starts,
            // with id 0.
            int id = intent != null ? intent.getIntExtra("id", 0) : 0;
            boolean preRemind = intent != null ? intent.getBooleanExtra("preRemind", false) : false;
            boolean weekly = intent != null ? intent.getBooleanExtra("weekly", false) : false;

            // Only id and preRemind are forwarded; weekly is used here and not passed to the
            // service.
            service.putExtra("id", id);
            service.putExtra("preRemind", preRemind);

            // Rescheduling happens before the service starts, so the next weekly alarm is set even
            // if the start below fails.
            if (weekly && context != null) {
                ReminderScheduler.scheduleWeekly(context,id);
            }

            // Stopping first means the start below begins a fresh run with the new extras rather
            // than reusing a running one.
            if (context != null && ServiceUtils.isServiceRunning(context,ReminderService.class)){
                context.stopService(service);
            }
            // Every version starts it as a foreground service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (context != null) {
                    ContextCompat.startForegroundService(context,service);
                }
            } else {
                if (context != null) {
                    ContextCompat.startForegroundService(context,service);
                }
            }
        }catch (Exception e){
            // Failures are only printed; the broadcast still completes normally.
            e.printStackTrace();
        }
    }
}
