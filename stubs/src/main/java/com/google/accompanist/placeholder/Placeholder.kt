// Stand-in for accompanist-placeholder (com.google.accompanist:accompanist-placeholder-material/-material3),
// which no registry here serves: the members the screens call. While visible, the modified element is
// covered by a shape in the given colour with the highlight's brush over it; its content is not drawn.
package com.google.accompanist.placeholder

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline

/** A brush drawn over the placeholder's colour. */
interface PlaceholderHighlight {
    fun brush(size: Size): Brush

    companion object
}

fun Modifier.placeholder(
    visible: Boolean,
    color: Color,
    shape: Shape = RectangleShape,
    highlight: PlaceholderHighlight? = null,
): Modifier = drawWithContent {
    if (!visible) {
        drawContent()
    } else {
        val outline = shape.createOutline(size, layoutDirection, this)
        drawOutline(outline, color)
        highlight?.let { drawOutline(outline, it.brush(size)) }
    }
}

/** A band of highlightColor across the placeholder, fading out at both sides. */
fun PlaceholderHighlight.Companion.shimmer(highlightColor: Color): PlaceholderHighlight = object : PlaceholderHighlight {
    override fun brush(size: Size): Brush =
        Brush.linearGradient(listOf(highlightColor.copy(alpha = 0f), highlightColor, highlightColor.copy(alpha = 0f)))
}
