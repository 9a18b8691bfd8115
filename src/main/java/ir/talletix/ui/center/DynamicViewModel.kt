/*
 * Keeps one loading/data/error state per row URL in a map exposed as a StateFlow. loadWidget
 * fetches page 1 of a row and passes it to UiStateCollector. startCallRealtime runs that once and
 * may poll on a timer in a coroutine kept per row URL, which stopCallRealtime and onCleared
 * cancel.
 */
package ir.talletix.ui.center

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.talletix.network.model.ContainerModel
import ir.talletix.network.repository.ContentRepository
import ir.talletix.network.repository.SettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DynamicViewModel(
    private val repository: ContentRepository,
    settingsRepository: SettingsRepository,
) : ViewModel() {
    data class WidgetUiState(
        val isLoading: Boolean = false,
        val isRefreshing: Boolean = false,
        val data: ContainerModel? = null,
        val error: String? = null,
    )

    internal val mutableUiState = MutableStateFlow<Map<String, WidgetUiState>>(emptyMap())
    val uiState: StateFlow<Map<String, WidgetUiState>> = mutableUiState.asStateFlow()

    private val realtimeJobs = LinkedHashMap<String, Job>()

    override fun onCleared() {
        realtimeJobs.values.forEach { it.cancel() }
        realtimeJobs.clear()
    }

    suspend fun loadWidget(force: Boolean, rowUrl: String) {
        // A forced load replaces the row's whole entry, dropping earlier data or error.
        if (force) {
            mutableUiState.update { it + (rowUrl to WidgetUiState(isLoading = true)) }
        }
        repository
            .getContent(
                "$rowUrl",
                1,
                ""
            )
            .collect(UiStateCollector(this, rowUrl))
    }

    fun startCallRealtime(container: ContainerModel) {
        val rowUrl = container.rowURL ?: return

        stopCallRealtime(rowUrl)

        val job = viewModelScope.launch(Dispatchers.IO) {
            // Any static value but "true" in any case, null included, counts as dynamic; only
            // dynamic rows show loading on the first load.
            fun isDynamic(c: ContainerModel?): Boolean = !(c?.static.equals("true", true))

            var currentDynamic = isDynamic(container)

            loadWidget(currentDynamic, rowUrl)
            // Real-time polling driven by the container's interval
            val intervalSeconds = container.realTimeInterval?.toLongOrNull() ?: 0L
            // A missing, non-numeric, zero or negative interval means a single load with no
            // polling.
            if (intervalSeconds <= 0L) return@launch

            // Example: "3" gives max(3, 5) = 5, so 5000 ms; "12" gives 12000 ms.
            val delayMillis = maxOf(intervalSeconds, 5L) * 1000L // at least 5s
            while (isActive) {
                delay(delayMillis)
                if (!isActive) return@launch
                loadWidget(false, rowUrl)
            }
        }
        realtimeJobs[rowUrl] = job
    }

    fun stopCallRealtime(url: String) {
        realtimeJobs.remove(url)?.cancel()
    }

    fun updateLiveDetailContent(rowURL: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Waits 50 seconds once, then reloads unforced; the job is not in realtimeJobs, so
            // stopCallRealtime cannot cancel it.
            delay(50000)
            loadWidget(false, rowURL)
        }

    }
}
