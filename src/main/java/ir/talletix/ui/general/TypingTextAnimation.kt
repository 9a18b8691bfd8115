package ir.talletix.ui.general

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Reveals [fullText] in [typedText] one character at a time, waiting between characters. */
internal fun typingTextAnimation(
   fullText: String,
   typedText: MutableState<String>,
): suspend CoroutineScope.() -> Unit = {
   typedText.value = ""
   val text = fullText
   val delayMillis = 25L
   text.forEachIndexed { index, _ ->
      delay(delayMillis)
      // Each step publishes the prefix up to this character, so "Hi" gives "H" then "Hi"; empty
      // text stays "".
      typedText.value = text.substring(0, index + 1)
   }
}
