/*
 * A callback that receives a reminder model once a state update reports back.
 */
package fragment.remindeFrag;

import database.model.ReminderModel_Save;

public interface ReminderCallback {
    void onReceive(ReminderModel_Save model);
}
