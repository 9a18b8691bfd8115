package ir.talletix.ui.audioCommand

import androidx.compose.material3.s
import unnamed.av3

internal suspend fun AudioCommandActivity.clearFlag22(
    state: s, flag: av3<Boolean>
) {
    // The flag is set false first, so an exception from state.c() leaves it cleared.
    flag.value = false
    state.c()

}
