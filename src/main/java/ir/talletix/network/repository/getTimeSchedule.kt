package ir.talletix.network.repository

import ir.talletix.network.model.TimeScheduleModel
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import unnamed.ErrorLogger
import unnamed.UiState
import unnamed.cancellationError
import unnamed.unknownError

suspend fun FlowCollector<UiState<TimeScheduleModel>>.getTimeSchedule(
    repository: RadioRepositoryImpl,
    query: String
) {
    // Emitted outside the try, so Loading always arrives first, even if the call fails.
    emit(UiState.Loading)
    try {
        emit(
            UiState.Success(
                repository.apiRepository.api.getTimeSchedule(query)
            )
        )
    }catch (exception: Exception){
        // A failed request maps to exactly one error emit. Throwables that are not Exceptions are
        // not caught and propagate.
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
