package ir.talletix.ui.audioCommand

import androidx.compose.material3.s
import unnamed.av3

internal suspend fun AudioCommandActivity.clearFlag24(
    state: s, flag: av3<Boolean>
) {
    // Clearing the flag first means a failing state.c() still leaves it false.
    flag.value = false
    state.c()

}
