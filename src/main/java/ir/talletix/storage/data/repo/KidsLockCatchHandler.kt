package ir.talletix.storage.data.repo

import java.io.IOException
import unnamed.aj4
import unnamed.ax1

// Emits a fallback value on I/O errors and rethrows anything else.
suspend fun ax1<Any?>.handleKidsLockError(cause: Throwable) {
    // Non-I/O failures are rethrown as is, so they still reach the caller.
    when (cause) {
        is IOException -> j(aj4.a())
        else           -> throw cause
    }
}
