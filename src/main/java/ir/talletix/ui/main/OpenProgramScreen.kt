/*
 * Navigates to the program screen for a search result whose content is a ProgramModel, passing its
 * encoded detail address and its code as route arguments.
 */
package ir.talletix.ui.main

import androidx.navigation.NavController
import ir.talletix.network.model.ProgramModel
import java.net.URLEncoder
import unnamed.SearchResult
import androidx.compose.runtime.MutableState

internal fun openProgramScreen(
    searchResult: MutableState<SearchResult<*>?>,
    navController: NavController
) {
    // A null result or null content returns early, while content of another type makes the cast
    // throw.
    val program = searchResult.value?.getContent() as ProgramModel? ?: return
    val programDetail = program.programDetail
    if (programDetail.isNullOrEmpty()) return
    val encodedUrl = URLEncoder.encode(programDetail, "UTF-8")
    navController.navigate(
        "ProgramScreen/{url}/{id}"
            .replace("{url}", encodedUrl)
            .replace("{id}", program.mmCode ?: "")
    )
}
