/*
 * Requests base details for key, sending an empty string when key is null.
 */
package ir.talletix.ui.center.component

import ir.talletix.ui.landing.LandingViewModel

suspend fun reloadContainerFirst(viewModel: LandingViewModel, key: String?) =
    viewModel.getBaseDetails(key ?: "", false, true)
