/*
 * Shows the bottom sheet when the loaded landing page reports a last version past a fixed
 * threshold, launching the show on the given scope so this call returns without waiting for the
 * animation.
 */
package ir.talletix.ui.main

import ir.talletix.network.model.LandingPageModel

import androidx.compose.material3.SheetState
import unnamed.CoroutineScope
import androidx.compose.runtime.MutableState
import unnamed.launch
import unnamed.pm5

suspend fun checkLandingVersion(
    page: MutableState<LandingPageModel?>,
    scope: CoroutineScope,
    drawerState: SheetState,
    isThelestopOpenedBefor: MutableState<Boolean>,
) {
    // A null page or null lastVersion skips the check; a null conversion result becomes 0 and
    // never passes it.
    page.value?.lastVersion?.let { lastVersion ->
        // Only a published version above 4092 opens the sheet
        if ((pm5.I(lastVersion) ?: 0) > 4092) {
            scope.launch {
                setFlagTrueAwait(drawerState, isThelestopOpenedBefor)
            }
        }
    }
}
