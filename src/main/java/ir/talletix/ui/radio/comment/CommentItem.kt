/*
 * Draws one comment as a full-width column of three text lines, each left empty when its field is
 * null.
 */
package ir.talletix.ui.radio.comment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.talletix.network.model.CommentDetailModel
import ir.talletix.ui.general.BodyText
import ir.talletix.ui.general.CaptionText
import ir.talletix.ui.general.LabelText

/** One comment of the list: who wrote it, the text and when. */
@Composable
fun CommentItem(comment: CommentDetailModel) {
    // Vertical padding of 8dp separates consecutive comments in a list; the column adds no
    // horizontal padding of its own.
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        LabelText(text = comment.username.orEmpty(), bold = true)
        BodyText(text = comment.text.orEmpty())
        CaptionText(text = comment.date.orEmpty())
    }
}
