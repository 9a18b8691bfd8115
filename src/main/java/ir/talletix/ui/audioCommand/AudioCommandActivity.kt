package ir.talletix.ui.audioCommand

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import ir.talletix.ui.player.MediaService

/**
 * The voice-command screen started by AudioCommandService. It binds MediaService so that the
 * spoken commands can drive the player.
 */
class AudioCommandActivity : ComponentActivity() {

    var mediaService: MediaService? = null

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            mediaService = (binder as MediaService.LocalBinder).getService()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            mediaService = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindService(Intent(this, MediaService::class.java), connection, Context.BIND_NOT_FOREGROUND)
    }

    override fun onDestroy() {
        unbindService(connection)
        super.onDestroy()
    }

    companion object {
        fun setActive(state: MutableState<Boolean>, active: Boolean) {
            state.value = active
        }

        fun setSheetVisible(state: MutableState<Boolean>, visible: Boolean) {
            state.value = visible
        }

        fun setProcessing(state: MutableState<Boolean>, processing: Boolean) {
            state.value = processing
        }
    }
}
