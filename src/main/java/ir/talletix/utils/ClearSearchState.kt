/*
 * Forwards to SearchState.clearSearch; because it is suspend, callers need a coroutine.
 */
package ir.talletix.utils

import unnamed.SearchState

internal suspend fun SearchState.clearSearchState() {
    clearSearch()
}
