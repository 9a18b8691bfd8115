/*
 * Fills in display fields on the pending detail, publishes that same object to shownDetail, then
 * hides the sheet and clears visibility in a separate coroutine.
 */
package ir.talletix.ui.main

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ir.talletix.network.model.DetailModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ColorConversions
import unnamed.ColorMath
import unnamed.ColorValue

internal class DetailStateUpdater(
    private val scope: CoroutineScope,
    private val detail: MutableState<DetailModel?>,
    private val color: State<ColorValue?>,
    private val shownDetail: MutableState<DetailModel?>,
    private val setter: SheetState,
    private val visible: MutableState<Boolean>
) {
    suspend fun run() {
        // With no detail, nothing changes and no sheet is hidden.
        detail.value?.let { detail ->
            val isDark = ColorMath.luminance(ColorConversions.toArgb(color.value?.packed ?: ColorValue.DEFAULT)) < 0.5
            detail.apply {
                // A null colour falls back to ColorValue.DEFAULT, and a luminance under 0.5 marks
                // the detail dark.
                averageColor = ColorConversions.toArgb(color.value?.packed ?: ColorValue.DEFAULT)
                darkColor = isDark
                currentPosition = 0
                // Any itemTypeAv other than the string "1" sets isAudio.
                isAudio = itemTypeAv != "1"
                isLive = type == "live"
            }
            shownDetail.value = detail
            scope.launch {
                DetailVisibilityUpdater(setter, visible).run()
            }
        }
    }
}
