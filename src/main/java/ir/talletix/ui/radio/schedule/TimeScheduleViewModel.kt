/*
 * Loads radio schedule, archive and media detail data from two repositories and exposes each
 * result as a nullable StateFlow for the UI. Each public call starts its own coroutine on the IO
 * dispatcher, and only Success results are written, so Loading and Error leave a flow at its last
 * value or at the null it was reset to. The detail flow has two writers, getPlayDetail and the
 * nested fetch in getArchiveDetail. Whichever Success arrives last wins.
 */
package ir.talletix.ui.radio.schedule

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.talletix.network.model.ArchiveModel
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.TimeArchiveModel
import ir.talletix.network.model.TimeScheduleModel
import ir.talletix.network.repository.ApiRepository
import ir.talletix.network.repository.SettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.Resource

class TimeScheduleViewModel(
    private val radioRepository: SettingsRepository,
    private val playRepository: ApiRepository,
) : ViewModel() {
    /**
     * Null means not loaded yet. getTimeSchedule and getTimeArchive both reset it to null.
     */
    private val scheduleState = MutableStateFlow<TimeScheduleModel?>(null)
    val scheduleFlow: StateFlow<TimeScheduleModel?> = scheduleState.asStateFlow()

    private val timeArchiveState = MutableStateFlow<TimeArchiveModel?>(null)
    val timeArchiveFlow: StateFlow<TimeArchiveModel?> = timeArchiveState.asStateFlow()

    private val archiveState = MutableStateFlow<ArchiveModel?>(null)
    val archiveFlow: StateFlow<ArchiveModel?> = archiveState.asStateFlow()

    /**
     * Never reset to null, so an earlier detail stays visible until a new Success replaces it.
     */
    private val detailState = MutableStateFlow<DetailModel?>(null)
    val detailFlow: StateFlow<DetailModel?> = detailState.asStateFlow()

    /**
     * Tracks only the newest nested detail fetch, so it can be cancelled when a later archive
     * Success arrives.
     */
    private var archiveDetailJob: Job? = null

    fun getTimeSchedule(id: String) {
        // The reset runs on the caller's thread before the coroutine starts, so observers see null
        // immediately.
        scheduleState.update { null }
        viewModelScope.launch(Dispatchers.IO) {
            // Earlier calls keep their own collectors running, so a slower earlier request can
            // still overwrite this one's result.
            radioRepository.getTimeSchedule(id).collectLatest { result ->
                when (result) {
                    is Resource.Loading -> {}
                    is Resource.Success -> scheduleState.update { result.data }
                    is Resource.Error -> {}
                }
            }
        }
    }

    fun getTimeArchive(scheduleId: String, archiveId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Unlike getTimeSchedule, these resets run inside the coroutine, after launch.
            scheduleState.update { null }
            timeArchiveState.update { null }
            // combine first waits for both flows to emit, then reruns the lambda with the latest
            // pair on every emission. For example, schedule Success then archive Loading sets the
            // schedule. A later archive Success reruns the lambda, rewriting the same schedule and
            // setting the archive.
            combine(
                radioRepository.getTimeSchedule(scheduleId),
                radioRepository.getTimeArchive(archiveId)
            ) { schedule, archive ->
                when (schedule) {
                    is Resource.Loading -> {}
                    is Resource.Success -> scheduleState.update { schedule.data }
                    is Resource.Error -> {}
                }
                // Handled independently of the schedule, so one side failing still lets the other
                // update.
                when (archive) {
                    is Resource.Loading -> {}
                    is Resource.Success -> timeArchiveState.update { archive.data }
                    is Resource.Error -> {}
                }
            }.collect()
        }
    }

    fun getPlayDetail(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Nothing clears the old detail here, and each call adds another collector.
            playRepository.fetchMediaDetail(id).collectLatest { result ->
                when (result) {
                    is Resource.Loading -> {}
                    is Resource.Success -> detailState.update { result.data }
                    is Resource.Error -> {}
                }
            }
        }
    }

    fun getArchiveDetail(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Cleared before collecting so observers do not keep showing the previous archive
            // while the new one loads.
            archiveState.update { null }
            radioRepository.getArchiveDetail(id).collectLatest { result ->
                when (result) {
                    is Resource.Loading -> {}
                    is Resource.Success -> archiveState.update { result.data }.run {
                        // Once the archive is known, load the play details for its time-based URL.
                        val archv = result.data
                        // A null archive or playUrlByTime skips the fetch, leaving detailFlow
                        // unchanged.
                        archv?.playUrlByTime?.let {
                            // This launch uses viewModelScope, not the collecting coroutine, so
                            // collectLatest does not cancel it when a new archive arrives. Each
                            // Success cancels the previous detail fetch before starting its own.
                            archiveDetailJob?.cancel()
                            archiveDetailJob = viewModelScope.launch(Dispatchers.IO) {
                                // Writes the same detailState as getPlayDetail.
                                playRepository.fetchMediaDetail(it).collectLatest { res ->
                                    when (res) {
                                        is Resource.Loading -> {}
                                        is Resource.Success -> detailState.update { res.data }
                                        is Resource.Error -> {}
                                    }
                                }
                            }
                        }
                    }

                    is Resource.Error -> {}
                }
            }
        }
    }
}
