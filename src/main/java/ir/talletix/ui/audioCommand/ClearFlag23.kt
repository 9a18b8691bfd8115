package ir.talletix.ui.audioCommand

import androidx.compose.material3.s
import unnamed.av3

internal suspend fun AudioCommandActivity.clearFlag23(
    state: s, flag: av3<Boolean>
) {
    // The flag is reset before state.c(), so it stays false even on a throw.
    flag.value = false
    state.c()

}
