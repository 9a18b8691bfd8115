/*
 * Builds the settings screen from the view model's theme flow. It collects the current theme mode
 * and creates a sheet flag, a modal bottom sheet state and a composition-scoped coroutine scope.
 * It then hands all of them to SettingContent inside a right-to-left layout.
 */
package ir.talletix.ui.setting

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import ir.talletix.network.model.ThemeMode
import ir.talletix.ui.landing.LandingViewModel
import unnamed.SettingNavigator

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingComponent(
    navigator: SettingNavigator,
    model: LandingViewModel
) {
    // Until themeFlow emits its first value the screen sees ThemeMode.SYSTEM, and each later
    // emission recomposes this composable.
    val themeModeValue by model.themeFlow.collectAsState(initial = ThemeMode.SYSTEM)
    val sheetState = remember { mutableStateOf(false) }
    // skipPartiallyExpanded = true makes the sheet open straight to fully expanded, with no
    // half-open stop.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()

    // The settings screen is always laid out right-to-left
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        SettingContent(
            navigator = navigator,
            themeModeValue = themeModeValue,
            model = model,
            sheetState = sheetState,
            bottomSheetState = bottomSheetState,
            coroutineScope = coroutineScope
        )
    }
}
