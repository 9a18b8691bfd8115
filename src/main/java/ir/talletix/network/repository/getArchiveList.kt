/*
 * Streams one archive request to the flow collector as Resource states: Loading first, then either
 * Success wrapping the API result or a single Resource.Error chosen by the exception type.
 */
package ir.talletix.network.repository

import ir.talletix.network.model.ArchiveModel
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import unnamed.ErrorLogger
import unnamed.Resource
import unnamed.cancellationError
import unnamed.unknownError

suspend fun FlowCollector<Resource<ArchiveModel>>.getArchiveList(
    repository: RadioRepositoryImpl,
    query: String
) {
    // Loading goes out before the network call, so collectors see it even when the request fails.
    emit(Resource.Loading)
    val archive = try {
        repository.apiRepository.api.getArchive(query)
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
        emit(error)
        // Returning here keeps Success from being emitted after an error.
        return
    }
    emit(Resource.Success(archive))
}
