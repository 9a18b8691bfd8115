package ir.talletix.ui.radio

import androidx.compose.material3.s
import unnamed.av3

internal suspend fun clearSnackbarLoadingAgain(
    snackbarHostState: s,
    loading: av3<Boolean>
) {
    snackbarHostState.c()
    // loading is cleared only once c() has returned normally.
    loading.value = false
}
