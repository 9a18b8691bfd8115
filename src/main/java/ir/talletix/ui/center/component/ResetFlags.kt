/*
 * Clears both flags once items is non-null; a null list leaves them unchanged, while an empty list
 * still clears them.
 */
package ir.talletix.ui.center.component

import androidx.compose.runtime.MutableState
import ir.talletix.network.model.ContainerModel

internal class ResetFlags(
    private val items: List<ContainerModel>?,
    private val flagA: MutableState<Boolean>,
    private val flagB: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        if (items != null) {
            flagA.value = false
            flagB.value = false
        }
    }
}
