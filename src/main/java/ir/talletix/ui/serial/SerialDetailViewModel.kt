package ir.talletix.ui.serial

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.FollowResponseModel
import ir.talletix.network.model.SerialModel
import ir.talletix.network.repository.ApiRepository
import ir.talletix.network.repository.DatabaseRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The serial page of route SerialScreen/{url}/{id}: the serial (from the server, or stored when offline), follow and video results. */
class SerialDetailViewModel(
    val apiRepository: ApiRepository,
    val databaseRepositoryImpl: DatabaseRepositoryImpl,
    /** The application context, asked whether a network is connected. */
    val networkFlag: Context,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    val serialAddress: String = savedStateHandle["url"] ?: ""
    /** The serial's id, by which the stored copy is looked up. */
    val databaseRepository: String = savedStateHandle["id"] ?: ""

    val serialState = MutableStateFlow<SerialModel?>(null)
    val followState = MutableStateFlow<FollowResponseModel?>(null)
    val detailState = MutableStateFlow<DetailModel?>(null)

    /** The serial shown. */
    val currentPlaylistFlow: StateFlow<SerialModel?> = serialState
    /** The latest follow answer. */
    val createReminder: StateFlow<FollowResponseModel?> = followState
    /** The video detail to play. */
    val clickMainAction: StateFlow<DetailModel?> = detailState

    init {
        viewModelScope.launch(Dispatchers.IO) { loadSerial() }
    }

    /** Follows the serial, or unfollows it when it is followed. */
    fun follow(item: SerialModel?) {
        viewModelScope.launch(Dispatchers.IO) { followSerialRequest(item?.serialId ?: "", item?.isFollowed == "1") }
    }

    /** Fetches the serial's video detail, which the page then plays. */
    fun playVideo(item: SerialModel?) {
        viewModelScope.launch(Dispatchers.IO) { requestVideoDetail(item?.videoUrl ?: "") }
    }
}
