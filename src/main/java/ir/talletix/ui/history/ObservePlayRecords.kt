package ir.talletix.ui.history

import kotlinx.coroutines.flow.collectLatest

private suspend fun HistoryViewModel.observePlayRecords() {
    // collectLatest cancels this block when a newer list arrives, so only the latest records reach
    // the UI.
    mainPlayHelper.playRecords(loadAll = true).collectLatest { records ->
        // 1. First calculate the current page types
        val currentPageTypes = mutableMapOf<String, String>()
        records.forEach { record ->
            record.pageId?.let { pageId ->
                if (pageId.isNotEmpty()) {
                    // A later record with the same pageId overwrites an earlier one; a null
                    // pageType is stored as "".
                    currentPageTypes[pageId] = record.pageType.orEmpty()
                }
            }
        }

        // Only update pageTypes if it's currently empty to avoid overwriting
        if (pageTypes.value.isEmpty()) {
            pageTypes.value = currentPageTypes
        }

        // 2. Then calculate visible records based on selected pages
        val visibleRecords = if (currentPageId.isNotEmpty() && currentPageTypes[currentPageId] != null) {
            // Show historys related to current page
            records.filter { it.pageId == currentPageId }
        } else {
            // Show all historys
            records
        }

        // 3. Update selected pages
        selectedPages.value = selectedPages.value.toMutableMap().apply {
            // Earlier selections are kept; the current page is only marked when it has records.
            if (currentPageTypes[currentPageId] != null) {
                put(currentPageId, true)
            }
        }

        // 4. Update UI
        allRecords.value = records
        // Qualified because the local visibleRecords shadows the property.
        this@observePlayRecords.visibleRecords.value = visibleRecords

        // 5. Calculate web records
        calculateWebRecords(visibleRecords)
    }
}
