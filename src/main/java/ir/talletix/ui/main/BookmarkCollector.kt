/*
 * Feeds each mainSharedFlow emission to a StringCollector built around the navigation controller.
 */
package ir.talletix.ui.main

import androidx.navigation.NavHostController

internal class BookmarkCollector(private val activity: MainActivity, private val item: NavHostController) {
    suspend fun run() {
        activity.mainViewModel.mainSharedFlow.collect(StringCollector(item))
    }
}
