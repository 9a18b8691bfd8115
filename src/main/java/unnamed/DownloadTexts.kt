package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import java.util.Locale

/** A byte count as B, KB, MB or GB with one decimal, e.g. 1536 gives "1.5 KB". */
fun formatSize(bytes: Long): String {
    if (bytes < 1024) return "$bytes B"
    val units = arrayOf("KB", "MB", "GB", "TB")
    var value = bytes / 1024.0
    var unit = 0
    while (value >= 1024 && unit < units.size - 1) {
        value /= 1024
        unit++
    }
    return String.format(Locale.US, "%.1f %s", value, units[unit])
}

/** Persian and Arabic-Indic digits in this text as Western digits. */
fun String.toWestern(): String = map {
    when (it) {
        in '۰'..'۹' -> '0' + (it - '۰')
        in '٠'..'٩' -> '0' + (it - '٠')
        else -> it
    }
}.joinToString("")

/** This many dp as pixels. */
fun Int.toPx(): Float = this * Resources.getSystem().displayMetrics.density

/** The font resource [id] of this context. */
fun Context.loadTypeFace(id: Int): Typeface? = ResourcesCompat.getFont(this, id)

/** A copy of this bitmap with corners rounded by the given radii in pixels. */
fun Bitmap.roundCorners(radiusX: Float, radiusY: Float): Bitmap {
    val out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(out)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radiusX, radiusY, paint)
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(this, 0f, 0f, paint)
    return out
}
