/*
 * Posts a comment through the view model's repository inside viewModelScope and sets isCommentSent
 * to true when the returned flow emits Success; Error and Loading emissions change nothing.
 */
package ir.talletix.ui.program.interaction

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.InterActionViewModel
import unnamed.ResultState

fun addCommentCoroutine(
    viewModel: InterActionViewModel,
    text: String,
    userToken: String
) {
    viewModel.viewModelScope.launch {
        viewModel.programApiRepo.addComment(
            comment = text,
            isReply = "",
            parent = "",
            tk = userToken
        ).collectLatest { result ->
            when (result) {
                is ResultState.Success -> {
                    // Nothing in this function sets the flag back to false.
                    viewModel.isCommentSent.value = true
                }
                is ResultState.Error -> {}
                is ResultState.Loading -> {}
            }
        }
    }
}
