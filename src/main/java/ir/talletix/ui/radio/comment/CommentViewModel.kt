package ir.talletix.ui.radio.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.talletix.network.repository.ApiRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.Event
import unnamed.ResponseState

class CommentViewModel(private val repository: ApiRepository) : ViewModel() {

    /**
     * Stays null until the first successful add.
     */
    private var clickMainAction = MutableStateFlow<Event<Boolean>?>(null)



    fun addComment(commentText: String, userName: String, referenceId: String, type: String) {
        viewModelScope.launch {
            // Loading and Error leave clickMainAction unchanged.
            repository.addComment(commentText, userName, referenceId, type)
                .collectLatest { response ->
                    when (response) {
                        is ResponseState.Loading->{}
                        is ResponseState.Success->{
                            // A new Event is set on every Success, including repeated ones.
                            clickMainAction.update { Event(true) }
                        }
                        is ResponseState.Error->{}
                    }
                }
        }
    }



}
