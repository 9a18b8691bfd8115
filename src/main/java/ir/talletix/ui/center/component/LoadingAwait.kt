/*
 * Collects a Flow of reload signals and, on each emission, shows loading, clears the sort index
 * and starts a base-details request in the given scope; invoke suspends until the flow completes.
 */
package ir.talletix.ui.center.component

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import ir.talletix.ui.landing.LandingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal class LoadingAwait(
    private val flow: Flow<Unit>,
    private val scope: CoroutineScope,
    private val loading: MutableState<Boolean>,
    private val sortIndexSetter: MutableIntState,
    private val viewModel: LandingViewModel,
    private val query: String?
) {
    suspend operator fun invoke() {
        // Each emission reloads the page
        flow.collect {
            loading.value = true
            sortIndexSetter.intValue = -1
            // Launching instead of calling directly keeps collect from waiting on each request
            // before taking the next emission.
            scope.launch {
                // A null query is sent as an empty string.
                viewModel.getBaseDetails(query ?: "", false, true)
            }
        }
    }
}
