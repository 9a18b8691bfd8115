package unnamed

import android.content.Intent
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ir.talletix.ui.audioCommand.AudioCommandActivity
import ir.talletix.ui.audioCommand.Base
import ir.talletix.ui.audioCommand.ProcessingWaiter
import ir.talletix.ui.audioCommand.QuickCommandExtractor
import ir.talletix.ui.audioCommand.QuickCommandExtractor.QuickAction
import ir.talletix.ui.audioCommand.clearFlag18
import ir.talletix.ui.audioCommand.finishSpeechProcess
import ir.talletix.ui.audioCommand.quickActionStateSource
import ir.talletix.ui.audioCommand.speechForward
import ir.talletix.ui.audioCommand.speechResumePlayback
import ir.talletix.ui.audioCommand.speechRewind
import ir.talletix.ui.audioCommand.speechShowPlayNotification
import ir.talletix.ui.audioCommand.speechStopAndRestart
import ir.talletix.ui.audioCommand.speechStopPlayback
import ir.talletix.ui.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The recognizer's final words: matched against QuickCommandExtractor's patterns once the filler
 * words are gone. The player's commands run on MediaService through the sheet's Speech* bodies;
 * the others go to MainActivity, which acts on the QuickAction. A phrase that begins with the name
 * of one of the stored radios ("id_title") or of the bases goes to MainActivity with the rest of
 * the phrase, which opens that radio's or base's centre; any other phrase leaves the player as it
 * is and shows the sheet's error.
 */
class ListeningCallback(
    private val activity: AudioCommandActivity,
    private val isListening: MutableState<Boolean>,
    private val heardText: MutableState<String>,
    private val isProcessing: MutableState<Boolean>,
    private val shouldStart: MutableState<Boolean>,
    private val chapters: State<List<String>>,
    private val selectedItem: MutableState<quickActionStateSource.Item?>,
    private val scope: CoroutineScope,
    private val sheet: SheetState,
    private val recognizedText: MutableState<String>,
    private val errorShown: MutableState<Boolean>,
) : (String) -> Unit {

    override fun invoke(text: String) {
        isListening.value = false
        heardText.value = ""
        recognizedText.value = text
        val phrase = QuickCommandExtractor.SPACE_PATTERN.replace(QuickCommandExtractor.FILLER_WORD_PATTERN.replace(text, ""), " ").trim()
        val action = commands.firstOrNull { it.first.containsMatchIn(phrase) }?.second ?: seekOf(phrase)
        // The spoken radio or base as (id, name); a name ends at a space or the phrase's end.
        val radio = chapters.value.map { it.substringBefore('_') to it.substringAfter('_') }.firstOrNull { "$phrase ".startsWith(it.second + " ") }
        val base = Base.entries.map { it.value to Base.Companion.titleForCode(it.value) }.firstOrNull { "$phrase ".startsWith(it.second + " ") }
        if (action == null && radio == null && base == null) {
            errorShown.value = true
            return
        }
        scope.launch {
            ProcessingWaiter(sheet, isProcessing)()
            when (action) {
                QuickAction.Play.INSTANCE -> activity.finishSpeechProcess(sheet, activity)
                QuickAction.Pause.INSTANCE -> activity.speechShowPlayNotification(sheet)
                QuickAction.Stop.INSTANCE -> activity.speechStopPlayback(sheet)
                QuickAction.NextItem.INSTANCE -> activity.speechResumePlayback(sheet)
                QuickAction.PrevItem.INSTANCE -> activity.speechStopAndRestart(sheet)
                is QuickAction.SeekForward -> activity.speechForward(sheet, action.millis)
                is QuickAction.SeekBackward -> activity.speechRewind(sheet, action.millis)
                else -> {
                    activity.clearFlag18(sheet, isProcessing)
                    val intent = Intent(activity, MainActivity::class.java).putExtra("quick_action", action)
                    if (action == null) intent.putExtra("open_type", if (radio != null) "radio_voice_type" else "base_voice_type")
                        .putExtra("open_param", (radio ?: base)!!.first).putExtra("open_param_extra", phrase.removePrefix((radio ?: base)!!.second).trim())
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
        }
    }

    /** Amount and unit pairs of a seek phrase ("۲ دقیقه و ۳۰ ثانیه جلو"), in milliseconds. */
    private fun seekOf(phrase: String): QuickAction? {
        fun millis(match: MatchResult) = match.groupValues.drop(1).chunked(2).sumOf { (amount, unit) ->
            if (amount.isEmpty()) 0L else QuickCommandExtractor.parseNumber(amount) * if (unit == "دقیقه") 60_000L else 1000L
        }
        (QuickCommandExtractor.SEEK_FORWARD_SIMPLE_PATTERN.find(phrase) ?: QuickCommandExtractor.SEEK_FORWARD_COMPOUND_PATTERN.find(phrase))
            ?.let { return QuickAction.SeekForward(millis(it)) }
        (QuickCommandExtractor.SEEK_BACKWARD_SIMPLE_PATTERN.find(phrase) ?: QuickCommandExtractor.SEEK_BACKWARD_COMPOUND_PATTERN.find(phrase))
            ?.let { return QuickAction.SeekBackward(millis(it)) }
        return null
    }

    private companion object {
        /** The exact download word comes before the downloads list, whose pattern also matches it. */
        val commands = listOf(
            QuickCommandExtractor.PLAY_PATTERN to QuickAction.Play.INSTANCE,
            QuickCommandExtractor.PAUSE_PATTERN to QuickAction.Pause.INSTANCE,
            QuickCommandExtractor.STOP_PATTERN to QuickAction.Stop.INSTANCE,
            QuickCommandExtractor.DOWNLOAD_PATTERN to QuickAction.DownloadCurrent.INSTANCE,
            QuickCommandExtractor.DOWNLOADS_LIST_PATTERN to QuickAction.OpenDownloads.INSTANCE,
            QuickCommandExtractor.HISTORY_PATTERN to QuickAction.OpenHistory.INSTANCE,
            QuickCommandExtractor.CLEAR_LIST_PATTERN to QuickAction.OpenQueue.INSTANCE,
            QuickCommandExtractor.EXIT_PATTERN to QuickAction.ExitApp.INSTANCE,
            QuickCommandExtractor.NEXT_ITEM_PATTERN to QuickAction.NextItem.INSTANCE,
            QuickCommandExtractor.PREV_ITEM_PATTERN to QuickAction.PrevItem.INSTANCE,
            QuickCommandExtractor.MUTE_PATTERN to QuickAction.Mute.INSTANCE,
            QuickCommandExtractor.UNMUTE_PATTERN to QuickAction.Unmute.INSTANCE,
        )
    }
}
