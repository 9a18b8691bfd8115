package ir.talletix.ui.general.playerpanel

import androidx.compose.runtime.MutableState

suspend fun openSizeSettingSheet(sheetState:androidx.compose.material3.SheetState, settingType:MutableState<ReaderSettingType?>,sheetVisible:MutableState<Boolean>) {
    // Type and visibility are set before the suspending sheetState.show() call.
    settingType.value = ReaderSettingType.SIZE
    sheetVisible.value = true
    sheetState.show()
}
