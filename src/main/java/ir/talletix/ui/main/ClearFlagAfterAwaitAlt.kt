package ir.talletix.ui.main

import androidx.compose.material3.s
import unnamed.MutableState

suspend fun clearFlagAfterAwaitAlt(
    drawerState: s,
    isThelestopOpenedBefor: MutableState<Boolean>,
) {
    // Same order as the other helper: flag cleared first, drawer awaited after.
    isThelestopOpenedBefor.value = false
    drawerState.c()
}
