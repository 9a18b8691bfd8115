package ir.talletix.ui.audioCommand

import androidx.compose.material3.s
import unnamed.av3

internal suspend fun AudioCommandActivity.ClearFlag2(
    state: s, flag: av3<Boolean>
) {
    // Clearing the flag before state.c() keeps it false if that call throws.
    flag.value = false
    state.c()

}
