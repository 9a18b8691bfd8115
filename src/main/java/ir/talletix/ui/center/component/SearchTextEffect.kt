package ir.talletix.ui.center.component

import ir.talletix.ui.landing.LandingViewModel

import unnamed.EffectCallback
import unnamed.EffectScope
import androidx.compose.runtime.MutableState

/** Effect that fires a search when the search text is non-empty. */
class SearchTextEffect(
    scope: EffectScope,
    private val model: LandingViewModel,
    private val pageKey: String?,
    private val searchText: MutableState<String>,
) : EffectCallback {
    override fun run() {
        // Empty text triggers no search; a null key is passed as an empty string.
        if(searchText.value.length > 0) model.search(pageKey ?: "")
    }
}
