/*
 * Clears the liked and disliked flags whenever a loaded detail carries no value for them.
 */
package ir.talletix.ui.general.playerpanel

import androidx.compose.runtime.MutableState
import ir.talletix.network.model.DetailModel

/**
 * Resets the like/dislike states when the detail has no like/dislike value.
 */
class ChipsLikeSync(
    private val detailState: MutableState<DetailModel?>,
    private val likedState: MutableState<Boolean>,
    private val dislikedState: MutableState<Boolean>
) {
    operator fun invoke() {

        // A null detail leaves both flags untouched, and a non-null isLiked or isDisliked changes
        // nothing, because this class only ever writes false.
        if (detailState.value != null &&
            detailState.value?.isLiked == null
        ) {
            likedState.value = false
        }
        if (detailState.value != null &&
            detailState.value?.isDisliked == null
        ) {
            dislikedState.value = false
        }
    }
}
