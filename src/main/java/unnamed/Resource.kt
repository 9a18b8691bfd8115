package unnamed

/** Outcome of a repository request: Loading first, then one Success or Error. */
sealed class Resource<out T> {
    object Loading : Resource<Nothing>()
    data class Success<out T>(val data: T) : Resource<T>()
    sealed class Error : Resource<Nothing>() {
        object Http : Error()
        object NoConnection : Error()
        data class Cancelled(val exception: Throwable) : Error()
        data class Unknown(val exception: Throwable) : Error()
        class MissingRegId : Error()
    }
}
