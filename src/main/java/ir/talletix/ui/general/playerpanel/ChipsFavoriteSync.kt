package ir.talletix.ui.general.playerpanel

import androidx.compose.runtime.MutableState
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.FavoriteModel

/**
 * Copies the like/dislike counts and flags of the favorite model into the detail state
 * when both refer to the same item.
 */
class ChipsFavoriteSync(
    private val favoriteModel: MutableState<FavoriteModel?>,
    private val detailModel: MutableState<DetailModel?>,
    private val model: DetailModel
) {
    operator fun invoke() {

        // A null detail state still matches a favorite whose itemId is null.
        if (favoriteModel.value != null &&
            detailModel.value?.itemId == favoriteModel.value?.itemId
        ) {

            // Copies from the constructor model, not the current state, so other state changes
            // since construction are overwritten.
            detailModel.value = model.copy(
                likeCnt = favoriteModel.value?.likeCnt,
                disLikeCnt = favoriteModel.value?.disLikeCnt,
                isLiked = favoriteModel.value?.isliked,
                isDisliked = favoriteModel.value?.isdisliked
            )
        }
    }
}
