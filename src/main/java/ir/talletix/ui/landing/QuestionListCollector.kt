/*
 * Generic collector that wraps a successful list result in SearchResult and publishes it to
 * playlistSource; loading, error and null data leave it unchanged.
 */
package ir.talletix.ui.landing

import kotlinx.coroutines.flow.update
import unnamed.Resource
import unnamed.SearchResult

fun <T> LandingViewModel.questionListCollector(): suspend (w: Resource<List<T>>) -> Unit {
    return { w ->
        when(w) {

            is Resource.Loading -> {}

            is Resource.Success -> {

                w.data?.let {
                    playlistSource.update { SearchResult(it) }
                }

            }

            is Resource.Error -> {}
        }
    }
}
