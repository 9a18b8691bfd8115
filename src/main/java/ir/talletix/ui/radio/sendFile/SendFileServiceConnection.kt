/*
 * Links the upload service to the send-file screen. On connect, it stores the service in the
 * shared reference and installs SendFileCallbacks built from the screen's state, so service events
 * update that state. On disconnect, it clears the reference and resets progress and the playing
 * flag.
 */
package ir.talletix.ui.radio.sendFile

import android.content.ComponentName
import android.content.ServiceConnection
import android.net.Uri
import android.os.IBinder
import androidx.compose.runtime.MutableState
import ir.talletix.ui.landing.LandingViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// ابزارهای اتصال به سرویس
class SendFileServiceConnection(
    private val mediaService: Ref.ObjectRef<SendFileService?>,
    private val scope: CoroutineScope,
    private val isPlaying: MutableState<Boolean>,
    private val model: LandingViewModel,
    private val serverMessage: MutableState<String>,
    private val galleryImageUri: MutableState<Uri?>,
    private val galleryFileUri: MutableState<Uri?>,
    private val selectedImageUri: MutableState<Uri?>,
    private val croppedImageUri: MutableState<Uri?>,
    private val uploadProgress: MutableState<Float>,
) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        // The cast works only for the service's in-process LocalBinder; any other binder throws
        // ClassCastException.
        val binder = service as SendFileService.LocalBinder
        mediaService.element = binder.getService().apply {
            uriInfo = SendFileCallbacks(scope, isPlaying, model, serverMessage,
                galleryImageUri, galleryFileUri, selectedImageUri, croppedImageUri, uploadProgress)
        }
    }
    override fun onServiceDisconnected(name: ComponentName) {
        // After an unexpected disconnect, the reference is cleared so no stale service is used.
        mediaService.element = null
        uploadProgress.value = 0f
        isPlaying.value = false
    }
}
