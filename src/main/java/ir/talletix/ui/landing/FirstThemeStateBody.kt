/*
 * Reads the stored theme mode, falling back to LIGHT when the result holds no value.
 */
package ir.talletix.ui.landing

import ir.talletix.network.model.ThemeMode

suspend fun firstThemeStateBody(model: LandingViewModel): ThemeMode {
    val result = model.preferences.getThemeMode()
    val themeMode = result.getOrNull() ?: ThemeMode.LIGHT
    return themeMode
}
