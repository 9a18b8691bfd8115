package unnamed

import androidx.compose.runtime.MutableState

/** The recognizer failed (no speech, no match, no network): the sheet stops listening and shows its error. */
class ErrorCallback(
    private val recognizedText: MutableState<String>,
    private val errorShown: MutableState<Boolean>,
    private val isListening: MutableState<Boolean>,
) : (Int) -> Unit {
    override fun invoke(error: Int) {
        recognizedText.value = ""
        isListening.value = false
        errorShown.value = true
    }
}
