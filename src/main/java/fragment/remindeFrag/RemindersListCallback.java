/*
 * Receives reminders grouped into several lists, each a List of ReminderModel_Save.
 */
package fragment.remindeFrag;

import database.model.ReminderModel_Save;

import java.util.List;

public interface RemindersListCallback {
    void onReceive(List<List<ReminderModel_Save>> rms);
}
