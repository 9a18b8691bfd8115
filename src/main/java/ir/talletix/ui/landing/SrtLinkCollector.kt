/*
 * Collector that publishes successful segment lists to quickActionSource after dropping blank or
 * one-character segments; loading and error states change nothing.
 */
package ir.talletix.ui.landing

import ir.talletix.network.model.Segment
import kotlinx.coroutines.flow.update
import unnamed.Resource

fun LandingViewModel.srtLinkCollector(): suspend (w: Resource<List<Segment>>) -> Unit {
    return { w ->
        when(w) {

            is Resource.Loading -> {}

            is Resource.Success -> {

                val a = w.data

                quickActionSource.update {
                    // The length check uses the untrimmed text, so " a" passes with length 2 while
                    // "x" fails. Null data stores null.
                    a?.filter {
                        it.text.trim().isNotEmpty() &&
                                it.text.length > 1
                    }
                }

            }

            is Resource.Error -> {}
        }
    }
}
