package unnamed

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/** The detail's colours, read from the current Material colour scheme. */
class UIThemeColors(
    val primaryIconColor: Color,
    val primaryTextColor: Color,
    val linkColor: Color,
    val cardBackground: Color,
)

object UIThemeResolver {
    val current: UIThemeColors
        @Composable @ReadOnlyComposable
        get() = MaterialTheme.colorScheme.let { UIThemeColors(it.onSurface, it.onSurface, it.primary, it.surface) }
}

/** The detail's colour, an ARGB int, as a Compose colour. */
@Composable
fun RememberColor(color: Int): Color = Color(color)
