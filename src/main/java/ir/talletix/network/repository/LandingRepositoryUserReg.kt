/*
 * Reports the saved play seconds and emits Loading, then Success with the registration model or
 * one Error. The response, registration link and "savePlaySecond" value are read from storage,
 * with a failed read giving an empty string or 0. When a response exists the plain play-second
 * call is used. Otherwise device features go along as Gson JSON.
 */
package ir.talletix.network.repository

import unnamed.Resource
import com.google.gson.Gson
import ir.talletix.network.model.DeviceFeature
import ir.talletix.network.model.UserRegModel
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException

internal fun LandingRepositoryImpl.getUserReg(): Flow<Resource<UserRegModel>> = flow {
    emit(Resource.Loading)
    val data = try {
        val regId = runBlocking { cityRepo.getResponse().getOrNull() ?: "" }
        val regLink = runBlocking { cityRepo.getRegLink().getOrNull() ?: "" }
        // Without a stored value the count sent is 0.
        val pis = runBlocking { cityRepo.getLongValue("savePlaySecond").getOrNull() ?: 0L }
        if (regId.isNotEmpty()) {
            apiRepo.api.registerPlaySecond(regLink, pis)
        } else {
            val device = DeviceFeature(context).let { Gson().toJson(it) }
            apiRepo.api.registerWithDevice(regLink, device, pis)
        }
    } catch (e: Exception) {
        when (e) {
            is HttpException -> {
                crashlytics.log(e)
                emit(Resource.Error.Http)
            }

            is UnknownHostException -> {
                emit(Resource.Error.NoConnection)
            }

            is CancellationException -> {
                crashlytics.log(e)
                emit(Resource.Error.Cancelled(e))
            }

            else -> {
                crashlytics.log(e)
                emit(Resource.Error.Unknown(e))
            }
        }
        // After any mapped Error the flow ends without Success.
        return@flow
    }
    emit(Resource.Success(data))
}
