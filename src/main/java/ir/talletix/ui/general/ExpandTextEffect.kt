/*
 * Shortens collapsed, ellipsized text so that an item of the given size fits after it on the last
 * visible line, and stores where that item goes. It acts only when not expanded, when layout and
 * size are known, and when lineIndex equals the layout's line count and that line is ellipsized.
 */
package ir.talletix.ui.general

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntSize

class ExpandTextEffect(
    private val lineIndex: Int,
    private val layoutResult: TextLayoutResult?,
    private val tapOffset: IntSize?,
    private val offsetState: MutableState<Offset>,
    private val text: String,
    private val expandedState: MutableState<Boolean>,
    private val displayTextState: MutableState<String>
) {

    suspend operator fun invoke() {
        if (expandedState.value) return
        layoutResult ?: return
        tapOffset ?: return
        if (lineIndex != layoutResult.lineCount || !layoutResult.isLineEllipsized(lineIndex - 1)) return

        val lastVisibleLine = layoutResult.getLineEnd(lineIndex - 1, visibleEnd = true)
        // Holds a character offset, not a line; it starts one past the visible end so the first
        // loop pass tests that end offset itself.
        var clickedLine = lastVisibleLine + 1

        // Step back until the remaining width can hold the given size after the character
        var box: Rect
        do {
            clickedLine--
            box = layoutResult.getBoundingBox(clickedLine)
        } while (box.left > layoutResult.size.width - tapOffset.width)

        offsetState.value = Offset(
            box.left,
            box.bottom - tapOffset.height
        )

        displayTextState.value = text.substring(0, clickedLine)
    }
}
