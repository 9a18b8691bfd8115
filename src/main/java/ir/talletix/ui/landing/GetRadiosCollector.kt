/*
 * Returns a collector for MainRadioModel results. On success it publishes channels to two state
 * flows and passes them to callback; other states are ignored.
 */
package ir.talletix.ui.landing

import ir.talletix.network.model.MainRadioModel
import ir.talletix.network.model.RadioIconsModel
import kotlinx.coroutines.flow.update
import unnamed.Resource

fun LandingViewModel.getRadiosCollector(callback: (List<RadioIconsModel>?) -> Unit): suspend (w: Resource<MainRadioModel>) -> Unit {
    return { w ->
        when(w) {

            is Resource.Success -> {

                val a = w.data

                // Matches the type case-sensitively against "Radio", and null data yields an empty
                // list.
                clickMainAction.update {
                    a?.channels.orEmpty()
                        .filter {
                            it.type=="Radio"
                        }
                }
                // Keeps all channels unfiltered. Null becomes an empty list here, yet callback
                // still receives null.
                getAllPlaylistItem.update {
                    a?.channels ?: ArrayList()
                }


                // Invoke callback
                callback.invoke(a?.channels)


            }

            else -> {}
        }
    }
}
