/*
 * Receives the SMS Retriever broadcast and, when it reports success, launches the user-consent
 * activity it carries through the given launcher. The launcher's result callback handles what the
 * user allows.
 */
package ir.talletix.ui.profile

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsReceiver(
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with any other action are ignored.
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            // The status extra is cast directly, so a broadcast without it fails here.
            val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as Status

            // Only SUCCESS is handled; timeouts and other status codes do nothing.
            when (smsRetrieverStatus.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val consentIntent = extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                    if (consentIntent != null) {
                        try {
                            // The consent activity's result goes to the launcher's callback rather
                            // than back to this receiver.
                            launcher.launch(consentIntent)
                        } catch (e: ActivityNotFoundException) {
                            // No Activity exists to handle the Intent
                        }
                    }
                }
            }
        }
    }
}
