/*
 * Renders one entry of a list of Base values as a bordered, rounded text chip inside a lazy list.
 * Tapping the chip builds an OpenMainAction from the hosting activity, that entry and the shared
 * selection state, and runs it. The label comes from Base.Companion.titleForCode applied to the
 * entry's value.
 */
package ir.talletix.ui.audioCommand

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import ir.talletix.R
import ir.talletix.ui.general.TextLabel

internal class BaseItemContent(
    private val items: List<Base>,
    private val activity: AudioCommandActivity,
    private val selectedItem: MutableState<quickActionStateSource.Item?>,
) {

    /**
     * Called once per visible row; index must be a valid position in items or the lookup throws.
     */
    @Composable
    fun Invoke(
        scope: LazyItemScope,
        index: Int,
    ) {

        val item = items[index]

        // Modifier order matters: the outer padding spaces chips apart, the border wraps what
        // follows, and the inner padding sits between the border and the text. clickable comes
        // last, so only the area inside the inner padding takes taps.
        TextLabel(
            Modifier.padding(dimensionResource(R.dimen.kt_space_c0))
                .border(BorderStroke(1.dp, colorResource(R.color.InfoSecondary)), RoundedCornerShape(20.dp))
                .padding(horizontal = dimensionResource(R.dimen.kt_space_b8), vertical = dimensionResource(R.dimen.kt_space_c0))
                    .clickable{OpenMainAction(activity,item,selectedItem)()},
            text = Base.Companion.titleForCode(item.value),
        )
    }
}
