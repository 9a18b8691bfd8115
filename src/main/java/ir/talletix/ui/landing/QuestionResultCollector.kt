/*
 * Collector for a QuestionResultMainModel result. On success with non-null data, it wraps the
 * model in SearchResult and stores it in detailSource.
 */
package ir.talletix.ui.landing

import ir.talletix.network.model.QuestionResultMainModel
import kotlinx.coroutines.flow.update
import unnamed.Resource
import unnamed.SearchResult

fun LandingViewModel.questionResultCollector(): suspend (w: Resource<QuestionResultMainModel>) -> Unit {
    return { w ->
        when(w) {

            is Resource.Loading -> {}

            is Resource.Success -> {

                // Null data keeps the previous detail value.
                w.data?.let {
                    detailSource.update { SearchResult(it) }
                }

            }

            is Resource.Error -> {}
        }
    }
}
