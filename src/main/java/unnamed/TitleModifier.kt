package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics

/** Marks a title text as a heading for accessibility services. */
fun Modifier.titleModifier(): Modifier = semantics { heading() }
