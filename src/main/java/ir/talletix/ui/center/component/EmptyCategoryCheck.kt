/*
 * Requests base details for a query only when it is non-null, non-empty and has no non-empty entry
 * in categoryMap, first setting the sort index to -1.
 */
package ir.talletix.ui.center.component

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import ir.talletix.ui.landing.LandingViewModel

internal class EmptyCategoryCheck(
    private val query: String?,
    private val viewModel: LandingViewModel,
    private val categoryMap: MutableState<Map<String, Collection<*>?>>,
    private val sortIndexSetter: MutableIntState
) {
    suspend operator fun invoke() {
        // Load the page only if nothing is cached for this key yet
        query?.let { q ->
            if (q.isNotEmpty() && categoryMap.value[q].isNullOrEmpty()) {
                // A value of -1 is read elsewhere as no sort option selected.
                sortIndexSetter.intValue = -1
                viewModel.getBaseDetails(q, true)
            }
        }
    }
}
