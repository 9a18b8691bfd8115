/*
 * Turns the on-air API call for a query into Resource emissions: Loading, then exactly one Success
 * or Error.
 */
package ir.talletix.network.repository

import ir.talletix.network.model.OnAirModel
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import unnamed.ErrorLogger
import unnamed.Resource
import unnamed.cancellationError
import unnamed.unknownError

suspend fun FlowCollector<Resource<OnAirModel>>.getOnAir(
    repository: RadioRepositoryImpl,
    query: String
) {
    emit(Resource.Loading)
    // Both outcomes are folded into one value, so a single emit at the end serves success and
    // failure alike.
    val result: Resource<OnAirModel> = try {
        Resource.Success(
            repository.apiRepository.api.getOnAir(query)
        )
    }catch (exception: Exception){
        // An HttpException is logged and reported as Http, a missing host maps to NoConnection
        // without logging, and other cases get their Error from ErrorLogger helpers.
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
