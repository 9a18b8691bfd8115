package ir.talletix.ui.main

import androidx.compose.material3.s
import unnamed.MutableState

suspend fun clearFlagAfterAwait(
    drawerState: s,
    isThelestopOpenedBefor: MutableState<Boolean>,
) {
    // The flag is cleared before awaiting the drawer call, so observers see it first.
    isThelestopOpenedBefor.value = false
    drawerState.c()
}
