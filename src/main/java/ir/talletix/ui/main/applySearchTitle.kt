/*
 * Treats the current result's content as a navigation route. A null result or null content skips
 * navigation, and non-String content makes the cast throw.
 */
package ir.talletix.ui.main

import unnamed.SearchResult
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavHostController

fun applySearchTitle(resultState: MutableState<SearchResult<*>?>, target: NavHostController) {
    val i = MainActivity.defaultIndex
    val searchData = resultState.value?.getContent() as String?
    if (searchData != null) {
        target.navigate(searchData)
    }
}
