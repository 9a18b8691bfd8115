/*
 * Draws the theme section of settings as a radio list built from a fixed mode-to-label map.
 * Tapping a row only passes its mode to saveThemeState. The marked row follows themeModeValue as
 * passed in, so the mark moves only when the caller recomposes with the new value.
 */
package ir.talletix.ui.setting

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RadioButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ir.talletix.R
import ir.talletix.network.model.ThemeMode
import ir.talletix.ui.landing.LandingViewModel
import kotlinx.coroutines.CoroutineScope
import unnamed.SettingNavigator

/** The settings body: the theme choices, the current one marked; a choice is saved for the app's theme flow. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingContent(
    navigator: SettingNavigator,
    themeModeValue: ThemeMode,
    model: LandingViewModel,
    sheetState: MutableState<Boolean>,
    bottomSheetState: SheetState,
    coroutineScope: CoroutineScope
) {
    // mapOf keeps insertion order, so the rows always appear as light, dark, system.
    val labels = mapOf(
        ThemeMode.LIGHT to R.string.setting_theme_light,
        ThemeMode.DARK to R.string.setting_theme_dark,
        ThemeMode.SYSTEM to R.string.setting_theme_system
    )
    Column {
        Text(stringResource(R.string.setting_theme))
        labels.forEach { (mode, label) ->
            Row(
                Modifier.selectable(selected = mode == themeModeValue, onClick = { model.saveThemeState(mode) }),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // onClick is null, so the button only mirrors the selection and the row's
                // selectable handles the tap once.
                RadioButton(selected = mode == themeModeValue, onClick = null)
                Text(stringResource(label))
            }
        }
    }
}
