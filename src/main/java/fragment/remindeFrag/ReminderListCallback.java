/*
 * Receives a loaded list of reminders; BootReceiver implements it for LoadRemindersTask.
 */
package fragment.remindeFrag;

import database.model.ReminderModel_Save;

import java.util.List;

public interface ReminderListCallback {
    void onReceive(List<ReminderModel_Save> rms);
}
