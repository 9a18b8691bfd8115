package unnamed

import android.content.res.Resources

/** Sizes and text for views drawn outside Compose. */
object UiExtensions {
    /** A size in sp as pixels. */
    fun textSize(sp: Int): Float = sp * Resources.getSystem().displayMetrics.scaledDensity

    /** Western digits in [text] as Persian digits. */
    fun formatText(text: String): String =
        text.map { if (it in '0'..'9') '۰' + (it - '0') else it }.joinToString("")
}
