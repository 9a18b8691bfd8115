package ir.talletix.ui.general.playerpanel

import unnamed.av3

suspend fun openSizeSettingSheet(sheetState:androidx.compose.material3.s, settingType:av3<ReaderSettingType?>,sheetVisible:av3<Boolean>) {
    // Type and visibility are set before the suspending sheetState.f() call.
    settingType.value = ReaderSettingType.SIZE
    sheetVisible.value = true
    sheetState.f()
}
