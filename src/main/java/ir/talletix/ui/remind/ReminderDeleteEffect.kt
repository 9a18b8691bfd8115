/*
 * Waits for the sheet to hide, clears the clicked flag, then, if a reminder is selected, removes
 * it through the LandingViewModel and passes its id to removeAlarm.
 */
package ir.talletix.ui.remind

import android.content.Context
import androidx.compose.material3.SheetState
import ir.talletix.network.model.ReminderModel
import ir.talletix.ui.landing.LandingViewModel
import androidx.compose.runtime.MutableState
import unnamed.removeAlarm

internal suspend fun ReminderDeleteEffect(
    sheetState: SheetState,
    reminderClicked: MutableState<Boolean>,
    reminderState: MutableState<ReminderModel?>,
    model: LandingViewModel,
    context: Context
) {
    sheetState
        .hide()

    reminderClicked.value = false

    reminderState.value?.let {

        model.removeReminder(it)

        // A null id becomes 0 before it reaches removeAlarm.
        val idInt = it.id ?: 0

        removeAlarm(context, idInt)

    }
}
