/*
 * Loads the radio channel list, choosing the endpoint by whether a stored link exists, and saves
 * one id_title entry per channel before emitting Success. A failure in the link lookup, the
 * request or the save becomes one Resource.Error and ends without Success.
 */
package ir.talletix.network.repository

import ir.talletix.network.model.MainRadioModel
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import unnamed.ErrorLogger
import unnamed.Resource
import unnamed.cancellationError
import unnamed.unknownError

suspend fun FlowCollector<Resource<MainRadioModel>>.getRadioList(
    repository: RadioRepositoryImpl
) {
    emit(Resource.Loading)
    val response: MainRadioModel = try {
        // A failed or null link lookup falls back to an empty string, which selects getRadios
        // below.
        val rdLink = repository.cityRepository.getSrtLink().getOrNull() ?: ""

        // Without a stored link the default radio list is requested
        val response: MainRadioModel = if (rdLink.isEmpty()){
            repository.apiRepository.api.getRadios()

        }else{
            repository.apiRepository.api.getMediaDetail(rdLink)

        }

        val listArray = ArrayList<String>()
        response.channels?.forEach {
            // For example, a channel with id 7 and title News is stored as 7_News.
            listArray.add(it.id + "_" + it.title)
        }

        // Null channels still save an empty list; since this runs inside try, a failed save
        // suppresses Success.
        repository.cityRepository.saveChannels(listArray)
        response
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
        return
    }
    emit(Resource.Success(response))
}
