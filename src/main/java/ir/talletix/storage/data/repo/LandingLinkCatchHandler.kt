package ir.talletix.storage.data.repo

import java.io.IOException
import unnamed.aj4
import unnamed.ax1

// Emits a fallback value on I/O errors and rethrows anything else.
suspend fun ax1<Any?>.handleLandingLinkError(cause: Throwable) {
    // Only IOException is replaced; any other exception keeps propagating unchanged.
    when (cause) {
        is IOException -> j(aj4.a())
        else           -> throw cause
    }
}
