package ir.talletix.ui.audioCommand

import androidx.compose.material3.s
import unnamed.av3

internal suspend fun AudioCommandActivity.clearFlag26(
    state: s, flag: av3<Boolean>
) {
    // The flag goes false before state.c(), so a throw there leaves it cleared.
    flag.value = false
    state.c()
}
