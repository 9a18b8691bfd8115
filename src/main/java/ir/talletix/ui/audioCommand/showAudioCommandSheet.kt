package ir.talletix.ui.audioCommand

import androidx.compose.material3.s
import androidx.compose.runtime.MutableState

private suspend fun showAudioCommandSheet(sheet: s, visible: MutableState<Boolean>) {
    // The visibility update runs first, so it holds even if the sheet call throws or is cancelled.
    AudioCommandActivity.setSheetVisible(visible, true)
    sheet.f()
}
