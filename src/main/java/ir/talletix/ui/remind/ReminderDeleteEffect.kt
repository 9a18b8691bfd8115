package ir.talletix.ui.remind

import android.content.Context
import androidx.compose.material3.s
import ir.talletix.network.model.ReminderModel
import ir.talletix.ui.landing.LandingViewModel
import unnamed.av3
import unnamed.removeAlarm

internal suspend fun ReminderDeleteEffect(
    sheetState: s,
    reminderClicked: av3<Boolean>,
    reminderState: av3<ReminderModel?>,
    model: LandingViewModel,
    context: Context
) {
    sheetState
        .c()

    reminderClicked.value = false

    // With no selected reminder, nothing is removed. The sheet call and the flag reset still run.
    reminderState.value?.let {

        model.removeReminder(it)

        // A missing id falls back to 0, and removeAlarm is then called with 0.
        val idInt = it.id ?: 0

        removeAlarm(context, idInt)

    }
}
