/*
 * Shows the second reminder-added info string as a warning message through the activity's view
 * model.
 */
package ir.talletix.ui.main

import android.content.Context
import ir.talletix.R
import ir.talletix.network.model.MessageType

class ReminderWarningAction(val activity: MainActivity, val context: Context) {
    fun execute() {
        activity.vm().showMessage(
            context.getString(R.string.txt_reminder_added_info_2),
            MessageType.WARNING
        )
    }
}
