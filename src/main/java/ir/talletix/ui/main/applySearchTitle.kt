package ir.talletix.ui.main

import unnamed.SearchResult
import unnamed.av3
import unnamed.hx3
import unnamed.yx3

fun applySearchTitle(resultState: av3<SearchResult?>, target: yx3) {
    val i = MainActivity.defaultIndex
    // A non-String result throws here. A null result skips the update.
    val searchData = resultState.value?.a() as String?
    if (searchData != null) {
        hx3.c(target, searchData)
    }
}
