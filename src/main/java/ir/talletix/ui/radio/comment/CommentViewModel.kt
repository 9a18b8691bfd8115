/*
 * Reads the comment screen's route arguments from the saved state and sends new comments through
 * the repository's API. It reports success through sendCommentResult for the UI to observe.
 */
package ir.talletix.ui.radio.comment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.talletix.network.model.CommentBodyModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.Event
import unnamed.Resource

class CommentViewModel(val repository: CommentRepository, handle: SavedStateHandle) : ViewModel() {

    // The arguments of the route comment/{itemId}/{url}/{sendFileUrl}/{image}/{count}/{chId}/{sort}/{title}
    val itemId: String? = handle["itemId"]
    val url: String? = handle["url"]
    val sendFileUrl: String? = handle["sendFileUrl"]
    val image: String? = handle["image"]
    val count: String? = handle["count"]
    val chId: String? = handle["chId"]
    val sort: String? = handle["sort"]
    val title: String? = handle["title"]

    /**
     * Stays null until the first successful send, and each success stores a new Event wrapping
     * true.
     */
    val sendCommentResult: MutableState<Event<Boolean>?> = mutableStateOf(null)

    // The channel goes as the reference id and the item as the type, as the server files a comment.
    fun sendComment(body: CommentBodyModel, text: String) =
        addComment(text, "", body.chId.orEmpty(), body.itemId.orEmpty())

    /**
     * Each call launches its own coroutine in viewModelScope, so it is cancelled when the view
     * model is cleared. Repeated calls run side by side rather than replacing one another.
     */
    fun addComment(commentText: String, userName: String, referenceId: String, type: String) {
        viewModelScope.launch {
            // Loading and Error leave sendCommentResult unchanged.
            repository.api.addComment(commentText, userName, referenceId, type)
                .collectLatest { response ->
                    when (response) {
                        is Resource.Loading->{}
                        is Resource.Success->{
                            // viewModelScope runs on the main dispatcher, so this Compose state is
                            // written from the main thread.
                            sendCommentResult.value = Event(true)
                        }
                        is Resource.Error->{}
                    }
                }
        }
    }



}
