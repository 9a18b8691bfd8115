/*
 * Opens the comment page only when the current search result reports true from content().
 */
package ir.talletix.ui.main

import android.content.Context

import ir.talletix.ui.profile.openCommentPage

import androidx.compose.runtime.MutableState
import unnamed.SearchResult

suspend fun MainActivity.openProfileIfFlagged(
    searchResult: MutableState<SearchResult<*>?>,
    context: Context,
) {
    // A null result, or content() giving false or null, leaves the screen unchanged.
    if (searchResult.value?.content() == true) {
        openCommentPage(context)
    }
}
