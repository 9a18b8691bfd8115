package ir.talletix.network.repository

import ir.talletix.network.model.ArchiveModel
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import unnamed.ErrorLogger
import unnamed.UiState
import unnamed.cancellationError
import unnamed.unknownError

suspend fun FlowCollector<UiState<ArchiveModel>>.getArchiveList(
    repository: RadioRepositoryImpl,
    query: String
) {
    // Loading goes out before the request, so collectors always see it before Success or Error.
    emit(UiState.Loading)
    try {
        emit(
            UiState.Success(
                repository.apiRepository.api.getArchive(query)
            )
        )
    }catch (exception: Exception){
        // Only HTTP failures are passed to ErrorLogger.log here; a missing host maps to NoInternet
        // without logging.
        val error: UiState.Error = when (exception) {
            is HttpException -> {
                ErrorLogger.log(exception)
                UiState.Error.HttpError
            }
            is UnknownHostException -> UiState.Error.NoInternet
            is CancellationException -> ErrorLogger.cancellationError(exception)
            else -> ErrorLogger.unknownError(exception)
        }
        emit(error)
    }
}
