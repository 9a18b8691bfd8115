package unnamed

/** Outcome of a profile or program request: Loading first, then one Success or Error. */
sealed class ApiResult<out T> {
    object Loading : ApiResult<Nothing>()
    data class Success<out T>(val data: T) : ApiResult<T>()
    sealed class Error : ApiResult<Nothing>() {
        object Http : Error()
        object NoInternet : Error()
        data class Cancelled(val exception: Throwable) : Error()
        data class Unknown(val exception: Throwable) : Error()
    }
}
