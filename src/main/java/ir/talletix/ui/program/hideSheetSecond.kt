package ir.talletix.ui.program

import androidx.compose.material3.s
import unnamed.av3

private suspend fun hideSheetSecond(sheetState: s, flag: av3<Boolean>) {
    // The flag is cleared only after c() returns; if c() throws, it keeps its old value.
    sheetState.c()
    flag.value = false
}
