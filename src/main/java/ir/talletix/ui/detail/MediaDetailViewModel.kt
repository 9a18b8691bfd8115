/*
 * Holds two separate detail streams for a screen. One is for the url read from saved state, filled
 * by DetailLoader and FavoriteSetter through the internal fields. The other is for any video URL
 * fetched on demand. Both are exposed read-only as StateFlows, and only successful fetches change
 * them.
 */
package ir.talletix.ui.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.talletix.network.model.DetailModel
import ir.talletix.network.repository.ApiRepository
import ir.talletix.network.repository.DatabaseRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.Resource

class MediaDetailViewModel(
    internal val repository: ApiRepository, internal val databaseRepository: DatabaseRepositoryImpl,
    savedStateHandle: SavedStateHandle
) :
    ViewModel() {
    /**
     * Construction throws IllegalStateException when the saved state has no url entry.
     */
    internal val url = checkNotNull(savedStateHandle.get<String>("url"))
    internal val videoDetailState = MutableStateFlow<DetailModel?>(null)
    val videoDetailFlow: StateFlow<DetailModel?> = videoDetailState.asStateFlow()
    internal val detailState = MutableStateFlow<DetailModel?>(null)
    val detailFlow: StateFlow<DetailModel?> = detailState.asStateFlow()
    fun getVideoDetail(videoUrl: String) {
        viewModelScope.launch(Dispatchers.Main) {
            repository.fetchMediaDetail(videoUrl).collectLatest {
                when (it) {
                    is Resource.Success -> {
                        videoDetailState.value = it.data
                    }

                    else -> {}
                }
            }
        }
    }

    fun updateDetailItems(model: DetailModel, channelID: String, chTitle: String) {
        viewModelScope.launch(Dispatchers.Main) {
            // The old state is read only after this delay, so any value stored meanwhile is the
            // one whose liveDiff is incremented.
            delay(500)
            val oldModel = detailState.value
            val item = databaseRepository.updatePlayRecords(model, channelID, chTitle)
            // The position comes from the passed model, and liveDiff grows by one on each call,
            // for example from 5 to 6, starting at 2 when no state exists. The new value therefore
            // always differs from the old one in liveDiff.
            detailState.value = item.copy(
                currentPosition = model.currentPosition,
                liveDiff = ((oldModel?.liveDiff ?: 1L) + 1L)
            )
        }
    }
}
