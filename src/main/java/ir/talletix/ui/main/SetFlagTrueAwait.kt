package ir.talletix.ui.main

import androidx.compose.material3.s
import unnamed.MutableState

suspend fun setFlagTrueAwait(
    drawerState: s,
    sheetVisibilityFlag: MutableState<Boolean>,
) {
    // The flag is set before awaiting the drawer call, mirroring the clear helpers.
    sheetVisibilityFlag.value = true
    drawerState.f()
}
