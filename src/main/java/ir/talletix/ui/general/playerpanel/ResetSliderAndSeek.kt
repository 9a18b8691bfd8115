/*
 * Waits 800 ms, zeroes the slider position, then passes the indicator scroll state, duration,
 * player position, slider and volume states to syncIndicatorPosition.
 */
package ir.talletix.ui.general.playerpanel

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

suspend fun resetSliderAndSeek(
    totalDuration: Long,
    indicatorState: ScrollState,
    currentPlayerPosition: MutableLongState,
    sliderPosition: MutableFloatState,
    volumePosition: MutableFloatState
) {
    delay(800L)
    // The slider is reset before the sync call, so syncIndicatorPosition already sees 0 in
    // sliderPosition.
    sliderPosition.floatValue = 0f

    syncIndicatorPosition(
        indicatorState,
        totalDuration,
        currentPlayerPosition,
        sliderPosition,
        volumePosition
    )
}
