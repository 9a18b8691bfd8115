package ir.talletix.ui.main

import unnamed.av3

suspend fun openReminderDialog(sheetState: androidx.compose.material3.s, isShown: av3<Boolean>) {
    val i = MainActivity.defaultIndex
    // The shown flag is set before the sheet call, not after it returns.
    isShown.value = true
    sheetState.f()
}
