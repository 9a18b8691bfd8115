package ir.talletix.utils

import androidx.compose.ui.Modifier
import app.util.AppUtils

/** This modifier with ifTrue applied when condition holds, else with ifFalse (or unchanged when null). */
fun Modifier.conditional(condition: Boolean, ifTrue: Modifier.() -> Modifier, ifFalse: (Modifier.() -> Modifier)?): Modifier =
    if (condition) ifTrue() else ifFalse?.invoke(this) ?: this

/** A count shortened from a thousand on (1.2K, 3.4M), in Persian digits. */
fun formatCount(count: Long): String = AppUtils.formatCount(count)
