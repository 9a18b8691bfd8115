package ir.talletix.ui.audioCommand

import androidx.compose.material3.s
import unnamed.av3

internal suspend fun AudioCommandActivity.clearFlag18(
    state: s, flag: av3<Boolean>
) {
    // The flag is cleared before state.c(), so it stays false even if that call throws.
    flag.value = false
    state.c()

}
