/*
 * Shows a clamped text and decides after layout whether to add the read-more line. The first Text
 * reports through onTextLayout whether its lines were cut. That sets overflows and recomposes with
 * the link added. The component never expands itself; what read more does is left to the caller.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import ir.talletix.R

/**
 * A text cut to [minimizedMaxLines] lines; when it overflows, a "read more" line under it calls
 * [onReadMoreClick].
 */
@Composable
fun ExpandableText(
    text: String,
    modifier: Modifier = Modifier,
    minimizedMaxLines: Int,
    textColor: Color,
    style: TextStyle,
    fontColor: Color,
    onReadMoreClick: () -> Unit,
) {
    // Keyed on text, so a new text starts as not overflowing until its own layout reports. Without
    // the key, an earlier true would show the link on a short text for a frame.
    var overflows by remember(text) { mutableStateOf(false) }
    // textColor is used as the background colour, and fontColor as the colour of both texts.
    Column(modifier = modifier.background(textColor)) {
        Text(
            text = text,
            style = style,
            color = fontColor,
            maxLines = minimizedMaxLines,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = { overflows = it.hasVisualOverflow }
        )
        // The link shares the body's style and colour and is the only clickable part of the
        // component.
        if (overflows) {
            Text(
                text = stringResource(R.string.detail_read_more),
                style = style,
                color = fontColor,
                modifier = Modifier.clickable { onReadMoreClick() }
            )
        }
    }
}
