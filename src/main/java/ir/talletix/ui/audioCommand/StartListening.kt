/*
 * Starts voice input for the audio command screen. Without RECORD_AUDIO permission it only asks
 * for it through permissionLauncher. With the permission, it calls startSpeechRecognition with
 * listening, error and status callbacks that receive the screen's shared state objects. Either way
 * it then launches a coroutine that marks listening active and shows the sheet.
 */
package ir.talletix.ui.audioCommand

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.speech.SpeechRecognizer
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import ir.talletix.ui.search.startSpeechRecognition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ErrorCallback
import unnamed.ListeningCallback
import unnamed.StatusCallback

internal class StartListening(
    private val context: Context,
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val speechRecognizer: SpeechRecognizer,
    private val scope: CoroutineScope,
    private val activity: AudioCommandActivity,
    private val recognizedText: MutableState<String>,
    private val errorShown: MutableState<Boolean>,
    private val isListening: MutableState<Boolean>,
    private val errorText: MutableState<String>,
    private val snackbarHostState: SheetState,
    private val isProcessing: MutableState<Boolean>,
    private val shouldStart: MutableState<Boolean>,
    private val chapters: State<List<String>>,
    private val selectedItem: MutableState<quickActionStateSource.Item?>,
) {
    /**
     * Nothing here suspends; the only asynchronous work is launched in scope, so invoke returns
     * before the sheet finishes showing.
     */
    suspend operator fun invoke() {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.RECORD_AUDIO,
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            // The grant result comes back through the launcher's own callback; recognition is not
            // started in this branch.
            permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        } else {

            // ListeningCallback gets most of the states, including chapters and selectedItem.
            // ErrorCallback only gets recognizedText, errorShown and isListening.
            startSpeechRecognition(
                speechRecognizer,
                context,
                ListeningCallback(
                    activity,
                    isListening,
                    errorText,
                    isProcessing,
                    shouldStart,
                    chapters,
                    selectedItem,
                    scope,
                    snackbarHostState,
                    recognizedText,
                    errorShown,
                ),
                ErrorCallback(recognizedText, errorShown, isListening),
                StatusCallback(
                    0,
                    errorText,
                ),
            )
        }

        // This runs after both branches, so the listening flag and the sheet appear even while the
        // permission request is still pending.
        with(scope) {
            launch {
                AudioCommandActivity.setActive(isListening, true)
                snackbarHostState.show()
            }
        }
    }
}
