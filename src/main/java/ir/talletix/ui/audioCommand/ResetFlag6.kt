package ir.talletix.ui.audioCommand

import androidx.compose.material3.s
import unnamed.av3

private suspend fun AudioCommandActivity.resetFlag6(waiter: s, flag: av3<Boolean>) {
    // Cleared before waiter.c() runs, so it is false even if that throws.
    flag.value = false
    waiter.c()
}
