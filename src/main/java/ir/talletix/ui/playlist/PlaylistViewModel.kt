package ir.talletix.ui.playlist

import androidx.lifecycle.ViewModel
import ir.talletix.network.model.DetailModel
import ir.talletix.network.repository.DatabaseRepositoryImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.Event

/** Hands the detail made from a playlist to the playlist screen, once. */
class PlaylistViewModel(val repository: DatabaseRepositoryImpl) : ViewModel() {
    val state = MutableStateFlow<Event<DetailModel>?>(null)
    val detailEvent: StateFlow<Event<DetailModel>?> = state
}
