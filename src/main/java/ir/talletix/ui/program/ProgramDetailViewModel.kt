package ir.talletix.ui.program

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.FollowResponseModel
import ir.talletix.network.model.ProgramHomeModel
import ir.talletix.network.repository.ApiRepository
import ir.talletix.network.repository.DatabaseRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The programme page of route ProgramScreen/{url}/{id}: its home data, the stored copy when offline; follow and video detail results. */
class ProgramDetailViewModel(
    val apiRepository: ApiRepository,
    val databaseRepository: DatabaseRepositoryImpl,
    val context: Context,
    handle: SavedStateHandle
) : ViewModel() {
    val programId: String = handle["id"] ?: ""
    val programHomeState = MutableStateFlow<ProgramHomeModel?>(null)
    val program: StateFlow<ProgramHomeModel?> = programHomeState
    val followState = MutableStateFlow<FollowResponseModel?>(null)
    val videoDetailState = MutableStateFlow<DetailModel?>(null)
    /** True while a follow request of the page is in flight (the subscribe button's spinner). */
    val loading = MutableStateFlow(false)

    init {
        viewModelScope.launch(Dispatchers.IO) { ProgramDetailJob(this@ProgramDetailViewModel).run() }
    }
}
