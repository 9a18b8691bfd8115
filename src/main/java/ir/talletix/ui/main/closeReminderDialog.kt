package ir.talletix.ui.main

import unnamed.av3

suspend fun closeReminderDialog(sheetState: androidx.compose.material3.s, isShown: av3<Boolean>) {
    val i = MainActivity.defaultIndex
    // This is the reverse of openReminderDialog: the flag is cleared before the sheet call.
    isShown.value = false
    sheetState.c()
}
