package ir.talletix.ui.radio

import androidx.compose.material3.s
import unnamed.av3

internal suspend fun clearSnackbarLoading(
    snackbarHostState: s,
    loading: av3<Boolean>
) {
    snackbarHostState.c()
    // Set after c(), so an exception from c() leaves loading as it was.
    loading.value = false
}
