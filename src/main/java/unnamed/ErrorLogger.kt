package unnamed

import android.util.Log

/** Records failures of network requests (the app's crash log). */
object ErrorLogger {
    fun log(e: Throwable) {
        Log.w("ErrorLogger", e)
    }
}

fun ErrorLogger.cancellationError(e: Throwable): Resource.Error {
    log(e)
    return Resource.Error.Cancelled(e)
}

fun ErrorLogger.unknownError(e: Throwable): Resource.Error {
    log(e)
    return Resource.Error.Unknown(e)
}
