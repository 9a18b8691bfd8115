/*
 * Every method wraps one ApiService call in request, so each returns a cold Flow that does nothing
 * until collected and then emits Resource.Loading followed by one Success or Error. Collecting the
 * same Flow again repeats the network call. ApiRepository holds no state besides the service. The
 * mapping from exceptions to Resource errors lives only in request, which
 * LandingRepositoryImpl.getContent also uses directly.
 */
package ir.talletix.network.repository

import ir.talletix.network.ApiService
import ir.talletix.network.model.DetailModel
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MultipartBody
import retrofit2.HttpException
import unnamed.ErrorLogger
import unnamed.Resource
import unnamed.cancellationError
import unnamed.unknownError

/** The server's calls for details and pages, each as Loading then one Success or Error. */
class ApiRepository(val api: ApiService) {

    fun fetchMediaDetail(url: String): Flow<Resource<DetailModel>> = request { api.getDetail(url) }

    fun getComments(url: String) = request { api.getComments(url) }

    fun getSerialDetail(url: String) = request { api.getSerialDetail(url) }

    fun getProgramDetail(url: String, programId: String) = request { api.getProgramDetail(url, programId) }

    fun setFavorite(id: String, type: String) = request { api.setFavorite(id, type) }

    fun getLiveDetail(id: String) = request { api.getLiveDetail(id) }

    fun addComment(comment: String, name: String, id: String, type: String) = request { api.addComment(comment, name, id, type) }

    fun voteQuestion(fileId: String, itemKey: String, option: String) = request { api.voteQuestion(fileId, itemKey, option) }

    fun getQuestions(programCode: String) = request { api.getQuestions(programCode) }

    fun getEpisodes(page: Int, programId: String) = request { api.getEpisodes(page, programId) }

    fun getProgramWallPage(page: Int, key: String) = request { api.getProgramWallPage(page, key) }

    fun getStaff(programId: String) = request { api.getStaff(programId) }

    fun followProgram(programId: String, state: String) = request { api.followProgram(programId, state) }

    fun followSerial(serialId: String, state: String) = request { api.followSerial(serialId, state) }

    fun bookmark(id: String, state: String) = request { api.bookmark(id, state) }

    fun uploadFile(url: String, file: MultipartBody.Part, text: String, type: String) = request { api.uploadFile(url, file, text, type) }
}

/**
 * Emits Loading, then the call's result or its error, as the repositories map errors. Only the call is
 * guarded: a collector that stops early (first{}) cancels the emit, which must pass through.
 */
internal fun <T> request(call: suspend () -> T): Flow<Resource<T>> = flow {
    // Loading goes out before the call starts, so a collector can show progress even when the call
    // fails at once.
    emit(Resource.Loading)
    emit(
        try {
            // Success carries what the suspend call returned; if call() throws, nothing is emitted
            // here and the catch below picks the value to emit instead.
            Resource.Success(call())
        } catch (e: Exception) {
            // An HttpException is logged and reported as Error.Http, an unreachable host becomes
            // NoConnection with no log, and any other exception, cancellation included, goes to an
            // ErrorLogger helper that supplies the Resource to emit.
            when (e) {
                is HttpException -> {
                    ErrorLogger.log(e)
                    Resource.Error.Http
                }
                is UnknownHostException -> Resource.Error.NoConnection
                is CancellationException -> ErrorLogger.cancellationError(e)
                else -> ErrorLogger.unknownError(e)
            }
        }
    )
}
