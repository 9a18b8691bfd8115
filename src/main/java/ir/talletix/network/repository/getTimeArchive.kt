/*
 * Requests the time archive for a query and emits Loading, then exactly one Success or Error built
 * from the outcome.
 */
package ir.talletix.network.repository

import ir.talletix.network.model.TimeArchiveModel
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import unnamed.ErrorLogger
import unnamed.Resource
import unnamed.cancellationError
import unnamed.unknownError

suspend fun FlowCollector<Resource<TimeArchiveModel>>.getTimeArchive(
    repository: RadioRepositoryImpl,
    query: String
) {
    emit(Resource.Loading)
    // The try expression yields either Success or the mapped Error, so the final emit runs for
    // both outcomes.
    val result: Resource<TimeArchiveModel> = try {
        Resource.Success(
            repository.apiRepository.api.getTimeArchive(query)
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
        // The error becomes the try expression's value and is emitted below rather than here.
        error
    }
    emit(result)
}
