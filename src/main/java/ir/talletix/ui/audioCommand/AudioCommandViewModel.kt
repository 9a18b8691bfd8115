/*
 * Exposes the theme and radio-list state for the audio-command screen, read from the preferences
 * repository. Each starting value comes from a blocking read during construction, so it exists
 * before anyone collects. A failed read falls back to LIGHT or an empty list.
 */
package ir.talletix.ui.audioCommand

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.talletix.network.model.ThemeMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking

import unnamed.CityRepository

class AudioCommandViewModel(
    private val preferencesRepository: CityRepository
) : ViewModel() {

    val firstThemeState = MutableStateFlow(
        runBlocking {
            preferencesRepository.getThemeMode().getOrNull() ?: ThemeMode.LIGHT
        })

    val radioList = MutableStateFlow(
        runBlocking {
            preferencesRepository.getRadioList().getOrNull() ?: emptyList()
        },
    )

    /**
     * Follows observeThemeMode. Collection upstream stops 5 s after the last subscriber leaves,
     * and Long.MAX_VALUE means the last value is never reset.
     */
    val themeState: StateFlow<ThemeMode> = preferencesRepository.observeThemeMode().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L, Long.MAX_VALUE),
        runBlocking {
            preferencesRepository.getThemeMode().getOrNull() ?: ThemeMode.LIGHT
        }
    )



}
