/*
 * Holds the state for a program's episode list and one episode's media detail, exposed as flows
 * for the UI. getProgramEpisodes pages through episodes: each call fetches the page held in page,
 * passes new items through the database repository, appends them and advances page. isLoading and
 * _hasReachedEnd gate calls so one page request runs at a time and none run after an empty page.
 * getItemDetail marks the loading row in detailLoadingState and publishes the processed detail
 * through itemDetail.
 */
package ir.talletix.ui.program.episode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.ProgramEpisodeDetailModel
import ir.talletix.network.repository.ApiRepository
import ir.talletix.network.repository.DatabaseRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.Resource

class ProgramEpisodeViewModel(
    private val apiRepository: ApiRepository,
    private val databaseRepository: DatabaseRepositoryImpl
) : ViewModel() {
    val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Pairs the row index whose detail is being fetched with true, or is null when no detail
     * request is pending.
     */
    val detailLoadingState = MutableStateFlow<Pair<Int, Boolean>?>(null)

    // Error message
    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage

    /**
     * Next page to request, starting at 1.
     */
    val page = MutableStateFlow(1)

    // Track if we've reached the end of the list
    private val _hasReachedEnd = MutableStateFlow(false)
    /**
     * Accumulated episodes across pages; stays null until a page with a non-null episode list
     * arrives.
     */
    val items = MutableStateFlow<MutableList<ProgramEpisodeDetailModel>?>(null)
    private val _itemDetail = MutableStateFlow<DetailModel?>(null)
    val itemDetail: StateFlow<DetailModel?> = _itemDetail.asStateFlow()

    fun getProgramEpisodes(programId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // compareAndSet flips isLoading atomically, so a call made while a page is in flight
            // returns instead of requesting the same page twice.
            if (_hasReachedEnd.value || !isLoading.compareAndSet(false, true)) return@launch
            apiRepository.getEpisodes(page.value, programId)
                .collectLatest { result ->
                    when (result) {
                        is Resource.Loading -> {
                            isLoading.update { true }
                        }

                        is Resource.Error -> {
                            // Releasing the loading flag without advancing page lets a later call
                            // retry the same page.
                            _errorMessage.update { result.toString() }
                            isLoading.update { false }
                        }

                        is Resource.Success -> {
                            val newItems: List<ProgramEpisodeDetailModel>? = result.data.episodes
                            if (newItems != null) {
                                // A null or empty list is replaced rather than appended, so the
                                // first page starts the list.
                                if (items.value == null || items.value?.isEmpty() == true) {
                                    items.update {
                                        databaseRepository.updatePlayEpisodeItems(newItems).toMutableList()
                                    }
                                } else {
                                    // A new list, so that the flow sees a new value.
                                    items.update {
                                        it.orEmpty().plus(databaseRepository.updatePlayEpisodeItems(newItems)).toMutableList()
                                    }
                                }
                            }
                            // Only an empty page marks the end, not a null list; for example, page
                            // 3 with zero episodes stops later calls, though page still advances
                            // to 4.
                            if (newItems?.size == 0) {
                                _hasReachedEnd.update { true }
                            }
                            page.update { page.value + 1 }
                            isLoading.update { false }
                        }
                    }
                }
        }
    }

    fun getItemDetail(
        detailId: String,
        index: Int,
        programId: String,
        episodeUrl: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Records which row is loading its detail. It is cleared once the request succeeds
            // or fails.
            detailLoadingState.update { Pair(index, true) }
            apiRepository.fetchMediaDetail(detailId).collectLatest { result ->
                if (result !is Resource.Loading) {
                    detailLoadingState.update { null }
                }
                if (result is Resource.Success) {
                    val detail: DetailModel? = result.data
                    if (detail != null) {
                        detailLoadingState.update { null }
                        // An error or null detail leaves the previous itemDetail in place; a
                        // non-null detail replaces it after passing through updatePlayRecords with
                        // programId and episodeUrl.
                        _itemDetail.update { databaseRepository.updatePlayRecords(detail, programId, episodeUrl) }
                    }
                }
            }
        }
    }
}
