/*
 * Shows the reminder-added success string as a success message through the activity's view model.
 */
package ir.talletix.ui.main

import android.content.Context
import ir.talletix.R
import ir.talletix.network.model.MessageType

class ReminderSavedAction(val activity: MainActivity, val context: Context) {
    fun execute() {
        activity.vm().showMessage(
            context.getString(R.string.txt_reminder_added_success),
            MessageType.SUCCESS
        )
    }
}
