package ir.talletix.ui.landing

import kotlinx.coroutines.flow.collectLatest

suspend fun loadBaseDetailsBody(model: LandingViewModel, category:String,isUserScrolling:Boolean,sub:String){
    val isLoaded = model.loadedPages.value[category] == true
    val hasError = model.errorPages.value[category] == true
    // Loaded or failed categories are not fetched again.
    if (!isLoaded && !hasError) {
        val currentPage =
            model.pageNumbers.value[category] ?: 1
        // collectLatest cancels an unfinished update when a newer result arrives.
        if (isUserScrolling)
            model.contentRepository.getBaseDetail(
                category, currentPage,sub
            ).collectLatest { result ->
                model.updateBaseDetails(category, result)
            }
        else {
            model.contentRepository.getBaseDetail(
                category, currentPage,sub
            ).collect { result ->
                model.updateBaseDetails(category, result)
            }
        }
    }
}
