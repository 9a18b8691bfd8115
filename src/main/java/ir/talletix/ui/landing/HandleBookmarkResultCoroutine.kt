/*
 * Applies a successful follow response to the view model's state flows, while loading and error
 * results change nothing. The flag `it` picks the target. True updates the base detail and its
 * entry in emptyListFlow. False updates the radio item and writes one remapped radio list to both
 * radioBoxesFlow and radioListFlow. Either way the boxes list then records the new follow state
 * for itemId, and the response is published as a search result.
 */
package ir.talletix.ui.landing

import ir.talletix.network.model.BoxesModel
import ir.talletix.network.model.FollowResponseModel
import ir.talletix.network.model.MainBaseModel
import ir.talletix.network.model.RadioIconsModel
import kotlinx.coroutines.flow.update
import unnamed.ListChecks
import unnamed.Resource
import unnamed.SearchResult

suspend fun handleBookmarkResult(
    viewModel: LandingViewModel,
    it: Boolean,
    itemId: String,
    collector: Resource<*>
) {
    // Success data must be a FollowResponseModel, as the unconditional cast throws for any other
    // type.
    when (collector) {
        is Resource.Loading -> {}
        is Resource.Success -> collector.data?.let { bookmark: Any ->
            bookmark as FollowResponseModel
            bookmark.isFollowed.let { changed: String? ->
                if (it) {
                    viewModel.baseDetailFlow.update { viewModel.baseDetailFlow.value?.copy(isFollowed = changed) }
                    // Entries are matched on the id of the current base detail; copy keeps the id,
                    // so the update above does not change which entries match.
                    val tmp =
                        viewModel.emptyListFlow.value.map { baseDetailModel: MainBaseModel ->
                            if (baseDetailModel.id == viewModel.baseDetailFlow.value?.id)
                                baseDetailModel.copy(isFollowed = changed)
                            else
                                baseDetailModel
                        }
                    ListChecks.check(tmp)
                    viewModel.emptyListFlow.update { tmp }
                } else {
                    viewModel.radioFlow.update { viewModel.radioFlow.value?.copy(isFollowed = changed) }
                    val tmp =
                        viewModel.radioListFlow.value.map { baseDetailModel: RadioIconsModel ->
                            if (baseDetailModel.id == viewModel.radioFlow.value?.id)
                                baseDetailModel.copy(isFollowed = changed)
                            else
                                baseDetailModel
                        }
                    ListChecks.check(tmp)
                    viewModel.radioBoxesFlow.update { tmp }
                    viewModel.radioListFlow.update { tmp }
                }
                // Works as a flag: it becomes 1 once any box has itemId, and every such box is
                // copied with the new state.
                var changedSearch = 0
                // boxesFlow must hold a list here, since the non-null assertion after the map
                // throws when it is null.
                val boxes = viewModel.boxesFlow.value?.map { value: BoxesModel ->
                    if (value.itemId == itemId) {
                        changedSearch = 1
                        return@map value.copy(isFollowed = changed)
                    }
                    value
                }!!
                ListChecks.check(boxes)
                // No box matched the item, so a new one is appended
                if (changedSearch == 0)
                    viewModel.boxesFlow.update { it?.plus(BoxesModel(itemId = itemId, isFollowed = changed)) }
                else
                    viewModel.boxesFlow.update { boxes }
                // The raw response is published last, after all list flows hold the new follow
                // state.
                viewModel.searchResult.update { SearchResult(bookmark) }
            }
        }

        is Resource.Error -> {}
    }
}
