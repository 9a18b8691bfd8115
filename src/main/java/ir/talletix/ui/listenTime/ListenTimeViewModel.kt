/*
 * Holds the listen-time chart data and the detail of a picked record as state flows that loader
 * classes fill on the IO dispatcher. Loading starts as soon as the view model is created, and
 * getDetail starts another load for one record. The flows stay null until a loader sets them.
 */
package ir.talletix.ui.listenTime

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.ListenTimeModel
import ir.talletix.network.repository.DatabaseRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The listen-time chart's records, one list per day, and the detail of a record the user picks. */
class ListenTimeViewModel(val databaseRepository: DatabaseRepositoryImpl) : ViewModel() {
    val listenTimes = MutableStateFlow<List<List<ListenTimeModel>>?>(null)
    val timeItems = MutableStateFlow<List<List<ListenTimeModel>>?>(null)
    /**
     * This is a read-only view of the same flow as timeItems, for collectors.
     */
    val currentPlaylistFlow: StateFlow<List<List<ListenTimeModel>>?> = timeItems
    val itemPlayFlow = MutableStateFlow<DetailModel?>(null)
    /**
     * This is a read-only view of itemPlayFlow.
     */
    val baseDetailFlow: StateFlow<DetailModel?> = itemPlayFlow

    init {
        // The loader gets the view model itself, so it writes into these flows. The job ends with
        // viewModelScope when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) { ListenTimeLoader(this@ListenTimeViewModel).load() }
    }

    fun getDetail(item: ListenTimeModel) {
        // A null fileItemId becomes an empty string. Each call starts its own job, and an earlier
        // load is not cancelled.
        viewModelScope.launch(Dispatchers.IO) { ListenTimeItemPlayLoader(this@ListenTimeViewModel, item.fileItemId.orEmpty()).load() }
    }
}
