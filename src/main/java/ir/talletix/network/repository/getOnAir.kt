package ir.talletix.network.repository

import ir.talletix.network.model.OnAirModel
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import unnamed.ErrorLogger
import unnamed.UiState
import unnamed.cancellationError
import unnamed.unknownError

suspend fun FlowCollector<UiState<OnAirModel>>.getOnAir(
    repository: RadioRepositoryImpl,
    query: String
) {
    // Emitted ahead of the try, so Loading precedes every Success or Error.
    emit(UiState.Loading)
    try {
        emit(
            UiState.Success(
                repository.apiRepository.api.getOnAir(query)
            )
        )
    }catch (exception: Exception){
        // Only Exception subclasses are caught. Coroutine cancellation is a CancellationException
        // on the JVM, so it becomes an emitted error state rather than escaping.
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
