/*
 * Wraps remote calls made through the client of the injected AuthRepository in cold flows, each
 * emitting Loading and then exactly one result: Success holding whatever the client returned, or
 * an ApiResult.Error. Every method maps failures the same way: HttpException is logged and becomes
 * Http, UnknownHostException becomes NoInternet without logging, CancellationException becomes
 * Cancelled, and any other exception becomes Unknown, both logged. No state is kept between calls,
 * and each new collection sends the request again.
 */
package ir.talletix.network.repository

import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import unnamed.ApiResult
import unnamed.ErrorLogger
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * Holds no state of its own; every request goes through repository.client.
 */
class UserRepositoryImpl(private val repository: AuthRepository) {

    fun getAvatars() = flow {
        // Loading is emitted before the request starts, so a collector can show progress before
        // the single Success or Error that follows.
        emit(ApiResult.Loading)
        val avatars = try {
            repository.client.fetchAvatars("https://api.radio.example/getavatars/")
        } catch (e: Exception) {
            // The when expression is evaluated before emit, so ErrorLogger runs before the
            // collector receives the error value.
            emit(
                when (e) {
                    is HttpException -> {
                        ErrorLogger.log(e)
                        ApiResult.Error.Http
                    }
                    is UnknownHostException -> ApiResult.Error.NoInternet
                    is CancellationException -> ApiResult.Error.Cancelled(e).also { ErrorLogger.log(e) }
                    else -> ApiResult.Error.Unknown(e).also { ErrorLogger.log(e) }
                },
            )
            // Ending the flow here keeps avatars defined only on success and stops a Success from
            // following an error.
            return@flow
        }
        emit(ApiResult.Success(avatars))
    }
    /**
     * Sends userId and userToken with the fixed profile endpoint; the returned profile is passed
     * through unchanged in Success.
     */
    fun getProfile(userId: String, userToken: String) = flow {
        emit(ApiResult.Loading)
        val profile = try {
            repository.client.fetchProfile("https://api.radio.example/getprofile/", userId, userToken)
        } catch (e: Exception) {
            emit(
                when (e) {
                    is HttpException -> {
                        ErrorLogger.log(e)
                        ApiResult.Error.Http
                    }
                    is UnknownHostException -> ApiResult.Error.NoInternet
                    is CancellationException -> ApiResult.Error.Cancelled(e).also { ErrorLogger.log(e) }
                    else -> ApiResult.Error.Unknown(e).also { ErrorLogger.log(e) }
                },
            )
            return@flow
        }
        emit(ApiResult.Success(profile))
    }

    /**
     * Forwards the eight arguments to editProfile in the same order it takes them; whatever the
     * client returns is emitted as the Success payload.
     */
    fun setProfile(userId: String, userToken: String, name: String, nick: String, mob: String, desc: String, avatar: String, prv: String) = flow {
        emit(ApiResult.Loading)
        val data = try {
            repository.client.editProfile("https://api.radio.example/editprofile/", userId, userToken, name, nick, mob, desc, avatar, prv)
        } catch (e: Exception) {
            emit(
                when (e) {
                    is HttpException -> {
                        ErrorLogger.log(e)
                        ApiResult.Error.Http
                    }
                    is UnknownHostException -> ApiResult.Error.NoInternet
                    is CancellationException -> ApiResult.Error.Cancelled(e).also { ErrorLogger.log(e) }
                    else -> ApiResult.Error.Unknown(e).also { ErrorLogger.log(e) }
                },
            )
            return@flow
        }
        emit(ApiResult.Success(data))
    }

    /**
     * Unlike the profile calls, no URL is passed here; the fixed string "98" goes as the fourth
     * argument after the user values.
     */
    fun signUpUser(userId: String, userName: String, userNick: String) = flow {
        emit(ApiResult.Loading)
        val data = try {
            repository.client.signUp(userId, userName, userNick, "98")
        } catch (e: Exception) {
            emit(
                when (e) {
                    is HttpException -> {
                        ErrorLogger.log(e)
                        ApiResult.Error.Http
                    }
                    is UnknownHostException -> ApiResult.Error.NoInternet
                    is CancellationException -> ApiResult.Error.Cancelled(e).also { ErrorLogger.log(e) }
                    else -> ApiResult.Error.Unknown(e).also { ErrorLogger.log(e) }
                },
            )
            return@flow
        }
        emit(ApiResult.Success(data))
    }

    /**
     * Passes the same fixed "98" in fourth position, with verificationCode last.
     */
    fun verifyUser(userId: String, userSubId: String, userToken: String, verificationCode: String) = flow {
        emit(ApiResult.Loading)
        val data = try {
            repository.client.verify(userId, userSubId, userToken, "98", verificationCode)
        } catch (e: Exception) {
            emit(
                when (e) {
                    is HttpException -> {
                        ErrorLogger.log(e)
                        ApiResult.Error.Http
                    }
                    is UnknownHostException -> ApiResult.Error.NoInternet
                    is CancellationException -> ApiResult.Error.Cancelled(e).also { ErrorLogger.log(e) }
                    else -> ApiResult.Error.Unknown(e).also { ErrorLogger.log(e) }
                },
            )
            return@flow
        }
        // Reached only when verify returned without throwing.
        emit(ApiResult.Success(data))
    }
}
