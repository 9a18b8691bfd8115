package ir.talletix.ui.detail

import androidx.compose.material3.s
import androidx.compose.runtime.MutableState

suspend fun hideSheetOnDismiss(sheetState: s, visible: MutableState<Boolean>) {
    // visible is cleared only after this suspend call returns; if cancelled here, it stays true.
    sheetState.c()
    visible.value = false
}
