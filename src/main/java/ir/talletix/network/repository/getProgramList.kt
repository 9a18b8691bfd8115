package ir.talletix.network.repository

import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import unnamed.ErrorLogger
import unnamed.UiState
import unnamed.cancellationError
import unnamed.unknownError

suspend fun FlowCollector<UiState<List<*>>>.getProgramList(
    repository: RadioRepositoryImpl,
    query: String
) {
    // Loading is emitted before the call, so it reaches collectors even when the request fails.
    emit(UiState.Loading)
    try {
        emit(
            UiState.Success(
                repository.apiRepository.api.getProgramList(query)
            )
        )
    }catch (exception: Exception){
        // Each failure becomes exactly one UiState.Error emit; HttpException is the only case
        // passed to ErrorLogger.log directly.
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
