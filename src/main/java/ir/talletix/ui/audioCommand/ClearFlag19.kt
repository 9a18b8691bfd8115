package ir.talletix.ui.audioCommand

import androidx.compose.material3.s
import unnamed.av3

internal suspend fun AudioCommandActivity.clearFlag19(
    state: s, flag: av3<Boolean>
) {
    // The flag is cleared first, so it stays false even if state.c() throws.
    flag.value = false
    state.c()

}
