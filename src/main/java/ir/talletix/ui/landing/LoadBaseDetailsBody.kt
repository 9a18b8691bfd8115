/*
 * Fetches one page of base details for a category and passes each result to
 * handleBaseDetailsResult. Categories marked true in the failure map, or matching the current
 * error, are skipped.
 */
package ir.talletix.ui.landing

import kotlinx.coroutines.flow.collectLatest

suspend fun loadBaseDetailsBody(model: LandingViewModel, category:String,isUserScrolling:Boolean,sub:String){
    val isLoaded = model.baseCenterItemFailureFlow.value[category] == true
    val hasError = model.baseDetailsError.value == category
    if (!isLoaded && !hasError) {
        val currentPage =
            model.baseCenterItemFlows.value[category] ?: 1
        // While scrolling, collectLatest cancels handling of an older result when a newer one
        // arrives.
        if (isUserScrolling)
            model.contentRepository.getBaseDetails(category, sub, currentPage).collectLatest { result ->
                model.handleBaseDetailsResult(category, result)
            }
        else {
            model.contentRepository.getBaseDetails(category, sub, currentPage).collect { result ->
                model.handleBaseDetailsResult(category, result)
            }
        }
    }
}
