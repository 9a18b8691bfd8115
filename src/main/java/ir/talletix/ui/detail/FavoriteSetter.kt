/*
 * Sends a favorite request for the given id and type, then copies the returned like and dislike
 * counts and flags into the current detail state.
 */
package ir.talletix.ui.detail

import kotlinx.coroutines.flow.collectLatest
import unnamed.Resource

internal class FavoriteSetter(private val model: MediaDetailViewModel, private val id: String, private val type: String,) {
    suspend fun run() {
        model.repository.setFavorite(id, type).collectLatest {
                when (it) {
                    is Resource.Success -> {
                        val item = it.data
                        // If no detail is loaded yet, the state stays null. A success with null
                        // data sets all four fields to null.
                        model.detailState.value = model.detailState.value?.copy(
                            likeCnt = item?.likeCnt,
                            disLikeCnt = item?.disLikeCnt,
                            isLiked = item?.isliked,
                            isDisliked = item?.isdisliked
                        )
                    }
                    else -> {}
                }
            }
    }
}
