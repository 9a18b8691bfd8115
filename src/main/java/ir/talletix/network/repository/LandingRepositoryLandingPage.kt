/*
 * Asks the init endpoint for the landing page and emits Loading, then Success or one Error. Which
 * of four API calls is used depends on whether the stored response and ref are empty. Device
 * features are serialized to JSON with Gson only when no response is stored. Exceptions map to
 * Error kinds, and all of them are logged except UnknownHostException.
 */
package ir.talletix.network.repository

import unnamed.Resource
import com.google.gson.Gson
import ir.talletix.network.model.DeviceFeature
import ir.talletix.network.model.LandingPageModel
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

internal fun LandingRepositoryImpl.getLandingPage(): Flow<Resource<LandingPageModel>> = flow {
    emit(Resource.Loading)
    val model = try {
        // A failed read of a stored value counts as empty.
        val ref = cityRepo.getRef().getOrNull() ?: ""
        val response = cityRepo.getResponse().getOrNull() ?: ""
        // Stored response present: the call carries the ref if one exists, otherwise only the URL.
        // No stored response: the device JSON is sent as well, again with the ref when present.
        if (response.isNotEmpty()) {
            if (ref.isNotEmpty()) {
                apiRepo.api.getInitWithId("https://api.radio-portal.example/initv8/", ref)
            } else {
                apiRepo.api.getInit("https://api.radio-portal.example/initv8/")
            }
        } else {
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
    } catch (e: Exception) {
        // HTTP, unknown-host, cancellation and any other exception each map to their own Error,
        // and then the flow ends.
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
        return@flow
    }
    emit(Resource.Success(model))
}
