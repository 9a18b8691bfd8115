package ir.talletix.network.repository

import ir.talletix.network.ApiService
import ir.talletix.network.model.DetailModel
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import unnamed.ErrorLogger
import unnamed.Resource
import unnamed.cancellationError
import unnamed.unknownError

/** The server's calls for details and pages, each as Loading then one Success or Error. */
class ApiRepository(val api: ApiService) {

    fun fetchMediaDetail(url: String): Flow<Resource<DetailModel>> = request { api.getDetail(url) }
}

/** Emits Loading, then the call's result or its error, as the repositories map errors. */
internal fun <T> request(call: suspend () -> T): Flow<Resource<T>> = flow {
    emit(Resource.Loading)
    try {
        emit(Resource.Success(call()))
    } catch (e: Exception) {
        emit(
            when (e) {
                is HttpException -> {
                    ErrorLogger.log(e)
                    Resource.Error.Http
                }
                is UnknownHostException -> Resource.Error.NoConnection
                is CancellationException -> ErrorLogger.cancellationError(e)
                else -> ErrorLogger.unknownError(e)
            }
        )
    }
}
