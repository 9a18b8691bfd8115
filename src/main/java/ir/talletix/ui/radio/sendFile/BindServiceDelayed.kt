/*
 * Waits 400 ms, then binds the connection to the intent's service with BIND_NOT_FOREGROUND, so it
 * must run in a coroutine.
 */
package ir.talletix.ui.radio.sendFile

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import kotlinx.coroutines.delay

suspend fun bindServiceDelayed(
    context: Context,
    intent: Intent,
    connection: ServiceConnection
) {
    delay(400)
    context.bindService(intent, connection, Context.BIND_NOT_FOREGROUND)
}
