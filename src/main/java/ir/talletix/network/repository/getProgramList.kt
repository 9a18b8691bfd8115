/*
 * Fetches the program list for a query and reports it to the collector as Loading followed by one
 * Success or Error.
 */
package ir.talletix.network.repository

import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import unnamed.ErrorLogger
import unnamed.Resource
import unnamed.cancellationError
import unnamed.unknownError

suspend fun FlowCollector<Resource<List<*>>>.getProgramList(
    repository: RadioRepositoryImpl,
    query: String
) {
    emit(Resource.Loading)
    // The element type is unchecked (List<*>), so collectors must cast the items themselves; the
    // try expression yields the single Resource to emit.
    val result: Resource<List<*>> = try {
        Resource.Success(
            repository.apiRepository.api.getProgramList(query)
        )
    }catch (exception: Exception){
        // Each failure becomes exactly one Resource.Error emit; HttpException is the only case
        // passed to ErrorLogger.log directly.
        val error: Resource.Error = when (exception) {
            is HttpException -> {
                ErrorLogger.log(exception)
                Resource.Error.Http
            }
            is UnknownHostException -> Resource.Error.NoConnection
            is CancellationException -> ErrorLogger.cancellationError(exception)
            else -> ErrorLogger.unknownError(exception)
        }
        error
    }
    emit(result)
}
