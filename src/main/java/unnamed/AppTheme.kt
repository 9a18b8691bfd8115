/*
 * Holds small shared design values for Compose screens: text sizes given through a composition
 * local, a card shape and a full-area spinner.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The app's text sizes. */
class AppTypography(val bodyMedium: TextUnit = 14.sp)

/**
 * A static local: screens get default sizes unless a provider above supplies another
 * AppTypography, and changing it redraws the whole subtree.
 */
val LocalAppTypography = staticCompositionLocalOf { AppTypography() }

/** The app's shapes. */
object Shapes {
    val card = RoundedCornerShape(8.dp)
}

/** A progress spinner centred over the whole area while visible. */
@Composable
fun LoadingIndicator(visible: Boolean) {
    // When not visible, nothing is emitted, so the box takes no space.
    if (visible) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}
