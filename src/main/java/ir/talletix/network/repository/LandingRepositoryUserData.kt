/*
 * Loads user data only when a stored response exists, otherwise it yields MissingRegId. Unlike its
 * neighbours, the try/catch evaluates to a Resource, so exactly one result follows Loading.
 */
package ir.talletix.network.repository

import unnamed.Resource
import ir.talletix.network.model.UserDataModel
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException

internal fun LandingRepositoryImpl.getUserData(): Flow<Resource<UserDataModel>> = flow {
    emit(Resource.Loading)
    val result: Resource<UserDataModel> = try {
        // runBlocking holds the collecting thread until each stored read finishes; a failed read
        // becomes an empty string.
        val regId = runBlocking { cityRepo.getResponse().getOrNull() ?: "" }
        val dataLink = runBlocking { cityRepo.getDataLink().getOrNull() ?: "" }
        if (regId.isNotEmpty()) {
            // The data link is used even if its read came back empty.
            Resource.Success(apiRepo.api.getUserData(dataLink))
        } else {
            crashlytics.log(Throwable(""))
            Resource.Error.MissingRegId()
        }
    } catch (e: Exception) {
        when (e) {
            is HttpException -> {
                crashlytics.log(e)
                Resource.Error.Http
            }

            is UnknownHostException -> {
                Resource.Error.NoConnection
            }

            is CancellationException -> {
                crashlytics.log(e)
                Resource.Error.Cancelled(e)
            }

            else -> {
                crashlytics.log(e)
                Resource.Error.Unknown(e)
            }
        }
    }
    emit(result)
}
