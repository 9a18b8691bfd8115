/*
 * Hosts the voice-command sheet in Compose and holds a MediaService binding while the activity
 * lives. The binding starts in onCreate and is released in onDestroy. mediaService stays null
 * until the connection arrives and becomes null again after a disconnect, so every use of it must
 * check for null. The colour scheme follows the view model's theme mode. The companion setters
 * only write a Boolean into the MutableState they are given.
 */
package ir.talletix.ui.audioCommand

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import ir.talletix.network.model.ThemeMode
import ir.talletix.ui.main.AppViewModelFactory
import ir.talletix.ui.player.MediaService

/**
 * The voice-command screen started by AudioCommandService. It binds MediaService so that the
 * spoken commands can drive the player, and shows the voice-command sheet.
 */
class AudioCommandActivity : ComponentActivity() {

    /**
     * Created through AppViewModelFactory and kept across configuration changes, as with any
     * viewModels delegate.
     */
    val viewModel: AudioCommandViewModel by viewModels { AppViewModelFactory }

    var mediaService: MediaService? = null

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            // The cast works only with the LocalBinder that MediaService returns from its binding.
            mediaService = (binder as MediaService.LocalBinder).getService()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            mediaService = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without BIND_AUTO_CREATE the binding does not create MediaService, so onServiceConnected
        // runs only once the service exists. BIND_NOT_FOREGROUND keeps this binding from raising
        // the service's priority.
        bindService(Intent(this, MediaService::class.java), connection, Context.BIND_NOT_FOREGROUND)
        setContent {
            val theme by viewModel.themeState.collectAsState()
            // DARK always gives the dark scheme and SYSTEM follows the device setting; every other
            // mode gives the light scheme.
            val dark = theme == ThemeMode.DARK || (theme == ThemeMode.SYSTEM && isSystemInDarkTheme())
            MaterialTheme(colorScheme = if (dark) darkColorScheme() else lightColorScheme()) {
                AudioCommandSheet(viewModel)
            }
        }
    }

    override fun onDestroy() {
        // Unbinds before super.onDestroy, pairing with the bindService call made in onCreate.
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
