/*
 * Shows the reminder sheet for the event's payload as a ReminderBaseModel. When the app is not
 * exempt from battery optimisation and power-save mode is on, it shows a warning message and opens
 * the system screen that asks to exempt this package. In every case it then clears reminder,
 * stores the payload as baseReminder and launches ReminderFlagSetter. A missing event or payload
 * does nothing.
 */
package ir.talletix.ui.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import ir.talletix.R
import ir.talletix.network.model.MessageType
import ir.talletix.network.model.ReminderBaseModel
import ir.talletix.network.model.ReminderModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.EventWrapper

internal class ReminderBatteryCheck(
    private val state: MutableState<EventWrapper?>,
    private val context: Context,
    private val activity: MainActivity,
    private val scope: CoroutineScope,
    private val reminder: MutableState<ReminderModel?>,
    private val baseReminder: MutableState<ReminderBaseModel?>,
    private val setter: SheetState,
    private val flag: MutableState<Boolean>
) {
    suspend fun run() {
        state.value?.payload()?.let { item ->
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            // An exempt app, or power-save mode being off, skips the warning and the settings
            // screen.
            if (!powerManager.isIgnoringBatteryOptimizations(context.packageName) &&
                        powerManager.isPowerSaveMode
                    ) {
                activity.landingViewModel.showMessage(
                    context.getString(R.string.battery_optimazied_message),
                    MessageType.WARNING
                )
                val intent = Intent(
                    Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                )
                // The package: URI tells the settings screen which app to exempt.
                intent.data = Uri.parse("package:${context.packageName}")
                context.startActivity(intent)
            }
            reminder.value = null
            // The cast throws if the payload is not a ReminderBaseModel.
            baseReminder.value = item as ReminderBaseModel
            // Launched separately so run() returns without waiting for setter.show().
            scope.launch {
                ReminderFlagSetter(setter, flag).run()
            }
        }
    }
}
