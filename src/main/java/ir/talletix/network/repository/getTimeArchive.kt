package ir.talletix.network.repository

import ir.talletix.network.model.TimeArchiveModel
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import unnamed.ErrorLogger
import unnamed.UiState
import unnamed.cancellationError
import unnamed.unknownError

suspend fun FlowCollector<UiState<TimeArchiveModel>>.getTimeArchive(
    repository: RadioRepositoryImpl,
    query: String
) {
    // Loading precedes the request so collectors see it before any Success or Error.
    emit(UiState.Loading)
    try {
        emit(
            UiState.Success(
                repository.apiRepository.api.getTimeArchive(query)
            )
        )
    }catch (exception: Exception){
        // HTTP errors are logged and mapped to HttpError, and unknown hosts become NoInternet.
        // Everything else goes through ErrorLogger helpers that return the error state.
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
