/*
 * Hides the bottom sheet when a center-detail popup is dismissed, unless the dismiss route is the
 * landing screen.
 */
package ir.talletix.ui.main

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

suspend fun MainActivity.popUpDismissCoroutine(
    popUpDismissRoute: String,
    drawerState: SheetState,
    popUpType: MutableState<PopUpType>,
    isThelestopOpenedBefor: MutableState<Boolean>,
) {
    if (popUpType.value == PopUpType.CENTER_DETAIL && popUpDismissRoute != "LandingScreen") {
        drawerState.hide()
        // setVisibleState gets false only after hide() has finished suspending.
        setVisibleState(isThelestopOpenedBefor, false)
    }
}
