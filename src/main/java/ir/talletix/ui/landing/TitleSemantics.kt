/*
 * A semantics block that marks the node as a button. It takes its content description from the
 * ref's title at the moment the block is applied.
 */
package ir.talletix.ui.landing

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import kotlin.jvm.internal.Ref

class TitleSemantics(private val title: Ref.ObjectRef<String>) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.role = Role.Button
        receiver.contentDescription = title.element
    }
}
