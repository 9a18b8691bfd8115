/*
 * Exposes stored reminders as a flow of ReminderModel, built by AllRemindersMappedFlow from the
 * table's flow, which re-emits after each change.
 */
package ir.talletix.database.dbhelper

import ir.talletix.database.model.ReminderEntity
import ir.talletix.network.model.ReminderModel
import kotlinx.coroutines.flow.Flow

/** Stored reminders of live programmes. */
class ReminderHelperImpl(val reminderDao: JsonTable<ReminderEntity>) {

    fun getAllReminders(): Flow<List<ReminderModel>> = AllRemindersMappedFlow(reminderDao.flow(), this)
}
