/*
 * Wraps the time-schedule API call for a query as a flow of Resource states: Loading before the
 * request, then a single Success or Error.
 */
package ir.talletix.network.repository

import ir.talletix.network.model.TimeScheduleModel
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import unnamed.ErrorLogger
import unnamed.Resource
import unnamed.cancellationError
import unnamed.unknownError

suspend fun FlowCollector<Resource<TimeScheduleModel>>.getTimeSchedule(
    repository: RadioRepositoryImpl,
    query: String
) {
    // Loading is emitted before the request starts, so collectors see it for the whole duration of
    // the call.
    emit(Resource.Loading)
    val result: Resource<TimeScheduleModel> = try {
        Resource.Success(
            repository.apiRepository.api.getTimeSchedule(query)
        )
    }catch (exception: Exception){
        val error: Resource.Error = when (exception) {
            is HttpException -> {
                ErrorLogger.log(exception)
                Resource.Error.Http
            }
            is UnknownHostException -> Resource.Error.NoConnection
            is CancellationException -> ErrorLogger.cancellationError(exception)
            else -> ErrorLogger.unknownError(exception)
        }
        // Cancellation is also folded into an Error here and emitted instead of being rethrown.
        error
    }
    emit(result)
}
