/*
 * Sets up an Android speech-recognition intent and a listener on the given SpeechRecognizer, then
 * starts listening. Results reach the caller only through the three callbacks. The caller creates
 * the recognizer, and each call replaces that recognizer's previous listener.
 */
package ir.talletix.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer

/**
 * Listens once in Persian: onPartial gets the words heard so far, onResult the final words and
 * onError the recognizer's error code.
 */
fun startSpeechRecognition(
    speechRecognizer: SpeechRecognizer,
    context: Context,
    onResult: (String) -> Unit,
    onError: (Int) -> Unit,
    onPartial: (String) -> Unit,
) {
    val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
    intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.packageName)
    // Asks for Persian recognition.
    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa")
    // Asks for a single candidate, which is why only the first entry of each result list is read
    // below.
    intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
    // Needed for onPartialResults to be called while the user speaks.
    intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)

    speechRecognizer.setRecognitionListener(object : RecognitionListener {
        // Other listener events are ignored.
        override fun onReadyForSpeech(params: Bundle?) {}
        override fun onBeginningOfSpeech() {}
        override fun onRmsChanged(rmsdB: Float) {}
        override fun onBufferReceived(buffer: ByteArray?) {}
        override fun onEndOfSpeech() {}
        override fun onEvent(eventType: Int, params: Bundle?) {}

        override fun onError(error: Int) = onError(error)

        override fun onResults(results: Bundle?) {
            // A missing bundle or empty list becomes an empty string rather than a skipped call,
            // so onResult fires for every final result.
            onResult(results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull().orEmpty())
        }

        override fun onPartialResults(partialResults: Bundle?) {
            // Empty partial results are dropped and onPartial is not called, unlike final results.
            partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()?.let(onPartial)
        }
    })
    // Listening must start after the listener is set, or events could arrive with no listener
    // attached.
    speechRecognizer.startListening(intent)
}
