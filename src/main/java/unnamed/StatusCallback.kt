package unnamed

import androidx.compose.runtime.MutableState

/** Shows the words heard so far while the voice-command sheet listens; id is the lambda's number in the original group. */
class StatusCallback(private val id: Int, private val heardText: MutableState<String>) : (String) -> Unit {
    override fun invoke(partial: String) {
        heardText.value = partial
    }
}
