package ir.talletix.ui.main

import androidx.compose.material3.s
import unnamed.MutableState

suspend fun MainActivity.popUpDismissCoroutine(
    popUpDismissRoute: String,
    drawerState: s,
    popUpType: MutableState<PopUpType>,
    isThelestopOpenedBefor: MutableState<Boolean>,
) {
    // Only a centre-detail popup leaving for a route other than LandingScreen resets anything.
    if (popUpType.value == PopUpType.CENTER_DETAIL && popUpDismissRoute != "LandingScreen") {
        drawerState.c()
        setVisibleState(isThelestopOpenedBefor, false)
    }
}
