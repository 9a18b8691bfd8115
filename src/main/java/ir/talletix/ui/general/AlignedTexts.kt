package ir.talletix.ui.general

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

// CaptionText and LabelText with the alignment given third, as the download page calls them.

@Composable
fun CaptionText(modifier: Modifier, text: String, textAlign: TextAlign, color: Color = Color.Unspecified) =
    Text(text, modifier, color = color, textAlign = textAlign, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)

@Composable
fun LabelText(modifier: Modifier, text: String, textAlign: TextAlign, color: Color = Color.Unspecified, maxLines: Int = Int.MAX_VALUE) =
    Text(text, modifier, color = color, textAlign = textAlign, maxLines = maxLines, overflow = TextOverflow.Ellipsis,
        style = MaterialTheme.typography.labelMedium)
