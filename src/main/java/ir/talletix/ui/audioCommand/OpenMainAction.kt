/*
 * Builds the intent that opens MainActivity from the selected entry, then hands over to it and
 * closes the audio command screen.
 */
package ir.talletix.ui.audioCommand

import android.content.Intent
import androidx.compose.runtime.MutableState
import ir.talletix.ui.main.MainActivity

// باز کردن MainActivity در یک تسک تازه با پارامترهای بخش انتخاب‌شده و بستن این صفحه
internal class OpenMainAction(
    private val activity: AudioCommandActivity,
    private val mainState: Base,
    private val selectedItem: MutableState<quickActionStateSource.Item?>,
) : () -> Unit {

    override fun invoke() {

        val intent = Intent(activity.baseContext, MainActivity::class.java)

        intent.putExtra("open_type", "base_open_type")

        // Falls back to an empty string when nothing is selected, so the extra is always present.
        val quickParam = selectedItem.value?.param ?: ""
        intent.putExtra("open_param", quickParam)

        val extraTokenValue = mainState.value ?: ""
        intent.putExtra("open_param_extra", extraTokenValue)

        // With NEW_TASK, CLEAR_TASK removes any existing task for MainActivity before it starts.
        intent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        activity.startActivity(intent)
        // Finishing after starting leaves no audio screen behind in the back stack.
        activity.finish()
    }
}
