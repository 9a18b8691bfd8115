package ir.talletix.ui.center.component

import ir.talletix.ui.landing.LandingViewModel

/** Reloads the page content on pull-to-refresh; a missing key loads with an empty one. */
suspend fun refreshWithQuery(
    model: LandingViewModel,
    pageKey: String?,
) {
    // A null key is passed on as an empty string instead of failing the call.
    model.getBaseDetails(pageKey ?: "", false, true)
}
