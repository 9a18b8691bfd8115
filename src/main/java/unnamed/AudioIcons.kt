/*
 * Maps the detail's audio symbols to Material filled icons. All three are getters, so each read
 * fetches the icon from Icons.Filled.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Headphones
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.ui.graphics.vector.ImageVector

/** The icons of the detail's audio rows and counters. */
object AudioIcons {
    val track: ImageVector get() = Icons.Filled.MusicNote
}

/**
 * Top-level, not in AudioIcons, so callers use it without the object name.
 */
val playCountIcon: ImageVector get() = Icons.Filled.Headphones

val downloadCountIcon: ImageVector get() = Icons.Filled.Download
