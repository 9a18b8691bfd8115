/*
 * Handles a question dialog result. Once a non-empty result exists, it hides the dialog, shows a
 * success or error message and passes the result to onResult.
 */
package ir.talletix.ui.main

import androidx.compose.runtime.MutableState
import ir.talletix.R
import ir.talletix.network.model.MessageType
import ir.talletix.network.model.QuestionResultMainModel

class QuestionDialogResultAction(
    val activity: MainActivity,
    val onEmpty: () -> Unit,
    val resultState: MutableState<QuestionResultMainModel?>,
    val visibleState: MutableState<Boolean>,
    val onResult: (QuestionResultMainModel) -> Unit
) {
    fun execute() {
        if (resultState.value?.result?.isNotEmpty() == true) {
            visibleState.value = false
            // Only the exact string "1" counts as done; any other non-empty value, such as "0",
            // shows the error message.
            if (resultState.value?.result == "1") activity.vm().showMessage(
                activity.getString(R.string.txt_question_result_done), MessageType.SUCCESS
            )
            else activity.vm().showMessage(activity.getString(R.string.txt_question_result_not_done), MessageType.ERROR)
            if (resultState.value != null) resultState.value?.let { onResult(it) } else onEmpty()
        }
    }
}
