package ir.talletix.ui.main

import unnamed.ItemSink

internal class BookmarkCollector(private val activity: MainActivity, private val item: ItemSink) {
    suspend fun run() {
        // Suspends until the bookmark flow completes, passing every emitted value to item.
        activity.mainViewModel.bookmarkItem.collect(StringCollector(item))
    }
}
