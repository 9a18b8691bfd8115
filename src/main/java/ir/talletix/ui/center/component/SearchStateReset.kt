package ir.talletix.ui.center.component

import unnamed.SearchState

/**
 * Delegates to state.clearSearch(); marked suspend so effects can call it.
 */
suspend fun resetSearchState(state: SearchState) = state.clearSearch()
