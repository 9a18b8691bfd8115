/*
 * Measures the text with a configured Paint, sizes an ARGB_8888 bitmap to the text plus padding on
 * every side, and draws the text onto it once.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface

/** Draws a line of text in a given font into a bitmap, for RemoteViews that cannot use app fonts. */
object TextBitmapUtils {
    fun createTextBitmap(
        text: String?,
        typeface: Typeface?,
        textSize: Float,
        color: Int,
        letterSpacing: Boolean,
        center: Boolean,
        padding: Int
    ): Bitmap {
        val line = text.orEmpty()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.typeface = typeface
        paint.textSize = textSize
        paint.color = color
        if (letterSpacing) paint.letterSpacing = 0.02f
        paint.textAlign = if (center) Paint.Align.CENTER else Paint.Align.LEFT
        // Measured text plus padding on both sides, e.g. 100 px of text with padding 4 gives 108;
        // the floor of 1 keeps createBitmap from a zero size when the text is empty and there is
        // no padding.
        val width = maxOf(1, paint.measureText(line).toInt() + 2 * padding)
        val height = maxOf(1, (paint.descent() - paint.ascent()).toInt() + 2 * padding)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val x = if (center) width / 2f else padding.toFloat()
        // ascent is negative, so the baseline sits padding plus the ascent's height below the top,
        // keeping the tallest glyphs inside the top padding.
        Canvas(bitmap).drawText(line, x, padding - paint.ascent(), paint)
        return bitmap
    }
}
