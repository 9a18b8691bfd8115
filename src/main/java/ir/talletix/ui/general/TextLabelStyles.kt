package ir.talletix.ui.general

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/** TextLabel in the theme's title, body and caption styles, as the serial page calls them. */
object TextLabel {
    @Composable
    fun Title(modifier: Modifier = Modifier, text: String, maxLines: Int = Int.MAX_VALUE, color: Color = Color.Unspecified, minLines: Int = 1) =
        Label(modifier, text, MaterialTheme.typography.titleMedium, maxLines, color, minLines)

    @Composable
    fun Body(modifier: Modifier = Modifier, text: String, maxLines: Int = Int.MAX_VALUE, color: Color = Color.Unspecified) =
        Label(modifier, text, MaterialTheme.typography.bodyMedium, maxLines, color)

    @Composable
    fun Caption(modifier: Modifier = Modifier, text: String, maxLines: Int = Int.MAX_VALUE, color: Color = Color.Unspecified) =
        Label(modifier, text, MaterialTheme.typography.bodySmall, maxLines, color)

    @Composable
    private fun Label(modifier: Modifier, text: String, style: TextStyle, maxLines: Int, color: Color, minLines: Int = 1) =
        Text(text, modifier, color = color, maxLines = maxLines, minLines = minLines, overflow = TextOverflow.Ellipsis, style = style)
}
