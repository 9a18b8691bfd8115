/*
 * Builds the voice-command bottom sheet as an extension on AudioCommandActivity, so it can call
 * finish() and pass the activity to its helpers. Screen state lives in remembered MutableStates
 * that are handed to StartListening, the message helpers and the item rows; the layout only reads
 * them. Two effects start things: one opens the sheet, and the other starts listening each time
 * shouldStart turns true. That happens on first composition, when the microphone permission is
 * granted, and when the mic is tapped. Dismissing the sheet ends the activity.
 */
package ir.talletix.ui.audioCommand

import android.speech.SpeechRecognizer
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ir.talletix.R
import ir.talletix.network.model.MessageDuration
import ir.talletix.network.model.MessageType
import ir.talletix.ui.general.TextLabel
import ir.talletix.ui.general.TitleText
import kotlinx.coroutines.launch

/**
 * The voice-command sheet: it listens as soon as it opens and shows the listening state, the words
 * heard and recognized, the error when nothing is understood, and the bases a selection opens.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AudioCommandActivity.AudioCommandSheet(viewModel: AudioCommandViewModel) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // skipPartiallyExpanded makes the sheet open fully, with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val sheetVisible = remember { mutableStateOf(false) }
    val isListening = remember { mutableStateOf(false) }
    val isProcessing = remember { mutableStateOf(false) }
    // Starts as true so the first composition begins listening.
    val shouldStart = remember { mutableStateOf(true) }
    val heardText = remember { mutableStateOf("") }
    val recognizedText = remember { mutableStateOf("") }
    val errorShown = remember { mutableStateOf(false) }
    val selectedItem = remember { mutableStateOf<quickActionStateSource.Item?>(null) }
    val chapters = viewModel.radioList.collectAsState()
    val message = remember { mutableStateOf<Triple<String, MessageType, MessageDuration>?>(null) }
    val messageVisible = remember { mutableStateOf(false) }
    val messageColor = remember { mutableStateOf(Color.DarkGray) }
    val notUnderstood = stringResource(R.string.voice_not_understood)
    // Created once while the sheet stays in composition, and destroyed by the DisposableEffect
    // below when the sheet leaves it.
    val speechRecognizer = remember { SpeechRecognizer.createSpeechRecognizer(context) }
    DisposableEffect(Unit) { onDispose { speechRecognizer.destroy() } }
    // A granted microphone starts the listening that the request held back.
    val permissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { shouldStart.value = it }
    // StartListening receives the states it reports into and returns the function the effect below
    // invokes.
    val startListening = StartListening(
        context, permissionLauncher, speechRecognizer, scope, this, recognizedText, errorShown, isListening,
        heardText, sheetState, isProcessing, shouldStart, chapters, selectedItem
    )

    LaunchedEffect(Unit) { showAudioCommandSheet(sheetState, sheetVisible) }
    // The effect is keyed on the flag. Resetting the flag to false inside the effect restarts it
    // with nothing to do, so only a later change back to true starts listening again.
    LaunchedEffect(shouldStart.value) {
        if (shouldStart.value) {
            shouldStart.value = false
            // Clears the previous not-understood error so it does not show during the new attempt.
            errorShown.value = false
            startListening()
        }
    }
    // The error shows as a timed message, coloured by its type.
    LaunchedEffect(errorShown.value) {
        // When errorShown is false the message becomes null, which leaves nothing for the layout
        // to draw.
        message.value = if (errorShown.value) Triple(notUnderstood, MessageType.ERROR, MessageDuration.MEDIUM) else null
        setMessageColor(0xFFFFA000, message, messageColor)
        // CollectMessage returns a function that is invoked at once. The whole effect reruns each
        // time errorShown flips.
        CollectMessage(message, scope, messageVisible)()
    }

    if (sheetVisible.value) {
        // On dismissal, ClearFlag2 runs with the sheet state and visibility in a coroutine, and
        // finish() is called only after it returns.
        ModalBottomSheet(
            onDismissRequest = { scope.launch { ClearFlag2(sheetState, sheetVisible); finish() } },
            sheetState = sheetState,
        ) {
            Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                TitleText(text = stringResource(R.string.str_audioCommand))
                if (isListening.value) TextLabel(text = stringResource(R.string.voice_listening))
                if (heardText.value.isNotEmpty()) TextLabel(text = heardText.value)
                if (recognizedText.value.isNotEmpty()) TextLabel(text = recognizedText.value, bold = true)
                if (messageVisible.value) message.value?.let {
                    TextLabel(Modifier.background(messageColor.value).padding(8.dp), text = it.first, color = Color.White)
                }
                if (isProcessing.value) CircularProgressIndicator()
                // Disabled while isListening is true, so a new start can be requested only between
                // listening sessions.
                IconButton(onClick = { shouldStart.value = true }, enabled = !isListening.value) {
                    Icon(Icons.Filled.Mic, contentDescription = stringResource(R.string.str_audioSearch))
                }
                val bases = Base.entries
                LazyRow {
                    // One cell per Base entry. Each cell draws entry number it through
                    // BaseItemContent, which also gets the activity and the selection state.
                    items(bases.size, contentType = ListIndexAction(bases)) {
                        BaseItemContent(bases, this@AudioCommandSheet, selectedItem).Invoke(this, it)
                    }
                }
            }
        }
    }
}
