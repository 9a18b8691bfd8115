package ir.talletix.network.repository

import unnamed.Resource
import com.google.gson.Gson
import ir.talletix.network.model.DeviceFeature
import ir.talletix.network.model.LandingPageModel
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException

/**
 * Picks one of four init calls to the same endpoint, by whether a stored response and a stored ref
 * are non-empty.
 */
internal fun LandingRepositoryImpl.getLandingPage(): Flow<Resource<LandingPageModel>> = flow {
    emit(Resource.Loading)
    try {
        // runBlocking holds the collecting thread until each stored value is read; a failed read
        // counts as empty.
        val ref = runBlocking { cityRepo.getRef().getOrNull() ?: "" }
        val response = runBlocking { cityRepo.getResponse().getOrNull() ?: "" }
        val model = if (response.isNotEmpty()) {
            if (ref.isNotEmpty()) {
                apiRepo.api.getInitWithId("https://api.radio-portal.example/initv8/", ref)
            } else {
                apiRepo.api.getInit("https://api.radio-portal.example/initv8/")
            }
        } else {
            // Device features are sent as Gson JSON only when no stored response exists.
            val device = DeviceFeature(context).let { Gson().toJson(it) }
            if (ref.isNotEmpty()) {
                apiRepo.api.getInitWithDeviceAndId(
                    "https://api.radio-portal.example/initv8/",
                    device, ref
                )
            } else {
                apiRepo.api.getInitWithDevice("https://api.radio-portal.example/initv8/", device)
            }
        }
        emit(Resource.Success(model))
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
    }
}
