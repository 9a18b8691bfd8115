package ir.talletix.ui.audioCommand

import androidx.compose.material3.s
import unnamed.av3

internal suspend fun AudioCommandActivity.clearFlag21(
    state: s, flag: av3<Boolean>
) {
    // Cleared ahead of state.c(), so the flag stays false if that call fails.
    flag.value = false
    state.c()

}
